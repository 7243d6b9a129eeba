/*
 * Stands in for the app's API server: the wallpaper and account API (ApiWallPaperService,
 * ApiAccountService at NetWorkModule's host) and the ad-config API (AdApiService at AD_HOST), which
 * cannot be had here. A small HTTP server on this machine: its answers are computed from the request
 * and from stubs/server/data.json, inside the BaseHttpResult envelope {code, message, data} with
 * code 200 for success. It serves the files its answers point at (placeholder PNGs of one colour,
 * placeholder videos, uploads) and keeps what users write in a state folder. Its console stands in
 * for the SMS gateway.
 *
 * Start: java stub.server.ApiServer PORT [DATA_FILE [STATE_DIR]]
 */
package stub.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {

    /** The review state of a published upload: getByUserId's `type` asks for uploads in this state. */
    static final int PUBLISHED = 2;

    static class User {
        String user_id, name_nick, img_url_head, phone, color;
    }

    static class Category {
        String category_id, kind, title, color;
    }

    static class Banner {
        String title, category_id, color;
    }

    static class Wallpaper {
        int id;
        String type, user_id, color, source, created_at, img_url, video_url;
        List<String> category_ids = new ArrayList<>();
        int downloads;
        int status = PUBLISHED;
    }

    static class Ad {
        String ad_id, supplier, ad_type;
    }

    static class Data {
        boolean ad_enable = true;
        String open_time;
        Map<String, List<Ad>> ads = new HashMap<>();
        List<User> users = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Wallpaper> wallpapers = new ArrayList<>();
    }

    static class Download {
        String user_id;
        int wallpaper_id;
        long time;
    }

    /** What users write; kept in STATE_DIR/state.json. */
    static class State {
        List<User> users = new ArrayList<>();
        Map<String, String> tokens = new HashMap<>();
        List<Wallpaper> wallpapers = new ArrayList<>();
        List<Download> downloads = new ArrayList<>();
    }

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Data data;
    private final State state;
    private final File stateDir;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private HttpServer http;

    private ApiServer(File dataFile, File stateDir) throws IOException {
        this.stateDir = stateDir;
        data = GSON.fromJson(Files.readString(dataFile.toPath()), Data.class);
        File stateFile = new File(stateDir, "state.json");
        state = stateFile.exists() ? GSON.fromJson(Files.readString(stateFile.toPath()), State.class) : new State();
        for (User u : data.users) users.put(u.user_id, u);
        for (User u : state.users) users.put(u.user_id, u);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8803;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        File stateDir = new File(args.length > 2 ? args[2] : "target/stub-server");
        ApiServer server = start(port, stateDir, dataFile);
        System.out.println("stub API server at " + server.url() + " (data " + dataFile + ", state " + stateDir + ")");
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with stubs/server/data.json of the working directory. */
    public static ApiServer start(int port, File stateDir) throws IOException {
        return start(port, stateDir, new File("stubs/server/data.json"));
    }

    public static ApiServer start(int port, File stateDir, File dataFile) throws IOException {
        ApiServer server = new ApiServer(dataFile, stateDir);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    /** Base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to this phone number and not yet used (what the console printed). */
    public synchronized String verifyCode(String phone) {
        return codes.get(phone);
    }

    /** How many downloads of this wallpaper /api/wallpaper/save has recorded. */
    public synchronized long downloads(int wallpaperId) {
        return state.downloads.stream().filter(d -> d.wallpaper_id == wallpaperId).count();
    }

    /** Sets the ad switch in its data, which /api/ads/enable answers from. */
    public synchronized void setAdEnable(boolean enable) {
        data.ad_enable = enable;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Object answer;
                synchronized (this) {
                    answer = api(path, ex);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                byte[] png = image(path.substring(5));
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
            } else if (path.startsWith("/video/")) {
                send(ex, 200, "video/mp4", video(path.substring(7)));
            } else if (path.startsWith("/files/") && !path.contains("..")) {
                File f = new File(stateDir, "uploads/" + path.substring(7));
                send(ex, f.isFile() ? 200 : 404, contentType(f.getName()), f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0]);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private Object api(String path, HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        Map<String, Part> parts = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parts = parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        String token = ex.getRequestHeaders().getFirst("n");
        User me = token == null ? null : users.get(state.tokens.get(token));
        int page = num(p.get("page"), 1), pageSize = num(p.get("pageSize"), 20);
        switch (path) {
            case "/api/tab/getByPad":
                return ok(categories("pad"));
            case "/api/tab/getByHead":
                return ok(categories("head"));
            case "/api/tab/getByDynamic":
                return ok(categories("dynamic"));
            case "/api/tab/getByColor":
                return ok(categories("color"));
            case "/api/tab/getByBottom":
                return ok(bottomCategories(pageSize));
            case "/api/tab/getByCenter":
                return ok(data.banners.stream().map(b -> map("img_url", img(b.color, 720, 300), "title", b.title,
                        "category_id", b.category_id)).collect(Collectors.toList()));
            case "/api/tab/getByTop": {
                Map<Integer, Integer> counts = downloadCounts();
                List<Wallpaper> top = wallpapers(w -> "1".equals(w.type));
                top.sort(Comparator.comparing((Wallpaper w) -> -counts.getOrDefault(w.id, 0)).thenComparing(w -> w.id));
                return ok(page(top, page, pageSize));
            }
            case "/api/wallpaper/getByType": {
                List<Wallpaper> list = wallpapers(w -> w.type.equals(p.get("type")));
                Collections.reverse(list);
                return ok(page(list, page, pageSize));
            }
            case "/api/wallpaper/getByCategoryId":
                return ok(page(wallpapers(w -> w.category_ids.contains(p.get("categoryId"))), page, pageSize));
            case "/api/wallpaper/getByRand": {
                List<Wallpaper> list = wallpapers(w -> w.type.equals(p.get("type")));
                Collections.shuffle(list, RANDOM);
                return ok(describe(list.subList(0, Math.min(num(p.get("num"), 10), list.size()))));
            }
            case "/api/wallpaper/getByUserId":
                return ok(page(wallpapers(w -> w.user_id.equals(p.get("userId"))
                        && String.valueOf(w.status).equals(p.get("type"))), page, pageSize));
            case "/api/wallpaper/getDownLoadByUserId": {
                List<Wallpaper> list = new ArrayList<>();
                for (int i = state.downloads.size() - 1; i >= 0; i--) {
                    Download d = state.downloads.get(i);
                    Wallpaper w = wallpaper(d.wallpaper_id);
                    int type = num(p.get("type"), 0);
                    if (d.user_id != null && d.user_id.equals(p.get("userId")) && w != null && !list.contains(w)
                            && (type == 0 || w.type.equals(String.valueOf(type)))) {
                        list.add(w);
                    }
                }
                return ok(page(list, page, pageSize));
            }
            case "/api/wallpaper/save": {
                if (wallpaper(num(p.get("id"), 0)) == null) return fail(404, "壁纸不存在");
                Download d = new Download();
                d.user_id = me == null ? null : me.user_id;
                d.wallpaper_id = num(p.get("id"), 0);
                d.time = System.currentTimeMillis();
                state.downloads.add(d);
                saveState();
                return ok(null);
            }
            case "/api/wallpaper/create": {
                if (me == null) return fail(401, "请先登录");
                String imgUrl = p.get("imgUlr");
                if (imgUrl == null || imgUrl.isEmpty()) return fail(400, "请先上传图片");
                Wallpaper w = new Wallpaper();
                w.id = wallpapers(x -> true).stream().mapToInt(x -> x.id).max().orElse(0) + 1;
                boolean live = isVideo(imgUrl);
                w.type = live ? "2" : "1";
                w.img_url = live ? null : relative(imgUrl);
                w.video_url = live ? relative(imgUrl) : null;
                w.color = me.color;
                w.user_id = me.user_id;
                w.source = p.get("source");
                w.created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                state.wallpapers.add(w);
                saveState();
                return ok(describe(List.of(w)).get(0));
            }
            case "/api/common/getVerifyCode": {
                String phone = p.get("phone_num");
                if (phone == null || !phone.matches("1\\d{10}")) return fail(400, "手机号格式不正确");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("verify code for " + phone + ": " + code);
                return ok(null);
            }
            case "/api/user/loginByCode": {
                String phone = p.get("phone_num");
                String code = codes.get(phone);
                if (code == null || !code.equals(p.get("code"))) return fail(400, "验证码错误");
                codes.remove(phone);
                User user = users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
                if (user == null) {
                    user = new User();
                    user.user_id = String.valueOf(users.keySet().stream().mapToInt(id -> num(id, 0)).max().orElse(0) + 1);
                    // A new user has no nickname and no avatar until the profile is set.
                    user.phone = phone;
                    users.put(user.user_id, user);
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                state.tokens.put(newToken, user.user_id);
                saveState();
                return ok(account(user, newToken));
            }
            case "/api/user/setUserInfo": {
                if (me == null) return fail(401, "请先登录");
                if (p.get("name_nick") != null) me.name_nick = p.get("name_nick");
                if (p.get("img_url_head") != null) me.img_url_head = relative(p.get("img_url_head"));
                saveState();
                return ok(null);
            }
            case "/api/user/getUserInfoBySelf":
                return me == null ? fail(401, "请先登录") : ok(account(me, token));
            case "/api/common/uploadFile": {
                if (me == null) return fail(401, "请先登录");
                Part file = parts.get("file");
                if (file == null || file.content.length == 0) return fail(400, "请选择文件");
                String name = file.filename == null ? "" : file.filename;
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
                File saved = new File(stateDir, "uploads/" + UUID.randomUUID().toString().replace("-", "") + ext);
                saved.getParentFile().mkdirs();
                Files.write(saved.toPath(), file.content);
                String fileUrl = url() + "files/" + saved.getName();
                return ok(isVideo(name) ? map("videoUrl", fileUrl) : map("imgUrl", fileUrl));
            }
            case "/api/user/feedback/store": {
                String content = p.get("content");
                if (content == null || content.trim().isEmpty()) return fail(400, "反馈内容不能为空");
                stateDir.mkdirs();
                String line = GSON.toJson(map("time", new Date().toString(), "user_id", me == null ? null : me.user_id,
                        "type", p.get("type"), "content", content, "email", p.get("email"))) + "\n";
                Files.write(new File(stateDir, "feedback.txt").toPath(), line.getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                return ok(null);
            }
            case "/api/ads/enable":
                return ok(data.ad_enable);
            case "/api/ads/getByCode":
                return ok(data.ads.getOrDefault(p.get("code"), List.of()));
            case "/api/ads/getOpenTime":
                return ok(data.open_time);
            default:
                return fail(404, "接口不存在: " + path);
        }
    }

    // ---- answers ----

    private static Map<String, Object> ok(Object data) {
        return map("code", 200, "message", "success", "data", data);
    }

    private static Map<String, Object> fail(int code, String message) {
        return map("code", code, "message", message);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Data wallpapers, then those users made, in that order. */
    private List<Wallpaper> wallpapers(Predicate<Wallpaper> filter) {
        List<Wallpaper> list = new ArrayList<>();
        for (Wallpaper w : data.wallpapers) if (filter.test(w)) list.add(w);
        for (Wallpaper w : state.wallpapers) if (filter.test(w)) list.add(w);
        return list;
    }

    private Wallpaper wallpaper(int id) {
        List<Wallpaper> list = wallpapers(w -> w.id == id);
        return list.isEmpty() ? null : list.get(0);
    }

    private Map<Integer, Integer> downloadCounts() {
        Map<Integer, Integer> counts = new HashMap<>();
        for (Wallpaper w : wallpapers(x -> true)) counts.put(w.id, w.downloads);
        for (Download d : state.downloads) counts.merge(d.wallpaper_id, 1, Integer::sum);
        return counts;
    }

    /** PageListWrapper / PageWrapper: the asked page of the list and the paging fields. */
    private Map<String, Object> page(List<Wallpaper> list, int page, int pageSize) {
        page = Math.max(page, 1);
        pageSize = pageSize > 0 ? pageSize : 20;
        int total = list.size();
        int from = Math.min((page - 1) * pageSize, total), to = Math.min(page * pageSize, total);
        return map("current_page", page, "last_page", Math.max(1, (total + pageSize - 1) / pageSize), "total", total,
                "from", from < to ? from + 1 : 0, "to", from < to ? to : 0,
                "data", describe(list.subList(from, to)));
    }

    /** WallpaperDesInfo for each wallpaper, with its uploader. */
    private List<Map<String, Object>> describe(List<Wallpaper> list) {
        Map<String, Long> uploads = wallpapers(w -> w.status == PUBLISHED).stream()
                .collect(Collectors.groupingBy(w -> w.user_id, Collectors.counting()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Wallpaper w : list) {
            User u = users.get(w.user_id);
            out.add(map("id", w.id, "img_url", wallpaperImage(w), "video_url", wallpaperVideo(w), "type", w.type,
                    "user_id", w.user_id, "source", w.source, "upload_count", String.valueOf(uploads.getOrDefault(w.user_id, 0L)),
                    "created_at", w.created_at, "name_nick", u == null ? null : u.name_nick,
                    "img_url_head", u == null ? null : avatar(u)));
        }
        return out;
    }

    /** WallPaperInfo for each category of the kind. */
    private List<Map<String, Object>> categories(String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category c : data.categories) {
            if (!c.kind.equals(kind)) continue;
            List<Wallpaper> list = wallpapers(w -> w.category_ids.contains(c.category_id));
            out.add(map("category_id", c.category_id, "title", c.title, "count", list.size(),
                    "img_url", img(c.color, 300, 300), "video_url", list.isEmpty() ? null : wallpaperVideo(list.get(0))));
        }
        return out;
    }

    /** CategoryListWallpaper for each bottom category, its first wallpaper as cover and pageSize previews. */
    private List<Map<String, Object>> bottomCategories(int previews) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category c : data.categories) {
            if (!c.kind.equals("bottom")) continue;
            List<Wallpaper> list = wallpapers(w -> w.category_ids.contains(c.category_id));
            Wallpaper first = list.isEmpty() ? null : list.get(0);
            out.add(map("video_url", first == null ? null : wallpaperVideo(first),
                    "img_url", first == null ? img(c.color, 300, 300) : wallpaperImage(first),
                    "first_img_type", first == null ? null : first.type, "title", c.title, "count", list.size(),
                    "category_id", c.category_id, "list", describe(list.subList(0, Math.min(Math.max(previews, 0), list.size())))));
        }
        return out;
    }

    private Map<String, Object> account(User u, String token) {
        return map("user_id", u.user_id, "name_nick", u.name_nick, "img_url_head", avatar(u), "token", token);
    }

    private String wallpaperImage(Wallpaper w) {
        if (w.img_url != null) return absolute(w.img_url);
        switch (w.type) {
            case "3": return img(w.color, 960, 540);
            case "4": return img(w.color, 400, 400);
            default: return img(w.color, 540, 960);
        }
    }

    private String wallpaperVideo(Wallpaper w) {
        if (w.video_url != null) return absolute(w.video_url);
        return "2".equals(w.type) ? url() + "video/" + w.id + ".mp4" : null;
    }

    private String avatar(User u) {
        if (u.img_url_head != null) return absolute(u.img_url_head);
        return u.color != null ? img(u.color, 160, 160) : null;
    }

    private String img(String color, int w, int h) {
        return url() + "img/" + color.replace("#", "") + "-" + w + "x" + h + ".png";
    }

    /** URLs of this server are kept without its base, so they survive a start on another port. */
    private String relative(String u) {
        return u.startsWith(url()) ? u.substring(url().length()) : u;
    }

    private String absolute(String u) {
        return u.contains("://") ? u : url() + u;
    }

    private void saveState() throws IOException {
        state.users = new ArrayList<>(users.values());
        stateDir.mkdirs();
        Files.writeString(new File(stateDir, "state.json").toPath(), GSON.toJson(state));
    }

    // ---- files ----

    /** "rrggbb-WxH.png": a PNG of that size in that one colour. */
    private byte[] image(String name) throws IOException {
        if (!name.matches("[0-9a-fA-F]{6}-\\d{1,4}x\\d{1,4}\\.png")) return null;
        byte[] cached = images.get(name);
        if (cached != null) return cached;
        String[] size = name.substring(7, name.length() - 4).split("x");
        int w = Integer.parseInt(size[0]), h = Integer.parseInt(size[1]), rgb = Integer.parseInt(name.substring(0, 6), 16);
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        images.put(name, png.toByteArray());
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A placeholder video: an MP4 'ftyp' box and a 'free' box naming it, no frames. */
    private static byte[] video(String name) {
        byte[] text = ("placeholder video " + name).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'});
        int size = 8 + text.length;
        out.writeBytes(new byte[]{(byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size, 'f', 'r', 'e', 'e'});
        out.writeBytes(text);
        return out.toByteArray();
    }

    private static boolean isVideo(String name) {
        return name.toLowerCase().matches(".*\\.(mp4|3gp|mov|webm|mkv)$");
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        return isVideo(n) ? "video/mp4" : "application/octet-stream";
    }

    // ---- request parsing ----

    static class Part {
        String filename;
        byte[] content;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Part> parseMultipart(byte[] body, String boundary) {
        Map<String, Part> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                Part part = new Part();
                part.filename = attribute(headers, "filename");
                int contentStart = headersEnd + 4;
                part.content = java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, next - 2));
                parts.put(name, part);
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (haystack[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static int num(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
