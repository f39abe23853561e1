/*
 * Stand-in for the app's backend: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that
 * serves the paths the app calls, keeping each host's path prefix:
 *   /api/v1/...   v1 API (RestClient through RestFactory, FFApiClientV1, Volley utils/Rest.java, partner calls)
 *   /api/v2/...   v2 API (FFApiClientV2, RestClient through RestFactoryV2)
 *   /msapi/v1/... msapi (MsApiNetworkClient)
 *   /api/...      the EBT payment provider's API (ForageClient: payment_methods/, balance_sessions/, orders/{ref})
 * plus two pages of its own: /forage/pin/{orderId} (the provider's PIN page of a pending EBT payment)
 * and /forage/balance/{sessionRef} (its balance-check page), both asking for the card's PIN, /stripe/v1/tokens
 * (card tokens: the server side of the Stripe SDK) and /images/{id} (uploaded photos).
 *
 * Data lives in memory, seeded at start from stubs/backend/seed.json (stores, food items, a demo user,
 * a partner account, barcode products, promo codes, the referral program) and changed by the calls:
 * sign-up creates a user, a card added is listed, a checkout summary is computed from the items, the
 * promo code and the user's credits, a payment creates an order that pickups and receipts list, a
 * redeemed code changes the credits, preferences are stored, a partner's posted item is listed.
 *
 * Authorised calls carry "Authorization: Bearer <token>" (or the bare token) of a token issued here
 * (issueToken, seedSignedInUser, auth/login, partner login); anything else gets 401. Guest calls
 * (store/item reads) may carry an x-api-key header instead.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import static stubs.backend.Json.arr;
import static stubs.backend.Json.arrOf;
import static stubs.backend.Json.iso;
import static stubs.backend.Json.money;
import static stubs.backend.Json.money2;
import static stubs.backend.Json.num;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.objOf;
import static stubs.backend.Json.str;
import static stubs.backend.Json.ymd;

public final class BackendStandIn {

    private static final long DAY = 24L * 3600 * 1000;
    private static final int PAGE_SIZE = 10;
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    // ---------------------------------------------------------------- state

    private static final class User {
        String id, email, password, firstName, lastName, referralCode;
        boolean marketingAccepted;
        int creditsCents;
        String redeemedCode;          // referral code this user redeemed (once)
        String referrerId;            // user whose code was redeemed, paid on the first qualifying order
        boolean referrerPaid;
        JsonObject preferences;       // stored user/preferences record (null = none yet)
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> creditsHistory = new ArrayList<>();
    }

    private static final class Vendor {
        String id, email, password, name, storeId;
    }

    private static final class Line {
        String id;
        JsonObject item;              // item snapshot at purchase
        int qty, refunded;
        double price, originalPrice;
        String status = "Transacted";
    }

    private static final class Order {
        String id, userId, storeId, status, promoCode, cardId, cardBrand = "", cardLast4 = "";
        String ebtCardId, ebtLast4 = "", ebtOrderRef = "", ebtPaymentMethod, refundStatus;
        long number, submitted, pickedUp;
        double subtotal, tax, total, credits, promoAmount, savings, cardCharged, snapTotal, cashTotal, refunded;
        JsonArray taxDetails = new JsonArray();
        final List<Line> lines = new ArrayList<>();
    }

    private static final class PaymentMethod {
        String ref, last4, token, customerId, pin;
        double snap, cash;
        long created, updated;
    }

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Req {
        String method, path, api, rest, query, auth, apiKey, host;
        String[] seg;
        Map<String, String> q = new HashMap<>();
        byte[] body;
        JsonElement json;
        User user;
        Vendor vendor;

        JsonObject body() {
            return objOf(json);
        }

        String qp(String k) {
            return q.get(k);
        }
    }

    private static final class Resp {
        final int status;
        final byte[] body;
        final String type;
        String location;              // Location header of a redirect

        Resp(int status, JsonElement json) {
            this(status, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Resp(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private final Object lock = new Object();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Vendor> vendors = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> user id or "vendor:" + id
    private final Map<String, Long> forageTokens = new HashMap<>();      // provider session token -> expiry (s)
    private final Map<String, JsonObject> stores = new LinkedHashMap<>();
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, Double> promoCodes = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, PaymentMethod> paymentMethods = new LinkedHashMap<>();
    private final Map<String, String> balanceSessions = new LinkedHashMap<>(); // session ref -> payment method ref
    private final Map<String, JsonObject> cardTokens = new HashMap<>();  // card token -> the card typed (brand, last4, expiry)
    private final java.util.Set<String> declinedCards = new java.util.HashSet<>(); // card ids the issuer declines
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private final Map<String, Integer> failures = new LinkedHashMap<>();
    private final List<String> passwordResets = new ArrayList<>();
    private final Map<String, String[]> authCodes = new HashMap<>();     // sign-in code -> user id, nonce, code challenge, new user
    private final Map<String, String[]> refreshTokens = new HashMap<>(); // refresh token -> user id, access token
    private final java.security.KeyPair signingKey = newSigningKey();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private JsonObject referralProgram = new JsonObject();
    private JsonObject ebtDefaultBalance = new JsonObject();
    private final AtomicLong ids = new AtomicLong(1000);
    private final AtomicLong orderNumbers = new AtomicLong(100200);
    private final long startedAt = System.currentTimeMillis();

    private HttpServer server;
    private ExecutorService executor;

    private BackendStandIn() {
    }

    // ---------------------------------------------------------------- public API

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port), seeded from stubs/backend/seed.json. */
    public static BackendStandIn start(int port) {
        return start(port, null);
    }

    /** Starts the stand-in seeded from the given seed file (null = the default lookup). */
    public static BackendStandIn start(int port, File seedFile) {
        BackendStandIn b = new BackendStandIn();
        b.loadSeed(seedFile);
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on 127.0.0.1:" + port, e);
        }
        b.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** Scheme, host and port, without a trailing slash, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Creates a user; password may be null (social sign-up). Returns the new user id, or null when the email is taken. */
    public String createUser(String email, String password, String firstName, String lastName) {
        synchronized (lock) {
            if (email == null || findUser(email) != null) return null;
            User u = new User();
            u.id = "user-" + ids.incrementAndGet();
            u.email = email.trim();
            u.password = password;
            u.firstName = firstName == null ? "" : firstName;
            u.lastName = lastName == null ? "" : lastName;
            u.referralCode = ((u.firstName.isEmpty() ? "FF" : u.firstName.replaceAll("[^A-Za-z]", "")) + ids.incrementAndGet()).toUpperCase(Locale.US);
            u.marketingAccepted = false;
            users.put(u.id, u);
            return u.id;
        }
    }

    public boolean checkPassword(String email, String password) {
        synchronized (lock) {
            User u = findUser(email);
            return u != null && u.password != null && u.password.equals(password);
        }
    }

    /** Issues an access token for a correct email and password; null otherwise. */
    public String issueToken(String email, String password) {
        synchronized (lock) {
            return checkPassword(email, password) ? newToken(findUser(email).id) : null;
        }
    }

    /** Issues an access token for an existing user without a password (social sign-in); null if unknown. */
    public String issueTokenForEmail(String email) {
        synchronized (lock) {
            User u = findUser(email);
            return u == null ? null : newToken(u.id);
        }
    }

    public void revokeToken(String token) {
        synchronized (lock) {
            tokens.remove(bare(token));
        }
    }

    /** Records a password-reset request; returns whether the email belongs to a user. */
    public boolean recordPasswordReset(String email) {
        synchronized (lock) {
            passwordResets.add(email);
            return findUser(email) != null;
        }
    }

    public List<String> passwordResets() {
        synchronized (lock) {
            return new ArrayList<>(passwordResets);
        }
    }

    /** Sets a new password (the end of a reset); false if the user is unknown. */
    public boolean setPassword(String email, String newPassword) {
        synchronized (lock) {
            User u = findUser(email);
            if (u == null) return false;
            u.password = newPassword;
            return true;
        }
    }

    /** The user's public details (id, email, firstname, lastname, referral_code), or null. */
    public Map<String, String> userInfo(String email) {
        synchronized (lock) {
            User u = findUser(email);
            if (u == null) return null;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("email", u.email);
            m.put("firstname", u.firstName);
            m.put("lastname", u.lastName);
            m.put("referral_code", u.referralCode);
            return m;
        }
    }

    /** The user id a token stands for, or null. */
    public String userIdForToken(String token) {
        synchronized (lock) {
            String id = tokens.get(bare(token));
            return id == null || id.startsWith("vendor:") ? null : id;
        }
    }

    /** For tests: creates the user if needed (keeping an existing one) and returns a fresh token for it. */
    public String seedSignedInUser(String email, String password, String firstName, String lastName) {
        synchronized (lock) {
            if (findUser(email) == null) createUser(email, password, firstName, lastName);
            return issueTokenForEmail(email);
        }
    }

    /** For tests: a fresh token for the seeded demo user. */
    public String demoUserToken() {
        synchronized (lock) {
            return users.isEmpty() ? null : newToken(users.values().iterator().next().id);
        }
    }

    public String demoUserEmail() {
        synchronized (lock) {
            return users.isEmpty() ? null : users.values().iterator().next().email;
        }
    }

    /**
     * For tests: the next request whose path is this path (e.g. "/api/v2/user"), or ends with "/" + path
     * (e.g. "user/preferences"), answers with this HTTP status and an error body. One shot per call.
     */
    public void failNext(String path, int status) {
        synchronized (lock) {
            failures.put(path, status);
        }
    }

    /** Every request served so far, as "METHOD /path?query". */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Adds a credit card to the user as if typed into the card form and saved (card token, then POST paymentcard). */
    public String addCard(String email, String number, int expMonth, int expYear) {
        synchronized (lock) {
            User u = findUser(email);
            Req r = new Req();
            r.method = "POST";
            r.body = ("card[number]=" + number + "&card[exp_month]=" + expMonth + "&card[exp_year]=" + expYear)
                    .getBytes(StandardCharsets.UTF_8);
            r.rest = "stripe/v1/tokens";
            r.seg = r.rest.split("/");
            String token = str(objOf(JsonParser.parseString(new String(stripe(r).body, StandardCharsets.UTF_8))), "id");
            return str(objOf(addCard(u, obj("stripe_token", token, "country", "US")).get("success")), "id");
        }
    }

    /** Adds an EBT card to the user as if added through the provider (payment method, then users/{id}/paymentCards). */
    public String addEbtCard(String email, String number) {
        synchronized (lock) {
            User u = findUser(email);
            PaymentMethod pm = newPaymentMethod(number, u.id);
            return str(objOf(addEbtCard(u, u.id, obj("payment_provider_card_id", pm.ref)).get("data")), "id");
        }
    }

    /** The user's saved cards as "brand last4" with " default" on the default credit card. */
    public List<String> cardsOf(String email) {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            for (JsonObject c : findUser(email).cards) {
                out.add(str(c, "brand") + " " + str(c, "last4") + (Boolean.TRUE.equals(Json.bool(c, "default")) ? " default" : ""));
            }
            return out;
        }
    }

    /** The user's orders, oldest first, as "number status card-charged snap cash [item x qty, ...]". */
    public List<String> ordersOf(String email) {
        synchronized (lock) {
            User u = findUser(email);
            List<String> out = new ArrayList<>();
            for (Order o : orders.values()) {
                if (u == null || !o.userId.equals(u.id)) continue;
                List<String> lines = new ArrayList<>();
                for (Line l : o.lines) lines.add(str(l.item, "_id") + " x " + l.qty);
                out.add(o.number + " " + o.status + " " + money2(o.cardCharged) + " " + money2(o.snapTotal) + " "
                        + money2(o.cashTotal) + " " + lines);
            }
            return out;
        }
    }

    /** An order's status and each of its items' status, e.g. "Pickedup [Pickedup, Pickedup]" (null: no such order). */
    public String orderState(String orderId) {
        synchronized (lock) {
            Order o = orders.get(orderId);
            if (o == null) return null;
            List<String> lines = new ArrayList<>();
            for (Line l : o.lines) lines.add(l.status);
            return o.status + " " + lines;
        }
    }

    /** The store's listed (not deleted) items as "name qty price", in posting order. */
    public List<String> listedItems(String storeId) {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            for (JsonObject i : items.values()) {
                if (storeId.equals(str(i, "store_id")) && !Boolean.TRUE.equals(Json.bool(i, "is_removed"))) {
                    out.add(str(i, "name_en") + " " + Json.integer(i, "available_qty", 0) + " " + num(i, "discounted_price", 0));
                }
            }
            return out;
        }
    }

    /** For tests: a photo of a listed item, kept as posting uploads one (image/food) and added to the item's gallery. */
    public void addItemPhoto(String itemId, byte[] jpeg) {
        synchronized (lock) {
            JsonObject item = items.get(itemId);
            String id = "img-" + ids.incrementAndGet();
            images.put(id, jpeg);
            String url = url() + "/images/" + id;
            JsonArray gallery = item.get("image_gallery") instanceof JsonArray ? item.getAsJsonArray("image_gallery") : new JsonArray();
            gallery.add(url);
            item.add("image_gallery", gallery);
            if (str(item, "image_url") == null || str(item, "image_url").isEmpty()) item.addProperty("image_url", url);
        }
    }

    /**
     * For tests: the user buys these items as checkout does (POST checkout/payment, paid by the user's first card,
     * a Visa added if there is none), e.g. placeOrder(email, "item-qw-bread", 2, "item-qw-yogurt", 1).
     * Returns the new order's id.
     */
    public String placeOrder(String email, Object... itemIdsAndQuantities) {
        synchronized (lock) {
            User u = findUser(email);
            if (u == null) throw new IllegalArgumentException("no user " + email);
            JsonArray lines = new JsonArray();
            for (int i = 0; i + 1 < itemIdsAndQuantities.length; i += 2) {
                lines.add(obj("id", itemIdsAndQuantities[i], "quantity", itemIdsAndQuantities[i + 1]));
            }
            JsonObject card = null;
            for (JsonObject c : u.cards) if (card == null && !"EBT".equals(str(c, "brand"))) card = c;
            if (card == null) card = objOf(addCard(u, obj("stripe_token", "tok_visa", "country", "CA")).get("success"));
            JsonObject paid = pay(u, obj("items", lines, "credit_card", obj("id", str(card, "id"))));
            return str(objOf(paid.get("order_details")), "id");
        }
    }

    /** Runs the stand-in alone: java stubs.backend.BackendStandIn [port] */
    public static void main(String[] args) throws InterruptedException {
        BackendStandIn b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + b.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed(File seedFile) {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(readSeed(seedFile)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read seed.json", e);
        }
        for (JsonElement e : arrOf(seed, "stores")) {
            JsonObject s = e.getAsJsonObject();
            stores.put(str(s, "_id"), storeFromSeed(s));
        }
        for (JsonElement e : arrOf(seed, "items")) {
            JsonObject i = itemFromSeed(e.getAsJsonObject(), startedAt);
            // a partner's listing: for sale or donation, active or not
            for (String k : new String[]{"sale_method", "is_active"}) {
                if (e.getAsJsonObject().has(k)) i.add(k, e.getAsJsonObject().get(k));
            }
            items.put(str(i, "_id"), i);
        }
        for (JsonElement e : arrOf(seed, "users")) {
            JsonObject s = e.getAsJsonObject();
            User u = new User();
            u.id = str(s, "_id");
            u.email = str(s, "email");
            u.password = str(s, "password");
            u.firstName = str(s, "firstname");
            u.lastName = str(s, "lastname");
            u.referralCode = str(s, "referral_code");
            u.marketingAccepted = Boolean.TRUE.equals(Json.bool(s, "marketing_accepted"));
            u.creditsCents = Json.integer(s, "credits", 0);
            if (u.creditsCents > 0) u.creditsHistory.add(historyEntry("welcome", u.creditsCents, startedAt));
            users.put(u.id, u);
        }
        for (JsonElement e : arrOf(seed, "vendors")) {
            JsonObject s = e.getAsJsonObject();
            Vendor v = new Vendor();
            v.id = str(s, "_id");
            v.email = str(s, "email");
            v.password = str(s, "password");
            v.name = str(s, "name");
            v.storeId = str(s, "store_id");
            vendors.put(v.id, v);
        }
        // orders placed before the start: {_id, user_id, store_id, status, items: [{item_id, qty}]}
        for (JsonElement e : arrOf(seed, "orders")) {
            JsonObject s = e.getAsJsonObject();
            Order o = new Order();
            o.id = str(s, "_id");
            o.number = orderNumbers.incrementAndGet();
            o.userId = str(s, "user_id");
            o.storeId = str(s, "store_id");
            o.status = str(s, "status") == null ? "Transacted" : str(s, "status");
            o.submitted = startedAt;
            for (JsonElement le : arrOf(s, "items")) {
                JsonObject item = items.get(str(le.getAsJsonObject(), "item_id"));
                Line line = new Line();
                line.id = "orderitem-" + ids.incrementAndGet();
                line.item = item.deepCopy();
                line.qty = Json.integer(le.getAsJsonObject(), "qty", 1);
                line.price = num(item, "discounted_price", 0);
                line.originalPrice = num(item, "original_price", line.price);
                line.status = o.status;
                o.lines.add(line);
                o.subtotal += line.qty * line.price;
            }
            o.total = o.subtotal;
            orders.put(o.id, o);
        }
        for (JsonElement e : arrOf(seed, "products")) products.put(str(e.getAsJsonObject(), "upc"), e.getAsJsonObject());
        JsonObject promos = objOf(seed.get("promo_codes"));
        for (String k : promos.keySet()) promoCodes.put(k.toUpperCase(Locale.US), promos.get(k).getAsDouble());
        referralProgram = objOf(seed.get("referral_program"));
        ebtDefaultBalance = objOf(seed.get("ebt_default_balance"));
    }

    private static String readSeed(File seedFile) throws IOException {
        if (seedFile != null) return Files.readString(seedFile.toPath());
        String prop = System.getProperty("backend.seed");
        if (prop != null) return Files.readString(new File(prop).toPath());
        try (InputStream in = BackendStandIn.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/backend/seed.json");
            if (f.isFile()) return Files.readString(f.toPath());
        }
        throw new IOException("stubs/backend/seed.json not found (set -Dbackend.seed=<file>)");
    }

    private JsonObject storeFromSeed(JsonObject s) {
        JsonObject o = obj("_id", str(s, "_id"), "name", str(s, "name"), "banner", str(s, "banner"),
                "loc", arr(num(s, "longitude", 0), num(s, "latitude", 0)),
                "addr1", str(s, "addr1"), "addr2", str(s, "addr2"), "city", str(s, "city"), "state", str(s, "state"),
                "postal_code", str(s, "postal_code"), "country", str(s, "country"),
                "contact_phone", str(s, "contact_phone"), "contact_rep", str(s, "contact_rep"),
                "email", str(s, "email"), "web_site", str(s, "web_site"), "currency_code", str(s, "currency_code"),
                "is_ebt_enabled", Json.bool(s, "is_ebt_enabled"), "is_ebt_cash_enabled", Json.bool(s, "is_ebt_cash_enabled"),
                "instructions_pickup", str(s, "instructions_pickup"), "instructions_checkout", str(s, "instructions_checkout"),
                "account_id", "account-" + str(s, "_id"), "receipt_details", str(s, "name") + ", " + str(s, "addr1"),
                "mode", "", "salt", "", "store_auth_key", "", "__v", 0, "intime", iso(startedAt),
                "image", obj("brand", ""), "departments", obj("en", arrOf(s, "departments"), "fr", arrOf(s, "departments")),
                "tax_rate", num(s, "tax_rate", 0), "merchant_account", str(s, "merchant_account"));
        JsonObject hours = objOf(s.get("hours"));
        for (String d : DAYS) {
            JsonArray h = arrOf(hours, d);
            boolean closed = h.size() < 2;
            o.addProperty("hours_" + d + "_closed", closed);
            o.addProperty("hours_" + d + "_open_time", closed ? 0 : h.get(0).getAsInt());
            o.addProperty("hours_" + d + "_close_time", closed ? 0 : h.get(1).getAsInt());
        }
        return o;
    }

    private JsonObject itemFromSeed(JsonObject s, long now) {
        JsonObject store = stores.get(str(s, "store_id"));
        int days = Json.integer(s, "best_before_days", 1);
        int qty = Json.integer(s, "available_qty", 1);
        String id = str(s, "_id") != null && !str(s, "_id").isEmpty() ? str(s, "_id") : "item-" + ids.incrementAndGet();
        return obj("_id", id, "id", id, "upc", str(s, "upc"), "store_id", str(s, "store_id"),
                "loc", store == null ? arr() : store.get("loc"),
                "intime", iso(now), "sale_over_datetime", iso(now + days * DAY),
                "best_before_date", ymd(now + days * DAY), "same_day_sale", days <= 1,
                "image_gallery", arr(), "image_url", str(s, "image_url") == null ? "" : str(s, "image_url"),
                "is_snap_eligible", Boolean.TRUE.equals(Json.bool(s, "is_snap_eligible")),
                "available_qty", qty, "total_qty", qty, "sold_qty", 0,
                "discounted_price", money(num(s, "discounted_price", 0)), "original_price", money(num(s, "original_price", 0)),
                "name_en", str(s, "name_en"), "name_fr", str(s, "name_fr") == null ? str(s, "name_en") : str(s, "name_fr"),
                "description_en", str(s, "description_en") == null ? "" : str(s, "description_en"),
                "description_fr", str(s, "description_fr") == null ? "" : str(s, "description_fr"),
                "storage_treatment", str(s, "storage_treatment") == null ? "" : str(s, "storage_treatment"),
                "is_taxable", Boolean.TRUE.equals(Json.bool(s, "is_taxable")),
                "department", str(s, "department"), "item_type", "Regular", "is_removed", false, "__v", 0,
                "unit_type", "each", "unit_value", 1);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) {
        Resp resp;
        Req r = null;
        try {
            r = parse(ex);
            requestLog.add(r.method + " " + r.path + (r.query == null ? "" : "?" + r.query));
            synchronized (lock) {
                Integer failStatus = takeFailure(r.path);
                if (failStatus != null) {
                    resp = error(failStatus, "Request failed (" + failStatus + ")");
                } else {
                    resp = route(r);
                }
            }
        } catch (ApiError e) {
            resp = error(e.status, e.getMessage());
        } catch (RuntimeException | IOException e) {
            resp = error(500, "Internal error: " + e);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", resp.type);
            if (resp.location != null) ex.getResponseHeaders().set("Location", resp.location);
            boolean noBody = resp.status == 204 || "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(resp.status, noBody ? -1 : resp.body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(resp.body);
                }
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Integer takeFailure(String path) {
        for (Map.Entry<String, Integer> f : failures.entrySet()) {
            String p = f.getKey();
            String rel = p.startsWith("/") ? p : "/" + p;
            if (path.equals(p) || path.endsWith(rel) || path.equals(rel + "/") || path.endsWith(rel + "/")) {
                failures.remove(p);
                return f.getValue();
            }
        }
        return null;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.US);
        r.path = ex.getRequestURI().getRawPath();
        r.query = ex.getRequestURI().getRawQuery();
        if (r.query != null) {
            for (String pair : r.query.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                r.q.putIfAbsent(k, v);
            }
        }
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        r.apiKey = ex.getRequestHeaders().getFirst("x-api-key");
        r.host = ex.getRequestHeaders().getFirst("Host");
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            r.body = buf.toByteArray();
        }
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            try {
                r.json = JsonParser.parseString(text);
            } catch (RuntimeException ignored) {
                r.json = null;
            }
        }
        String p = r.path;
        if (p.startsWith("/api/v1/")) {
            r.api = "v1";
            r.rest = p.substring(8);
        } else if (p.startsWith("/api/v2/")) {
            r.api = "v2";
            r.rest = p.substring(8);
        } else if (p.startsWith("/msapi/v1/")) {
            r.api = "ms";
            r.rest = p.substring(10);
        } else if (p.startsWith("/api/")) {
            r.api = "provider";
            r.rest = p.substring(5);
        } else {
            r.api = "site";
            r.rest = p.length() > 0 ? p.substring(1) : p;
        }
        while (r.rest.endsWith("/")) r.rest = r.rest.substring(0, r.rest.length() - 1);
        String[] raw = r.rest.isEmpty() ? new String[0] : r.rest.split("/");
        r.seg = new String[raw.length];
        for (int i = 0; i < raw.length; i++) r.seg[i] = URLDecoder.decode(raw[i], StandardCharsets.UTF_8);
        return r;
    }

    private static Resp error(int status, String message) {
        return new Resp(status, obj("status", status >= 500 ? "error" : "fail", "message", message, "error", message,
                "code", status));
    }

    private static Resp ok(int status, JsonElement json) {
        return new Resp(status, json);
    }

    /** v2 shape: {"status":"success","data":...} */
    private static JsonObject success(JsonElement data) {
        return obj("status", "success", "data", data);
    }

    /** v1 shape: {"success":...} */
    private static JsonObject v1(JsonElement data) {
        return obj("success", data);
    }

    private static String bare(String auth) {
        if (auth == null) return null;
        String a = auth.trim();
        return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : a;
    }

    private String newToken(String subject) {
        String t = "tok_" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, subject);
        return t;
    }

    private User findUser(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    /** Resolves the caller: a user token, or a partner token (header or ?token=). */
    private void identify(Req r) {
        String t = bare(r.auth);
        String subject = t == null ? null : tokens.get(t);
        if (subject == null && r.qp("token") != null) subject = tokens.get(r.qp("token"));
        if (subject == null) return;
        if (subject.startsWith("vendor:")) r.vendor = vendors.get(subject.substring(7));
        else r.user = users.get(subject);
    }

    private User requireUser(Req r) {
        if (r.user == null) throw new ApiError(401, "Unauthorized");
        return r.user;
    }

    private Vendor requireVendor(Req r) {
        if (r.vendor == null) throw new ApiError(401, "Unauthorized");
        return r.vendor;
    }

    private void requireUserOrGuest(Req r) {
        if (r.user == null && r.vendor == null && (r.apiKey == null || r.apiKey.isEmpty())) {
            throw new ApiError(401, "Unauthorized");
        }
    }

    private boolean is(Req r, String method, String pattern) {
        if (!r.method.equals(method)) return false;
        String[] p = pattern.isEmpty() ? new String[0] : pattern.split("/");
        if (p.length != r.seg.length) return false;
        for (int i = 0; i < p.length; i++) {
            if (!p[i].startsWith("{") && !p[i].equals(r.seg[i])) return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- routing

    private Resp route(Req r) throws IOException {
        identify(r);
        switch (r.api) {
            case "v1":
            case "v2":
                Resp p = partner(r);
                return p != null ? p : api(r);
            case "ms":
                return msapi(r);
            case "provider":
                return provider(r);
            default:
                return site(r);
        }
    }

    private Resp api(Req r) {
        // ---- user profile and preferences
        if (is(r, "GET", "user")) return ok(200, profile(requireUser(r), r));
        if (is(r, "GET", "user/{id}/marketingPreferences") || is(r, "PATCH", "user/{id}/marketingPreferences")) {
            User u = requireUser(r);
            if (!u.id.equals(r.seg[1])) throw new ApiError(403, "Forbidden");
            if (r.method.equals("PATCH")) {
                Boolean accepted = Json.bool(r.body(), "marketing_accepted");
                if (accepted == null) throw new ApiError(400, "marketing_accepted is required");
                u.marketingAccepted = accepted;
            }
            JsonObject prefs = obj("marketing_accepted", u.marketingAccepted, "user_id", u.id);
            JsonObject body = success(prefs);
            body.add("success", prefs.deepCopy());
            return ok(200, body);
        }
        if (r.rest.equals("user/preferences")) return preferences(requireUser(r), r);
        if (is(r, "GET", "user/metrics")) return ok(200, metrics(requireUser(r)));
        if (is(r, "GET", "user/credits")) return ok(200, v1(Json.el(requireUser(r).creditsCents)));
        if (is(r, "GET", "user/credits/history")) return ok(200, creditsHistory(requireUser(r), r));
        if (is(r, "GET", "referralProgram")) {
            requireUser(r);
            return ok(200, v1(program()));
        }
        if (is(r, "POST", "user/referral")) {
            User u = requireUser(r);
            try {
                return ok(200, redeem(u, str(r.body(), "referralCode")));
            } catch (ApiError refused) {
                // a refused code comes back in the v1 envelope's error text, which the redeem screen shows
                return ok(200, obj("success", null, "error", refused.getMessage()));
            }
        }
        if (is(r, "DELETE", "user/self")) {
            User u = requireUser(r);
            users.remove(u.id);
            tokens.values().removeIf(u.id::equals);
            return ok(200, v1(Json.el("Account deleted")));
        }
        if (is(r, "PUT", "user") || is(r, "PATCH", "user")) {
            User u = requireUser(r);
            JsonObject b = r.body();
            if (str(b, "firstname") != null) u.firstName = str(b, "firstname");
            if (str(b, "lastname") != null) u.lastName = str(b, "lastname");
            return ok(200, profile(u, r));
        }

        // ---- old email auth (NetworkClient / RestClientV2 / Volley)
        if (is(r, "POST", "auth/login")) {
            JsonObject b = r.body();
            String token = issueToken(str(b, "email"), str(b, "password"));
            if (token == null) throw new ApiError(401, "Wrong email or password");
            User u = findUser(str(b, "email"));
            return ok(200, authReply(u, token));
        }
        if (is(r, "POST", "auth/register") || is(r, "POST", "auth/facebookregister") || is(r, "POST", "auth/googleregister")) {
            JsonObject b = r.body();
            String id = createUser(str(b, "email"), str(b, "password"), str(b, "firstname"), str(b, "lastname"));
            if (id == null) throw new ApiError(400, "This email is already registered");
            User u = users.get(id);
            u.marketingAccepted = Boolean.TRUE.equals(Json.bool(b, "marketingAccept"));
            return ok(200, authReply(u, newToken(id)));
        }
        if (is(r, "POST", "user/password/reset/request")) {
            String email = str(r.body(), "email");
            if (!recordPasswordReset(email)) throw new ApiError(404, "No account with this email");
            return ok(200, obj("status", "success", "error", "", "message", "Password reset email sent"));
        }

        // ---- stores and items (guest or signed in)
        if (is(r, "GET", "store/nearest")) {
            requireUserOrGuest(r);
            List<JsonObject> near = storesByDistance(r, null, true);
            return ok(200, v1(near.isEmpty() ? null : near.get(0)));
        }
        if (is(r, "GET", "store/list")) {
            requireUserOrGuest(r);
            boolean showAll = "1".equals(r.qp("show_all")) || "true".equalsIgnoreCase(r.qp("show_all"));
            List<JsonObject> list = storesByDistance(r, parseD(r.qp("distance")), showAll);
            return ok(200, obj("success", list, "error", null));
        }
        if (is(r, "GET", "item/list")) {
            requireUserOrGuest(r);
            return ok(200, itemList(r));
        }
        if (is(r, "GET", "item/category/list")) {
            requireUserOrGuest(r);
            return ok(200, v1(obj("category", categories())));
        }
        if (is(r, "GET", "store/{id}")) {
            requireUserOrGuest(r);
            JsonObject s = stores.get(r.seg[1]);
            if (s == null) throw new ApiError(404, "Store not found");
            return ok(200, obj("success", storeOut(s), "status", "success", "data", storeOut(s)));
        }
        if (is(r, "GET", "account/{store_id}/merchant_account")) {
            requireUser(r);
            JsonObject s = stores.get(r.seg[1]);
            if (s == null) throw new ApiError(404, "Store not found");
            String m = str(s, "merchant_account");
            if (m == null || m.isEmpty()) throw new ApiError(404, "This store does not take EBT");
            return ok(200, obj("merchant_account", m, "status", "success", "data", obj("merchant_account", m)));
        }

        // ---- cards
        if (is(r, "GET", "payment/cards/list")) return ok(200, obj("success", requireUser(r).cards, "error", null));
        if (is(r, "POST", "paymentcard")) return ok(200, addCard(requireUser(r), r.body()));
        if (is(r, "DELETE", "payment/card")) {
            User u = requireUser(r);
            String stripeCardId = str(r.body(), "stripe_card_id");
            boolean removed = u.cards.removeIf(c -> str(c, "stripe_card_id").equals(stripeCardId) || str(c, "id").equals(stripeCardId));
            if (!removed) throw new ApiError(404, "Card not found");
            ensureDefault(u);
            return ok(200, v1(Json.el("Card deleted")));
        }
        if (is(r, "POST", "defaultcard")) {
            User u = requireUser(r);
            String id = str(r.body(), "ff_card_id");
            JsonObject card = card(u, id);
            if (card == null) throw new ApiError(404, "Card not found");
            for (JsonObject c : u.cards) if (!"EBT".equals(str(c, "brand"))) c.addProperty("default", c == card);
            return ok(200, v1(card));
        }
        if (is(r, "POST", "forage/auth/token")) {
            requireUser(r);
            String t = "forage_" + UUID.randomUUID().toString().replace("-", "");
            long expiry = System.currentTimeMillis() / 1000 + 900;
            forageTokens.put(t, expiry);
            return ok(200, success(obj("accessToken", t, "expiry", expiry)));
        }
        if (is(r, "POST", "users/{id}/paymentCards")) return ok(200, addEbtCard(requireUser(r), r.seg[1], r.body()));
        if (is(r, "DELETE", "users/{id}/paymentCards/{cardId}")) {
            User u = requireUser(r);
            if (!u.id.equals(r.seg[1])) throw new ApiError(403, "Forbidden");
            if (!u.cards.removeIf(c -> str(c, "id").equals(r.seg[3]))) throw new ApiError(404, "Card not found");
            return ok(200, success(obj("id", r.seg[3])));
        }

        // ---- checkout and orders
        if (is(r, "POST", "checkout/summary")) {
            User u = requireUser(r);
            JsonObject b = r.body();
            return ok(200, success(summary(u, quote(u, arrOf(b, "items"), str(b, "promo_code")))));
        }
        if (is(r, "POST", "checkout/payment")) return ok(200, success(pay(requireUser(r), r.body())));
        if (is(r, "GET", "checkout/payment/{id}/status")) {
            Order o = ownOrder(requireUser(r), r.seg[2]);
            String st = o.status.equals("Pending") ? "pending" : o.status.equals("Canceled") ? "failed" : "transacted";
            return ok(200, obj("data", obj("paymentStatus", st), "status", "success"));
        }
        if (is(r, "PUT", "checkout/payment/{id}/cancel")) {
            Order o = ownOrder(requireUser(r), r.seg[2]);
            if (!o.status.equals("Pending")) throw new ApiError(409, "Only a pending payment can be cancelled");
            cancelOrder(o);
            return ok(200, obj("status", "success", "code", 200, "message", "Payment cancelled"));
        }
        if (is(r, "GET", "orders/count")) {
            User u = requireUser(r);
            String status = r.qp("status") == null ? "Transacted" : r.qp("status");
            long n = orders.values().stream().filter(o -> o.userId.equals(u.id) && o.status.equalsIgnoreCase(status)).count();
            return ok(200, obj("total", n, "success", obj("total", n)));
        }
        if (is(r, "GET", "orders/{page}")) return ok(200, success(receipts(requireUser(r), r)));
        if (is(r, "GET", "ordersdetails")) {
            User u = requireUser(r);
            JsonArray out = new JsonArray();
            for (String id : (r.qp("order_ids") == null ? "" : r.qp("order_ids")).split(",")) {
                Order o = orders.get(id.trim());
                if (o != null && o.userId.equals(u.id)) out.add(receipt(o));
            }
            return ok(200, obj("status", "success", "data", obj("orders", out)));
        }
        throw new ApiError(404, "No route for " + r.method + " " + r.path);
    }

    // ---------------------------------------------------------------- users

    private JsonObject userData(User u) {
        return obj("id", u.id, "_id", u.id, "email", u.email, "firstname", u.firstName, "lastname", u.lastName,
                "identity_provider_id", "auth0|" + u.id, "referral_code", u.referralCode,
                "marketing_accepted", u.marketingAccepted, "stripe_customer_id", "cus_" + u.id);
    }

    /** v2 {status,data:UserData}; v1 also carries {success:{user,cards,orders}} (ProfileResponse). */
    private JsonObject profile(User u, Req r) {
        JsonObject body = success(userData(u));
        if (!"v2".equals(r.api)) {
            JsonArray active = new JsonArray();
            for (Order o : orders.values()) {
                if (o.userId.equals(u.id) && o.status.equals("Transacted")) active.add(orderV1(o));
            }
            body.add("success", obj("user", userData(u), "cards", u.cards, "orders", active));
        }
        return body;
    }

    private JsonObject authReply(User u, String token) {
        JsonObject user = userData(u);
        user.addProperty("auth_token", token);
        return obj("success", obj("token", token, "user", user), "status", "success",
                "data", obj("token", token, "user", user));
    }

    private Resp preferences(User u, Req r) {
        switch (r.method) {
            case "GET":
                if (u.preferences == null) throw new ApiError(404, "User preferences not found");
                return ok(200, success(u.preferences));
            case "POST":
            case "PATCH": {
                if (r.method.equals("POST") && u.preferences != null) throw new ApiError(409, "User preferences already exist");
                if (r.method.equals("PATCH") && u.preferences == null) throw new ApiError(404, "User preferences not found");
                JsonObject in = objOf(r.body().get("preferences"));
                if (in.size() == 0) throw new ApiError(400, "preferences is required");
                long now = System.currentTimeMillis();
                String recId = u.preferences == null ? "prefs-" + ids.incrementAndGet() : str(u.preferences, "_id");
                JsonObject prev = u.preferences == null ? new JsonObject() : objOf(u.preferences.get("preferences"));
                JsonObject p = prev.deepCopy();
                for (String k : in.keySet()) if (!k.equals("android")) p.add(k, in.get(k));
                String prefId = str(prev, "_id") == null ? "pref-" + ids.incrementAndGet() : str(prev, "_id");
                p.addProperty("_id", prefId);
                p.addProperty("id", prefId);
                if (in.has("android")) {
                    JsonObject a = objOf(in.get("android")).deepCopy();
                    JsonObject prevA = objOf(prev.get("android"));
                    String aId = str(prevA, "_id") == null ? "android-" + ids.incrementAndGet() : str(prevA, "_id");
                    a.addProperty("_id", aId);
                    a.addProperty("id", aId);
                    JsonObject os = objOf(a.get("onboarding_state")).deepCopy();
                    String osId = str(objOf(prevA.get("onboarding_state")), "_id");
                    if (osId == null) osId = "onboarding-" + ids.incrementAndGet();
                    os.addProperty("_id", osId);
                    os.addProperty("id", osId);
                    a.add("onboarding_state", os);
                    p.add("android", a);
                }
                int version = u.preferences == null ? 0 : Json.integer(u.preferences, "__v", 0) + 1;
                String created = u.preferences == null ? iso(now) : str(u.preferences, "created_at");
                u.preferences = obj("_id", recId, "id", recId, "userId", u.id, "preferences", p,
                        "created_at", created, "updated_at", iso(now), "__v", version);
                return ok(r.method.equals("POST") ? 201 : 200, success(u.preferences));
            }
            case "DELETE": {
                if (u.preferences == null) throw new ApiError(404, "User preferences not found");
                JsonObject gone = obj("acknowledged", true, "deletedCount", 1, "_id", str(u.preferences, "_id"),
                        "message", "User preferences deleted");
                u.preferences = null;
                return ok(200, success(gone));
            }
            default:
                throw new ApiError(405, "Method not allowed");
        }
    }

    private JsonObject metrics(User u) {
        double saved = 0;
        int count = 0;
        for (Order o : orders.values()) {
            if (o.userId.equals(u.id) && !o.status.equals("Pending") && !o.status.equals("Canceled")) {
                saved += o.savings;
                count++;
            }
        }
        JsonObject s = obj("_id", "metrics-" + u.id, "user_id", u.id, "total_savings", money(saved),
                "co2_emission_savings", money(count * 2.5), "yearly_savings_estimates", money(saved * 12), "__v", 0,
                "orders_count", count);
        return obj("success", s, "error", null);
    }

    private JsonObject historyEntry(String action, int cents, long when) {
        return obj("_id", "credit-" + ids.incrementAndGet(), "action", action, "amount_changed", cents, "amountChanged", cents,
                "created_at", ymd(when), "createdAt", ymd(when));
    }

    private void addCredits(User u, String action, int cents) {
        u.creditsCents += cents;
        if (cents != 0) u.creditsHistory.add(0, historyEntry(action, cents, System.currentTimeMillis()));
    }

    private JsonObject creditsHistory(User u, Req r) {
        int page = Math.max(1, parseI(r.qp("page"), 1));
        int total = u.creditsHistory.size();
        int pages = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(total, page * PAGE_SIZE); i++) out.add(u.creditsHistory.get(i));
        return v1(obj("creditsHistory", out, "paging", obj("page", page, "pages", pages, "total", total, "limit", PAGE_SIZE)));
    }

    private JsonObject program() {
        JsonObject p = referralProgram.deepCopy();
        p.addProperty("created_at", iso(startedAt));
        p.addProperty("updated_at", iso(startedAt));
        p.addProperty("__v", 0);
        return p;
    }

    private JsonObject redeem(User u, String code) {
        if (code == null || code.trim().isEmpty()) throw new ApiError(400, "Enter a referral code");
        if (!Boolean.TRUE.equals(Json.bool(referralProgram, "is_active"))) throw new ApiError(400, "The referral program is not active");
        if (u.redeemedCode != null) throw new ApiError(400, "You have already redeemed a referral code");
        User referrer = null;
        for (User x : users.values()) if (x.referralCode != null && x.referralCode.equalsIgnoreCase(code.trim())) referrer = x;
        if (referrer == null) throw new ApiError(400, "This code is not valid");
        if (referrer == u) throw new ApiError(400, "You cannot redeem your own code");
        boolean hasOrders = orders.values().stream().anyMatch(o -> o.userId.equals(u.id) && !o.status.equals("Canceled"));
        if (hasOrders) throw new ApiError(400, "Referral codes are for new shoppers only");
        u.redeemedCode = code.trim();
        u.referrerId = referrer.id;
        addCredits(u, "referral", Json.integer(referralProgram, "referee_payout_amount", 0));
        long now = System.currentTimeMillis();
        return v1(obj("_id", "referral-" + ids.incrementAndGet(), "has_been_applied", true, "is_eligible_to_redeem", false,
                "referrer_user_id", referrer.id, "referee_user_id", u.id, "referral_program_id", str(referralProgram, "_id"),
                "created_at", iso(now), "updated_at", iso(now), "__v", 0, "program", program()));
    }

    // ---------------------------------------------------------------- stores and items

    private static Double parseD(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int parseI(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double lat(JsonObject s) {
        return s.getAsJsonArray("loc").get(1).getAsDouble();
    }

    private static double lng(JsonObject s) {
        return s.getAsJsonArray("loc").get(0).getAsDouble();
    }

    private boolean available(JsonObject item, long now) {
        return !Boolean.TRUE.equals(Json.bool(item, "is_removed")) && Json.integer(item, "available_qty", 0) > 0
                && parseIso(str(item, "sale_over_datetime")) > now;
    }

    private static long parseIso(String s) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            return f.parse(s).getTime();
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }

    private List<JsonObject> storeItems(String storeId) {
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : items.values()) if (storeId.equals(str(i, "store_id")) && available(i, now)) out.add(i);
        return out;
    }

    /** A store as the app reads it, with its live item count and images. */
    private JsonObject storeOut(JsonObject s) {
        JsonObject o = s.deepCopy();
        List<JsonObject> its = storeItems(str(s, "_id"));
        long count = 0;
        JsonArray imgs = new JsonArray();
        for (JsonObject i : its) {
            count += Json.integer(i, "available_qty", 0);
            String url = str(i, "image_url");
            // An item without its own photo shows the stand-in's image path for it (the app counts a store with
            // images as a store with items).
            if (url == null || url.isEmpty()) url = url() + "/images/" + str(i, "_id");
            if (imgs.size() < 4) imgs.add(url);
        }
        o.addProperty("items_available", count);
        o.add("items_images", imgs);
        o.addProperty("id", str(s, "_id"));
        return o;
    }

    /** Stores sorted by distance from latitude/longitude (when given), within maxKm (when given). */
    private List<JsonObject> storesByDistance(Req r, Double maxKm, boolean includeEmpty) {
        Double la = parseD(r.qp("latitude")), lo = parseD(r.qp("longitude"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : stores.values()) {
            if (la != null && lo != null && maxKm != null && maxKm > 0 && km(la, lo, lat(s), lng(s)) > maxKm) continue;
            JsonObject o = storeOut(s);
            if (!includeEmpty && o.get("items_available").getAsLong() == 0) continue;
            list.add(o);
        }
        if (la != null && lo != null) list.sort(Comparator.comparingDouble(s -> km(la, lo, lat(s), lng(s))));
        return list;
    }

    private JsonObject itemList(Req r) {
        List<JsonObject> storeList = new ArrayList<>();
        String storeId = r.qp("store_id");
        if (storeId != null && !storeId.isEmpty()) {
            JsonObject s = stores.get(storeId);
            if (s == null) throw new ApiError(404, "Store not found");
            storeList.add(storeOut(s));
        } else {
            storeList.addAll(storesByDistance(r, parseD(r.qp("distance")), false));
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : storeList) for (JsonObject i : storeItems(str(s, "_id"))) out.add(i.deepCopy());
        return obj("success", obj("items", out, "stores", storeList), "error", null);
    }

    private JsonArray categories() {
        Map<String, Boolean> seen = new LinkedHashMap<>();
        for (JsonObject i : items.values()) if (str(i, "department") != null) seen.put(str(i, "department"), true);
        JsonArray out = new JsonArray();
        for (String d : seen.keySet()) {
            out.add(obj("_id", "cat-" + d.toLowerCase(Locale.US), "id", "cat-" + d.toLowerCase(Locale.US), "name_en", d, "name_fr", d, "image_url", ""));
        }
        return out;
    }

    // ---------------------------------------------------------------- cards

    private JsonObject card(User u, String id) {
        for (JsonObject c : u.cards) if (id != null && (id.equals(str(c, "id")) || id.equals(str(c, "stripe_card_id")))) return c;
        return null;
    }

    private void ensureDefault(User u) {
        boolean any = false;
        for (JsonObject c : u.cards) if (!"EBT".equals(str(c, "brand")) && Boolean.TRUE.equals(Json.bool(c, "default"))) any = true;
        if (!any) {
            for (JsonObject c : u.cards) {
                if (!"EBT".equals(str(c, "brand"))) {
                    c.addProperty("default", true);
                    return;
                }
            }
        }
    }

    private JsonObject cardJson(User u, String id, String brand, String last4, String country, boolean isDefault,
                                boolean snap, String providerId) {
        // an EBT card's card_id is its payment method at the provider, which the app's provider calls name
        return obj("id", id, "_id", id, "card_id", snap ? providerId : id, "user_id", u.id, "ff_user_id", u.id,
                "stripe_customer_id", "cus_" + u.id, "stripe_card_id", providerId,
                "brand", brand, "card_brand", brand, "last4", last4, "exp_month", 12, "exp_year", 2030,
                "country", country, "default", isDefault, "pay_by_snap", snap, "payment_provider_card_id", providerId,
                "created_at", iso(System.currentTimeMillis()));
    }

    /** POST paymentcard {stripe_token, country}: the token names the test card (e.g. tok_visa, tok_mastercard_4444). */
    private JsonObject addCard(User u, JsonObject b) {
        String token = str(b, "stripe_token");
        if (token == null || token.isEmpty()) throw new ApiError(400, "stripe_token is required");
        // A token the stub did not issue is not refused here, while Stripe answers an unknown
        // token with "No such token". A token it did issue can also be used for any number of
        // cards, while Stripe lets each token be used only once.
        JsonObject typed = cardTokens.get(token);
        String t = token.toLowerCase(Locale.US);
        String brand = typed != null ? str(typed, "brand") : t.contains("master") ? "MasterCard" : t.contains("amex") ? "American Express"
                : t.contains("discover") ? "Discover" : "Visa";
        String digits = token.replaceAll("[^0-9]", "");
        // For a token without digits, last4 falls back by brand: 4444 for MasterCard, 8431 for
        // American Express and 4242 for every other brand, Discover included. So tok_discover gets
        // 4242 here, while Stripe's tok_discover test card ends in 1117.
        String last4 = digits.length() >= 4 ? digits.substring(digits.length() - 4)
                : brand.equals("MasterCard") ? "4444" : brand.equals("American Express") ? "8431" : "4242";
        String country = str(b, "country") == null ? "US" : str(b, "country");
        boolean first = u.cards.stream().noneMatch(c -> !"EBT".equals(str(c, "brand")));
        String id = "card-" + ids.incrementAndGet();
        JsonObject c = cardJson(u, id, brand, typed != null ? str(typed, "last4") : last4, country, first, false, "card_" + id);
        if (typed != null) {
            c.addProperty("exp_month", Json.integer(typed, "exp_month", 12));
            c.addProperty("exp_year", Json.integer(typed, "exp_year", 2030));
            if (Boolean.TRUE.equals(Json.bool(typed, "declines"))) declinedCards.add(id);
        }
        u.cards.add(c);
        return obj("success", c, "error", null);
    }

    private JsonObject addEbtCard(User u, String userId, JsonObject b) {
        if (!u.id.equals(userId)) throw new ApiError(403, "Forbidden");
        String ref = str(b, "payment_provider_card_id");
        PaymentMethod pm = ref == null ? null : paymentMethods.get(ref);
        if (pm == null) return obj("status", "fail", "data", obj("data", obj("error", "Unknown EBT payment method"), "message", "Unknown EBT payment method"));
        u.cards.removeIf(c -> "EBT".equals(str(c, "brand")));
        String id = "ebt-" + ids.incrementAndGet();
        JsonObject c = cardJson(u, id, "EBT", pm.last4, "US", false, true, ref);
        u.cards.add(c);
        long now = System.currentTimeMillis();
        return obj("status", "success", "data", obj("id", id, "last4", pm.last4, "payment_provider_card_id", ref,
                "user_id", u.id, "created_at", iso(now), "updated_at", iso(now)));
    }

    // ---------------------------------------------------------------- checkout

    private static final class Quote {
        JsonObject store;
        final List<Object[]> lines = new ArrayList<>(); // {item, qty}
        double subtotal, original, tax, snapEligible, promo, credits, total, charged;
        String promoCode;
        JsonArray taxable = new JsonArray(), taxDetails = new JsonArray(), cartItems = new JsonArray();
        double taxableAmount;
        JsonObject referral;
    }

    private Quote quote(User u, JsonArray in, String promoCode) {
        if (in.size() == 0) throw new ApiError(400, "Your cart is empty");
        Quote q = new Quote();
        for (JsonElement e : in) {
            JsonObject line = objOf(e);
            String id = str(line, "id");
            int qty = Json.integer(line, "quantity", 0);
            JsonObject item = id == null ? null : items.get(id);
            if (item == null || !available(item, System.currentTimeMillis())) throw new ApiError(400, "An item in your cart is no longer available");
            if (qty <= 0) throw new ApiError(400, "Quantity must be at least 1");
            if (qty > Json.integer(item, "available_qty", 0)) {
                throw new ApiError(400, "Only " + Json.integer(item, "available_qty", 0) + " left of " + str(item, "name_en"));
            }
            JsonObject store = stores.get(str(item, "store_id"));
            if (q.store != null && q.store != store) throw new ApiError(400, "All items must come from one store");
            q.store = store;
            q.lines.add(new Object[]{item, qty});
            double price = num(item, "discounted_price", 0), orig = num(item, "original_price", price);
            q.subtotal += price * qty;
            q.original += orig * qty;
            if (Boolean.TRUE.equals(Json.bool(item, "is_snap_eligible"))) q.snapEligible += price * qty;
            boolean taxableItem = Boolean.TRUE.equals(Json.bool(item, "is_taxable"));
            if (taxableItem) q.taxableAmount += price * qty;
            q.taxable.add(obj("item_id", id, "tax_types", taxableItem ? arr("sales") : arr(), "tax_tag", taxableItem ? "T" : ""));
            q.cartItems.add(obj("id", id, "price", money(price)));
        }
        double rate = num(q.store, "tax_rate", 0);
        q.tax = q.taxableAmount * rate;
        if (q.tax > 0) {
            q.taxDetails.add(obj("tax_name", "Sales tax", "tax_amount", money(q.tax), "taxable_amount", money(q.taxableAmount),
                    "percentage", money2(rate * 100)));
        }
        if (promoCode != null && !promoCode.trim().isEmpty()) {
            Double amount = promoCodes.get(promoCode.trim().toUpperCase(Locale.US));
            if (amount == null) throw new ApiError(400, "This promo code is not valid");
            q.promoCode = promoCode.trim().toUpperCase(Locale.US);
            q.promo = Math.min(amount, q.subtotal);
        }
        q.total = q.subtotal - q.promo + q.tax;
        q.credits = Math.min(u.creditsCents / 100.0, q.total);
        q.charged = q.total - q.credits;
        if (u.referrerId != null && !u.referrerPaid) {
            double trigger = Json.integer(referralProgram, "trigger_amount", 0) / 100.0;
            q.referral = obj("met_requirements", q.subtotal >= trigger,
                    "payout_amount", money(Json.integer(referralProgram, "referee_payout_amount", 0) / 100.0),
                    "trigger_amount", money(trigger));
        }
        return q;
    }

    private JsonObject summary(User u, Quote q) {
        JsonObject s = obj("total", money(q.total), "maximum_allowed_ebt_total", money(Math.min(q.snapEligible, q.charged)),
                "total_tax", money(q.tax), "subtotal", money(q.subtotal), "snap_eligible_total", money(q.snapEligible),
                "credits", money(q.credits), "total_charged", money(q.charged), "total_savings", money(q.original - q.subtotal),
                "taxable_items", q.taxable, "tax_details", q.taxDetails,
                "service_fee", serviceFee(), "promo_details", obj("promo_amount", money(q.promo), "promo_code", q.promoCode),
                "items", q.cartItems, "store_id", str(q.store, "_id"), "currency_code", str(q.store, "currency_code"));
        if (q.referral != null) s.add("referral_details", q.referral);
        return s;
    }

    private static JsonObject serviceFee() {
        return obj("subtotal", "0.00", "calculated_tax", "0.00", "tax_charged", "0.00", "total", "0.00",
                "config", obj("min", "0.00", "max", "0.00", "percentage", "0"), "tax_rates", arr());
    }

    private JsonObject pay(User u, JsonObject b) {
        Quote q = quote(u, arrOf(b, "items"), str(b, "promo_code"));
        JsonObject ebtIn = b.has("ebt") && b.get("ebt").isJsonObject() ? b.getAsJsonObject("ebt") : null;
        double snap = ebtIn == null ? 0 : num(ebtIn, "snap_total", 0);
        double cash = ebtIn == null ? 0 : num(ebtIn, "cash_total", 0);
        if (snap < 0 || cash < 0 || snap > q.snapEligible + 0.005) throw new ApiError(400, "The EBT amount is more than the eligible total");
        if (snap + cash > q.charged + 0.005) throw new ApiError(400, "The EBT amount is more than the order total");
        double cardPart = Math.max(0, q.charged - snap - cash);
        JsonObject credit = objOf(b.get("credit_card"));
        JsonObject card = card(u, str(credit, "id"));
        if (cardPart > 0.005 && (card == null || "EBT".equals(str(card, "brand")))) throw new ApiError(400, "Choose a payment card");
        if (cardPart > 0.005 && declinedCards.contains(str(card, "id"))) throw new ApiError(400, "Your card was declined.");
        JsonObject ebtCard = null;
        if (snap + cash > 0) {
            ebtCard = card(u, str(ebtIn, "id"));
            if (ebtCard == null || !"EBT".equals(str(ebtCard, "brand"))) throw new ApiError(400, "Choose an EBT card");
            if (!Boolean.TRUE.equals(Json.bool(q.store, "is_ebt_enabled"))) throw new ApiError(400, "This store does not take EBT");
        }

        Order o = new Order();
        o.id = "order-" + ids.incrementAndGet();
        o.number = orderNumbers.incrementAndGet();
        o.userId = u.id;
        o.storeId = str(q.store, "_id");
        o.submitted = System.currentTimeMillis();
        o.subtotal = q.subtotal;
        o.tax = q.tax;
        o.total = q.total;
        o.credits = q.credits;
        o.promoCode = q.promoCode;
        o.promoAmount = q.promo;
        o.savings = q.original - q.subtotal;
        o.cardCharged = cardPart;
        o.snapTotal = snap;
        o.cashTotal = cash;
        o.taxDetails = q.taxDetails;
        if (card != null && cardPart > 0.005) {
            o.cardId = str(card, "id");
            o.cardBrand = str(card, "brand");
            o.cardLast4 = str(card, "last4");
        }
        for (Object[] l : q.lines) {
            JsonObject item = (JsonObject) l[0];
            int qty = (Integer) l[1];
            item.addProperty("available_qty", Json.integer(item, "available_qty", 0) - qty);
            item.addProperty("sold_qty", Json.integer(item, "sold_qty", 0) + qty);
            Line line = new Line();
            line.id = "orderitem-" + ids.incrementAndGet();
            line.item = item.deepCopy();
            line.qty = qty;
            line.price = num(item, "discounted_price", 0);
            line.originalPrice = num(item, "original_price", line.price);
            o.lines.add(line);
        }
        addCredits(u, "purchase", -(int) Math.round(q.credits * 100));
        String paymentUrl = "";
        if (ebtCard != null) {
            o.ebtCardId = str(ebtCard, "id");
            o.ebtLast4 = str(ebtCard, "last4");
            o.ebtPaymentMethod = str(ebtCard, "payment_provider_card_id");
            o.ebtOrderRef = "fo-" + ids.incrementAndGet();
            o.status = "Pending";
            paymentUrl = url() + "/forage/pin/" + o.id;
        } else {
            o.status = "Transacted";
            afterPaid(u, o);
        }
        orders.put(o.id, o);
        return paymentResponse(o, paymentUrl);
    }

    /** Pays the referrer once the referee's first order reaches the program's trigger amount. */
    private void afterPaid(User u, Order o) {
        if (u.referrerId != null && !u.referrerPaid && o.subtotal >= Json.integer(referralProgram, "trigger_amount", 0) / 100.0) {
            User referrer = users.get(u.referrerId);
            if (referrer != null) addCredits(referrer, "referral", Json.integer(referralProgram, "referrer_payout_amount", 0));
            u.referrerPaid = true;
        }
    }

    private void cancelOrder(Order o) {
        o.status = "Canceled";
        for (Line l : o.lines) {
            JsonObject item = items.get(str(l.item, "_id"));
            if (item != null) {
                item.addProperty("available_qty", Json.integer(item, "available_qty", 0) + l.qty);
                item.addProperty("sold_qty", Json.integer(item, "sold_qty", 0) - l.qty);
            }
        }
        User u = users.get(o.userId);
        if (u != null) addCredits(u, "refund", (int) Math.round(o.credits * 100));
    }

    private JsonObject ebtJson(Order o, String paymentUrl) {
        PaymentMethod pm = o.ebtPaymentMethod == null ? null : paymentMethods.get(o.ebtPaymentMethod);
        return obj("card_id", o.ebtCardId == null ? "" : o.ebtCardId, "last4", o.ebtLast4,
                "snap_total", money(o.snapTotal), "cash_total", money(o.cashTotal), "snapTotal", money(o.snapTotal),
                "cashTotal", money(o.cashTotal), "order_ref", o.ebtOrderRef, "payment_url", paymentUrl,
                "paymentUrl", paymentUrl, "snap_payment_ref", o.ebtOrderRef.isEmpty() ? "" : o.ebtOrderRef + "-snap",
                "cash_payment_ref", o.ebtOrderRef.isEmpty() ? "" : o.ebtOrderRef + "-cash",
                "snap_refunded", "", "cash_refunded", "",
                "snap_balance", pm == null ? -1 : money(pm.snap), "cash_balance", pm == null ? -1 : money(pm.cash));
    }

    private JsonArray cartItems(Order o) {
        JsonArray a = new JsonArray();
        for (Line l : o.lines) a.add(obj("id", str(l.item, "_id"), "price", money(l.price)));
        return a;
    }

    private JsonObject paymentResponse(Order o, String paymentUrl) {
        int qty = o.lines.stream().mapToInt(l -> l.qty).sum();
        JsonObject details = obj("date", iso(o.submitted), "id", o.id, "items", cartItems(o), "number", o.number,
                "quantity", qty, "service_fee", serviceFee(), "subtotal", money(o.subtotal), "taxes", money(o.tax),
                "total", money(o.total), "tax_details", o.taxDetails);
        JsonObject payment = obj("credit_card", obj("brand", o.cardBrand, "last4", o.cardLast4, "total", money(o.cardCharged)),
                "credits_total", money(o.credits), "ebt", ebtJson(o, paymentUrl),
                "promotion", obj("amount", money(o.promoAmount), "code", o.promoCode == null ? "" : o.promoCode),
                "savings", money(o.savings));
        User u = users.get(o.userId);
        JsonObject referral = obj("met_requirements", u != null && u.referrerPaid,
                "payout_amount", money(Json.integer(referralProgram, "referee_payout_amount", 0) / 100.0),
                "trigger_amount", money(Json.integer(referralProgram, "trigger_amount", 0) / 100.0));
        return obj("order_details", details, "payment_details", payment, "referral_details", referral,
                "transaction_id", "txn-" + o.id, "status", o.status.equals("Pending") ? "pending" : "transacted");
    }

    private Order ownOrder(User u, String id) {
        Order o = orders.get(id);
        if (o == null || !o.userId.equals(u.id)) throw new ApiError(404, "Order not found");
        return o;
    }

    private JsonObject receipts(User u, Req r) {
        int page = Math.max(0, parseI(r.seg[1], 1));   // the pickups walk starts at page 0, before the first page
        List<String> statuses = new ArrayList<>();
        if (r.qp("statuses") != null && !r.qp("statuses").isEmpty()) {
            for (String s : r.qp("statuses").split(",")) statuses.add(s.trim().toLowerCase(Locale.US));
        }
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId.equals(u.id) && (statuses.isEmpty() || statuses.contains(o.status.toLowerCase(Locale.US)))) mine.add(o);
        }
        mine.sort((a, b) -> Long.compare(b.submitted, a.submitted));
        int total = mine.size();
        int pages = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, page - 1) * PAGE_SIZE; i < Math.min(total, page * PAGE_SIZE); i++) out.add(receipt(mine.get(i)));
        return obj("items", out, "pagination", obj("page", page, "pages", pages, "total", total, "limit", PAGE_SIZE));
    }

    private JsonObject receipt(Order o) {
        JsonObject s = stores.get(o.storeId);
        JsonObject store = storeOut(s);
        store.addProperty("id", o.storeId);
        store.add("location", obj("latitude", lat(s), "longitude", lng(s)));
        JsonArray lines = new JsonArray();
        int qty = 0;
        for (Line l : o.lines) {
            qty += l.qty;
            JsonObject it = l.item;
            lines.add(obj("id", l.id, "is_snap_eligible", Boolean.TRUE.equals(Json.bool(it, "is_snap_eligible")),
                    "quantity", l.qty, "status", l.status, "original_price", money(l.originalPrice),
                    "tax_tag", Boolean.TRUE.equals(Json.bool(it, "is_taxable")) ? "T" : "", "refunded_quantity", l.refunded,
                    "item", obj("id", str(it, "_id"), "best_before_date", str(it, "best_before_date"),
                            "discounted_price", money(l.price), "image_gallery", it.get("image_gallery"),
                            "image_url", str(it, "image_url"), "name_en", str(it, "name_en"),
                            "original_price", money(l.originalPrice), "storage_treatment", str(it, "storage_treatment"),
                            "sale_over_datetime", str(it, "sale_over_datetime"))));
        }
        JsonObject order = obj("id", o.id, "number", String.valueOf(o.number), "refund_status", o.refundStatus,
                "date_picked_up", o.pickedUp == 0 ? null : iso(o.pickedUp),
                "store_localized_pickup_by_date", ymd(o.submitted + DAY), "submitted_date", iso(o.submitted),
                "status", o.status, "store_id", o.storeId, "quantity", qty);
        JsonObject transaction = obj("id", "txn-" + o.id, "brand", o.cardBrand, "credits", Math.round(o.credits * 100),
                "last4", o.cardLast4, "promo_amount", money(o.promoAmount), "promo_code", o.promoCode == null ? "" : o.promoCode,
                "quantity", qty, "savings", money(o.savings), "stripe", obj("total", money(o.cardCharged)),
                "subtotal", money(o.subtotal), "service_fee", serviceFee(),
                "ebt", obj("cash", obj("total", money(o.cashTotal)), "snap", obj("total", money(o.snapTotal)),
                        "last4", o.ebtLast4, "order_ref", o.ebtOrderRef),
                "total", money(o.total), "tax_details", o.taxDetails);
        // the receipt reads the card refund as a number and the EBT refunds as numbers in text
        JsonObject ebtRefunds = ebtJson(o, "");
        for (String k : new String[]{"snap_refunded", "cash_refunded"}) if (str(ebtRefunds, k).isEmpty()) ebtRefunds.addProperty(k, "0.00");
        JsonObject refunds = obj("ebt", ebtRefunds, "stripe", obj("refunded", money(o.refunded)),
                "credits", obj("refunded", ""), "total_refunded", o.refunded > 0 ? money(o.refunded) : -1,
                "service_fee", obj());
        return obj("order_items", lines, "order", order, "store", store, "transaction", transaction, "refunds", refunds);
    }

    /** The old v1 order shape (v2.rest.models.Order) used by the profile and the partner's bags. */
    private JsonObject orderV1(Order o) {
        int qty = o.lines.stream().mapToInt(l -> l.qty).sum();
        JsonObject byStatus = new JsonObject();   // items_qty: item count by item status (Order.itemsQtyMap)
        for (Line l : o.lines) byStatus.addProperty(l.status, Json.integer(byStatus, l.status, 0) + l.qty);
        return obj("_id", o.id, "order_number", String.valueOf(o.number), "order_qty", qty, "items_qty", byStatus, "__v", 0,
                "intime", iso(o.submitted), "order_submitted_date", iso(o.submitted),
                "order_sale_ended_date", iso(o.submitted + DAY), "order_pickedup_date", o.pickedUp == 0 ? null : iso(o.pickedUp),
                "order_status", o.status, "order_submitted_by", o.userId, "order_submitter_name", submitterName(o),
                "subtotal", money(o.subtotal), "tax_details", o.taxDetails, "store_id", o.storeId);
    }

    private String submitterName(Order o) {
        User u = users.get(o.userId);
        return u == null ? "" : (u.firstName + " " + u.lastName).trim();
    }

    // ---------------------------------------------------------------- msapi

    private Resp msapi(Req r) {
        User u = requireUser(r);
        if (is(r, "GET", "user")) return ok(200, v1(msProfile(u)));
        if (is(r, "PUT", "user")) {
            JsonObject b = r.body();
            if (str(b, "given_name") != null) u.firstName = str(b, "given_name");
            if (str(b, "family_name") != null) u.lastName = str(b, "family_name");
            if (str(b, "email") != null && !str(b, "email").equalsIgnoreCase(u.email)) {
                if (findUser(str(b, "email")) != null) throw new ApiError(409, "This email is already registered");
                u.email = str(b, "email");
            }
            if (Json.bool(b, "marketing_accepted") != null) u.marketingAccepted = Json.bool(b, "marketing_accepted");
            return ok(200, v1(msProfile(u)));
        }
        if (is(r, "PUT", "user/password")) {
            String pw = str(r.body(), "password");
            if (pw == null || pw.length() < 8) throw new ApiError(400, "The password must have at least 8 characters");
            u.password = pw;
            return ok(200, v1(msProfile(u)));
        }
        throw new ApiError(404, "No route for " + r.method + " " + r.path);
    }

    private static JsonObject msProfile(User u) {
        return obj("given_name", u.firstName, "family_name", u.lastName, "email", u.email, "marketing_accepted", u.marketingAccepted);
    }

    // ---------------------------------------------------------------- EBT payment provider

    private void requireProviderToken(Req r) {
        String t = bare(r.auth);
        Long expiry = t == null ? null : forageTokens.get(t);
        if (expiry == null || expiry < System.currentTimeMillis() / 1000) throw new ApiError(401, "Invalid session token");
    }

    private JsonObject paymentMethodJson(PaymentMethod pm) {
        return obj("ref", pm.ref, "type", "ebt", "customer_id", pm.customerId, "reusable", true,
                "card", obj("last_4", pm.last4, "created", iso(pm.created), "token", pm.token),
                "balance", obj("snap", money2(pm.snap), "non_snap", money2(pm.cash), "updated", iso(pm.updated)));
    }

    /** A new EBT card at the provider, with the seed's default balance and PIN. */
    private PaymentMethod newPaymentMethod(String number, String customerId) {
        PaymentMethod pm = new PaymentMethod();
        pm.ref = "pm" + ids.incrementAndGet();
        pm.last4 = number.substring(number.length() - 4);
        pm.token = "tok_ebt_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        pm.customerId = customerId;
        pm.snap = num(ebtDefaultBalance, "snap", 0);
        pm.cash = num(ebtDefaultBalance, "non_snap", 0);
        pm.pin = str(ebtDefaultBalance, "pin");
        pm.created = pm.updated = System.currentTimeMillis();
        paymentMethods.put(pm.ref, pm);
        return pm;
    }

    private Resp provider(Req r) {
        requireProviderToken(r);
        if (is(r, "POST", "payment_methods")) {
            JsonObject b = r.body();
            String number = str(objOf(b.get("card")), "number");
            if (number == null || !number.matches("[0-9]{16,19}")) throw new ApiError(400, "card.number must have 16 to 19 digits");
            PaymentMethod pm = newPaymentMethod(number, str(b, "customer_id"));
            return ok(201, paymentMethodJson(pm));
        }
        if (is(r, "GET", "payment_methods/{ref}")) {
            PaymentMethod pm = paymentMethods.get(r.seg[1]);
            if (pm == null) throw new ApiError(404, "Payment method not found");
            return ok(200, paymentMethodJson(pm));
        }
        if (is(r, "POST", "balance_sessions")) {
            JsonObject b = r.body();
            String ref = str(b, "payment_method");
            if (ref == null || !paymentMethods.containsKey(ref)) throw new ApiError(404, "Payment method not found");
            String session = "bs" + ids.incrementAndGet();
            balanceSessions.put(session, ref);
            return ok(201, obj("ref", session, "payment_method", ref, "redirect_url", url() + "/forage/balance/" + session,
                    "cancel_redirect_url", str(b, "cancel_redirect_url"), "success_redirect_url", str(b, "success_redirect_url")));
        }
        if (is(r, "GET", "orders/{ref}")) {
            Order o = null;
            for (Order x : orders.values()) if (r.seg[1].equals(x.ebtOrderRef)) o = x;
            if (o == null) throw new ApiError(404, "Order not found");
            PaymentMethod pm = paymentMethods.get(o.ebtPaymentMethod);
            boolean paid = !o.status.equals("Pending") && !o.status.equals("Canceled");
            String status = o.status.equals("Pending") ? "requires_confirmation" : o.status.equals("Canceled") ? "canceled" : "succeeded";
            JsonObject receipt = obj("ref_number", o.ebtOrderRef, "is_voided", o.status.equals("Canceled"),
                    "snap_amount", money2(paid ? o.snapTotal : 0), "ebt_cash_amount", money2(paid ? o.cashTotal : 0),
                    "other_amount", "0.00", "sales_tax_applied", money2(o.tax),
                    "balance", obj("id", 0, "snap", pm == null ? "0.00" : money2(pm.snap), "non_snap", pm == null ? "0.00" : money2(pm.cash),
                            "updated", iso(pm == null ? o.submitted : pm.updated)),
                    "last_4", o.ebtLast4, "message", "", "transaction_type", "Order", "created", iso(o.submitted));
            return ok(200, obj("ref", o.ebtOrderRef, "snap_total", money2(o.snapTotal), "ebt_cash_total", money2(o.cashTotal),
                    "remaining_total", money2(o.cardCharged), "product_list", arr(), "status", status, "is_delivery", false,
                    "supported_benefits", arr("snap", "ebt_cash"), "success_date", paid ? iso(o.submitted) : null,
                    "receipt", receipt, "customer_id", o.userId, "payments", arr(), "refunds", arr()));
        }
        throw new ApiError(404, "No route for " + r.method + " " + r.path);
    }

    /**
     * The provider's own pages: PIN entry for a pending EBT payment, and the balance check. A GET shows the PIN
     * form; the form posts pin=...; a PIN that matches the card's goes on to the success redirect, another one to
     * the cancel redirect.
     */
    private Resp site(Req r) {
        Resp signIn = auth0(r);
        if (signIn != null) return signIn;
        if (r.seg.length > 0 && r.seg[0].equals("stripe")) return stripe(r);
        if (r.seg.length == 3 && r.seg[0].equals("forage") && r.method.equals("GET")
                && (r.seg[1].equals("pin") || r.seg[1].equals("balance"))) {
            return pinForm();
        }
        if (r.seg.length == 3 && r.seg[0].equals("forage") && r.seg[1].equals("pin")) {
            Order o = orders.get(r.seg[2]);
            if (o == null) throw new ApiError(404, "Order not found");
            PaymentMethod typedFor = paymentMethods.get(o.ebtPaymentMethod);
            if (o.status.equals("Pending") && (typedFor == null || !pinMatches(typedFor, r))) {
                return redirect("https://www.joinforage.com/status=CANCELED");
            }
            if (o.status.equals("Pending")) {
                PaymentMethod pm = paymentMethods.get(o.ebtPaymentMethod);
                if (pm == null || pm.snap + 0.005 < o.snapTotal || pm.cash + 0.005 < o.cashTotal) {
                    cancelOrder(o);
                    return redirect("https://www.joinforage.com/status=CANCELED");
                }
                pm.snap -= o.snapTotal;
                pm.cash -= o.cashTotal;
                pm.updated = System.currentTimeMillis();
                o.status = "Transacted";
                afterPaid(users.get(o.userId), o);
            }
            return redirect(o.status.equals("Transacted") ? "https://www.joinforage.com/status=SUCCEEDED"
                    : "https://www.joinforage.com/status=CANCELED");
        }
        if (r.seg.length == 3 && r.seg[0].equals("forage") && r.seg[1].equals("balance")) {
            String ref = balanceSessions.get(r.seg[2]);
            if (ref == null) throw new ApiError(404, "Session not found");
            if (!pinMatches(paymentMethods.get(ref), r)) return redirect("https://www.joinforage.com/status=CANCELED");
            paymentMethods.get(ref).updated = System.currentTimeMillis();
            return redirect("https://www.joinforage.com/status=SUCCEEDED");
        }
        if (r.seg.length == 2 && r.seg[0].equals("images") && images.containsKey(r.seg[1])) {
            return new Resp(200, images.get(r.seg[1]), "image/jpeg");
        }
        throw new ApiError(404, "No route for " + r.method + " " + r.path);
    }

    private static boolean pinMatches(PaymentMethod pm, Req r) {
        String pin = form(r).get("pin");
        return pm.pin == null || pm.pin.equals(pin);
    }

    private static Resp pinForm() {
        String html = "<html><body><form method=\"post\"><label>EBT PIN <input type=\"password\" name=\"pin\" "
                + "inputmode=\"numeric\" maxlength=\"4\"></label><button type=\"submit\">Continue</button></form></body></html>";
        return new Resp(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** An application/x-www-form-urlencoded body. */
    private static Map<String, String> form(Req r) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String pair : new String(r.body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            f.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return f;
    }

    // ---------------------------------------------------------------- card tokens (Stripe's server side)

    /**
     * POST /stripe/v1/tokens (card[number], card[exp_month], card[exp_year], card[cvc]) keeps the card typed and
     * answers with a token that names it; POST paymentcard then lists that card. The card number 4000000000000002
     * makes a card the issuer declines at payment. Other Stripe calls (telemetry) get an empty answer.
     */
    private Resp stripe(Req r) {
        if (is(r, "POST", "stripe/v1/tokens")) {
            Map<String, String> f = form(r);
            // Stripe rejects a number that fails the Luhn check, or an expiry in the past, before
            // issuing a token. This stub checks only that the number has at least 12 digits. Any
            // month and year pass, and card[cvc] is never read.
            String number = f.getOrDefault("card[number]", "").replaceAll("[^0-9]", "");
            if (number.length() < 12) throw new ApiError(402, "Your card number is incorrect.");
            String brand = number.startsWith("4") ? "Visa" : number.matches("^(5[1-5]|2[2-7]).*") ? "MasterCard"
                    : number.matches("^3[47].*") ? "American Express" : number.matches("^(6011|65).*") ? "Discover" : "Unknown";
            int month = parseI(f.get("card[exp_month]"), 0), year = parseI(f.get("card[exp_year]"), 0);
            if (year < 100) year += 2000;
            String token = "tok_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            JsonObject card = obj("id", "card_" + token.substring(4), "object", "card", "brand", brand,
                    "last4", number.substring(number.length() - 4), "exp_month", month, "exp_year", year,
                    "funding", "credit", "country", "US", "cvc_check", "unchecked");
            cardTokens.put(token, obj("brand", brand, "last4", number.substring(number.length() - 4), "exp_month", month,
                    "exp_year", year, "declines", number.equals("4000000000000002")));
            return ok(200, obj("id", token, "object", "token", "type", "card", "card", card,
                    "created", System.currentTimeMillis() / 1000, "livemode", false, "used", false));
        }
        // Any other path under stripe gets 200 with an empty object here. Stripe answers an
        // unrecognised path with 404 and an error object.
        return ok(200, obj());
    }

    private static Resp redirect(String to) {
        String html = "<html><body><a href=\"" + to + "\">continue</a><script>location.href='" + to + "'</script></body></html>";
        return new Resp(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ---------------------------------------------------------------- sign-in service (Auth0 endpoints)

    /*
     * The sign-in service's endpoints that the Auth0 SDK calls, backed by the users above: /dbconnections/signup
     * creates a user, /oauth/token (password-realm) checks the password and issues an access token that the API
     * then accepts, /dbconnections/change_password records a reset, /oauth/revoke ends a session, /userinfo reads
     * the user. /authorize is the web login of a social connection (the browser's part): it signs in the account
     * named by login_hint, creating it when new, and redirects to redirect_uri with a code that /oauth/token
     * (authorization_code, PKCE) exchanges. ID tokens are RS256 JWTs, keys at /.well-known/jwks.json.
     */
    private Resp auth0(Req r) {
        if (is(r, "GET", ".well-known/jwks.json")) {
            java.security.interfaces.RSAPublicKey k = (java.security.interfaces.RSAPublicKey) signingKey.getPublic();
            // The key set carries only the modulus and exponent, without the x5c certificate chain
            // and x5t thumbprint that Auth0's key set includes. The key pair is generated anew at
            // each start, so ID tokens from one run do not verify against another run's key set.
            return ok(200, obj("keys", arr(obj("kty", "RSA", "use", "sig", "alg", "RS256", "kid", "stand-in",
                    "n", b64(unsigned(k.getModulus())), "e", b64(unsigned(k.getPublicExponent()))))));
        }
        if (is(r, "POST", "dbconnections/signup")) {
            JsonObject b = r.body();
            String email = str(b, "email"), password = str(b, "password");
            if (email == null || !email.contains("@")) return authError(400, "invalid_signup", "Invalid email address.");
            // Any non-empty password is accepted and the email needs only an "@". Auth0 checks the
            // password against the database connection's password policy and refuses a weak one
            // with invalid_password.
            if (password == null || password.isEmpty()) return authError(400, "invalid_password", "Password is required.");
            JsonObject meta = objOf(b.get("user_metadata"));
            String id = createUser(email, password, str(meta, "first_name"), str(meta, "last_name"));
            if (id == null) return authError(400, "user_exists", "The user already exists.");
            return ok(200, obj("_id", id, "email", email.trim(), "email_verified", false));
        }
        if (is(r, "POST", "dbconnections/change_password")) {
            String email = str(r.body(), "email");
            if (email == null || email.isEmpty()) return authError(400, "bad.email", "Email is required.");
            recordPasswordReset(email);
            return new Resp(200, "We've just sent you an email to reset your password.".getBytes(StandardCharsets.UTF_8),
                    "text/plain; charset=utf-8");
        }
        if (is(r, "POST", "oauth/token")) return oauthToken(r, r.body());
        if (is(r, "POST", "oauth/revoke")) {
            String[] session = refreshTokens.remove(str(r.body(), "token"));
            // Removing the access token issued with the refresh token makes later API calls with
            // it get 401. Auth0 revokes only the refresh token, and an access token already issued
            // stays valid until it expires.
            if (session != null) tokens.remove(session[1]);
            return ok(200, new JsonObject());
        }
        if (is(r, "GET", "userinfo")) {
            if (r.user == null) return authError(401, "invalid_token", "Invalid token.");
            User u = r.user;
            return ok(200, obj("sub", u.id, "email", u.email, "given_name", u.firstName, "family_name", u.lastName,
                    "name", (u.firstName + " " + u.lastName).trim()));
        }
        if (is(r, "GET", "authorize")) {
            String email = r.qp("login_hint"), redirect = r.qp("redirect_uri");
            // client_id, response_type and scope are never read, and redirect_uri is not matched
            // against any allowed list. Auth0 refuses a callback URL that is not registered for
            // the client. No login page is shown; the code is issued at once.
            if (email == null || redirect == null) return authError(400, "invalid_request", "login_hint and redirect_uri are required.");
            boolean created = findUser(email) == null;
            if (created) createUser(email, null, null, null);
            String code = "code_" + UUID.randomUUID().toString().replace("-", "");
            authCodes.put(code, new String[]{findUser(email).id, r.qp("nonce"), r.qp("code_challenge"),
                    String.valueOf(created), r.qp("connection")});
            Resp resp = new Resp(302, new byte[0], "text/plain");
            resp.location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                    + (r.qp("state") == null ? "" : "&state=" + java.net.URLEncoder.encode(r.qp("state"), StandardCharsets.UTF_8));
            return resp;
        }
        return null;
    }

    private Resp oauthToken(Req r, JsonObject b) {
        String grant = str(b, "grant_type");
        // The realm and client_id of the request are not checked here. Auth0's password-realm
        // grant needs a known client and a realm naming one of its connections. The plain password
        // grant is accepted the same way.
        if ("http://auth0.com/oauth/grant-type/password-realm".equals(grant) || "password".equals(grant)) {
            if (!checkPassword(str(b, "username"), str(b, "password"))) {
                return authError(403, "invalid_grant", "Wrong email or password.");
            }
            return credentials(r, findUser(str(b, "username")), b, null, false, "auth0");
        }
        if ("authorization_code".equals(grant)) {
            String[] c = authCodes.remove(str(b, "code"));
            if (c == null) return authError(403, "invalid_grant", "Invalid authorization code.");
            if (c[2] != null && !c[2].equals(b64(sha256(str(b, "code_verifier"))))) {
                return authError(403, "invalid_grant", "Failed to verify code verifier.");
            }
            return credentials(r, users.get(c[0]), b, c[1], Boolean.parseBoolean(c[3]), c[4] == null ? "oauth2" : c[4]);
        }
        if ("refresh_token".equals(grant)) {
            String[] session = refreshTokens.get(str(b, "refresh_token"));
            if (session == null || !users.containsKey(session[0])) return authError(403, "invalid_grant", "Unknown or invalid refresh token.");
            tokens.remove(session[1]);
            session[1] = newToken(session[0]);
            return ok(200, obj("access_token", session[1], "id_token", idToken(r, users.get(session[0]), str(b, "client_id"), null, false, "auth0"),
                    "token_type", "Bearer", "expires_in", 86400, "scope", str(b, "scope")));
        }
        return authError(403, "unsupported_grant_type", "Unsupported grant type: " + grant);
    }

    private Resp credentials(Req r, User u, JsonObject b, String nonce, boolean newUser, String connection) {
        String access = newToken(u.id);
        JsonObject out = obj("access_token", access, "id_token", idToken(r, u, str(b, "client_id"), nonce, newUser, connection),
                "token_type", "Bearer", "expires_in", 86400, "scope", str(b, "scope"));
        if (str(b, "scope") != null && str(b, "scope").contains("offline_access")) {
            String refresh = "rt_" + UUID.randomUUID().toString().replace("-", "");
            refreshTokens.put(refresh, new String[]{u.id, access});
            out.addProperty("refresh_token", refresh);
        }
        return ok(200, out);
    }

    /** RS256 ID token; the issuer is the https form of the address the caller used (the SDK's domain). */
    private String idToken(Req r, User u, String clientId, String nonce, boolean newUser, String connection) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = obj("iss", "https://" + r.host + "/", "sub", connection + "|" + u.id, "aud", clientId,
                "iat", now, "exp", now + 86400, "email", u.email, "name", (u.firstName + " " + u.lastName).trim(),
                "given_name", u.firstName, "family_name", u.lastName, "is_new_user", newUser);
        if (nonce != null) claims.addProperty("nonce", nonce);
        String signed = b64(obj("alg", "RS256", "typ", "JWT", "kid", "stand-in").toString().getBytes(StandardCharsets.UTF_8))
                + "." + b64(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            java.security.Signature s = java.security.Signature.getInstance("SHA256withRSA");
            s.initSign(signingKey.getPrivate());
            s.update(signed.getBytes(StandardCharsets.US_ASCII));
            return signed + "." + b64(s.sign());
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Resp authError(int status, String code, String description) {
        return new Resp(status, obj("error", code, "error_description", description));
    }

    private static java.security.KeyPair newSigningKey() {
        try {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(String s) {
        try {
            return java.security.MessageDigest.getInstance("SHA-256").digest(String.valueOf(s).getBytes(StandardCharsets.US_ASCII));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] unsigned(java.math.BigInteger n) {
        byte[] b = n.toByteArray();
        return b.length > 1 && b[0] == 0 ? Arrays.copyOfRange(b, 1, b.length) : b;
    }

    private static String b64(byte[] b) {
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---------------------------------------------------------------- partner (vendor) calls

    /** Partner paths (utils/Rest.java names): returns null when the path is not a partner one. */
    private Resp partner(Req r) throws IOException {
        if (is(r, "POST", "auth/store/login")) {
            JsonObject b = r.body();
            for (Vendor v : vendors.values()) {
                if (v.email.equalsIgnoreCase(String.valueOf(str(b, "email"))) && v.password.equals(str(b, "password"))) {
                    String token = newToken("vendor:" + v.id);
                    JsonObject store = storeOut(stores.get(v.storeId));
                    JsonObject vendor = obj("token", token, "store", store,
                            "associate", obj("_id", v.id, "id", v.id, "name", v.name, "email", v.email, "store_id", v.storeId));
                    return ok(200, obj("success", vendor, "error", null));
                }
            }
            // the partner app reads a refused sign-in from the body's "error" (VendorLoginResponse)
            return ok(200, obj("success", null, "error", "Wrong email or password", "message", "Wrong email or password"));
        }
        if (is(r, "GET", "ordersdetails") && r.vendor != null) {
            JsonArray out = new JsonArray();
            for (String id : (r.qp("order_ids") == null ? "" : r.qp("order_ids")).split(",")) {
                Order o = orders.get(id.trim());
                if (o == null || !o.storeId.equals(r.vendor.storeId)) continue;
                JsonObject store = storeOut(stores.get(o.storeId));
                store.addProperty("_id", o.storeId);
                out.add(obj("order_bag", vendorBag(o), "order_items", vendorLines(o), "order", orderV1(o), "store", store,
                        "refunds", new JsonArray()));
            }
            return ok(200, obj("success", obj("orders_details", out), "error", null));
        }
        boolean partnerPath = r.rest.startsWith("items/") || (r.seg.length == 5 && r.seg[0].equals("bags")) || r.rest.startsWith("order/")
                || r.rest.equals("item") || r.rest.startsWith("item/update") || r.rest.equals("image/food")
                || r.rest.equals("product") || (r.seg.length == 4 && r.seg[0].equals("store") && !r.seg[1].isEmpty()
                && (r.seg[2].equals("items") || r.seg[2].equals("search")))
                || (r.seg.length == 5 && r.seg[0].equals("store") && r.seg[2].equals("items"))
                || (r.seg.length == 4 && r.seg[0].equals("orders") && r.seg[2].equals("store"))
                || (r.seg.length == 2 && r.seg[0].equals("item") && (r.method.equals("PUT") || r.method.equals("DELETE")));
        if (!partnerPath) return null;
        Vendor v = requireVendor(r);

        // items of the partner's store: store/{s}/items/page/{p} and store/{s}/search/{q}
        if (r.seg.length >= 4 && r.seg[0].equals("store")) {
            if (!v.storeId.equals(r.seg[1])) throw new ApiError(403, "Forbidden");
            String query = r.seg[2].equals("search") ? r.seg[3].toLowerCase(Locale.US)
                    : r.qp("search") == null || r.qp("search").isEmpty() ? null : r.qp("search").toLowerCase(Locale.US);
            int page = r.seg.length == 5 ? Math.max(1, parseI(r.seg[4], 1)) : 1;
            return ok(200, vendorItems(v.storeId, query, page, r.qp("sale_method"), r.qp("status")));
        }
        if (is(r, "POST", "item")) {
            JsonObject b = r.body();
            JsonObject in = b.deepCopy();
            in.addProperty("store_id", v.storeId);
            if (str(in, "name_en") == null) throw new ApiError(400, "name_en is required");
            long now = System.currentTimeMillis();
            JsonObject item = itemFromSeed(in, now);
            if (str(b, "sale_over_datetime") != null) item.addProperty("sale_over_datetime", str(b, "sale_over_datetime"));
            if (str(b, "best_before_date") != null) item.addProperty("best_before_date", str(b, "best_before_date"));
            if (b.has("image_gallery")) item.add("image_gallery", b.get("image_gallery"));
            item.addProperty("item_type", str(b, "item_type") == null ? "Regular" : str(b, "item_type"));
            item.addProperty("posted_by", v.id);
            items.put(str(item, "_id"), item);
            JsonObject created = item.deepCopy();
            created.addProperty("isProduceBox", "Combo".equals(str(item, "item_type")));
            return ok(200, obj("success", created, "error", null));
        }
        if ((r.method.equals("POST") || r.method.equals("PUT")) && (r.rest.startsWith("item/update") || is(r, "PUT", "item/{id}"))) {
            String id = r.seg.length >= 2 && !r.seg[1].equals("update") ? r.seg[1] : r.seg.length == 3 ? r.seg[2] : str(r.body(), "_id");
            JsonObject item = vendorItem(v, id);
            JsonObject b = r.body();
            for (String k : new String[]{"name_en", "name_fr", "description_en", "description_fr", "discounted_price",
                    "original_price", "available_qty", "best_before_date", "sale_over_datetime", "image_gallery", "image_url",
                    "is_snap_eligible", "storage_treatment", "department", "upc"}) {
                if (b.has(k)) item.add(k, b.get(k));
            }
            return ok(200, obj("success", "Item updated", "error", null));
        }
        if (is(r, "DELETE", "item/{id}") || is(r, "POST", "items/delete") || is(r, "DELETE", "items/delete")) {
            List<String> ids = new ArrayList<>();
            if (r.seg.length == 2 && r.seg[0].equals("item")) ids.add(r.seg[1]);
            for (JsonElement e : arrOf(r.body(), "ids")) ids.add(e.getAsString());
            if (str(r.body(), "id") != null) ids.add(str(r.body(), "id"));
            if (ids.isEmpty()) throw new ApiError(400, "No item to delete");
            for (String id : ids) vendorItem(v, id).addProperty("is_removed", true);
            return ok(200, obj("success", "Item deleted", "error", null));
        }
        if (is(r, "POST", "image/food")) {
            String id = "img-" + ids.incrementAndGet();
            images.put(id, r.body);
            return ok(200, obj("success", url() + "/images/" + id, "error", null));
        }
        if (is(r, "GET", "product")) {
            String code = r.qp("code");
            JsonObject p = code == null ? null : products.get(code);
            if (p == null) {
                for (JsonObject i : items.values()) if (code != null && code.equals(str(i, "upc"))) p = i;
            }
            if (p == null) return ok(200, obj("success", obj("product", null), "error", null));
            JsonObject product = obj("upc", code, "name_en", str(p, "name_en"), "name_fr", str(p, "name_fr"),
                    "original_price", money(num(p, "original_price", 0)), "department", str(p, "department"),
                    "store_id", r.qp("store_id") == null ? v.storeId : r.qp("store_id"), "image_gallery", arr(), "image_url", "");
            // the posting flow's v2.rest.models.Product reads the catalogue's own keys
            product.addProperty("productId", code);
            product.addProperty("title", str(p, "name_en"));
            product.add("images", arr());
            JsonObject price = obj("symbol", "$", "amount", money(num(p, "original_price", 0)), "text", "$" + money(num(p, "original_price", 0)));
            product.add("regularPriceDetails", price);
            product.add("offerPriceDetails", price.deepCopy());
            return ok(200, obj("success", obj("product", product), "error", null));
        }
        if (r.seg.length == 5 && r.seg[0].equals("bags")) {
            if (!v.storeId.equals(r.seg[4])) throw new ApiError(403, "Forbidden");
            return ok(200, vendorOrders(v.storeId, null, Math.max(1, parseI(r.seg[2], 1))));
        }
        if (r.seg.length == 4 && r.seg[0].equals("orders")) {
            if (!v.storeId.equals(r.seg[3])) throw new ApiError(403, "Forbidden");
            return ok(200, vendorOrders(v.storeId, r.seg[1], 0));
        }
        if (is(r, "POST", "order/multiconfirm") || is(r, "POST", "order/confirm")) {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : arrOf(r.body(), "orders")) ids.add(e.isJsonObject() ? str(e.getAsJsonObject(), "_id") : e.getAsString());
            for (JsonElement e : arrOf(r.body(), "order_ids")) ids.add(e.getAsString());
            if (str(r.body(), "order_id") != null) ids.add(str(r.body(), "order_id"));
            for (JsonElement e : arrOf(r.body(), "params")) {
                String bag = str(objOf(e), "bag_id");
                if (bag != null) ids.add(bag.startsWith("bag-") ? bag.substring(4) : bag);
            }
            if (ids.isEmpty()) throw new ApiError(400, "No order to confirm");
            for (String id : ids) {
                Order o = orders.get(id);
                if (o == null || !o.storeId.equals(v.storeId)) throw new ApiError(404, "Order not found: " + id);
                if (!o.status.equals("Transacted")) throw new ApiError(409, "Order " + o.number + " is not awaiting pickup");
                o.status = "Pickedup";
                o.pickedUp = System.currentTimeMillis();
                for (Line l : o.lines) l.status = "Pickedup";
            }
            return ok(200, obj("success", obj("confirmed", ids.size()), "error", null));
        }
        if (is(r, "POST", "order/refund")) {
            JsonObject b = r.body();
            String orderId = str(b, "order_id");
            JsonArray refunds = b.has("refunds") ? arrOf(b, "refunds") : arrOf(b, "items");
            if (orderId == null && refunds.size() > 0) {
                // the partner app names only the order items: find their order
                String first = str(objOf(refunds.get(0)), "order_item_id");
                for (Order c : orders.values()) {
                    if (c.lines.stream().anyMatch(l -> l.id.equals(first))) orderId = c.id;
                }
            }
            Order o = orderId == null ? null : orders.get(orderId);
            if (o == null || !o.storeId.equals(v.storeId)) throw new ApiError(404, "Order not found");
            JsonArray out = new JsonArray();
            for (JsonElement e : refunds) {
                JsonObject ri = objOf(e);
                String lineId = str(ri, "order_item_id") == null ? str(ri, "id") : str(ri, "order_item_id");
                Line line = o.lines.stream().filter(l -> l.id.equals(lineId)).findFirst()
                        .orElseThrow(() -> new ApiError(404, "Order item not found: " + lineId));
                int qty = Math.min(Json.integer(ri, "quantity", Json.integer(ri, "qty", line.qty - line.refunded)), line.qty - line.refunded);
                if (qty <= 0) throw new ApiError(409, "Nothing left to refund on this item");
                line.refunded += qty;
                double amount = qty * line.price;
                o.refunded += amount;
                line.status = line.refunded == line.qty ? "Refunded" : line.status;
                out.add(obj("order_item_id", lineId, "price", money(amount), "state", "complete", "is_state_complete", true));
            }
            boolean all = o.lines.stream().allMatch(l -> l.refunded == l.qty);
            o.refundStatus = all ? "Full" : "Partial";
            if (all) o.status = "Refunded";
            return ok(200, obj("success", out, "error", null));
        }
        throw new ApiError(404, "No route for " + r.method + " " + r.path);
    }

    private JsonObject vendorItem(Vendor v, String id) {
        JsonObject item = id == null ? null : items.get(id);
        if (item == null || !v.storeId.equals(str(item, "store_id"))) throw new ApiError(404, "Item not found");
        return item;
    }

    /**
     * The partner's items: saleMethod ForSale/ForDonation (an item's "sale_method", ForSale when unset) and
     * status Active/Inactive (an item's "is_active", true when unset) filter when given; the page's items are
     * grouped Active, SoldOut (nothing left) and Expired (sale over).
     */
    private JsonObject vendorItems(String storeId, String query, int page, String saleMethod, String status) {
        long now = System.currentTimeMillis();
        JsonArray active = new JsonArray(), soldOut = new JsonArray(), expired = new JsonArray(), all = new JsonArray();
        for (JsonObject i : items.values()) {
            if (!storeId.equals(str(i, "store_id")) || Boolean.TRUE.equals(Json.bool(i, "is_removed"))) continue;
            if (query != null && !String.valueOf(str(i, "name_en")).toLowerCase(Locale.US).contains(query)
                    && !query.equals(str(i, "upc"))) continue;
            if (saleMethod != null && !saleMethod.equals(str(i, "sale_method") == null ? "ForSale" : str(i, "sale_method"))) continue;
            boolean isActive = !Boolean.FALSE.equals(Json.bool(i, "is_active"));
            if (status != null && isActive != status.equals("Active")) continue;
            all.add(i);
        }
        int total = all.size();
        int pages = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray pageItems = new JsonArray();
        for (int k = (page - 1) * PAGE_SIZE; k < Math.min(total, page * PAGE_SIZE); k++) pageItems.add(all.get(k));
        for (JsonElement e : pageItems) {
            JsonObject i = e.getAsJsonObject();
            if (parseIso(str(i, "sale_over_datetime")) <= now) expired.add(i);
            else if (Json.integer(i, "available_qty", 0) <= 0) soldOut.add(i);
            else active.add(i);
        }
        return obj("success", obj("Active", active, "SoldOut", soldOut, "Expired", expired, "items", pageItems),
                "items", pageItems, "paging", obj("page", page, "pages", pages, "total", total), "error", null);
    }

    /** The store's bags, PAGE_SIZE a page (page 0: all of them, as a search answers). */
    private JsonObject vendorOrders(String storeId, String query, int page) {
        Map<String, JsonObject> byUser = new LinkedHashMap<>();
        Map<String, Map<String, JsonObject>> byDate = new LinkedHashMap<>();
        List<Order> list = new ArrayList<>(orders.values());
        list.sort((a, b) -> Long.compare(b.submitted, a.submitted));
        int n = 0, from = (page - 1) * PAGE_SIZE, to = page == 0 ? Integer.MAX_VALUE : page * PAGE_SIZE;
        for (Order o : list) {
            if (!o.storeId.equals(storeId) || o.status.equals("Pending") || o.status.equals("Canceled")) continue;
            if (query != null && !String.valueOf(o.number).contains(query) && !submitterName(o).toLowerCase(Locale.US)
                    .contains(query.toLowerCase(Locale.US))) continue;
            if (n++ < from || n > to) continue;
            JsonObject bag = vendorBag(o);
            bag.add("items", vendorLines(o));
            JsonObject group = o.status.equals("Transacted") ? byUser.computeIfAbsent(o.userId, k -> userGroup(o))
                    : byDate.computeIfAbsent(ymd(o.submitted), k -> new LinkedHashMap<>()).computeIfAbsent(o.userId, k -> userGroup(o));
            group.getAsJsonArray("bags").add(bag);
        }
        JsonArray dates = new JsonArray();
        for (Map.Entry<String, Map<String, JsonObject>> e : byDate.entrySet()) {
            dates.add(obj("date", e.getKey() + "T00:00:00.000Z", "groupsByUser", new ArrayList<>(e.getValue().values())));
        }
        return obj("success", obj("activeBags", new ArrayList<>(byUser.values()), "bagsByDate", dates), "error", null);
    }

    /** An order as the partner app's bag (v2.rest.models.OrderBag). */
    private JsonObject vendorBag(Order o) {
        return obj("_id", "bag-" + o.id, "__v", 0, "intime", iso(o.submitted), "bag_status", o.status,
                "user_id", o.userId, "bag_pickedup_date", o.pickedUp == 0 ? null : iso(o.pickedUp),
                "bag_submitter_name", submitterName(o), "qty", o.lines.stream().mapToInt(l -> l.qty).sum(),
                "refund_status", o.refundStatus, "refund_note", "", "order_id", orderV1(o), "bag_subtotal", money(o.subtotal),
                "bag_total", money(o.total), "tax_details", o.taxDetails);
    }

    /** An order's lines as the partner app's order items (v2.rest.models.OrderItem). */
    private JsonArray vendorLines(Order o) {
        JsonArray lines = new JsonArray();
        for (Line l : o.lines) {
            lines.add(obj("_id", l.id, "item_id", l.item, "qty", l.qty, "qty_refunded", l.refunded,
                    "item_status", l.status, "discounted_price", money(l.price), "original_price", money(l.originalPrice),
                    "isRefundable", l.refunded < l.qty, "tax_types", arr(), "tax_tag", "", "order_id", o.id,
                    "bag_id", "bag-" + o.id, "store_id", o.storeId));
        }
        return lines;
    }

    private JsonObject userGroup(Order o) {
        return obj("userInfo", obj("id", o.userId, "name", submitterName(o)), "bags", new JsonArray());
    }

    @Override
    public String toString() {
        return "BackendStandIn" + Arrays.asList(url(), stores.size() + " stores", items.size() + " items");
    }
}
