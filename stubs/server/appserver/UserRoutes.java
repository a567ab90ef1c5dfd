// Stand-in for the app's HTTP server: sign-in, codes, phone numbers, profile, titles and
// achievements, app info, version check and the "mine" page.
package appserver;

import static appserver.AppServer.fail;
import static appserver.Store.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import appserver.AppServer.Api;

final class UserRoutes {

    private UserRoutes() {
    }

    static String mobile(String m) {
        fail(!m.matches("1\\d{10}"), "手机号格式不正确");
        return m;
    }

    private static void checkCode(Store s, String mobile, String code) {
        fail(!code.equals(s.codes.get(mobile)), "验证码错误");
        s.codes.remove(mobile);
    }

    private static void free(Store s, String mobile) {
        fail(s.byMobile(mobile) != null, "该手机号已被其他账号绑定");
    }

    /** How far the user is toward an achievement's rule. */
    private static int progress(Store s, JSONObject u, String rule) {
        String uid = u.getString("uid");
        switch (rule) {
            case "upload":
                return s.count(s.works, "uid", uid);
            case "comment":
                return s.count(s.comments, "uid", uid);
            case "sent":
            case "hot":
                return u.getIntValue(rule);
            default:
                return s.vip(u) ? 1 : 0;
        }
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static void register(Map<String, Api> m, Store s) {
        m.put("/common/send-sms", r -> {
            String mobile = mobile(r.need("mobile"));
            String code = String.format("%06d", s.rnd.nextInt(1000000));
            s.codes.put(mobile, code);
            s.inbox.put(mobile, code);
            return r.ok("验证码已发送");
        });
        m.put("/site/sign-in", r -> {
            String mobile = mobile(r.need("mobile"));
            checkCode(s, mobile, r.need("code"));
            JSONObject u = s.byMobile(mobile) != null ? s.byMobile(mobile) : s.newUser(mobile);
            JSONObject d = s.userInfo(u);
            d.put("access_token", s.newToken(u));
            r.msg = "登录成功";
            return d;
        });
        m.put("/user/sign-out", r -> {
            s.tokens.remove(r.token);
            return r.ok("已退出登录");
        });
        m.put("/user/first-start", r -> {
            JSONObject d = obj("is_first", r.user.getBooleanValue("started") ? 0 : 1);
            r.user.put("started", true);
            return d;
        });
        m.put("/user/user-info", r -> s.userInfo(r.user));
        m.put("/user/update-headimg", r -> {
            String img = r.need("head_img");
            r.user.put("head_img", s.held(img) != null ? s.held(img) : img);
            return r.ok("头像已修改");
        });
        m.put("/user/update-nickname", r -> {
            fail(r.need("nick_name").length() > 16, "昵称不能超过16个字");
            r.user.put("nick_name", r.s("nick_name"));
            return r.ok("昵称已修改");
        });
        m.put("/user/bind-mobile", r -> {
            String mobile = mobile(r.need("mobile"));
            fail(!r.user.getString("mobile").isEmpty(), "已绑定手机号");
            free(s, mobile);
            checkCode(s, mobile, r.need("code"));
            r.user.put("mobile", mobile);
            return r.ok("绑定成功");
        });
        m.put("/user/update-mobile", r -> {
            fail(!r.need("old_mobile").equals(r.user.getString("mobile")), "原手机号不正确");
            String mobile = mobile(r.need("new_mobile"));
            free(s, mobile);
            checkCode(s, mobile, r.need("code"));
            r.user.put("mobile", mobile);
            return r.ok("手机号已修改");
        });
        m.put("/index/get-app-info", r -> obj("email", s.cfg.getString("email"), "service_img", s.base + "page/service",
                "upload_bg_img", s.url(s.cfg.getString("upload_bg_img")), "img_max_size", s.cfg.getString("img_max_size"),
                "video_max_size", s.cfg.getString("video_max_size"), "version", s.cfg.getString("latest_version")));
        m.put("/index/get-app-info-by-title", r -> {
            String title = r.need("title");
            fail(s.pages.getJSONObject(title) == null, "没有该信息: " + title);
            return obj("title", title, "content", s.base + "page/" + title);
        });
        m.put("/common/check-app-version-upgrade", r -> {
            String mine = s.cfg.getString("installed_version");
            String latest = s.cfg.getString("latest_version");
            return obj("is_upgrade", compare(latest, mine) > 0 ? 1 : 0, "version", latest,
                    "upgrade_url", s.base + "page/upgrade", "content", s.cfg.getString("upgrade_notes"));
        });
        m.put("/site/index", r -> {
            JSONArray info = new JSONArray();
            for (JSONObject lv : s.levels) {
                info.add(PayRoutes.levelItem(lv, false));
            }
            boolean vip = s.vip(r.user);
            return obj("level_info", info, "ad", obj("is_show", "1", "img", s.url(s.cfg.getString("ad_img")),
                    "link_type", vip ? 1 : 2, "url", vip ? s.base + "page/ad" : "", "app_identification", vip ? "" : "jump_recharge"));
        });
        m.put("/user/my-achievement", r -> {
            JSONObject title = obj("title", "称号成就", "note", "达成条件后领取，可佩戴称号", "list", new JSONArray());
            JSONObject base = obj("title", "基础成就", "note", "记录你的每一步", "list", new JSONArray());
            for (JSONObject a : s.achievements) {
                boolean isTitle = "title".equals(a.getString("kind"));
                int done = progress(s, r.user, a.getString("rule"));
                JSONObject d = Store.pick(a, "type", "title", "note");
                d.putAll(obj("img", s.url(a.getString("img")), "progress", Math.min(done, a.getIntValue("n")), "need", a.getIntValue("n"),
                        "is_up", done >= a.getIntValue("n") ? 1 : 0, "is_get", r.user.getJSONArray("got").contains(a.getIntValue("type")) ? 1 : 0));
                if (isTitle) {
                    d.putAll(obj("popup_title_01", "恭喜获得称号", "popup_title_02", a.getString("title")));
                }
                (isTitle ? title : base).getJSONArray("list").add(d);
            }
            return obj("list", obj("title", title, "base", base));
        });
        m.put("/user/get-achievement", r -> {
            JSONObject a = Store.first(s.achievements, x -> x.getIntValue("type") == r.i("type", 0));
            fail(a == null, "成就不存在");
            fail(progress(s, r.user, a.getString("rule")) < a.getIntValue("n"), "尚未达成条件");
            fail(r.user.getJSONArray("got").contains(a.getIntValue("type")), "已经领取过了");
            r.user.getJSONArray("got").add(a.getIntValue("type"));
            if ("title".equals(a.getString("kind"))) {
                r.user.getJSONObject("titles").put(a.getString("type"), System.currentTimeMillis() + a.getIntValue("days") * Store.DAY);
            }
            return r.ok("领取成功");
        });
        m.put("/user/use-achievement", r -> {
            String type = String.valueOf(r.i("type", 0));
            fail(r.user.getJSONObject("titles").getLongValue(type) < System.currentTimeMillis(), "未拥有该称号");
            r.user.put("used_title", type);
            return r.ok("佩戴成功");
        });
        m.put("/user/my-title", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject a : s.achievements) {
                long until = r.user.getJSONObject("titles").getLongValue(a.getString("type"));
                if (until > System.currentTimeMillis()) {
                    list.add(obj("type", a.getIntValue("type"), "title", a.getString("title"), "img", s.url(a.getString("img")),
                            "expire_text", "有效期至" + Store.time(until),
                            "is_used", a.getString("type").equals(r.user.getString("used_title")) ? 1 : 0));
                }
            }
            return obj("list", list);
        });
    }
}
