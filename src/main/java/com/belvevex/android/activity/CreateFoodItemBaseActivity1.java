/*
 * Uploads a photo file to the item-photo endpoint on a background thread and records the returned
 * link in the shared food item. Subclasses can also call showWait and hideWait around their own
 * work. uploadFile shows the dialog, builds the URL and runs the multipart post off the main
 * thread. Each outcome is posted back to the UI thread, where the dialog is hidden and, on
 * success, the listener gets the link.
 */
package com.belvevex.android.activity;

import android.net.Uri;
import android.util.Log;

import com.belvevex.android.utils.AppProgressDialog;
import com.belvevex.android.utils.FileUploader;
import com.belvevex.android.utils.NoSSLv3Factory;
import com.belvevex.android.utils.Rest;
import com.belvevex.android.utils.Utils;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.models.FoodBase;
import com.belvevex.android.v2.rest.models.FoodStrCatId;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public abstract class CreateFoodItemBaseActivity1 extends BaseActivity {

    /**
     * Item being edited; a successful upload appends the returned link to its image gallery, and
     * subclasses may replace the instance.
     */
    public FoodBase foodItem = new FoodStrCatId();
    public FoodBase autoFillFood;

    /**
     * Non-null while a dialog is on screen. showWait returns early in that case, so nested calls
     * never stack dialogs, and hideWait clears it so the next call makes a new one.
     */
    private AppProgressDialog waitDialog = null;
    public void showWait() {

        if (waitDialog != null )
            return;

        waitDialog = AppProgressDialog.show(this, "", "");
    }


    public void hideWait() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    public void uploadFile(final File file, final UploadFileListener listener) {
        // Replaces the process-wide default factory, so it affects every HttpsURLConnection opened
        // after this call, not just the upload.
        HttpsURLConnection.setDefaultSSLSocketFactory(new NoSSLv3Factory());
        showWait();
        Uri uri = Uri.parse(Rest.UPLOAD_ITEM_PHOTO);
        // The vendor token goes on the query string here and again as the auth_token form field
        // below.
        final String access_url = uri.buildUpon()
                .appendQueryParameter("token", UserStorage.getInstance().getVendorData().getToken())
                .build().toString();

        new Thread(new Runnable() {
            @Override
            protected void finalize() throws Throwable {
                super.finalize();
                Log.e("", "");
            }

            public void run() {
                try {
                    FileUploader multipart = new FileUploader(access_url, "UTF-8");
                    multipart.addFormField("auth_token", UserStorage.getInstance().getVendorData().getToken());
                    multipart.addFilePart("upl", file, Utils.generatefileNameForImageStore());
                    // Only the first response line is parsed; a null or empty response just hides
                    // the dialog without telling the listener.
                    final List<String> response = multipart.finish();
                    if (response != null && response.size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jobj = new JSONObject(response.get(0));
                                    // If the reply has no success key, getString on the next line
                                    // throws, the catch hides the dialog and the listener is not
                                    // called.
                                    if (!jobj.isNull("success"))
                                        foodItem.getImageGallery().add(jobj.getString("success"));
                                    listener.fileUploadSuccess(jobj.getString("success"));
                                    hideWait();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    hideWait();
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideWait();
                            }
                        });
                    }

                } catch (final IOException ex) {
                    ex.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastMessage(ex.getMessage());
                            hideWait();
                        }
                    });
                }

            }
        }).start();

    }

    public interface UploadFileListener {
        void fileUploadSuccess(String fileUrl);
    }


}
