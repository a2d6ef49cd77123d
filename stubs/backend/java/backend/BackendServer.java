// Stand-in for the app's servers (stickers, portal, sliders, games, memes, Instagram lookup, Remote Config): a small
// in-process HTTP server on a free loopback port over the data under /backend/ on the class path, for tests and runs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public static final int PAGE_SIZE = 10;

    public HttpServer server;
    public String base;
    /** The data and its state, held per server: tests may read them. */
    public JsonObject stickers;
    public JsonObject portal;
    public JsonObject content;
    /** Uploaded pictures by file name, served under /images/ beside the class-path ones. */
    public Map<String, byte[]> uploads = new HashMap<>();
    public SecureRandom random = new SecureRandom();

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        backend.server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        backend.base = "http://" + loopback.getHostAddress() + ":" + backend.server.getAddress().getPort();
        backend.stickers = backend.load("stickers.json");
        backend.portal = backend.load("portal.json");
        backend.content = backend.load("content.json");
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        System.setProperty("api.stickers", backend.url("/stickers/"));
        System.setProperty("api.portal", backend.url("/portal/"));
        System.setProperty("api.sliders", backend.url("/sliders/"));
        System.setProperty("api.games", backend.url("/games/"));
        System.setProperty("api.memes", backend.url("/memes/getTopMemes"));
        System.setProperty("api.instagram", backend.url("/instagram/getInstagramProfile"));
        System.setProperty("firebase.remoteconfig", backend.url("/remoteconfig"));
        return backend;
    }

    public String url(String path) {
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject load(String name) throws IOException {
        return JsonParser.parseString(new String(resource(name), StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
    }

    public byte[] resource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** Requests are served one at a time on the server's thread, so the state needs no locking. */
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/images/")) {
                String name = path.substring("/images/".length());
                byte[] image = uploads.containsKey(name) ? uploads.get(name) : name.contains("/") || !name.endsWith(".png") ? null : resource(name);
                send(exchange, image == null ? 404 : 200, "image/png", image == null ? "no such image".getBytes() : image);
                return;
            }
            JsonObject request = new JsonObject();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) request = JsonParser.parseString(text).getAsJsonObject();
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            JsonElement reply = answer(endpoint, request, exchange, body);
            if (reply == null) {
                send(exchange, endpoint.equals("games") ? 400 : 404, "text/plain", ("cannot serve " + path).getBytes());
            } else {
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public JsonElement answer(String endpoint, JsonObject request, HttpExchange exchange, byte[] body) throws IOException {
        switch (endpoint) {
            case "getStickersV1":
                return packsPage(null, integer(request, "offset"));
            case "getCategoryBasedStickersV1":
                return packsPage(text(request, "catID"), integer(request, "offset"));
            case "getCategories":
                return wrap("success", "Categories found", stickers.get("categories"));
            case "user_create":
                return createUser(text(request, "name").trim(), text(request, "deviceid"), text(request, "token"));
            case "user_login":
                return login(text(request, "userId").trim(), text(request, "password"), text(request, "token"));
            case "upload_user_image":
                return uploadImage(exchange.getRequestHeaders().getFirst("Content-Type"), body, exchange.getRequestURI().getRawQuery());
            case "questions":
                return wrap("success", "Questions found", active(portal.getAsJsonArray("questions"), "question_status"));
            case "reports":
                return wrap("success", "Reports found", active(portal.getAsJsonArray("reports"), "status"));
            case "user_messages":
            case "user_messages_read":
            case "user_messages_reply":
            case "reportMsg":
                return messages(endpoint, request);
            case "getSliders":
                JsonObject sliders = new JsonObject();
                sliders.add("sliders", content.get("sliders"));
                return wrap("success", "Sliders found", sliders);
            case "games":
                String id = query(exchange.getRequestURI().getRawQuery()).get("id");
                return id == null || id.isEmpty() ? null : content.get("games");
            case "getTopMemes":
                List<JsonElement> memes = new ArrayList<>();
                content.getAsJsonArray("memes").forEach(memes::add);
                memes.sort(Comparator.comparing((JsonElement meme) -> text(meme.getAsJsonObject(), "tmCreatedOn")).reversed());
                JsonObject topMemes = new JsonObject();
                topMemes.add("topMemes", array(memes));
                return wrap("Success", "Memes found", topMemes);
            case "getInstagramProfile":
                return instagram(text(request, "username").trim().replaceFirst("^@", ""));
            case "remoteconfig":
                return content.get("remoteconfig");
            default:
                return null;
        }
    }

    public JsonObject packsPage(String categoryId, int offset) {
        JsonObject category = categoryId == null ? null : find(stickers.getAsJsonArray("categories"), "id", categoryId);
        if (categoryId != null && category == null) return wrap("failed", "No such category", new JsonArray());
        List<JsonElement> page = new ArrayList<>();
        int index = 0;
        for (JsonElement element : stickers.getAsJsonArray("packs")) {
            JsonObject pack = element.getAsJsonObject();
            if (categoryId != null && !categoryId.equals(text(pack, "catID"))) continue;
            if (index >= offset && page.size() < PAGE_SIZE) page.add(packItem(pack, index));
            index++;
        }
        return wrap("success", page.isEmpty() ? "No more sticker packs" : "Sticker packs found", array(page));
    }

    /** One pack as the app reads it: file sizes and addresses come from the image files themselves. */
    public JsonObject packItem(JsonObject pack, int index) {
        JsonObject stickersPack = stickers.getAsJsonObject("publisher").deepCopy();
        stickersPack.addProperty("isAnimated", pack.has("animated") && pack.get("animated").getAsBoolean());
        stickersPack.addProperty("id", text(pack, "id"));
        stickersPack.addProperty("identifier", "pack_" + text(pack, "id"));
        stickersPack.addProperty("isWhitelisted", false);
        stickersPack.addProperty("name", text(pack, "name"));
        stickersPack.addProperty("signalStickerPacks", text(pack, "signal"));
        stickersPack.addProperty("stickersAddedIndex", String.valueOf(index));
        stickersPack.addProperty("trayImageFile", text(pack, "tray"));
        stickersPack.addProperty("trayImageUri", url("/images/" + text(pack, "tray")));
        JsonArray list = new JsonArray();
        long total = 0;
        for (JsonElement file : pack.getAsJsonArray("stickers")) {
            int size = imageSize(file.getAsString());
            total += size;
            JsonObject sticker = new JsonObject();
            sticker.addProperty("imageFileName", file.getAsString());
            sticker.addProperty("size", String.valueOf(size));
            sticker.addProperty("uri", url("/images/" + file.getAsString()));
            list.add(sticker);
        }
        stickersPack.addProperty("totalSize", String.valueOf(total));
        stickersPack.add("stickers", list);
        JsonObject item = new JsonObject();
        item.addProperty("category_name", text(find(stickers.getAsJsonArray("categories"), "id", text(pack, "catID")), "categories_name"));
        item.add("stickersPack", stickersPack);
        return item;
    }

    public int imageSize(String name) {
        try {
            return resource(name).length;
        } catch (Exception e) {
            throw new IllegalStateException("missing image " + name, e);
        }
    }

    public JsonObject createUser(String name, String deviceid, String token) {
        if (name.isEmpty()) return wrap("failed", "Please enter a profile name", null);
        if (account(name) != null) return wrap("failed", "The profile name " + name + " is already taken", null);
        JsonArray accounts = portal.getAsJsonArray("accounts");
        long id = 0;
        for (JsonElement account : accounts) id = Math.max(id, account.getAsJsonObject().get("id").getAsLong());
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) password.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        JsonObject account = new JsonObject();
        account.addProperty("id", id + 1);
        account.addProperty("username", name);
        account.addProperty("password", password.toString());
        account.addProperty("deviceid", deviceid);
        account.addProperty("token", token);
        account.addProperty("image", "");
        accounts.add(account);
        JsonObject data = new JsonObject();
        data.addProperty("username", name);
        data.addProperty("deviceid", deviceid);
        data.addProperty("id", id + 1);
        data.addProperty("password", password.toString());
        data.addProperty("user_name", name);
        return wrap("success", "Profile created", data);
    }

    /** The user id typed at login may be the profile name or its number. */
    public JsonObject login(String userId, String password, String token) {
        JsonObject account = account(userId);
        if (account == null || !text(account, "password").equals(password)) {
            return wrap("failed", "Invalid user id or password", null);
        }
        account.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.addProperty("username", text(account, "username"));
        data.addProperty("deviceid", text(account, "deviceid"));
        data.addProperty("id", account.get("id").getAsLong());
        data.addProperty("password", text(account, "password"));
        data.addProperty("userId", text(account, "id"));
        return wrap("success", "Login successful", data);
    }

    /** Takes a multipart form (a file part, and a "name" or "userId" text part) or the raw picture bytes. */
    public JsonObject uploadImage(String contentType, byte[] body, String rawQuery) {
        Map<String, String> fields = query(rawQuery);
        byte[] image = contentType != null && contentType.startsWith("application/json") ? null : body;
        if (contentType != null && contentType.startsWith("multipart/") && contentType.contains("boundary=")) {
            image = null;
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (head.contains("filename=")) image = value.getBytes(StandardCharsets.ISO_8859_1);
                else if (name.find()) fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (image == null || image.length == 0) return wrap("failed", "No picture received", null);
        String file = "upload" + (uploads.size() + 1) + ".png";
        uploads.put(file, image);
        JsonObject account = account(fields.getOrDefault("name", fields.getOrDefault("userId", "")));
        if (account != null) account.addProperty("image", url("/images/" + file));
        JsonObject data = new JsonObject();
        data.addProperty("name", account == null ? "" : text(account, "username"));
        data.addProperty("deviceid", account == null ? "" : text(account, "deviceid"));
        data.addProperty("image", url("/images/" + file));
        data.addProperty("link", account == null ? "" : "http://www.profiles.example/ask/" + text(account, "username"));
        return wrap("success", "Picture uploaded", data);
    }

    /** Lists a user's messages, newest first, or changes one message's read, reply or report state. */
    public JsonObject messages(String endpoint, JsonObject request) {
        JsonObject account = account(text(request, "name"));
        if (account == null) return wrap("failed", "No such user", new JsonArray());
        List<JsonElement> mine = new ArrayList<>();
        for (JsonElement message : portal.getAsJsonArray("messages")) {
            if (text(message.getAsJsonObject(), "userid").equals(text(account, "id"))) mine.add(message);
        }
        if (endpoint.equals("user_messages")) {
            mine.sort(Comparator.comparingLong((JsonElement message) -> message.getAsJsonObject().get("id").getAsLong()).reversed());
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement message : mine) list.add(messageView(message.getAsJsonObject()));
            return wrap("success", list.isEmpty() ? "No messages yet" : "Messages found", array(list));
        }
        JsonObject message = find(array(mine), "id", text(request, "msgId"));
        if (message == null) return wrap("failed", "No such message", new JsonArray());
        if (endpoint.equals("reportMsg")) {
            JsonObject report = find(active(portal.getAsJsonArray("reports"), "status"), "id", text(request, "reportId"));
            if (report == null) return wrap("failed", "No such report reason", new JsonArray());
            message.addProperty("report_status", "1");
            message.addProperty("report_type", text(report, "id"));
        } else {
            message.addProperty("is_read", "1");
            if (endpoint.equals("user_messages_reply")) message.addProperty("is_reply", "1");
        }
        JsonArray changed = new JsonArray();
        changed.add(messageView(message));
        return wrap("success", endpoint.equals("reportMsg") ? "Message reported" : "Message updated", changed);
    }

    public JsonObject messageView(JsonObject message) {
        JsonObject view = message.deepCopy();
        view.addProperty("question", text(find(portal.getAsJsonArray("questions"), "question_id", text(message, "question_id")), "question"));
        return view;
    }

    public JsonObject instagram(String username) {
        JsonObject profile = null;
        for (JsonElement element : content.getAsJsonArray("instagram")) {
            if (text(element.getAsJsonObject(), "username").equalsIgnoreCase(username)) profile = element.getAsJsonObject();
        }
        JsonObject data = new JsonObject();
        if (profile != null) {
            JsonObject user = new JsonObject();
            user.addProperty("profile_pic_url_hd", text(profile, "profile_pic_url_hd"));
            user.addProperty("full_name", text(profile, "full_name"));
            user.addProperty("biography", text(profile, "biography"));
            user.add("edge_followed_by", count(profile.get("followers").getAsLong()));
            user.add("edge_follow", count(profile.get("following").getAsLong()));
            user.add("edge_owner_to_timeline_media", count(profile.get("posts").getAsLong()));
            JsonObject graphql = new JsonObject();
            graphql.add("user", user);
            data.add("graphql", graphql);
        }
        return wrap(profile == null ? "failed" : "success", profile == null ? "Profile not found" : "Profile found", data);
    }

    public JsonObject count(long count) {
        JsonObject object = new JsonObject();
        object.addProperty("count", count);
        return object;
    }

    /** An account by its profile name (any letter case) or by its number. */
    public JsonObject account(String nameOrId) {
        for (JsonElement element : portal.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (text(account, "username").equalsIgnoreCase(nameOrId) || text(account, "id").equals(nameOrId)) return account;
        }
        return null;
    }

    public static JsonObject wrap(String status, String message, JsonElement data) {
        JsonObject response = new JsonObject();
        response.addProperty("status", status);
        response.addProperty("message", message);
        if (data != null) response.add("data", data);
        JsonObject reply = new JsonObject();
        reply.add("response", response);
        return reply;
    }

    public static JsonArray active(JsonArray items, String statusField) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            if (text(item.getAsJsonObject(), statusField).equals("1")) list.add(item);
        }
        return list;
    }

    public static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            if (text(item.getAsJsonObject(), field).equals(value)) return item.getAsJsonObject();
        }
        return null;
    }

    public static JsonArray array(List<JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** A member as text whether it came as a string or a number; "" when absent. */
    public static String text(JsonObject object, String field) {
        return object == null || !object.has(field) || object.get(field).isJsonNull() ? "" : object.get(field).getAsString();
    }

    public static int integer(JsonObject object, String field) {
        String value = text(object, field).trim();
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery == null) return values;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
