/*
 * Stand-in for the game's quiz server, which is not part of this project. A small HTTP server
 * (the JDK's com.sun.net.httpserver) that answers the POSTs the app makes, from a question bank
 * shipped beside it (stubs/quizserver/questions.json, read relative to the working directory,
 * which is the project directory) and its own state: the next question, the streak and one
 * account's gold and cash. It also serves the bank's pictures from /img/<name>.png.
 */
package quizserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves a question bank over HTTP on the loopback address. handle sends /img/ paths to serveImage
 * and sends each POST form, parsed by parseForm, to one handler by path while holding the instance
 * lock, so next, answered, streak, rightCount, gold, cash and withdrawn change one request at a
 * time. submitAnswer moves next and the streak, and it, adReward and answerSummit add gold.
 * getQuestion, userInfo and luckyDayInfo derive levels, lucky days and chapters from these
 * counters, while goldCoinExchange and withdrawApply turn gold into cash and cash into withdrawn.
 * Handlers build replies with ok (code 1 plus data) or fail (a code plus message).
 */
public class QuizServer {

    private static final Path BANK = Paths.get("stubs", "quizserver", "questions.json");
    private static final Path IMG_DIR = Paths.get("stubs", "quizserver", "img");
    private static final String IMG_PREFIX = "/img/";

    private static final int CHAPTER_SIZE = 3;
    private static final int RIGHT_PER_LEVEL = 3;
    private static final int LUCKY_STEP = 2;
    private static final int LUCKY_DAYS = 3;
    private static final long ANSWER_REWARD = 500;
    private static final long VIDEO_REWARD = 300;
    private static final long SURVEY_REWARD_PER_ANSWER = 100;
    /** Gold for one unit of cash. */
    private static final long GOLD_EXCHANGE_RATE = 100000;
    /** Streak length and the bonus gold paid on reaching it. */
    private static final long[][] PAIRED_RULES = {{10, 5000}, {30, 20000}, {60, 50000}, {99, 100000}};

    private final HttpServer http;
    private final String baseUrl;
    private final List<JsonObject> bank = new ArrayList<>();

    private int next;
    private int answered;
    private int streak;
    private int rightCount;
    private long gold;
    private BigDecimal cash = BigDecimal.ZERO.setScale(2);
    private BigDecimal withdrawn = BigDecimal.ZERO.setScale(2);
    private final Map<String, Set<String>> wrongPicks = new HashMap<>();
    private final Set<String> solved = new HashSet<>();

    private QuizServer(int port) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(BANK)).getAsJsonObject();
        for (JsonElement question : root.getAsJsonArray("questions")) {
            bank.add(question.getAsJsonObject());
        }
        InetAddress host = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::handle);
        baseUrl = "http://" + host.getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** Starts a server on the port (0 = a free one) with a fresh account. */
    public static QuizServer start(int port) throws IOException {
        QuizServer server = new QuizServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        QuizServer server = start(Integer.parseInt(args[0]));
        System.out.println("Quiz server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(IMG_PREFIX)) {
                serveImage(exchange, path.substring(IMG_PREFIX.length()));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = parseForm(exchange.getRequestBody());
            JsonObject reply;
            synchronized (this) {
                switch (path) {
                    case "/game/get_question": reply = getQuestion(p); break;
                    case "/game/submit_answer": reply = submitAnswer(p); break;
                    case "/reward/lucky_day_info": reply = luckyDayInfo(); break;
                    case "/behaviors/config": reply = config(); break;
                    case "/behaviors/answer_summit": reply = answerSummit(p); break;
                    case "/behaviors/gold_coin_exchange": reply = goldCoinExchange(p); break;
                    case "/user/info": reply = userInfo(p); break;
                    case "/reward/ad_reward": reply = adReward(p); break;
                    case "/withdraw/apply": reply = withdrawApply(p); break;
                    default:
                        send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                        return;
                }
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject getQuestion(Map<String, String> p) {
        String id = p.getOrDefault("question_id", "");
        boolean relive = "1".equals(p.get("is_relive"));
        if (relive && solved.contains(id)) {
            id = ""; // a question answered right is done: the game goes on to the next one
        }
        int index;
        if (id.isEmpty() || id.equals("0")) {
            if (next >= bank.size()) {
                return fail(-404, "all questions answered");
            }
            index = next;
        } else {
            index = indexOf(id);
            if (index < 0) {
                return fail(0, "no question " + id);
            }
            if (relive && !wrongPicks.containsKey(id)) {
                return fail(0, "question " + id + " has no answer to revive");
            }
        }
        JsonObject data = bank.get(index).deepCopy();
        JsonObject subject = data.getAsJsonObject("subject_info");
        String questionId = data.get("question_id").getAsString();
        Set<String> masked = relive ? wrongPicks.getOrDefault(questionId, new HashSet<>()) : new HashSet<>();
        data.addProperty("music_id", subject.get("_id").getAsString());
        subject.addProperty("subject_name", imageUrl(subject.get("subject_name").getAsString()));
        if (subject.has("cover_url")) {
            subject.addProperty("cover_url", imageUrl(subject.get("cover_url").getAsString()));
        }
        for (JsonElement element : subject.getAsJsonArray("error_answer")) {
            JsonObject answer = element.getAsJsonObject();
            answer.addProperty("answer_name", imageUrl(answer.get("answer_name").getAsString()));
            answer.addProperty("wrong_mask", masked.contains(answer.get("answer_id").getAsString()) ? 1 : 0);
        }
        if (index + 1 < bank.size()) {
            JsonObject nextSubject = bank.get(index + 1).getAsJsonObject("subject_info");
            JsonObject info = new JsonObject();
            info.addProperty("_id", nextSubject.get("_id").getAsString());
            info.addProperty("question", nextSubject.get("question").getAsString());
            info.addProperty("subject_name", imageUrl(nextSubject.get("subject_name").getAsString()));
            data.add("next_subject_info", info);
        }
        data.addProperty("continuous_win", String.valueOf(streak));
        data.addProperty("total_game_count", bank.size());
        data.addProperty("show_novice_extract", answered == 0 ? 1 : 0);
        data.addProperty("game_level", level());
        data.addProperty("next_luck_level", nextLuckyLevel());
        data.add("chapter_info", chapterInfo(index));
        JsonObject dayIcon = new JsonObject();
        dayIcon.addProperty("bottom_desc", rightCount + "/" + Math.min(nextLuckyTarget(), LUCKY_DAYS * LUCKY_STEP));
        dayIcon.addProperty("icon_status", rightCount >= LUCKY_STEP ? 1 : 0);
        data.add("day_icon", dayIcon);
        JsonArray scroll = new JsonArray();
        JsonObject msg = new JsonObject();
        msg.addProperty("head", "Streak " + streak);
        msg.addProperty("msg", gold + " gold, " + cash.toPlainString() + " cash");
        scroll.add(msg);
        data.add("scroll_msg_list", scroll);
        return ok(data);
    }

    private JsonObject submitAnswer(Map<String, String> p) {
        String questionId = p.getOrDefault("question_id", "");
        int index = indexOf(questionId);
        if (index < 0) {
            return fail(0, "no question " + questionId);
        }
        JsonObject subject = bank.get(index).getAsJsonObject("subject_info");
        String rightId = subject.get("_id").getAsString();
        String answerId = p.getOrDefault("answer_id", "");
        boolean right = rightId.equals(answerId);
        int endedStreak = streak;
        long reward = 0;
        answered++;
        next = Math.max(next, index + 1);
        if (right) {
            streak++;
            rightCount++;
            solved.add(questionId);
            reward = ANSWER_REWARD + pairedBonus(streak);
            gold += reward;
        } else {
            streak = 0;
            wrongPicks.computeIfAbsent(questionId, k -> new HashSet<>()).add(answerId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_right", right ? 1 : 2);
        data.addProperty("music_id", rightId);
        data.addProperty("is_drag", bank.get(index).has("drag_info") ? 1 : 0);
        data.addProperty("continuous_win", String.valueOf(streak));
        data.addProperty("reward", reward);
        data.addProperty("reward_type", "gold");
        data.addProperty("desc", right ? "+" + reward + " gold" : "");
        data.addProperty("next_extract", answersToCashOut());

        JsonObject dialog = chapterInfo(index);
        dialog.addProperty("dialogType", 1);
        dialog.addProperty("reward_type", "gold");
        dialog.addProperty("strTitleInfo", right ? "Right" : "Wrong");
        dialog.addProperty("strMessageInfo", right ? "+" + reward + " gold, streak " + streak
                : "Streak of " + endedStreak + " ended");
        dialog.addProperty("force_video", 0);
        dialog.addProperty("is_chapter", (index + 1) % CHAPTER_SIZE == 0 ? 1 : 0);
        dialog.addProperty("is_first_video", false);
        JsonObject buttons = new JsonObject();
        buttons.addProperty("descs", "Next question");
        dialog.add("pBtnsInfo", buttons);
        data.add("dialog_info", dialog);

        JsonObject level = new JsonObject();
        level.addProperty("current_level", level());
        level.addProperty("current_advance", String.valueOf(levelAdvance()));
        level.addProperty("level_desc", "Level " + level());
        data.add("level_info", level);

        JsonObject ad = new JsonObject();
        ad.addProperty("ad_type", right ? "answer_right" : "answer_wrong");
        ad.addProperty("question_id", questionId);
        ad.addProperty("task_order_num", String.valueOf(index % CHAPTER_SIZE + 1));
        ad.addProperty("task_level", String.valueOf(index / CHAPTER_SIZE + 1));
        data.add("ad_reward_info", ad);
        return ok(data);
    }

    private JsonObject luckyDayInfo() {
        JsonArray days = new JsonArray();
        for (int day = 1; day <= LUCKY_DAYS; day++) {
            JsonObject item = new JsonObject();
            item.addProperty("day", day);
            item.addProperty("reward_desc", day * LUCKY_STEP + " right answers");
            item.addProperty("status", rightCount >= day * LUCKY_STEP ? 1 : 0);
            days.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("top_desc", rightCount + " right answers");
        data.add("day_list", days);
        return ok(data);
    }

    private JsonObject config() {
        JsonObject data = new JsonObject();
        data.addProperty("end_text", next < bank.size() ? ""
                : "All " + bank.size() + " questions answered, " + rightCount + " right");
        return ok(data);
    }

    private JsonObject answerSummit(Map<String, String> p) {
        String list = p.getOrDefault("answer_list", "").trim();
        JsonElement answers;
        try {
            answers = list.isEmpty() ? new JsonArray() : JsonParser.parseString(list);
        } catch (JsonParseException e) {
            return fail(0, "answer_list is not a list");
        }
        if (!answers.isJsonArray()) {
            return fail(0, "answer_list is not a list");
        }
        if (answers.getAsJsonArray().size() == 0) {
            return fail(0, "answer_list is empty");
        }
        long reward = SURVEY_REWARD_PER_ANSWER * answers.getAsJsonArray().size();
        gold += reward;
        JsonObject data = new JsonObject();
        data.addProperty("reward", reward);
        data.addProperty("reward_type", "gold");
        return ok(data);
    }

    private JsonObject goldCoinExchange(Map<String, String> p) {
        if (p.getOrDefault("", "").isEmpty()) {
            return fail(0, "not signed in");
        }
        long amount;
        try {
            amount = Long.parseLong(p.getOrDefault("amount", "").trim());
        } catch (NumberFormatException e) {
            return fail(0, "amount is not a number");
        }
        long goldPerCent = GOLD_EXCHANGE_RATE / 100;
        if (amount <= 0 || amount % goldPerCent != 0) {
            return fail(0, "amount must be a positive multiple of " + goldPerCent);
        }
        if (amount > gold) {
            return fail(0, "only " + gold + " gold");
        }
        gold -= amount;
        cash = cash.add(BigDecimal.valueOf(amount / goldPerCent, 2));
        JsonObject data = new JsonObject();
        data.addProperty("gold_balance", gold);
        data.addProperty("cash", cash);
        return ok(data);
    }

    private JsonObject userInfo(Map<String, String> p) {
        if (p.getOrDefault("token", "").isEmpty()) {
            return fail(0, "token is empty");
        }
        JsonArray rules = new JsonArray();
        for (long[] rule : PAIRED_RULES) {
            JsonObject item = new JsonObject();
            item.addProperty("reward_type", "gold");
            item.addProperty("amount", rule[1]);
            item.addProperty("count", rule[0]);
            rules.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("nick_name", "Player");
        data.addProperty("gold_balance", gold);
        data.addProperty("cash", cash);
        data.addProperty("level", level());
        data.addProperty("level_title", "Level " + level());
        // "done/needed ...": the level dialog shows the two sides of the "/" apart
        data.addProperty("level_tips", rightCount % RIGHT_PER_LEVEL + "/" + RIGHT_PER_LEVEL
                + " right answers to level " + (level() + 1));
        data.addProperty("level_advance", (double) levelAdvance());
        data.add("paired_rules", rules);
        data.addProperty("withdraw_amount", withdrawn.toPlainString());
        data.addProperty("gold_exchange_rate", GOLD_EXCHANGE_RATE);
        return ok(data);
    }

    private JsonObject adReward(Map<String, String> p) {
        int index = indexOf(p.getOrDefault("question_id", ""));
        gold += VIDEO_REWARD;
        JsonObject dialog = chapterInfo(index >= 0 ? index : Math.min(next, bank.size() - 1));
        dialog.addProperty("strTitleInfo", "+" + VIDEO_REWARD + " gold");
        dialog.addProperty("reward_type", "gold");
        dialog.addProperty("is_chapter", index >= 0 && (index + 1) % CHAPTER_SIZE == 0 ? 1 : 0);
        JsonObject data = new JsonObject();
        data.addProperty("desc", "+" + VIDEO_REWARD + " gold");
        data.addProperty("reward", VIDEO_REWARD);
        data.addProperty("reward_type", "gold");
        data.addProperty("gold_amount", VIDEO_REWARD);
        data.addProperty("keep_amount", 0);
        data.add("dialog_info", dialog);
        return ok(data);
    }

    private JsonObject withdrawApply(Map<String, String> p) {
        if (p.getOrDefault("", "").isEmpty()) {
            return fail(0, "not signed in");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.getOrDefault("amount", "").trim());
        } catch (NumberFormatException e) {
            return fail(0, "amount is not a number");
        }
        if (amount.signum() <= 0) {
            return fail(0, "amount must be positive");
        }
        if (amount.compareTo(cash) > 0) {
            return fail(0, "only " + cash.toPlainString() + " cash");
        }
        cash = cash.subtract(amount).setScale(2, RoundingMode.DOWN);
        withdrawn = withdrawn.add(amount).setScale(2, RoundingMode.DOWN);
        JsonObject data = new JsonObject();
        data.addProperty("cash", cash);
        data.addProperty("cash_num", amount.toPlainString());
        data.addProperty("title", "Withdrew " + amount.toPlainString() + " cash");
        data.addProperty("content", cash.toPlainString() + " cash left, " + withdrawn.toPlainString()
                + " withdrawn in all; next: level " + (level() + 1));
        data.addProperty("next_level", String.valueOf(level() + 1));
        return ok(data);
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        Path file = IMG_DIR.resolve(name);
        if (!name.matches("[A-Za-z0-9_-]+\\.png") || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file));
    }

    private JsonObject chapterInfo(int index) {
        JsonObject info = new JsonObject();
        int chapter = index / CHAPTER_SIZE + 1;
        info.addProperty("cur_chapter", String.valueOf(chapter));
        info.addProperty("next_chapter", String.valueOf(chapter + 1));
        return info;
    }

    private int indexOf(String questionId) {
        for (int i = 0; i < bank.size(); i++) {
            if (bank.get(i).get("question_id").getAsString().equals(questionId)) {
                return i;
            }
        }
        return -1;
    }

    private String imageUrl(String name) {
        return name.startsWith(IMG_PREFIX) ? baseUrl + name : name;
    }

    private long pairedBonus(int count) {
        for (long[] rule : PAIRED_RULES) {
            if (rule[0] == count) {
                return rule[1];
            }
        }
        return 0;
    }

    private int level() {
        return rightCount / RIGHT_PER_LEVEL + 1;
    }

    private int levelAdvance() {
        return rightCount % RIGHT_PER_LEVEL * 100 / RIGHT_PER_LEVEL;
    }

    private int nextLuckyTarget() {
        return (rightCount / LUCKY_STEP + 1) * LUCKY_STEP;
    }

    /** The first level whose start lies at or past the next lucky day; 0 once all lucky days are reached. */
    private int nextLuckyLevel() {
        return rightCount < LUCKY_DAYS * LUCKY_STEP ? (nextLuckyTarget() + RIGHT_PER_LEVEL - 1) / RIGHT_PER_LEVEL + 1 : 0;
    }

    /** Right answers still to give for the gold of the smallest cash-out; 0 when cash can be withdrawn now. */
    private long answersToCashOut() {
        long goldPerCent = GOLD_EXCHANGE_RATE / 100;
        if (cash.signum() > 0 || gold >= goldPerCent) {
            return 0;
        }
        return (goldPerCent - gold + ANSWER_REWARD - 1) / ANSWER_REWARD;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static Map<String, String> parseForm(InputStream body) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
