/*
 * Stand-in for the app's backend, which can't be had: NOT the real backend. A small HTTP server
 * (the JDK's com.sun.net.httpserver with Gson) that serves the paths of api.ApiService on
 * 127.0.0.1 and does their work over data it keeps in memory, loaded at start from
 * stubs/server-data.json (nothing is written back), and the update package that its app/version
 * names, a file beside the data file. The device renewal dates come from that file
 * as they are; nothing here moves them forward, and a payment request is answered unpaid.
 * Start (one file, no build needed):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/server/BackendServer.java [port] [data file]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BackendServer {
    public static final String TOKEN_HEADER = "Authorization";
    public static final String CLIENT_HEADER = "X-Client-Uid";
    private static final String BASE = "/api/v1/";
    private static final long TOKEN_SECONDS = 3600;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Path uploads;
    private final Path packages;
    private final HttpServer http;
    private final Map<String, Session> sessions = new HashMap<>();
    private final JsonArray sales = new JsonArray();
    private final JsonArray logs = new JsonArray();

    private static final class Session {
        JsonObject user;
        JsonObject device;
        long expires;
    }

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Arguments: [port, default 8080 or -Dbackend.port; 0 = a free port] [data file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer server = start(port, args.length > 1 ? args[1] : System.getProperty("backend.data"));
        System.out.println("Backend stand-in serving " + server.baseUrl() + " (Ctrl-C stops it)");
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the data file given, or stubs/server-data.json. */
    public static BackendServer start(int port, String dataFile) throws IOException {
        Path file = dataFile != null ? Path.of(dataFile) : Path.of("stubs/server-data.json");
        if (dataFile == null && !Files.exists(file)) {
            file = Path.of("../stubs/server-data.json");
        }
        return new BackendServer(port, file);
    }

    private BackendServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        uploads = Files.createTempDirectory("backend-uploads");
        packages = dataFile.toAbsolutePath().getParent();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(BASE, this::handle);
        http.createContext("/", this::download);
        http.start();
    }

    public String baseUrl() {
        return downloadUrl() + BASE.substring(1);
    }

    /** The root that app/version's url is relative to. */
    public String downloadUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement out;
        try {
            out = route(ex.getRequestMethod(), ex.getRequestURI().getPath().substring(BASE.length()), ex);
        } catch (ApiError e) {
            status = e.status;
            out = answer(false, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = answer(false, "Requête invalide : " + e.getMessage());
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, out == null ? new byte[0] : gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The package that app/version announces, at the path it names: the file of that name beside the data file. */
    private synchronized void download(HttpExchange ex) throws IOException {
        String url = text(data.getAsJsonObject("app_version"), "url");
        Path file = packages.resolve(Path.of(url).getFileName().toString());
        boolean found = ex.getRequestURI().getPath().equals("/" + url) && Files.isRegularFile(file);
        send(ex, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
    }

    private JsonElement route(String verb, String path, HttpExchange ex) throws IOException {
        StringBuilder key = new StringBuilder(verb).append(' ');
        long id = 0;
        for (String part : path.split("/")) {
            boolean number = part.matches("\\d+");
            id = number && id == 0 ? Long.parseLong(part) : id;
            key.append(key.charAt(key.length() - 1) == ' ' ? "" : "/").append(number ? "{id}" : part);
        }
        switch (key.toString()) {
            case "POST devices/register": return registerDevice(body(ex));
            case "POST auth/login": return login(form(ex));
            case "POST auth/refresh": return refresh(form(ex));
            case "POST auth/logout": logout(auth(ex)); return null;
            case "GET groups": auth(ex); return data.get("groups");
            case "GET roles": auth(ex); return data.get("roles");
            case "GET methods": auth(ex); return data.get("methods");
            case "GET customers": auth(ex); return data.get("customers");
            case "GET categories": auth(ex); return data.get("categories");
            case "GET products": auth(ex); return data.get("products");
            case "GET rates": auth(ex); return data.get("rates");
            case "GET users": auth(ex); return users();
            case "GET stores/{id}": auth(ex); return store(id, query(ex, "include"));
            case "PUT stores/{id}": auth(ex); return updateStore(id, body(ex));
            case "GET stores/{id}/rates": auth(ex); return storeRates(id);
            case "GET stores/{id}/stocks": auth(ex); return stocks(id, query(ex, "date"));
            case "POST sales": return uploadSale(ex.getRequestHeaders().getFirst(CLIENT_HEADER), body(ex));
            case "GET sales": auth(ex); return sales;
            case "POST logs": return uploadLog(body(ex));
            case "GET logs": auth(ex); return logs;
            case "GET app/version": return answer(true, null, "result", data.get("app_version"));
            case "GET time": return answer(true, null, "result", object("date", LocalDateTime.now().format(STAMP)));
            case "POST products": auth(ex); return saveProduct(0, body(ex));
            case "PUT products/{id}": auth(ex); return saveProduct(id, body(ex));
            case "POST products/{id}/image": auth(ex); return uploadImage(id, ex);
            case "POST store-products": auth(ex); return saveStoreProduct(0, body(ex));
            case "PUT store-products/{id}": auth(ex); return saveStoreProduct(id, body(ex));
            case "POST categories": auth(ex); return saveCategory(0, body(ex));
            case "PUT categories/{id}": auth(ex); return saveCategory(id, body(ex));
            case "PUT store-rates/{id}": auth(ex); return updateStoreRate(id, body(ex));
            case "POST payments/request": return requestPayment(form(ex));
            case "GET legals": return data.get("legals");
            default: throw new ApiError(404, "Chemin inconnu : " + verb + " " + path);
        }
    }

    // ---- devices and sessions

    private JsonObject knownDevice(String serial) {
        JsonObject device = find("devices", "serial_number", serial);
        if (device == null) {
            throw new ApiError(403, "Appareil non reconnu : le numéro de série « " + serial + " » n'est enregistré dans aucun magasin.");
        }
        return device;
    }

    private JsonElement registerDevice(JsonObject body) {
        JsonObject device = knownDevice(text(body, "serial_number"));
        for (String k : new String[]{"manufacturer", "identifier", "bluetooth_address", "mac_address", "ip_address", "sim_card_number", "operator", "operator_id"}) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                device.add(k, body.get(k));
            }
        }
        device.addProperty("updated_at", LocalDateTime.now().format(STAMP));
        return answer(true, "Appareil reconnu", "device", deviceView(device));
    }

    private JsonObject deviceView(JsonObject device) {
        JsonObject view = device.deepCopy();
        view.add("store", byId("stores", device.get("store_id").getAsLong()));
        view.add("business", data.get("business"));
        return view;
    }

    private JsonElement login(Map<String, String> form) {
        JsonObject device = knownDevice(form.get("serial_number"));
        JsonObject user = find("users", "username", form.get("username"));
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
            throw new ApiError(401, "Nom d'utilisateur ou mot de passe incorrect");
        }
        Session session = new Session();
        session.user = user;
        session.device = device;
        JsonObject out = answer(true, "Bienvenue " + user.get("full_name").getAsString(), "token", new JsonPrimitive(newToken(session)));
        out.add("user", userView(user));
        out.add("device", deviceView(device));
        return out;
    }

    private String newToken(Session session) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        session.expires = System.currentTimeMillis() + TOKEN_SECONDS * 1000;
        sessions.put(token.toString(), session);
        return token.toString();
    }

    private JsonElement refresh(Map<String, String> form) {
        for (Session s : sessions.values()) {
            if (s.user.get("uid").getAsString().equals(form.get("uid"))
                    && s.device.get("serial_number").getAsString().equals(form.get("serial_number"))) {
                Session next = new Session();
                next.user = s.user;
                next.device = s.device;
                return answer(true, null, "token", new JsonPrimitive(newToken(next)));
            }
        }
        throw new ApiError(401, "Aucune session ouverte pour cet utilisateur sur cet appareil");
    }

    /** Ends every token of the session's user on its device. */
    private void logout(Session session) {
        sessions.values().removeIf(s -> s.user == session.user && s.device == session.device);
    }

    private String token(HttpExchange ex) {
        return ex.getRequestHeaders().getFirst(TOKEN_HEADER);
    }

    /** A valid, unexpired token and the client uid of its business, or 401 / 403. */
    private Session auth(HttpExchange ex) {
        Session session = sessions.get(token(ex));
        if (session == null || session.expires < System.currentTimeMillis()) {
            throw new ApiError(401, "Jeton absent, invalide ou expiré");
        }
        checkClient(ex.getRequestHeaders().getFirst(CLIENT_HEADER));
        return session;
    }

    private void checkClient(String clientUid) {
        if (!data.getAsJsonObject("business").get("prefix").getAsString().equals(clientUid)) {
            throw new ApiError(403, "Client inconnu");
        }
    }

    private JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.add("role", byId("roles", user.get("role_id").getAsLong()));
        return view;
    }

    private JsonArray users() {
        JsonArray out = new JsonArray();
        data.getAsJsonArray("users").forEach(u -> out.add(userView(u.getAsJsonObject())));
        return out;
    }

    // ---- store, rates, stock

    private JsonObject existing(String collection, long id) {
        JsonObject o = byId(collection, id);
        if (o == null) {
            throw new ApiError(404, "Introuvable : " + collection + " " + id);
        }
        return o;
    }

    private JsonElement store(long id, String include) {
        JsonObject store = existing("stores", id).deepCopy();
        if (include != null && include.contains("storeProducts")) {
            store.add("store_products", where("store_products", "store_id", id));
        }
        return store;
    }

    private JsonElement updateStore(long id, JsonObject body) {
        JsonObject store = existing("stores", id);
        if (body.has("rate_id")) {
            existing("rates", body.get("rate_id").getAsLong());
        }
        merge(store, body, "rate_id", "phone", "address", "email", "taxe", "discount");
        return store;
    }

    private JsonElement storeRates(long storeId) {
        existing("stores", storeId);
        JsonArray out = new JsonArray();
        where("store_rates", "store_id", storeId).forEach(r -> out.add(storeRateView(r.getAsJsonObject())));
        return out;
    }

    private JsonObject storeRateView(JsonObject storeRate) {
        JsonObject view = storeRate.deepCopy();
        view.add("rate", byId("rates", storeRate.get("rate_id").getAsLong()));
        return view;
    }

    private JsonElement updateStoreRate(long id, JsonObject body) {
        JsonObject storeRate = existing("store_rates", id);
        merge(storeRate, body, "sales_rate", "exchange_sales_rate", "exchange_purchase_rate");
        return storeRateView(storeRate);
    }

    /** The stock of each product on that date: the record of that day, else carried from the last one less the sales kept since. */
    private JsonElement stocks(long storeId, String date) {
        existing("stores", storeId);
        LocalDate day = LocalDate.parse(date);
        Map<Long, JsonObject> last = new TreeMap<>();
        for (JsonElement e : where("stocks", "store_id", storeId)) {
            JsonObject s = e.getAsJsonObject();
            JsonObject before = last.get(s.get("product_id").getAsLong());
            if (s.get("stock_date").getAsString().compareTo(date) <= 0
                    && (before == null || s.get("stock_date").getAsString().compareTo(before.get("stock_date").getAsString()) > 0)) {
                last.put(s.get("product_id").getAsLong(), s);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : last.values()) {
            if (s.get("stock_date").getAsString().equals(date)) {
                out.add(s);
                continue;
            }
            long productId = s.get("product_id").getAsLong();
            double initial = s.get("final").getAsDouble() - sold(storeId, productId, s.get("stock_date").getAsString(), day.minusDays(1).toString());
            double sold = sold(storeId, productId, day.minusDays(1).toString(), date);
            JsonObject d = s.deepCopy();
            d.addProperty("stock_date", date);
            d.addProperty("initial", initial);
            d.addProperty("receivings", 0.0);
            d.addProperty("sales", sold);
            d.addProperty("adjustments", 0.0);
            d.addProperty("final", initial - sold);
            out.add(d);
        }
        return out;
    }

    /** Quantity of a product in the kept, not cancelled sales of a store dated after `after` up to `upTo`. */
    private double sold(long storeId, long productId, String after, String upTo) {
        double total = 0;
        for (JsonElement e : sales) {
            JsonObject sale = e.getAsJsonObject();
            String day = text(sale, "created_at").length() >= 10 ? text(sale, "created_at").substring(0, 10) : "";
            if (sale.has("status") && !sale.get("status").getAsBoolean() || number(sale, "store_id") != storeId
                    || day.compareTo(after) <= 0 || day.compareTo(upTo) > 0 || !sale.has("sale_products")) {
                continue;
            }
            for (JsonElement line : sale.getAsJsonArray("sale_products")) {
                if (number(line.getAsJsonObject(), "product_id") == productId) {
                    total += line.getAsJsonObject().get("quantity").getAsDouble();
                }
            }
        }
        return total;
    }

    // ---- catalogue edits

    private JsonElement saveProduct(long id, JsonObject body) {
        JsonObject product = id == 0 ? new JsonObject() : existing("products", id);
        if (id == 0 && text(body, "name").isBlank() || body.has("name") && text(body, "name").isBlank()) {
            throw new ApiError(422, "Le nom du produit est requis");
        }
        if (body.has("category_id")) {
            existing("categories", body.get("category_id").getAsLong());
        }
        merge(product, body, "name", "category_id", "groupe_id", "rate_id", "user_id", "cost", "price", "min_price", "barcode");
        return id == 0 ? insert("products", product, "status", "image_url") : product;
    }

    private JsonElement saveStoreProduct(long id, JsonObject body) {
        JsonObject storeProduct = id == 0 ? new JsonObject() : existing("store_products", id);
        if (id == 0) {
            existing("stores", number(body, "store_id"));
            existing("products", number(body, "product_id"));
        }
        merge(storeProduct, body, "store_id", "product_id", "cost", "price", "min_price");
        return id == 0 ? insert("store_products", storeProduct) : storeProduct;
    }

    private JsonElement saveCategory(long id, JsonObject body) {
        JsonObject category = id == 0 ? new JsonObject() : existing("categories", id);
        String name = text(body, "name").trim();
        if (name.isEmpty()) {
            throw new ApiError(422, "Le nom de la catégorie est requis");
        }
        category.addProperty("name", name);
        return id == 0 ? insert("categories", category) : category;
    }

    /** Keeps the multipart part "image" as a file and points the product's image_url at it. */
    private JsonElement uploadImage(long id, HttpExchange ex) throws IOException {
        JsonObject product = existing("products", id);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError(400, "Envoi multipart attendu");
        }
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            String head = split < 0 ? "" : part.substring(0, split);
            if (!head.contains("name=\"image\"")) {
                continue;
            }
            int dot = head.indexOf("filename=\"") < 0 ? -1 : head.lastIndexOf('.');
            String ext = dot < 0 ? "jpg" : head.substring(dot + 1, head.indexOf('"', dot));
            String name = "product-" + id + "." + ext;
            Files.write(uploads.resolve(name), part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            product.addProperty("image_url", "images/products/" + name);
            return product;
        }
        throw new ApiError(422, "Le fichier « image » manque");
    }

    // ---- uploads from the device

    private JsonElement uploadSale(String clientUid, JsonObject sale) {
        checkClient(clientUid);
        if (text(sale, "sale_number").isEmpty()) {
            throw new ApiError(422, "Numéro de vente manquant");
        }
        for (int i = 0; i < sales.size(); i++) {
            if (text(sales.get(i).getAsJsonObject(), "sale_number").equals(text(sale, "sale_number"))) {
                sales.remove(i);
                break;
            }
        }
        sales.add(sale);
        boolean cancelled = sale.has("status") && !sale.get("status").getAsBoolean();
        return answer(true, cancelled ? "Vente annulée" : "Vente enregistrée");
    }

    private JsonElement uploadLog(JsonObject log) {
        if (text(log, "message").isEmpty() && text(log, "stack_trace").isEmpty()) {
            throw new ApiError(422, "Journal vide");
        }
        log.addProperty("id", logs.size() + 1);
        logs.add(log);
        return log;
    }

    private JsonElement requestPayment(Map<String, String> form) {
        JsonObject device = knownDevice(form.get("serial_number"));
        return answer(false, "Paiement non reçu : l'abonnement de cet appareil reste à payer (échéance "
                + device.get("next_renewal_date").getAsString() + ").");
    }

    // ---- helpers over the data

    private JsonObject byId(String collection, long id) {
        for (JsonElement e : data.getAsJsonArray(collection)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject find(String collection, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(collection)) {
            if (text(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray where(String collection, String key, long value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(collection)) {
            if (number(e.getAsJsonObject(), key) == value) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonObject insert(String collection, JsonObject row, String... flags) {
        long max = 0;
        for (JsonElement e : data.getAsJsonArray(collection)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        row.addProperty("id", max + 1);
        for (String flag : flags) {
            if (flag.equals("status")) {
                row.addProperty("status", true);
            } else {
                row.addProperty(flag, "");
            }
        }
        data.getAsJsonArray(collection).add(row);
        return row;
    }

    private static void merge(JsonObject target, JsonObject body, String... keys) {
        for (String k : keys) {
            if (body.has(k)) {
                target.add(k, body.get(k));
            }
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : -1;
    }

    private static JsonObject object(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject answer(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        if (message != null) {
            o.addProperty("message", message);
        }
        return o;
    }

    private static JsonObject answer(boolean success, String message, String key, JsonElement value) {
        JsonObject o = answer(success, message);
        o.add(key, value);
        return o;
    }

    // ---- reading requests

    /** A JSON object body; the app's String bodies arrive JSON-encoded as a string, so one string layer is unwrapped. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        JsonElement e = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            e = JsonParser.parseString(e.getAsString());
        }
        if (!e.isJsonObject()) {
            throw new ApiError(400, "Objet JSON attendu");
        }
        return e.getAsJsonObject();
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static String query(HttpExchange ex, String name) {
        return params(ex.getRequestURI().getRawQuery()).get(name);
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> out = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
