package com.belvevex.android.v2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Helpers shared by the v2 screens and the request layer.
 */
public class Utils {

    private Utils() {
    }

    public static boolean isOnline(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isValidEmail(@Nullable CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Distance between the two points in the user's unit (km or miles).
     */
    public static float getDistance(LatLng from, LatLng to) {
        return new DistanceUtils().getDistance(from, to);
    }

    /**
     * The search radius the visible map area stands for, in the user's unit.
     */
    public static float getDistanceFromBounds(LatLngBounds bounds) {
        return new DistanceUtils().getDistanceFromBounds(bounds);
    }

    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * The "error" (or else "message") text of an unsuccessful response's JSON body, or null when
     * the body holds neither.
     */
    @Nullable
    public static String tryToGetErrorFromResponse(Response<?> response) throws IOException {
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }
        String body = errorBody.string();
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            String error = json.optString("error", null);
            if (!TextUtils.isEmpty(error)) {
                return error;
            }
            String message = json.optString("message", null);
            return TextUtils.isEmpty(message) ? null : message;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap rotateBeforeSaving(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The centred part of the bitmap of at most maxWidth x maxHeight.
     */
    public static Bitmap cropFromCenter(Bitmap source, int maxWidth, int maxHeight) {
        int width = Math.min(source.getWidth(), maxWidth);
        int height = Math.min(source.getHeight(), maxHeight);
        int x = (source.getWidth() - width) / 2;
        int y = (source.getHeight() - height) / 2;
        return Bitmap.createBitmap(source, x, y, width, height);
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache and returns the file's path, or "" when it
     * could not be written.
     */
    public static String saveBitmapToFile(Bitmap bitmap, @Nullable Context context) {
        if (context == null || bitmap == null) {
            return "";
        }
        File file = new File(context.getCacheDir(), "photo_" + UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Starts the app again from its launcher screen in a new task.
     */
    public static void restartApplication(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
