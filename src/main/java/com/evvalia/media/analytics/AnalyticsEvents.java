/*
 * Reports custom analytics events through MobclickAgent.onEventObject, one static method per
 * event, and each method differs only in the fixed event id string it passes. Every call builds
 * its own map holding the current account under "uid" and sends it with that id at once. The
 * methods keep no state and depend on no other call, so they can be made in any order, from any
 * screen that has a Context.
 */
package com.evvalia.media.analytics;

import android.content.Context;

import com.evvalia.media.config.AuthPrefs;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟自定义事件统计，每个事件都带上 uid
 */

public class AnalyticsEvents {

    /**
     * Pattern shared by every method below: a new map, one entry, one send, with the hard-coded id
     * as the only thing that sets this event apart from the others in the reports.
     */
    public static void logMineBanner(Context context){
        // A new map on each call means no map is shared between events or between threads calling
        // at the same time.
        Map<String, Object> map = new HashMap<>();
        // The account is read at send time, not cached, so an event logged right after a login or
        // logout carries whatever AuthPrefs returns at that moment.
        map.put("uid", AuthPrefs.getAccount());
        // The id string is matched exactly, so any change to its spelling or case starts a
        // separate event series.
        MobclickAgent.onEventObject(context, "MINE_BANNER", map);
    }

    public static void logRecommend(Context context){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "RECOMMEND", map);
    }

    public static void logZongyi(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "ZONGYI", map);
    }

    public static void logMeilishow(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "MEILISHOW", map);
    }

    public static void logQuanzi(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "QUANZI", map);
    }

    public static void logSuishoupai(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "SUISHOUPAI", map);
    }

    public static void logAimeili(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "AIMEILI", map);
    }

    public static void logAchieve(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "ACHIEVE", map);
    }

    public static void logChongzhi(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "CHONGZHI", map);
    } 
    
    public static void logBangdan(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "BANGDAN", map);
    }

    public static void logCiyuanquan(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "CIYUANQUAN", map);
    }

    public static void logTousu(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "TOUSU", map);
    }

    public static void logKefufankui(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "KEFUFANKUI", map);
    }

    public static void logBangding(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "BANGDING", map);
    }

    public static void logYouth(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "YOUTH", map);
    }

    public static void logMore(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "MORE", map);
    }

    public static void logGuangchang(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "GUANGCHANG", map);
    }

    public static void logSetting(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "SETTING", map);
    }

    /**
     * Success and failure of playback are two separate ids with the same payload; the map carries
     * no error detail, so failure reasons are not recorded here.
     */
    public static void logPlaySuccess(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "PLAYSUCCESS", map);
    }

    public static void logPlayFailed(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "PLAYFAILED", map);
    }

    /**
     * Some ids keep an underscore, such as "SHORT_VIDEO" and "MINE_BANNER", while others such as
     * "PLAYSUCCESS" do not, so new ids must be copied exactly.
     */
    public static void logShortVideo(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AuthPrefs.getAccount());
        MobclickAgent.onEventObject(context, "SHORT_VIDEO", map);
    }
}
