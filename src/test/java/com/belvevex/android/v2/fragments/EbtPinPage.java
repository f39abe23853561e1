package com.belvevex.android.v2.fragments;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.auth.AuthScreens;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support, the browser's part of the EBT PIN page (Robolectric's WebView loads nothing): reads the page that
 * EbtPinCodeFragment's WebView was told to load, submits the PIN through its form, and hands the page the provider
 * redirects to back to the WebView's client, as the WebView would.
 */
public final class EbtPinPage {

    private EbtPinPage() {
    }

    public static void enter(FragmentActivity activity, String pin) throws Exception {
        EbtPinCodeFragment page = AuthScreens.awaitFragment(activity, EbtPinCodeFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // typing the PIN takes a moment
        WebView web = page.requireView().findViewById(R.id.pinCodeView);
        String url = shadowOf(web).getLastLoadedUrl();
        String form = read((HttpURLConnection) new URL(url).openConnection());
        assertTrue(form, form.contains("name=\"pin\""));

        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("pin=" + pin).getBytes(StandardCharsets.UTF_8));
        }
        Matcher next = Pattern.compile("href=\"([^\"]+)\"").matcher(read(post));
        assertTrue(next.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next.group(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
