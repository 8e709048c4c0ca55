package com.garlanor.posclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanor.posclient.irecharge.InterfaceDenom;
import com.garlanor.posclient.irecharge.adapter.IRechargeDenominationELVAdapter;
import com.garlanor.posclient.ui.activity.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** iRecharge top-up: country -> service -> provider -> number -> package -> payment summary. */
public class IRechargeTest extends ScreenTestBase {
    private HomeActivity activity;

    @Before
    public void openHomeScreen() throws IOException {
        activity = openHomeWithServices();
    }

    // ---- helpers: the screen shown, its rows, dialogs ----

    private RecyclerView rows() {
        waitUntil(() -> {
            RecyclerView list = view(activity, R.id.rcvCountries);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0;
        });
        return view(activity, R.id.rcvCountries);
    }

    private static String rowText(RecyclerView list, int position) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.ctvCountryName);
    }

    private static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (rowText(list, i).equals(text)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The message of the dialog on screen (ErrorDialog's framework one or AlertDialogs' appcompat one). */
    private static String shownDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        if (dialog instanceof AlertDialog) return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The iRecharge service tapped in its group's list (group 3), as the user enters the flow. */
    private void openCountries() {
        openInternational(activity, "iRecharge", R.id.iRechargeCountryFragment);
    }

    private void openPakistan() {
        openCountries();
        tapRow(rows(), "Pakistan");
        waitUntil(() -> destination(activity) == R.id.iRechargeCountryServiceFragment);
    }

    private void openIndia() {
        openCountries();
        tapRow(rows(), "India");
        waitUntil(() -> destination(activity) == R.id.iRechargeNumberFragment);
    }

    /** Pakistan -> its service -> the provider, up to the number screen. */
    private void openPakistanProvider(String service, String provider) {
        openPakistan();
        tapRow(rows(), service);
        waitUntil(() -> destination(activity) == R.id.pakServicesFragment);
        tapRow(rows(), provider);
        waitUntil(() -> destination(activity) == R.id.iRechargeNumberFragment);
    }

    private void enterNumber(String number) {
        ((EditText) view(activity, R.id.editTextMobile)).setText(number);
        waitUntil(() -> true);
    }

    /** Next on the number screen, then the packages as the ELV adapter shows them. */
    private ExpandableListView packages(String number) {
        enterNumber(number);
        next(activity).performClick();
        waitUntil(() -> destination(activity) == R.id.iRechargeDenominationFragment && screen(activity).getView() != null
                && ((ExpandableListView) view(activity, R.id.elvDenomination)).getExpandableListAdapter() != null);
        return view(activity, R.id.elvDenomination);
    }

    private static View child(ExpandableListView list, int group, int child) {
        return list.getExpandableListAdapter().getChildView(group, child, false, null, new FrameLayout(list.getContext()));
    }

    // ---- the top-up flow ----

    @Test
    public void countryWithOneServiceGoesToNumberAndWithSeveralToItsServices() {
        openCountries();
        RecyclerView countries = rows();
        assertEquals(2, countries.getAdapter().getItemCount());
        assertEquals("India", rowText(countries, 0));
        assertEquals("Pakistan", rowText(countries, 1));

        tapRow(countries, "Pakistan");
        waitUntil(() -> destination(activity) == R.id.iRechargeCountryServiceFragment);
        RecyclerView services = rows();
        assertEquals(2, services.getAdapter().getItemCount());
        assertTrue(hasText(services, "Pakistan mobile") && hasText(services, "Pakistan data bundles"));

        activity.onBackPressed();
        waitUntil(() -> destination(activity) == R.id.iRechargeCountryFragment);
        tapRow(rows(), "India");
        waitUntil(() -> destination(activity) == R.id.iRechargeNumberFragment);
        Bundle args = screen(activity).requireArguments();
        assertEquals("IND", args.getString("short-name"));
        assertEquals("9101", args.getString("service-provider-id"));
        assertEquals("+91", text(view(activity, R.id.textViewMobilePrefix)));
    }

    @Test
    public void providersOfTheCountryServiceAreListedAndOneIsChosen() {
        openPakistan();
        tapRow(rows(), "Pakistan mobile");
        waitUntil(() -> destination(activity) == R.id.pakServicesFragment);
        RecyclerView providers = rows();
        assertEquals(3, providers.getAdapter().getItemCount());
        assertEquals("Jazz", rowText(providers, 0));
        assertEquals("Ufone", rowText(providers, 2));

        tapRow(providers, "Zong");
        waitUntil(() -> destination(activity) == R.id.iRechargeNumberFragment);
        Bundle args = screen(activity).requireArguments();
        assertEquals("7002", args.getString("service-provider-id"));
        assertEquals("9201", args.getString("service-id-of-group"));
        assertEquals("PAK", args.getString("short-name"));
    }

    @Test
    public void numberNeedsTenToFifteenDigits() {
        openPakistanProvider("Pakistan mobile", "Jazz");
        TextView error = view(activity, R.id.textViewMobileError);
        assertEquals("Enter 10-15 digits", error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(next(activity).isEnabled());

        enterNumber("300123456");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(next(activity).isEnabled());

        enterNumber("3001234567");
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertTrue(next(activity).isEnabled());

        enterNumber("30012345678901234");
        assertEquals("300123456789012", ((EditText) view(activity, R.id.editTextMobile)).getText().toString());
    }

    @Test
    public void indiaPackagesAreGroupedByCategoryAndOneGoesToTheSummary() {
        openIndia();
        ExpandableListView list = packages("9812345678");
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Airtel's packages (prefix 98) only, one group per category in the order received
        assertEquals(3, adapter.getGroupCount());
        assertEquals("Topup", adapter.getGroup(0));
        assertEquals("Data", adapter.getGroup(1));
        assertEquals(2, adapter.getChildrenCount(1));
        View row = child(list, 1, 1);
        assertEquals("(INR 299.0)", text(row, R.id.ctvRealAmount));
        assertEquals("(BHD 1.346)", text(row, R.id.ctvBhdValue));
        assertEquals("1.5 GB/day, 28 days", text(row, R.id.ctvDescription));
        assertEquals(View.GONE, child(list, 2, 0).findViewById(R.id.ctvDescription).getVisibility());

        row.performClick();
        waitUntil(() -> destination(activity) == R.id.paymentSummaryFragment);
        Bundle args = screen(activity).requireArguments();
        assertEquals("1.346", args.getString("amount"));
        assertEquals("9812345678", args.getString("phoneNum"));
        JsonObject context = JsonParser.parseString(args.getString("checkoutItems")).getAsJsonObject()
                .getAsJsonObject("services").getAsJsonObject("request-context");
        assertEquals("irecharge-pay", context.get("type").getAsString());
        JsonObject pay = JsonParser.parseString(context.get("value").getAsString()).getAsJsonObject();
        assertEquals("8101", pay.get("service-provider-id").getAsString());
        assertEquals("299.0", pay.get("selected-real-value").getAsString());
    }

    @Test
    public void providerValuesGoToTheSummaryAndArePaid() throws IOException {
        openPakistanProvider("Pakistan mobile", "Jazz");
        ExpandableListView list = packages("3001234567");
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Only the "Amount" entry, as one group that opens by itself; this service shows the labels
        assertEquals(1, adapter.getGroupCount());
        assertEquals("Packages", adapter.getGroup(0));
        assertTrue(list.isGroupExpanded(0));
        assertEquals(3, adapter.getChildrenCount(0));
        View row = child(list, 0, 1);
        assertEquals("(PKR 500.0)", text(row, R.id.ctvRealAmount));
        assertEquals("Talk 500", text(row, R.id.ctvDescription));

        row.performClick();
        waitUntil(() -> destination(activity) == R.id.paymentSummaryFragment);
        assertEquals("BHD 0.675", text(view(activity, R.id.amount)));
        view(activity, R.id.ll_pay).performClick();
        waitUntil(() -> destination(activity) == R.id.thankYouFragment);
        assertEquals("124.825", backend().findUser("1001").get("balance").getAsString());
        JsonObject paid = backend().data.getAsJsonArray("transactions").get(0).getAsJsonObject();
        assertEquals("202", paid.get("service-id").getAsString());
        assertEquals("irecharge-pay", paid.getAsJsonObject("request-context").get("type").getAsString());
    }

    // ---- rules and error paths ----

    @Test
    public void labelsHiddenWhenNotUsedAndBackKeepsThePick() {
        openPakistanProvider("Pakistan data bundles", "Jazz data");
        ExpandableListView list = packages("3001234567");
        View row = child(list, 0, 0);
        assertEquals(View.GONE, row.findViewById(R.id.ctvDescription).getVisibility());
        row.performClick();
        waitUntil(() -> destination(activity) == R.id.paymentSummaryFragment);

        // Back: the packages come from the view model again, with the pick in the amount field
        activity.onBackPressed();
        waitUntil(() -> destination(activity) == R.id.iRechargeDenominationFragment && screen(activity).getView() != null);
        assertEquals("0.540", ((EditText) view(activity, R.id.editTextAmount)).getText().toString());
        assertEquals(View.INVISIBLE, view(activity, R.id.textViewAmountError).getVisibility());
        assertTrue(next(activity).isEnabled());
    }

    @Test
    public void numberWithoutPackagesShowsNoDenominationAndGoesBack() {
        openIndia();
        enterNumber("5512345678");
        next(activity).performClick();
        waitUntil(() -> shownDialogMessage() != null);
        assertEquals(activity.getString(R.string.no_denomination), shownDialogMessage());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> destination(activity) == R.id.iRechargeNumberFragment);
    }

    @Test
    public void expiredSessionShowsServiceUnavailable() throws IOException {
        openPakistan();
        backend().reset(); // forgets the session
        tapRow(rows(), "Pakistan mobile");
        waitUntil(() -> shownDialogMessage() != null);
        assertEquals(activity.getString(R.string.service_unavailable), shownDialogMessage());
        assertEquals(null, ((RecyclerView) view(activity, R.id.rcvCountries)).getAdapter());
    }

    /** A package row with no package behind it (a null entry of the list) binds, with the app's zero amount. */
    @Test
    public void packageRowWithoutAPackageBinds() {
        Map<String, List<InterfaceDenom>> packages = new HashMap<>();
        packages.put("Packages", Collections.singletonList(null));
        IRechargeDenominationELVAdapter adapter = new IRechargeDenominationELVAdapter(activity, "PKR",
                Collections.singletonList("Packages"), packages, -1, "", (item, position, group) -> { });
        View row = adapter.getChildView(0, 0, false, null, new FrameLayout(activity));
        assertEquals("(BHD 0.000)", text(row, R.id.ctvBhdValue));
        assertEquals(View.GONE, row.findViewById(R.id.ctvDescription).getVisibility());
    }

    /** The providers' and the packages' answers (an error status, then an unreadable one) reach screens rebuilt while they ran. */
    @Test
    public void answersAfterTheScreenWasRebuiltAreDropped() throws IOException {
        openPakistan();
        activity = HeldAnswer.rebuiltBeforeAnswer(activity, 503, "", () -> tapRow(rows(), "Pakistan mobile"));
        waitUntil(() -> destination(activity) == R.id.pakServicesFragment);
        activity.onBackPressed();
        waitUntil(() -> destination(activity) == R.id.iRechargeCountryServiceFragment);
        activity = HeldAnswer.rebuiltBeforeAnswer(activity, 200, "[]", () -> tapRow(rows(), "Pakistan mobile"));
        waitUntil(() -> destination(activity) == R.id.pakServicesFragment);
        tapRow(rows(), "Jazz");
        waitUntil(() -> destination(activity) == R.id.iRechargeNumberFragment);
        enterNumber("3001234567");

        activity = HeldAnswer.rebuiltBeforeAnswer(activity, 503, "", () -> next(activity).performClick());
        waitUntil(() -> destination(activity) == R.id.iRechargeDenominationFragment);
        activity.onBackPressed();
        waitUntil(() -> destination(activity) == R.id.iRechargeNumberFragment && screen(activity).getView() != null);
        activity = HeldAnswer.rebuiltBeforeAnswer(activity, 200, "[]", () -> next(activity).performClick());
        waitUntil(() -> destination(activity) == R.id.iRechargeDenominationFragment && screen(activity).getView() != null
                && ((ExpandableListView) view(activity, R.id.elvDenomination)).getExpandableListAdapter() != null);
        assertEquals(3, ((ExpandableListView) view(activity, R.id.elvDenomination)).getExpandableListAdapter().getChildrenCount(0));
    }
}
