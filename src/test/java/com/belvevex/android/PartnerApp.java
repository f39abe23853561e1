package com.belvevex.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belvevex.android.activity.VendorSigninActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.belvevex.android.presentation.ui.auth.AuthScreens;

import stubs.backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/** For the partner app's tests: waits for the app's background work, signs the stand-in's partner in. */
public final class PartnerApp {

    public static final String EMAIL = "partner@freshco.example";
    public static final String PASSWORD = "Partner123!";

    /** The item states' headings in the partner's lists. */
    public static final List<String> HEADINGS = Arrays.asList("Live", "Pending", "Sold out", "Expired");

    private PartnerApp() {
    }

    /** The backend stand-in seeded with a store holding items in every state and orders awaiting pickup. */
    public static BackendStandIn startBackend() {
        // The partner app sets up Branch (utils/BranchIOUtils); here it opens no session of its own
        // (that would call Branch's servers and the Play Store's install referrer).
        io.branch.referral.Branch.expectDelayedSessionInitialization(true);
        BackendStandIn backend = BackendStandIn.start(0, new File("stubs/backend/partner-seed.json"));
        System.setProperty("belvevex.server", backend.url());
        return backend;
    }

    /**
     * Stops the stand-in and takes away the crash handler that the partner app's Mixpanel set for the whole JVM:
     * it ends the process (exit code 10) on any uncaught exception, which would end every later test class too.
     */
    public static void stop(BackendStandIn backend) {
        backend.stop();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** All fragments of the activity, nested ones included. */
    public static List<Fragment> fragments(Activity activity) {
        return Start.fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
    }

    /** The visible texts of the started fragments of the given class whose arguments hold key=value. */
    public static List<String> fragmentTexts(Activity activity, Class<?> type, String key, String value) {
        List<String> texts = new ArrayList<>();
        for (Fragment f : Start.fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments())) {
            if (type.isInstance(f) && f.getView() != null
                    && (key == null || (f.getArguments() != null && value.equals(f.getArguments().getString(key))))) {
                texts.addAll(Start.texts(f.getView()));
            }
        }
        return texts;
    }

    /** Opens the sales screen's orders tab (the third) and draws until its page has slid into view. */
    public static void openOrdersTab(Activity main) throws InterruptedException {
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.vendorSalesTabBar);
        tabs.getTabAt(2).select();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.vendorSalesContainer);
        org.junit.Assert.assertTrue(com.belvevex.android.v2.fragments.FoodDetailsFragmentTest.drawUntil(main,
                () -> pager.getScrollX() == 2 * pager.getWidth()));
    }

    /** Waits for the item in the active items list and taps its row; returns the intent that the tap started. */
    public static Intent tapListedItem(Activity main, String name) throws InterruptedException {
        org.junit.Assert.assertTrue(Start.describe(main), waitFor(() -> fragmentTexts(main,
                com.belvevex.android.v2.vendor.fragments.saleitems.VendorSaleItemsFragment.class, "provider_id", "Actvie")
                .contains(name), 30));
        for (Fragment f : fragments(main)) {
            if (f instanceof com.belvevex.android.v2.vendor.fragments.saleitems.VendorSaleItemsFragment
                    && "Actvie".equals(f.getArguments().getString("provider_id"))) {
                tapRow(f.getView(), name);
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the list row that shows the given text (the row is the recycler view's child holding it). */
    public static void tapRow(android.view.View root, String text) {
        android.view.View row = find(root, text);
        if (row == null) throw new AssertionError("no row shows " + text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        AuthScreens.tap(row);
    }

    static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the positive button of the dialog on screen (the code's confirmation questions). */
    public static void confirmDialog() {
        shadowOf(Looper.getMainLooper()).idle(); // the dialog is laid out and shown before a user taps it
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog is showing");
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            AuthScreens.tap(((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        } else {
            AuthScreens.tap(((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** For failure messages: the pickup list's rows (adapter count, laid-out children, height). */
    public static String listState(Activity activity) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.pickupItemsView);
        if (list == null) return " no list";
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String dialogTexts = dialog == null || !dialog.isShowing() ? "" : " dialog: " + Start.texts(dialog.getWindow().getDecorView());
        return dialogTexts + " list: adapter " + (list.getAdapter() == null ? "none" : list.getAdapter().getItemCount())
                + ", children " + list.getChildCount() + ", height " + list.getHeight();
    }

    /** The state heading listed above the named item, or null when the item is not listed. */
    public static String headingOf(List<String> texts, String name) {
        for (int i = texts.indexOf(name); i >= 0; i--) {
            if (HEADINGS.contains(texts.get(i))) return texts.get(i);
        }
        return null;
    }

    /** Idles the main looper until the condition holds (background calls run on real threads); false on timeout. */
    public static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // runs what is due within the next 50 ms too: layout frames and the code's delayed posts
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Types the email and password on the sign-in screen and taps "sign in". */
    public static void typeAndSignIn(Activity signin, String email, String password) {
        ((EditText) signin.findViewById(R.id.signin_emailinput)).setText(email);
        ((EditText) signin.findViewById(R.id.signin_pwdinput)).setText(password);
        AuthScreens.tap(signin.findViewById(R.id.signin_signin));
    }

    /**
     * The app keeps these in statics, which outlive one test in Robolectric's class loader: the signed-in
     * partner (UserStorage, holding the previous test's preferences), the pending items, the poor-network flag,
     * and the event bus with the previous tests' screens still subscribed and their sticky reload events.
     */
    public static void resetStatics() throws Exception {
        for (String[] f : new String[][]{{"com.belvevex.android.v2.manager.UserStorage", "instance"},
                {"com.belvevex.android.v2.vendor.VendorPendingItemManager", "ourInstance"},
                {"com.belvevex.android.v2.rest.RestFactory", "instance"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Signs the partner in from the partner app's start screen; returns the activity it opens (started). */
    public static Activity signIn() throws Exception {
        resetStatics();
        Activity signin = Robolectric.buildActivity(VendorSigninActivity.class).setup().get();
        typeAndSignIn(signin, EMAIL, PASSWORD);
        Intent[] next = new Intent[1];
        if (!waitFor(() -> (next[0] = shadowOf(signin).getNextStartedActivity()) != null, 20)) {
            throw new AssertionError("sign-in opened nothing: " + Start.describe(signin));
        }
        return Start.run(next[0]);
    }
}
