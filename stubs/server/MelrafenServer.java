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
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Replacement for the io.melrafen offer wall's API server, which can't be had: a small HTTP server on loopback. Its
 * state starts from the "melrafen" object of seed.json beside this file and lives in memory: the tasks, and each
 * user's pending and completed tasks (a user is an app id and a user id). Requests are JSON bodies naming the user;
 * the click link records a click, which moves the task to the user's pending tasks, and redirects to the task's link.
 */
public final class MelrafenServer {
    private static HttpServer running;

    private final JsonObject seed;
    private final Map<String, Set<Integer>> pending = new HashMap<>();
    private final Map<String, Set<Integer>> completed = new HashMap<>();

    MelrafenServer(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> user : seed.getAsJsonObject("completed").entrySet()) {
            for (JsonElement taskId : user.getValue().getAsJsonArray()) {
                tasks(completed, user.getKey()).add(taskId.getAsInt());
            }
        }
    }

    /**
     * Starts the server on loopback at the given port with a fresh state from the seed file; a server already
     * running there is left to serve.
     */
    public static synchronized void start(int port) throws IOException {
        if (running != null) {
            return;
        }
        running = AppServer.serve(port, new MelrafenServer(AppServer.seed().getAsJsonObject("melrafen"))::handle);
    }

    /** Stops the server, so that requests fail as with no connection; start brings it back with the seed's state. */
    public static synchronized void stop() {
        if (running != null) {
            running.stop(0);
            running = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().replaceAll("^.*/", "");
        int status = 200;
        String location = null;
        JsonObject reply;
        try {
            if (endpoint.equals("click")) {
                location = click(query(exchange.getRequestURI().getRawQuery()));
                status = location == null ? 404 : 302;
                reply = new JsonObject();
            } else {
                JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                reply = answer(endpoint, string(body, "appId") + "/" + string(body, "userId"));
            }
        } catch (Exception e) {
            status = 400;
            reply = new JsonObject();
            reply.addProperty("message", "Bad request: " + e.getMessage());
        }
        if (reply == null) {
            status = 404;
            reply = new JsonObject();
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        if (location != null) {
            exchange.getResponseHeaders().set("Location", location);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized JsonObject answer(String endpoint, String user) {
        Set<Integer> started = tasks(pending, user);
        Set<Integer> done = tasks(completed, user);
        JsonObject reply = new JsonObject();
        switch (endpoint) {
            case "tasks": {
                JsonArray trending = new JsonArray();
                JsonArray more = new JsonArray();
                for (JsonElement element : seed.getAsJsonArray("tasks")) {
                    JsonObject task = element.getAsJsonObject();
                    int taskId = task.get("taskId").getAsInt();
                    if (!started.contains(taskId) && !done.contains(taskId)) {
                        JsonObject offer = task.deepCopy();
                        offer.add("coinIconUrl", seed.get("currencyIcon"));
                        (offer.remove("trending").getAsBoolean() ? trending : more).add(offer);
                    }
                }
                reply.add("currencyIcon", seed.get("currencyIcon"));
                reply.add("trending", trending);
                reply.add("more", more);
                return reply;
            }
            case "pending":
                return totals(started, "coinsPending", "tasksPending");
            case "completed":
                return totals(done, "coinsEarned", "tasksCompleted");
            default:
                return null;
        }
    }

    /** Records the user's click on a task not yet completed and answers the task's link; null for no such task. */
    synchronized String click(Map<String, String> query) {
        JsonObject task = task(Integer.parseInt(query.get("taskId")));
        if (task == null) {
            return null;
        }
        String user = query.get("appId") + "/" + query.get("userId");
        if (!tasks(completed, user).contains(task.get("taskId").getAsInt())) {
            tasks(pending, user).add(task.get("taskId").getAsInt());
        }
        return task.get("taskLink").getAsString();
    }

    private JsonObject totals(Set<Integer> taskIds, String coinsName, String countName) {
        JsonArray data = new JsonArray();
        int coins = 0;
        for (int taskId : taskIds) {
            JsonObject task = task(taskId);
            coins += task.get("rewardCoins").getAsInt();
            data.add(task);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty(coinsName, coins);
        reply.addProperty(countName, taskIds.size());
        reply.add("data", data);
        return reply;
    }

    private JsonObject task(int taskId) {
        for (JsonElement task : seed.getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("taskId").getAsInt() == taskId) {
                return task.getAsJsonObject();
            }
        }
        return null;
    }

    private static Set<Integer> tasks(Map<String, Set<Integer>> lists, String user) {
        return lists.computeIfAbsent(user, key -> new LinkedHashSet<>());
    }

    private static Map<String, String> query(String query) {
        Map<String, String> values = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
