package expo.modules.iterablemodule;

import android.app.Application;

import com.iterable.iterableapi.IterableApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import expo.modules.core.interfaces.ApplicationLifecycleListener;
import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.modules.ModuleDefinitionData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** X1: the host runs the package's listener and calls the module; the calls reach the SDK, and its errors reach JavaScript. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IterableModuleTest {

    @Test
    public void callsReachTheSdkAndErrorsReachTheObservingListener() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Each listener's onCreate is called with the Application, as the host would do on
        // startup; the SDK's key and push integration name come from the manifest meta-data.
        for (ApplicationLifecycleListener listener : new IterableModulePackage().createApplicationLifecycleListeners(application)) {
            listener.onCreate(application);
        }
        IterableApi sdk = IterableApi.getInstance();
        assertEquals("example-iterable-api-key", sdk.getApiKey());
        assertEquals("belvevex-push", sdk.getConfig().pushIntegrationName);

        // Registering the module yields its definition, through which functions are called by name
        // with JavaScript-style arguments.
        ModuleDefinitionData module = new AppContext(null).registerModule(new IterableModule());
        // The third argument, "2.40.2", is stored in the user data as additional_info.appVersion,
        // as checked below.
        module.call("addUserIdentity", Map.of("userId", "user-7", "email", "bo@example.com"), "2.40.2");
        module.call("updateEmail", "bo.new@example.com");
        List<Map<String, Object>> items = List.of(Map.of("id", "sku-1", "name", "Bagels", "price", 3.5, "quantity", 2));
        module.call("updateCart", items);
        // The cart item prints as "quantity x name (id) @ price", here 2 x Bagels (sku-1) @ 3.5.
        assertEquals("2 x Bagels (sku-1) @ 3.5", sdk.getCart().get(0).toString());
        // The total is passed as the integer 7 and is read back as 7.0.
        module.call("trackPurchase", items, 7, Map.of("orderId", "order-1"));
        module.call("updateFavoriteStores", List.of(Map.of("storeId", "store-3", "storeName", "Corner Bakery")));

        // By this point updateEmail has replaced the first email, and the favorite store's storeId
        // has been stored as store_id.
        assertEquals("user-7", sdk.getUserId());
        assertEquals("bo.new@example.com", sdk.getUserData().getString("email"));
        assertEquals("2.40.2", sdk.getUserData().getJSONObject("additional_info").getString("appVersion"));
        assertEquals("store-3", sdk.getUserData().getJSONArray("favorite_stores").getJSONObject(0).getString("store_id"));
        IterableApi.Purchase purchase = sdk.getPurchases().get(sdk.getPurchases().size() - 1);
        assertEquals(7.0, purchase.total, 0);
        assertEquals("sku-1", purchase.items.get(0).id);
        assertEquals("order-1", purchase.dataFields.getString("orderId"));

        List<Map<String, ?>> events = new ArrayList<>();
        // Collects each event body that JavaScript would receive.
        Function1<Map<String, ?>, Unit> listener = body -> {
            events.add(body);
            return Unit.INSTANCE;
        };
        module.addListener("Iterable.onErrorOccurred", listener);
        // An identity with a user id but no email is reported as a failure event.
        module.call("addUserIdentity", Map.of("userId", "user-8"), null);
        // Exactly one event, with the operation and the SDK's reason naming user-8.
        assertEquals(List.of(Map.of("operation", "User attributes update", "reason", "Iterable: User set to user-8 with no email")), events);

        // Once the last listener is gone the module stops forwarding errors.
        module.removeListener("Iterable.onErrorOccurred", listener);
        module.call("addUserIdentity", Map.of("userId", "user-9"), null);
        // The call with user-9 raises no event, so the count stays at 1.
        assertEquals(1, events.size());
    }

    /** A host whose manifest declares no meta-data starts without the SDK instead of crashing. */
    @Test
    public void startsWithoutManifestMetaData() {
        Application application = RuntimeEnvironment.getApplication();
        // Clears the app's manifest meta-data through Robolectric's package manager; there is no
        // assertion, so the test passes if onCreate below does not throw.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData = null;
        for (ApplicationLifecycleListener listener : new IterableModulePackage().createApplicationLifecycleListeners(application)) {
            listener.onCreate(application);
        }
    }
}
