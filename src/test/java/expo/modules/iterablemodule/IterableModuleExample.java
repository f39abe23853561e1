package expo.modules.iterablemodule;

import android.app.Application;

import com.iterable.iterableapi.IterableApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import expo.modules.core.interfaces.ApplicationLifecycleListener;
import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.modules.ModuleDefinitionData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Does the React Native host's part for the Expo module: runs the package's lifecycle listener with the
 * Application (its manifest meta-data holds ITERABLE_API_KEY and ITERABLE_PUSH_INTEGRATION_NAME), builds
 * IterableModule's definition through the Expo API stand-in, calls its functions by name the way JavaScript
 * would, and prints what the Iterable stand-in was told. The host's Application is a plain one (the shopper
 * app's App is not the React Native host); the manifest and its meta-data are the app's.
 * Run: mvn -B -ntp -q test -Dtest=IterableModuleExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IterableModuleExample {

    @Test
    public void example() {
        Application application = RuntimeEnvironment.getApplication();
        for (ApplicationLifecycleListener listener : new IterableModulePackage().createApplicationLifecycleListeners(application)) {
            listener.onCreate(application);
        }
        IterableApi sdk = IterableApi.getInstance();
        System.out.println("initialize: apiKey=" + sdk.getApiKey() + " pushIntegrationName=" + sdk.getConfig().pushIntegrationName
                + " autoPushRegistration=" + sdk.getConfig().autoPushRegistration);

        ModuleDefinitionData module = new AppContext(null).registerModule(new IterableModule());
        System.out.println("module " + module.getName() + ", events " + module.getEvents() + ", functions " + module.getFunctions().keySet());

        module.call("addUserIdentity", Map.of("userId", "user-42", "email", "ann@example.com", "firstName", "Ann", "lastName", "Lee"), "2.40.2");
        System.out.println("addUserIdentity -> userId=" + sdk.getUserId() + ", updateUser " + updates(sdk, 2));

        module.call("updateEmail", "ann.lee@example.com");
        System.out.println("updateEmail -> updateUser " + updates(sdk, 1));

        List<Map<String, Object>> cart = List.of(
                Map.of("id", "sku-1", "name", "Bagels", "price", 3.5, "quantity", 2),
                Map.of("id", "sku-2", "name", "Salad box", "price", 4, "quantity", 1));
        module.call("updateCart", cart);
        System.out.println("updateCart -> cart " + sdk.getCart());

        module.call("trackPurchase", cart, 11.0, Map.of("orderId", "order-7", "storeId", "store-3"));
        IterableApi.Purchase purchase = sdk.getPurchases().get(sdk.getPurchases().size() - 1);
        System.out.println("trackPurchase -> total " + purchase.total + ", items " + purchase.items + ", dataFields " + purchase.dataFields
                + ", cart now " + sdk.getCart());

        module.call("updateFavoriteStores", List.of(
                Map.of("storeId", "store-3", "storeName", "Corner Bakery"),
                Map.of("storeId", "store-9", "storeName", "Green Grocer")));
        System.out.println("updateFavoriteStores -> updateUser " + updates(sdk, 1));
        System.out.println("user fields kept by the SDK: " + sdk.getUserData());

        // A JavaScript listener observing the error event; a user without an email is reported as a failure.
        Function1<Map<String, ?>, Unit> listener = body -> {
            System.out.println("event Iterable.onErrorOccurred: " + body);
            return Unit.INSTANCE;
        };
        module.addListener("Iterable.onErrorOccurred", listener);
        module.call("addUserIdentity", Map.of("userId", "user-43"), null);
        module.removeListener("Iterable.onErrorOccurred", listener);
    }

    private static List<JSONObject> updates(IterableApi sdk, int last) {
        List<JSONObject> all = sdk.getUserUpdates();
        return all.subList(all.size() - last, all.size());
    }
}
