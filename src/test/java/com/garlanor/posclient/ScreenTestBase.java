package com.garlanor.posclient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanor.posclient.dto.request.UserBalanceJsonRequest;
import com.garlanor.posclient.dto.response.UserBalanceResponse;
import com.garlanor.posclient.network.RestClient;
import com.garlanor.posclient.ui.activity.HomeActivity;
import com.garlanor.posclient.ui.activity.MainActivity;
import com.garlanor.posclient.ui.dialogues.ErrorDialog;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the screen tests share: opening the screens as the user does and reading what they show. */
public abstract class ScreenTestBase extends BackendTestBase {

    /** Signs the user in and opens the home screen. */
    static HomeActivity openHome(String userName) throws IOException {
        signIn(userName);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Opens the home screen of 1001 and waits until payments/available has filled the app's service list. */
    static HomeActivity openHomeWithServices() throws IOException {
        SadadApplication.Companion.setMServiceList(new ArrayList<>());
        HomeActivity activity = openHome("1001");
        waitUntil(() -> !SadadApplication.Companion.getMServiceList().isEmpty());
        return activity;
    }

    /** The toolbar's Next of the screen shown. */
    static View next(HomeActivity activity) {
        return activity.findViewById(R.id.tv_next);
    }

    static NavController nav(HomeActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_main_fragment);
    }

    static int destination(HomeActivity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** The screen shown in the home screen's navigation host. */
    static Fragment screen(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_main_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static <T extends View> T view(HomeActivity activity, int id) {
        return screen(activity).requireView().findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The message of the AlertDialog on screen, or null. */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Whether the screen's ErrorDialog shows {@code message}. */
    static boolean errorShown(HomeActivity activity, String message) {
        for (Fragment f : screen(activity).getParentFragmentManager().getFragments()) {
            if (f instanceof ErrorDialog && message.equals(((ErrorDialog) f).getMessage())) return true;
        }
        return false;
    }

    /** waitUntil that also lets 20 ms pass each round, for screens that post their frames. */
    static void waitFrames(BooleanSupplier condition) {
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Picks the drawer item (as a tap on it does). */
    static void fromDrawer(HomeActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
    }

    static int count(HomeActivity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lays the screen out and taps the row of the list whose tvTitle shows {@code title}. */
    static void tapRow(HomeActivity activity, int listId, String title) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 3000);
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row, R.id.tvTitle).equals(title)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** From the home list: the group, then its service, up to the number screen. */
    static void openService(HomeActivity activity, String group, String service) {
        tapRow(activity, R.id.rv_services, group);
        waitUntil(() -> destination(activity) == R.id.serviceGroupFragment);
        tapRow(activity, R.id.rv_services, service);
        waitUntil(() -> destination(activity) == R.id.numberPaymentFragment);
    }

    /** Mobile top-up of 2.5 to 36123456 from the home list, up to the summary. */
    static void toSummary(HomeActivity activity) {
        waitUntil(() -> count(activity, R.id.rv_services) == 4);
        openService(activity, "Telecom", "Mobile top-up");
        ((EditText) activity.findViewById(R.id.etPaymentTypeMSISDN)).setText("36123456");
        ((EditText) activity.findViewById(R.id.etAmount)).setText("2.5");
        assertTrue(activity.findViewById(R.id.tv_next).isEnabled());
        activity.findViewById(R.id.tv_next).performClick();
        waitUntil(() -> destination(activity) == R.id.paymentSummaryFragment);
    }

    /** A service of the international group (group 3) tapped in its list, up to its first screen. */
    static void openInternational(HomeActivity activity, String service, int firstScreen) {
        Bundle group = new Bundle();
        group.putString("groupId", "3");
        group.putBoolean("serviceAvailable", true);
        nav(activity).navigate(R.id.serviceGroupFragment, group);
        waitUntil(() -> destination(activity) == R.id.serviceGroupFragment && screen(activity).getView() != null
                && ((RecyclerView) view(activity, R.id.rv_services)).getChildCount() > 1);
        RecyclerView services = view(activity, R.id.rv_services);
        for (int i = 0; i < services.getChildCount(); i++) {
            View row = services.getChildAt(i);
            if (hasText(row, service)) row.findViewById(R.id.layout_main).performClick();
        }
        waitUntil(() -> destination(activity) == firstScreen);
    }

    /** Types the credentials on the login screen and taps login. */
    static void login(MainActivity activity, String userName, String password) {
        ((EditText) activity.findViewById(R.id.etUsername)).setText(userName);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    /** The backend's users/balance answer for a session. */
    static UserBalanceResponse balance(String sessionId) {
        try {
            return RestClient.getApiService()
                    .getUserBalance(API, new UserBalanceJsonRequest(sessionId).getBody()).execute().body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
