/*
 * Stands in for the app's back-end: the course API host, the real-person verification host and the
 * hosts of images and courseware files. JDK only (com.sun.net.httpserver); state lives in memory and is
 * seeded from data.json beside this file; every image path is answered with placeholder.png.
 * Start alone: javac -d target/appserver stubs/server/appserver/*.java &&
 * java -cp target/appserver appserver.AppServer 8089 (then the app with -Dapp.server=http://127.0.0.1:8089).
 * In-process: AppServer.start(0) returns the base URL.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppServer {

    /** One endpoint: returns the envelope's result (or a Raw body), or throws Fail. */
    public interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** A refusal: answered as {"code":code,"message":message}. Code 601 means "log in again". */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body sent as it is, not wrapped in the envelope. */
    public static final class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static HttpServer server;
    private static File dir;
    private static byte[] placeholder;

    // State, reset from data.json on every start.
    static Map<String, Object> data;
    static List<Object> users, comments, punches, signs;
    static Map<String, String[]> smsCodes;            // account -> {code, issued at ms}
    static Map<String, Map<String, Object>> sessions; // uuid -> user
    static Map<String, int[]> progress;               // "userId/kpointId" -> {watched s, finished 0/1}
    static Map<String, List<long[]>> watched;         // userId -> watch segments {start ms, end ms}
    static Map<String, String> bizTokens;             // bizId -> verify token
    static Map<String, Boolean> tokens;               // verify token -> passed
    static int nextId;

    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /** Starts on the port (0: a free one) and returns the base URL, e.g. http://127.0.0.1:8089. */
    public static synchronized String start(int port) throws IOException {
        stop();
        load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", AppServer::serve);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("服务已启动: " + url + "  (app.server=" + url + ")");
    }

    @SuppressWarnings("unchecked")
    private static void load() throws IOException {
        dir = new File("stubs/server/appserver");
        if (!new File(dir, "data.json").exists()) dir = new File(".");
        data = (Map<String, Object>) new Json(new String(Files.readAllBytes(new File(dir, "data.json").toPath()),
                StandardCharsets.UTF_8)).value();
        placeholder = Files.readAllBytes(new File(dir, "placeholder.png").toPath());
        users = list(data, "users");
        comments = list(data, "comments");
        punches = new ArrayList<>();
        signs = new ArrayList<>();
        smsCodes = new HashMap<>();
        sessions = new HashMap<>();
        progress = new HashMap<>();
        watched = new HashMap<>();
        bizTokens = new HashMap<>();
        tokens = new HashMap<>();
        nextId = 1000;
        CourseSdk.reset();
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Handler handler = ROUTES.get(r.path);
            Object result;
            int code = 0;
            String message = "成功";
            try {
                synchronized (AppServer.class) {
                    result = (handler != null ? handler : FILES).handle(r);
                }
            } catch (Fail f) {
                result = null;
                code = f.code;
                message = f.getMessage();
            }
            if (r.cookie != null) ex.getResponseHeaders().add("Set-Cookie", r.cookie + "; Path=/");
            if (result instanceof Raw) {
                send(ex, 200, ((Raw) result).type, ((Raw) result).body);
            } else {
                String json = Json.write(map("code", code, "message", message, "result", result));
                send(ex, code == 404 ? 404 : 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Any other path: an image (the placeholder) or a courseware file of the data. */
    private static final Handler FILES = r -> {
        if (r.path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)")) return new Raw("image/png", placeholder);
        Map<String, Object> ware = find(list(data, "courseWares"), "url", r.path);
        if (ware != null) {
            return new Raw("application/octet-stream", str(ware.get("content")).getBytes(StandardCharsets.UTF_8));
        }
        throw new Fail(404, "接口不存在: " + r.path);
    };

    // ---------------------------------------------------------------- endpoints

    static {
        route("/app/user/ajax/getShortLetter", r -> {
            String account = r.str("account");
            if (account == null || !account.matches("\\d{11}")) throw new Fail(1, "手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            smsCodes.put(account, new String[]{code, String.valueOf(System.currentTimeMillis())});
            // This stub prints the text message to the console instead of sending it to the phone,
            // so the code has to be read from the server output.
            System.out.println("[短信] " + account + "：您的验证码是" + code + "，" + intOf(data.get("smsCodeValidSeconds")) / 60
                    + "分钟内有效。");
            return null;
        });

        route("/app/user/ajax/login", r -> {
            String account = r.str("account");
            String[] sent = smsCodes.get(account);
            if (sent == null) throw new Fail(1, "请先获取验证码");
            if (System.currentTimeMillis() - Long.parseLong(sent[1]) > intOf(data.get("smsCodeValidSeconds")) * 1000L) {
                smsCodes.remove(account);
                throw new Fail(1, "验证码已过期，请重新获取");
            }
            if (!sent[0].equals(r.str("shrotLetter"))) throw new Fail(1, "验证码错误");
            smsCodes.remove(account);
            Map<String, Object> user = find(users, "account", account);
            if (user == null) {
                user = map("userId", nextId++, "account", account, "showName", "学员" + account.substring(7),
                        "faceImgUrl", "", "picImg", "", "classIds", new ArrayList<>());
                users.add(user);
            }
            String uuid = UUID.randomUUID().toString().replace("-", "");
            sessions.put(uuid, user);
            r.cookie = "JSESSIONID=" + uuid;
            return map("uuid", uuid, "user", map("userId", user.get("userId"), "showName", user.get("showName"),
                    "faceImgUrl", user.get("faceImgUrl"), "picImg", user.get("picImg")));
        });

        route("/app/user/ajax/selectCollegeByUserId", r -> {
            r.user();
            Map<String, Object> college = obj(data, "college");
            return Collections.singletonList(map("id", college.get("id"), "name", college.get("name"),
                    "logo", "/" + college.get("logo")));
        });

        route("/app/uc/myClasses", r -> {
            r.user();
            List<Object> rows = new ArrayList<>();
            for (Object o : list(data, "bags")) {
                Map<String, Object> bag = cast(o);
                if (expired(bag)) continue;
                rows.add(map("courseId", bag.get("courseId"), "courseName", bag.get("courseName"),
                        "logo", "/" + bag.get("logo"), "lessionNum", sections(bag).size(),
                        "students", bag.get("students"), "realViewcount", bag.get("realViewcount")));
            }
            return map("courseList", rows);
        });

        route("/app/uc/index", r -> myBags(r.user(), 0));
        route("/app/uc/freeCourseList", r -> myBags(r.user(), 1));
        route("/app/uc/overdueCourse", r -> myBags(r.user(), 2));

        route("/app/uc/ucClassroomInfo", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> bag = bag(user, r.num("courseId"));
            List<Object> rows = new ArrayList<>();
            for (Object id : list(bag, "courses")) {
                Map<String, Object> course = find(list(data, "courses"), "courseId", id);
                List<Map<String, Object>> sections = sections(course);
                int total = 0;
                for (Map<String, Object> s : sections) total += intOf(s.get("duration"));
                rows.add(map("courseId", id, "classId", bag.get("courseId"), "courseName", course.get("courseName"),
                        "teacherName", course.get("teacherName"), "totalDuration", total,
                        "studyPercent", percent(user, sections), "logo", course.get("logo"), "kpointCount", sections.size()));
            }
            return map("classCourseList", rows);
        });

        route("/app/user/ajax/liveRoomLists", r -> {
            // no classId: the rooms of all the user's course bags
            Map<String, Object> user = r.user();
            Map<String, Object> bag = r.str("classId") == null ? null : bag(user, r.num("classId"));
            List<Object> rows = new ArrayList<>();
            for (Object o : list(data, "liveRooms")) {
                Map<String, Object> roomBag = find(list(data, "bags"), "courseId", asMap(o).get("class_id"));
                if (bag != null ? !eq(asMap(o).get("class_id"), bag.get("courseId")) : !enrolled(user, roomBag)) continue;
                Map<String, Object> room = new LinkedHashMap<>(cast(o));
                room.remove("punchTimes");
                rows.add(room);
            }
            return rows;
        });

        route("/app/user/ajax/queryIsOrNolive", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> room = find(list(data, "liveRooms"), "id", r.num("liveRoomId"));
            if (room == null) throw new Fail(1, "直播间不存在");
            bag(user, intOf(room.get("class_id")));
            Map<String, Object> detail = new LinkedHashMap<>(room);
            detail.put("punchTimes", punchTimes(user, room.get("punchTimes"), "live/" + room.get("class_id") + "/" + room.get("live_order")));
            return detail;
        });

        route("/app/user/ajax/checkLearningTime", r -> {
            Map<String, Object> user = r.user();
            return map("isExceedLimit", learnedToday(user) >= intOf(data.get("dailyLearningLimitSeconds")));
        });

        route("/app/front/ajax/courseKpointList", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> course = find(list(data, "courses"), "courseId", r.num("courseId"));
            if (course == null) throw new Fail(1, "课程不存在");
            List<Object> rows = new ArrayList<>();
            for (Object o : list(course, "kpoints")) {
                Map<String, Object> k = cast(o);
                int duration = 0;
                for (Object s : list(course, "kpoints")) {
                    if (eq(asMap(s).get("kpointId"), k.get("kpointId")) || eq(asMap(s).get("parentId"), k.get("kpointId"))) {
                        duration += intOf(asMap(s).get("duration"));
                    }
                }
                rows.add(map("kpointId", k.get("kpointId"), "parentId", k.get("parentId"), "name", k.get("name"),
                        "videoUrl", k.get("videoId"), "duration", String.format("%02d:%02d:%02d", duration / 3600, duration / 60 % 60, duration % 60),
                        "currentVideoWatchDuration", String.valueOf(progress(user, k)[0])));
            }
            return map("kpointList", rows);
        });

        route("/app/front/ajax/checkKpoint", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> k = kpoint(r.num("courseId"), r.num("kpointId"));
            int[] p = progress(user, k);
            // The credentials are random hex made up here, not temporary ones issued by Aliyun
            // STS, so only a player that ignores them can use them.
            return map("aLIVOD", map("videoId", k.get("videoId"), "accessKeyId", "STS." + token(16),
                            "accessKeySecret", token(32), "securityToken", token(64)),
                    "courseKpoint", map("kpointId", k.get("kpointId"), "name", k.get("name")),
                    "effduration", p[0], "isFinishKpoint", p[1] == 1,
                    "punchTimes", punchTimes(user, k.get("punchTimes"), "kpoint/" + k.get("kpointId")));
        });

        route("/app/uc/ajax/timingUpdStudyHistoryIsFinish", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> k = kpoint(r.num("courseId"), r.num("kpointId"));
            int[] p = progress(user, k);
            p[0] = Math.min(intOf(k.get("duration")), Math.max(p[0], r.num("currentVideoWatchDuration")));
            if ("true".equals(r.str("isComplete"))) {
                p[0] = intOf(k.get("duration"));
                p[1] = 1;
            }
            watch(user, r.lng("startTime"), r.lng("endTime"));
            return map("kpointId", k.get("kpointId"), "currentVideoWatchDuration", p[0], "isFinish", p[1] == 1);
        });

        route("/app/user/ajax/seeLiveTime", r -> {
            Map<String, Object> user = r.user();
            if (liveRoom(r.num("classId"), r.num("liveOrder")) == null) throw new Fail(1, "直播间不存在");
            watch(user, r.lng("startTime"), r.lng("endTime"));
            return map("classId", r.num("classId"), "liveOrder", r.num("liveOrder"), "learnedToday", learnedToday(user));
        });

        route("/app/courseDynamicPunch", r -> {
            Map<String, Object> user = r.user();
            String target = punchTarget(r.num("classId"), r.num("courseId"), r.num("kpointId"), r.num("liveOrder"));
            Map<String, Object> rule = rule(target, r.num("punchOrder"));
            if (r.num("playTime") < intOf(rule.get("ruleTime"))) throw new Fail(1, "未到打卡时间");
            return punch(user, target, r, map("playTime", r.num("playTime"), "useTime", r.num("useTime")));
        });

        route("/app/courseAndLivePunch", r -> {
            Map<String, Object> user = r.user();
            String target = punchTarget(r.num("classId"), r.num("courseId"), r.num("kpointId"), 0);
            rule(target, r.num("punchOrder"));
            byte[] photo = r.files.get("file");
            if (photo == null || photo.length == 0) return map(); // no photo: the app reads {} as a failed check
            return punch(user, target, r, map("status", r.num("status"), "photoBytes", photo.length));
        });

        route("/app/getCourseWares", r -> {
            r.user();
            List<Object> rows = new ArrayList<>();
            for (Object o : list(data, "courseWares")) {
                Map<String, Object> w = cast(o);
                if (eq(w.get("courseId"), r.num("courseId"))) {
                    rows.add(map("id", w.get("id"), "name", w.get("name"), "fileType", w.get("fileType"), "url", w.get("url")));
                }
            }
            return rows;
        });

        route("/shenzhenReq/selectTrianEmp", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> bag = bag(user, r.num("classId"));
            if (str(user.get("cardId")).isEmpty()) throw new Fail(1, "未查询到学员实名信息");
            return map("cardId", user.get("cardId"), "userName", user.get("userName"), "courseCode", bag.get("courseCode"));
        });

        route("/shenzhenReq/updateTrianEmp", r -> {
            Map<String, Object> user = r.user();
            if (str(r.str("sign")).isEmpty()) throw new Fail(1, "签名不能为空");
            signs.add(map("userId", user.get("userId"), "classId", r.num("classId"), "courseId", r.num("courseId"),
                    "kpointId", r.num("kpointId"), "liveOrder", r.num("liveOrder"), "sign", r.str("sign")));
            return null;
        });

        route("/third/api/aliutil/DescribeVerifyToken", r -> {
            String bizId = r.str("bizId");
            if (str(bizId).isEmpty()) throw new Fail(1, "bizId不能为空");
            String token = token(32);
            bizTokens.put(bizId, token);
            tokens.put(token, false);
            return map("requestId", token(16), "verifyToken", token);
        });

        // the VOD service's play info of a video (the player stand-in reads its length)
        route("/vod/GetPlayInfo", r -> {
            // This stub reads only VideoId and checks no request signature, and it answers with
            // VideoBase alone, giving the length in whole seconds; Aliyun's GetPlayInfo needs a
            // signed request and also returns a RequestId and a PlayInfoList of stream addresses.
            for (Object c : list(data, "courses")) {
                Map<String, Object> k = find(list(cast(c), "kpoints"), "videoId", r.str("VideoId"));
                if (k != null) {
                    return new Raw("application/json", Json.write(map("VideoBase", map("VideoId", k.get("videoId"),
                            "Duration", String.valueOf(intOf(k.get("duration")))))).getBytes(StandardCharsets.UTF_8));
                }
            }
            throw new Fail(404, "视频不存在");
        });

        // the verification stand-in: is the token ours and still open (HTTP 200, else 404), then "passed"
        route("/third/api/aliutil/CheckVerifyToken", r -> openToken(r.str("token")) != null);
        // No face is compared here: any open token is marked passed on request, while Aliyun's
        // real-person verification passes a token only after the user's face check succeeds.
        route("/third/api/aliutil/PassVerifyToken", r -> {
            tokens.put(openToken(r.str("token")), true);
            return true;
        });

        route("/third/api/aliutil/DescribeVerifyResult", r -> {
            String token = bizTokens.get(r.str("bizId"));
            if (token == null) throw new Fail(1, "认证记录不存在");
            if (!tokens.get(token)) throw new Fail(1, "认证尚未完成");
            return map("requestId", token(16), "verifyStatus", "1",
                    "material", map("faceImageUrl", "http://" + r.host + "/face/" + token + ".jpg"));
        });

        route("/app/web/comment/ajax/addcomment", r -> {
            Map<String, Object> user = r.user();
            if (str(r.str("content")).trim().isEmpty()) throw new Fail(1, "评论内容不能为空");
            Map<String, Object> c = map("commentId", nextId++, "otherId", r.num("otherId"), "type", r.num("type"),
                    "pCommentId", r.num("pCommentId"), "userName", user.get("showName"), "content", r.str("content"),
                    "addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "praiseCount", 0);
            comments.add(c);
            return c;
        });

        route("/app/web/comment/ajax/query", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : comments) {
                if (eq(asMap(o).get("otherId"), r.num("otherId")) && eq(asMap(o).get("type"), r.num("type"))) rows.add(cast(o));
            }
            Comparator<Map<String, Object>> newest = Comparator.comparing(c -> str(c.get("addTime")));
            Comparator<Map<String, Object>> order = newest.reversed();
            if ("praiseCount".equals(r.str("order"))) {
                order = Comparator.<Map<String, Object>>comparingInt(c -> intOf(c.get("praiseCount"))).reversed().thenComparing(order);
            }
            rows.sort(order);
            return map("commentList", rows);
        });

        CourseSdk.routes();
    }

    // ---------------------------------------------------------------- the rules behind the endpoints

    /** The user's course bags: 0 all, 1 subscribed (free, running), 2 expired. */
    private static Map<String, Object> myBags(Map<String, Object> user, int which) {
        List<Object> rows = new ArrayList<>();
        for (Object o : list(data, "bags")) {
            Map<String, Object> bag = cast(o);
            if (!enrolled(user, bag)) continue;
            if (which == 1 && (!Boolean.TRUE.equals(bag.get("free")) || expired(bag))) continue;
            if (which == 2 && !expired(bag)) continue;
            List<Map<String, Object>> sections = sections(bag);
            rows.add(map("courseId", bag.get("courseId"), "courseName", bag.get("courseName"), "logo", bag.get("logo"),
                    "lessionNum", sections.size(), "studyPercent", percent(user, sections)));
        }
        return map("courseList", rows);
    }

    private static boolean enrolled(Map<String, Object> user, Map<String, Object> bag) {
        if (Boolean.TRUE.equals(bag.get("free"))) return true;
        for (Object id : list(user, "classIds")) if (eq(id, bag.get("courseId"))) return true;
        return false;
    }

    private static boolean expired(Map<String, Object> bag) {
        return LocalDate.parse(str(bag.get("endDate"))).isBefore(LocalDate.now());
    }

    /** A bag the user may study in, else a refusal. */
    private static Map<String, Object> bag(Map<String, Object> user, int id) {
        Map<String, Object> bag = find(list(data, "bags"), "courseId", id);
        if (bag == null) throw new Fail(1, "课程包不存在");
        if (!enrolled(user, bag)) throw new Fail(1, "您尚未购买该课程包");
        return bag;
    }

    /** The sections (kpoints with a video) of a course, or of all courses of a bag. */
    private static List<Map<String, Object>> sections(Map<String, Object> courseOrBag) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (courseOrBag.containsKey("courses")) {
            for (Object id : list(courseOrBag, "courses")) out.addAll(sections(find(list(data, "courses"), "courseId", id)));
            return out;
        }
        for (Object k : list(courseOrBag, "kpoints")) if (intOf(asMap(k).get("parentId")) != 0) out.add(cast(k));
        return out;
    }

    private static Map<String, Object> kpoint(int courseId, int kpointId) {
        Map<String, Object> course = find(list(data, "courses"), "courseId", courseId);
        Map<String, Object> k = course == null ? null : find(list(course, "kpoints"), "kpointId", kpointId);
        if (k == null || intOf(k.get("parentId")) == 0) throw new Fail(1, "章节不存在");
        return k;
    }

    private static Map<String, Object> liveRoom(int classId, int liveOrder) {
        for (Object o : list(data, "liveRooms")) {
            if (eq(asMap(o).get("class_id"), classId) && eq(asMap(o).get("live_order"), liveOrder)) return cast(o);
        }
        return null;
    }

    private static int[] progress(Map<String, Object> user, Map<String, Object> kpoint) {
        String key = user.get("userId") + "/" + kpoint.get("kpointId");
        if (!progress.containsKey(key)) progress.put(key, new int[2]);
        return progress.get(key);
    }

    /** Watched share of the sections' total duration, as the whole-number string the app parses. */
    private static String percent(Map<String, Object> user, List<Map<String, Object>> sections) {
        long seen = 0, total = 0;
        for (Map<String, Object> s : sections) {
            seen += progress(user, s)[0];
            total += intOf(s.get("duration"));
        }
        return String.valueOf(total == 0 ? 0 : seen * 100 / total);
    }

    private static void watch(Map<String, Object> user, Long start, Long end) {
        if (start == null || end == null || end <= start) return;
        String key = str(user.get("userId"));
        if (!watched.containsKey(key)) watched.put(key, new ArrayList<>());
        watched.get(key).add(new long[]{start, end});
    }

    /** Seconds of today covered by the user's watch segments (overlaps counted once). */
    private static long learnedToday(Map<String, Object> user) {
        long from = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long to = from + 24L * 3600 * 1000;
        List<long[]> segments = new ArrayList<>();
        for (long[] s : watched.getOrDefault(str(user.get("userId")), Collections.<long[]>emptyList())) {
            if (Math.min(s[1], to) > Math.max(s[0], from)) segments.add(new long[]{Math.max(s[0], from), Math.min(s[1], to)});
        }
        segments.sort(Comparator.comparingLong(s -> s[0]));
        long total = 0, covered = Long.MIN_VALUE;
        for (long[] s : segments) {
            long begin = Math.max(s[0], covered);
            if (s[1] > begin) total += s[1] - begin;
            covered = Math.max(covered, s[1]);
        }
        return total / 1000;
    }

    /** What a punch belongs to: a section ("kpoint/<id>") or a live room ("live/<classId>/<liveOrder>"). */
    private static String punchTarget(int classId, int courseId, int kpointId, int liveOrder) {
        if (kpointId != 0) return "kpoint/" + kpoint(courseId, kpointId).get("kpointId");
        Map<String, Object> room = liveRoom(classId, liveOrder);
        if (room == null) throw new Fail(1, "直播间不存在");
        return "live/" + classId + "/" + liveOrder;
    }

    private static Object rulesOf(String target) {
        if (target.startsWith("live/")) {
            String[] p = target.split("/");
            return liveRoom(Integer.parseInt(p[1]), Integer.parseInt(p[2])).get("punchTimes");
        }
        for (Object c : list(data, "courses")) {
            Map<String, Object> k = find(list(cast(c), "kpoints"), "kpointId", target.substring(7));
            if (k != null) return k.get("punchTimes");
        }
        return null;
    }

    /** The punch rule with this order (its ruleType), else a refusal. */
    private static Map<String, Object> rule(String target, int punchOrder) {
        Map<String, Object> rule = find(cast(rulesOf(target), new ArrayList<>()), "ruleType", punchOrder);
        if (rule == null) throw new Fail(1, "打卡序号不存在");
        return rule;
    }

    private static Map<String, Object> punch(Map<String, Object> user, String target, Req r, Map<String, Object> extra) {
        Map<String, Object> p = map("punchId", nextId++, "userId", user.get("userId"), "target", target,
                "punchOrder", r.num("punchOrder"), "type", r.num("type"),
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.putAll(extra);
        punches.add(p);
        return p;
    }

    /** The rules with status "true" while still to punch, "false" once this user has punched them. */
    private static List<Object> punchTimes(Map<String, Object> user, Object rules, String target) {
        List<Object> out = new ArrayList<>();
        for (Object o : cast(rules, new ArrayList<>())) {
            boolean done = false;
            for (Object p : punches) {
                done |= eq(asMap(p).get("userId"), user.get("userId")) && eq(asMap(p).get("target"), target)
                        && eq(asMap(p).get("punchOrder"), asMap(o).get("ruleType"));
            }
            Map<String, Object> rule = new LinkedHashMap<>(cast(o));
            rule.put("status", String.valueOf(!done));
            out.add(rule);
        }
        return out;
    }

    private static String openToken(String token) {
        if (!Boolean.FALSE.equals(tokens.get(token))) throw new Fail(404, "认证token无效");
        return token;
    }

    // ---------------------------------------------------------------- small helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) {
        return (T) o;
    }

    static Map<String, Object> asMap(Object o) {
        return cast(o);
    }

    static <T> T cast(Object o, T orElse) {
        return o == null ? orElse : AppServer.<T>cast(o);
    }

    static List<Object> list(Map<String, Object> m, String key) {
        return cast(m.get(key), new ArrayList<>());
    }

    static Map<String, Object> obj(Map<String, Object> m, String key) {
        return cast(m.get(key));
    }

    static Map<String, Object> find(List<Object> rows, String key, Object value) {
        for (Object o : rows) if (eq(cast(o, map()).get(key), value)) return cast(o);
        return null;
    }

    static boolean eq(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    static int intOf(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static String token(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        return sb.toString();
    }

    // ---------------------------------------------------------------- request

    /** Parameters from the URL query, a urlencoded body or multipart/form-data parts; files from file parts. */
    public static final class Req {
        public final String path;
        public final String host;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        String cookie;

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            host = ex.getRequestHeaders().getFirst("Host");
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = AppServer.str(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && boundary.find()) {
                multipart(new String(body, StandardCharsets.ISO_8859_1), "--" + boundary.group(1));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void form(String query) throws IOException {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(String body, String delimiter) {
            for (String part : body.split(Pattern.quote(delimiter))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                byte[] value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length())
                        .getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) files.put(name.group(1), value);
                else params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }

        /** A parameter as text (a JSON-quoted string part is unquoted), or null. */
        public String str(String name) {
            String v = params.get(name);
            if (v != null && v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
            return v;
        }

        public int num(String name) {
            Long v = lng(name);
            return v == null ? 0 : v.intValue();
        }

        public Long lng(String name) {
            String v = AppServer.str(str(name)).trim();
            return v.matches("-?\\d+") ? Long.valueOf(v) : null;
        }

        /** The logged-in user named by the web_user_login part, else 601 (log in again). */
        public Map<String, Object> user() {
            Map<String, Object> user = sessions.get(str("web_user_login"));
            if (user == null) throw new Fail(601, "登录已失效，请重新登录");
            return user;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------- JSON

    /** A small JSON reader (objects, arrays, strings, numbers, true/false/null) and writer. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                while (skip() != '}') {
                    String key = (String) value();
                    skip();
                    i++; // ':'
                    m.put(key, value());
                    if (skip() == ',') i++;
                }
                i++;
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                while (skip() != ']') {
                    l.add(value());
                    if (skip() == ',') i++;
                }
                i++;
                return l;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        ch = s.charAt(++i);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                            i += 4;
                        } else if (ch == 'n') {
                            ch = '\n';
                        } else if (ch == 't') {
                            ch = '\t';
                        } else if (ch == 'r') {
                            ch = '\r';
                        }
                    }
                    sb.append(ch);
                }
                i++;
                return sb.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
            if (word.equals("null")) return null;
            return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
        }

        private char skip() {
            while (Character.isWhitespace(s.charAt(i))) i++;
            return s.charAt(i);
        }

        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(sb, o);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object o) {
            if (o instanceof Map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    sb.append(sep);
                    write(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                    sep = ",";
                }
                sb.append('}');
            } else if (o instanceof List) {
                sb.append('[');
                String sep = "";
                for (Object v : (List<?>) o) {
                    sb.append(sep);
                    write(sb, v);
                    sep = ",";
                }
                sb.append(']');
            } else if (o instanceof String) {
                sb.append('"');
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c == '\n') sb.append("\\n");
                    else if (c < ' ') sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            } else if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
                sb.append(((Double) o).longValue());
            } else {
                sb.append(o); // numbers, booleans, null
            }
        }
    }
}
