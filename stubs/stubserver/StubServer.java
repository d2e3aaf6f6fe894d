// Stand-in for the app's backend server (not available), written from the app's protocols.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * JDK HttpServer + fastjson, state in memory, seeded from stubserver/seed.json.
 * <ul>
 * <li>API paths under a version segment: {@link #baseUrl()} = http://127.0.0.1:PORT/1/,
 * the form of HztApp.SYSTEM_HOST; paths without it are accepted too. Paths starting with "s/"
 * need {@code Authorization: Basic base64(userId:token)}, else 401/1100.</li>
 * <li>File server: sign-in's fileServer is 127.0.0.1:PORT, the app adds "http://" and "/app/";
 * chunks by range, resume info by upid, merge checks the whole file's md5. Merged files and
 * generated media (/media/NAME.png|jpg|mp3|mp4, solid-colour or silent blobs) are served with
 * Range; URL + "/i", "/t", "/m" give a preview image. Hosted pages: share/app/*.html.</li>
 * <li>Only the app's RSA public key exists, so fields the app encrypts (passwords, identity numbers,
 * family-form fields, guardian mobiles) are kept as opaque strings and never checked (a password is
 * checked as present only), and fields the app decrypts (sign-in mobile, bind-check address, the
 * encrypted register-info fields, guardian mobiles) are answered empty: nothing here can make them.
 * Upload digests (signed with a key the app does not have) are not checked either.</li>
 * </ul>
 */
public class StubServer {
    private static final List<String> SIGNIN_KEYS = Arrays.asList("userId", "name", "accountNo", "gender", "photo",
            "schoolId", "schoolName", "token", "classId", "className", "isVerify", "status", "teacherId", "teacherName",
            "firstLoginText", "bindText", "sceneMessage", "classes", "firstClassText");
    private static final List<String> PROFILE_KEYS = Arrays.asList("userId", "name", "accountNo", "gender", "photo",
            "schoolId", "schoolName", "mobile", "birthDay", "email", "street", "neighborhood", "address", "who", "whoName",
            "whoMobile", "classId", "className", "committee", "cardId");
    private static final List<String> ENC_FORM = Arrays.asList("identificationId", "hujiAddress", "nowAddress",
            "dadName", "dadMobile", "dadCompany", "dadDuty", "dadEducation", "dadRestDay",
            "momName", "momMobile", "momCompany", "momDuty", "momEducation", "momRestDay");
    private static final List<String> FORM_NUMBERS = Arrays.asList("gender", "birthWeight", "birthHeight", "birthScore",
            "birthWay", "feedWay", "supporter", "onlyChild", "parity", "household", "activeDay", "health");
    private static final Pattern UPLOAD_INFO = Pattern.compile("(s/)?file/upload/([^/]+)/?");
    private static final Pattern UPLOAD = Pattern.compile("(s/)?file/([iva])/(part|merge)/?");
    private static final Pattern RANGE = Pattern.compile("(\\d+)-(\\d+)/(\\d+)");

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Random random = new Random();
    private HttpServer http;
    private ExecutorService pool;
    private JSONObject db;
    private long seq = 1000;
    private boolean log;

    interface Route {
        Object run(Req q) throws Exception;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.log = true;
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server: API " + server.baseUrl() + ", file server " + server.fileServer());
    }

    public StubServer start(int port) throws IOException {
        String seed = readSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        loadSeed(seed);
        routes();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** What the app's host setting (SYSTEM_HOST) should hold. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/1/";
    }

    public String fileServer() {
        return "127.0.0.1:" + getPort();
    }

    /** The last code "sent" by SMS to this mobile, or null. */
    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Drops the account's token: its next signed request gets 401/1100. */
    public synchronized void expireToken(String userId) {
        JSONObject a = accountById(userId);
        if (a != null) {
            a.remove("token");
        }
    }

    /** The live state object of the account with this account number, mobile or user id. */
    public synchronized JSONObject account(String key) {
        JSONObject a = accountBy(key);
        return a != null ? a : accountById(key);
    }

    /** The whole live state (seed.json plus changes); lock on this server while changing it. */
    public JSONObject state() {
        return db;
    }

    /** Bytes the server serves at this URL (uploaded or generated), or null. */
    public byte[] fileAt(String url) {
        return files.get(url.replaceFirst("^https?://[^/]+/", ""));
    }

    /** "METHOD path" of every request so far. */
    public List<String> requests() {
        return requests;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        on("POST signin", q -> {
            JSONObject a = accountBy(q.req("account"));
            if (a == null) {
                throw new Err(400, 1001, "account not found");
            }
            if (a.getBooleanValue("deleted")) {
                throw new Err(400, 1005, "account deleted");
            }
            if (q.opt("password") == null) {
                throw new Err(400, 1002, "passwd error");
            }
            if (a.getString("token") == null) {
                a.put("token", id("tok"));
            }
            JSONObject r = pick(a, SIGNIN_KEYS);
            r.put("mobile", "");
            r.put("fileServer", fileServer());
            r.putAll(db.getJSONObject("centerConfig"));
            return r;
        });
        on("POST s/signout", q -> ok(q.user.remove("token")));
        on("POST register/account", q -> {
            checkCode(q.req("mobile"), q.req("code"));
            q.req("password");
            return register(q.req("mobile"));
        });
        on("POST mobile/register", q -> {
            q.req("password");
            return register(q.req("mobile"));
        });
        on("POST mobile/password/reset", q -> {
            checkCode(q.req("mobile"), q.req("code"));
            if (accountBy(q.req("mobile")) == null) {
                throw new Err(400, 1001, "mobile not registered");
            }
            return ok();
        });
        on("POST s/me/modify/password", q -> ok(q.req("oldPasswd"), q.req("newPasswd")));
        on("POST mobile/code/send", q -> sendCode(q.req("mobile")));
        on("POST s/me/vcode/send", q -> sendCode(q.req("mobile")));
        on("POST s/account/cancel/code", q -> sendCode(q.req("mobile")));
        on("POST register/account/send/code", q -> {
            if (accountBy(q.req("mobile")) != null) {
                throw new Err(400, 1001, "mobile already registered");
            }
            return sendCode(q.req("mobile"));
        });
        on("POST s/me/mobile/rebind", q -> {
            checkCode(q.req("mobile"), q.req("code"));
            q.user.put("mobile", q.req("mobile"));
            return ok();
        });
        on("POST s/identification/bind/check", q -> {
            q.req("identificationId");
            boolean found = find(arr("childRecords"), "name", q.req("name"), false) != null;
            return obj("isExist", found ? 1 : 0, "address", "");
        });
        on("POST s/identification/bind/confirm", q -> {
            q.user.put("status", q.num("status", 1));
            if (q.num("status", 1) == 2) {
                q.user.put("name", q.req("name"));
            }
            return ok();
        });
        on("POST s/account/bind", q -> {
            q.req("identificationId");
            q.user.put("name", q.req("name"));
            return ok();
        });
        on("POST s/account/reset/audit", q -> {
            q.user.put("isVerify", 3);
            q.user.put("status", 3);
            return ok();
        });
        on("GET mobile/register/open/check", q -> db.get("registerOpen"));
        on("GET app/launch/alert", q -> db.get("launchAlert"));
        on("GET register/check/center", q -> db.get("openCenter"));

        on("GET s/notice/list", q -> page(filter(arr("notices"), q, "categoryId"), q));
        on("GET s/activity/list", q -> page(arr("activities"), q));
        on("GET s/video/course/list", q -> page(filter(filter(arr("videos"), q, "categoryId"), q, "moonAgeId"), q));
        on("GET s/me/center/config", q -> db.get("centerConfig"));
        on("GET s/video/my/record", q -> data(q.list("videoRecords")));
        on("GET s/activity/me/record", q -> data(q.list("activityRecords")));
        on("GET s/account/center/set", q -> {
            JSONObject s = find(arr("schools"), "schoolId", q.req("schoolId"), true);
            q.user.put("schoolId", s.get("schoolId"));
            q.user.put("schoolName", s.get("name"));
            return ok();
        });
        on("GET s/video/conditions", q -> db.get("videoConditions"));
        on("GET s/notice/category/list", q -> data(arr("noticeCategories")));
        on("GET s/banner/list", q -> data(arr("banners")));
        on("GET s/me/participate/record", q -> data(q.list("participateRecord")));

        on("GET s/evaluate/list", q -> data(q.list("evaluations")));
        on("GET s/evaluate/activity/list", q -> data(q.list("evalActivities")));
        on("GET s/evaluate/detail", q -> find(q.list("evaluations"), "evaluateId", q.req("evaluateId"), true));
        on("POST s/evaluate/answer/create", q -> {
            JSONObject e = find(q.list("evaluations"), "evaluateId", q.req("evaluateId"), true);
            for (Object answer : jsonArray(q.req("answers"))) {
                JSONObject a = (JSONObject) answer;
                for (Object section : e.getJSONArray("sections")) {
                    JSONObject question = find(((JSONObject) section).getJSONArray("questions"), "questionId", a.getString("questionId"), false);
                    if (question != null) {
                        question.put("value", a.getIntValue("value"));
                    }
                }
            }
            e.put("isDone", true);
            e.put("isNew", false);
            return ok();
        });
        on("GET s/evaluate/activity/questions", q -> data(evalActivity(q).get("questions")));
        on("GET s/evaluate/activity/detail", q -> evalActivity(q));
        on("POST s/evaluate/activity/answer", q -> {
            JSONObject a = evalActivity(q);
            a.put("selfAnswers", jsonArray(q.req("answers")));
            a.put("selfDone", true);
            a.put("isNew", false);
            return ok();
        });

        on("GET s/activity/detail", q -> activity(q));
        on("GET s/activity/signin", q -> {
            JSONObject a = activity(q);
            if (find(q.list("activityRecords"), "activityId", a.getString("activityId"), false) == null) {
                q.list("activityRecords").add(0, obj("activityId", a.get("activityId"), "title", a.get("title")));
            }
            return ok();
        });
        on("GET s/activity/cancel", q -> ok(q.list("activityRecords").remove(find(q.list("activityRecords"), "activityId", q.req("activityId"), true))));
        on("GET s/me/participate/list", q -> q.user.get("participate"));
        on("GET s/activity/scan", q -> {
            JSONArray done = q.user.getJSONObject("participate").getJSONArray("activity");
            done.add(0, obj("title", "Check-in at " + q.req("machineId"), "time", System.currentTimeMillis(), "status", 1));
            q.list("activityRecords").add(0, obj("activityId", "scan-" + q.req("machineId"), "title", done.getJSONObject(0).get("title")));
            return ok();
        });

        on("GET s/school/area/list", q -> data(arr("schools")));
        on("GET s/school/basic/info", q -> find(arr("schools"), "schoolId", q.req("schoolId"), true));
        on("GET s/school/pics", q -> data(find(arr("schools"), "schoolId", q.req("schoolId"), true).get("pics")));
        on("POST s/me/card/bind", q -> ok(q.user.put("cardId", q.req("cardId"))));
        on("POST s/me/card/unbind", q -> ok(q.user.put("cardId", "")));
        on("GET s/feedback/types", q -> data(arr("feedbackTypes")));
        on("POST s/feedback/create", q -> {
            arr("feedbacks").add(obj("userId", q.user.get("userId"), "type", q.num("type", 0), "text", q.opt("text"),
                    "files", jsonArray(q.opt("files")), "mobile", q.opt("mobile"), "createAt", System.currentTimeMillis()));
            return ok();
        });
        on("POST s/account/cancel", q -> {
            checkCode(q.req("mobile"), q.req("code"));
            q.user.put("deleted", true);
            q.user.remove("token");
            return ok();
        });
        on("GET s/notice/search", q -> data(filter(arr("notices"), q, "searchWord")));
        on("GET s/messsage/system/list", q -> page(q.list("messages"), q));
        on("DELETE s/messsage/system/delete", q -> ok(q.list("messages").remove(message(q))));
        on("POST s/message/system/reply", q -> ok(message(q).put("message", q.req("message"))));
        on("POST s/message/system/read", q -> ok(message(q).put("hasRead", true)));

        on("GET s/video/detail", q -> video(q));
        on("POST s/video/check/in", q -> {
            JSONObject v = video(q);
            if (find(q.list("videoRecords"), "dataId", v.getString("dataId"), false) == null) {
                q.list("videoRecords").add(0, obj("dataId", v.get("dataId"), "title", v.get("title")));
            }
            return ok();
        });
        on("POST s/video/play", q -> ok(video(q).put("clickCount", video(q).getIntValue("clickCount") + 1)));
        on("POST s/video/play/detail", q -> {
            for (Object v : arr("videos")) {
                JSONObject course = find(((JSONObject) v).getJSONArray("courses"), "videoId", q.req("videoId"), false);
                if (course != null) {
                    course.put("currentSec", q.num("currentSec", 0));
                    course.put("accumulateSec", q.num("accumulateSec", 0));
                    return ok();
                }
            }
            throw new Err(400, 1001, "no such video");
        });

        on("GET s/kid/note/list", q -> page(q.list("notes"), q));
        on("DELETE s/kid/note/delete", q -> ok(q.list("notes").remove(find(q.list("notes"), "noteId", q.req("noteId"), true))));
        on("POST s/kid/note/create", q -> {
            JSONObject first = q.opt("firstId") == null ? null : find(q.list("firstIcons"), "firstId", q.opt("firstId"), true);
            JSONObject note = obj("noteId", id("note"), "createAt", System.currentTimeMillis(), "icon", first == null ? "" : first.get("icon"),
                    "name", first == null ? "" : first.get("name"), "text", q.opt("text"), "type", q.opt("type"), "firstId", q.opt("firstId"),
                    "files", jsonArray(q.opt("files")));
            q.list("notes").add(0, note);
            return note;
        });
        on("POST s/first/icon/create", q -> {
            JSONObject icon = obj("firstId", id("f"), "name", q.req("name"), "icon", "", "type", 1);
            q.list("firstIcons").add(icon);
            return icon;
        });
        on("GET s/first/icon/list", q -> data(q.list("firstIcons")));
        on("DELETE s/first/icon/delete", q -> ok(q.list("firstIcons").remove(find(q.list("firstIcons"), "firstId", q.req("firstId"), true))));
        on("GET s/first/icon/note/list", q -> {
            JSONArray out = new JSONArray();
            for (Object o : q.list("firstIcons")) {
                JSONObject icon = (JSONObject) copy(o);
                JSONArray photos = album(q, 1, icon.getString("firstId"));
                int notes = 0;
                for (Object note : q.list("notes")) {
                    notes += icon.getString("firstId").equals(((JSONObject) note).getString("firstId")) ? 1 : 0;
                }
                icon.put("count", notes);
                icon.put("cover", photos.isEmpty() ? icon.get("icon") : photos.getJSONObject(0).get("url"));
                out.add(icon);
            }
            return data(out);
        });
        on("GET s/cloud/photo/home", q -> {
            JSONArray out = new JSONArray();
            for (int type = 1; type <= 2; type++) {
                JSONArray photos = album(q, type, null);
                out.add(obj("type", type, "count", photos.size(), "icon", photos.isEmpty() ? "" : photos.getJSONObject(0).get("url")));
            }
            return data(out);
        });
        on("GET s/cloud/photo/list", q -> page(album(q, q.num("type", 1), q.opt("firstId")), q));

        on("POST s/time/diary/record/create", q -> ok(q.list("archives").add(obj("timeDiaryId", id("td"), "title", q.req("title"),
                "createAt", System.currentTimeMillis(), "stories", new JSONArray()))));
        on("GET s/time/diary/record/list", q -> page(q.list("archives"), q));
        on("DELETE s/time/diary/record/delete", q -> ok(q.list("archives").remove(archive(q))));
        on("GET s/time/diary/record/detail", q -> {
            JSONObject r = (JSONObject) copy(archive(q));
            r.put("link", baseUrl() + "share/app/baby-info.html?timeDiaryId=" + r.get("timeDiaryId"));
            return r;
        });
        on("POST s/time/diary/story/create", q -> ok(stories(q).add(obj("storyId", id("sy"), "detail", q.req("detail")))));
        on("POST s/time/diary/story/modify", q -> ok(story(q).put("detail", q.req("detail"))));
        on("DELETE s/time/diary/story/delete", q -> ok(stories(q).remove(story(q))));
        on("POST s/time/diary/story/sort", q -> {
            JSONArray stories = stories(q), sorted = new JSONArray();
            for (Object storyId : jsonArray(q.req("storyIds"))) {
                JSONObject s = find(stories, "storyId", String.valueOf(storyId), false);
                if (s != null && stories.remove(s)) {
                    sorted.add(s);
                }
            }
            sorted.addAll(stories);
            archive(q).put("stories", sorted);
            return ok();
        });
        on("GET s/time/diary/music/list", q -> data(arr("music")));
        on("POST s/time/diary/music/set", q -> {
            // No music: both keys become null, and a null is never sent.
            JSONObject music = q.opt("musicId") == null ? new JSONObject() : find(arr("music"), "musicId", q.opt("musicId"), true);
            archive(q).put("musicId", music.get("musicId"));
            archive(q).put("musicUrl", music.get("url"));
            return ok();
        });

        on("GET s/area/street/list", q -> data(arr("areas")));
        on("POST s/account/scene2/register", q -> {
            saveForm(q, 1);
            q.user.put("isVerify", 7);
            return ok();
        });
        on("POST s/account/info/fill", q -> {
            saveForm(q, 1);
            q.user.put("isVerify", 1); // the stand-in approves an application at once
            return obj("message", "Your application has been received.");
        });
        on("POST s/account/info/modify", q -> {
            JSONObject form = q.user.containsKey("registerInfo") ? q.user.getJSONObject("registerInfo") : new JSONObject();
            for (String key : Arrays.asList("homePage", "kidPage", "hujiAreaCode", "hujiStreetId", "hujiCommitteeId", "hujiAddress")) {
                form.put(key, q.opt(key));
            }
            form.put("appStatus", 2);
            q.user.put("registerInfo", form);
            return obj("message", "Your changes have been received.");
        });
        on("GET s/account/register/info", q -> {
            JSONObject form = (JSONObject) copy(q.user.containsKey("registerInfo") ? q.user.get("registerInfo") : obj("appStatus", 0));
            for (String key : ENC_FORM) {
                form.put(key, "");
            }
            for (Object guardian : form.containsKey("guardians") ? form.getJSONArray("guardians") : new JSONArray()) {
                ((JSONObject) guardian).put("mobile", "");
            }
            return form;
        });
        on("GET s/school/scene2/register/scan", q -> obj("name", find(arr("schools"), "schoolId", q.req("schoolId"), true).get("name")));
        on("POST register/check/open", q -> obj("isOpen", db.getJSONObject("openTypes").getIntValue(q.req("type"))));
        on("POST s/device/register", q -> ok());

        // Paths taken for requests whose class is missing.
        on("GET s/me/profile", q -> pick(q.user, PROFILE_KEYS));
        on("POST s/me/photo/set", q -> ok(q.user.put("photo", q.req("photo"))));
        on("POST s/push/signin", q -> ok(q.user.put("push", obj("type", q.req("type"), "channelId", q.opt("channelId"),
                "pushUserId", q.opt("pushUserId")))));
        on("GET s/file/server", q -> obj("fileServer", fileServer()));
        // Statistics events (the app names a fixed statistics host; a test points it here), kept as sent.
        on("POST mobile/index", q -> ok(arr("events").add(new JSONObject(new HashMap<String, Object>(q.p)))));
        on("GET s/me/unread/count", q -> {
            JSONObject r = (JSONObject) copy(db.get("unread"));
            r.put("message", count(q.list("messages"), "hasRead", false));
            r.put("parentEvaluation", count(q.list("evaluations"), "isDone", false));
            r.put("teacherEvaluation", count(q.list("evalActivities"), "isNew", true));
            return r;
        });
    }

    private void on(String key, Route route) {
        routes.put(key, route);
    }

    private JSONObject register(String mobile) {
        if (accountBy(mobile) != null) {
            throw new Err(400, 1001, "mobile already registered");
        }
        JSONObject a = obj("userId", id("u"), "accountNo", mobile, "mobile", mobile, "name", "", "gender", 0, "photo", "",
                "schoolId", "", "schoolName", "", "classId", "", "className", "", "isVerify", 3, "status", 1, "classes", new JSONArray());
        addUserData(a);
        arr("accounts").add(a);
        return ok();
    }

    private JSONObject sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        if (log) {
            System.out.println("SMS to " + mobile + ": " + code);
        }
        return ok();
    }

    private void checkCode(String mobile, String code) {
        if (!code.equals(smsCodes.get(mobile))) {
            throw new Err(400, 1001, "wrong verification code");
        }
    }

    private void saveForm(Req q, int appStatus) {
        JSONObject form = new JSONObject();
        for (Map.Entry<String, String> e : q.p.entrySet()) {
            String v = e.getValue();
            form.put(e.getKey(), e.getKey().equals("guardians") ? jsonArray(v)
                    : FORM_NUMBERS.contains(e.getKey()) && v.matches("-?\\d+(\\.\\d+)?") ? new java.math.BigDecimal(v) : v);
        }
        form.put("appStatus", appStatus);
        q.user.put("registerInfo", form);
        if (q.opt("name") != null) {
            q.user.put("name", q.opt("name"));
        }
    }

    private JSONArray album(Req q, int type, String firstId) {
        if (type != 1) {
            return arr("classPhotos");
        }
        JSONArray out = new JSONArray();
        for (Object o : q.list("notes")) {
            JSONObject note = (JSONObject) o;
            if (firstId == null || firstId.equals(note.getString("firstId"))) {
                for (Object f : note.getJSONArray("files")) {
                    out.add(obj("type", ((JSONObject) f).getString("type"), "url", ((JSONObject) f).get("url"), "createAt", note.get("createAt")));
                }
            }
        }
        if (firstId == null) {
            out.addAll(q.list("photos"));
        }
        return out;
    }

    private JSONObject evalActivity(Req q) {
        return find(q.list("evalActivities"), "activityId", q.req("activityId"), true);
    }

    private JSONObject activity(Req q) {
        return find(arr("activities"), "activityId", q.req("activityId"), true);
    }

    private JSONObject video(Req q) {
        return find(arr("videos"), "dataId", q.req("dataId"), true);
    }

    private JSONObject message(Req q) {
        return find(q.list("messages"), "messageId", q.req("messageId"), true);
    }

    private JSONObject archive(Req q) {
        return find(q.list("archives"), "timeDiaryId", q.req("timeDiaryId"), true);
    }

    private JSONArray stories(Req q) {
        return archive(q).getJSONArray("stories");
    }

    private JSONObject story(Req q) {
        return find(stories(q), "storyId", q.req("storyId"), true);
    }

    // ---------------------------------------------------------------- file server

    private static final class Upload {
        final long total;
        final TreeMap<Long, byte[]> parts = new TreeMap<>();

        Upload(long total) {
            this.total = total;
        }
    }

    private Object fileServer(Req q, String path) throws Exception {
        Matcher m = UPLOAD_INFO.matcher(path);
        if (m.matches() && q.method.equals("GET")) {
            Upload u = upload(m.group(2));
            JSONArray parts = new JSONArray();
            long next = 0;
            for (Map.Entry<Long, byte[]> e : u.parts.entrySet()) {
                if (e.getKey() != next) {
                    break;
                }
                parts.add(obj("partNum", parts.size(), "md5", md5(e.getValue()), "partSize", e.getValue().length));
                next += e.getValue().length;
            }
            return data(obj("upid", m.group(2), "defaultPartSize", 512000, "parts", parts));
        }
        m = UPLOAD.matcher(path);
        if (!m.matches() || !q.method.equals("POST")) {
            throw new Err(404, 0, "no such path: " + path);
        }
        if (m.group(3).equals("merge")) {
            String url = merge(q.req("upid"), m.group(2).charAt(0), q.req("md5"));
            return data(obj("file_url", url));
        }
        Matcher r = RANGE.matcher(q.req("range"));
        byte[] chunk = q.files.get("file");
        if (!r.matches() || chunk == null) {
            throw new Err(400, 1000, "range and file needed");
        }
        long start = Long.parseLong(r.group(1)), end = Long.parseLong(r.group(2)), total = Long.parseLong(r.group(3));
        String upid = q.opt("upid");
        if (upid == null) {
            uploads.put(upid = id("up"), new Upload(total));
        }
        Upload u = upload(upid);
        if (u.total != total || end < start || end >= total) {
            throw new Err(409, 1000, "range does not fit the upload");
        }
        u.parts.put(start, Arrays.copyOf(chunk, (int) Math.min(chunk.length, end - start + 1)));
        JSONObject d = obj("upid", upid);
        if (m.group(1) != null && q.opt("md5") != null) {
            d.put("url", merge(upid, m.group(2).charAt(0), q.opt("md5")));
        }
        return data(d);
    }

    private Upload upload(String upid) {
        Upload u = uploads.get(upid);
        if (u == null) {
            throw new Err(400, 1000, "unknown upid");
        }
        return u;
    }

    private String merge(String upid, char type, String md5) throws Exception {
        Upload u = upload(upid);
        byte[] all = new byte[(int) u.total];
        long covered = 0;
        for (Map.Entry<Long, byte[]> e : u.parts.entrySet()) {
            if (e.getKey() > covered) {
                break;
            }
            System.arraycopy(e.getValue(), 0, all, e.getKey().intValue(), e.getValue().length);
            covered = Math.max(covered, e.getKey() + e.getValue().length);
        }
        if (covered < u.total) {
            throw new Err(400, 1000, "upload incomplete: " + covered + " of " + u.total + " bytes");
        }
        if (!md5(all).equalsIgnoreCase(md5)) {
            throw new Err(409, 1000, "md5 does not match");
        }
        uploads.remove(upid);
        String mime = mime(all), ext = mime.endsWith("png") ? "png" : mime.endsWith("gif") ? "gif" : mime.endsWith("amr") ? "amr"
                : mime.startsWith("audio") || type == 'a' ? "mp3" : mime.startsWith("video") || type == 'v' ? "mp4" : "jpg";
        files.put("files/" + upid + "." + ext, all);
        return "http://" + fileServer() + "/files/" + upid + "." + ext;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        requests.add(ex.getRequestMethod() + " " + path);
        try {
            if (path.startsWith("/media/") || path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            Req q = new Req(ex);
            Object body;
            if (path.startsWith("/app/file/") || path.startsWith("/app/s/file/")) {
                synchronized (this) {
                    q.user = auth(q);
                    body = fileServer(q, path.substring("/app/".length()));
                }
            } else {
                String api = path.replaceFirst("^/\\d+/", "/").substring(1);
                if (api.startsWith("share/app/") && api.endsWith(".html")) {
                    String name = api.substring("share/app/".length());
                    send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                            + "</title><script>function finishInit(){}</script></head><body><h1>" + name
                            + "</h1><p>Stand-in page.</p></body></html>").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Route route = routes.get(q.method + " " + api);
                if (route == null) {
                    throw new Err(404, 0, "no such path: " + q.method + " " + api);
                }
                synchronized (this) {
                    q.user = api.startsWith("s/") ? auth(q) : null;
                    body = route.run(q);
                }
            }
            sendJson(ex, 200, body);
        } catch (Err e) {
            sendJson(ex, e.status, obj("errorCode", e.code, "msg", e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, obj("errorCode", 0, "msg", String.valueOf(e)));
        }
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        if (log) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        }
        send(ex, status, "application/json; charset=utf-8", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String... headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        for (int i = 0; i < headers.length; i += 2) {
            ex.getResponseHeaders().set(headers[i], headers[i + 1]);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject auth(Req q) {
        String h = q.headers.getFirst("Authorization");
        if (h != null && h.startsWith("Basic ")) {
            try {
                String[] ut = new String(Base64.getMimeDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
                JSONObject a = accountById(ut[0]);
                if (a != null && ut.length == 2 && ut[1].equals(a.getString("token"))) {
                    return a;
                }
            } catch (IllegalArgumentException ignored) {
                // not Base64: unknown token
            }
        }
        throw new Err(401, 1100, "token invalid");
    }

    /** Ranged downloads of uploaded files and generated media. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String key = path.substring(1);
        boolean preview = key.matches(".*/[itm]");
        if (preview) {
            key = key.substring(0, key.length() - 2);
        }
        byte[] data = files.get(key);
        if (data == null && key.startsWith("media/")) {
            data = media(key);
            if (data != null) {
                files.put(key, data);
            }
        }
        if (data == null) {
            sendJson(ex, 404, obj("errorCode", 0, "msg", "no such file"));
            return;
        }
        if (preview && !mime(data).startsWith("image/")) {
            data = png(key);
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range.trim());
        if (!m.matches()) {
            send(ex, 200, mime(data), data, "Accept-Ranges", "bytes");
            return;
        }
        long start = Long.parseLong(m.group(1));
        long end = m.group(2).isEmpty() ? data.length - 1 : Math.min(Long.parseLong(m.group(2)), data.length - 1);
        if (start > end) {
            send(ex, 416, mime(data), new byte[0], "Content-Range", "bytes */" + data.length);
            return;
        }
        send(ex, 206, mime(data), Arrays.copyOfRange(data, (int) start, (int) end + 1),
                "Content-Range", "bytes " + start + "-" + end + "/" + data.length, "Accept-Ranges", "bytes");
    }

    private static String mime(byte[] d) {
        String head = new String(d, 0, Math.min(12, d.length), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") ? "image/png" : head.startsWith("\u00ff\u00d8") ? "image/jpeg"
                : head.startsWith("GIF") ? "image/gif" : head.startsWith("#!AMR") ? "audio/amr"
                : head.startsWith("ID3") || head.startsWith("\u00ff\u00fb") ? "audio/mpeg"
                : head.length() >= 8 && head.startsWith("ftyp", 4) ? "video/mp4" : "application/octet-stream";
    }

    /** Placeholder media: a solid-colour PNG, a silent MP3 (ID3 header + empty frames), an MP4-like box blob. */
    private static byte[] media(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (ext.matches("png|jpe?g|gif")) {
            return png(name);
        } else if (ext.equals("mp3")) {
            out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0}, 0, 10);
            for (int i = 0; i < 40; i++) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64}, 0, 4);
                out.write(new byte[413], 0, 413);
            }
        } else if (ext.equals("mp4")) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'}, 0, 24);
            out.write(new byte[]{0, 0, 0x20, 8, 'f', 'r', 'e', 'e'}, 0, 8);
            out.write(new byte[0x2000], 0, 0x2000);
        } else {
            return null;
        }
        return out.toByteArray();
    }

    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, name.hashCode() & 0x7F7F7F | 0x404040);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static final class Err extends RuntimeException {
        final int status;
        final int code;

        Err(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** A request: query, form or multipart params (GET queries come without URL-encoding, so '+' stays). */
    static final class Req {
        final String method;
        final Headers headers;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JSONObject user;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            headers = ex.getRequestHeaders();
            parse(ex.getRequestURI().getRawQuery(), false);
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = String.valueOf(headers.getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && b.find()) {
                multipart(body, ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1));
            } else if (body.length > 0) {
                parse(new String(body, StandardCharsets.UTF_8), true);
            }
        }

        private void parse(String s, boolean form) {
            for (String kv : s == null ? new String[0] : s.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) {
                    p.put(decode(i < 0 ? kv : kv.substring(0, i), form), decode(i < 0 ? "" : kv.substring(i + 1), form));
                }
            }
        }

        private static String decode(String s, boolean form) {
            try {
                return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private void multipart(byte[] body, byte[] delimiter) {
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0 && pos + delimiter.length + 1 < body.length && body[pos + delimiter.length] != '-') {
                int head = pos + delimiter.length + 2;
                int content = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
                int next = content < 0 ? -1 : indexOf(body, delimiter, content + 4);
                if (next < 0) {
                    return;
                }
                String headers = new String(body, head, content - head, StandardCharsets.UTF_8);
                byte[] value = Arrays.copyOfRange(body, content + 4, next - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (headers.contains("filename=")) {
                        files.put(name.group(1), value);
                    } else {
                        p.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** The param, or null when absent, empty or the text "null" (how the app sends a null in a query). */
        String opt(String key) {
            String v = p.get(key);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        String req(String key) {
            String v = opt(key);
            if (v == null) {
                throw new Err(400, 1000, "missing " + key);
            }
            return v;
        }

        int num(String key, int fallback) {
            try {
                return Integer.parseInt(opt(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        JSONArray list(String key) {
            return user.getJSONArray(key);
        }
    }

    // ---------------------------------------------------------------- state helpers

    /** Resource stubserver/seed.json, else the file stubs/stubserver/seed.json (from the project folder). */
    private static String readSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            byte[] bytes = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/stubserver/seed.json"));
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** ${server} becomes http://127.0.0.1:PORT, ${base} the baseUrl(). */
    private void loadSeed(String text) {
        JSONObject seed = JSON.parseObject(text.replace("${server}", "http://" + fileServer()).replace("${base}", baseUrl()));
        for (Object archive : seed.getJSONObject("perUser").getJSONArray("archives")) {
            for (Object story : ((JSONObject) archive).getJSONArray("stories")) {
                JSONObject s = (JSONObject) story;
                s.put("detail", s.get("detail") instanceof String ? s.get("detail") : JSON.toJSONString(s.get("detail")));
            }
        }
        db = seed;
        for (Object account : arr("accounts")) {
            addUserData((JSONObject) account);
        }
    }

    /** Every account gets its own copy of the per-user lists (notes, messages, albums, evaluations...). */
    private void addUserData(JSONObject account) {
        for (Map.Entry<String, Object> e : db.getJSONObject("perUser").entrySet()) {
            if (!account.containsKey(e.getKey())) {
                account.put(e.getKey(), copy(e.getValue()));
            }
        }
    }

    private JSONArray arr(String key) {
        if (!db.containsKey(key)) {
            db.put(key, new JSONArray());
        }
        return db.getJSONArray(key);
    }

    private JSONObject accountBy(String accountNoOrMobile) {
        for (Object o : arr("accounts")) {
            JSONObject a = (JSONObject) o;
            if (accountNoOrMobile.equals(a.getString("accountNo")) || accountNoOrMobile.equals(a.getString("mobile"))) {
                return a;
            }
        }
        return null;
    }

    private JSONObject accountById(String userId) {
        return find(arr("accounts"), "userId", userId, false);
    }

    private static JSONObject find(JSONArray list, String key, String value, boolean required) {
        for (Object o : list) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        if (required) {
            throw new Err(400, 1001, "no such " + key + ": " + value);
        }
        return null;
    }

    /** Items whose key equals the param (absent, "0" or "-1" = all); key "searchWord" matches title or summary. */
    private static JSONArray filter(JSONArray list, Req q, String key) {
        String v = q.opt(key);
        if (v == null || v.equals("0") || v.equals("-1")) {
            return list;
        }
        JSONArray out = new JSONArray();
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            if (key.equals("searchWord") ? (item.getString("title") + " " + item.getString("summary")).contains(v) : v.equals(item.getString(key))) {
                out.add(item);
            }
        }
        return out;
    }

    private static JSONObject page(JSONArray list, Req q) {
        int from = Math.min(Math.max(q.num("skip", 0), 0), list.size());
        int to = Math.min(list.size(), from + Math.max(q.num("count", 20), 0));
        return data(new JSONArray(new ArrayList<>(list.subList(from, to))));
    }

    private static int count(JSONArray list, String key, boolean value) {
        int n = 0;
        for (Object o : list) {
            n += ((JSONObject) o).getBooleanValue(key) == value ? 1 : 0;
        }
        return n;
    }

    private static JSONArray jsonArray(String text) {
        JSONArray a = text == null ? null : JSON.parseArray(text);
        return a == null ? new JSONArray() : a;
    }

    private static JSONObject pick(JSONObject from, List<String> keys) {
        JSONObject r = new JSONObject();
        for (String k : keys) {
            r.put(k, from.get(k));
        }
        return r;
    }

    private static Object copy(Object o) {
        return JSON.parse(JSON.toJSONString(o));
    }

    private static JSONObject data(Object list) {
        return obj("data", list);
    }

    /** An empty success body; the arguments are the side effects already done. */
    private static JSONObject ok(Object... done) {
        return new JSONObject();
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private String id(String prefix) {
        return prefix + "-" + (++seq); // "-" keeps new ids apart from the seeded ones
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
