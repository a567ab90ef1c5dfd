// Stand-in for the app's HTTP server: the state it keeps (accounts, works, comments, orders,
// files...), seeded from seed.json, with the JSON shapes that several endpoints share.
package appserver;

import static appserver.AppServer.fail;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import appserver.AppServer.Req;

final class Store {
    static final long DAY = 86400000L;

    final JSONObject cfg;
    final List<JSONObject> levels;
    final List<JSONObject> labels;
    final List<JSONObject> achievements;
    final JSONObject pages;
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> devices = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> inbox = new HashMap<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<JSONObject> works;
    final List<JSONObject> comments;
    final List<JSONObject> records;
    final List<JSONObject> orders;
    final List<JSONObject> complaints = new ArrayList<>();
    final List<JSONObject> refunds = new ArrayList<>();
    final List<JSONObject> exchanges = new ArrayList<>();
    final Random rnd = new SecureRandom();
    String base;
    int seq = 1000;
    int nextUid = 10001;

    Store(byte[] json) throws IOException {
        JSONObject seed = JSON.parseObject(new String(json, StandardCharsets.UTF_8));
        cfg = seed.getJSONObject("settings");
        levels = rows(seed, "levels");
        labels = rows(seed, "labels");
        achievements = rows(seed, "achievements");
        pages = seed.getJSONObject("pages");
        for (Object w : cfg.getJSONArray("search_words")) {
            searches.put((String) w, 0);
        }
        long now = System.currentTimeMillis();
        for (JSONObject u : rows(seed, "users")) {
            u.put("vip_expire", u.getIntValue("vip_days") > 0 ? now + u.getIntValue("vip_days") * DAY : 0L);
            u.putIfAbsent("got", new JSONArray());
            u.putIfAbsent("titles", new JSONObject());
            users.put(u.getString("uid"), u);
            nextUid = Math.max(nextUid, u.getIntValue("uid") + 1);
        }
        works = rows(seed, "works");
        for (JSONObject w : works) {
            int id = w.getIntValue("id");
            JSONArray imgs = new JSONArray();
            for (int i = 1; i <= w.getIntValue("img_num"); i++) {
                imgs.add("w" + id + "_" + i + ".png");
            }
            w.putAll(obj("time", now - w.getIntValue("days_ago") * DAY - id * 60000L, "cover_img", "w" + id + ".png",
                    "imgs", imgs, "video", w.getIntValue("type") == 2 ? "w" + id + ".mp4" : ""));
        }
        comments = rows(seed, "comments");
        records = rows(seed, "records");
        orders = rows(seed, "orders");
        for (List<JSONObject> list : java.util.Arrays.asList(comments, records, orders)) {
            for (JSONObject o : list) {
                o.putAll(obj("id", ++seq, "time", now - o.getIntValue("days_ago") * DAY));
            }
        }
        for (JSONObject o : orders) {
            o.putAll(pick(level(o.getIntValue("level_id")), "title", "price", "days", "give_flower"));
        }
        generate(java.util.Arrays.asList(seed, works));
    }

    private static List<JSONObject> rows(JSONObject seed, String key) {
        return new ArrayList<>(seed.getJSONArray(key).toJavaList(JSONObject.class));
    }

    /** Draws a small picture, or a placeholder video, for every file name the seed state holds. */
    private void generate(Object o) throws IOException {
        if (o instanceof Map) {
            for (Object v : ((Map<?, ?>) o).values()) {
                generate(v);
            }
        } else if (o instanceof List) {
            for (Object v : (List<?>) o) {
                generate(v);
            }
        } else if (o instanceof String && ((String) o).matches("[\\w.-]+\\.png")) {
            int h = o.hashCode();
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(h & 0xFFFFFF));
            g.fillRect(0, 0, 160, 120);
            g.setColor(new Color(~h & 0xFFFFFF));
            g.fillOval(20 + Math.abs(h % 60), 20, 70, 70);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            files.put((String) o, out.toByteArray());
        } else if (o instanceof String && ((String) o).matches("[\\w.-]+\\.mp4")) {
            // Each .mp4 name holds only a line of text, which /files/ still serves as video/mp4,
            // so a player that fetches it gets no playable video.
            files.put((String) o, ("placeholder video " + o).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A JSON object of key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject d = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            d.put((String) kv[i], kv[i + 1]);
        }
        return d;
    }

    /** The first row that passes the test, or null. */
    static JSONObject first(Iterable<JSONObject> rows, Predicate<JSONObject> test) {
        for (JSONObject o : rows) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    /** The named fields of a row, as they are. */
    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject d = new JSONObject();
        for (String k : keys) {
            d.put(k, src.get(k));
        }
        return d;
    }

    // ---- accounts

    /** The account of a valid token, else the one bound to the device id (a new guest at first). */
    JSONObject caller(String token, String device) {
        String uid = tokens.get(token);
        if (uid == null || !users.containsKey(uid)) {
            uid = devices.get(device);
            if (uid == null) {
                uid = newUser("").getString("uid");
                devices.put(device, uid);
            }
        }
        return users.get(uid);
    }

    JSONObject newUser(String mobile) {
        String uid = String.valueOf(nextUid++);
        JSONObject u = obj("uid", uid, "mobile", mobile, "nick_name", mobile.isEmpty() ? "游客" + uid : "用户" + mobile.substring(7),
                "head_img", cfg.getString("default_avatar"), "level", 0, "vip_expire", 0L, "flower", 0, "hot", 0, "got", new JSONArray(), "titles", new JSONObject());
        u.put("guest_token", newToken(u));
        users.put(uid, u);
        return u;
    }

    String newToken(JSONObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.getString("uid"));
        return t;
    }

    JSONObject byMobile(String mobile) {
        return first(users.values(), u -> mobile.equals(u.getString("mobile")));
    }

    JSONObject user(String uid) {
        JSONObject u = users.get(uid);
        fail(u == null, "用户不存在");
        return u;
    }

    boolean vip(JSONObject u) {
        return u.getLongValue("vip_expire") > System.currentTimeMillis();
    }

    int days(JSONObject u) {
        long left = u.getLongValue("vip_expire") - System.currentTimeMillis();
        return left > 0 ? (int) ((left + DAY - 1) / DAY) : 0;
    }

    int level(JSONObject u) {
        return vip(u) ? u.getIntValue("level") : 0;
    }

    String levelName(JSONObject u) {
        JSONObject lv = first(levels, x -> x.getIntValue("level") == level(u));
        return lv == null ? "" : lv.getString("title");
    }

    JSONObject level(int id) {
        JSONObject lv = first(levels, x -> x.getIntValue("id") == id);
        fail(lv == null, "套餐不存在");
        return lv;
    }

    /** The image of the title the user wears, or "". */
    String achievement(JSONObject u) {
        String used = u.getString("used_title");
        JSONObject a = first(achievements, x -> x.getString("type").equals(used));
        return a == null || u.getJSONObject("titles").getLongValue(used) < System.currentTimeMillis() ? "" : url(a.getString("img"));
    }

    /** The signed-in user as user-info answers it. */
    JSONObject userInfo(JSONObject u) {
        JSONObject d = workUser(u);
        d.putAll(obj("mobile", u.getString("mobile"), "days", days(u), "vip_expire_time", vip(u) ? time(u.getLongValue("vip_expire")) : "",
                "flower", String.valueOf(u.getIntValue("flower")),
                "my_achievement_note", "已获得" + u.getJSONArray("got").size() + "个成就"));
        return d;
    }

    /** The author of a work, as works-info and video-info answer it. */
    JSONObject workUser(JSONObject u) {
        return obj("uid", u.getString("uid"), "nick_name", u.getString("nick_name"), "head_img", url(u.getString("head_img")),
                "level", level(u), "level_name", levelName(u), "hot", String.valueOf(u.getIntValue("hot")), "achievement", achievement(u));
    }

    void record(JSONObject u, String title, int delta) {
        u.put("flower", u.getIntValue("flower") + delta);
        records.add(obj("id", ++seq, "uid", u.getString("uid"), "title", title, "delta", delta, "time", System.currentTimeMillis()));
    }

    // ---- works

    JSONObject work(int id) {
        JSONObject w = first(works, x -> x.getIntValue("id") == id);
        fail(w == null, "作品不存在");
        return w;
    }

    /** The works matching a test, newest first. */
    List<JSONObject> find(Predicate<JSONObject> test) {
        return works.stream().filter(test)
                .sorted((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")))
                .collect(Collectors.toList());
    }

    /** Whether the caller sees the whole work (not VIP-only, or the caller is VIP or its author). */
    boolean full(JSONObject w, JSONObject u) {
        return w.getIntValue("vip") == 0 || vip(u) || w.getString("uid").equals(u.getString("uid"));
    }

    /** The image URLs the caller may see: a non-VIP sees the first few of a VIP-only work. */
    JSONArray imgs(JSONObject w, JSONObject u) {
        JSONArray all = w.getJSONArray("imgs");
        int n = full(w, u) ? all.size() : Math.min(all.size(), cfg.getIntValue("preview_imgs"));
        JSONArray d = new JSONArray();
        for (int i = 0; i < n; i++) {
            d.add(url(all.getString(i)));
        }
        return d;
    }

    String labelTitle(int id) {
        JSONObject l = first(labels, x -> x.getIntValue("id") == id);
        return l == null ? "" : l.getString("title");
    }

    /** The rows of one user, newest first. */
    List<JSONObject> mine(List<JSONObject> rows, JSONObject u) {
        List<JSONObject> d = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).getString("uid").equals(u.getString("uid"))) {
                d.add(rows.get(i));
            }
        }
        return d;
    }

    int count(List<JSONObject> rows, String key, Object value) {
        int n = 0;
        for (JSONObject o : rows) {
            n += String.valueOf(value).equals(o.getString(key)) ? 1 : 0;
        }
        return n;
    }

    /** The counters every work answer carries. */
    private JSONObject counters(JSONObject w) {
        JSONObject d = pick(w, "uid", "type", "title", "label_id", "views", "looks", "flower");
        d.putAll(obj("cover_img", url(w.getString("cover_img")), "video", url(w.getString("video")),
                "time", time(w.getLongValue("time")), "comments", count(comments, "works_id", w.getString("id"))));
        return d;
    }

    /** A work in a list (works/index, qz-list, user-works-center). */
    JSONObject article(JSONObject w, JSONObject u) {
        JSONObject author = users.get(w.getString("uid"));
        JSONObject d = counters(w);
        d.putAll(obj("id", w.getString("id"), "imgs", imgs(w, u), "img_num", w.getJSONArray("imgs").size(),
                "nick_name", author.getString("nick_name"), "head_img", url(author.getString("head_img")), "level", level(author),
                "label_title", labelTitle(w.getIntValue("label_id")), "is_vip", w.getIntValue("vip")));
        return d;
    }

    /** A work as works-info answers it; video-info uses the same with a String id. */
    JSONObject detail(JSONObject w, JSONObject u) {
        int total = w.getJSONArray("imgs").size();
        JSONArray imgs = imgs(w, u);
        int hidden = total - imgs.size();
        JSONObject d = counters(w);
        d.putAll(obj("id", w.getIntValue("id"), "imgs", imgs, "more_imgs", hidden, "is_recommend", w.getIntValue("recommend"),
                "limit", 0, "notice", ""));
        if (!full(w, u) && w.getIntValue("type") == 2) {
            d.putAll(obj("limit", cfg.getIntValue("preview_seconds"), "notice", "开通VIP观看完整视频"));
        } else if (hidden > 0) {
            d.putAll(obj("limit", imgs.size(), "notice", "开通VIP查看全部" + total + "张图片"));
        }
        return d;
    }

    JSONObject comment(JSONObject c) {
        JSONObject u = users.get(c.getString("uid"));
        return obj("id", c.getIntValue("id"), "uid", c.getString("uid"), "nick_name", u.getString("nick_name"),
                "head_img", url(u.getString("head_img")), "content", c.getString("content"), "time", time(c.getLongValue("time")));
    }

    // ---- helpers

    /** An absolute URL for a held file name; URLs pass through. */
    String url(String f) {
        return f == null || f.isEmpty() || f.startsWith("http") ? (f == null ? "" : f) : base + "files/" + f;
    }

    /** The held file name a URL (or name) points at, or null. */
    String held(String urlOrName) {
        String name = urlOrName.substring(urlOrName.lastIndexOf('/') + 1);
        return files.containsKey(name) ? name : null;
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    /** One page of rows under the given key, with page, page_size and total. */
    static JSONObject paged(List<?> all, Req r, String key, int defSize) {
        int page = Math.max(1, r.i("page", 1));
        int size = r.i("page_size", defSize) < 1 ? defSize : r.i("page_size", defSize);
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        List<Object> rows = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        return obj(key, new JSONArray(rows), "page", page, "page_size", size, "total", all.size());
    }

    /** A web page the app opens: a seeded one, or an order's pay page. */
    String page(String name) {
        JSONObject p = pages.getJSONObject(name);
        JSONObject o = name.startsWith("pay-") ? order(name.substring(4)) : null;
        if (o != null) {
            p = obj("title", "订单支付", "body", "订单 " + o.getString("order_sn") + "：" + o.getString("title") + "，￥"
                    + o.getString("price") + "，" + (o.getIntValue("status") == 1 ? "已支付" : "未支付"));
        }
        if (p == null) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.getString("title") + "</title></head><body><h1>"
                + p.getString("title") + "</h1><p>" + p.getString("body") + "</p></body></html>";
    }

    JSONObject order(String sn) {
        return first(orders, o -> o.getString("order_sn").equals(sn));
    }

    /** Marks an unpaid order paid: extends the buyer's VIP and gives the level's flowers. */
    void pay(String sn) {
        JSONObject o = order(sn);
        if (o == null) {
            throw new IllegalArgumentException("no order " + sn);
        }
        if (o.getIntValue("status") == 1) {
            return;
        }
        o.put("status", 1);
        JSONObject u = users.get(o.getString("uid"));
        JSONObject lv = level(o.getIntValue("level_id"));
        u.put("level", Math.max(level(u), lv.getIntValue("level")));
        u.put("vip_expire", Math.max(System.currentTimeMillis(), u.getLongValue("vip_expire")) + lv.getIntValue("days") * DAY);
        record(u, "开通" + lv.getString("title") + "赠送", lv.getIntValue("give_flower"));
    }
}
