/*
 * Stand-in for the LensCam backend (ApiService.BASE_URL): a small HTTP server on NanoHTTPD that
 * implements every endpoint of ApiService in memory (accounts, SMS codes, works, comments, likes,
 * reports, stored files), plus the VOD upload endpoint used by the Aliyun VOD stand-in.
 * It is not the real service. Start: main(), port from -Dlenscam.stub.port (default 8080).
 */
package com.renmebex.camera.stub;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;

public class ApiServer extends NanoHTTPD {
    private static final List<String> SENSITIVE_WORDS = Arrays.asList("赌博", "毒品", "色情", "暴力");
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final List<Account> accounts = new ArrayList<>();
    private final List<Work> works = new ArrayList<>();
    private final Map<Integer, String[]> pendingCodes = new HashMap<>();
    private final Map<String, String> stsTokens = new HashMap<>();
    private final Map<String, String[]> vodVideos = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** what the SMS gateway would have sent: mobile -> last code */
    public final Map<String, String> sentCodes = new HashMap<>();
    public final List<String> reports = new ArrayList<>();
    private int seq = 0;

    static class Account {
        String uid, token, username, password, mobile, nickname, avatar = "", birthday = "";
        int gender;
    }

    static class Work {
        String id, type, title, tag, url, cover, createdAt;
        Account owner;
        Set<String> likes = new LinkedHashSet<>();
        List<Map<String, Object>> comments = new ArrayList<>();
    }

    public ApiServer(int port) {
        super("127.0.0.1", port);
    }

    /** Starts the stand-in on a free loopback port, for tests. */
    public static ApiServer startOnFreePort() throws IOException {
        ApiServer server = new ApiServer(0);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Integer.getInteger("lenscam.stub.port", 8080));
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("LensCam API stand-in listening on " + server.baseUrl());
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        Map<String, String> uploads = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST) {
                //客户端不声明字符集时，表单按 UTF-8 解析
                session.getHeaders().computeIfPresent("content-type", (k, v) -> v.contains("charset") ? v : v + "; charset=UTF-8");
                session.parseBody(uploads);
            }
            @SuppressWarnings("deprecation")
            Map<String, String> p = session.getParms();
            for (String key : new ArrayList<>(uploads.keySet())) {
                //NanoHTTPD 给第二个起的文件项名字加了序号（image1）：去掉
                String name = key.replaceFirst("\\d+$", "");
                if (!name.equals(key) && !uploads.containsKey(name)) {
                    uploads.put(name, uploads.remove(key));
                    p.put(name, p.remove(key));
                }
            }
            for (Map.Entry<String, String> part : uploads.entrySet()) {
                //带 Content-Type 而无文件名的表单项被存成了临时文件：按文本读回
                //（空的项没有临时文件，路径为空串）
                if (p.get(part.getKey()) == null) {
                    p.put(part.getKey(), part.getValue().isEmpty() ? "" : new String(Files.readAllBytes(Paths.get(part.getValue())), "UTF-8"));
                }
            }
            String path = session.getUri();
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                byte[] data = files.get(path.substring(7));
                return newFixedLengthResponse(Response.Status.OK, "application/octet-stream", new ByteArrayInputStream(data), data.length);
            }
            return json(handle(path, p, uploads));
        } catch (Exception e) {
            return json(error(500, "服务器错误：" + e.getMessage()));
        }
    }

    private Response json(Object body) {
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(body));
    }

    private Object handle(String path, Map<String, String> p, Map<String, String> uploads) throws IOException {
        switch (path) {
            case "/site/register":
                return register(p.get("username"), p.get("password"), null);
            case "/site/send-sms-verify-code":
                return sendSms(p.get("mobile"));
            case "/site/register-mobile":
                return registerMobile(p);
            case "/site/login":
                for (Account a : accounts) {
                    if ((p.get("username") != null && (p.get("username").equals(a.username) || p.get("username").equals(a.mobile)))
                            && a.password != null && a.password.equals(p.get("password"))) {
                        return ok(userData(a));
                    }
                }
                return error(1, "用户名或密码错误");
            case "/site/qq-login":
                if (empty(p.get("openId")) || empty(p.get("accessToken"))) return error(1, "QQ授权信息不完整");
                return ok(userData(thirdPartyAccount("qq_" + p.get("openId"))));
            case "/site/weixin-login":
                if (empty(p.get("code"))) return error(1, "微信授权码为空");
                return ok(userData(thirdPartyAccount("wx_" + p.get("code"))));
            case "/site/check-sensitive-word":
                for (String word : SENSITIVE_WORDS) {
                    if (p.get("text") != null && p.get("text").contains(word)) return error(1, "内容包含敏感词：" + word);
                }
                return ok(null);
            case "/tag/index":
                List<Map<String, Object>> tags = new ArrayList<>();
                String[] names = {"风景", "人像", "美食", "街拍"};
                for (int i = 0; i < names.length; i++) tags.add(map("id", String.valueOf(i + 1), "name", names[i]));
                return ok(map("list", tags));
            case "/vod/upload":
                return vodUpload(p, uploads);
        }
        Account me = byToken(p.get("token"));
        if (me == null) return error(401, "登录已失效，请重新登录");
        switch (path) {
            case "/user/info":
                return ok(userData(me));
            case "/user/update-profile":
                if (p.get("nickname") != null) me.nickname = p.get("nickname");
                if (p.get("birthday") != null) me.birthday = p.get("birthday");
                if (p.get("gender") != null) me.gender = Integer.parseInt(p.get("gender"));
                return ok(null);
            case "/user/upload-avatar":
                if (!uploads.containsKey("file")) return error(1, "请选择头像");
                me.avatar = store(uploads.get("file"), p.get("file"));
                return ok(map("avatar", me.avatar));
            case "/image/upload":
                if (!uploads.containsKey("file")) return error(1, "请选择图片");
                if (empty(p.get("title"))) return error(1, "请输入作品名称");
                String url = store(uploads.get("file"), p.get("file"));
                return ok(map("id", addWork(me, "0", p.get("title"), tags(p), url, url).id));
            case "/video/create":
                String[] video = vodVideos.get(p.get("aliyunVideoId"));
                if (video == null) return error(1, "视频不存在");
                if (empty(p.get("title"))) return error(1, "请输入作品名称");
                return ok(map("id", addWork(me, "1", p.get("title"), tags(p), video[0], video[1]).id));
            case "/node/list":
            case "/node/my":
                return listWorks(p, path.equals("/node/my") ? me : null);
            case "/image/detail":
            case "/video/detail":
                boolean isVideo = path.startsWith("/video");
                Work w = work(p.get(isVideo ? "videoId" : "imageId"), isVideo ? "1" : "0");
                if (w == null) return error(1, "作品不存在");
                Map<String, Object> detail = map("nickname", w.owner.nickname, "username", w.owner.username,
                        "commentNum", String.valueOf(w.comments.size()), "goodNum", String.valueOf(w.likes.size()),
                        "createdAt", w.createdAt, "isLike", w.likes.contains(me.uid), "title", w.title);
                if (isVideo) detail.put("playUrlList", Arrays.asList(map("playUrl", w.url)));
                return ok(map(isVideo ? "video" : "image", detail));
            case "/node/comment-list":
                w = work(p.get("contentId"), p.get("contentType"));
                if (w == null) return error(1, "作品不存在");
                List<Map<String, Object>> list = new ArrayList<>(w.comments);
                java.util.Collections.reverse(list);
                return ok(map("list", list));
            case "/node/like":
                w = work(p.get("contentId"), p.get("contentType"));
                if (w == null) return error(1, "作品不存在");
                if (!w.likes.add(me.uid)) return error(1, "您已点过赞了～");
                return ok(map("goodNum", w.likes.size()));
            case "/node/comment":
                w = work(p.get("contentId"), p.get("contentType"));
                if (w == null) return error(1, "作品不存在");
                if (empty(p.get("content"))) return error(1, "评论不能为空");
                w.comments.add(map("content", p.get("content"), "nickname", me.nickname, "avatar", me.avatar,
                        "userId", me.uid, "createdAt", now()));
                return ok(null);
            case "/image/remove":
                w = work(p.get("imageIds[]"), "0");
                if (w == null || w.owner != me) return error(1, "作品不存在");
                works.remove(w);
                return ok(null);
            case "/user-report/report":
                if (empty(p.get("userId")) || empty(p.get("content"))) return error(1, "举报内容不能为空");
                reports.add(p.get("userId") + ":" + p.get("content"));
                return ok(null);
            case "/credential/generate-upload-video-sts":
                String keyId = "STS." + UUID.randomUUID().toString().replace("-", "");
                String securityToken = UUID.randomUUID().toString();
                stsTokens.put(keyId, securityToken);
                return ok(map("accessKeyId", keyId, "accessKeySecret", UUID.randomUUID().toString(),
                        "securityToken", securityToken, "requestId", UUID.randomUUID().toString(), "templateGroupId", "default",
                        "expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600_000))));
        }
        return error(404, "接口不存在：" + path);
    }

    private Object register(String username, String password, String mobile) {
        if (empty(username) || empty(password)) return error(1, "用户名和密码不能为空");
        for (Account a : accounts) {
            if (username.equals(a.username) || username.equals(a.mobile)) return error(1, "该账号已注册");
        }
        Account a = newAccount(username);
        a.password = password;
        a.mobile = mobile;
        return ok(userData(a));
    }

    private Object sendSms(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return error(1, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        int verifyToken = random.nextInt(Integer.MAX_VALUE);
        pendingCodes.put(verifyToken, new String[]{mobile, code});
        sentCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": 您的验证码是 " + code);
        return ok(map("verifyToken", verifyToken));
    }

    private Object registerMobile(Map<String, String> p) {
        String[] pending = null;
        try {
            pending = pendingCodes.get(Integer.parseInt(p.get("verifyToken")));
        } catch (NumberFormatException ignored) {
        }
        if (pending == null || !pending[0].equals(p.get("mobile")) || !pending[1].equals(p.get("verifyCode"))) {
            return error(1, "验证码错误");
        }
        Object result = register(p.get("mobile"), p.get("password"), p.get("mobile"));
        if (((Map<?, ?>) result).get("code").equals(0)) pendingCodes.remove(Integer.parseInt(p.get("verifyToken")));
        return result;
    }

    private Object vodUpload(Map<String, String> p, Map<String, String> uploads) throws IOException {
        String token = stsTokens.get(p.get("accessKeyId"));
        if (token == null || !token.equals(p.get("securityToken"))) return error(403, "STS 凭证无效");
        if (!uploads.containsKey("video") || !uploads.containsKey("image")) return error(1, "缺少视频或封面");
        String videoId = UUID.randomUUID().toString().replace("-", "");
        String imageUrl = store(uploads.get("image"), p.get("image"));
        vodVideos.put(videoId, new String[]{store(uploads.get("video"), p.get("video")), imageUrl});
        return ok(map("videoId", videoId, "imageUrl", imageUrl));
    }

    private Object listWorks(Map<String, String> p, Account owner) {
        String title = p.get("title") == null ? "" : p.get("title");
        int page = p.get("page") == null ? 1 : Integer.parseInt(p.get("page"));
        int pageSize = p.get("pageSize") == null ? 16 : Integer.parseInt(p.get("pageSize"));
        List<Map<String, Object>> matches = new ArrayList<>();
        for (int i = works.size() - 1; i >= 0; i--) {
            Work w = works.get(i);
            if ((owner == null || w.owner == owner) && w.title.contains(title)) {
                matches.add(map("contentId", w.id, "contentType", w.type, "title", w.title, "url", w.url,
                        "cover_url", w.cover, "userId", w.owner.uid, "avatar", w.owner.avatar,
                        "nickname", w.owner.nickname, "tag", w.tag, "createdAt", w.createdAt));
            }
        }
        int from = Math.min(matches.size(), Math.max(0, (page - 1) * pageSize));
        return ok(map("list", matches.subList(from, Math.min(matches.size(), from + pageSize))));
    }

    /** The tags sent as tags[0], tags[1], …, comma-joined. */
    private static String tags(Map<String, String> p) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; p.containsKey("tags[" + i + "]"); i++) tags.add(p.get("tags[" + i + "]"));
        return String.join(",", tags);
    }

    private Work addWork(Account owner, String type, String title, String tag, String url, String cover) {
        Work w = new Work();
        w.id = String.valueOf(++seq);
        w.type = type;
        w.title = title;
        w.tag = tag;
        w.url = url;
        w.cover = cover;
        w.owner = owner;
        w.createdAt = now();
        works.add(w);
        return w;
    }

    private Work work(String id, String type) {
        for (Work w : works) {
            if (w.id.equals(id) && w.type.equals(type)) return w;
        }
        return null;
    }

    private Account thirdPartyAccount(String key) {
        for (Account a : accounts) {
            if (key.equals(a.username)) return a;
        }
        return newAccount(key);
    }

    private Account newAccount(String username) {
        Account a = new Account();
        a.uid = String.valueOf(++seq);
        a.token = UUID.randomUUID().toString();
        a.username = username;
        a.nickname = "用户" + a.uid;
        accounts.add(a);
        return a;
    }

    private Account byToken(String token) {
        for (Account a : accounts) {
            if (a.token.equals(token)) return a;
        }
        return null;
    }

    private String store(String tmpPath, String fileName) throws IOException {
        String name = UUID.randomUUID() + (fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
        files.put(name, Files.readAllBytes(Paths.get(tmpPath)));
        return baseUrl() + "files/" + name;
    }

    private static Map<String, Object> userData(Account a) {
        return map("user", map("uid", a.uid, "token", a.token, "username", a.username, "nickname", a.nickname,
                "avatar", a.avatar, "birthday", a.birthday, "gender", a.gender));
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 0, "message", "成功", "data", data);
    }

    private static Map<String, Object> error(int code, String message) {
        return map("code", code, "message", message);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
