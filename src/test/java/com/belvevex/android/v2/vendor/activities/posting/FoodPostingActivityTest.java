package com.belvevex.android.v2.vendor.activities.posting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import com.belvevex.android.PartnerApp;
import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.v2.fragments.CameraFragment;
import com.belvevex.android.v2.vendor.fragments.posting.FoodPostingFragment;
import com.belvevex.android.v2.vendor.fragments.posting.TakePhotoPostFragment;
import com.belvevex.android.v2.vendor.fragments.saleitems.VendorSaleItemsFragment;
import com.google.android.material.tabs.TabLayout;
import com.symbol.emdk.barcode.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * V5: the partner starts a posting from the list; an unknown code leads to the photo tab; the partner scans a product's
 * barcode, adds a photo, fills in the details and posts it to the store; a second product scanned and posted after it
 * is listed beside it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class FoodPostingActivityTest {

    static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = PartnerApp.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        PartnerApp.stop(backend);
    }

    static boolean showing(Activity activity, Class<?> type) {
        for (Fragment f : PartnerApp.fragments(activity)) {
            if (type.isInstance(f) && f.isResumed()) return true;
        }
        return false;
    }

    @Test
    public void scansTwoProductsAndPostsThem() throws Exception {
        Activity main = PartnerApp.signIn();
        assertTrue(Start.describe(main), PartnerApp.waitFor(() -> PartnerApp.fragmentTexts(main,
                VendorSaleItemsFragment.class, "provider_id", "Actvie").contains("Bananas (bunch)"), 30));
        scanAndPost(main, true, "0628915000011", "Sourdough loaf", "3", "2.50");
        scanAndPost(main, false, "0056800098532", "Greek yogurt 750 g", "2", "3.00");
        assertTrue(backend.listedItems("store-toronto-queen").toString(),
                backend.listedItems("store-toronto-queen").contains("Sourdough loaf 3 2.5"));
    }

    /**
     * From the active items: posts the product of this barcode, with a photo, this quantity and sale price; first, where
     * asked, scans an unknown code.
     */
    static void scanAndPost(Activity main, boolean unknownFirst, String code, String name, String quantity, String price) throws Exception {
        for (Fragment f : PartnerApp.fragments(main)) {
            if (f instanceof VendorSaleItemsFragment && "Actvie".equals(f.getArguments().getString("provider_id"))) {
                AuthScreens.tap(f.getView().findViewById(R.id.vendorSaleItemsPostButton));
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FoodPostingActivity.class.getName(), next.getComponent().getClassName());
        FoodPostingActivity posting = Robolectric.buildActivity(FoodPostingActivity.class, next).setup().get();

        // an unknown code: after "Product not found" the photo tab opens to enter it by hand; the scan tab goes back
        if (unknownFirst) {
            assertTrue(Start.describe(posting), PartnerApp.waitFor(() -> Scanner.deliver("0000000000017"), 20));
            assertTrue(Start.describe(posting), PartnerApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20));
            PartnerApp.confirmDialog();
            assertTrue(Start.describe(posting), PartnerApp.waitFor(() -> showing(posting, CameraFragment.class), 10));
            ((TabLayout) posting.findViewById(R.id.postingTypeTabLayout)).getTabAt(0).view.performClick();
        }

        // the Zebra scanner reads the product's barcode; the product's details fill the form
        assertTrue(Start.describe(posting), PartnerApp.waitFor(() -> Scanner.deliver(code), 20));
        assertTrue(Start.describe(posting), PartnerApp.waitFor(() -> showing(posting, FoodPostingFragment.class), 20));
        assertEquals(name, ((EditText) posting.findViewById(R.id.nameInput)).getText().toString());

        // a photo: the camera screen hands the picture it took to the posting flow
        posting.findViewById(R.id.addPhotoButton).performClick();
        assertTrue(Start.describe(posting), PartnerApp.waitFor(() -> showing(posting, TakePhotoPostFragment.class), 10));
        takeAndConfirmPhoto(posting);
        assertTrue(Start.describe(posting), PartnerApp.waitFor(() -> showing(posting, FoodPostingFragment.class), 10));

        ((EditText) posting.findViewById(R.id.quantityInput)).setText(quantity);
        ((EditText) posting.findViewById(R.id.salePriceInput)).setText(price);
        posting.findViewById(R.id.bestBeforeView).performClick();
        ((android.widget.NumberPicker) posting.findViewById(R.id.bestBeforePicker)).setValue(1);
        posting.findViewById(R.id.postButton).performClick();

        String listed = name + " " + quantity + " " + Double.parseDouble(price);
        assertTrue(backend.listedItems("store-toronto-queen").toString(), PartnerApp.waitFor(() ->
                backend.listedItems("store-toronto-queen").contains(listed), 30));
        assertTrue(posting.isFinishing());
    }

    /**
     * On the photo screen: a picture as the camera takes one (shown in its preview, saved to a file), then the partner's
     * tap on Confirm, which hands it to the posting flow.
     */
    static void takeAndConfirmPhoto(FoodPostingActivity posting) throws Exception {
        TakePhotoPostFragment camera = null;
        for (Fragment f : PartnerApp.fragments(posting)) {
            if (f instanceof TakePhotoPostFragment && f.isResumed()) camera = (TakePhotoPostFragment) f;
        }
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(230, 160, 60));
        // the camera's picture and its file, through CameraFragment's internal members (Kotlin names them with the module)
        camera.setPreviewBitmap$app_productionRelease(picture);
        camera.setImageUrl$app_productionRelease(photo.getAbsolutePath());
        camera.showPreview$app_productionRelease();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AuthScreens.tap(camera.requireView().findViewById(R.id.confirmPhoto));
    }

    @Test
    public void editsAListedItem() throws Exception {
        Activity main = PartnerApp.signIn();
        Intent next = PartnerApp.tapListedItem(main, "Bananas (bunch)");
        assertEquals(FoodPostingActivity.class.getName(), next.getComponent().getClassName());
        FoodPostingActivity posting = Robolectric.buildActivity(FoodPostingActivity.class, next).setup().get();
        assertTrue(Start.describe(posting), PartnerApp.waitFor(() -> showing(posting, FoodPostingFragment.class), 20));
        assertEquals("Bananas (bunch)", ((EditText) posting.findViewById(R.id.nameInput)).getText().toString());
        assertEquals("12", ((EditText) posting.findViewById(R.id.quantityInput)).getText().toString());

        // the listed item has no photo yet: one is added, then the quantity changed
        posting.findViewById(R.id.addPhotoButton).performClick();
        assertTrue(Start.describe(posting), PartnerApp.waitFor(() -> showing(posting, TakePhotoPostFragment.class), 10));
        takeAndConfirmPhoto(posting);
        assertTrue(Start.describe(posting), PartnerApp.waitFor(() -> showing(posting, FoodPostingFragment.class), 10));
        ((EditText) posting.findViewById(R.id.quantityInput)).setText("7");
        posting.findViewById(R.id.bestBeforeView).performClick();
        ((android.widget.NumberPicker) posting.findViewById(R.id.bestBeforePicker)).setValue(1);
        posting.findViewById(R.id.postButton).performClick();

        assertTrue(backend.listedItems("store-toronto-queen").toString(), PartnerApp.waitFor(() ->
                backend.listedItems("store-toronto-queen").contains("Bananas (bunch) 7 0.99"), 30));
        assertTrue(posting.isFinishing());
    }

    @Test
    public void keepsATypedSalePriceWhenTheOriginalPriceChanges() throws Exception {
        Activity main = PartnerApp.signIn();
        Intent next = PartnerApp.tapListedItem(main, "Bananas (bunch)");
        FoodPostingActivity posting = Robolectric.buildActivity(FoodPostingActivity.class, next).setup().get();
        assertTrue(Start.describe(posting), PartnerApp.waitFor(() -> showing(posting, FoodPostingFragment.class), 20));

        // the sale price typed first stays when the original price is edited after it
        ((EditText) posting.findViewById(R.id.salePriceInput)).setText("0.75");
        ((EditText) posting.findViewById(R.id.originalPriceInput)).setText("3.00");
        assertEquals("0.75", ((EditText) posting.findViewById(R.id.salePriceInput)).getText().toString());
    }
}
