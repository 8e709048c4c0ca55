// Stand-in for the Weipos (rk3066) SDK's lattice (graphic) printer. There is no paper here: each call is recorded
// as one line in PRINTED ("SIZE STYLE text", "IMAGE <n> bytes GRAVITY", "FEED n", "SUBMIT") where a test can read
// it. A submitted job ends with event 3 (or 1 when paperOut is set), delivered on the main thread to the listener
// set on this printer, also when the listener is set after submitPrint().
package cn.weipass.pos.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LatticePrinter implements IPrint {
    public static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<>());
    /** The printer's paper state: when true a submitted job ends with "out of paper". */
    public static volatile boolean paperOut;

    public enum FontFamily {SONG}

    public enum FontSize {SMALL, MEDIUM, LARGE, EXTRALARGE}

    public enum FontStyle {NORMAL, BOLD}

    private OnEventListener listener;
    private Integer pendingEvent;

    public void printText(String text, FontFamily family, FontSize size, FontStyle style) {
        PRINTED.add(size + " " + style + " " + text);
    }

    public void printImage(byte[] data, Gravity gravity) {
        PRINTED.add("IMAGE " + data.length + " bytes " + gravity);
    }

    public void feed(int lines) {
        PRINTED.add("FEED " + lines);
    }

    public synchronized void submitPrint() {
        PRINTED.add("SUBMIT");
        pendingEvent = paperOut ? EVENT_OUT_OF_PAPER : EVENT_JOB_ENDED;
        deliver();
    }

    public synchronized void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
        deliver();
    }

    private void deliver() {
        if (listener == null || pendingEvent == null) return;
        final OnEventListener l = listener;
        final int event = pendingEvent;
        pendingEvent = null;
        new Handler(Looper.getMainLooper()).post(() -> l.onEvent(event, ""));
    }
}
