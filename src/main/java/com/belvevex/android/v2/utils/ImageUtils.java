/*
 * Turns an EasyImage activity result into either one image file or a cancellation, both delivered
 * to an OnImageResult listener. handleOnCameraResult takes the request code, result code and
 * intent of an activity result. A picked file goes to processImageFile, which scales it with
 * ExifUtil and then hands the resulting file to the listener on the main thread.
 */
package com.belvevex.android.v2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.belvevex.android.utils.ExifUtil;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ImageUtils {

    public interface OnImageResult {
        void onImageFile(File file);

        void onCancelled();
    }


    public static void handleOnCameraResult(int requestCode, int resultCode, Intent data, final Activity activity, final OnImageResult listener) {
        EasyImage.handleActivityResult(requestCode, resultCode, data, activity, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                // Picker errors are reported to the listener as a cancellation, so it never
                // receives the exception.
                listener.onCancelled();
            }

            @Override
            public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                // Only the first picked file is used, and an empty list produces no listener
                // callback at all.
                if (imagesFiles.size() > 0) {
                    processImageFile(imagesFiles.get(0), activity, listener);
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                //Cancel handling, remove the taken photo if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(activity);
                    if (photoFile != null) photoFile.delete();
                    listener.onCancelled();
                }
            }
        });
    }

    private static void processImageFile(final File file, Context context, final OnImageResult listener) {
        ExifUtil.scaleImage(file, context, new ExifUtil.ExifResult() {
            @Override
            public void onResultForFile(final File file) {
                // Posting to the main looper makes onImageFile run on the main thread, whatever
                // thread ExifUtil calls back on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onImageFile(file);
                    }
                });
            }
        });
    }
}
