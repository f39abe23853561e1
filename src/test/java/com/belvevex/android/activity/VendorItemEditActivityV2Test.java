package com.belvevex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvevex.android.PartnerApp;
import com.belvevex.android.R;
import com.belvevex.android.v2.vendor.activities.posting.FoodPostingActivity;
import com.belvevex.android.v2.vendor.VendorPendingItemManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * V7: the partner deletes a listed item from the item editor. The editor opens for an item that the item
 * list registered as pending (VendorFoodMainFragment.openItemDetails; the current list does the same before
 * it opens the posting screen), with that pending item's id. The editor shows the item's name, description and
 * whole original price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VendorItemEditActivityV2Test {

    /**
     * Shared by every test in the class; set in startBackend and released in stopBackend.
     */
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
        // Sign-in has to come first: the item list, and the pending item that the tap registers,
        // belong to the signed-in store.
        Activity main = PartnerApp.signIn();
        // The intent from the tap carries the pending item id under the posting screen's simple
        // class name, the same key FoodPostingActivity reads.
        String pendingItemId = PartnerApp.tapListedItem(main, "Sourdough loaf")
                .getStringExtra(FoodPostingActivity.class.getSimpleName());

        // The editor has to be built after the tap, because it looks up the pending item the list
        // registered under this id.
        Activity editor = openEditor(main, pendingItemId);
        editor.findViewById(R.id.item_edit_delete_button).performClick();

        // The delete reaches the backend asynchronously, so this polls for up to 30 seconds. On
        // failure the message shows the remaining items. startsWith matches any entry that begins
        // with the item's name.
        assertTrue(backend.listedItems("store-toronto-queen").toString(), PartnerApp.waitFor(() ->
                backend.listedItems("store-toronto-queen").stream().noneMatch(i -> i.startsWith("Sourdough loaf")), 30));
        // After a successful delete the editor closes itself.
        assertTrue(editor.isFinishing());
        // Other items are still listed, so only the one item was removed and the store's list was
        // not cleared.
        assertFalse(backend.listedItems("store-toronto-queen").isEmpty());
    }

    @Test
    public void opensAListedItemWithoutPhotos() throws Exception {
        // No photo is added for this item, so the editor must open when the item has none.
        Activity main = PartnerApp.signIn();
        String pendingItemId = PartnerApp.tapListedItem(main, "Bananas (bunch)")
                .getStringExtra(FoodPostingActivity.class.getSimpleName());

        Activity editor = openEditor(main, pendingItemId);

        assertEquals("Bananas (bunch)", ((TextView) editor.findViewById(R.id.item_edit_item_name)).getText().toString());
    }

    @Test
    public void showsTheDescriptionAndTheWholeOriginalPriceOfTheItemItEdits() throws Exception {
        // the item was listed at an original price of 150,000.00
        String token = call("POST", "/api/v1/auth/store/login", null,
                "{\"email\":\"" + PartnerApp.EMAIL + "\",\"password\":\"" + PartnerApp.PASSWORD + "\"}")
                .getAsJsonObject("success").get("token").getAsString();
        // Sets the price at the backend before sign-in, so the list the app loads already carries
        // 150000.
        call("PUT", "/api/v1/item/item-qw-bananas", token, "{\"original_price\":150000}");
        Activity main = PartnerApp.signIn();
        // The description is set on the pending item held by VendorPendingItemManager, which is
        // the object the editor reads, not the backend copy.
        String pendingItemId = PartnerApp.tapListedItem(main, "Bananas (bunch)")
                .getStringExtra(FoodPostingActivity.class.getSimpleName());
        // the item as listed with a description
        VendorPendingItemManager.Companion.getInstance(main).findPendingItemById(pendingItemId, null)
                .getFoodItem().setDescriptionEn("Ripe, good for baking");

        Activity editor = openEditor(main, pendingItemId);

        assertEquals("Ripe, good for baking", ((TextView) editor.findViewById(R.id.item_edit_details_text_view)).getText().toString());
        // 150000 is shown with grouping and two decimals, "$150,000.00", rather than shortened or
        // cut.
        assertEquals("$150,000.00", ((TextView) editor.findViewById(R.id.item_edit_original_text_view)).getText().toString());
    }

    /** Opens the item editor on a pending item, as the item list does. */
    static Activity openEditor(Activity main, String pendingItemId) {
        // The editor reads the id under its own simple class name, which is a different key from
        // the one the posting screen uses.
        Intent intent = new Intent(main, VendorItemEditActivityV2.class)
                .putExtra(VendorItemEditActivityV2.class.getSimpleName(), pendingItemId);
        // setup() runs create, start and resume, so the views are filled by the time this returns.
        return Robolectric.buildActivity(VendorItemEditActivityV2.class, intent).setup().get();
    }

    /**
     * Sends a JSON body with an optional bearer token and parses the reply as a JSON object. The
     * body is always written, so callers must pass a non-null one.
     */
    static JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // For status 400 and above the error stream is read instead of the input stream, so error
        // replies are parsed as JSON too instead of throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
