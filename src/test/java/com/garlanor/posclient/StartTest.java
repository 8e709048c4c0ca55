package com.garlanor.posclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.garlanor.posclient.ui.activity.HomeActivity;
import com.garlanor.posclient.ui.activity.MainActivity;
import com.garlanor.posclient.utils.Constant;
import com.garlanor.posclient.utils.DeviceIdUtil;
import com.garlanor.posclient.utils.RC4;
import com.garlanor.posclient.utils.SadadSettings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Issue 2, jobs 1-3: the start (splash), the login screen and the automatic login. */
public class StartTest extends ScreenTestBase {
    private Application app;

    @Before
    public void grantSplashPermissions() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SadadSettings.Companion.setDeviceId(DeviceIdUtil.findDeviceID(app));
    }

    /** Launches MainActivity, checks that the splash shows and lets its 1 s timer fire. */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.splashFragment, destination(activity));
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static MainActivity loginScreen() {
        MainActivity activity = start();
        waitUntil(() -> destination(activity) == R.id.loginFragment2);
        return activity;
    }

    private static Intent waitForStartedActivity(MainActivity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Writes an RC4 credential file the way the app's SadadSettings reads it (key: the device id repeated). */
    private static void writeCredentialFile(String path, String json) throws IOException {
        String deviceId = SadadSettings.Companion.getDeviceId();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < json.length(); i++) key.append(deviceId.charAt(i % deviceId.length()));
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(RC4.INSTANCE.encrypt(json, key.toString().getBytes()));
        }
    }

    @Test
    public void loginOpensHomeAndStoresTheSession() {
        MainActivity activity = loginScreen();
        assertNull(shadowOf(activity).getNextStartedActivity());
        login(activity, "1001", "Pass1234");
        Intent home = waitForStartedActivity(activity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("Al Noor Stores", SadadSettings.Companion.getMerchant());
        assertEquals("Manama", SadadSettings.Companion.getBranchName());
        assertEquals("1001", SadadSettings.Companion.getUserName());
        // the stored session is the backend's open session of the user
        assertEquals("125.500", balance(SadadSettings.Companion.getSessionId()).getBalance());
    }

    /** Empty field, blocked user, wrong password: each its message; only the wrong password shows the warning. */
    @Test
    public void loginRefusalsShowTheirMessages() {
        MainActivity activity = loginScreen();
        Object[][] cases = {{"1001", "", app.getString(R.string.empty_login_details), View.INVISIBLE},
                {"1003", "Pass0000", app.getString(R.string.create_new_password), View.INVISIBLE},
                {"1001", "wrong", "Wrong user name or password", View.VISIBLE}};
        for (Object[] c : cases) {
            login(activity, (String) c[0], (String) c[1]);
            waitUntil(() -> dialogMessage() != null);
            assertEquals(c[2], dialogMessage());
            assertEquals(c[3], activity.findViewById(R.id.tvWarningMessage).getVisibility());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            ShadowLooper.idleMainLooper();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedLoginLogsInByItself() throws Exception {
        signIn("1001");
        SadadSettings.Companion.activateDevice("1001", "Pass1234");
        MainActivity activity = start();
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity(activity).getComponent().getClassName());
        assertEquals("125.500", balance(SadadSettings.Companion.getSessionId()).getBalance());
    }

    @Test
    public void storedLoginWithChangedPasswordGoesToLoginScreen() throws Exception {
        signIn("1001");
        SadadSettings.Companion.setPassword("an old password");
        MainActivity activity = start();
        waitUntil(() -> destination(activity) == R.id.loginFragment2);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void credentialFileOfNewVersionLogsIn() throws Exception {
        writeCredentialFile(Constant.INSTANCE.getNEW_ENCRYPTED_FILE_PATH(), "{\"login\":\"1002\",\"password\":\"Pass5678\"}");
        MainActivity activity = start();
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity(activity).getComponent().getClassName());
        assertEquals("1002", SadadSettings.Companion.getUserName());
        assertEquals("Gulf Mart", SadadSettings.Companion.getMerchant());
    }

    @Test
    public void oldVersionCredentialFileLogsInThroughMposLogin() throws Exception {
        writeCredentialFile(Constant.INSTANCE.getOLD_ENCRYPTED_FILE_PATH(),
                "{\"terminalId\":5001,\"login\":\"mpos1001\",\"password\":\"mpos-pass\"}");
        MainActivity activity = start();
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity(activity).getComponent().getClassName());
        assertEquals("1001", SadadSettings.Companion.getUserName());
        assertEquals("Pass1234", SadadSettings.Companion.getPassword());
    }

    @Test
    public void unknownOldCredentialsShowServerMessage() throws Exception {
        writeCredentialFile(Constant.INSTANCE.getOLD_ENCRYPTED_FILE_PATH(),
                "{\"terminalId\":5001,\"login\":\"mpos1001\",\"password\":\"other\"}");
        MainActivity activity = start();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Unknown terminal credentials", dialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedLoginOfBlockedAccountShowsMessageAndOkCloses() throws Exception {
        signIn("1001");
        SadadSettings.Companion.activateDevice("1001", "Pass1234");
        backend().findUser("1001").addProperty("blocked", true);
        MainActivity activity = start();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("The account is blocked", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startWithoutNetworkSaysSoAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start();
        assertEquals(app.getString(R.string.internet_not_connect), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** Issue 16: a device whose wifi gives no address and whose phone ids the app may not read still logs in. */
    @Test
    public void loginWithoutReadablePhoneIdsDerivesTheDeviceId() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        WifiInfo noAddress = ShadowWifiInfo.newInstance();
        shadowOf(noAddress).setMacAddress("");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(noAddress);
        SadadSettings.Companion.setDeviceId("");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("logout", "logout")).setup().get();
        login(activity, "1001", "Pass1234");
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity(activity).getComponent().getClassName());
        assertEquals(36, SadadSettings.Companion.getDeviceId().length());
    }
}
