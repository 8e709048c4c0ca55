/*
 * A runner that starts the backend, launches MainActivity under Robolectric with native graphics,
 * and runs until the login button exists. It then renders the window at 480×800 into
 * target/app-start.png and prints every visible text or hint, depth-first.
 */
package com.garlanor.posclient;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanor.posclient.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start here (the README's start command): the backend stand-in, then MainActivity under Robolectric, run
 * until the first screen waits for the user; that screen goes to target/app-start.png and its visible texts to the
 * console. It is no test: the suite leaves it out, `-Dtest=AppLauncher` runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends BackendTestBase {

    @Test
    public void start() throws Exception {
        // backend() starts the shared backend on first use, so the URL printed here is the one the
        // app's base-URL setting points at.
        System.out.println("Backend stand-in at " + backend().baseUrl());
        // The three permissions are granted before the activity is built, so its start already
        // sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the paused main looper's clock by 1100 ms, so delayed posts due within that
        // time run; waitUntil then polls until the login button is present.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        waitUntil(() -> activity.findViewById(R.id.btnLogin) != null);

        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out explicitly at exactly the bitmap's 480×800 size,
        // so the drawing fills the bitmap with views of known bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath() + "; its texts:");
        printTexts(root);
    }

    /**
     * Returning on any non-visible view, whether INVISIBLE or GONE, skips its whole subtree. A
     * TextView prints its text, or its hint when the text is empty, and prints nothing when both
     * are empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
