/*
 * Stand-in for the app's backend REST API, which cannot be had here. It serves every endpoint of
 * api.ApiService over HTTP on loopback (port 8765, the app's api_base_url), computing each answer
 * from the request, its data file stub-data.json and what the app wrote while it runs: favourites,
 * notes, bought and used reports, added tags, deleted accounts and search counts. A request is
 * signed in when it carries the Firebase stand-in's token, "Bearer firebase:<email>".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class StubServer {
    public static final int PORT = 8765;
    private static final String MASK = "•••••";
    private static final String CYRILLIC = "АВЕІКМНОРСТХ", LATIN = "ABEIKMHOPCTX";
    private static StubServer running;

    private final JsonObject data;
    private final Gson gson = new Gson();
    private final Map<String, User> users = new HashMap<>();
    private final Set<String> deletedAccounts = new HashSet<>();
    private final Set<String> purchaseTokens = new HashSet<>();
    private final Map<String, Integer> searches = new HashMap<>();
    private final Map<String, JsonArray> addedTags = new HashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();

    /** What the server keeps of one account. */
    public static final class User {
        public final Set<String> favorites = new LinkedHashSet<>();
        public final Map<String, String> notes = new HashMap<>();
        public final Set<String> unlocked = new LinkedHashSet<>();
        public int availableReports;
    }

    private StubServer() throws IOException {
        data = gson.fromJson(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stub-data.json"), StandardCharsets.UTF_8), JsonObject.class);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server once per process; later calls return the running one. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) running = new StubServer();
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stub server on http://localhost:" + PORT + "/");
    }

    /** Forgets everything the app wrote, for a test that starts from the data file alone. */
    public synchronized void reset() {
        users.clear();
        deletedAccounts.clear();
        purchaseTokens.clear();
        searches.clear();
        addedTags.clear();
        reports.clear();
    }

    /** The account of this email, as the server keeps it (created on first use). */
    public synchronized User user(String email) {
        return users.computeIfAbsent(email, e -> new User());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                image(exchange, path);
                return;
            }
            Map<String, String> params = params(exchange);
            Reply reply;
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), path, params, signedIn(exchange), exchange);
            }
            send(exchange, reply.status, gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (RuntimeException e) {
            send(exchange, 500, ("{\"success\":false,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private Reply route(String method, String path, Map<String, String> p, String email, HttpExchange exchange) {
        String[] parts = path.substring(1).split("/");
        User user = email != null ? user(email) : null;
        switch (method + " " + parts[0]) {
            case "GET sections":
                return sections(p.get("locales"), host(exchange));
            case "GET summary":
                String input = parts.length > 1 ? p.get("series") + " " + p.get("number") : p.get("input");
                JsonObject vehicle = find(input);
                return vehicle == null ? notFound(input) : new Reply(200, summary(vehicle, user, "true".equals(p.get("paid")), host(exchange)));
            case "GET trending":
                return list(vehiclesOf(parts[1]).stream().filter(v -> searches.getOrDefault(plate(v), 0) > 0)
                        .sorted((a, b) -> searches.get(plate(b)) - searches.get(plate(a))).toList(), host(exchange));
            case "GET wanted":
                return list(vehiclesOf(parts[1]).stream().filter(v -> v.has("wanted") && v.get("wanted").getAsBoolean()).toList(), host(exchange));
            case "GET photos":
                return photos(parts[1], host(exchange));
            case "GET info":
                vehicle = find(p.get("plate"));
                return vehicle == null ? notFound(p.get("plate")) : ok(vehicle.get("brand").getAsString() + " " + vehicle.get("model").getAsString());
            case "POST report":
                reports.add(p);
                return ok("Thank you, the report was sent");
            case "POST insurance":
                vehicle = find(p.get("plate"));
                return vehicle == null || p.getOrDefault("md", "").isBlank() ? fail(404, "No policy found for " + p.get("plate")) : ok(null);
            default:
                if (user == null) {
                    JsonObject body = failure("Sign in to continue");
                    body.addProperty("auth_required", true);
                    return new Reply(401, body);
                }
                return signedInRoute(method + " " + path, p, email, user, host(exchange));
        }
    }

    private Reply signedInRoute(String request, Map<String, String> p, String email, User user, String host) {
        switch (request) {
            case "GET /favorites":
                return list(user.favorites.stream().map(this::find).toList(), host);
            case "GET /purchases":
                Reply reply = list(user.unlocked.stream().map(this::find).toList(), host);
                reply.body.addProperty("available", user.availableReports);
                return reply;
            case "GET /phone":
                JsonObject phone = data.getAsJsonObject("phones").getAsJsonObject(p.get("number"));
                if (phone == null) {
                    JsonObject body = failure("Nothing is known of this number");
                    body.addProperty("phone", p.get("number"));
                    return new Reply(404, body);
                }
                JsonObject body = success(null);
                body.addProperty("phone", p.get("number"));
                body.add("data", phone);
                return new Reply(200, body);
            case "POST /favorite":
            case "POST /comment":
            case "POST /tags":
                String input = p.get(request.equals("POST /tags") ? "input" : "plate");
                JsonObject vehicle = find(input);
                if (vehicle == null) return notFound(input);
                if (request.equals("POST /favorite")) {
                    if (Boolean.parseBoolean(p.get("favorite"))) user.favorites.add(plate(vehicle));
                    else user.favorites.remove(plate(vehicle));
                    return ok(null);
                }
                if (request.equals("POST /comment")) {
                    user.notes.put(plate(vehicle), p.get("comment"));
                    return ok("The note is saved");
                }
                return addTag(vehicle, p);
            case "POST /purchases/verify":
                String token = p.getOrDefault("token", "");
                if (token.isBlank() || !purchaseTokens.add(token)) return fail(400, "The purchase is not valid");
                for (String product : p.getOrDefault("products", "").split(",")) {
                    if (product.startsWith("report_")) user.availableReports += Integer.parseInt(product.substring(7));
                }
                return ok(null);
            case "POST /account/delete":
                if (!email.equals(p.get("email"))) return fail(400, "The email is not the account's");
                users.remove(email);
                deletedAccounts.add(email);
                return ok("The account is deleted");
            default:
                return fail(404, "Unknown request " + request);
        }
    }

    private Reply sections(String locales, String host) {
        JsonObject sections = data.getAsJsonObject("sections").deepCopy();
        for (Map.Entry<String, JsonElement> country : sections.entrySet()) {
            JsonObject entries = country.getValue().getAsJsonObject().getAsJsonObject("sections");
            // A banner's image lives on this server: "/images/x.png|link" becomes an absolute URL.
            if (entries.has("BANNER")) entries.addProperty("BANNER", host + entries.get("BANNER").getAsString());
        }
        JsonObject body = success(null);
        body.add("data", sections);
        for (String tag : (locales == null ? "" : locales).split(",")) {
            String[] parts = tag.split("-");
            if (parts.length > 1 && sections.has(parts[parts.length - 1].toUpperCase(Locale.ROOT))) {
                body.addProperty("suggested_country", parts[parts.length - 1].toUpperCase(Locale.ROOT));
                break;
            }
        }
        return new Reply(200, body);
    }

    private JsonObject summary(JsonObject v, User user, boolean paid, String host) {
        String plate = plate(v);
        searches.merge(plate, 1, Integer::sum);
        JsonObject r = success(null);
        r.addProperty("plate", plate);
        r.addProperty("plate_en", plate);
        for (String key : new String[]{"vin", "doc_series", "doc_number", "color", "image", "similar", "promo_button", "gov"}) {
            if (v.has(key)) r.add(key, v.get(key).deepCopy());
        }
        r.getAsJsonObject("image").addProperty("logo", logo(v, host));
        if (v.has("photos")) r.addProperty("photo_token", "photos-" + plate);
        r.add("tags_available", data.get("tags_available"));
        JsonArray tags = v.has("tags") ? v.getAsJsonArray("tags").deepCopy() : new JsonArray();
        tags.addAll(addedTags.getOrDefault(plate, new JsonArray()));
        JsonObject addTag = new JsonObject();
        addTag.addProperty("name", "+");
        tags.add(addTag);
        // A tag still on moderation shows less opaque than a moderated one.
        for (JsonElement tag : tags) tag.getAsJsonObject().addProperty("opacity", tag.getAsJsonObject().has("status") ? 0.5 : 1.0);
        r.add("tags", tags);
        JsonArray suggested = new JsonArray();
        if (v.has("suggested")) {
            for (JsonElement s : v.getAsJsonArray("suggested")) suggested.add(recent(find(s.getAsString()), host));
        }
        r.add("suggested", suggested);
        JsonArray cards = v.has("cards") ? v.getAsJsonArray("cards").deepCopy() : new JsonArray();
        if (v.has("paid_cards")) {
            boolean unlocked = user != null && user.unlocked.contains(plate);
            if (!unlocked && user != null && paid && user.availableReports > 0) {
                user.availableReports--;
                user.unlocked.add(plate);
                unlocked = true;
            }
            for (JsonElement card : v.getAsJsonArray("paid_cards")) {
                cards.add(unlocked ? card.deepCopy() : masked(card.getAsJsonObject()));
            }
            r.addProperty("is_payment_required", !unlocked);
        }
        r.add("unicards", cards);
        r.addProperty("available_reports", user != null ? user.availableReports : 0);
        if (user != null) {
            JsonObject favorite = new JsonObject();
            favorite.addProperty("isFavorite", user.favorites.contains(plate));
            favorite.addProperty("comment", user.notes.get(plate));
            r.add("favorite", favorite);
        }
        return r;
    }

    /** A paid card as it is shown before payment: values other than whitelisted ones hidden. */
    private JsonObject masked(JsonObject card) {
        JsonObject copy = card.deepCopy();
        copy.addProperty("is_payment_required", true);
        if (copy.has("properties")) {
            for (JsonElement e : copy.getAsJsonArray("properties")) {
                JsonObject property = e.getAsJsonObject();
                if (!property.has("whitelisted") || !property.get("whitelisted").getAsBoolean()) {
                    property.addProperty("value", MASK);
                }
            }
        }
        if (copy.has("details")) {
            JsonObject details = copy.getAsJsonObject("details");
            details.remove("properties");
            details.addProperty("lock", true);
        }
        return copy;
    }

    private Reply photos(String token, String host) {
        for (JsonObject v : vehicles()) {
            if (v.has("photos") && token.equals("photos-" + plate(v))) {
                JsonObject body = v.getAsJsonObject("photos").deepCopy();
                for (JsonElement e : body.getAsJsonArray("data")) {
                    JsonObject photo = e.getAsJsonObject();
                    photo.addProperty("photo", host + photo.get("photo").getAsString());
                }
                body.addProperty("success", true);
                return new Reply(200, body);
            }
        }
        return fail(404, "No photos");
    }

    private Reply addTag(JsonObject vehicle, Map<String, String> p) {
        JsonObject available = data.getAsJsonObject("tags_available");
        String typeName = null;
        for (Map.Entry<String, JsonElement> e : available.entrySet()) {
            if (e.getValue().getAsString().equals(p.get("type"))) typeName = e.getKey();
        }
        String name = "0".equals(p.get("type")) ? p.get("name") : typeName;
        String source = p.getOrDefault("source", "");
        if (typeName == null || name == null || name.isBlank()) return fail(400, "The tag is not known");
        if (!source.startsWith("https://")) return fail(400, "The source must be an https link");
        JsonObject tag = new JsonObject();
        tag.addProperty("name", name);
        tag.addProperty("source", source);
        tag.addProperty("status", "On moderation");
        JsonArray added = addedTags.computeIfAbsent(plate(vehicle), k -> new JsonArray());
        tag.addProperty("id", plate(vehicle) + "-added-" + (added.size() + 1));
        added.add(tag);
        return ok(null);
    }

    private Reply list(List<JsonObject> vehicles, String host) {
        JsonArray list = new JsonArray();
        for (JsonObject v : vehicles) list.add(recent(v, host));
        JsonObject body = success(null);
        body.add("data", list);
        return new Reply(200, body);
    }

    private JsonObject recent(JsonObject v, String host) {
        JsonObject r = new JsonObject();
        r.addProperty("title", plate(v));
        for (String key : new String[]{"brand", "model", "year", "color"}) r.add(key, v.get(key));
        r.addProperty("logo", logo(v, host));
        return r;
    }

    /** The address of the brand's logo, a picture this server serves. */
    private static String logo(JsonObject v, String host) {
        return host + "/images/logo-" + v.getAsJsonObject("image").get("logo").getAsString() + ".png";
    }

    /**
     * A vehicle by plate, by VIN (17 characters) or by registration certificate ("SERIES NUMBER").
     * Cyrillic letters that look like the plates' Latin ones are taken as those.
     */
    private JsonObject find(String input) {
        if (input == null) return null;
        String query = input.trim().toUpperCase(Locale.ROOT);
        for (int i = 0; i < CYRILLIC.length(); i++) query = query.replace(CYRILLIC.charAt(i), LATIN.charAt(i));
        for (JsonObject v : vehicles()) {
            String cert = v.has("doc_series") ? v.get("doc_series").getAsString() + " " + v.get("doc_number").getAsString() : null;
            if (query.equals(plate(v)) || query.equals(v.get("vin").getAsString()) || query.equals(cert)) return v;
        }
        return null;
    }

    private List<JsonObject> vehicles() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("vehicles")) list.add(e.getAsJsonObject());
        return list;
    }

    private List<JsonObject> vehiclesOf(String country) {
        return vehicles().stream().filter(v -> v.get("country").getAsString().equalsIgnoreCase(country)).toList();
    }

    private static String plate(JsonObject v) {
        return v.get("plate").getAsString();
    }

    private String signedIn(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String prefix = "Bearer firebase:";
        if (auth == null || !auth.startsWith(prefix)) return null;
        String email = auth.substring(prefix.length());
        synchronized (this) {
            return deletedAccounts.contains(email) ? null : email;
        }
    }

    private static String host(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String source : new String[]{query, body}) {
            if (source == null || source.isEmpty()) continue;
            for (String pair : source.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /** A plain placeholder picture: one solid colour taken from the name. */
    private static void image(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode() | 0x404040));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, 200, out.toByteArray(), "image/png");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject success(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        if (message != null) body.addProperty("message", message);
        return body;
    }

    private static JsonObject failure(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("message", message);
        return body;
    }

    private static Reply ok(String message) {
        return new Reply(200, success(message));
    }

    private static Reply fail(int status, String message) {
        return new Reply(status, failure(message));
    }

    private static Reply notFound(String input) {
        return fail(404, "Nothing is known of " + input);
    }

    private record Reply(int status, JsonObject body) {
    }
}
