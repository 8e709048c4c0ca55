/*
 * Robolectric tests of the international top-up flow on HomeActivity: a number screen, an amount
 * screen with either fixed denominations or a free amount, then the payment summary and payment.
 * @Before opens the home screen with its services. openDing enters the flow, and amountsFor types
 * a number and waits until the amount screen has a view. rows and row read the denomination list
 * through its adapter. The tests cover the number and amount limits, the backend's refusals, an
 * expired session, the watcher count after returning from the summary, and answers that arrive for
 * a rebuilt screen.
 */
package com.garlanor.posclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanor.posclient.ui.activity.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

/** Ding international top-up: number -> the operator's amounts -> payment summary. */
public class DingTest extends ScreenTestBase {
    /**
     * The last test replaces the activity after a rebuild, so the helpers read this field each
     * time instead of keeping their own copy.
     */
    private HomeActivity activity;

    @Before
    public void openHomeScreen() throws IOException {
        // Each test starts from a freshly built home screen with its services already loaded.
        activity = openHomeWithServices();
    }

    /** The Ding service tapped in its group's list (group 3), as the user enters the flow. */
    private void openDing() {
        // Taps the "International top-up" entry and waits for the number screen as its
        // destination.
        openInternational(activity, "International top-up", R.id.dingNumberFragment);
    }

    private void type(int field, String text) {
        ((EditText) view(activity, field)).setText(text);
        // A condition that is already true idles the main looper once, so text watchers and
        // bindings triggered by setText run before the caller asserts.
        waitUntil(() -> true);
    }

    /** The number typed and sent with Next, up to the amount screen. */
    private void amountsFor(String number) {
        openDing();
        type(R.id.editTextMobile, number);
        next(activity).performClick();
        // The destination changes before the fragment's view exists; the view lookups that follow
        // need the second wait.
        waitUntil(() -> destination(activity) == R.id.dingAmountFragment);
        waitUntil(() -> screen(activity).getView() != null);
    }

    private RecyclerView rows() {
        RecyclerView list = view(activity, R.id.rv_denominations);
        // The adapter is set only after the operator's amounts have arrived.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** Row position as the adapter binds it (the list sits in a scroll view: only the first rows are laid out here). */
    @SuppressWarnings("unchecked")
    private static TextView row(RecyclerView list, int position) {
        // Creates and binds a detached holder for the position, so rows that the scroll view never
        // lays out can still be read. Clicking the returned title runs whatever listener the
        // adapter bound to it.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.tvTitle);
    }

    // ---- the top-up flow ----

    @Test
    public void numberGetsTheAmountsOfItsOperator() {
        amountsFor("923001234567");
        // The number reaches the amount screen both as its "mobileNumber" argument and in the
        // shown field.
        assertEquals("923001234567", screen(activity).requireArguments().getString("mobileNumber"));
        assertEquals("923001234567", text(view(activity, R.id.editTextMobile)));
        RecyclerView list = rows();
        assertEquals(View.VISIBLE, list.getVisibility());
        // With fixed denominations the amount field cannot take focus, so only the list chooses
        // the amount.
        assertFalse(view(activity, R.id.editTextAmount).isFocusable());
        // Jazz's three fixed amounts, sorted by what is paid
        assertEquals(3, list.getAdapter().getItemCount());
        // Each row reads "PKR local amount (paid amount in BHD with three decimals)", in ascending
        // order of what is paid.
        assertEquals("PKR 740.0 (1.000BHD)", text(row(list, 0)));
        assertEquals("PKR 1480.0 (2.000BHD)", text(row(list, 1)));
        assertEquals("PKR 3700.0 (5.000BHD)", text(row(list, 2)));
    }

    @Test
    public void pickedAmountGoesToTheSummaryAndIsPaid() throws IOException {
        amountsFor("923001234567");
        // Picks the middle row, the 2.000 BHD denomination.
        row(rows(), 1).performClick();
        waitUntil(() -> destination(activity) == R.id.paymentSummaryFragment);
        Bundle args = screen(activity).requireArguments();
        // The summary receives the amount as a three-decimal string, the number, and a checkout
        // item whose context holds the chosen row's SkuCode.
        assertEquals("2.000", args.getString("amount"));
        assertEquals("923001234567", args.getString("phoneNum"));
        JsonObject item = JsonParser.parseString(args.getString("checkoutItems")).getAsJsonObject();
        assertEquals("{\"SkuCode\":\"PK_JZ_2\"}", item.getAsJsonObject("payRequestContext").get("value").getAsString());
        assertEquals("BHD 2.000", text(view(activity, R.id.amount)));

        view(activity, R.id.ll_pay).performClick();
        waitUntil(() -> destination(activity) == R.id.thankYouFragment);
        // After the payment the backend holds user 1001's new balance, and its first transaction
        // records service 201 with the ding-pay request type.
        assertEquals("123.500", backend().findUser("1001").get("balance").getAsString());
        JsonObject paid = backend().data.getAsJsonArray("transactions").get(0).getAsJsonObject();
        assertEquals("201", paid.get("service-id").getAsString());
        assertEquals("ding-pay", paid.getAsJsonObject("request-context").get("type").getAsString());
    }

    @Test
    public void freeAmountWithinTheOperatorsLimitsGoesToTheSummary() {
        amountsFor("919812345678");
        // This number's operator has no fixed amounts: the list is gone, the field can be edited,
        // and the minimum message shows before anything is typed.
        assertEquals(View.GONE, view(activity, R.id.rv_denominations).getVisibility());
        assertTrue(view(activity, R.id.editTextAmount).isFocusable());
        TextView error = view(activity, R.id.textViewAmountError);
        assertEquals("Minimum amount is 0.5", text(error));

        // The allowed range is 0.5 to 50.0 inclusive. 0.4 is below it, 50.5 is above it, and both
        // 50 and 0.5 enable Next.
        type(R.id.editTextAmount, "0.4");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(next(activity).isEnabled());
        type(R.id.editTextAmount, "50.5");
        assertEquals("Maximum amount is 50.0", text(error));
        assertFalse(next(activity).isEnabled());
        type(R.id.editTextAmount, "50");
        // A valid amount hides the error as INVISIBLE rather than GONE, so the layout keeps its
        // space.
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertTrue(next(activity).isEnabled());
        type(R.id.editTextAmount, "0.5");
        assertTrue(next(activity).isEnabled());

        // the amount and the number reach the summary through the two-way bound fields
        type(R.id.editTextMobile, "919812345670");
        // The number is changed on the amount screen, and that edited number is the one the
        // summary receives.
        next(activity).performClick();
        waitUntil(() -> destination(activity) == R.id.paymentSummaryFragment);
        Bundle args = screen(activity).requireArguments();
        // The argument keeps the amount as typed ("0.5"), while the summary displays it with three
        // decimals.
        assertEquals("0.5", args.getString("amount"));
        assertEquals("919812345670", args.getString("phoneNum"));
        assertEquals("BHD 0.500", text(view(activity, R.id.amount)));
        JsonObject item = JsonParser.parseString(args.getString("checkoutItems")).getAsJsonObject();
        assertEquals("{\"SkuCode\":\"IN_AT_TopUp\"}", item.getAsJsonObject("payRequestContext").get("value").getAsString());
    }

    // ---- rules and error paths ----

    @Test
    public void numberNeedsElevenToFifteenDigits() {
        openDing();
        TextView error = view(activity, R.id.textViewMobileError);
        // The digit-count error is shown before anything is typed.
        assertEquals("Enter 11-15 digits", text(error));
        assertEquals(View.VISIBLE, error.getVisibility());

        // Ten digits keep the error and a disabled Next, eleven digits clear it, and a 17-digit
        // entry is cut to its first 15 digits.
        type(R.id.editTextMobile, "9230012345");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(next(activity).isEnabled());
        type(R.id.editTextMobile, "92300123456");
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertTrue(next(activity).isEnabled());
        type(R.id.editTextMobile, "92300123456789012");
        assertEquals("923001234567890", text(view(activity, R.id.editTextMobile)));
    }

    /** No denominations for the number: the server's text under "attention"; an expired session: the app's text. */
    @Test
    public void numberRefusalsShowTheirMessages() throws IOException {
        openDing();
        // No operator serves this number, so the backend's refusal text is shown in an alert
        // titled with the attention string.
        type(R.id.editTextMobile, "441234567890");
        next(activity).performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("No operator serves this number", dialogMessage());
        assertEquals(activity.getString(R.string.attention),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // The positive button dismisses the alert, and the wait confirms that no message is left
        // showing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> dialogMessage() == null);

        type(R.id.editTextMobile, "923001234567");
        // Resetting the backend drops the session, so the next lookup gets the app's
        // session-expired text and the screen stays on the number.
        backend().reset();
        next(activity).performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.session_expired_message), dialogMessage());
        assertEquals(R.id.dingNumberFragment, destination(activity));
    }

    /** Next waits for an amount; back from the summary, the field keeps one amount check and its amount. */
    @Test
    public void amountScreenStartsWithoutNextAndKeepsOneCheckAfterTheSummary() {
        amountsFor("923001234567");
        // Next starts disabled on the amount screen even when the list supplies the amounts.
        assertFalse(next(activity).isEnabled());
        activity.onBackPressed();
        waitUntil(() -> destination(activity) == R.id.dingNumberFragment && screen(activity).getView() != null);

        type(R.id.editTextMobile, "919812345678");
        next(activity).performClick();
        waitUntil(() -> destination(activity) == R.id.dingAmountFragment && screen(activity).getView() != null);
        assertFalse(next(activity).isEnabled());
        // The watcher count is recorded before the first visit to the summary; returning from it
        // must not add a second amount check.
        int checks = shadowOf((EditText) view(activity, R.id.editTextAmount)).getWatchers().size();
        type(R.id.editTextAmount, "5");
        assertTrue(next(activity).isEnabled());
        next(activity).performClick();
        waitUntil(() -> destination(activity) == R.id.paymentSummaryFragment);
        activity.onBackPressed();
        waitUntil(() -> destination(activity) == R.id.dingAmountFragment && screen(activity).getView() != null);
        assertEquals(checks, shadowOf((EditText) view(activity, R.id.editTextAmount)).getWatchers().size());
        // The typed amount survives the return from the summary, so Next is enabled again.
        assertTrue(next(activity).isEnabled());
    }

    /** The lookup's answer (an error status, then an unreadable one) reaches a screen rebuilt while it ran. */
    @Test
    public void lookupAnswersAfterTheScreenWasRebuiltAreDropped() throws IOException {
        openDing();
        type(R.id.editTextMobile, "923001234567");
        // rebuiltBeforeAnswer returns the rebuilt activity, so the field is reassigned. The first
        // held answer is a 503 with an empty body, the second a 200 with an empty list.
        activity = HeldAnswer.rebuiltBeforeAnswer(activity, 503, "", () -> next(activity).performClick());
        activity = HeldAnswer.rebuiltBeforeAnswer(activity, 200, "[]", () -> next(activity).performClick());
        waitUntil(() -> destination(activity) == R.id.dingNumberFragment && screen(activity).getView() != null);
        // Neither late answer moved or cleared the rebuilt screen: the number is kept, Next is
        // enabled, and a normal lookup still reaches the amounts.
        assertEquals("923001234567", text(view(activity, R.id.editTextMobile)));
        assertTrue(next(activity).isEnabled());
        next(activity).performClick();
        waitUntil(() -> destination(activity) == R.id.dingAmountFragment);
    }
}
