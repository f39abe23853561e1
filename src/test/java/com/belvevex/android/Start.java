package com.belvevex.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.belvevex.android.presentation.ui.guest.ShadowSupportMapFragment;

import stubs.backend.BackendStandIn;
import stubs.keystore.AndroidKeyStoreStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric the way Android would: the manifest's Application, then the launcher
 * activity (-Dstart.app=shopper: SplashScreenActivity; -Dstart.app=partner: VendorSigninActivity), following
 * the activities it starts. Prints the screen it reaches and saves a PNG of it under target/screens/.
 * The backend stand-in runs on 127.0.0.1 and the app's hosts point at it; maps come from ShadowSupportMapFragment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSupportMapFragment.class)
public class Start {

    static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        AndroidKeyStoreStandIn.install();
        backend = BackendStandIn.start(0);
        System.setProperty("belvevex.server", backend.url());
        // Branch (set up by the partner app's first screen) opens no session here: that would call its servers.
        io.branch.referral.Branch.expectDelayedSessionInitialization(true);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        String app = System.getProperty("start.app", "shopper");
        String launcher = "partner".equals(app)
                ? "com.belvevex.android.activity.VendorSigninActivity"
                : "com.belvevex.android.presentation.ui.splash.SplashScreenActivity";
        Activity activity = run(new Intent().setClassName(BuildConfig.APPLICATION_ID, launcher));
        System.out.println(describe(activity));
        System.out.println("screen saved to " + screenshot(activity, app));
    }

    /** Starts the activity of the intent and each activity it goes on to start; returns the last one. */
    public static Activity run(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return run(next);
            Thread.sleep(50);
        }
        return activity;
    }

    /** The activity, its fragments and the visible text of its views. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("activity: " + activity.getClass().getName() + "\n");
        if (activity instanceof FragmentActivity) {
            for (Fragment f : fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments())) {
                out.append("fragment: ").append(f.getClass().getName()).append('\n');
            }
        }
        for (String text : texts(activity.getWindow().getDecorView())) out.append("text: ").append(text).append('\n');
        return out.toString();
    }

    static List<Fragment> fragments(List<Fragment> fragments) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : fragments) {
            all.add(f);
            all.addAll(fragments(f.getChildFragmentManager().getFragments()));
        }
        return all;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }

    static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
