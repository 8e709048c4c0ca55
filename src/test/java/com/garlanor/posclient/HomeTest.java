package com.garlanor.posclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garlanor.posclient.ui.activity.HomeActivity;
import com.garlanor.posclient.ui.activity.MainActivity;
import com.garlanor.posclient.ui.fragment.HomeServicesFragmentArgs;
import com.garlanor.posclient.ui.fragment.HomeServicesFragmentDirections;
import com.garlanor.posclient.utils.SadadSettings;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The home shell, its drawer and the logout. */
public class HomeTest extends ScreenTestBase {

    private static HomeActivity home(String userName) throws Exception {
        HomeActivity activity = openHome(userName);
        waitUntil(() -> !text(activity, R.id.tv_balance).isEmpty());
        return activity;
    }

    @Test
    public void homeShowsMerchantBranchUserAndBalance() throws Exception {
        HomeActivity activity = home("1002");
        assertEquals("Gulf Mart", text(activity, R.id.tv_store_name));
        assertEquals("1002", text(activity, R.id.tv_number));
        assertEquals("40.000", text(activity, R.id.tv_balance));
        assertEquals("1002", text(activity, R.id.tvKycAccount));
        assertEquals("Gulf Mart Riffa", text(activity, R.id.tvKycMerchantName));
        assertEquals("40.000", text(activity, R.id.tvKycBalance));
        assertEquals("40.000", SadadSettings.Companion.getUserBalance());
        assertEquals(R.id.homeServiceFragment, destination(activity));
    }

    @Test
    public void logoutFromDrawerClosesSessionAndOpensLoginScreen() throws Exception {
        HomeActivity activity = home("1001");
        String session = SadadSettings.Companion.getSessionId();
        activity.findViewById(R.id.btnMenuBar).performClick();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // nothing draws frames here: step the drawer's slide the way drawing does
        for (int i = 0; i < 50 && !drawerLayout.isDrawerOpen(GravityCompat.START); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawerLayout.computeScroll();
        }
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.findViewById(R.id.btnLogoutDrawer).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(105, balance(session).getErrorCode());

        MainActivity login = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertEquals(R.id.loginFragment2, destination(login));
    }

    @Test
    public void logoutOfExpiredSessionShowsServerMessageAndStays() throws Exception {
        HomeActivity activity = home("1001");
        backend().reset();
        activity.findViewById(R.id.btnLogoutDrawer).performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Session expired", dialogMessage());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawerItemsNavigateToTheirScreens() throws Exception {
        HomeActivity activity = home("1001");
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        int[][] items = {{R.id.history, R.id.historyFragment}, {R.id.change_password, R.id.changePasswordFragment},
                {R.id.info, R.id.infoFragment}, {R.id.add_money, R.id.addBalanceFragment},
                {R.id.provider, R.id.homeServiceFragment}};
        for (int[] item : items) {
            fromDrawer(activity, item[0]);
            waitUntil(() -> destination(activity) == item[1]);
        }
        drawer.getHeaderView(0).findViewById(R.id.extra_cash).performClick();
        waitUntil(() -> destination(activity) == R.id.extraCashFragment);
    }

    /** Arguments left unset read as the navigation graph's defaults. */
    @Test
    public void homeArgumentsLeftUnsetReadAsTheGraphDefaults() {
        HomeServicesFragmentArgs args = HomeServicesFragmentArgs.fromBundle(new Bundle());
        assertFalse(args.getIsFromHome());
        assertEquals("HomeServicesFragmentArgs{isFromHome=false}", args.toString());
        assertEquals(HomeServicesFragmentArgs.fromBundle(new Bundle()).hashCode(), args.hashCode());

        HomeServicesFragmentDirections.ActionHomeServiceFragmentToServiceGroupFragment action =
                HomeServicesFragmentDirections.actionHomeServiceFragmentToServiceGroupFragment().setGroupId("1");
        assertEquals(0, action.getItemPosition());
        assertFalse(action.getServiceAvailable());
        assertTrue(action.toString(), action.toString().endsWith("{groupId=1, itemPosition=0, serviceAvailable=false}"));
        assertFalse(action.getArguments().containsKey("itemPosition"));
    }
}
