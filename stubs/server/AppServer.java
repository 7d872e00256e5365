package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalsanix.earn.reward.win.utils.M_Win_EncryptionCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Replacement for the app's API server, which can't be had: a small HTTP server on loopback. Its state starts from
 * seed.json beside this file and lives in memory: users, tokens, referrals, a points ledger and credited tasks.
 * Requests carry the user's token in the "Token" header (none for a user who skipped login) and their JSON, encrypted, in the "details" form
 * field (encrypted as Base64 or, for the scan-and-pay calls, as hex); every reply is {"encrypt": Base64 of the encrypted reply JSON}, the scheme of M_Win_EncryptionCipher.
 */
public final class AppServer {
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static HttpServer running;

    private final JsonObject seed;
    private final M_Win_EncryptionCipher cipher = new M_Win_EncryptionCipher();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> usersByEmail = new HashMap<>();
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final Map<String, Integer> balances = new HashMap<>();
    private final Set<String> creditedTasks = new HashSet<>();
    private final Map<String, JsonArray> taskHistory = new HashMap<>();
    private final Map<String, List<JsonObject>> referrals = new HashMap<>();
    private final Map<String, List<JsonObject>> ledger = new HashMap<>();
    private int lastEntryId;
    private int lastUserId;

    AppServer(JsonObject seed) {
        this.seed = seed;
        for (JsonElement user : seed.getAsJsonArray("users")) {
            addUser(user.getAsJsonObject().deepCopy());
        }
        for (JsonElement user : seed.getAsJsonArray("leaderboardUsers")) {
            addUser(user.getAsJsonObject().deepCopy());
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
        running = serve(port, new AppServer(seed())::handle);
    }

    /** The seed file, from which each server replacement takes its part. */
    static JsonObject seed() throws IOException {
        return JsonParser.parseString(Files.readString(Paths.get("stubs", "server", "seed.json"))).getAsJsonObject();
    }

    /** Serves the handler on loopback at the given port; null when a server is already there. */
    static HttpServer serve(int port, HttpHandler handler) throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException alreadyServed) {
            return null;
        }
        server.createContext("/", handler);
        server.start();
        return server;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.stop(0);
            running = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String endpoint = exchange.getRequestURI().getPath().replaceAll("^.*/", "");
            JsonObject details = readDetails(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String token = exchange.getRequestHeaders().getFirst("Token");
            reply = answer(endpoint, token == null ? "" : token, details);
        } catch (Exception e) {
            reply = message("0", "Bad request: " + e.getMessage());
        }
        byte[] body;
        try {
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty("encrypt", M_Win_EncryptionCipher.encodeToString(cipher.encrypt(reply.toString())));
            body = wrapped.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject readDetails(String form) throws Exception {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals("details")) {
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name()).trim();
                if (value.matches("([0-9a-fA-F]{2})+")) {
                    byte[] bytes = new byte[value.length() / 2];
                    for (int i = 0; i < bytes.length; i++) {
                        bytes[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
                    }
                    value = M_Win_EncryptionCipher.encodeToString(bytes);
                }
                String json = new String(cipher.decrypt(value), StandardCharsets.UTF_8);
                return JsonParser.parseString(json).getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    synchronized JsonObject answer(String endpoint, String token, JsonObject details) {
        if (endpoint.equals("login")) {
            return login(details);
        }
        JsonObject user = token.isEmpty() ? guest() : usersByToken.get(token);
        if (user == null) {
            return message("5", "Your session has expired. Please login again.");
        }
        switch (endpoint) {
            case "getHomeData": {
                JsonObject home = seed.getAsJsonObject("homeData").deepCopy();
                home.addProperty("status", "1");
                home.addProperty("userToken", token);
                home.addProperty("earningPoint", String.valueOf(balance(user)));
                return home;
            }
            case "getPointBalance":
                return points(user, token, "1", "");
            case "saveSocialTask":
                return saveSocialTask(user, token, string(details, "taskId"));
            case "getTasksOfferList":
                return taskOffers(token, string(details, "taskType"), string(details, "page"));
            case "getDailyCheckin":
                return dailyCheckin(user, token, false);
            case "saveDailyCheckin":
                return dailyCheckin(user, token, true);
            case "getDailyRewards":
                return dailyRewards(user, token);
            case "getEarnWithFun":
                return earnWithFun(user, token);
            case "getTaskDetails":
                return taskDetails(user, token, string(details, "taskId"));
            case "getTaskHistory": {
                JsonObject reply = points(user, token, "1", "");
                reply.add("taskOffers", taskHistory.getOrDefault(string(user, "userId"), new JsonArray()));
                return reply;
            }
            case "getQAData":
                return withStatus(seed.getAsJsonObject("faq").deepCopy(), token);
            case "getTicketDetails":
                return ticket(user, token, string(details, "EDDASD"));
            case "getInviteAndEarnData":
                return inviteAndEarn(user, token);
            case "getLeaderboard":
                return leaderboard(user, token, string(details, "leaderboardType"));
            case "getWithdrawalType": {
                JsonObject reply = seed.getAsJsonObject("withdraw").deepCopy();
                reply.addProperty("status", "1");
                return reply;
            }
            case "getWithdrawalSubType":
                return withdrawSubTypes(user, token, string(details, "type"));
            case "withdrawPoints":
                return withdraw(user, token, details);
            case "getPointHistory":
                return pointHistory(user, token, string(details, "type"));
            case "validateUpiId": {
                String name = seed.getAsJsonObject("upiPayees").has(string(details, "SDLFKDF")) ? string(seed.getAsJsonObject("upiPayees"), string(details, "SDLFKDF")) : null;
                JsonObject reply = points(user, token, name == null ? "0" : "1", name == null ? "This UPI ID could not be verified." : "");
                reply.addProperty("name", name);
                return reply;
            }
            case "scanAndPay":
                return scanAndPay(user, token, details);
            case "saveGiveAway": {
                String code = string(details, "7QW9DW").trim().toUpperCase();
                String points = string(seed.getAsJsonObject("giveawayCodes"), code);
                return creditOnce(user, token, points.isEmpty() ? null : "giveaway/" + code, points, "4", "Giveaway code " + code,
                        "This giveaway code is not valid.", "You have already used this giveaway code.");
            }
            case "saveWatchVideo": {
                JsonObject video = null;
                for (JsonElement item : seed.getAsJsonObject("homeData").getAsJsonArray("watchVideoList")) {
                    if (string(item.getAsJsonObject(), "id").equals(string(details, "videoId"))) {
                        video = item.getAsJsonObject();
                    }
                }
                return creditOnce(user, token, video == null ? null : "video/" + string(details, "videoId"), video == null ? "" : string(video, "points"),
                        "5", video == null ? "" : "Video: " + string(video, "title"), "This video is not available.", "You have already watched this video.");
            }
            case "getPaymentStatus":
            case "paymentDetails": {
                JsonObject payment = payment(user, string(details, endpoint.equals("paymentDetails") ? "SADAS435FG" : "JKSTDFGH"));
                if (payment == null) {
                    return points(user, token, "0", "This payment was not found.");
                }
                JsonObject reply = points(user, token, "1", "Payment of " + string(payment, "amount") + " to " + string(payment, "payTo") + ": " + string(payment, "paymentStatus"));
                payment.entrySet().forEach(field -> reply.add(field.getKey(), field.getValue()));
                return reply;
            }
            default:
                return message("0", "Unknown request " + endpoint);
        }
    }

    private JsonObject login(JsonObject details) {
        String email = string(details, "emailId").trim().toLowerCase();
        if (email.isEmpty()) {
            return message("0", "Please sign in with an account that has an email address.");
        }
        JsonObject user = usersByEmail.get(email);
        if (user == null) {
            String code = string(details, "referralCode").trim();
            JsonObject referrer = null;
            if (!code.isEmpty()) {
                for (JsonObject other : usersByEmail.values()) {
                    if (string(other, "referralCode").equals(code)) {
                        referrer = other;
                    }
                }
                if (referrer == null) {
                    return message("0", "Invalid referral code");
                }
            }
            user = new JsonObject();
            user.addProperty("emailId", email);
            user.addProperty("referralCode", newReferralCode());
            addUser(user);
            credit(user, intSeed("welcomeBonus"), "1", "Welcome bonus");
            if (referrer != null) {
                user.addProperty("referredBy", string(referrer, "userId"));
                credit(referrer, intSeed("referralBonus"), "2", "Referral bonus");
                JsonObject referral = new JsonObject();
                referral.add("user", user);
                referral.addProperty("entryDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                referrals.computeIfAbsent(string(referrer, "userId"), id -> new ArrayList<>()).add(referral);
            }
        }
        for (String field : new String[]{"firstName", "lastName", "profileImage"}) {
            user.addProperty(field, string(details, field));
        }
        usersByToken.values().remove(user);
        String token = newToken();
        usersByToken.put(token, user);
        JsonObject reply = points(user, token, "1", "Welcome " + string(user, "firstName"));
        for (String field : new String[]{"userId", "emailId", "firstName", "lastName", "profileImage", "referralCode"}) {
            reply.add(field, user.get(field));
        }
        return reply;
    }

    private JsonObject saveSocialTask(JsonObject user, String token, String taskId) {
        if (token.isEmpty()) {
            return points(user, token, "0", "Please login to claim this reward.");
        }
        JsonObject task = quickTask(taskId);
        if (task == null) {
            return points(user, token, "0", "This task is not available.");
        }
        if (!creditedTasks.add(string(user, "userId") + "/" + taskId)) {
            return points(user, token, "0", "You have already completed this task.");
        }
        int earned = Integer.parseInt(string(task, "points"));
        credit(user, earned, "3", string(task, "title"));
        addToHistory(user, task);
        return points(user, token, "1", "You earned " + earned + " points.");
    }

    /**
     * One page of the seed's task offers; task type "1" lists only the highest paying, most points first.
     */
    private JsonObject taskOffers(String token, String taskType, String page) {
        JsonObject list = seed.getAsJsonObject("taskList").deepCopy();
        JsonArray offers = list.remove("taskOffers").getAsJsonArray();
        List<JsonElement> sorted = new ArrayList<>();
        offers.forEach(sorted::add);
        int highPaying = 0;
        for (JsonElement offer : sorted) {
            if (Integer.parseInt(string(offer.getAsJsonObject(), "points")) >= intSeed("highPointTask")) {
                highPaying++;
            }
        }
        if (taskType.equals("1")) {
            sorted.removeIf(offer -> Integer.parseInt(string(offer.getAsJsonObject(), "points")) < intSeed("highPointTask"));
            sorted.sort(Comparator.comparingInt((JsonElement offer) -> Integer.parseInt(string(offer.getAsJsonObject(), "points"))).reversed());
        }
        int pageSize = intSeed("taskPageSize");
        int current = page.isEmpty() ? 1 : Integer.parseInt(page);
        JsonArray pageOffers = new JsonArray();
        for (int i = (current - 1) * pageSize; i < Math.min(sorted.size(), current * pageSize); i++) {
            pageOffers.add(sorted.get(i));
        }
        list.add("taskOffers", pageOffers);
        list.addProperty("status", "1");
        list.addProperty("userToken", token);
        list.addProperty("allTaskCount", String.valueOf(offers.size()));
        list.addProperty("highPointTaskCount", String.valueOf(highPaying));
        list.addProperty("currentPage", String.valueOf(current));
        list.addProperty("totalPage", (sorted.size() + pageSize - 1) / pageSize);
        return list;
    }

    /**
     * The user's check-in streak over the seed's dailyCheckinPoints: a check-in the day after the last one earns the
     * next day's points; a missed day or a finished week starts again at day one. One check-in a day is credited.
     */
    private JsonObject dailyCheckin(JsonObject user, String token, boolean checkIn) {
        JsonArray days = seed.getAsJsonArray("dailyCheckinPoints");
        String last = string(user, "lastCheckin");
        boolean doneToday = last.equals(LocalDate.now().toString());
        int day = doneToday || last.equals(LocalDate.now().minusDays(1).toString()) ? user.get("checkinDay").getAsInt() : 0;
        if (!doneToday && day == days.size()) {
            day = 0;
        }
        JsonObject reply;
        if (!checkIn) {
            reply = points(user, token, "1", "");
        } else if (token.isEmpty()) {
            return points(user, token, "0", "Please login to check in.");
        } else if (doneToday) {
            return points(user, token, "0", "You have already checked in today.");
        } else {
            day++;
            int earned = days.get(day - 1).getAsInt();
            credit(user, earned, "6", "Daily check-in");
            user.addProperty("lastCheckin", LocalDate.now().toString());
            user.addProperty("checkinDay", day);
            doneToday = true;
            reply = points(user, token, "1", "Day " + day + " check-in: you earned " + earned + " points.");
            reply.addProperty("points", String.valueOf(earned));
        }
        reply.add("checkinPoints", days.deepCopy());
        reply.addProperty("checkinDay", String.valueOf(day));
        reply.addProperty("isTodayCheckin", doneToday ? "1" : "0");
        return reply;
    }

    /** The points the user earned on each day, newest first, as "data" items of title (the date) and points. */
    private JsonObject dailyRewards(JsonObject user, String token) {
        JsonObject reply = points(user, token, "1", "");
        JsonArray data = new JsonArray();
        Map<String, Integer> earnedByDay = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject entry : ledger.getOrDefault(string(user, "userId"), new ArrayList<>())) {
            int points = Integer.parseInt(string(entry, "points"));
            if (points > 0) {
                earnedByDay.merge(string(entry, "entryDate").substring(0, 10), points, Integer::sum);
            }
        }
        earnedByDay.forEach((date, earned) -> {
            JsonObject day = new JsonObject();
            day.addProperty("title", date);
            day.addProperty("points", String.valueOf(earned));
            data.add(day);
        });
        reply.add("data", data);
        return reply;
    }

    /** The seed's "Earn with fun" grid; an item with a taskCount is locked until the user completes that many tasks today. */
    private JsonObject earnWithFun(JsonObject user, String token) {
        JsonObject reply = seed.getAsJsonObject("earnWithFun").deepCopy();
        int done = 0;
        for (JsonObject entry : ledger.getOrDefault(string(user, "userId"), new ArrayList<>())) {
            if (string(entry, "type").equals("3") && string(entry, "entryDate").startsWith(LocalDate.now().toString())) {
                done++;
            }
        }
        for (JsonElement item : reply.getAsJsonArray("gridData")) {
            String count = string(item.getAsJsonObject(), "taskCount");
            item.getAsJsonObject().addProperty("isTodayTaskCompleted", count.isEmpty() || done >= Integer.parseInt(count) ? "1" : "0");
        }
        reply.addProperty("status", "1");
        reply.addProperty("userToken", token);
        return reply;
    }

    /**
     * The task offer with that id; a signed-in user who asks for it has opened it, and it joins their task history.
     */
    private JsonObject taskDetails(JsonObject user, String token, String taskId) {
        JsonObject list = seed.getAsJsonObject("taskList");
        for (String name : new String[]{"taskOffers", "horizontalTaskList"}) {
            for (JsonElement offer : list.getAsJsonArray(name)) {
                if (string(offer.getAsJsonObject(), "id").equals(taskId)) {
                    if (!token.isEmpty()) {
                        addToHistory(user, offer.getAsJsonObject());
                    }
                    JsonObject reply = points(user, token, "1", "");
                    offer.getAsJsonObject().entrySet().forEach(field -> reply.add(field.getKey(), field.getValue().deepCopy()));
                    return reply;
                }
            }
        }
        return points(user, token, "0", "This task is not available.");
    }

    /** Each task once, in the order the user first opened it or was credited for it. */
    private void addToHistory(JsonObject user, JsonObject task) {
        JsonArray history = taskHistory.computeIfAbsent(string(user, "userId"), id -> new JsonArray());
        for (JsonElement entry : history) {
            if (string(entry.getAsJsonObject(), "id").equals(string(task, "id"))) {
                return;
            }
        }
        history.add(task.deepCopy());
    }

    /** A support ticket of this user: its messages and replies as question and answer pairs, and its status note. */
    private JsonObject ticket(JsonObject user, String token, String ticketId) {
        for (JsonElement ticket : seed.getAsJsonArray("tickets")) {
            JsonObject found = ticket.getAsJsonObject();
            if (string(found, "ticketId").equals(ticketId) && string(found, "userId").equals(string(user, "userId"))) {
                return withStatus(found.deepCopy(), token);
            }
        }
        return message("0", "No ticket " + ticketId + " was found for your account.");
    }

    private static JsonObject withStatus(JsonObject reply, String token) {
        reply.addProperty("status", "1");
        reply.addProperty("userToken", token);
        return reply;
    }

    /**
     * The invite screen: how it works, the user's referral code and invite text, and the users who signed in with
     * the code, both as invited users and as the referral bonus each earned the user.
     */
    private JsonObject inviteAndEarn(JsonObject user, String token) {
        JsonObject invite = seed.getAsJsonObject("inviteAndEarn");
        JsonObject reply = points(user, token, "1", "");
        reply.add("howToWork", invite.get("howToWork").deepCopy());
        reply.addProperty("shareImage", string(invite, "shareImage"));
        reply.addProperty("referralCode", string(user, "referralCode"));
        reply.addProperty("shareText", String.format(string(invite, "shareText"), string(user, "referralCode")));
        JsonArray invitedUsers = new JsonArray();
        JsonArray pointHistory = new JsonArray();
        for (JsonObject referral : referrals.getOrDefault(string(user, "userId"), new ArrayList<>())) {
            JsonObject row = new JsonObject();
            row.add("firstName", referral.getAsJsonObject("user").get("firstName"));
            row.add("lastName", referral.getAsJsonObject("user").get("lastName"));
            row.add("entryDate", referral.get("entryDate"));
            invitedUsers.add(row.deepCopy());
            row.addProperty("settleAmount", string(seed, "referralBonus"));
            pointHistory.add(row);
        }
        reply.add("invitedUsers", invitedUsers);
        reply.add("pointHistory", pointHistory);
        return reply;
    }

    /** All users ranked by their points, most first, and the past results of that leaderboard type. */
    private JsonObject leaderboard(JsonObject user, String token, String type) {
        List<JsonObject> users = new ArrayList<>(usersByEmail.values());
        users.sort(Comparator.comparingInt(this::balance).reversed().thenComparingInt(ranked -> Integer.parseInt(string(ranked, "userId"))));
        JsonArray ranks = new JsonArray();
        for (JsonObject ranked : users) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"firstName", "lastName", "profileImage"}) {
                row.add(field, ranked.get(field));
            }
            row.addProperty("points", String.valueOf(balance(ranked)));
            ranks.add(row);
        }
        JsonObject reply = points(user, token, "1", "");
        reply.add("leaderboard", ranks);
        JsonElement history = seed.getAsJsonObject("leaderboardHistory").get(type);
        reply.add("leaderboardHistory", history == null ? new JsonArray() : history.deepCopy());
        return reply;
    }

    /** A task of the home screen's "Quicktask" sections, whose points the server credits. */
    private JsonObject quickTask(String taskId) {
        for (JsonElement section : seed.getAsJsonObject("homeData").getAsJsonArray("homeDataList")) {
            JsonObject list = section.getAsJsonObject();
            if (string(list, "type").equals("Quicktask") && list.has("data")) {
                for (JsonElement item : list.getAsJsonArray("data")) {
                    if (string(item.getAsJsonObject(), "id").equals(taskId)) {
                        return item.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** A user who skipped login: home data and a zero balance, no rewards. */
    private static JsonObject guest() {
        JsonObject guest = new JsonObject();
        guest.addProperty("userId", "");
        return guest;
    }

    private void addUser(JsonObject user) {
        if (!user.has("userId")) {
            user.addProperty("userId", String.valueOf(lastUserId + 1));
        }
        lastUserId = Math.max(lastUserId, Integer.parseInt(string(user, "userId")));
        usersByEmail.put(string(user, "emailId"), user);
        if (user.has("earningPoint")) {
            credit(user, Integer.parseInt(string(user, "earningPoint")));
            user.remove("earningPoint");
        }
    }

    private void credit(JsonObject user, int points) {
        credit(user, points, "0", "Reward");
    }

    /**
     * Adds the points (a debit when negative) to the user's balance and records them, newest first, in the user's
     * history under the type and title; the recorded entry is returned for the caller's details.
     */
    private JsonObject credit(JsonObject user, int points, String type, String title) {
        balances.merge(string(user, "userId"), points, Integer::sum);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(++lastEntryId));
        entry.addProperty("type", type);
        entry.addProperty("title", title);
        entry.addProperty("points", String.valueOf(points));
        entry.addProperty("entryDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        ledger.computeIfAbsent(string(user, "userId"), id -> new ArrayList<>()).add(0, entry);
        return entry;
    }

    /** The amounts of a withdraw option, or its message when the option is unknown or not active. */
    private JsonObject withdrawSubTypes(JsonObject user, String token, String type) {
        JsonObject option = withdrawOption(type);
        if (option == null || !string(option, "isActive").equals("1")) {
            return points(user, token, "0", "This withdraw option is not available.");
        }
        JsonObject reply = points(user, token, "1", "");
        reply.add("data", option.get("subTypes"));
        return reply;
    }

    /**
     * Takes an amount's points from a signed-in user's balance and records the withdrawal as pending, paid to the
     * account detail given; too few points answer how many are needed.
     */
    private JsonObject withdraw(JsonObject user, String token, JsonObject details) {
        if (token.isEmpty()) {
            return points(user, token, "0", "Please login to withdraw.");
        }
        JsonObject option = withdrawOption(string(details, "type"));
        JsonObject amount = null;
        for (JsonElement item : option == null ? new JsonArray() : option.getAsJsonArray("subTypes")) {
            if (string(item.getAsJsonObject(), "id").equals(string(details, "withdrawId"))) {
                amount = item.getAsJsonObject();
            }
        }
        if (amount == null) {
            return points(user, token, "0", "This withdraw option is not available.");
        }
        int needed = Integer.parseInt(string(amount, "minPoint"));
        if (balance(user) < needed) {
            return points(user, token, "0", "You need " + needed + " points for this withdrawal, you have " + balance(user) + ".");
        }
        JsonObject entry = credit(user, -needed, "17", string(amount, "title"));
        entry.addProperty("paymentStatus", "Pending");
        entry.addProperty("payTo", string(details, "accountDetail"));
        entry.addProperty("amount", string(amount, "amount"));
        return points(user, token, "1", "Your withdrawal of " + string(amount, "amount") + " is requested and will be paid to "
                + string(details, "accountDetail") + ".");
    }

    /**
     * Pays a known UPI payee the amount in rupees from a signed-in user's points (pointValue points a rupee): the
     * points are taken and the payment is recorded, with its status, for later status and details requests.
     */
    private JsonObject scanAndPay(JsonObject user, String token, JsonObject details) {
        String upiId = string(details, "WESD1DE");
        if (token.isEmpty()) {
            return points(user, token, "0", "Please login to pay.");
        }
        if (!seed.getAsJsonObject("upiPayees").has(upiId)) {
            return points(user, token, "0", "This UPI ID could not be verified.");
        }
        int amount;
        try {
            amount = Integer.parseInt(string(details, "JKLPOTF"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return points(user, token, "0", "Please enter a valid amount.");
        }
        int needed = amount * Integer.parseInt(string(seed.getAsJsonObject("homeData"), "pointValue"));
        if (balance(user) < needed) {
            return points(user, token, "0", "You need " + needed + " points to pay Rs " + amount + ", you have " + balance(user) + ".");
        }
        String name = string(seed.getAsJsonObject("upiPayees"), upiId);
        JsonObject entry = credit(user, -needed, "18", "Paid to " + name);
        entry.addProperty("paymentStatus", "Success");
        entry.addProperty("payTo", upiId);
        entry.addProperty("name", name);
        entry.addProperty("amount", "Rs " + amount);
        entry.addProperty("note", string(details, "QWSEAZ"));
        JsonObject reply = points(user, token, "1", "Rs " + amount + " paid to " + name + " for " + needed + " points.");
        reply.add("paymentId", entry.get("id"));
        return reply;
    }

    /**
     * Credits a signed-in user the points of a reward (key, null when there is no such reward) the first time only;
     * otherwise answers why not.
     */
    private JsonObject creditOnce(JsonObject user, String token, String key, String points, String type, String title, String unknown, String again) {
        if (token.isEmpty()) {
            return points(user, token, "0", "Please login to claim this reward.");
        }
        if (key == null) {
            return points(user, token, "0", unknown);
        }
        if (!creditedTasks.add(string(user, "userId") + "/" + key)) {
            return points(user, token, "0", again);
        }
        credit(user, Integer.parseInt(points), type, title);
        return points(user, token, "1", "You won " + points + " points!");
    }

    /** The user's scan-and-pay payment of that id, or null. */
    private JsonObject payment(JsonObject user, String id) {
        for (JsonObject entry : ledger.getOrDefault(string(user, "userId"), new ArrayList<>())) {
            if (string(entry, "type").equals("18") && string(entry, "id").equals(id)) {
                return entry;
            }
        }
        return null;
    }

    private JsonObject withdrawOption(String type) {
        for (JsonElement option : seed.getAsJsonObject("withdraw").getAsJsonArray("type")) {
            if (string(option.getAsJsonObject(), "type").equals(type)) {
                return option.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's history of the given type, newest first: every entry for "", every credit for "earned". */
    private JsonObject pointHistory(JsonObject user, String token, String type) {
        JsonArray data = new JsonArray();
        for (JsonObject entry : ledger.getOrDefault(string(user, "userId"), new ArrayList<>())) {
            if (type.isEmpty() || type.equals(string(entry, "type"))
                    || (type.equals("earned") && Integer.parseInt(string(entry, "points")) > 0)) {
                data.add(entry);
            }
        }
        JsonObject reply = points(user, token, "1", "");
        reply.add("data", data);
        return reply;
    }

    private int balance(JsonObject user) {
        return balances.getOrDefault(string(user, "userId"), 0);
    }

    private JsonObject points(JsonObject user, String token, String status, String text) {
        JsonObject reply = message(status, text);
        reply.addProperty("userToken", token);
        reply.addProperty("earningPoint", String.valueOf(balance(user)));
        return reply;
    }

    private static JsonObject message(String status, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", text);
        return reply;
    }

    private int intSeed(String name) {
        return Integer.parseInt(seed.get(name).getAsString());
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private String newReferralCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            code.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
        }
        return code.toString();
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }
}
