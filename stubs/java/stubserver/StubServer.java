/*
 * Stand-in for the app's REST server (the one com.galmenia.webservices.ApiInterface talks to),
 * which can't be had here. It serves every endpoint of ApiInterface from in-memory state on
 * 127.0.0.1, using the JDK's com.sun.net.httpserver; seed data comes from stubserver/seed.json.
 * Uploaded files go to a temp directory and are served under /uploads/...; a reset code from
 * password/forgot is written to the log, standing in for the e-mail.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static final int NOTIFICATIONS_PER_PAGE = 10;
    private static final int TRENDING = 10;
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final HttpServer http;
    private final ExecutorService executor;
    private final Path uploads;
    private final JsonObject seed;
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();      // token -> user id
    private final Map<String, String> resetCodes = new HashMap<>();  // lower-case e-mail -> code
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final List<Post> posts = new ArrayList<>();              // oldest first
    private final List<Note> notes = new ArrayList<>();              // oldest first
    private final Random random = new Random();
    private int seq;

    private static final class User {
        String id, fullName = "", username = "", email = "", password = "", avatar = "", statusText = "",
                country = "", socialId;
        boolean notificationEnabled = true;
        final Set<String> followers = new LinkedHashSet<>(), following = new LinkedHashSet<>();
    }

    private static final class Post {
        String id, userId, title, description, postType, filepath, categoryId, createdAt;
        int duration;
        List<String> tags = new ArrayList<>();
        final Set<String> claps = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    private static final class Comment {
        String id, userId, text, createdAt;
    }

    private static final class Note {
        String id, toUserId, senderId, postId, title, createdAt;
    }

    private static final class Part {
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        uploads = Files.createTempDirectory("stubserver");
        Files.createDirectories(uploads.resolve("categories"));
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            String file = c.get("avatar").getAsString();
            try (InputStream in = StubServer.class.getResourceAsStream("categories/" + file)) {
                Files.copy(in, uploads.resolve("categories").resolve(file));
            }
            JsonObject category = new JsonObject();
            category.addProperty("_id", nextId("cat"));
            category.addProperty("name", c.get("name").getAsString());
            category.addProperty("avatar", "/uploads/categories/" + file);
            categories.put(category.get("_id").getAsString(), category);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 on a free port. */
    public static StubServer start() throws IOException {
        return new StubServer(0);
    }

    /** Starts a server on 127.0.0.1 on the given port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** http://127.0.0.1:PORT, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        File[] dirs = uploads.toFile().listFiles();
        for (File dir : dirs == null ? new File[0] : dirs) {
            File[] files = dir.listFiles();
            for (File f : files == null ? new File[0] : files) f.delete();
            dir.delete();
        }
        uploads.toFile().delete();
    }

    /** The lines the server logged so far (reset codes, contact messages, reports). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public String lastLogLine() {
        synchronized (log) {
            return log.isEmpty() ? null : log.get(log.size() - 1);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub server running at " + server.url());
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[stubserver] " + line);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/uploads/")) {
                serveFile(ex, path, query);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Object answer;
            synchronized (this) {
                answer = route(ex.getRequestMethod(), path, query,
                        ex.getRequestHeaders().getFirst("Authorization"), type == null ? "" : type, body);
            }
            if (answer instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                int status = ((JsonObject) answer).get("status").getAsInt();
                send(ex, status == 401 || status == 404 ? status : 200, "application/json; charset=utf-8",
                        answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Files under /uploads/; post media need a known ?token=, avatars and category images don't. */
    private void serveFile(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        Path file = uploads.resolve(path.substring("/uploads/".length())).normalize();
        boolean allowed;
        synchronized (this) {
            allowed = !path.startsWith("/uploads/media/") || tokens.containsKey(query.getOrDefault("token", ""));
        }
        if (!allowed) {
            send(ex, 401, "application/json; charset=utf-8", fail(401, "Invalid token").toString().getBytes(StandardCharsets.UTF_8));
        } else if (!file.startsWith(uploads) || !Files.isRegularFile(file)) {
            send(ex, 404, "application/json; charset=utf-8", fail(404, "Not found").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(file.toString());
            send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!m.find()) return parts;
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int pos = indexOf(all, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;  // past the boundary and its CRLF (or "--")
            int next = indexOf(all, delimiter, start);
            int headersEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(all, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.filename = attribute(headers, "filename");
            part.data = Arrays.copyOfRange(all, headersEnd + 4, next);
            parts.put(attribute(headers, "name"), part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- the API ----

    /** Answers one API call: a JSON envelope, or a String for the plain HTML pages. */
    private Object route(String method, String path, Map<String, String> q, String auth, String type, byte[] body) {
        if (!path.startsWith("/api/")) return fail(404, "Not found");
        String[] s = path.substring(5).split("/");
        String id = s.length == 3 ? s[1] : null;
        String key = method + " " + (s.length == 3 ? s[0] + "/*/" + s[2] : path.substring(5));

        String token = auth == null ? "" : auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        User me = users.get(tokens.get(token));
        boolean open = Arrays.asList("POST signup", "POST login", "POST social/login", "PUT username",
                "POST password/forgot", "POST password/update", "GET countryList", "GET terms-and-conditions",
                "GET about-us").contains(key);
        // Guests (no token at all) may browse; their own data, notifications and every change need a session.
        boolean guest = method.equals("GET") && !Arrays.asList("GET ping", "GET profile", "GET users/notification").contains(key);
        if (!open && me == null && (!token.isEmpty() || !guest)) return fail(401, "Your session has expired, please log in again");

        Map<String, Part> parts = type.startsWith("multipart/") ? multipart(type, body) : new HashMap<String, Part>();
        JsonObject b = type.startsWith("application/json") && body.length > 0
                ? new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();

        switch (key) {
            case "POST signup": {
                String email = str(b, "email"), username = str(b, "username");
                if (email.isEmpty() || str(b, "password").isEmpty()) return fail(400, "Please enter your e-mail and password");
                if (byEmail(email) != null) return fail(400, "This e-mail is already registered");
                if (!username.isEmpty() && byUsername(username) != null) return fail(400, "This username is already taken");
                User u = newUser(str(b, "fullName"), email);
                u.username = username;
                u.password = str(b, "password");
                u.country = str(b, "country");
                return session(u, "Your account has been created");
            }
            case "POST login": {
                User u = byEmail(str(b, "email"));
                if (u == null || !u.password.equals(str(b, "password"))) return fail(400, "Wrong e-mail or password");
                return session(u, "Logged in");
            }
            case "POST social/login": {
                String socialId = str(b, "socialId");
                if (socialId.isEmpty()) return fail(400, "Sign-in failed");
                for (User u : users.values()) if (socialId.equals(u.socialId)) return session(u, "Logged in");
                User u = newUser(str(b, "fullName"), str(b, "email"));
                u.socialId = socialId;
                u.avatar = str(b, "avatar");
                return session(u, "Your account has been created");
            }
            case "GET ping":
            case "GET profile":
                return ok("", userJson(me, me));
            case "PUT username": {
                User u = users.get(str(b, "userId"));
                String username = str(b, "username");
                if (u == null) return fail(400, "Unknown user");
                if (username.isEmpty()) return fail(400, "Please enter a username");
                User other = byUsername(username);
                if (other != null && other != u) return fail(400, "This username is already taken");
                u.username = username;
                return ok("Your username has been saved", userJson(u, u));
            }
            case "POST password/forgot": {
                User u = byEmail(str(b, "email"));
                if (u == null) return fail(400, "No account uses this e-mail");
                String code = String.format("%06d", random.nextInt(1000000));
                resetCodes.put(u.email.toLowerCase(), code);
                log("Reset code for " + u.email + ": " + code);
                return ok("A reset code has been sent to your e-mail", null);
            }
            case "POST password/update": {
                User u = byEmail(str(b, "email"));
                if (u == null || !str(b, "resetToken").equals(resetCodes.get(u.email.toLowerCase())))
                    return fail(400, "The reset code is not valid");
                if (str(b, "password").isEmpty()) return fail(400, "Please enter a password");
                resetCodes.remove(u.email.toLowerCase());
                u.password = str(b, "password");
                return ok("Your password has been reset", null);
            }
            case "POST password/change":
                if (!me.password.equals(str(b, "oldPassword"))) return fail(400, "The current password is wrong");
                if (str(b, "password").isEmpty()) return fail(400, "Please enter a password");
                me.password = str(b, "password");
                return ok("Your password has been changed", null);
            case "PUT profile": {
                Part avatar = parts.get("avatar");
                if (avatar != null && avatar.data.length > 0) {
                    me.avatar = "/uploads/" + save("avatars", me.id + ".png", avatar.data);
                }
                if (parts.containsKey("fullName")) me.fullName = parts.get("fullName").text().trim();
                if (parts.containsKey("statusText")) me.statusText = parts.get("statusText").text();
                if (parts.containsKey("country")) me.country = parts.get("country").text().trim();
                return ok("Your profile has been updated", userJson(me, me));
            }
            case "POST account/settings":
                if (b.has("notification_enabled")) me.notificationEnabled = b.get("notification_enabled").getAsBoolean();
                return ok("Your settings have been saved", userJson(me, me));
            case "GET countryList":
                return ok("", seed.get("countries"));
            case "GET terms-and-conditions":
                return seed.get("terms").getAsString();
            case "GET about-us":
                return seed.get("aboutUs").getAsString();
            case "POST contact-us":
                if (str(b, "message").isEmpty()) return fail(400, "Please enter your message");
                log("Contact from " + me.email + ": " + str(b, "message"));
                return ok("Thank you, we will get back to you soon", null);
            case "GET categories": {
                JsonArray list = new JsonArray();
                for (JsonObject c : categories.values()) list.add(c);
                return ok("", list);
            }
            case "POST post": {
                Part media = parts.get("media");
                String postType = text(parts, "postType"), categoryId = text(parts, "categoryId");
                if (media == null || media.data.length == 0) return fail(400, "Please attach a clip");
                if (text(parts, "title").isEmpty()) return fail(400, "Please enter a title");
                if (!categories.containsKey(categoryId)) return fail(400, "Please select a category");
                if (!postType.equals("audio") && !postType.equals("video")) return fail(400, "Unknown post type");
                Post p = new Post();
                p.id = nextId("p");
                p.userId = me.id;
                p.title = text(parts, "title");
                p.description = text(parts, "description");
                p.postType = postType;
                p.categoryId = categoryId;
                p.createdAt = now();
                try {
                    p.duration = Integer.parseInt(text(parts, "duration"));
                } catch (NumberFormatException e) {
                    p.duration = 0;
                }
                for (String tag : text(parts, "tags").split(",")) if (!tag.trim().isEmpty()) p.tags.add(tag.trim());
                String name = media.filename == null ? "" : media.filename;
                p.filepath = "/uploads/" + save("media", p.id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ""), media.data);
                posts.add(p);
                return ok("Your clip has been posted", postJson(p, me));
            }
            case "GET post":
                return ok("", page(newestFirst(posts), q, me));
            case "GET posts/trending": {
                List<Post> list = newestFirst(posts);
                list.sort((x, y) -> y.claps.size() - x.claps.size());
                return ok("", postsJson(list.subList(0, Math.min(TRENDING, list.size())), me));
            }
            case "GET post/search": {
                String title = q.getOrDefault("title", "").toLowerCase(), categoryId = q.getOrDefault("categoryId", ""),
                        tag = q.getOrDefault("tag", "");
                List<Post> found = new ArrayList<>();
                for (Post p : newestFirst(posts)) {
                    if (!p.title.toLowerCase().contains(title)) continue;
                    if (!categoryId.isEmpty() && !categoryId.equals(p.categoryId)) continue;
                    if (!tag.isEmpty() && p.tags.stream().noneMatch(tag::equalsIgnoreCase)) continue;
                    found.add(p);
                }
                JsonObject data = new JsonObject();
                data.add("posts", page(found, q, me));
                return ok("", data);
            }
            case "GET posts/*/details": {
                Post p = post(id);
                if (p == null) return fail(400, "This post is no longer available");
                JsonArray list = new JsonArray();
                list.add(postJson(p, me));
                return ok("", list);
            }
            case "POST posts/*/clap": {
                Post p = post(id);
                if (p == null) return fail(400, "This post is no longer available");
                if (p.claps.add(me.id)) notify(p.userId, me, p, "clapped for your post " + p.title);
                return ok("", postJson(p, me));
            }
            case "POST posts/*/comment": {
                Post p = post(id);
                if (p == null) return fail(400, "This post is no longer available");
                if (str(b, "text").isEmpty()) return fail(400, "Please enter a comment");
                Comment c = new Comment();
                c.id = nextId("c");
                c.userId = me.id;
                c.text = str(b, "text");
                c.createdAt = now();
                p.comments.add(c);
                notify(p.userId, me, p, "commented on your post " + p.title);
                return ok("", postJson(p, me));
            }
            case "PUT posts/*/comment": {
                Post p = post(id);
                Comment c = p == null ? null : comment(p, str(b, "commentId"));
                if (c == null) return fail(400, "This comment is no longer available");
                if (!c.userId.equals(me.id)) return fail(400, "You can delete only your own comments");
                p.comments.remove(c);
                return ok("Your comment has been deleted", null);
            }
            case "POST posts/*/report":
                if (post(id) == null) return fail(400, "This post is no longer available");
                return report("post", id, me, b);
            case "POST comments/*/report":
                for (Post p : posts) if (comment(p, id) != null) return report("comment", id, me, b);
                return fail(400, "This comment is no longer available");
            case "GET users/*/profile":
                return users.containsKey(id) ? ok("", userJson(users.get(id), me)) : fail(400, "Unknown user");
            case "POST users/*/follow": {
                User u = users.get(id);
                if (u == null) return fail(400, "Unknown user");
                if (u == me) return fail(400, "You can't follow yourself");
                if (me.following.remove(u.id)) {
                    u.followers.remove(me.id);
                    return ok("You unfollowed " + u.fullName, null);
                }
                me.following.add(u.id);
                u.followers.add(me.id);
                notify(u.id, me, null, "started following you");
                return ok("You are following " + u.fullName, null);
            }
            case "GET users/*/followers":
            case "GET users/*/following": {
                User u = users.get(id);
                if (u == null) return fail(400, "Unknown user");
                JsonArray list = new JsonArray();
                for (String uid : s[2].equals("followers") ? u.followers : u.following) list.add(userJson(users.get(uid), me));
                return ok("", list);
            }
            case "GET users/*/posts": {
                if (!users.containsKey(id)) return fail(400, "Unknown user");
                List<Post> list = new ArrayList<>();
                for (Post p : newestFirst(posts)) if (p.userId.equals(id)) list.add(p);
                return ok("", postsJson(list, me));
            }
            case "GET users/notification": {
                List<Note> mine = new ArrayList<>();
                for (Note n : notes) if (n.toUserId.equals(me.id)) mine.add(0, n);
                int page = Math.max(1, intParam(q, "page", 1));
                JsonArray docs = new JsonArray();
                for (Note n : mine.subList(Math.min(mine.size(), (page - 1) * NOTIFICATIONS_PER_PAGE),
                        Math.min(mine.size(), page * NOTIFICATIONS_PER_PAGE))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("_id", n.id);
                    o.addProperty("title", n.title);
                    o.addProperty("createdAt", n.createdAt);
                    o.add("senderId", userJson(users.get(n.senderId), me));
                    if (n.postId != null) o.add("postId", postJson(post(n.postId), me));
                    docs.add(o);
                }
                JsonObject data = new JsonObject();
                data.add("docs", docs);
                data.addProperty("pages", (mine.size() + NOTIFICATIONS_PER_PAGE - 1) / NOTIFICATIONS_PER_PAGE);
                return ok("", data);
            }
            case "PUT users/notification":
                for (Note n : notes) {
                    if (n.id.equals(q.get("notificationId")) && n.toUserId.equals(me.id)) {
                        notes.remove(n);
                        return ok("The notification has been deleted", null);
                    }
                }
                return fail(400, "This notification is no longer available");
            default:
                return fail(404, "Not found");
        }
    }

    // ---- state helpers ----

    private String nextId(String prefix) {
        return prefix + (++seq);
    }

    private static String now() {
        return DATE.format(Instant.now());
    }

    private User newUser(String fullName, String email) {
        User u = new User();
        u.id = nextId("u");
        u.fullName = fullName;
        u.email = email;
        users.put(u.id, u);
        return u;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (!email.isEmpty() && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private User byUsername(String username) {
        for (User u : users.values()) if (u.username.equalsIgnoreCase(username)) return u;
        return null;
    }

    private Post post(String id) {
        for (Post p : posts) if (p.id.equals(id)) return p;
        return null;
    }

    private static Comment comment(Post p, String id) {
        for (Comment c : p.comments) if (c.id.equals(id)) return c;
        return null;
    }

    private void notify(String toUserId, User sender, Post post, String title) {
        if (toUserId.equals(sender.id)) return;
        Note n = new Note();
        n.id = nextId("n");
        n.toUserId = toUserId;
        n.senderId = sender.id;
        n.postId = post == null ? null : post.id;
        n.title = title;
        n.createdAt = now();
        notes.add(n);
    }

    private JsonObject report(String what, String id, User me, JsonObject b) {
        log("Report of " + what + " " + id + " by " + me.email + ": " + str(b, "issue") + " " + str(b, "comment"));
        return ok("Thank you, the " + what + " has been reported", null);
    }

    private String save(String dir, String name, byte[] data) {
        try {
            Files.createDirectories(uploads.resolve(dir));
            Files.write(uploads.resolve(dir).resolve(name), data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return dir + "/" + name;
    }

    private static List<Post> newestFirst(List<Post> list) {
        List<Post> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** One page of the list: page from 0 and limit (default 10) from the query. */
    private JsonArray page(List<Post> list, Map<String, String> q, User me) {
        int limit = Math.max(1, intParam(q, "limit", 10)), from = Math.max(0, intParam(q, "page", 0)) * limit;
        return postsJson(list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size())), me);
    }

    private static int intParam(Map<String, String> q, String key, int def) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    private static String text(Map<String, Part> parts, String name) {
        return parts.containsKey(name) ? parts.get(name).text().trim() : "";
    }

    // ---- JSON ----

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = fail(200, message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject fail(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("userMessage", message);
        return o;
    }

    private JsonObject session(User u, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JsonObject o = ok(message, userJson(u, u));
        o.addProperty("token", token);
        return o;
    }

    /** A user as the viewer sees it; claps, level and recording time follow from the claps on the user's posts. */
    private JsonObject userJson(User u, User viewer) {
        int claps = 0;
        for (Post p : posts) if (p.userId.equals(u.id)) claps += p.claps.size();
        int level = claps / 10 + 1;
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.id);
        o.addProperty("fullName", u.fullName);
        o.addProperty("username", u.username);
        o.addProperty("email", u.email);
        o.addProperty("avatar", u.avatar);
        o.addProperty("statusText", u.statusText);
        o.addProperty("country", u.country);
        o.addProperty("level", level);
        o.addProperty("claps", claps);
        o.addProperty("claps_left_for_next", 10 - claps % 10);
        o.addProperty("recording_timing", 60 * level);
        o.addProperty("notification_enabled", u.notificationEnabled);
        o.add("followers", ids(u.followers));
        o.add("following", ids(u.following));
        o.addProperty("isFollowing", viewer != null && viewer.following.contains(u.id));
        return o;
    }

    private JsonObject postJson(Post p, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", p.id);
        o.addProperty("title", p.title);
        o.addProperty("description", p.description);
        o.addProperty("postType", p.postType);
        o.addProperty("filepath", p.filepath);
        o.addProperty("thumbnail", "");
        o.addProperty("duration", p.duration);
        o.addProperty("createdAt", p.createdAt);
        o.add("tags", ids(p.tags));
        o.add("claps", ids(p.claps));
        JsonArray comments = new JsonArray();
        for (Comment c : p.comments) {
            JsonObject co = new JsonObject();
            co.addProperty("_id", c.id);
            co.addProperty("text", c.text);
            co.addProperty("createdAt", c.createdAt);
            co.add("userId", userJson(users.get(c.userId), viewer));
            comments.add(co);
        }
        o.add("comments", comments);
        JsonObject user = userJson(users.get(p.userId), viewer);
        o.add("userId", user);
        o.add("user", user);
        o.add("categoryId", categories.get(p.categoryId));
        o.add("category", categories.get(p.categoryId));
        return o;
    }

    private JsonArray postsJson(List<Post> list, User viewer) {
        JsonArray a = new JsonArray();
        for (Post p : list) a.add(postJson(p, viewer));
        return a;
    }

    private static JsonArray ids(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }
}
