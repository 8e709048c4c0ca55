package com.garlanor.posclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanor.posclient.ui.activity.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;

/** Issue 7: Ding international top-up, number -> the operator's amounts -> payment summary. */
public class DingTest extends BackendTestBase {
    private HomeActivity activity;
    private NavController nav;

    @Before
    public void openHome() throws IOException {
        SadadApplication.Companion.setMServiceList(new ArrayList<>());
        signIn("1001");
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> !SadadApplication.Companion.getMServiceList().isEmpty());
        nav = Navigation.findNavController(activity, R.id.nav_main_fragment);
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_main_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        return nav.getCurrentDestination().getId();
    }

    private <T extends View> T view(int id) {
        return current().requireView().findViewById(id);
    }

    private TextView next() {
        return activity.findViewById(R.id.tv_next);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The Ding service tapped in its group's list (group 3), as the user enters the flow. */
    private void openDing() {
        Bundle group = new Bundle();
        group.putString("groupId", "3");
        group.putBoolean("serviceAvailable", true);
        nav.navigate(R.id.serviceGroupFragment, group);
        waitUntil(() -> destination() == R.id.serviceGroupFragment);
        RecyclerView services = view(R.id.rv_services);
        waitUntil(() -> services.getChildCount() > 1);
        for (int i = 0; i < services.getChildCount(); i++) {
            View row = services.getChildAt(i);
            if (hasText(row, "International top-up")) row.findViewById(R.id.layout_main).performClick();
        }
        waitUntil(() -> destination() == R.id.dingNumberFragment);
    }

    private void type(int field, String text) {
        ((EditText) view(field)).setText(text);
        waitUntil(() -> true);
    }

    /** The number typed and sent with Next, up to the amount screen. */
    private void amountsFor(String number) {
        openDing();
        type(R.id.editTextMobile, number);
        next().performClick();
        waitUntil(() -> destination() == R.id.dingAmountFragment);
        waitUntil(() -> current().getView() != null);
    }

    private RecyclerView rows() {
        RecyclerView list = view(R.id.rv_denominations);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** Row position as the adapter binds it (the list sits in a scroll view: only the first rows are laid out here). */
    @SuppressWarnings("unchecked")
    private static TextView row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.tvTitle);
    }

    // ---- jobs ----

    @Test
    public void numberGetsTheAmountsOfItsOperator() {
        amountsFor("923001234567");
        assertEquals("923001234567", current().requireArguments().getString("mobileNumber"));
        assertEquals("923001234567", text(view(R.id.editTextMobile)));
        RecyclerView list = rows();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(view(R.id.editTextAmount).isFocusable());
        // Jazz's three fixed amounts, sorted by what is paid
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("PKR 740.0 (1.000BHD)", text(row(list, 0)));
        assertEquals("PKR 1480.0 (2.000BHD)", text(row(list, 1)));
        assertEquals("PKR 3700.0 (5.000BHD)", text(row(list, 2)));
    }

    @Test
    public void pickedAmountGoesToTheSummaryAndIsPaid() throws IOException {
        amountsFor("923001234567");
        row(rows(), 1).performClick();
        waitUntil(() -> destination() == R.id.paymentSummaryFragment);
        Bundle args = current().requireArguments();
        assertEquals("2.000", args.getString("amount"));
        assertEquals("923001234567", args.getString("phoneNum"));
        JsonObject item = JsonParser.parseString(args.getString("checkoutItems")).getAsJsonObject();
        assertEquals("{\"SkuCode\":\"PK_JZ_2\"}", item.getAsJsonObject("payRequestContext").get("value").getAsString());
        assertEquals("BHD 2.000", text(view(R.id.amount)));

        view(R.id.ll_pay).performClick();
        waitUntil(() -> destination() == R.id.thankYouFragment);
        assertEquals("123.500", backend().findUser("1001").get("balance").getAsString());
        JsonObject paid = backend().data.getAsJsonArray("transactions").get(0).getAsJsonObject();
        assertEquals("201", paid.get("service-id").getAsString());
        assertEquals("ding-pay", paid.getAsJsonObject("request-context").get("type").getAsString());
    }

    @Test
    public void freeAmountWithinTheOperatorsLimitsGoesToTheSummary() {
        amountsFor("919812345678");
        assertEquals(View.GONE, view(R.id.rv_denominations).getVisibility());
        assertTrue(view(R.id.editTextAmount).isFocusable());
        TextView error = view(R.id.textViewAmountError);
        assertEquals("Minimum amount is 0.5", text(error));

        type(R.id.editTextAmount, "0.4");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(next().isEnabled());
        type(R.id.editTextAmount, "50.5");
        assertEquals("Maximum amount is 50.0", text(error));
        assertFalse(next().isEnabled());
        type(R.id.editTextAmount, "50");
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertTrue(next().isEnabled());
        type(R.id.editTextAmount, "0.5");
        assertTrue(next().isEnabled());

        // the amount and the number reach the summary through the two-way bound fields
        type(R.id.editTextMobile, "919812345670");
        next().performClick();
        waitUntil(() -> destination() == R.id.paymentSummaryFragment);
        Bundle args = current().requireArguments();
        assertEquals("0.5", args.getString("amount"));
        assertEquals("919812345670", args.getString("phoneNum"));
        assertEquals("BHD 0.500", text(view(R.id.amount)));
        JsonObject item = JsonParser.parseString(args.getString("checkoutItems")).getAsJsonObject();
        assertEquals("{\"SkuCode\":\"IN_AT_TopUp\"}", item.getAsJsonObject("payRequestContext").get("value").getAsString());
    }

    // ---- rules and error paths ----

    @Test
    public void numberNeedsElevenToFifteenDigits() {
        openDing();
        TextView error = view(R.id.textViewMobileError);
        assertEquals("Enter 11-15 digits", text(error));
        assertEquals(View.VISIBLE, error.getVisibility());

        type(R.id.editTextMobile, "9230012345");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(next().isEnabled());
        type(R.id.editTextMobile, "92300123456");
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertTrue(next().isEnabled());
        type(R.id.editTextMobile, "92300123456789012");
        assertEquals("923001234567890", text(view(R.id.editTextMobile)));
    }

    @Test
    public void numberWithoutAmountsShowsTheServersReason() {
        openDing();
        type(R.id.editTextMobile, "441234567890");
        next().performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("No operator serves this number", dialogMessage());
        assertEquals(activity.getString(R.string.attention),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> dialogMessage() == null);

        type(R.id.editTextMobile, "639171234567");
        next().performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("No top-up is offered for Globe Philippines at the moment", dialogMessage());
        assertEquals(R.id.dingNumberFragment, destination());
    }

    @Test
    public void expiredSessionAsksToLogInAgain() throws IOException {
        openDing();
        type(R.id.editTextMobile, "923001234567");
        backend().reset();
        next().performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.session_expired_message), dialogMessage());
        assertEquals(R.id.dingNumberFragment, destination());
    }
}
