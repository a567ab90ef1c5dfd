// Stand-in for the app's HTTP server: works (lists, search, detail, video feed), comments,
// complaints, views and uploads.
package appserver;

import static appserver.AppServer.fail;
import static appserver.Store.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import appserver.AppServer.Api;
import appserver.AppServer.ApiError;
import appserver.AppServer.Part;
import appserver.AppServer.Req;

final class WorkRoutes {

    private WorkRoutes() {
    }

    /** works/index and qz-list: filtered by word, type and label_id, paged under "data". */
    private static Object list(Store s, Req r) {
        String word = r.s("word");
        int type = r.i("type", 0);
        int label = r.i("label_id", 0);
        fail(label != 0 && s.labelTitle(label).isEmpty(), "分类不存在");
        return Store.paged(s.find(w -> w.getString("title").contains(word) && (type == 0 || w.getIntValue("type") == type)
                && (label == 0 || w.getIntValue("label_id") == label)).stream()
                .map(w -> s.article(w, r.user)).collect(Collectors.toList()), r, "data", 10);
    }

    /** A work as recommend, recommend-video-list and young-model list it. */
    private static JSONObject brief(Store s, JSONObject w) {
        JSONObject author = s.users.get(w.getString("uid"));
        return obj("works_id", w.getString("id"), "type", w.getIntValue("type"), "works_title", w.getString("title"),
                "works_cover_img", s.url(w.getString("cover_img")), "user_nick_name", author.getString("nick_name"),
                "user_head_img", s.url(author.getString("head_img")));
    }

    /** A work as the upload list shows it to its holder (all images). */
    private static JSONObject upload(Store s, JSONObject w) {
        JSONArray imgs = new JSONArray();
        for (Object i : w.getJSONArray("imgs")) {
            imgs.add(s.url((String) i));
        }
        JSONObject d = Store.pick(w, "id", "uid", "title", "type", "views", "looks", "flower");
        d.putAll(obj("cover_img", s.url(w.getString("cover_img")), "video", s.url(w.getString("video")), "imgs", imgs,
                "status", 1, "status_text", "已发布", "is_up", w.getIntValue("recommend"), "time", Store.time(w.getLongValue("time"))));
        return d;
    }

    private static JSONArray comments(Store s, JSONObject w) {
        JSONArray list = new JSONArray();
        for (JSONObject c : s.comments) {
            if (c.getString("works_id").equals(w.getString("id"))) {
                list.add(s.comment(c));
            }
        }
        return list;
    }

    private static String fileOf(Store s, String urlOrName) {
        fail(s.held(urlOrName) == null, "文件不存在: " + urlOrName);
        return s.held(urlOrName);
    }

    private static JSONObject own(Store s, Req r, int id) {
        JSONObject w = s.work(id);
        fail(!w.getString("uid").equals(r.user.getString("uid")), "只能操作自己的作品");
        return w;
    }

    static void register(Map<String, Api> m, Store s) {
        m.put("/works/index", r -> list(s, r));
        m.put("/works/qz-list", r -> list(s, r));
        m.put("/works/labels", r -> s.labels.stream().map(l -> obj("id", l.getString("id"), "title", l.getString("title")))
                .collect(Collectors.toList()));
        m.put("/works/new-labels", r -> s.labels.stream().map(l -> obj("id", l.getString("id"), "title", l.getString("title"),
                "icon", s.url(l.getString("icon")))).collect(Collectors.toList()));
        m.put("/works/recommend-video-list", r -> s.find(w -> w.getIntValue("type") == 2 && w.getIntValue("recommend") == 1).stream()
                .limit(5).map(w -> {
                    JSONObject d = brief(s, w);
                    d.put("video", s.url(w.getString("video")));
                    return d;
                }).collect(Collectors.toList()));
        m.put("/activity/recommend", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject l : s.labels) {
                list.add(obj("label_id", l.getString("id"), "title", l.getString("title"), "img", s.url(l.getString("icon")),
                        "works", s.find(w -> w.getIntValue("type") == 2 && w.getIntValue("label_id") == l.getIntValue("id")).stream().limit(4)
                                .map(w -> brief(s, w)).collect(Collectors.toList())));
            }
            return obj("is_show_member_vip", s.vip(r.user) ? 0 : 1,
                    "ad_works_more", obj("img", s.url(s.cfg.getString("more_img")), "url", s.base + "page/ad"),
                    "top", obj("works", s.find(w -> w.getIntValue("type") == 2 && w.getIntValue("recommend") == 1).stream().limit(5)
                            .map(w -> brief(s, w)).collect(Collectors.toList())),
                    "list", list);
        });
        m.put("/activity/young-model", r -> Store.paged(s.find(w -> w.getIntValue("type") == 2 && w.getIntValue("youth") == 1).stream()
                .map(w -> brief(s, w)).collect(Collectors.toList()), r, "list", 10));
        m.put("/works/video-info", r -> {
            int id = r.i("works_id", 0);
            boolean young = r.i("is_young_model", 0) == 1;
            List<JSONObject> videos = s.find(w -> w.getIntValue("type") == 2 && (!young || w.getIntValue("youth") == 1)
                    && w.getIntValue("id") != id);
            if (id != 0) {
                fail(s.work(id).getIntValue("type") != 2, "该作品不是视频");
                videos.add(0, s.work(id));
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject w : videos) {
                JSONObject works = s.detail(w, r.user);
                works.put("id", w.getString("id"));
                items.add(obj("user", s.workUser(s.users.get(w.getString("uid"))), "works", works));
            }
            Req paging = new Req();
            paging.f.put("page", r.s("page"));
            return Store.paged(items, paging, "list", 5);
        });
        m.put("/works/user-works-center", r -> {
            JSONObject u = s.user(r.need("works_uid"));
            List<JSONObject> works = s.find(w -> w.getString("uid").equals(u.getString("uid")));
            JSONObject d = Store.paged(works.stream().map(w -> s.article(w, r.user)).collect(Collectors.toList()), r, "data", 10);
            d.put("user", s.workUser(u));
            d.getJSONObject("user").put("works_num", works.size());
            return d;
        });
        m.put("/works/works-info", r -> {
            JSONObject w = s.work(r.i("works_id", 0));
            JSONObject works = s.detail(w, r.user);
            works.put("comments_list", comments(s, w));
            return obj("user", s.workUser(s.users.get(w.getString("uid"))), "works", works);
        });
        m.put("/works/comments-chat", r -> obj("list", comments(s, s.work(r.i("works_id", 0)))));
        m.put("/works/set-user-works-comments", r -> {
            JSONObject w = s.work(r.i("works_id", 0));
            s.comments.add(obj("id", ++s.seq, "works_id", w.getIntValue("id"), "uid", r.user.getString("uid"),
                    "content", r.need("config_id"), "time", System.currentTimeMillis()));
            return r.ok("评论成功");
        });
        m.put("/works/set-user-works-looks", r -> {
            JSONObject w = s.work(r.i("works_id", 0));
            w.put("looks", w.getIntValue("looks") + 1);
            return null;
        });
        m.put("/user/set-works-view", r -> {
            JSONObject w = s.work(r.i("works_id", 0));
            w.put("views", w.getIntValue("views") + 1);
            return null;
        });
        m.put("/user/works-recommend-handle", r -> {
            own(s, r, r.i("works_id", 0)).put("recommend", r.i("is_recommend", 0) == 1 ? 1 : 0);
            return r.ok("设置成功");
        });
        m.put("/works/search-words", r -> {
            JSONArray list = new JSONArray();
            s.searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(10)
                    .forEach(e -> list.add(obj("id", list.size() + 1, "word", e.getKey(), "num", e.getValue())));
            return obj("list", list);
        });
        m.put("/works/search-title", r -> {
            String word = r.need("word");
            s.searches.put(word, s.searches.getOrDefault(word, 0) + 1);
            return s.find(w -> w.getString("title").contains(word)).stream().map(w -> Store.pick(w, "id", "type", "title"))
                    .collect(Collectors.toList());
        });
        m.put("/user/complain", r -> {
            JSONObject u = s.user(r.need("works_uid"));
            JSONArray list = new JSONArray();
            for (Object o : s.cfg.getJSONArray("complain_options")) {
                list.add(obj("id", list.size() + 1, "title", o));
            }
            return obj("works_uid", u.getString("uid"), "nick_name", u.getString("nick_name"), "list", list);
        });
        m.put("/user/complain-sub", r -> {
            JSONObject w = s.work(r.i("works_id", 0));
            fail(!w.getString("uid").equals(r.need("works_uid")), "作品与作者不符");
            s.complaints.add(obj("id", ++s.seq, "uid", r.user.getString("uid"), "works_uid", w.getString("uid"),
                    "works_id", w.getIntValue("id"), "content", r.need("content"), "time", System.currentTimeMillis()));
            return r.ok("投诉成功");
        });
        m.put("/common/upload-file", r -> {
            fail(!"1".equals(r.type) && !"2".equals(r.type), "文件类型错误");
            JSONArray d = new JSONArray();
            for (Part p : r.files) {
                if ("file".equals(p.name) || "file[]".equals(p.name)) {
                    String ext = p.filename.substring(p.filename.lastIndexOf('.') + 1).toLowerCase();
                    if (!p.filename.contains(".") || !ext.matches("[a-z0-9]{1,5}")) {
                        ext = "1".equals(r.type) ? "jpg" : "mp4";
                    }
                    String name = "u" + (++s.seq) + "." + ext;
                    s.files.put(name, p.data);
                    d.add(obj("file", s.url(name), "name", p.filename, "size", p.data.length));
                }
            }
            fail(d.isEmpty(), "请选择文件");
            r.msg = "上传成功";
            return d;
        });
        m.put("/user/works-upload-start", r -> {
            List<JSONObject> works = s.find(w -> w.getString("uid").equals(r.user.getString("uid")));
            JSONObject d = Store.paged(works.stream().map(w -> upload(s, w)).collect(Collectors.toList()), new Req(), "data", 10);
            d.putAll(obj("upload_num", works.size(), "upload_max", s.vip(r.user) ? -1 : s.cfg.getIntValue("free_upload_max")));
            return d;
        });
        m.put("/user/works-upload", r -> {
            String title = r.need("title");
            int type = r.i("type", 0);
            fail(type != 1 && type != 2, "作品类型错误");
            int max = s.cfg.getIntValue("free_upload_max");
            if (!s.vip(r.user) && s.count(s.works, "uid", r.user.getString("uid")) >= max) {
                throw new ApiError(201, "非会员最多上传" + max + "个作品，开通VIP可继续上传");
            }
            JSONArray imgs = new JSONArray();
            String cover = r.s("cover_img").isEmpty() ? "" : fileOf(s, r.s("cover_img"));
            String video = type == 2 ? fileOf(s, r.need("content")) : "";
            for (String f : type == 1 ? r.need("content").split("\\|") : new String[0]) {
                imgs.add(fileOf(s, f.trim()));
            }
            fail(cover.isEmpty() && imgs.isEmpty(), type == 2 ? "缺少参数: cover_img" : "缺少参数: content");
            JSONObject w = obj("id", ++s.seq, "uid", r.user.getString("uid"), "type", type, "label_id", 0, "title", title,
                    "cover_img", cover.isEmpty() ? imgs.getString(0) : cover, "imgs", imgs, "video", video,
                    "recommend", r.i("is_up", 0) == 1 ? 1 : 0, "views", 0, "looks", 0, "flower", 0, "time", System.currentTimeMillis());
            s.works.add(w);
            r.msg = "上传成功";
            return obj("id", w.getIntValue("id"));
        });
        m.put("/user/upload-list", r -> Store.paged(s.find(w -> w.getString("uid").equals(r.user.getString("uid")))
                .stream().map(w -> upload(s, w)).collect(Collectors.toList()), r, "data", 10));
        m.put("/user/del-works", r -> {
            List<JSONObject> gone = new ArrayList<>();
            for (String id : r.need("ids").split(",")) {
                gone.add(own(s, r, id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) : -1));
            }
            for (JSONObject w : gone) {
                s.works.remove(w);
                s.comments.removeIf(c -> c.getString("works_id").equals(w.getString("id")));
            }
            return r.ok("删除成功");
        });
    }
}
