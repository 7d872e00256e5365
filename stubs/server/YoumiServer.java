package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import offerwall.sdk.internal.core.util.OfferWallUtils;

/**
 * Replacement for the second offer wall's server (net.youmi.overseas.android), which can't be had: a small HTTP server
 * on loopback. Its state starts from the "youmi" part of seed.json and lives in memory: the host apps and their keys,
 * users (registered per app and host user), sessions (token and sign key), offers and their steps, each user's step
 * records and rewards not yet shown, sensor snapshots (up to the app's daily limit) and the clients' reports.
 * Requests are form fields signed by the SDK (OfferWallUtils.buildParams): registration with the app's key, the rest with
 * the session's sign key; locale setup and error reports are not signed. Replies are {"code", "message", "data"}.
 */
public final class YoumiServer {
    private static HttpServer running;

    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>();
    private final Map<String, Integer> snapshotsToday = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private long lastUserId = 100000;

    YoumiServer(JsonObject seed) {
        this.seed = seed;
        for (JsonElement user : seed.getAsJsonArray("users")) {
            JsonObject copy = user.getAsJsonObject().deepCopy();
            users.put(string(copy, "app_id") + "/" + string(copy, "third_uid"), copy);
            lastUserId = Math.max(lastUserId, copy.get("user_id").getAsLong());
        }
    }

    /** Starts the server on loopback at the given port with a fresh state from the seed; one already there serves. */
    public static synchronized void start(int port) throws IOException {
        if (running != null) {
            return;
        }
        running = AppServer.serve(port, new YoumiServer(AppServer.seed().getAsJsonObject("youmi"))::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject reply;
        try {
            if (path.equals("v1/error")) {
                reply = report("error", JsonParser.parseString(body).getAsJsonObject());
            } else {
                String query = exchange.getRequestURI().getRawQuery();
                reply = answer(path, fields(path.equals("v1/zz") ? (query == null ? "" : query) : body));
            }
        } catch (Exception e) {
            reply = reply(-1, "Bad request: " + e.getMessage(), null);
        }
        boolean page = path.equals("v1/zz");
        byte[] bytes = (page ? "<html><body>" + reply.get("message").getAsString() + "</body></html>" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", page ? "text/html" : "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> fields(String form) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    synchronized JsonObject answer(String path, Map<String, String> fields) {
        JsonObject app = app(fields.get("aid"));
        if (path.equals("v1/locale_setup")) {
            return app == null ? reply(-501, "Unknown app", null) : localeSetup(app);
        }
        String[] session = sessions.get(fields.getOrDefault("token", ""));
        if (path.equals("v1/sdk_register")) {
            if (app == null) {
                return reply(-5003, "Unknown app", null);
            }
            String key = session != null ? session[1] : string(app, "app_key");
            return signed(fields, key) ? register(app, fields) : reply(-5001, "Bad signature", null);
        }
        if (session == null) {
            return reply(-510, "Unknown session", null);
        }
        if (!signed(fields, session[1])) {
            return reply(-5001, "Bad signature", null);
        }
        JsonObject user = users.get(session[0]);
        switch (path) {
            case "v1/config": {
                JsonObject config = app.getAsJsonObject("config").deepCopy();
                config.addProperty("new_user_guide_popup", user.has("new") && user.get("new").getAsBoolean());
                return reply(0, "ok", config);
            }
            case "v1/lang": {
                JsonObject translate = new JsonObject();
                translate.addProperty("locale", "en");
                translate.add("lang", seed.getAsJsonObject("lang"));
                return reply(0, "ok", translate);
            }
            case "v1/yy":
                return reply(0, "ok", null);
            case "v1/p":
                user.addProperty("packages", fields.getOrDefault("xpkgs", ""));
                return reply(0, "ok", null);
            case "v1/popup_ads":
                return popupAds(user);
            case "v1/popup_ads/no_reminder":
                user.addProperty("no_reminder_until", System.currentTimeMillis() + 24 * 3600 * 1000L);
                return reply(0, "ok", null);
            case "v1/ads":
                return offers(user, fields);
            case "v1/ads/detail":
                return detail(user, number(fields.get("oid")));
            case "v1/ads/steps/start":
                return startStep(user, number(fields.get("oid")), number(fields.get("step_id")));
            case "v1/ad/success":
                return adSuccess(user);
            case "v1/task_records":
                return records(user, fields);
            case "v1/dev/snap":
                return snapshot(app, user, fields);
            case "v1/check":
            case "v1/stat":
            case "v1/zz": {
                JsonObject entry = new JsonObject();
                fields.forEach(entry::addProperty);
                return report(path.substring(3), entry);
            }
            default:
                return reply(-404, "Unknown request " + path, null);
        }
    }

    private JsonObject localeSetup(JsonObject app) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"currency_name", "open_with_browser", "customer_service_url", "user_agreement_url"}) {
            data.add(field, app.get(field));
        }
        return reply(0, "ok", data);
    }

    /** The app's user for the host's user id, created at the first registration; every registration opens a session. */
    private JsonObject register(JsonObject app, Map<String, String> fields) {
        String key = string(app, "app_id") + "/" + fields.getOrDefault("third_uid", "");
        JsonObject user = users.get(key);
        boolean created = user == null;
        if (created) {
            user = new JsonObject();
            user.addProperty("user_id", ++lastUserId);
            user.add("steps", new JsonArray());
            users.put(key, user);
        }
        user.addProperty("new", created);
        user.addProperty("device", fields.getOrDefault("model", "") + " / " + fields.getOrDefault("android_id", ""));
        String token = hex(16);
        String signKey = hex(16);
        sessions.put(token, new String[]{key, signKey});
        JsonObject data = new JsonObject();
        data.addProperty("app_id", string(app, "app_id"));
        data.addProperty("sign_key", Base64.getEncoder().encodeToString(signKey.getBytes(StandardCharsets.UTF_8)));
        data.addProperty("token", token);
        data.add("user_id", user.get("user_id"));
        data.addProperty("is_new_user", created ? 1 : 0);
        return reply(0, "ok", data);
    }

    /** The offers the user started and has not finished, unless asked not to remind today. */
    private JsonObject popupAds(JsonObject user) {
        if (user.has("no_reminder_until") && user.get("no_reminder_until").getAsLong() > System.currentTimeMillis()) {
            return reply(-6001, "Reminder off", null);
        }
        JsonArray unfinished = new JsonArray();
        for (JsonElement offer : seed.getAsJsonArray("offers")) {
            if (offerStatus(user, offer.getAsJsonObject()) == 1) {
                unfinished.add(offerItem(user, offer.getAsJsonObject()));
            }
        }
        return unfinished.size() == 0 ? reply(-6001, "No unfinished tasks", null) : reply(0, "ok", list(unfinished));
    }

    /** A page of the offers the user has not finished, leaving out those whose app is installed (xpkgs). */
    private JsonObject offers(JsonObject user, Map<String, String> fields) {
        List<String> installed = List.of(fields.getOrDefault("xpkgs", "").split(","));
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (offerStatus(user, offer) != 2 && !installed.contains(string(offer, "package_name"))) {
                open.add(offerItem(user, offer));
            }
        }
        JsonArray page = page(open, fields);
        return page.size() == 0 ? reply(-1300, "No more offers", null) : reply(0, "ok", list(page));
    }

    private JsonObject detail(JsonObject user, long oid) {
        JsonObject offer = offer(oid);
        if (offer == null) {
            return reply(-1, "No such offer", null);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("oid", oid);
        for (String field : new String[]{"name", "icon", "package_name"}) {
            detail.add(field, offer.get(field));
        }
        detail.addProperty("tot_payout", String.valueOf(payout(offer)));
        JsonArray steps = new JsonArray();
        int current = 0;
        String lastClick = "";
        for (JsonElement element : offer.getAsJsonArray("steps")) {
            JsonObject step = element.getAsJsonObject().deepCopy();
            JsonObject record = record(user, step.get("id").getAsLong());
            int status = record == null ? 0 : record.get("status").getAsInt();
            long remain = 0;
            if (record != null) {
                lastClick = string(record, "time").compareTo(lastClick) > 0 ? string(record, "time") : lastClick;
                remain = Math.max(0, step.get("click_interval").getAsLong() - (System.currentTimeMillis() - record.get("started").getAsLong()) / 1000);
            }
            if (current == 0 && status != 2) {
                current = step.get("step").getAsInt();
            }
            step.addProperty("record_status", status);
            step.addProperty("remain_click_interval", status == 1 ? remain : 0);
            step.addProperty("payout", step.get("payout").getAsString());
            steps.add(step);
        }
        detail.addProperty("current_step", current == 0 ? steps.size() : current);
        detail.addProperty("last_click_time", lastClick);
        detail.add("task_step_list", steps);
        return reply(0, "ok", detail);
    }

    /** Records that the user started the step; a rewarded step can't start again, nor one before its click interval. */
    private JsonObject startStep(JsonObject user, long oid, long stepId) {
        JsonObject offer = offer(oid);
        JsonObject step = offer == null ? null : step(offer, stepId);
        if (step == null) {
            return reply(-1, "No such step", null);
        }
        JsonObject record = record(user, stepId);
        if (record != null && record.get("status").getAsInt() == 2) {
            return reply(-2, "This step is already rewarded", null);
        }
        if (record != null && System.currentTimeMillis() - record.get("started").getAsLong() < step.get("click_interval").getAsLong() * 1000) {
            return reply(-3, "Please wait before starting this step again", null);
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("step_id", stepId);
            record.addProperty("status", 1);
            user.getAsJsonArray("steps").add(record);
        }
        record.addProperty("started", System.currentTimeMillis());
        record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return reply(0, "ok", null);
    }

    /** The rewards the user has not been shown yet, once. */
    private JsonObject adSuccess(JsonObject user) {
        int points = user.has("pending_points") ? user.get("pending_points").getAsInt() : 0;
        if (points == 0) {
            return reply(-6101, "No new reward", null);
        }
        user.addProperty("pending_points", 0);
        JsonObject data = new JsonObject();
        data.addProperty("points", points);
        data.addProperty("points_float_str", String.valueOf(points));
        return reply(0, "ok", data);
    }

    /** A page of the user's step records of one status (1 ongoing, 2 rewarded), the latest first. */
    private JsonObject records(JsonObject user, Map<String, String> fields) {
        int status = (int) number(fields.get("status"));
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : user.getAsJsonArray("steps")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("status").getAsInt() != status) {
                continue;
            }
            for (JsonElement offer : seed.getAsJsonArray("offers")) {
                JsonObject step = step(offer.getAsJsonObject(), record.get("step_id").getAsLong());
                if (step != null) {
                    JsonObject item = new JsonObject();
                    item.add("oid", offer.getAsJsonObject().get("id"));
                    item.add("name", offer.getAsJsonObject().get("name"));
                    item.add("step", offer.getAsJsonObject().getAsJsonArray("steps").size() > 1 ? step.get("step") : null);
                    item.add("step_title", step.get("title"));
                    item.add("time", record.get("time"));
                    item.addProperty("float_points", step.get("payout").getAsString());
                    records.add(item);
                }
            }
        }
        records.sort((a, b) -> string(b, "time").compareTo(string(a, "time")));
        return reply(0, "ok", list(page(records, fields)));
    }

    /** Keeps a sensor snapshot, up to the app's daily limit per user. */
    private JsonObject snapshot(JsonObject app, JsonObject user, Map<String, String> fields) {
        String day = user.get("user_id").getAsString() + "/" + LocalDate.now();
        int today = snapshotsToday.getOrDefault(day, 0);
        if (today >= app.getAsJsonObject("config").get("daily_limit").getAsInt()) {
            return reply(-7001, "Daily limit reached", null);
        }
        snapshotsToday.put(day, today + 1);
        JsonObject entry = new JsonObject();
        fields.forEach(entry::addProperty);
        return report("dev/snap", entry);
    }

    private JsonObject report(String kind, JsonObject entry) {
        entry.addProperty("kind", kind);
        reports.add(entry);
        return reply(0, "ok", null);
    }

    /** 0 not started, 1 started and not finished, 2 every step rewarded. */
    private static int offerStatus(JsonObject user, JsonObject offer) {
        int rewarded = 0;
        boolean started = false;
        for (JsonElement step : offer.getAsJsonArray("steps")) {
            JsonObject record = record(user, step.getAsJsonObject().get("id").getAsLong());
            started |= record != null;
            rewarded += record != null && record.get("status").getAsInt() == 2 ? 1 : 0;
        }
        return rewarded == offer.getAsJsonArray("steps").size() ? 2 : started ? 1 : 0;
    }

    private static JsonObject offerItem(JsonObject user, JsonObject offer) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "name", "icon", "conversion_flow"}) {
            item.add(field, offer.get(field));
        }
        item.addProperty("payout", String.valueOf(payout(offer)));
        item.addProperty("record_status", offerStatus(user, offer));
        return item;
    }

    private static int payout(JsonObject offer) {
        int sum = 0;
        for (JsonElement step : offer.getAsJsonArray("steps")) {
            sum += step.getAsJsonObject().get("payout").getAsInt();
        }
        return sum;
    }

    private static JsonObject record(JsonObject user, long stepId) {
        for (JsonElement record : user.getAsJsonArray("steps")) {
            if (record.getAsJsonObject().get("step_id").getAsLong() == stepId) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject offer(long oid) {
        for (JsonElement offer : seed.getAsJsonArray("offers")) {
            if (offer.getAsJsonObject().get("id").getAsLong() == oid) {
                return offer.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject step(JsonObject offer, long stepId) {
        for (JsonElement step : offer.getAsJsonArray("steps")) {
            if (step.getAsJsonObject().get("id").getAsLong() == stepId) {
                return step.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject app(String appId) {
        for (JsonElement app : seed.getAsJsonArray("apps")) {
            if (string(app.getAsJsonObject(), "app_id").equals(appId)) {
                return app.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray page(List<JsonObject> items, Map<String, String> fields) {
        int size = (int) number(fields.getOrDefault("page_size", "20"));
        int page = (int) number(fields.getOrDefault("page", "1"));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(items.size(), page * size); i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject list = new JsonObject();
        list.add("task_entity_list", items);
        return list;
    }

    private static boolean signed(Map<String, String> fields, String key) {
        return fields.containsKey("sign") && OfferWallUtils.sign(fields, key).equals(fields.get("sign"));
    }

    private static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static long number(String value) {
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
