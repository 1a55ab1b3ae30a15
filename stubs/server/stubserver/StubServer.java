// Stand-in for the app's backend server (not available here): answers every path the app posts, for the run.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend server: answers every path the app posts with the envelope
 * {"code","msg","data","count"} (always HTTP 200), keeps users, tokens, SMS codes, works and drafts,
 * collections, music history, feedback, orders and statistics in memory for the run, synthesizes speech
 * (see {@link Audio}) and serves the files it stores over HTTP GET from a temporary directory.
 * An SMS code is "sent" by printing it to stdout (it stands in for the SMS gateway); orders stay unpaid
 * until a test calls {@link #markPaid}.
 * The catalogue is seed data read from stubs/server/seed.json relative to the working directory, which
 * must be the project root (where Maven runs the tests and the launch command).
 */
public class StubServer {
    static final String SEED = "stubs/server/seed.json";

    /** One endpoint's work: returns the data of a code-0 answer, or throws {@link Refused}. */
    private interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refused request: its non-zero code and readable message go into the envelope. */
    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One page of a paged list, with the total count of matching rows. */
    private static class Page {
        final List<?> data;
        final int count;

        Page(List<?> data, int count) {
            this.data = data;
            this.count = count;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final File dir;
    private final String url;
    private final Audio audio = new Audio();
    private final JSONObject seed;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 1;

    private final List<JSONObject> users = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final List<JSONObject> works = new ArrayList<>();
    private final List<JSONObject> collections = new ArrayList<>();
    private final List<JSONObject> history = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> statistics = new ArrayList<>();
    private final List<JSONObject> exports = new ArrayList<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        url = "http://localhost:" + http.getAddress().getPort() + "/";
        dir = Files.createTempDirectory("stubserver").toFile();
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8), Feature.OrderedField);
        makeCatalogue();
        routes();
        http.createContext("/", exchange -> {
            try {
                serve(exchange);
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                exchange.close();
            }
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on the loopback interface; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The base URL the app's HttpGo.baseUrl is set to, e.g. "http://localhost:8080/". */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        deleteTree(dir);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Server stand-in listening at " + server.url());
    }

    // ---- what a test reads, and what it does as the outside world (the records are the live ones)

    /** The verification code last "sent" by SMS to this mobile number, or null. */
    public synchronized String smsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** Marks an order paid, as the payment provider's notice would, and extends its buyer's membership. */
    public synchronized void markPaid(String orderNo) {
        JSONObject order = find(orders, o -> orderNo.equals(o.getString("orderNo")));
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderNo);
        }
        order.put("status", 1);
        order.put("payTime", now());
        JSONObject user = find(users, u -> u.getLong("id").equals(order.getLong("userId")));
        int months = order.getIntValue("type");
        if (user == null || months == 0 || "3".equals(user.getString("vipType"))) {
            return;
        }
        if (months == 9999) {
            user.put("vipType", "3");
            user.remove("vipTime");
            return;
        }
        Calendar until = Calendar.getInstance();
        try {
            Date current = new SimpleDateFormat("yyyy-MM-dd").parse(user.getString("vipTime"));
            if (current.after(until.getTime())) {
                until.setTime(current);
            }
        } catch (Exception ignored) {
            // no membership yet: it starts now
        }
        until.add(Calendar.MONTH, months);
        user.put("vipType", "1");
        user.put("vipTime", new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()));
    }

    public synchronized List<JSONObject> users() {
        return new ArrayList<>(users);
    }

    /** Works (isTemp 0) and drafts (isTemp 1). */
    public synchronized List<JSONObject> works() {
        return new ArrayList<>(works);
    }

    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Collected robot voices, music examples and background music (kind tells which). */
    public synchronized List<JSONObject> collections() {
        return new ArrayList<>(collections);
    }

    public synchronized List<JSONObject> musicHistory() {
        return new ArrayList<>(history);
    }

    public synchronized List<JSONObject> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<JSONObject> statistics() {
        return new ArrayList<>(statistics);
    }

    /** The live catalogue (seed.json as loaded): a test edits it as the server's admin would, e.g. removes the ad. */
    public synchronized JSONObject seed() {
        return seed;
    }

    /** Works sent by e-mail (user_works/export). */
    public synchronized List<JSONObject> exports() {
        return new ArrayList<>(exports);
    }

    // ---- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            sendFile(exchange, path.substring("/files/".length()));
            return;
        }
        JSONObject body = new JSONObject(true);
        try {
            Request request = Request.read(exchange);
            Handler handler = routes.get(path.substring(1));
            if (handler == null) {
                throw new Refused(404, "接口不存在: " + path);
            }
            Object data;
            synchronized (this) {
                request.userId = userOf(request.token);
                data = handler.handle(request);
            }
            body.put("code", 0);
            body.put("msg", "成功");
            if (data instanceof Page) {
                body.put("data", ((Page) data).data);
                body.put("count", ((Page) data).count);
            } else {
                body.put("data", data);
            }
        } catch (Refused e) {
            body.put("code", e.code);
            body.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            body.put("code", 500);
            body.put("msg", "服务器错误：" + e.getMessage());
        }
        byte[] bytes = JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendFile(HttpExchange exchange, String relative) throws IOException {
        File file = new File(dir, relative);
        if (relative.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String type = URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- files

    private File file(String relative) {
        File file = new File(dir, relative);
        file.getParentFile().mkdirs();
        return file;
    }

    private String urlOf(String relative) {
        return url + "files/" + relative;
    }

    /** Stores an upload under its own directory, keeping its name as the URL's last segment. */
    private String store(String folder, Request.Upload upload) throws IOException {
        String relative = folder + "/" + nextId++ + "/" + safeName(upload.name);
        Files.write(file(relative).toPath(), upload.bytes);
        return urlOf(relative);
    }

    /** The last segment of a client file name, with one extension and nothing that breaks a URL. */
    private static String safeName(String name) {
        String base = name == null ? "" : name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        base = base.replaceAll("[\\s?#%&;:*\"<>|]+", "_");
        int dot = base.lastIndexOf('.');
        if (dot <= 0 || dot == base.length() - 1) {
            return (base.isEmpty() ? "file" : base.replace(".", "_")) + ".bin";
        }
        return base.substring(0, dot).replace(".", "_") + base.substring(dot);
    }

    /** A new file name for a result: distinct, one extension. */
    private String resultName(String kind) {
        return "tts/" + kind + "-" + nextId++ + ".wav";
    }

    private File localFile(String fileUrl) {
        return fileUrl != null && fileUrl.startsWith(url + "files/") ? new File(dir, fileUrl.substring((url + "files/").length())) : null;
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    private File job() throws IOException {
        File jobs = new File(dir, "jobs");
        jobs.mkdirs();
        return Files.createTempDirectory(jobs.toPath(), "job").toFile();
    }

    // ---- catalogue

    /** Makes the seed's URLs absolute, writes its pages and placeholder images, and makes its audio. */
    private void makeCatalogue() throws IOException {
        for (Map.Entry<String, Object> page : seed.getJSONObject("pages").entrySet()) {
            Files.write(file("page/" + page.getKey()).toPath(), ("" + page.getValue()).getBytes(StandardCharsets.UTF_8));
        }
        absolute(seed);
        for (JSONObject voice : list("robotVoices")) {
            String relative = "sample/voice-" + voice.get("id") + ".wav";
            File job = job();
            audio.speak(job, Collections.singletonList(voice.getString("sample")), Collections.singletonList(voice), 0, 0, file(relative));
            deleteTree(job);
            voice.put("url", urlOf(relative));
        }
        for (JSONObject track : list("music")) {
            String relative = "music/track-" + track.get("id") + ".wav";
            audio.synth(track.getString("synth"), file(relative));
            track.put("url", urlOf(relative));
            track.put("voiceSize", file(relative).length());
            track.put("voiceLength", "" + Math.round(audio.seconds(file(relative))));
        }
        for (JSONObject example : list("examples")) {
            Request request = new Request();
            request.fields.put("backgroundMusicId", example.getString("musicId"));
            String relative = "example/example-" + example.get("id") + ".wav";
            synthesize(request, JSON.parseArray(example.getString("text"), String.class),
                    Collections.singletonList(voice(example.getLong("voiceId"))), relative);
            example.put("url", urlOf(relative));
        }
    }

    private Object absolute(Object value) throws IOException {
        if (value instanceof JSONObject) {
            for (Map.Entry<String, Object> entry : ((JSONObject) value).entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        } else if (value instanceof String && ((String) value).startsWith("files/")) {
            String relative = ((String) value).substring("files/".length());
            if (relative.startsWith("img/") && !new File(dir, relative).exists()) {
                png(relative.hashCode(), file(relative));
            }
            return urlOf(relative);
        }
        return value;
    }

    /** Writes a 64x64 PNG of one solid colour, picked from a palette by the image's name. */
    private static void png(int hash, File file) throws IOException {
        int[] palette = {0x4A90D9, 0xE67E22, 0x27AE60, 0x8E44AD, 0xC0392B, 0x16A085, 0xD4AC0D, 0x7F8C8D};
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, palette[Math.abs(hash % palette.length)]);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ImageIO.write(image, "png", file);
    }

    private List<JSONObject> list(String key) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : seed.getJSONArray(key)) {
            rows.add((JSONObject) row);
        }
        return rows;
    }

    private JSONObject voice(Long id) {
        JSONObject voice = find(list("robotVoices"), v -> v.getLong("id").equals(id));
        return voice != null ? voice : list("robotVoices").get(0);
    }

    // ---- speech

    /** Speaks the texts, then applies volume, loops and background music as the request says. */
    private JSONObject synthesize(Request request, List<String> texts, List<JSONObject> voices, String relative) throws IOException {
        File job = job();
        try {
            File speech = new File(job, "speech.wav");
            audio.speak(job, texts, voices, request.getInt("speechRate", 0), request.getInt("pitchRate", 0), speech);
            return result(request, job, speech, 1, relative);
        } finally {
            deleteTree(job);
        }
    }

    private JSONObject result(Request request, File job, File voice, double tempo, String relative) throws IOException {
        File prepared = new File(job, "prepared.wav");
        audio.prepare(voice, tempo, request.getInt("volume", 100), prepared);
        File music = null;
        Request.Upload upload = request.file("backgroundMusic");
        if (upload != null) {
            music = new File(job, "music.upload");
            Files.write(music.toPath(), upload.bytes);
        } else if (request.get("backgroundMusicId") != null) {
            JSONObject track = byId(list("music"), request.get("backgroundMusicId"));
            music = track == null ? null : localFile(track.getString("url"));
        }
        audio.arrange(job, prepared, request, music, file(relative));
        JSONObject data = new JSONObject(true);
        data.put("resultUrl", urlOf(relative));
        data.put("voiceSize", "" + file(relative).length());
        data.put("voiceLength", "" + Math.round(audio.seconds(file(relative))));
        return data;
    }

    private Object hcyp(Request request) throws IOException {
        String text = request.get("text");
        List<String> texts = text == null ? Collections.<String>emptyList() : JSON.parseArray(text, String.class);
        if (texts.isEmpty()) {
            throw new Refused(1002, "请输入要合成的文字");
        }
        List<JSONObject> voices = new ArrayList<>();
        String ids = request.get("robotVoiceIds");
        if (ids != null) {
            for (Long id : JSON.parseArray(ids, Long.class)) {
                voices.add(voice(id));
            }
        }
        if (voices.isEmpty()) {
            voices.add(voice(null));
        }
        return synthesize(request, texts, voices, resultName("hcyp"));
    }

    private Object lzyp(Request request) throws IOException {
        Request.Upload upload = request.file("voice");
        String voiceUrl = upload != null ? store("voice", upload) : request.get("text");
        File voice = localFile(voiceUrl);
        if (voice == null || !voice.isFile()) {
            throw new Refused(1002, "请先录制音频");
        }
        File job = job();
        try {
            JSONObject data = result(request, job, voice, request.getDouble("speechRate", 1), resultName("lzyp"));
            data.put("voiceUrl", voiceUrl);
            return data;
        } finally {
            deleteTree(job);
        }
    }

    // ---- state helpers

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JSONObject find(List<JSONObject> rows, Predicate<JSONObject> test) {
        for (JSONObject row : rows) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject byId(List<JSONObject> rows, String id) {
        return find(rows, row -> String.valueOf(row.get("id")).equals(id));
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String key : keys) {
            to.put(key, from.get(key));
        }
        return to;
    }

    private static List<JSONObject> picks(List<JSONObject> rows, String... keys) {
        return map(rows, row -> pick(row, keys));
    }

    /** The rows that pass the test, in their order. */
    private static List<JSONObject> filter(List<JSONObject> rows, Predicate<JSONObject> test) {
        return rows.stream().filter(test).collect(Collectors.toCollection(ArrayList::new));
    }

    /** Each row turned into an item, in the rows' order. */
    private static List<JSONObject> map(List<JSONObject> rows, Function<JSONObject, JSONObject> show) {
        return rows.stream().map(show).collect(Collectors.toCollection(ArrayList::new));
    }

    private static Page page(Request request, List<JSONObject> rows) {
        int limit = Math.max(1, request.getInt("limit", 10));
        int from = Math.max(0, request.getInt("page", 1) - 1) * limit;
        return new Page(from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + limit)), rows.size());
    }

    private static String need(Request request, String key, String message) {
        String value = request.get(key);
        if (value == null) {
            throw new Refused(1002, message);
        }
        return value;
    }

    private JSONObject newRow(List<JSONObject> table, Long userId) {
        JSONObject row = new JSONObject(true);
        row.put("id", nextId++);
        row.put("userId", userId);
        row.put("gmtCreate", now());
        table.add(row);
        return row;
    }

    private List<JSONObject> mine(List<JSONObject> table, long userId) {
        return filter(table, row -> row.getLongValue("userId") == userId);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        return sorted;
    }

    // ---- account

    private Long userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    private static long uid(Request request) {
        if (request.userId == null) {
            throw new Refused(1001, "请先登录");
        }
        return request.userId;
    }

    private JSONObject me(Request request) {
        long id = uid(request);
        return find(users, u -> u.getLongValue("id") == id);
    }

    private JSONObject userByMobile(String mobile) {
        return mobile == null ? null : find(users, u -> mobile.equals(u.getString("mobile")));
    }

    private JSONObject newUser() {
        JSONObject user = newRow(users, null);
        user.remove("userId");
        user.put("vipType", "0");
        return user;
    }

    private String token(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getLong("id"));
        return token;
    }

    private JSONObject tokenData(JSONObject user) {
        JSONObject data = new JSONObject();
        data.put("token", token(user));
        return data;
    }

    private void sendSms(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + purpose, code);
        lastSms.put(mobile, code);
        System.out.println("[stubserver] SMS to " + mobile + " (" + purpose + "): 验证码 " + code);
    }

    private void checkSms(String mobile, String purpose, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile + "/" + purpose))) {
            throw new Refused(1002, "验证码错误");
        }
        smsCodes.remove(mobile + "/" + purpose);
    }

    /** Signs in the account linked to the openid; one that no account holds yet answers with no token, to bind a mobile first. */
    private JSONObject thirdParty(Request request, String openidField) {
        String openid = need(request, "openid", "授权失败，请重试");
        JSONObject user = find(users, u -> openid.equals(u.getString(openidField)));
        return user == null ? new JSONObject() : tokenData(user);
    }

    // ---- collections

    private boolean collected(Long userId, String kind, Object targetId) {
        return userId != null && find(collections, c -> c.getLong("userId").equals(userId)
                && kind.equals(c.getString("kind")) && String.valueOf(targetId).equals(c.getString("targetId"))) != null;
    }

    private Object collect(Request request, String kind, String key, List<JSONObject> catalogue, boolean add) {
        long userId = uid(request);
        String target = need(request, key, "参数错误");
        if (byId(catalogue, target) == null) {
            throw new Refused(1004, "内容不存在");
        }
        boolean had = collected(userId, kind, target);
        if (add && !had) {
            JSONObject row = newRow(collections, userId);
            row.put("kind", kind);
            row.put("targetId", target);
        } else if (!add) {
            collections.removeIf(c -> c.getLongValue("userId") == userId && kind.equals(c.getString("kind")) && target.equals(c.getString("targetId")));
        }
        return null;
    }

    private Page collectedList(Request request, String kind, List<JSONObject> catalogue, Function<JSONObject, JSONObject> show) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : newestFirst(mine(collections, uid(request)))) {
            JSONObject item = kind.equals(c.getString("kind")) ? byId(catalogue, c.getString("targetId")) : null;
            if (item != null) {
                rows.add(show.apply(item));
            }
        }
        return page(request, rows);
    }

    private JSONObject voiceItem(JSONObject voice, Long userId) {
        JSONObject item = pick(voice, "id", "name", "description", "img", "url");
        item.put("isCollected", collected(userId, "robotVoice", voice.get("id")) ? 1 : 0);
        return item;
    }

    private JSONObject exampleItem(JSONObject example, Long userId) {
        JSONObject item = pick(example, "id", "name", "description", "img", "url", "type", "author", "backgroundMusicName", "text");
        item.put("isCollected", collected(userId, "musicExample", example.get("id")) ? 1 : 0);
        return item;
    }

    private JSONObject musicItem(JSONObject track, Long userId) {
        JSONObject item = pick(track, "id", "name", "url", "voiceSize", "voiceLength");
        item.put("backgroundMusicId", track.get("id"));
        item.put("isCollected", collected(userId, "backgroundMusic", track.get("id")) ? 1 : 0);
        return item;
    }

    private List<JSONObject> where(String key, String value, String table) {
        return filter(list(table), row -> value == null || value.equals(String.valueOf(row.get(key))));
    }

    // ---- works

    private JSONObject myWork(long userId, String id) {
        return id == null ? null : find(mine(works, userId), w -> String.valueOf(w.get("id")).equals(id));
    }

    /** Stores every field sent, except the work's own id and draft flag. */
    private void fill(JSONObject work, Request request, int isTemp) {
        for (String key : request.fields.keySet()) {
            if (request.get(key) != null && !Arrays.asList("id", "isTemp").contains(key)) {
                work.put(key, request.get(key));
            }
        }
        work.put("isTemp", isTemp);
        work.put("seq", nextId++);
    }

    /**
     * Saves the user's work (isTemp 0) or draft (isTemp 1) with the id sent, else a new one: a draft saved as
     * a work is created at that time, and saving a work as a draft leaves the work and makes a new draft.
     */
    private Object saveWork(Request request, int isTemp) {
        long userId = uid(request);
        JSONObject work = myWork(userId, request.get("id"));
        if (work == null || (isTemp == 1 && work.getIntValue("isTemp") != 1)) {
            work = newRow(works, userId);
            work.put("auditStatus", 0);
        } else if (isTemp == 0 && work.getIntValue("isTemp") == 1) {
            work.put("gmtCreate", now());
        }
        fill(work, request, isTemp);
        return work.get("id");
    }

    private static int number(JSONObject row, String key, int fallback) {
        try {
            return (int) Math.round(Double.parseDouble(String.valueOf(row.get(key))));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JSONObject workItem(JSONObject work) {
        JSONObject item = new JSONObject(true);
        item.putAll(work);
        item.remove("userId");
        item.remove("seq");
        item.put("type", number(work, "type", 1));
        item.put("volume", number(work, "volume", 100));
        item.put("pitchRate", number(work, "pitchRate", 0));
        item.put("voiceLength", "" + number(work, "voiceLength", 0));
        return item;
    }

    private Page worksList(Request request) {
        long userId = uid(request);
        int isTemp = request.getInt("isTemp", 0);
        String name = request.get("name");
        List<JSONObject> rows = filter(mine(works, userId), work -> work.getIntValue("isTemp") == isTemp);
        rows.sort(Comparator.comparingLong((JSONObject w) -> w.getLongValue("seq")).reversed());
        Object newest = rows.isEmpty() ? null : rows.get(0).get("id");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject work : rows) {
            if (name == null || String.valueOf(work.get("name")).contains(name)) {
                JSONObject item = workItem(work);
                item.put("new", work.get("id").equals(newest));
                items.add(item);
            }
        }
        return page(request, items);
    }

    // ---- the endpoints

    private void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void routes() {
        on("sms_code/sendRegisterSmsCode", r -> {
            String mobile = need(r, "mobile", "请输入手机号");
            if (userByMobile(mobile) != null) {
                throw new Refused(1002, "该手机号已注册");
            }
            sendSms(mobile, "register");
            return null;
        });
        on("sms_code/sendResetSmsCode", r -> {
            String mobile = need(r, "mobile", "请输入手机号");
            if (userByMobile(mobile) == null) {
                throw new Refused(1004, "该手机号未注册");
            }
            sendSms(mobile, "reset");
            return null;
        });
        on("sms_code/sendBindMobileSmsCode", r -> {
            String mobile = need(r, "mobile", "请输入手机号");
            sendSms(mobile, "bind");
            return userByMobile(mobile) != null ? "1" : "0";
        });
        on("user/register", r -> {
            String mobile = need(r, "mobile", "请输入手机号");
            String code = need(r, "code", "请输入验证码");
            String password = need(r, "password", "请输入密码");
            if (userByMobile(mobile) != null) {
                throw new Refused(1002, "该手机号已注册");
            }
            checkSms(mobile, "register", code);
            JSONObject user = newUser();
            user.put("mobile", mobile);
            user.put("password", password);
            return tokenData(user);
        });
        on("user/login", r -> {
            JSONObject user = userByMobile(r.get("mobile"));
            if (user == null || !user.getString("password").equals(r.get("password"))) {
                throw new Refused(1001, "手机号或密码错误");
            }
            return tokenData(user);
        });
        on("user/wxlogin", r -> thirdParty(r, "wxOpenid"));
        on("user/qqlogin", r -> thirdParty(r, "qqOpenid"));
        on("user/resetPassword", r -> {
            String mobile = need(r, "mobile", "请输入手机号");
            String password = need(r, "password", "请输入密码");
            JSONObject user = userByMobile(mobile);
            if (user == null) {
                throw new Refused(1004, "该手机号未注册");
            }
            checkSms(mobile, "reset", r.get("code"));
            user.put("password", password);
            return null;
        });
        on("user/bindMobile", r -> {
            String mobile = need(r, "mobile", "请输入手机号");
            checkSms(mobile, "bind", r.get("code"));
            JSONObject user = userByMobile(mobile);
            if (user == null) {
                String password = need(r, "password", "请设置密码");
                user = newUser();
                user.put("mobile", mobile);
                user.put("password", password);
            }
            if (r.get("openid") != null) {
                user.put("2".equals(r.get("registerType")) ? "qqOpenid" : "wxOpenid", r.get("openid"));
            }
            user.putIfAbsent("nickname", r.get("nickname"));
            user.putIfAbsent("headPic", r.get("headPic"));
            return token(user);
        });
        on("user/info", r -> pick(me(r), "id", "mobile", "nickname", "headPic", "vipType", "vipTime"));
        on("user/remove", r -> {
            long userId = uid(r);
            users.removeIf(u -> u.getLongValue("id") == userId);
            tokens.values().removeIf(id -> id == userId);
            for (List<JSONObject> table : Arrays.asList(works, collections, history, feedback, orders)) {
                table.removeIf(row -> row.getLongValue("userId") == userId);
            }
            return null;
        });

        on("sys_aboutus/get", r -> seed.get("about"));
        on("sys_protocol/get", r -> {
            JSONObject protocol = seed.getJSONObject("protocols").getJSONObject(r.get("id") == null ? "1" : r.get("id"));
            if (protocol == null) {
                throw new Refused(1004, "协议不存在");
            }
            return protocol;
        });
        on("app_content/ad", r -> {
            if (seed.get("ad") == null) {
                throw new Refused(1003, "暂无广告");
            }
            return seed.get("ad");
        });
        on("app_content/carouselList", r -> seed.get("carousels"));
        on("app_content/userAdList", r -> seed.get("userAds"));
        on("func_desc/get", r -> seed.get("funcDesc"));
        on("data_statistic/add", r -> {
            JSONObject row = newRow(statistics, r.userId);
            row.put("type", need(r, "type", "参数错误"));
            return null;
        });
        on("app_version/check", r -> {
            JSONObject latest = seed.getJSONObject("version");
            return latest.getIntValue("innerVersion") > r.getInt("innerVersion", 0) ? latest : null;
        });

        on("sys_question/list", r -> page(r, picks(list("questions"), "id", "title")));
        on("sys_question/get", r -> {
            JSONObject question = byId(list("questions"), r.get("id"));
            if (question == null) {
                throw new Refused(1004, "问题不存在");
            }
            return question;
        });

        on("file/multiUpload", r -> {
            List<String> urls = new ArrayList<>();
            for (Request.Upload upload : r.files) {
                urls.add(store("upload", upload));
            }
            return urls;
        });
        on("user_feedback/add", r -> {
            String content = need(r, "content", "请输入反馈内容");
            JSONObject row = newRow(feedback, uid(r));
            row.put("content", content);
            row.put("imgs", r.get("imgs") == null ? "" : r.get("imgs"));
            row.put("status", 0);
            return null;
        });
        on("user_feedback/list", r -> page(r, picks(newestFirst(mine(feedback, uid(r))), "id", "status", "gmtCreate", "content", "imgs")));
        on("user_feedback/reply", r -> {
            JSONObject row = byId(mine(feedback, uid(r)), r.get("id"));
            if (row == null || row.getIntValue("status") == 0) {
                throw new Refused(1004, "暂无回复");
            }
            JSONObject reply = new JSONObject(true);
            reply.put("id", row.get("id"));
            reply.put("content", row.get("reply"));
            reply.put("gmtCreate", row.get("gmtCreate"));
            return reply;
        });

        on("sys_vip_price/list", r -> picks(list("vipPrices"), "type", "price", "itemName"));
        on("user_order/add", r -> {
            long userId = uid(r);
            JSONObject price = find(list("vipPrices"), p -> p.getString("type").equals(r.get("type")));
            int payType = r.getInt("payType", 0);
            if (price == null) {
                throw new Refused(1002, "请选择会员套餐");
            }
            if (payType != 1 && payType != 2) {
                throw new Refused(1002, "请选择支付方式");
            }
            JSONObject order = newRow(orders, userId);
            String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id");
            order.put("orderNo", orderNo);
            order.put("type", price.getIntValue("type"));
            order.put("itemName", price.getString("itemName"));
            order.put("payType", payType);
            order.put("payPrice", price.getBigDecimal("price"));
            order.put("status", 0);
            JSONObject data = new JSONObject(true);
            data.put("orderNo", orderNo);
            if (payType == 2) {
                data.put("param", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                        + "&total_amount=" + price.getBigDecimal("price").divide(new BigDecimal(100)) + "&sign=unsigned");
            } else {
                JSONObject param = new JSONObject(true);
                param.put("appid", "wx-stand-in");
                param.put("partnerid", "stand-in");
                param.put("prepayid", "wx" + orderNo);
                param.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                param.put("timestamp", "" + System.currentTimeMillis() / 1000);
                param.put("package", "Sign=WXPay");
                param.put("sign", "unsigned");
                data.put("param", param);
            }
            return data;
        });
        on("user_order/list", r -> {
            List<JSONObject> paid = filter(mine(orders, uid(r)), order -> order.getString("payTime") != null);
            paid.sort(Comparator.comparing((JSONObject o) -> o.getString("payTime")).thenComparing(o -> o.getLongValue("id")).reversed());
            return page(r, picks(paid, "orderNo", "itemName", "type", "payType", "payPrice", "payTime"));
        });

        on("robot_type/allList", r -> picks(list("robotTypes"), "id", "name"));
        String[] voiceKeys = {"id", "name", "description", "img", "url", "sex"};
        on("robot_voice/list", r -> page(r, picks(where("typeId", r.get("robotVoiceCategoryId"), "robotVoices"), voiceKeys)));
        on("robot_voice/allList", r -> picks(list("robotVoices"), voiceKeys));
        on("robot_voice/zNZBList", r -> page(r, map(where("typeId", r.get("categoryId"), "robotVoices"), v -> voiceItem(v, r.userId))));
        on("robot_voice/collectedList", r -> collectedList(r, "robotVoice", list("robotVoices"), v -> voiceItem(v, r.userId)));
        on("robot_voice_collect/add", r -> collect(r, "robotVoice", "robotVoiceId", list("robotVoices"), true));
        on("robot_voice_collect/cancel", r -> collect(r, "robotVoice", "robotVoiceId", list("robotVoices"), false));

        on("music_example/bBYYlist", r -> page(r, map(list("examples"), e -> exampleItem(e, r.userId))));
        on("music_example/list", routes.get("music_example/bBYYlist"));
        on("music_example/collectedList", r -> collectedList(r, "musicExample", list("examples"), e -> exampleItem(e, r.userId)));
        on("music_example_collect/add", r -> collect(r, "musicExample", "musicExampleId", list("examples"), true));
        on("music_example_collect/cancel", r -> collect(r, "musicExample", "musicExampleId", list("examples"), false));

        on("tts/hcyp", this::hcyp);
        on("tts/lzyp", this::lzyp);

        on("user_works/list", this::worksList);
        on("user_works/get", r -> {
            JSONObject work = myWork(uid(r), r.get("id"));
            if (work == null) {
                throw new Refused(1004, "作品不存在");
            }
            return workItem(work);
        });
        on("user_works/add", r -> saveWork(r, 0));
        on("user_works/saveTemp", r -> saveWork(r, 1));
        on("user_works/del", r -> {
            long userId = uid(r);
            Set<String> ids = new HashSet<>(Arrays.asList(need(r, "ids", "请选择作品").replaceAll("[\\[\\]\"\\s]", "").split(",")));
            works.removeIf(w -> w.getLongValue("userId") == userId && ids.contains(String.valueOf(w.get("id"))));
            return null;
        });
        on("user_works/setAudit", r -> {
            JSONObject work = myWork(uid(r), r.get("id"));
            if (work == null) {
                throw new Refused(1004, "作品不存在");
            }
            work.put("auditStatus", 1);
            work.put("exampleName", r.get("exampleName"));
            work.put("jj", r.get("jj"));
            work.put("auditImg", r.get("img"));
            return null;
        });
        on("user_works/export", r -> {
            JSONObject row = newRow(exports, uid(r));
            row.put("email", need(r, "email", "请输入邮箱"));
            row.put("name", r.get("name"));
            row.put("resultUrl", r.get("resultUrl"));
            System.out.println("[stubserver] e-mail to " + row.get("email") + ": " + row.get("name") + " " + row.get("resultUrl"));
            return null;
        });

        on("background_music_category/list", r -> picks(list("musicCategories"), "id", "name"));
        on("background_music/list", r -> page(r, map(where("categoryId", r.get("backgroundMusicCategoryId"), "music"), t -> musicItem(t, r.userId))));
        on("background_music/collectedList", r -> collectedList(r, "backgroundMusic", list("music"), t -> musicItem(t, r.userId)));
        on("background_music_collect/add", r -> collect(r, "backgroundMusic", "backgroundMusicId", list("music"), true));
        on("background_music_collect/cancel", r -> collect(r, "backgroundMusic", "backgroundMusicId", list("music"), false));
        on("music_history/add", r -> {
            long userId = uid(r);
            String musicId = r.get("backgroundMusicId");
            if (byId(list("music"), musicId) == null) {
                return null;
            }
            history.removeIf(h -> h.getLongValue("userId") == userId && musicId.equals(h.getString("backgroundMusicId")));
            JSONObject row = newRow(history, userId);
            for (String key : Arrays.asList("backgroundMusicId", "name", "url", "voiceSize", "voiceLength")) {
                row.put(key, r.get(key));
            }
            return null;
        });
        on("music_history/list", r -> page(r, map(newestFirst(mine(history, uid(r))),
                row -> musicItem(byId(list("music"), row.getString("backgroundMusicId")), r.userId))));
    }
}
