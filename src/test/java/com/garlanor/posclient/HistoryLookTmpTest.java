package com.garlanor.posclient;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garlanor.posclient.ui.activity.HomeActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryLookTmpTest extends BackendTestBase {
    private void shot(HomeActivity a, String name) throws Exception {
        for (int i = 0; i < 100; i++) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(20); }
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/look/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void look() throws Exception {
        signIn("1001");
        for (int i = 0; i < 8; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("id", String.valueOf(3000 + i));
            t.addProperty("time", i < 3 ? "2026-12-17 07:0" + i + ":00" : "2026-12-15 10:0" + i + ":00");
            t.addProperty("service-id", i % 2 == 0 ? "101" : "102");
            t.addProperty("service-name", i % 2 == 0 ? "Mobile top-up" : "Electricity bill");
            JsonObject target = new JsonObject();
            target.addProperty("msisdn-local", "3600112" + i);
            t.add("target", target);
            t.addProperty("amount", "2.5"); t.addProperty("commission", "0.1"); t.addProperty("balance", "100.25");
            t.addProperty("user", "1001");
            backend().data.getAsJsonArray("transactions").add(t);
        }
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationView drawer = a.findViewById(R.id.navigation_view);
        a.onNavigationItemSelected(drawer.getMenu().findItem(R.id.history));
        shot(a, "history");
        drawer.getHeaderView(0).findViewById(R.id.extra_cash).performClick();
        shot(a, "extracash");
        a.findViewById(R.id.daily_winners).performClick();
        shot(a, "winners");
    }
}
