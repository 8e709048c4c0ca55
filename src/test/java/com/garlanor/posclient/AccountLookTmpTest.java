package com.garlanor.posclient;

import android.widget.EditText;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanor.posclient.ui.activity.HomeActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AccountLookTmpTest extends BackendTestBase {
    static void png(android.app.Activity a, String name) throws Exception {
        android.view.View v = a.getWindow().getDecorView();
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/account-" + name + ".png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
    }

    private static void go(HomeActivity h, int item, int dest) {
        ((NavigationView) h.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        waitUntil(() -> Navigation.findNavController(h, R.id.nav_main_fragment).getCurrentDestination().getId() == dest);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void look() throws Exception {
        signIn("1001");
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        go(h, R.id.change_password, R.id.changePasswordFragment);
        ((EditText) h.findViewById(R.id.etCurrentPassword)).setText("Pass1234");
        ((EditText) h.findViewById(R.id.etNewPassword)).setText("weak");
        png(h, "acc-changepass");
        go(h, R.id.info, R.id.infoFragment);
        png(h, "acc-info");
        h.findViewById(R.id.rl_contact_us).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        png(h, "acc-contact");
        go(h, R.id.notifications, R.id.notificationsFragment);
        RecyclerView rv = h.findViewById(R.id.rvItems);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 4);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        png(h, "acc-notifications");
    }
}
