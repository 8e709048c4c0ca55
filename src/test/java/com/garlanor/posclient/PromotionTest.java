/*
 * Robolectric tests of the extra cash screen and its daily winners screen, opened from the home
 * drawer header. The @Before method signs in user 1001, and tests change the stub backend's JSON
 * data directly, adding transactions through pay or clearing the promotion draws. openExtraCash
 * starts HomeActivity, and waitForList polls until the RecyclerView has the expected adapter rows
 * and laid-out child views, so row() can read each row's views. The checks cover balance and
 * ticket texts, star bars and badges, the terms web view, the empty winners state, session-expiry
 * error dialogs and the date fallback of Constant.formatDate.
 */
package com.garlanor.posclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanor.posclient.ui.activity.HomeActivity;
import com.garlanor.posclient.utils.Constant;
import com.garlanor.posclient.utils.ReceiptConstants;
import com.garlanor.posclient.utils.SadadSettings;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** Extra cash (stars and tickets of the user's payments) and the daily winners. */
@Config(qualifiers = "h1000dp")
public class PromotionTest extends ScreenTestBase {
    /**
     * Id of the next seeded transaction, counting up from 7000 so every record added by pay gets
     * its own id (7000, 7001, ...).
     */
    private long nextId = 7000;

    /**
     * Runs before every test, so each screen opens as user 1001 and the payments seeded for "1001"
     * count as the signed-in user's.
     */
    @Before
    public void signInFirstUser() throws Exception {
        signIn("1001");
    }

    /** Records a payment as payments/pay does. */
    private void pay(String user, String serviceId, String amount) throws Exception {
        // Builds the same fields a payment record holds, with a fixed time, and appends it
        // straight to the backend's transactions array, so no network call is made.
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(nextId++));
        t.addProperty("time", "2026-12-01 10:00:00");
        t.addProperty("service-id", serviceId);
        t.addProperty("amount", amount);
        t.addProperty("user", user);
        backend().data.getAsJsonArray("transactions").add(t);
    }

    /** Opens extra cash from the drawer header, as the user does. */
    private static HomeActivity openExtraCash() {
        // setup() drives the activity through create, start and resume, so the drawer and its
        // header view exist before the click.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        drawer.getHeaderView(0).findViewById(R.id.extra_cash).performClick();
        return activity;
    }

    private static RecyclerView waitForList(HomeActivity activity, int id, int rows) {
        waitFrames(() -> {
            RecyclerView rv = screen(activity).getView().findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows;
        });
        // The list is looked up again after the wait, from the screen shown at that moment.
        return screen(activity).getView().findViewById(id);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so call
     * this only after waitForList.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void extraCashCountsStarsAndTicketsOfTheUsersPayments() throws Exception {
        // Six payments of 1 for service 101, one of 0.5, one of 12.5 for service 102, and one
        // payment of another user that must not count; the screen is expected to show three rows.
        for (int i = 0; i < 6; i++) pay("1001", "101", "1");
        pay("1001", "101", "0.5");   // below the star amount
        pay("1001", "102", "12.5");
        pay("1002", "102", "20");    // another user's
        HomeActivity activity = openExtraCash();
        RecyclerView rv = waitForList(activity, R.id.recycler_view, 3);
        View screen = screen(activity).getView();
        // 6 telecom stars of 5 make one ticket of 2.000.
        assertEquals("2.000", text(screen, R.id.extra_balance));
        assertEquals("1", text(screen, R.id.tickets_earned));

        // Row 0 is the telecom row: four stars on its bar, a filled star icon and a badge of 1.
        View telecom = row(rv, 0);
        assertEquals("Telecom stars", text(telecom, R.id.tvTitle));
        assertEquals(4, ((RatingBar) telecom.findViewById(R.id.rbRating)).getNumStars());
        assertEquals(R.drawable.star_filled, shadowOf(telecom.findViewById(R.id.iv_star).getBackground()).getCreatedFromResId());
        assertEquals("1", text(telecom, R.id.tv_badge));
        // Row 1 shows one of two stars, a hollow icon and no badge.
        View bills = row(rv, 1);
        assertEquals(2, ((RatingBar) bills.findViewById(R.id.rbRating)).getNumStars());
        assertEquals(1f, ((RatingBar) bills.findViewById(R.id.rbRating)).getRating(), 0f);
        assertEquals(R.drawable.star_hollow, shadowOf(bills.findViewById(R.id.iv_star).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, bills.findViewById(R.id.tv_badge).getVisibility());

        // The terms link opens the web view screen on the terms page.
        screen.findViewById(R.id.str_terms_and_conditions).performClick();
        // The click navigates to infoWebViewFragment and passes the terms URL as the webUrl
        // argument.
        assertEquals(R.id.infoWebViewFragment, destination(activity));
        assertEquals(Constant.INSTANCE.getTERMS_URL(), nav(activity).getCurrentBackStackEntry().getArguments().getString("webUrl"));
    }

    @Test
    public void dailyWinnersListTheHeldDrawsNewestFirstOrSayThereAreNone() throws Exception {
        HomeActivity activity = openExtraCash();
        // The extra cash list must be loaded before its daily winners button is tapped.
        waitForList(activity, R.id.recycler_view, 3);
        screen(activity).getView().findViewById(R.id.daily_winners).performClick();
        // The draw of 2099 has not taken place yet.
        RecyclerView rv = waitForList(activity, R.id.daily_winners_recycler_view, 2);
        // The expected time is computed rather than written out: the server text is parsed as UTC
        // and formatted in the JVM's default zone, so the check holds in any zone the tests run
        // in.
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat shown = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
        // Newest first: the 2026-12-16 draw comes before the other held draw.
        assertEquals("Gulf Mart Riffa", text(row(rv, 0), R.id.tvTitle));
        assertEquals(shown.format(server.parse("2026-12-16 18:00:00")), text(row(rv, 0), R.id.tvDateTime));
        assertEquals("Al Noor Stores Manama", text(row(rv, 1), R.id.tvTitle));

        // Without draws the screen says so.
        backend().data.getAsJsonObject("promotion").add("draws", new JsonArray());
        screen(activity).getView().findViewById(R.id.btn_back).performClick();
        waitForList(activity, R.id.recycler_view, 3);
        screen(activity).getView().findViewById(R.id.daily_winners).performClick();
        // The empty message may appear only after posted frames, hence waitFrames and not a single
        // check.
        waitFrames(() -> {
            View empty = screen(activity).getView().findViewById(R.id.tv_empty_message);
            return empty != null && empty.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, screen(activity).getView().findViewById(R.id.daily_winners_recycler_view).getVisibility());
    }

    @Test
    public void expiredSessionShowsTheErrorOfEachScreen() throws Exception {
        // The session is closed only after the list has loaded, so the next two requests fail on
        // the expired session.
        HomeActivity activity = openExtraCash();
        waitForList(activity, R.id.recycler_view, 3);
        backend().closeSession(SadadSettings.Companion.getSessionId());
        // The winners screen shows the server's message...
        screen(activity).getView().findViewById(R.id.daily_winners).performClick();
        waitUntil(() -> errorShown(activity, "Session expired"));
        // ...extra cash its own text for any code but 1 and 2.
        screen(activity).getView().findViewById(R.id.btn_back).performClick();
        // Going back reloads extra cash, which now fails too and shows its own error text.
        waitUntil(() -> errorShown(activity, activity.getString(R.string.internal_server_error)));
    }

    /** A winner's time in another format than the app's is shown as it came. */
    @Test
    public void winnerTimeInAnotherFormatIsShownAsItCame() {
        // When the value does not match the expected input format, formatDate returns the input
        // string unchanged.
        assertEquals("2026-12-16T18:00", Constant.INSTANCE.formatDate(ReceiptConstants.DateFormats.MONTH_DAY_YEAR_HOUR_MIN_AM_PM,
                ReceiptConstants.DateFormats.WINNER_DATE, "2026-12-16T18:00"));
    }
}
