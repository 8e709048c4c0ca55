package com.garlanor.posclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanor.posclient.ui.activity.HomeActivity;
import com.garlanor.posclient.ui.fragment.HistoryFragment;
import com.garlanor.posclient.utils.SadadSettings;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The history list (day headers, paging, refresh) and the receipt by SMS. */
public class HistoryTest extends ScreenTestBase {
    private static final long DAY = 24 * 3600 * 1000L;
    private long nextId = 5000;

    @Before
    public void signInFirstUser() throws Exception {
        signIn("1001");
    }

    /** Records a payment of 1001 the way payments/pay does, {@code ageMs} before now. */
    private JsonObject pay(long ageMs, String amount) throws Exception {
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject target = new JsonObject();
        target.addProperty("msisdn-local", "3600" + nextId);
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(nextId++));
        t.addProperty("time", server.format(new Date(System.currentTimeMillis() - ageMs)));
        t.addProperty("service-id", "101");
        t.addProperty("service-name", "Mobile top-up");
        t.add("target", target);
        t.addProperty("amount", amount);
        t.addProperty("currency", "BHD");
        t.addProperty("commission", "0.1");
        t.addProperty("balance", "98.25");
        t.addProperty("status", "success");
        t.addProperty("user", "1001");
        backend().data.getAsJsonArray("transactions").add(t);
        return t;
    }

    /** Pays {@code count} times on the day {@code days} back, a second apart. */
    private void payOnDay(int days, int count) throws Exception {
        for (int i = 0; i < count; i++) pay(days * DAY + (nextId % 100) * 1000L, "1.5");
    }

    private static HomeActivity openHistory() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        fromDrawer(activity, R.id.history);
        return activity;
    }

    private static RecyclerView list(HomeActivity activity) {
        return screen(activity).getView().findViewById(R.id.rv_history);
    }

    /** Waits until the list shows {@code rows} rows, with the frames laid out. */
    private static RecyclerView waitForRows(HomeActivity activity, int rows) {
        waitFrames(() -> {
            RecyclerView rv = list(activity);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.getChildCount() > 0;
        });
        return list(activity);
    }

    private static String text(RecyclerView rv, int position, int id) {
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.scrollToPosition(position);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return text(rv.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** A finger drags the list up to its end. */
    private static void dragToEnd(RecyclerView rv) {
        long t = SystemClock.uptimeMillis();
        float x = rv.getWidth() / 2f, y = rv.getHeight() - 5;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 60; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 610, MotionEvent.ACTION_UP, x, y - 6000, 0));
    }

    private static void sendSms(RecyclerView rv, int position, String number) {
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_send_sms).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_phone)).setText(number);
        phone.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void historyShowsPagesNewestFirstUnderDayHeaders() throws Exception {
        payOnDay(2, 8);
        payOnDay(0, 4);
        payOnDay(1, 8);
        pay(1000, "9").addProperty("user", "1002");   // another user's payment is not listed
        HomeActivity activity = openHistory();
        // Page 1: the 15 newest (4 today, 8 yesterday, 3 of the day before) under 3 headers.
        RecyclerView rv = waitForRows(activity, 18);
        assertEquals(activity.getString(R.string.history), text(activity, R.id.tv_title));
        assertEquals(activity.getString(R.string.today), text(rv, 0, R.id.textSeparator));
        assertEquals("Mobile top-up", text(rv, 1, R.id.tvTitle));
        assertEquals("973 36005008", text(rv, 1, R.id.tvNumber));
        assertEquals("BHD 1.500", text(rv, 1, R.id.tvAmount));
        assertEquals("C. 0.100", text(rv, 1, R.id.tvCommission));
        assertEquals("BHD 98.250", text(rv, 1, R.id.tv_balance));
        assertTrue(text(rv, 1, R.id.tvTime).matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - DAY)),
                text(rv, 5, R.id.textSeparator));

        // Dragged to the end: the next page (offset 15) brings the last 5.
        dragToEnd(rv);
        rv = waitForRows(activity, 23);

        // That page was short, so paging has ended: a later payment is not fetched by dragging...
        payOnDay(3, 2);
        dragToEnd(rv);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(23, list(activity).getAdapter().getItemCount());

        // ...but pull to refresh starts over at the first page, and paging works again.
        ((HistoryFragment) screen(activity)).onRefresh();
        rv = waitForRows(activity, 18);
        dragToEnd(rv);
        waitForRows(activity, 26);
    }

    @Test
    public void receiptGoesBySmsToTheTypedNumber() throws Exception {
        JsonObject paid = pay(60_000, "2");
        HomeActivity activity = openHistory();
        RecyclerView rv = waitForRows(activity, 2);
        // No printer on this device: the row offers the SMS.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_print_receipt).getVisibility());
        sendSms(rv, 1, "36001122");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Receipt sent to +97336001122", ShadowToast.getTextOfLatestToast());
        assertEquals("97336001122", paid.getAsJsonArray("receipts-sent").get(0).getAsString());
    }

    @Test
    public void refusedReceiptAndExpiredSessionShowErrors() throws Exception {
        pay(60_000, "2");
        HomeActivity activity = openHistory();
        RecyclerView rv = waitForRows(activity, 2);
        // The server no longer knows the transaction: its message is shown.
        backend().data.add("transactions", new JsonArray());
        sendSms(rv, 1, "36001122");
        waitUntil(() -> errorShown(activity, "Transaction not found"));

        // An expired session reads as a server error.
        backend().closeSession(SadadSettings.Companion.getSessionId());
        HomeActivity again = openHistory();
        waitUntil(() -> errorShown(again, activity.getString(R.string.internal_server_error)));
        assertEquals(null, list(again).getAdapter());
    }

    /** A row bound again to a transaction without an amount shows no amount of the earlier one. */
    @Test
    public void rowBoundAgainToATransactionWithoutAmountShowsNoOldAmount() throws Exception {
        pay(60_000, "2");
        pay(120_000, "2").remove("amount");
        HomeActivity activity = openHistory();
        RecyclerView rv = waitForRows(activity, 3);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(1);
        assertEquals("BHD 2.000", text(row.itemView, R.id.tvAmount));
        // As scrolling does, the row is bound to another transaction.
        rv.getAdapter().bindViewHolder(row, 2);
        assertEquals("", text(row.itemView, R.id.tvAmount));
    }
}
