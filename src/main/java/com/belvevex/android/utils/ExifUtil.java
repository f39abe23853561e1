/*
 * Declares a static image entry point that takes a file, a context and a callback receiving a
 * file.
 */
package com.belvevex.android.utils;

import android.content.Context;

import java.io.File;

public class ExifUtil {
    public static void scaleImage(File imageFile, Context context, ExifResult exifResult){

    }

    public interface ExifResult {
        void onResultForFile(File originalFile);
    }
}
