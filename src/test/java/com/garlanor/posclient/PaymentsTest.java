/*
 * Drives the payment screens from the home activity and checks what the screens show and what the
 * backend's JSON data holds afterwards. Each test starts in openHomeScreen, signed in as user 1001
 * with the four group rows loaded. It then taps rows, types into fields and clicks, and waits
 * through goesTo after each navigation. Many tests change backend().data in place, such as
 * removing groups, raising a min length or changing a balance, just before the next request, so
 * the app meets a refusal or a new value. The private helpers read back from that same data and
 * from the latest dialog.
 */
package com.garlanor.posclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.navigation.NavController;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlanor.posclient.dto.Service;
import com.garlanor.posclient.ui.activity.HomeActivity;
import com.garlanor.posclient.ui.dialogues.ProgressDialog;
import com.garlanor.posclient.ui.fragment.PaymentSummaryFragmentArgs;
import com.garlanor.posclient.utils.SadadSettings;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import talrotro.CheckoutItem;

/** Home services, a group's services, number and amount, summary and pay, thank-you. */
public class PaymentsTest extends ScreenTestBase {
    /**
     * The home activity opened before each test. Every helper looks views up through it, so each
     * lookup sees whatever fragment is current at that moment.
     */
    private HomeActivity activity;

    @Before
    public void openHomeScreen() throws Exception {
        // Tests that count rows or tap a group by name depend on this loaded state. Four is the
        // number of groups the backend starts with.
        activity = openHome("1001");
        waitUntil(() -> count(activity, R.id.rv_services) == 4);
    }

    // ---- helpers -------------------------------------------------------------------------------------------------

    private void goesTo(int destinationId) {
        // Waits for both the destination and the host container. View lookups made after it then
        // hit the new screen rather than one still being swapped in.
        waitUntil(() -> destination(activity) == destinationId && activity.findViewById(R.id.nav_main_fragment) != null);
    }

    /**
     * Setting the text fires the field's listeners at once. The number-form tests check warnings
     * and the next button right after this call, with no wait.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private boolean visible(int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden. An id absent from
        // the current screen throws here.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void pay() {
        // Callers use this only where the payment should succeed, since it waits for the thank-you
        // screen.
        activity.findViewById(R.id.ll_pay).performClick();
        goesTo(R.id.thankYouFragment);
    }

    private static String receipt() {
        // Joins the text of each child TextView in the latest dialog's ll_layout, one line each.
        // It returns null while no dialog is up, the dialog has no such layout or the layout is
        // still empty, so tests can poll it with waitUntil(() -> receipt() != null).
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout parts = dialog == null ? null : dialog.findViewById(R.id.ll_layout);
        if (parts == null || parts.getChildCount() == 0) return null;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < parts.getChildCount(); i++) text.append(((TextView) parts.getChildAt(i)).getText()).append('\n');
        return text.toString();
    }

    private JsonObject lastTransaction() throws Exception {
        // Returns the most recent payment, the last entry of the backend's transactions array, or
        // null when none has been recorded.
        JsonArray all = backend().data.getAsJsonArray("transactions");
        return all.size() == 0 ? null : all.get(all.size() - 1).getAsJsonObject();
    }

    private JsonObject service(String id) throws Exception {
        // Returns the backend's own service object, so tests can change it in place before the
        // next request. An unknown id fails the test with that id as the message.
        for (JsonElement e : backend().data.getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    private static String string(int id) {
        // Assertions compare with whatever text the app's resources hold, not with a literal.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    // ---- home services -------------------------------------------------------------------------------------------

    @Test
    public void homeListsGroupsRefreshesAndUpdatesBalance() throws Exception {
        // After sign-in, the app's in-memory service list holds as many entries as the backend's
        // services array.
        assertEquals(backend().data.getAsJsonArray("services").size(), SadadApplication.Companion.getMServiceList().size());
        // Adds a fifth group and refreshes through the screen's own listener. The list must grow
        // to five rows and the refresh spinner must stop.
        JsonObject group = new JsonObject();
        group.addProperty("id", "9");
        group.addProperty("name", "Charity");
        group.addProperty("available", true);
        backend().data.getAsJsonArray("groups").add(group);
        ((SwipeRefreshLayout.OnRefreshListener) screen(activity)).onRefresh();
        waitUntil(() -> count(activity, R.id.rv_services) == 5);
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());

        // The balance is changed in the backend only. The update button must fetch it and show it
        // unchanged, as 99.000.
        backend().findUser("1001").addProperty("balance", "99.000");
        activity.findViewById(R.id.btn_update).performClick();
        waitUntil(() -> text(activity, R.id.tv_balance).equals("99.000"));
    }

    @Test
    public void homeShowsInternalErrorWhenTheServicesFail() throws Exception {
        // Without the groups array the services request fails, and the refresh must end in the
        // internal-server-error dialog.
        backend().data.remove("groups");
        ((SwipeRefreshLayout.OnRefreshListener) screen(activity)).onRefresh();
        waitUntil(() -> dialogMessage() != null);
        assertEquals(string(R.string.internal_server_error), dialogMessage());
    }

    // ---- a group's services --------------------------------------------------------------------------------------

    @Test
    public void groupListsItsAvailableTopServicesAndOpensTheirForm() {
        // Tapping a group by its name opens that group's services screen.
        tapRow(activity, R.id.rv_services, "Telecom");
        goesTo(R.id.serviceGroupFragment);
        // Landline is unavailable and "Mobile top-up extra" has a parent service: neither is listed
        assertEquals(1, count(activity, R.id.rv_services));
        tapRow(activity, R.id.rv_services, "Mobile top-up");
        goesTo(R.id.numberPaymentFragment);
        assertTrue(visible(R.id.llMSISDN));
        // The mobile form shows the local-number field, with the default prefix shown beside it.
        assertEquals("+973", text(activity, R.id.defaultPhonePrefix));
    }

    @Test
    public void dingAndIRechargeServicesOpenTheirOwnFlowsInPlaceOfTheGroup() {
        tapRow(activity, R.id.rv_services, "International");
        goesTo(R.id.serviceGroupFragment);
        tapRow(activity, R.id.rv_services, "International top-up");
        goesTo(R.id.dingNumberFragment);
        NavController nav = nav(activity);
        // These services replace the group screen on the back stack, so the entry beneath is home,
        // not the group.
        assertEquals(R.id.homeServiceFragment, nav.getPreviousBackStackEntry().getDestination().getId());

        // Going back lands on home, where the list must load again before the next tap.
        nav.popBackStack();
        goesTo(R.id.homeServiceFragment);
        waitUntil(() -> count(activity, R.id.rv_services) == 4);
        tapRow(activity, R.id.rv_services, "International");
        goesTo(R.id.serviceGroupFragment);
        tapRow(activity, R.id.rv_services, "iRecharge");
        goesTo(R.id.iRechargeCountryFragment);
        assertEquals(R.id.homeServiceFragment, nav.getPreviousBackStackEntry().getDestination().getId());
    }

    // ---- number and amount ---------------------------------------------------------------------------------------

    @Test
    public void numberFormChecksLengthAndAmountThenOpensSummary() {
        openService(activity, "Telecom", "Mobile top-up");
        View next = activity.findViewById(R.id.tv_next);
        // Seven digits in an eight-digit field bring up "Enter 8 digits", and next stays disabled
        // even though the amount is valid.
        type(R.id.etPaymentTypeMSISDN, "3612345");
        type(R.id.etAmount, "2.5");
        assertTrue(visible(R.id.payment_warning_msisdn));
        assertEquals("Enter 8 digits", text(activity, R.id.payment_warning_msisdn));
        assertFalse(next.isEnabled());

        type(R.id.etPaymentTypeMSISDN, "36123456");
        // 0.7 lies within 0.5 to 50 but 0.7 / 0.5 = 1.4 is no whole number, so the warning lists
        // all three limits and next stays off. 60 is over the maximum and also keeps next off.
        type(R.id.etAmount, "0.7");
        assertTrue(visible(R.id.payment_amount_warning));
        assertEquals("Minimum amount is 0.5\nMaximum amount is 50\nAmount must be a multiple of 0.5",
                text(activity, R.id.payment_amount_warning));
        assertFalse(next.isEnabled());
        type(R.id.etAmount, "60");
        assertFalse(next.isEnabled());

        // 2.5 meets all three limits, since 2.5 / 0.5 = 5, so the warning goes and next is
        // enabled.
        type(R.id.etAmount, "2.5");
        assertFalse(visible(R.id.payment_amount_warning));
        assertTrue(next.isEnabled());
        next.performClick();
        goesTo(R.id.paymentSummaryFragment);
        assertEquals("Mobile top-up", text(activity, R.id.service_name));
        assertEquals("36123456", text(activity, R.id.mobile_number));
        // The summary shows the typed 2.5 with three decimals, as 2.500.
        assertEquals("BHD 2.500", text(activity, R.id.amount));
        assertEquals("2.500", text(activity, R.id.btn_amount));
    }

    @Test
    public void requestInfoErrorShowsItsTextAndStays() throws Exception {
        openService(activity, "Telecom", "Mobile top-up");
        type(R.id.etPaymentTypeMSISDN, "36123456");
        type(R.id.etAmount, "2.5");
        // The form has already accepted eight digits. Raising the min length to 9 in the backend
        // means only the server refuses, so its message is shown and the screen stays on the
        // number form.
        service("101").getAsJsonObject("request-targets").getAsJsonObject("required")
                .getAsJsonObject("msisdn-local").addProperty("min-length", "9");
        activity.findViewById(R.id.tv_next).performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Invalid msisdn-local", dialogMessage());
        assertEquals(R.id.numberPaymentFragment, destination(activity));
    }

    @Test
    public void fixedAmountRowGoesStraightToSummary() {
        openService(activity, "Vouchers", "Internet voucher");
        assertTrue(visible(R.id.ll_list_payment));
        assertEquals(3, count(activity, R.id.recyclerView_payments));
        // A fixed-amount row skips the form and opens the summary at once.
        tapRow(activity, R.id.recyclerView_payments, "3.800 (10 USD)");
        goesTo(R.id.paymentSummaryFragment);
        // The summary amount is BHD 10.000 while the row label reads 3.800 (10 USD), and no
        // mobile-number row is shown.
        assertEquals("BHD 10.000", text(activity, R.id.amount));
        assertFalse(visible(R.id.ll_mobile_number));
    }

    @Test
    public void sadeemCardNumberIsTypedInGroupsOfFour() {
        openService(activity, "Bills", "Sadeem card top-up");
        // Fifteen digits group as 1234 5678 1234 567 and the warning stays. The sixteenth digit
        // completes a group of four, which adds a trailing space and hides the warning.
        type(R.id.etPaymentTypeACCOUNT, "123456781234567");
        assertEquals("1234 5678 1234 567", text(activity, R.id.etPaymentTypeACCOUNT));
        assertTrue(visible(R.id.payment_warning_account));
        type(R.id.etPaymentTypeACCOUNT, "1234567812345678");
        assertEquals("1234 5678 1234 5678 ", text(activity, R.id.etPaymentTypeACCOUNT));
        assertFalse(visible(R.id.payment_warning_account));
    }

    @Test
    public void balanceInquiryFillsTheDueAmountOrShowsAMinusBill() throws Exception {
        openService(activity, "Bills", "Electricity bill");
        assertTrue(visible(R.id.BalanceInquiryToggleLayout));
        type(R.id.etPaymentTypeACCOUNT, "123456");
        ((ToggleButton) activity.findViewById(R.id.BIToggleButton)).setChecked(true);
        assertTrue(visible(R.id.llOptional));
        type(R.id.etPaymentTypeOptional, "880101234");
        activity.findViewById(R.id.BIButton).performClick();
        // The inquiry puts the backend's due bill, here 12.500, into the amount field.
        waitUntil(() -> text(activity, R.id.etAmount).equals("12.500"));

        // A negative bill from the backend brings up the minus-bill layout, showing the value as
        // returned.
        service("102").addProperty("bill", "-3.250");
        activity.findViewById(R.id.BIButton).performClick();
        waitUntil(() -> visible(R.id.minusBillLayout));
        assertEquals("-3.250", text(activity, R.id.minusBillTV));
    }

    // ---- summary and pay -----------------------------------------------------------------------------------------

    @Test
    public void payTakesTheAmountOffAndRecordsTheTransaction() throws Exception {
        toSummary(activity);
        pay();
        // After paying, the backend balance is 123.000. The new transaction holds service 101, the
        // target number, the amount as typed (2.5, not 2.500), the balance after payment and the
        // user.
        assertEquals("123.000", backend().findUser("1001").get("balance").getAsString());
        JsonObject t = lastTransaction();
        assertEquals("101", t.get("service-id").getAsString());
        assertEquals("36123456", t.getAsJsonObject("target").get("msisdn-local").getAsString());
        assertEquals("2.5", t.get("amount").getAsString());
        assertEquals("123.000", t.get("balance").getAsString());
        assertEquals("1001", t.get("user").getAsString());
    }

    /** A server message, a broken answer (internal error), then too little balance (200), whose OK goes home. */
    @Test
    public void payRefusalsShowTheirMessages() throws Exception {
        toSummary(activity);
        // The form accepted 2.5 earlier, so lowering max-amount to 2 only now makes the server
        // refuse with its own message.
        service("101").addProperty("max-amount", "2");
        activity.findViewById(R.id.ll_pay).performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Maximum amount is 2", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        service("101").addProperty("max-amount", "50");
        // A balance that is not a number breaks the server's answer, and the app reports it as an
        // internal error.
        backend().findUser("1001").addProperty("balance", "not a number");
        activity.findViewById(R.id.ll_pay).performClick();
        waitUntil(() -> string(R.string.internal_server_error).equals(dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // With 1.000 left, paying 2.5 is refused for lack of balance. No transaction is recorded,
        // and the dialog's OK returns home.
        backend().findUser("1001").addProperty("balance", "1.000");
        activity.findViewById(R.id.ll_pay).performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals(string(R.string.no_enough_money), dialogMessage());
        assertEquals(0, backend().data.getAsJsonArray("transactions").size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        goesTo(R.id.homeServiceFragment);
    }

    @Test
    public void onlineServicePaysThroughPayOnline() throws Exception {
        openService(activity, "Bills", "Online bill");
        // This service's form takes a CPR number. The recorded transaction shows it was paid in
        // online mode.
        type(R.id.etPaymentTypeCPR, "880101234");
        type(R.id.etAmount, "4");
        activity.findViewById(R.id.tv_next).performClick();
        goesTo(R.id.paymentSummaryFragment);
        pay();
        assertEquals("online", lastTransaction().get("payment-mode").getAsString());
    }

    // ---- thank-you -----------------------------------------------------------------------------------------------

    @Test
    public void thankYouShowsReceiptSendsItBySmsAndEmailAndGoesHome() throws Exception {
        toSummary(activity);
        pay();
        // The receipt dialog fills only after payment, so its text is awaited before it is
        // compared with the transaction's time and id.
        waitUntil(() -> receipt() != null);
        JsonObject t = lastTransaction();
        String shown = receipt();
        assertTrue(shown, shown.contains("Terminal: 1001\nDate: " + t.get("time").getAsString()
                + "\nTransaction ID: " + t.get("id").getAsString() + "\nService: Mobile top-up\nAccount: 36123456\n"));
        assertTrue(shown, shown.contains("Amount: 2.500 BHD\n"));
        assertTrue(shown, shown.contains("Your line is topped up within minutes."));
        // The email field is already filled with the user's address.
        assertEquals("owner@alnoor.test", text(activity, R.id.etEmail));
        // Dismissing the receipt lets the later getLatestDialog calls find the phone dialog
        // instead.
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.btn_send_sms).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("3699988");
        phone.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Invalid mobile number", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        activity.findViewById(R.id.btn_send_sms).performClick();
        phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("36999888");
        phone.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> ("Receipt sent to +97336999888").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("97336999888", lastTransaction().getAsJsonArray("receipts-sent").get(0).getAsString());

        // Clicking the field opens the email panel. One bad address in the comma-separated list
        // refuses the whole send with email_empty. Two valid addresses both go out, leaving two
        // entries in the user's emails array.
        activity.findViewById(R.id.etEmail).performClick();
        assertTrue(visible(R.id.emailPanel));
        type(R.id.etEmail, "owner@alnoor.test, not-an-address");
        activity.findViewById(R.id.btnSendCopy).performClick();
        assertEquals(string(R.string.email_empty), ShadowToast.getTextOfLatestToast());
        type(R.id.etEmail, "owner@alnoor.test, desk@alnoor.test");
        activity.findViewById(R.id.btnSendCopy).performClick();
        waitUntil(() -> "Email send Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend().findUser("1001").getAsJsonArray("emails").size());

        // Next returns home, where the balance shows the value left after payment.
        activity.findViewById(R.id.tv_next).performClick();
        goesTo(R.id.homeServiceFragment);
        waitUntil(() -> text(activity, R.id.tv_balance).equals("123.000"));
    }

    @Test
    public void voucherReceiptsCarryThePinOrTheUserAndPassword() throws Exception {
        openService(activity, "Vouchers", "Internet voucher");
        tapRow(activity, R.id.recyclerView_payments, "3.800 (10 USD)");
        goesTo(R.id.paymentSummaryFragment);
        pay();
        waitUntil(() -> receipt() != null);
        String pin = lastTransaction().getAsJsonObject("data").get("pin-code").getAsString();
        String shown = receipt();
        // The receipt shows the amount in USD and the PIN that the backend generated, then the
        // service's instructions. The balance falls to 121.700.
        assertTrue(shown, shown.contains("Amount: 10.000 USD\nPIN: " + pin + "\n"));
        assertTrue(shown, shown.contains("Dial *141* followed by the PIN to recharge.\nValid for 60 days"));
        assertEquals("121.700", backend().findUser("1001").get("balance").getAsString());

        activity.findViewById(R.id.tv_next).performClick();
        goesTo(R.id.homeServiceFragment);
        waitUntil(() -> count(activity, R.id.rv_services) == 4);
        openService(activity, "Vouchers", "Game account");
        tapRow(activity, R.id.recyclerView_payments, "3.800 (10 USD)");
        goesTo(R.id.paymentSummaryFragment);
        pay();
        // Waiting for "User: " rather than for any receipt text ties the check to this second
        // payment's receipt.
        waitUntil(() -> receipt() != null && receipt().contains("User: "));
        // For this service, pin-code holds the user and the password joined by a slash, and the
        // receipt prints them as two lines.
        String[] login = lastTransaction().getAsJsonObject("data").get("pin-code").getAsString().split("/");
        assertTrue(receipt(), receipt().contains("User: " + login[0] + "\nPassword: " + login[1] + "\n"));
    }

    /** Of a service's icons in several sizes the largest is shown. */
    @Test
    public void serviceIconIsTheLargestSize() {
        // Parsed straight from JSON with Gson. Of the four sizes, the getter returns the 256x256
        // entry.
        Service service = new Gson().fromJson("{\"icons\": {\"32x32\": \"s.png\", \"64x64\": \"m.png\","
                + " \"128x128\": \"l.png\", \"256x256\": \"xl.png\"}}", Service.class);
        assertEquals("xl.png", service.getIcons());
    }

    // ---- unknown service, checkout target, failed e-mail ---------------------------------------------------------

    /** A service id that no loaded service has goes back; a multiple-of limit alone still wants an amount. */
    @Test
    public void numberFormLeavesAnUnknownServiceAndWantsAnAmountUnderAMultipleOfLimit() throws Exception {
        tapRow(activity, R.id.rv_services, "Telecom");
        goesTo(R.id.serviceGroupFragment);
        // This id matches no loaded service, so the number form goes back to the group screen.
        Bundle unknown = new Bundle();
        unknown.putString("serviceId", "999");
        nav(activity).navigate(R.id.numberPaymentFragment, unknown);
        goesTo(R.id.serviceGroupFragment);
        // Letting the main looper run 100 ms more shows the app stays on the group screen and does
        // not move on elsewhere.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(R.id.serviceGroupFragment, destination(activity));

        // Only the multiple-of limit is left. The wait checks that the app's list has reloaded
        // without a min amount before the form opens.
        service("101").remove("min-amount");
        service("101").remove("max-amount");
        nav(activity).popBackStack();
        goesTo(R.id.homeServiceFragment);
        waitUntil(() -> count(activity, R.id.rv_services) == 4
                && SadadApplication.Companion.getMServiceList().get(0).getMinAmount() == null);
        openService(activity, "Telecom", "Mobile top-up");
        View next = activity.findViewById(R.id.tv_next);
        type(R.id.etPaymentTypeMSISDN, "36123456");
        // With no amount, next stays off. 0.7 is still refused as no multiple of 0.5, while 2.5 is
        // accepted.
        assertFalse(next.isEnabled());
        type(R.id.etAmount, "0.7");
        assertFalse(next.isEnabled());
        type(R.id.etAmount, "2.5");
        assertTrue(next.isEnabled());
    }

    /** The summary gets the checkout with the payment target; a refused parameter hides the progress. */
    @Test
    public void summaryGetsThePaymentTargetAndARefusedParameterHidesTheProgress() throws Exception {
        toSummary(activity);
        // The checkout reaches the summary as a JSON string in its navigation arguments, which is
        // parsed here into CheckoutItem.
        CheckoutItem checkout = new Gson().fromJson(PaymentSummaryFragmentArgs.fromBundle(
                screen(activity).requireArguments()).getCheckoutItems(), CheckoutItem.class);
        assertEquals("36123456", checkout.getServices().getTarget().getMsisdn());

        service("101").addProperty("max-amount", "2");
        activity.findViewById(R.id.ll_pay).performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Maximum amount is 2", dialogMessage());
        // Once the refusal is shown, no progress dialog may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
    }

    /** Sending the receipt by e-mail fails: the user is told so, not that it went. */
    @Test
    public void thankYouSaysWhenTheEmailIsNotSent() throws Exception {
        toSummary(activity);
        pay();
        waitUntil(() -> receipt() != null);
        assertEquals("owner@alnoor.test", text(activity, R.id.etEmail));
        ShadowDialog.getLatestDialog().dismiss();
        // Closing the session in the backend makes the email request fail. The server's "Session
        // expired" is shown and no success toast appears.
        backend().closeSession(SadadSettings.Companion.getSessionId());
        activity.findViewById(R.id.btnSendCopy).performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Session expired", dialogMessage());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
