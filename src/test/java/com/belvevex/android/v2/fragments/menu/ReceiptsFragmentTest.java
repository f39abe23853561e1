package com.belvevex.android.v2.fragments.menu;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.fragments.receiptDetail.ReceiptDetailsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.belvevex.android.presentation.ui.auth.AuthScreens.awaitFragment;
import static com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest.waitFor;
import static com.belvevex.android.v3.shopper.fragments.pickups.PickupsFragmentTest.row;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J21: from the drawer, receipts list the past orders (GET orders/{page}?statuses=…), each once after a refresh that
 * brings a new one; a receipt opens its details with items, totals, taxes and payment, and copying the order number
 * puts it on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, qualifiers = "w411dp-h891dp")
public class ReceiptsFragmentTest extends SignedInMainTest {

    @BeforeClass
    public static void seed() {
        backend.createUser("rui.costa@example.com", "Secret123", "Rui", "Costa");
        // the demo user's referral code gives $5.00 of credits, which the first order uses
        MenuScreens.call(backend, "rui.costa@example.com", "Secret123", "POST", "/api/v1/user/referral", "{\"referralCode\":\"DEMO5\"}");
        backend.placeOrder("rui.costa@example.com", "item-qw-bread", 2, "item-qw-yogurt", 1, "item-qw-flowers", 1);
        backend.placeOrder("rui.costa@example.com", "item-df-box", 1);
    }

    @Test
    public void receiptsFromTheMenuOpenAReceiptWhoseNumberIsCopied() throws Exception {
        MainActivity main = MainScreen.open(backend, "rui.costa@example.com", "Secret123", 43.6490, -79.3960);
        main.findViewById(R.id.menuContainerId).findViewById(R.id.receipts).performClick();
        ReceiptsFragment receipts = awaitFragment(main, ReceiptsFragment.class);
        assertTrue(Start.describe(main), waitFor(main, "FreshCo Queen West") && waitFor(main, "Danforth Market"));
        // the list asks for the next page as it fills: let that answer land while the list is on screen
        AuthScreens.waitFor(() -> backend.requests().stream().anyMatch(r -> r.contains("/orders/2")), 10);
        AuthScreens.waitFor(() -> false, 1);
        // A new order, then pull-to-refresh: the list shows each receipt once.
        backend.placeOrder("rui.costa@example.com", "item-sq-salad", 1);
        receipts.onRefresh();
        List<String> stores = Arrays.asList("Square One Grocer", "Danforth Market", "FreshCo Queen West");
        View list = receipts.requireView().findViewById(R.id.recyclerViewStores);
        assertTrue(Start.texts(list).toString(), AuthScreens.waitFor(() -> Start.texts(list).containsAll(stores)
                && Start.texts(list).stream().filter(stores::contains).count() == 3, 10));

        row(receipts.requireView().findViewById(R.id.recyclerViewStores), "FreshCo Queen West")
                .findViewById(R.id.cell).performClick();
        ReceiptDetailsFragment receipt = awaitFragment(main, ReceiptDetailsFragment.class);
        assertTrue(Start.describe(main), waitFor(main, "Sourdough loaf") && waitFor(main, "Greek yogurt 750 g"));
        // 2 x 2.99 + 3.25 + 6.50, and 13% tax on the tulips
        assertTrue(Start.describe(main), waitFor(main, "$15.73") && waitFor(main, "SALES TAX $6.50 @ 13.00%"));
        assertTrue(Start.describe(main), waitFor(main, "$16.58") && waitFor(main, "Charged to Visa 4242"));
        assertTrue(Start.describe(main), Start.texts(receipt.requireView()).contains("$5.00"));
        // a Canadian store's receipt lists its taxes under the subtotal: the US summary's Tax row stays hidden
        assertFalse(receipt.requireView().findViewById(R.id.newLLTax).isShown());

        AuthScreens.tap(receipt, R.id.orderNumberLL);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        String number = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(number + "\n" + Start.describe(main), number.matches("\\d+") && waitFor(main, "Receipt " + number));
    }

    @Test
    public void aReceiptOpenedWhileTheListRefreshesLeavesTheRefreshedListToComeBackTo() throws Exception {
        backend.createUser("ana.lima@example.com", "Secret123", "Ana", "Lima");
        backend.placeOrder("ana.lima@example.com", "item-df-box", 1);
        MainActivity main = MainScreen.open(backend, "ana.lima@example.com", "Secret123", 43.6490, -79.3960);
        main.findViewById(R.id.menuContainerId).findViewById(R.id.receipts).performClick();
        ReceiptsFragment receipts = awaitFragment(main, ReceiptsFragment.class);
        assertTrue(Start.describe(main), waitFor(main, "Danforth Market"));
        // A new order, a pull-to-refresh, and a receipt opened before the refreshed list arrives.
        backend.placeOrder("ana.lima@example.com", "item-sq-salad", 1);
        long asked = backend.requests().stream().filter(r -> r.contains("/orders/1")).count();
        receipts.onRefresh();
        row(receipts.requireView().findViewById(R.id.recyclerViewStores), "Danforth Market")
                .findViewById(R.id.cell).performClick();
        ReceiptDetailsFragment receipt = awaitFragment(main, ReceiptDetailsFragment.class);
        // the refreshed list's answer lands while the receipt is on screen
        AuthScreens.waitFor(() -> backend.requests().stream().filter(r -> r.contains("/orders/1")).count() > asked, 10);
        AuthScreens.waitFor(() -> false, 1);
        AuthScreens.tap(receipt, R.id.close);

        awaitFragment(main, ReceiptsFragment.class);
        View list = receipts.requireView().findViewById(R.id.recyclerViewStores);
        assertTrue(Start.texts(list).toString(), AuthScreens.waitFor(() -> Start.texts(list).contains("Square One Grocer"), 10));
    }
}
