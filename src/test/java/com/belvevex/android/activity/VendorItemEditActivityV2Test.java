package com.belvevex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvevex.android.PartnerApp;
import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.v2.vendor.activities.posting.FoodPostingActivity;
import com.belvevex.android.v2.vendor.VendorPendingItemManager;
import com.belvevex.android.v2.vendor.fragments.saleitems.VendorSaleItemsFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidx.fragment.app.Fragment;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * V7: the partner deletes a listed item from the item editor. The editor opens for an item that the item
 * list registered as pending (VendorFoodMainFragment.openItemDetails; the current list does the same before
 * it opens the posting screen), with that pending item's id. The editor shows the item's name and description.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VendorItemEditActivityV2Test {

    static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = PartnerApp.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        PartnerApp.stop(backend);
    }

    @Test
    public void deletesAListedItem() throws Exception {
        // the editor shows the item's photos: every item posted through the app has one
        backend.addItemPhoto("item-qw-bread", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Activity main = PartnerApp.signIn();
        assertTrue(Start.describe(main), PartnerApp.waitFor(() -> PartnerApp.fragmentTexts(main,
                VendorSaleItemsFragment.class, "provider_id", "Actvie").contains("Sourdough loaf"), 30));
        for (Fragment f : PartnerApp.fragments(main)) {
            if (f instanceof VendorSaleItemsFragment && "Actvie".equals(f.getArguments().getString("provider_id"))) {
                PartnerApp.tapRow(f.getView(), "Sourdough loaf");
            }
        }
        String pendingItemId = shadowOf(main).getNextStartedActivity().getStringExtra(FoodPostingActivity.class.getSimpleName());

        Intent intent = new Intent(main, VendorItemEditActivityV2.class)
                .putExtra(VendorItemEditActivityV2.class.getSimpleName(), pendingItemId);
        Activity editor = Robolectric.buildActivity(VendorItemEditActivityV2.class, intent).setup().get();
        editor.findViewById(R.id.item_edit_delete_button).performClick();

        assertTrue(backend.listedItems("store-toronto-queen").toString(), PartnerApp.waitFor(() ->
                backend.listedItems("store-toronto-queen").stream().noneMatch(i -> i.startsWith("Sourdough loaf")), 30));
        assertTrue(editor.isFinishing());
        assertFalse(backend.listedItems("store-toronto-queen").isEmpty());
    }

    @Test
    public void opensAListedItemWithoutPhotos() throws Exception {
        Activity main = PartnerApp.signIn();
        assertTrue(Start.describe(main), PartnerApp.waitFor(() -> PartnerApp.fragmentTexts(main,
                VendorSaleItemsFragment.class, "provider_id", "Actvie").contains("Bananas (bunch)"), 30));
        for (Fragment f : PartnerApp.fragments(main)) {
            if (f instanceof VendorSaleItemsFragment && "Actvie".equals(f.getArguments().getString("provider_id"))) {
                PartnerApp.tapRow(f.getView(), "Bananas (bunch)");
            }
        }
        String pendingItemId = shadowOf(main).getNextStartedActivity().getStringExtra(FoodPostingActivity.class.getSimpleName());

        Intent intent = new Intent(main, VendorItemEditActivityV2.class)
                .putExtra(VendorItemEditActivityV2.class.getSimpleName(), pendingItemId);
        Activity editor = Robolectric.buildActivity(VendorItemEditActivityV2.class, intent).setup().get();

        assertEquals("Bananas (bunch)", ((TextView) editor.findViewById(R.id.item_edit_item_name)).getText().toString());
    }

    @Test
    public void showsTheDescriptionOfTheItemItEdits() throws Exception {
        Activity main = PartnerApp.signIn();
        assertTrue(Start.describe(main), PartnerApp.waitFor(() -> PartnerApp.fragmentTexts(main,
                VendorSaleItemsFragment.class, "provider_id", "Actvie").contains("Bananas (bunch)"), 30));
        for (Fragment f : PartnerApp.fragments(main)) {
            if (f instanceof VendorSaleItemsFragment && "Actvie".equals(f.getArguments().getString("provider_id"))) {
                PartnerApp.tapRow(f.getView(), "Bananas (bunch)");
            }
        }
        String pendingItemId = shadowOf(main).getNextStartedActivity().getStringExtra(FoodPostingActivity.class.getSimpleName());
        // the item as listed with a description
        VendorPendingItemManager.Companion.getInstance(main).findPendingItemById(pendingItemId, null)
                .getFoodItem().setDescriptionEn("Ripe, good for baking");

        Intent intent = new Intent(main, VendorItemEditActivityV2.class)
                .putExtra(VendorItemEditActivityV2.class.getSimpleName(), pendingItemId);
        Activity editor = Robolectric.buildActivity(VendorItemEditActivityV2.class, intent).setup().get();

        assertEquals("Ripe, good for baking", ((TextView) editor.findViewById(R.id.item_edit_details_text_view)).getText().toString());
    }
}
