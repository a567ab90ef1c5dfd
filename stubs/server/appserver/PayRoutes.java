// Stand-in for the app's HTTP server: VIP levels, orders and their pay arguments (nothing is
// charged: an order stays unpaid until AppServer.markPaid), refunds, and flowers.
package appserver;

import static appserver.AppServer.fail;
import static appserver.Store.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.stream.Collectors;

import appserver.AppServer.Api;
import appserver.AppServer.Req;

final class PayRoutes {

    private PayRoutes() {
    }

    /** A VIP level; its level is an int, or a String where levelAsText (for /user/recharge). */
    static JSONObject levelItem(JSONObject lv, boolean levelAsText) {
        int days = lv.getIntValue("days");
        return obj("id", lv.getIntValue("id"), "level", levelAsText ? (Object) lv.getString("level") : lv.getIntValue("level"),
                "title", lv.getString("title"), "days", String.valueOf(days), "price", lv.getString("price"),
                "original_price", lv.getString("original_price"),
                "day_price", String.format("%.2f", Double.parseDouble(lv.getString("price")) / days),
                "give_flower", lv.getString("give_flower"));
    }

    private static JSONObject recharge(Store s, JSONObject u, boolean levelAsText) {
        return obj("level", s.levels.stream().map(lv -> levelItem(lv, levelAsText)).collect(Collectors.toList()),
                "pay_new", s.cfg.getJSONObject("pay_new"),
                "user", obj("expired", s.days(u), "nick_name", u.getString("nick_name"), "head_img", s.url(u.getString("head_img")),
                        "level_name", s.levelName(u), "level", s.level(u)));
    }

    private static JSONObject myOrder(Store s, Req r) {
        JSONObject o = s.order(r.need("order_sn"));
        fail(o == null || !o.getString("uid").equals(r.user.getString("uid")), "订单不存在");
        return o;
    }

    private static double money(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void register(Map<String, Api> m, Store s) {
        m.put("/user/recharge-info", r -> {
            JSONArray service = new JSONArray();
            for (Object o : s.cfg.getJSONArray("service")) {
                JSONArray pair = (JSONArray) o;
                service.add(new JSONArray().fluentAdd(pair.getString(0)).fluentAdd(s.url(pair.getString(1))));
            }
            JSONObject d = recharge(s, r.user, false);
            d.put("common", obj("service", service));
            return d;
        });
        m.put("/user/recharge", r -> recharge(s, r.user, true));
        m.put("/user/recharge-sub", r -> {
            JSONObject lv = s.level(r.i("level_id", 0));
            fail(r.i("pay_type", 0) <= 0, "支付方式错误");
            String sn = "AS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++s.seq);
            JSONObject o = Store.pick(lv, "title", "price", "days", "give_flower");
            o.putAll(obj("id", s.seq, "order_sn", sn, "uid", r.user.getString("uid"), "level_id", lv.getIntValue("id"),
                    "pay_type", r.i("pay_type", 0), "api_code", r.s("api_code"), "from", r.i("from", 1),
                    "works_id", r.i("works_id", 0), "status", 0, "time", System.currentTimeMillis()));
            s.orders.add(o);
            r.msg = "订单已创建";
            return obj("order_sn", sn);
        });
        m.put("/payment/format-args", r -> {
            JSONObject o = myOrder(s, r);
            fail(o.getIntValue("status") == 1, "订单已支付");
            String sn = o.getString("order_sn");
            if (!o.getString("api_code").isEmpty()) {
                return obj("order_sn", sn, "url", s.base + "page/pay-" + sn);
            }
            if (o.getIntValue("pay_type") == 1) {
                String args = "out_trade_no=" + sn + "&total_amount=" + o.getString("price") + "&subject=" + o.getString("title");
                return obj("order_sn", sn, "alipay_sign", args + "&sign=" + AppServer.md5(args));
            }
            long ts = o.getLongValue("time") / 1000;
            // prepayid and noncestr are both made up from the order number, so prepayid never
            // comes from WeChat's own order call. The sign below is an uppercase MD5 of prepayid,
            // noncestr and timestamp joined together. WeChat instead checks a sign computed over
            // all six sorted key=value pairs plus the merchant's API key, so WeChat's app would
            // reject these arguments.
            String prepay = "wx" + AppServer.md5("prepay" + sn).substring(0, 24);
            String nonce = AppServer.md5("nonce" + sn).substring(0, 16);
            return obj("order_sn", sn, "appid", s.cfg.getString("wx_appid"), "partnerid", s.cfg.getString("wx_partnerid"),
                    "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                    "sign", AppServer.md5(prepay + nonce + ts).toUpperCase());
        });
        m.put("/payment/alipay-exception-result", r -> {
            myOrder(s, r).put("alipay_result", r.s("result"));
            return r.ok("已记录");
        });
        m.put("/user/recharge-list", r -> Store.paged(s.mine(s.orders, r.user).stream().map(o -> {
            boolean paid = o.getIntValue("status") == 1;
            return obj("id", o.getIntValue("id"), "order_sn", o.getString("order_sn"), "title", o.getString("title"),
                    "price", o.getString("price"), "status", paid ? 1 : 0, "status_text", paid ? "支付成功" : "待支付",
                    "time", Store.time(o.getLongValue("time")), "des", paid ? "赠送" + o.getIntValue("give_flower") + "花粉" : "");
        }).collect(Collectors.toList()), r, "data", 10));
        m.put("/user/refund", r -> {
            double amount = money(r.need("amount"));
            UserRoutes.mobile(r.need("mobile"));
            fail(amount <= 0, "退款金额不正确");
            s.refunds.add(obj("id", ++s.seq, "uid", r.user.getString("uid"), "real_name", r.need("real_name"), "mobile", r.s("mobile"),
                    "account", r.need("account"), "amount", String.format("%.2f", amount), "reason", r.need("reason"),
                    "status", 1, "time", System.currentTimeMillis()));
            return r.ok("提交成功，等待审核");
        });
        m.put("/user/refund-list", r -> Store.paged(s.mine(s.refunds, r.user).stream().map(f -> obj("id", f.getIntValue("id"),
                "title", new String[] {"", "审核中", "已退款", "已拒绝"}[f.getIntValue("status")], "price", f.getString("amount"),
                "time", Store.time(f.getLongValue("time")), "des", f.getString("reason"), "status", f.getIntValue("status")))
                .collect(Collectors.toList()), r, "data", 10));
        m.put("/user/flower-package", r -> obj("flower", r.user.getString("flower"),
                "list", s.cfg.getJSONArray("flower_package").stream().map(n -> obj("num", n, "title", n + "朵"))
                        .collect(Collectors.toList())));
        m.put("/user/flower-reward", r -> {
            JSONObject w = s.work(r.i("works_id", 0));
            int num = r.i("num", 0);
            fail(!w.getString("uid").equals(r.need("works_uid")), "作品与作者不符");
            fail(w.getString("uid").equals(r.user.getString("uid")), "不能给自己送花");
            fail(num <= 0, "送花数量不正确");
            fail(r.user.getIntValue("flower") < num, "花粉不足");
            JSONObject author = s.users.get(w.getString("uid"));
            s.record(r.user, "赠送《" + w.getString("title") + "》", -num);
            s.record(author, "《" + w.getString("title") + "》收到赠送", num);
            r.user.put("sent", r.user.getIntValue("sent") + num);
            author.put("hot", author.getIntValue("hot") + num * 10);
            w.put("flower", w.getIntValue("flower") + num);
            return r.ok("赠送成功，送出" + num + "朵花");
        });
        m.put("/user/flower-record", r -> Store.paged(s.mine(s.records, r.user).stream().map(f -> {
            int delta = f.getIntValue("delta");
            return obj("id", f.getIntValue("id"), "title", f.getString("title"), "time", Store.time(f.getLongValue("time")),
                    "flower_text", (delta > 0 ? "+" : "") + delta, "type", delta > 0 ? "1" : "2");
        }).collect(Collectors.toList()), r, "data", 10));
        m.put("/user/flower-market", r -> obj("flower", r.user.getString("flower"),
                "list", s.cfg.getJSONArray("goods").toJavaList(JSONObject.class).stream().map(g -> obj("id", g.getString("id"),
                        "title", g.getString("title"), "img", s.url(g.getString("img"))))
                        .collect(Collectors.toList())));
        m.put("/user/flower-market-exchange", r -> {
            String mobile = UserRoutes.mobile(r.need("mobile"));
            JSONObject g = Store.first(s.cfg.getJSONArray("goods").toJavaList(JSONObject.class),
                    x -> x.getString("id").equals(r.s("goods_id")));
            fail(g == null, "商品不存在");
            fail(r.user.getIntValue("flower") < g.getIntValue("flowers"), "花粉不足");
            s.record(r.user, "兑换" + g.getString("title"), -g.getIntValue("flowers"));
            s.exchanges.add(obj("uid", r.user.getString("uid"), "goods_id", g.getString("id"), "mobile", mobile,
                    "time", System.currentTimeMillis()));
            return r.ok("兑换成功，" + g.getString("title") + "将充值到" + mobile);
        });
        m.put("/user/hot-list", r -> {
            JSONArray list = new JSONArray();
            s.users.values().stream().filter(u -> u.getIntValue("hot") > 0).sorted((a, b) -> b.getIntValue("hot") - a.getIntValue("hot"))
                    .limit(20).forEach(u -> list.add(obj("num", String.valueOf(list.size() + 1), "uid", u.getString("uid"),
                    "name", u.getString("nick_name"), "url", s.url(u.getString("head_img")))));
            return obj("list", list);
        });
    }
}
