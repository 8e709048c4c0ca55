/*
 * Robolectric tests of MainActivity's start: the splash waits one second, then logs in by itself
 * from the stored login or a credential file, or shows the login screen; a successful login starts
 * HomeActivity and finishes MainActivity. Credential files are written with RC4.encrypt, keyed by
 * the device id set in the @Before method. Tests change the stub backend through backend(),
 * replacing routes of users/login and users/mpos-login and putting the saved routes back in
 * finally blocks. Other tests cover refusal dialogs, missing network, rotation and back press
 * during start, queued AsyncTask registration, custom views and the device id derived when phone
 * ids can't be read.
 */
package com.garlanor.posclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.garlanor.posclient.ui.activity.HomeActivity;
import com.garlanor.posclient.ui.activity.MainActivity;
import com.garlanor.posclient.ui.component.BottomCropImage;
import com.garlanor.posclient.ui.component.CustomButton;
import com.garlanor.posclient.ui.component.CustomEditText;
import com.garlanor.posclient.ui.dialogues.ProgressDialog;
import com.garlanor.posclient.utils.Constant;
import com.garlanor.posclient.utils.DeviceIdUtil;
import com.garlanor.posclient.utils.RC4;
import com.garlanor.posclient.utils.SadadSettings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

/** The start (splash), the login screen and the automatic login. */
public class StartTest extends ScreenTestBase {
    /**
     * The test application, set before every test and used for string resources and system
     * services.
     */
    private Application app;

    /**
     * Grants the storage and phone-state permissions before any activity starts, and stores the
     * device id so the app and writeCredentialFile use the same key.
     */
    @Before
    public void grantSplashPermissions() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SadadSettings.Companion.setDeviceId(DeviceIdUtil.findDeviceID(app));
    }

    /** Launches MainActivity, checks that the splash shows and lets its 1 s timer fire. */
    private static MainActivity start() {
        // setup() runs create, start and resume, so the navigation graph already shows its start
        // destination, the splash.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.splashFragment, destination(activity));
        // Advancing the paused main looper by 1100 ms, just over the splash's one second, lets its
        // timer fire.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static MainActivity loginScreen() {
        MainActivity activity = start();
        waitUntil(() -> destination(activity) == R.id.loginFragment2);
        return activity;
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so it is kept in a one-element array
     * the lambda can assign, and the first intent found is returned.
     */
    private static Intent waitForStartedActivity(MainActivity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Writes an RC4 credential file the way the app's SadadSettings reads it (key: the device id repeated). */
    private static void writeCredentialFile(String path, String json) throws IOException {
        // The key repeats the device id up to the JSON's length: an id "abc" and a 7-character
        // JSON give the key "abcabca".
        String deviceId = SadadSettings.Companion.getDeviceId();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < json.length(); i++) key.append(deviceId.charAt(i % deviceId.length()));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The encrypted bytes are the whole file, written to the path the app reads at start.
            out.write(RC4.INSTANCE.encrypt(json, key.toString().getBytes()));
        }
    }

    @Test
    public void loginOpensHomeAndStoresTheSession() {
        MainActivity activity = loginScreen();
        // Nothing is started before login, so the intent checked below comes from the login
        // itself.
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
        // Each case holds the user name, the password, the expected dialog message and the
        // expected visibility of the warning text.
        Object[][] cases = {{"1001", "", app.getString(R.string.empty_login_details), View.INVISIBLE},
                {"1003", "Pass0000", app.getString(R.string.create_new_password), View.INVISIBLE},
                {"1001", "wrong", "Wrong user name or password", View.VISIBLE}};
        for (Object[] c : cases) {
            login(activity, (String) c[0], (String) c[1]);
            waitUntil(() -> dialogMessage() != null);
            assertEquals(c[2], dialogMessage());
            assertEquals(c[3], activity.findViewById(R.id.tvWarningMessage).getVisibility());
            // The dialog is dismissed and the looper idled because dialogMessage() returns null
            // only while no dialog is showing; otherwise the next case's wait would read the
            // previous message.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            ShadowLooper.idleMainLooper();
        }
        // None of the refusals may open another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedLoginLogsInByItself() throws Exception {
        // signIn and activateDevice together leave a stored login the splash can use without any
        // input.
        signIn("1001");
        SadadSettings.Companion.activateDevice("1001", "Pass1234");
        MainActivity activity = start();
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity(activity).getComponent().getClassName());
        assertEquals("125.500", balance(SadadSettings.Companion.getSessionId()).getBalance());
    }

    @Test
    public void storedLoginWithChangedPasswordGoesToLoginScreen() throws Exception {
        signIn("1001");
        // The stored password no longer matches the backend's, so the automatic login fails and
        // the login screen is shown instead of HomeActivity.
        SadadSettings.Companion.setPassword("an old password");
        MainActivity activity = start();
        waitUntil(() -> destination(activity) == R.id.loginFragment2);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void credentialFileOfNewVersionLogsIn() throws Exception {
        // The new file format holds only login and password; its user 1002 belongs to the merchant
        // checked below.
        writeCredentialFile(Constant.INSTANCE.getNEW_ENCRYPTED_FILE_PATH(), "{\"login\":\"1002\",\"password\":\"Pass5678\"}");
        MainActivity activity = start();
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity(activity).getComponent().getClassName());
        assertEquals("1002", SadadSettings.Companion.getUserName());
        assertEquals("Gulf Mart", SadadSettings.Companion.getMerchant());
    }

    @Test
    public void oldVersionCredentialFileLogsInThroughMposLogin() throws Exception {
        // The old format carries terminalId, login and password; the app exchanges them through
        // users/mpos-login for the user's own login, which is then stored in the settings.
        writeCredentialFile(Constant.INSTANCE.getOLD_ENCRYPTED_FILE_PATH(),
                "{\"terminalId\":5001,\"login\":\"mpos1001\",\"password\":\"mpos-pass\"}");
        MainActivity activity = start();
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity(activity).getComponent().getClassName());
        assertEquals("1001", SadadSettings.Companion.getUserName());
        assertEquals("Pass1234", SadadSettings.Companion.getPassword());
    }

    @Test
    public void unknownOldCredentialsShowServerMessage() throws Exception {
        // Same terminal and login but another password: the backend refuses, and its message is
        // shown as it came.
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
        // The user is blocked on the backend after the login was stored, so only the automatic
        // login meets the refusal.
        backend().findUser("1001").addProperty("blocked", true);
        MainActivity activity = start();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("The account is blocked", dialogMessage());
        // Tapping OK on the message finishes MainActivity without starting HomeActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startWithoutNetworkSaysSoAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the start shows a toast and finishes before any login is tried.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start();
        assertEquals(app.getString(R.string.internet_not_connect), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** Whether a progress dialog is on screen. */
    private static boolean progressShowing() {
        // Scans every dialog shown so far for the app's ProgressDialog that is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    /** Starts the app and waits for the login screen, with no spinner left and no other screen opened. */
    private static void startEndsOnLoginScreen() {
        // Each call launches a fresh MainActivity, so each start reads the files and settings
        // present at that moment.
        MainActivity activity = start();
        waitUntil(() -> destination(activity) == R.id.loginFragment2);
        assertFalse(progressShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Starts the app and checks that it says the service is unavailable, with no spinner left. */
    private static void startSaysServiceUnavailable(String why) {
        // The why text is the assertion message, naming the case that failed; the dialog is
        // dismissed so the next start's wait finds a new one.
        start();
        waitUntil(() -> dialogMessage() != null);
        assertEquals(why, RuntimeEnvironment.getApplication().getString(R.string.service_unavailable), dialogMessage());
        assertFalse(why, progressShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    @Test
    public void loginRefusedWithAnotherCodeShowsServerMessage() throws Exception {
        // The real route is saved first and put back in finally, whether or not the assertions
        // pass.
        BackendStub.Route login = backend().routeOf("users/login");
        // Error code 103 is not one of the refusals with their own text, so the server's message
        // must be shown, with no spinner left.
        backend().route("users/login", request -> BackendStub.error(103, "Device activation required"));
        try {
            MainActivity activity = loginScreen();
            login(activity, "1001", "Pass1234");
            waitUntil(() -> dialogMessage() != null);
            assertEquals("Device activation required", dialogMessage());
            assertFalse(progressShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            backend().route("users/login", login);
        }
    }

    /** The old credential file's mPOS login, and the login after it, answered with no body or an HTTP error. */
    @Test
    public void mposLoginWithoutAnswerSaysServiceUnavailable() throws Exception {
        // The old file stays on disk, so each of the three starts below runs the mpos-login path
        // again.
        writeCredentialFile(Constant.INSTANCE.getOLD_ENCRYPTED_FILE_PATH(),
                "{\"terminalId\":5001,\"login\":\"mpos1001\",\"password\":\"mpos-pass\"}");
        BackendStub.Route mpos = backend().routeOf("users/mpos-login");
        BackendStub.Route login = backend().routeOf("users/login");
        try {
            // A route answering null gives a response with no body; setting the route to null
            // makes the stub answer 404.
            backend().route("users/mpos-login", request -> null);
            startSaysServiceUnavailable("mpos-login without a body");
            backend().route("users/mpos-login", null);
            startSaysServiceUnavailable("mpos-login answering 404");
            // With mpos-login working again, the failure moves to the users/login call that
            // follows it.
            backend().route("users/mpos-login", mpos);
            backend().route("users/login", request -> null);
            startSaysServiceUnavailable("login after mpos-login without a body");
        } finally {
            backend().route("users/mpos-login", mpos);
            backend().route("users/login", login);
        }
    }

    /** A new or old credential file that can't be read, or a stored login without its file: the login screen. */
    @Test
    public void unreadableCredentialsLeadToLoginScreen() throws Exception {
        // The new file lacks its password; it is deleted afterwards so the next start reads only
        // the old file.
        writeCredentialFile(Constant.INSTANCE.getNEW_ENCRYPTED_FILE_PATH(), "{\"login\":\"1002\"}");
        startEndsOnLoginScreen();
        new File(Constant.INSTANCE.getNEW_ENCRYPTED_FILE_PATH()).delete();

        // The old file lacks its terminalId.
        writeCredentialFile(Constant.INSTANCE.getOLD_ENCRYPTED_FILE_PATH(), "{\"login\":\"mpos1001\",\"password\":\"mpos-pass\"}");
        startEndsOnLoginScreen();
        new File(Constant.INSTANCE.getOLD_ENCRYPTED_FILE_PATH()).delete();

        // After signIn alone the stored login has no credential file beside it, and the start must
        // still end on the login screen.
        signIn("1001");
        startEndsOnLoginScreen();
    }

    /** A rotation recreates MainActivity: the screen shown stays, the start does not run again. */
    @Test
    public void recreatedStartKeepsItsScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        waitUntil(() -> destination(controller.get()) == R.id.loginFragment2);
        // recreate() rebuilds the activity as a rotation does; the check comes right after, with
        // no looper idling, so the login screen must survive without the splash running again.
        controller.recreate();
        assertEquals(R.id.loginFragment2, destination(controller.get()));
    }

    @Test
    public void backOnSplashWithinItsFirstSecondClosesCleanly() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Back is pressed before the splash's one-second timer fires.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // The timer time passes only after the activity is destroyed, and firing then must not
        // start any activity.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /** The screen is rotated while the registration task of a login runs: the task still ends cleanly. */
    @Test
    public void registrationEndingAfterRotationEndsCleanly() {
        // Queued AsyncTask runnables are collected instead of run, so the test chooses when the
        // registration runs; reset() in finally puts back the default executor.
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        try {
            // the login screen
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            waitUntil(() -> destination(controller.get()) == R.id.loginFragment2);
            login(controller.get(), "1001", "Pass1234");
            rotateAndRunRegistration(controller, tasks);
            // the splash's automatic login with what that login stored
            ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            rotateAndRunRegistration(again, tasks);
        } finally {
            ShadowPausedAsyncTask.reset();
        }
    }

    /**
     * Waits until a registration task is queued, recreates the activity, then runs that task, so
     * the task ends after the activity it started from is gone; the settings and the backend
     * session must still be those of 1001.
     */
    private static void rotateAndRunRegistration(ActivityController<MainActivity> controller, List<Runnable> tasks) {
        waitUntil(() -> !tasks.isEmpty());
        controller.recreate();
        tasks.remove(0).run();
        ShadowLooper.idleMainLooper();
        assertEquals("1001", SadadSettings.Companion.getUserName());
        assertEquals("125.500", balance(SadadSettings.Companion.getSessionId()).getBalance());
    }

    /** Inflated from a layout (two-argument constructor), the button and the edit field keep the theme's style. */
    @Test
    public void customButtonAndEditTextKeepTheThemeStyle() {
        // An empty attribute set on a themed context calls the two-argument constructors as layout
        // inflation does; the AppCompat widgets built the same way give the theme's values to
        // compare with.
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        CustomButton button = new CustomButton(context, attrs);
        AppCompatButton themeButton = new AppCompatButton(context, attrs);
        assertNotNull(button.getBackground());
        assertEquals(themeButton.getMinHeight(), button.getMinHeight());
        assertEquals(themeButton.getPaddingLeft(), button.getPaddingLeft());
        CustomEditText edit = new CustomEditText(context, attrs);
        AppCompatEditText themeEdit = new AppCompatEditText(context, attrs);
        assertNotNull(edit.getBackground());
        assertEquals(themeEdit.getPaddingLeft(), edit.getPaddingLeft());
    }

    @Test
    public void bottomCropImageLaysOutBeforeItHasAnImage() {
        // The first layout runs with no drawable set; the test passes when neither layout call
        // throws.
        BottomCropImage image = new BottomCropImage(app);
        image.layout(0, 0, 100, 50);
        image.setImageDrawable(new BitmapDrawable(app.getResources(), Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        image.layout(0, 0, 100, 50);
    }

    /** A device whose wifi gives no address and whose phone ids the app may not read still logs in. */
    @Test
    public void loginWithoutReadablePhoneIdsDerivesTheDeviceId() {
        // Phone-state reads are denied, the wifi MAC address is empty and the stored device id is
        // cleared, so the app has to derive the id itself.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        WifiInfo noAddress = ShadowWifiInfo.newInstance();
        shadowOf(noAddress).setMacAddress("");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(noAddress);
        SadadSettings.Companion.setDeviceId("");
        // The logout extra is set on the launch intent; the test types the credentials right after
        // setup without idling past the splash timer.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("logout", "logout")).setup().get();
        login(activity, "1001", "Pass1234");
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity(activity).getComponent().getClassName());
        // The derived device id must be 36 characters long.
        assertEquals(36, SadadSettings.Companion.getDeviceId().length());
    }
}
