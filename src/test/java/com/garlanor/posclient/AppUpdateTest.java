/*
 * Tests the update path that starts when login reports app version 35. loginWithUpdateOffered logs
 * in, captures the DownloadService start intent, checks the derived URL and file path, and points
 * the path at device storage. signatures then sets what the package manager reports for the
 * downloaded file and for the installed app. Each test drives the service's creation itself and
 * watches the downloaded file and the persisted ready-for-update flag. setUp clears that flag and
 * deletes the file, because both outlive a single test.
 */
package com.garlanor.posclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanor.posclient.service.DownloadService;
import com.garlanor.posclient.ui.activity.HomeActivity;
import com.garlanor.posclient.ui.activity.MainActivity;
import com.garlanor.posclient.utils.Constant;
import com.garlanor.posclient.utils.SadadSettings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A newer version named at login is downloaded by DownloadService and offered for install. */
public class AppUpdateTest extends ScreenTestBase {
    /**
     * The expected bytes of the downloaded file; the comparisons below hold only if the backend
     * serves exactly this text at the update URL.
     */
    private static final String UPDATE = "stand-in update package, not a real APK";
    private Application app;
    private File apk;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The flag is a persisted setting; if it stayed true from an earlier test, the waits on it
        // would pass at once.
        SadadSettings.Companion.setReadyForUpdate(false);
        // The file name carries the offered version 35, matching the APK_PATH asserted at login.
        // Deleting it makes the length waits start from an absent file.
        apk = new File(Environment.getExternalStorageDirectory(), "SADAD-Merchant35.apk");
        apk.delete();
    }

    /** Logs in on the login screen while the backend offers version 35, and answers the DownloadService start. */
    private Intent loginWithUpdateOffered() throws Exception {
        // Raises the backend's offered version to 35, which makes login start the download.
        backend().data.getAsJsonObject("app-update").addProperty("version", 35);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("logout", "logout")).setup().get();
        login(main, "1001", "Pass1234");
        // A one-element array lets the lambda store the intent it polls for, since a lambda can
        // only capture effectively final locals.
        Intent[] service = new Intent[1];
        waitUntil(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(DownloadService.class.getName(), service[0].getComponent().getClassName());
        // Both values are derived at login: the URL from the backend's base URL, and the path from
        // the offered version.
        assertEquals(backend().baseUrl() + "files/SADAD-Merchant-update.apk", Constant.INSTANCE.getUPDATE_URL());
        assertEquals("/sdcard/SADAD-Merchant35.apk", Constant.INSTANCE.getAPK_PATH());
        // the host has no /sdcard: the device's external storage stands in for it
        Constant.INSTANCE.setAPK_PATH(apk.getPath());
        return service[0];
    }

    /** The package parser's answer for the downloaded file (it is no real APK) and the installed app's signature. */
    private void signatures(String downloaded, String installed) {
        // Registers the package parser's answer for the downloaded file's path, together with the
        // installed package's signature, which the service compares.
        PackageInfo archive = new PackageInfo();
        archive.signatures = new Signature[]{new Signature(downloaded)};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(installed)};
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        Intent service = loginWithUpdateOffered();
        signatures("0a0b0c", "0a0b0c");
        // Only onCreate is driven here; the test then waits for the download's outcome.
        Robolectric.buildService(DownloadService.class, service).create();
        waitUntil(() -> SadadSettings.Companion.isReadyForUpdate());
        // The file must hold exactly the UTF-8 bytes of UPDATE.
        assertArrayEquals(UPDATE.getBytes(StandardCharsets.UTF_8), Files.readAllBytes(apk.toPath()));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView groups = home.findViewById(R.id.rv_services);
        waitUntil(() -> groups.getAdapter() != null && groups.findViewHolderForAdapterPosition(0) != null);
        // The first row of the services list is tapped while the flag is set, and the tap must
        // start the install view.
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is handed over as a content URI under the app's own provider authority, not as
        // a file path.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.garlanor.posclient.provider", install.getData().getAuthority());
        // Offering the install clears the flag.
        assertFalse(SadadSettings.Companion.isReadyForUpdate());
    }

    @Test
    public void downloadSignedByAnotherKeyIsNotOffered() throws Exception {
        Intent service = loginWithUpdateOffered();
        // The downloaded file's signature differs from the installed one, so the download must not
        // be offered.
        signatures("0d0e0f", "0a0b0c");
        Robolectric.buildService(DownloadService.class, service).create();
        // the file is written and checked in one answer
        waitUntil(() -> apk.length() == UPDATE.length());
        // Because writing and checking happen in one answer, the full file length means the check
        // has already run and left the flag unset.
        assertFalse(SadadSettings.Companion.isReadyForUpdate());
    }

    /** A later download that the server refuses leaves no broken file offered for install. */
    @Test
    public void refusedLaterDownloadIsNotOffered() throws Exception {
        Intent service = loginWithUpdateOffered();
        signatures("0a0b0c", "0a0b0c");
        Robolectric.buildService(DownloadService.class, service).create();
        waitUntil(() -> SadadSettings.Companion.isReadyForUpdate());
        // Points the next download at a path the backend refuses, after a first download succeeded
        // and set the flag.
        Constant.INSTANCE.setUPDATE_URL(backend().baseUrl() + "files/missing.apk");
        Robolectric.buildService(DownloadService.class, service).create();
        // The refused download leaves the file empty; once that is seen, the flag must be cleared
        // as well.
        waitUntil(() -> apk.length() == 0);
        assertFalse(SadadSettings.Companion.isReadyForUpdate());
    }
}
