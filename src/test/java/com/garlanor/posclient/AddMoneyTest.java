/*
 * Robolectric tests of the add-money screen, which HomeActivity reaches through the drawer and
 * fills with map markers built from the backend's kiosk list. Each test first signs in as user
 * 1001 and grants fine location. It then re-initialises the process-wide location and map
 * managers, because every test runs with a new Application. The helpers chain together:
 * openAddMoney builds the activity and navigates, map reads the current fragment's map, and
 * waitForMarkers polls frames until markers exist. The tests cover marker content and camera fit,
 * the info window and its map intents, the location-off prompt, a failing kiosk query, and a
 * return from the history screen.
 */
package com.garlanor.posclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.garlanor.posclient.dto.response.TerminalsResponse;
import com.garlanor.posclient.ui.activity.HomeActivity;
import com.garlanor.posclient.ui.dialogues.CustomDialogue;
import com.garlanor.posclient.ui.dialogues.ErrorDialog;
import com.garlanor.posclient.ui.fragment.AddMoneyFragment;
import com.garlanor.posclient.utils.GoogleMapManager;
import com.garlanor.posclient.utils.LocationSettingsManager;
import com.garlanor.posclient.viewmodel.TerminalViewModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The map of kiosks where cash can be added. */
public class AddMoneyTest extends ScreenTestBase {
    /**
     * The current test's Application, kept so the tests can grant permissions and reach the
     * shadowed LocationManager.
     */
    private Application app;

    @Before
    public void signInWithLocation() throws Exception {
        // Stores a session in SadadSettings, so the screen's kiosk request made after the activity
        // is built carries a valid session.
        signIn("1001");
        app = RuntimeEnvironment.getApplication();
        // Every test starts with location allowed; the location-off test only disables the
        // providers and leaves the permission alone.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The app keeps one location client and one map manager per process; this test's application is new.
        LocationSettingsManager.init(app);
        GoogleMapManager.clear();
    }

    private static HomeActivity openAddMoney() {
        // setup() drives the activity through create, start and resume before fromDrawer taps the
        // add-money entry like a user.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        fromDrawer(activity, R.id.add_money);
        return activity;
    }

    private static GoogleMap map(HomeActivity activity) {
        // The cast holds only while the add-money fragment is the current screen, and getMap can
        // still be null before the map is ready, which is why callers check for null.
        return ((AddMoneyFragment) screen(activity)).getMap();
    }

    private static GoogleMap waitForMarkers(HomeActivity activity) {
        // Both conditions are needed because the map arrives asynchronously and the markers come
        // only after the kiosk answer; stopping earlier would give callers an empty marker list.
        waitFrames(() -> map(activity) != null && !map(activity).getMarkers().isEmpty());
        return map(activity);
    }

    @Test
    public void kiosksBecomeMarkersAndTheCameraFitsThem() {
        HomeActivity activity = openAddMoney();
        GoogleMap map = waitForMarkers(activity);
        assertEquals(activity.getString(R.string.add_money), text(activity, R.id.tv_title));
        List<String> markers = new ArrayList<>();
        // Joins each marker as "title / snippet" in map order, so one list comparison checks the
        // names, the addresses and their order.
        for (Marker m : map.getMarkers()) markers.add(m.getTitle() + " / " + m.getSnippet());
        // The inactive kiosk of the data file is not offered.
        assertEquals(Arrays.asList("Seef kiosk / Seef Mall, Manama",
                "City Centre kiosk / Sheikh Khalifa Bin Salman Hwy, Manama", "Muharraq kiosk / Souq, Muharraq"), markers);
        // Marker 0 is the Seef kiosk, so its latitude must equal that kiosk's 26.2329 within 1e-9.
        assertEquals(26.2329, map.getMarkers().get(0).getPosition().latitude, 1e-9);

        // The camera looks at the middle of the kiosks, zoomed out just far enough to hold them all.
        CameraPosition camera = map.getCameraPosition();
        // The target is the midpoint of the kiosks' extreme latitudes: (26.2329 + 26.2572) / 2 =
        // 26.24505.
        assertEquals((26.2329 + 26.2572) / 2, camera.target.latitude, 1e-9);
        // The same is done for longitude: (50.5387 + 50.6119) / 2 = 50.5753.
        assertEquals((50.5387 + 50.6119) / 2, camera.target.longitude, 1e-9);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        float density = activity.getResources().getDisplayMetrics().density;
        // In the map's Mercator scale the world is 256 dp wide at zoom 0 and doubles with each
        // zoom level. The 0.0732° longitude span therefore covers 0.0732 / 360 × 256 ≈ 0.052 dp ×
        // density × 2^zoom pixels; at density 1 and zoom 13 that is about 426 px.
        double spanPixels = (50.6119 - 50.5387) / 360 * 256 * density * Math.pow(2, camera.zoom);
        // The span must fit the screen width, with 1 px allowed for rounding, yet exceed a quarter
        // of it. Since each zoom step doubles the span, this accepts at most two zoom levels of
        // slack.
        assertTrue("zoom " + camera.zoom, spanPixels <= width + 1 && spanPixels > width / 4.0);
        // Location is on and allowed: the my-location layer is shown, and no prompt.
        assertTrue(map.isMyLocationEnabled());
        // The latest dialog must not be the location prompt that locationOffPromptsToSwitchItOn
        // expects.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialogue);
    }

    @Test
    public void kioskInfoWindowShowsItsAddressAndATapAsksForDirections() {
        HomeActivity activity = openAddMoney();
        GoogleMap map = waitForMarkers(activity);
        // Index 0 is the Seef kiosk, following the marker order checked in the first test.
        Marker seef = map.getMarkers().get(0);
        seef.showInfoWindow();
        View window = map.getInfoWindowShown();
        assertEquals("Seef kiosk", text(window, R.id.title));
        assertEquals("Seef Mall, Manama", text(window, R.id.snippet));

        // No fix yet: the kiosk's place alone is opened.
        map.clickInfoWindow();
        // getNextStartedActivity consumes the intent, so the second click below is read on its
        // own.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The geo URI carries the kiosk's coordinates with six decimals: 26.2329 becomes
        // 26.232900.
        assertEquals("geo:26.232900,50.538700", intent.getDataString());

        // With a fix: directions from the user to the kiosk.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.2);
        here.setLongitude(50.5);
        here.setTime(System.currentTimeMillis());
        // The last-known fix is read when the info window is clicked, so setting it after the map
        // is built still changes the second intent.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        map.clickInfoWindow();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // saddr is the fix (26.2, 50.5) and daddr is the kiosk, both in plain decimal form, unlike
        // the six-digit geo form above.
        assertEquals("http://maps.google.com/maps?saddr=26.2,50.5&daddr=26.2329,50.5387", intent.getDataString());
    }

    @Test
    public void locationOffPromptsToSwitchItOn() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both GPS and network providers are switched off before the activity is built, so the
        // screen's first check already sees location off.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        HomeActivity activity = openAddMoney();
        GoogleMap map = waitForMarkers(activity);
        // The three markers still appear: the kiosk list comes from the backend and does not
        // depend on location.
        assertEquals(3, map.getMarkers().size());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CustomDialogue && prompt.isShowing());
        assertEquals(activity.getString(R.string.switch_on_location_kiosks_msg),
                text(prompt.findViewById(R.id.tvMessage)));
        // OK leads to the location settings while location is still off.
        prompt.findViewById(R.id.btnOk).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Pressing OK dismisses the prompt, and the my-location layer stays off because location
        // is still disabled.
        assertFalse(prompt.isShowing());
        assertFalse(map.isMyLocationEnabled());
    }

    @Test
    public void failingKioskQueryShowsServerError() throws Exception {
        // Removing the "terminals" entry makes the backend fail the kiosk query, which the screen
        // reports with the internal-server-error text.
        backend().data.remove("terminals");
        HomeActivity activity = openAddMoney();
        waitFrames(() -> errorShown(activity, activity.getString(R.string.internal_server_error)));
        assertTrue(map(activity).getMarkers().isEmpty());
    }

    /** Back from the history there is one map, and an answer that came while away is shown once. */
    @Test
    public void backFromHistoryKeepsOneMapAndShowsEachAnswerOnce() throws Exception {
        // The kiosk query fails here too, so every answer that the screen shows produces an error
        // dialog that can be counted.
        backend().data.remove("terminals");
        HomeActivity activity;
        AddMoneyFragment addMoney;
        // The backend's answers are held until the user has gone on to the history.
        synchronized (backend()) {
            // The whole block runs while this thread holds the backend's lock, so the map is ready
            // and the history screen is reached before any kiosk answer can be produced.
            activity = openAddMoney();
            waitFrames(() -> screen(activity) instanceof AddMoneyFragment && map(activity) != null);
            // The fragment instance is kept because it stays on the back stack; after the pop it
            // is the same object with a new view.
            addMoney = (AddMoneyFragment) screen(activity);
            fromDrawer(activity, R.id.history);
            waitUntil(() -> destination(activity) == R.id.historyFragment);
        }
        // The view model is scoped to the fragment and lives on while the fragment is on the back
        // stack, so it still receives the answer that arrives while the user is away.
        TerminalViewModel kiosks = ViewModelProviders.of(addMoney).get(TerminalViewModel.class);
        LiveData<TerminalsResponse> whileAway = kiosks.getAvailableTerminals();
        // whileAway gets its value only after the lock above is released.
        waitUntil(() -> whileAway.getValue() != null);

        nav(activity).popBackStack();
        // On return the screen asks again: it waits for a new LiveData, not whileAway, that also
        // holds an answer.
        waitFrames(() -> destination(activity) == R.id.addBalanceFragment && kiosks.getAvailableTerminals() != whileAway
                && kiosks.getAvailableTerminals().getValue() != null);
        // Another 100 ms of looper time lets any second map or duplicated dialog be added before
        // counting.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int maps = 0;
        // The map fragment lives in the add-money fragment's child manager; rebuilding the view on
        // return must leave exactly one there.
        for (Fragment f : addMoney.getChildFragmentManager().getFragments()) if (f instanceof SupportMapFragment) maps++;
        assertEquals(1, maps);
        int errors = 0;
        // Two failing answers exist by now, the one held while away and the one asked for on
        // return. Still, only one error dialog with the server-error text may be in the parent
        // manager.
        for (Fragment f : addMoney.getParentFragmentManager().getFragments()) {
            if (f instanceof ErrorDialog && activity.getString(R.string.internal_server_error).equals(((ErrorDialog) f).getMessage())) errors++;
        }
        assertEquals(1, errors);
    }
}
