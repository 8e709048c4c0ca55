/*
 * Robolectric tests that drive HomeActivity from the drawer into the account screens, checking
 * what the screens show and the backend state reached through backend(). Each test opens home for
 * a user, moves on with open, acts through views and polls with waitUntil for the asynchronous
 * answer. Dialog messages are read with nextDialogMessage, which relies on setUp clearing the
 * recorded dialogs and clears them again after each read. loginCode asks the REST API directly
 * which password the backend accepts.
 */
package com.garlanor.posclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanor.posclient.dto.request.LoginUserJsonRequest;
import com.garlanor.posclient.network.RestClient;
import com.garlanor.posclient.ui.activity.HomeActivity;
import com.garlanor.posclient.utils.Constant;
import com.garlanor.posclient.utils.DeviceIdUtil;
import com.garlanor.posclient.utils.SadadSettings;
import com.google.gson.JsonNull;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Change password, info (about, FAQ, contact) and notifications, opened from the drawer. */
public class AccountTest extends ScreenTestBase {
    /**
     * Source of the expected strings and of the permission grants on its shadow.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Forgets dialogs recorded by earlier tests, so nextDialogMessage waits for one this test
        // shows and the final null check in the password test can hold.
        ShadowAlertDialog.reset();
    }

    /** Picks the drawer item and waits for its screen. */
    private static void open(HomeActivity activity, int item, int destination) {
        fromDrawer(activity, item);
        // Polls the current destination rather than checking it once, as the screen may arrive
        // after the drawer click returns.
        waitUntil(() -> destination(activity) == destination);
    }

    /**
     * Replaces all three fields each time; the rules test reads the warning right after this with
     * no click, so the screen checks them as the text changes.
     */
    private static void fill(HomeActivity activity, String current, String newPassword, String repeat) {
        ((EditText) activity.findViewById(R.id.etCurrentPassword)).setText(current);
        ((EditText) activity.findViewById(R.id.etNewPassword)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.etRepeatPassword)).setText(repeat);
    }

    /** The message of the dialog that the next answer shows. */
    private static String nextDialogMessage() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        // Dismissing and resetting after the read makes the next call wait for a fresh dialog
        // instead of returning this one again.
        dialog.dismiss();
        ShadowAlertDialog.reset();
        return message;
    }

    private static int loginCode(String userName, String password) throws Exception {
        // Goes to the backend without the UI and returns only the error code; the change-password
        // test reads 0 as accepted and 101 as refused.
        return RestClient.getApiService().getLoginUser(API,
                new LoginUserJsonRequest(userName, "02:00:00:00:00:00", password, null).getBody())
                .execute().body().getErrorCode();
    }

    @Test
    public void changePasswordChangesItOnBackendAndInCredentialFile() throws Exception {
        // The device id is set and the device activated with the current password before the
        // change, so the credential file can be checked for the new one afterwards.
        SadadSettings.Companion.setDeviceId(DeviceIdUtil.findDeviceID(app));
        HomeActivity activity = openHome("1001");
        SadadSettings.Companion.activateDevice("1001", "Pass1234");
        open(activity, R.id.change_password, R.id.changePasswordFragment);
        fill(activity, "Pass1234", "Newpass99", "Newpass99");
        // All rules hold for these values, so Next is enabled before the click.
        assertTrue(activity.findViewById(R.id.tv_next).isEnabled());

        activity.findViewById(R.id.tv_next).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.password_change_success), ShadowToast.getTextOfLatestToast());
        // The old password is now refused and the new one accepted.
        assertEquals(101, loginCode("1001", "Pass1234"));
        assertEquals(0, loginCode("1001", "Newpass99"));
        assertEquals("Newpass99", SadadSettings.Companion.getPasswordFromFile(Constant.INSTANCE.getNEW_ENCRYPTED_FILE_PATH()));
        assertEquals("1001", SadadSettings.Companion.getLoginFromFile(Constant.INSTANCE.getNEW_ENCRYPTED_FILE_PATH()));
        // After the change the stored user name and password read back empty, while the credential
        // file keeps the login and the new password.
        assertEquals("", SadadSettings.Companion.getUserName());
        assertEquals("", SadadSettings.Companion.getPassword());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void passwordRulesWarnInTheirOrderAndGateNext() throws Exception {
        HomeActivity activity = openHome("1002");
        open(activity, R.id.change_password, R.id.changePasswordFragment);
        // current, new, repeat, expected warning (null: none): each row breaks every rule after the one it shows
        Object[][] cases = {
                {"", "short", "x", R.string.current_password_missing},
                {"abc", "short", "x", R.string.weak_password},
                {"abc", "newpass99", "newpass99", R.string.weak_password},
                {"abc", "Newpass99", "x", R.string.passwords_dont_match},
                {"abc", "Newpass99", "Newpass99", R.string.current_password_incomplete},
                {"pass5678", "Newpass99", "Newpass99", R.string.current_password_incomplete},
                {"Pass5678", "Newpass99", "Newpass99", null},
        };
        TextView warning = activity.findViewById(R.id.tvWarningMessage);
        // Rows run in order on one screen; the last two differ only in the case of the current
        // password's first letter, so "pass5678" still warns while "Pass5678" passes every rule.
        for (Object[] c : cases) {
            fill(activity, (String) c[0], (String) c[1], (String) c[2]);
            // Used as the message of each assertion, to name the failing row.
            String row = c[0] + "/" + c[1] + "/" + c[2];
            if (c[3] == null) {
                // A passing row hides the warning as INVISIBLE, not GONE, and enables Next.
                assertEquals(row, View.INVISIBLE, warning.getVisibility());
                assertTrue(row, activity.findViewById(R.id.tv_next).isEnabled());
            } else {
                assertEquals(row, View.VISIBLE, warning.getVisibility());
                assertEquals(row, app.getString((Integer) c[3]), warning.getText().toString());
                assertFalse(row, activity.findViewById(R.id.tv_next).isEnabled());
            }
        }
    }

    @Test
    public void changePasswordErrorCodesShowTheirMessages() throws Exception {
        HomeActivity activity = openHome("1001");
        open(activity, R.id.change_password, R.id.changePasswordFragment);
        // 1 (wrong current password): the server's message, and the password stays
        fill(activity, "Wrong1234", "Newpass99", "Newpass99");
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals("The current password is wrong", nextDialogMessage());
        // The refused change left the backend password as it was.
        assertEquals("Pass1234", backend().findUser("1001").get("password").getAsString());
        // 500 (the backend fails on a broken record): the app's own text
        backend().findUser("1001").add("password", JsonNull.INSTANCE);
        // The current password is right this time, so only the broken record makes the request
        // fail.
        fill(activity, "Pass1234", "Newpass99", "Newpass99");
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals(app.getString(R.string.internal_server_error), nextDialogMessage());
        // any other code (105, session gone): the server's message
        backend().reset();
        // No new fill: the fields still hold the previous values, so only the reset backend
        // changes the answer.
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals("Session expired", nextDialogMessage());
        // The reset restored the record, and the failed request left it untouched.
        assertEquals("Pass1234", backend().findUser("1001").get("password").getAsString());
    }

    @Test
    public void infoShowsVersionAndOpensAboutAndFaqInsideTheApp() throws Exception {
        HomeActivity activity = openHome("1001");
        open(activity, R.id.info, R.id.infoFragment);
        assertTrue(text(activity, R.id.tvAppInfo).startsWith("Version 4.0.8(34)\nrelease(34) "));

        activity.findViewById(R.id.rl_about_us).performClick();
        waitUntil(() -> destination(activity) == R.id.infoWebViewFragment);
        assertEquals(app.getString(R.string.about_us), text(activity, R.id.tv_title));
        // The shadow records the last URL the in-app WebView loaded.
        assertEquals(Constant.INSTANCE.getAbout_url(), shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        // Back to the info screen before the FAQ item is tapped.
        nav(activity).popBackStack();
        waitUntil(() -> destination(activity) == R.id.infoFragment);
        activity.findViewById(R.id.rl_faq).performClick();
        waitUntil(() -> destination(activity) == R.id.infoWebViewFragment);
        assertEquals(app.getString(R.string.FAQ), text(activity, R.id.tv_title));
        assertEquals(Constant.INSTANCE.getHelp_url(), shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void contactCallAsksPermissionAndWithoutTelephonyShowsDialog() throws Exception {
        HomeActivity activity = openHome("1001");
        open(activity, R.id.info, R.id.infoFragment);
        activity.findViewById(R.id.rl_contact_us).performClick();
        waitUntil(() -> destination(activity) == R.id.contactFragment);
        assertEquals(app.getString(R.string.contact_SADAD), text(activity, R.id.tv_title));

        // denied: a toast, no call
        ShadowActivity.PermissionsRequest request = callAndAnswer(activity, PackageManager.PERMISSION_DENIED);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission denied"));
        // granted: the device has no telephony, so the dialog instead of a call
        callAndAnswer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(app.getString(R.string.call_feature_message), nextDialogMessage());
        // Drains every activity the screen started; none may be a call intent.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }
    }

    /** Taps the call button and answers the permission request it makes. */
    private ShadowActivity.PermissionsRequest callAndAnswer(HomeActivity activity, int answer) {
        activity.findViewById(R.id.btnPhoneCall).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // For a grant, the permission is also granted on the application shadow, so the delivered
        // result and the recorded permission state agree.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(request.requestedPermissions);
        // The result is delivered by hand, since no permission prompt is answered under
        // Robolectric.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        return request;
    }

    @Test
    public void notificationsFromDrawerLoadPageAfterPage() throws Exception {
        HomeActivity activity = openHome("1001");
        open(activity, R.id.notifications, R.id.notificationsFragment);
        RecyclerView list = activity.findViewById(R.id.rvItems);
        // the first page comes on opening; scrolling to the end asks for the next ones (9 items, 4 a page)
        waitUntil(() -> {
            if (list.getAdapter() == null) return false;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 9;
        });
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder of view type 0 is created and bound by hand, so rows can be checked without
        // relying on what the list has laid out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 8);
        // The last item is already read, so its unread icon is hidden.
        assertEquals("Thank you", text(row.itemView, R.id.titleLbl));
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.unreadIcon).getVisibility());
        adapter.bindViewHolder(row, 1);
        assertEquals("Internet vouchers can now be sold.",
                text(row.itemView, R.id.detailsLbl));
        // Item 1 is unread: the icon shows and the title takes the primary color.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.unreadIcon).getVisibility());
        assertEquals(app.getColor(R.color.colorPrimary), ((TextView) row.itemView.findViewById(R.id.titleLbl)).getCurrentTextColor());

        // back from another screen, the new view shows the pages already loaded
        open(activity, R.id.info, R.id.infoFragment);
        nav(activity).popBackStack();
        waitUntil(() -> destination(activity) == R.id.notificationsFragment);
        RecyclerView again = activity.findViewById(R.id.rvItems);
        // It reaches 9 without any scrolling, so the loaded pages outlive the view.
        waitUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 9);
    }

    @Test
    public void notificationsInternalErrorShowsAppText() throws Exception {
        HomeActivity activity = openHome("1001");
        // Without its notifications data the request fails and the app shows its own
        // internal-error text.
        backend().data.remove("notifications");
        open(activity, R.id.notifications, R.id.notificationsFragment);
        assertEquals(app.getString(R.string.internal_server_error), nextDialogMessage());
    }
}
