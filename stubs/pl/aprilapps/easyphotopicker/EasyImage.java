// Stand-in for EasyImage 1.x (pl.aprilapps:easyimage, not served), its static camera API: openCamera
// asks a camera app to write a new file under the cache folder and remembers it; handleActivityResult
// hands that file to the callbacks (or reports the cancel or a missing photo).
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

/**
 * openCamera saves the target photo path and type in shared preferences before starting the
 * camera, and handleActivityResult reads them back to report one file, a cancel or an error; this
 * stub handles only camera requests, unlike the library, which also handles gallery and document
 * picks.
 */
public class EasyImage {
    public static final int REQ_TAKE_PICTURE = 7458;

    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_PHOTO = "last_photo";
    private static final String KEY_TYPE = "last_type";

    public enum ImageSource { GALLERY, DOCUMENTS, CAMERA }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(java.util.List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    public static void openCamera(Activity activity, int type) {
        activity.startActivityForResult(cameraIntent(activity, type), REQ_TAKE_PICTURE);
    }

    public static void openCamera(Fragment fragment, int type) {
        fragment.startActivityForResult(cameraIntent(fragment.requireContext(), type), REQ_TAKE_PICTURE);
    }

    private static Intent cameraIntent(Context context, int type) {
        File folder = new File(context.getCacheDir(), "EasyImage");
        folder.mkdirs();
        File photo = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_PHOTO, photo.getAbsolutePath())
                .putInt(KEY_TYPE, type)
                .apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        return intent;
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            Callbacks callbacks) {
        if (requestCode != REQ_TAKE_PICTURE) return;
        int type = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_TYPE, 0);
        File photo = lastlyTakenButCanceledPhoto(activity);
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(ImageSource.CAMERA, type);
        } else if (photo == null || photo.length() == 0) {
            callbacks.onImagePickerError(new IOException("The camera wrote no photo"), ImageSource.CAMERA, type);
        } else {
            callbacks.onImagesPicked(Collections.singletonList(photo), ImageSource.CAMERA, type);
        }
    }

    /** The file the last camera request asked for, or null when there was none. */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PHOTO, null);
        return path == null ? null : new File(path);
    }
}
