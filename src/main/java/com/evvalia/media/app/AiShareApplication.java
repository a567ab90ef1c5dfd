/*
 * Sets up process-wide services in onCreate and exposes them through a static instance: device id,
 * the HTTP base URL, storage, image loading, a greenDAO session, the distribution channel with
 * UMeng analytics, the X5 web core, the ad SDK, and an SDK client built on a background thread.
 * The steps depend on order, since channel detection reads the DAO session through getInstance(),
 * so instance and daoSession must be set before initUMengChannel runs. Login state is written by
 * saveUserInfo and wiped by clearUserData through AuthPrefs and UserSettings.
 */
package com.evvalia.media.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.evvalia.media.R;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.analytics.StorageManager;
import com.evvalia.media.config.AuthPrefs;
import com.evvalia.media.config.ConstantConfig;
import com.evvalia.media.config.HttpConfig;
import com.evvalia.media.config.UserSettings;
import com.evvalia.media.data.entity.ChannelInfoLocal;
import com.evvalia.media.data.entity.UserInfo;
import com.evvalia.media.database.greenDao.db.DaoMaster;
import com.evvalia.media.database.greenDao.db.DaoSession;
import com.evvalia.media.ui.main.service.DownloadFileService;
import com.evvalia.media.ui.main.view.NineGridImageLoader;
import com.evvalia.media.ui.main.view.NineGridView;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import mlnx.com.fangutils.Utils.LogUtils;
import mlnx.com.fangutils.base.BaseApplication;

import org.greenrobot.greendao.database.Database;

public class AiShareApplication extends BaseApplication {

    /**
     * Set in onCreate, so getInstance() returns null before then; nothing here resets it.
     */
    private static AiShareApplication instance;
    private String deviceId;
    private ChannelInfo channelInfo;
    private String sessionId;
    private DaoSession daoSession;

    /**
     * volatile because a background thread writes it while other threads read it through
     * getSdkInstance, which returns null until that thread has finished.
     */
    private volatile sdk.client.core.api.SdkClientFactory.SdkClient sdkInstance;
    /**
     * The same callback object is given to both preInit and initX5Environment in initX5; both
     * methods only log.
     */
    QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
        @Override
        public void onCoreInitFinished() {
            LogUtils.log("------onCoreInitFinished");
        }

        @Override
        public void onViewInitFinished(boolean isX5) {
            LogUtils.log("------onViewInitFinished"+isX5);
        }
    };

    public static AiShareApplication getInstance() {
        return instance;
    }

    private void initAdSdk() {
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
    }

    private void initLogUtils() {
        Utils.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded by the time setup starts.
        MultiDex.install(this);
    }

    /**
     * Blanks each auth and profile value and sets the go-login flag to false, then clears the
     * whole default SPUtils store as well.
     */
    public void clearUserData() {
        AuthPrefs.setLevel("");
        AuthPrefs.setChannel("");
        AuthPrefs.setAccount("");
        AuthPrefs.setToken("");
        UserSettings.setGoLogin(false);
        UserSettings.setHeadImg("");
        UserSettings.setName("");
        UserSettings.setPhone("");
        UserSettings.setWeixinOrQq("");
        UserSettings.setNetEaseToken("");
        SPUtils.getInstance().clear();
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * Resolves the channel in order: the one embedded in the APK, else the first row saved in the
     * database, else the fixed name AiShare. The result is copied into AuthPrefs and then passed
     * to UMeng, and an APK channel is also saved so a later launch without one falls back to it.
     */
    void initUMengChannel() {
        // 获取渠道
        channelInfo = WalleChannelReader.getChannelInfo(AiShareApplication.getInstance());
        // 检测不到渠道号，从数据库取获取已经配置的 渠道号
        if (channelInfo == null) {
            List<ChannelInfoLocal> channelInfoLocals = AiShareApplication.getInstance().getDaoSession().getChannelInfoLocalDao().queryBuilder().list();
            // Only the first saved row is used, however many rows the query returns.
            if (channelInfoLocals.size() > 0) {
                channelInfo = new ChannelInfo(channelInfoLocals.get(0).getChannel(), channelInfoLocals.get(0).getExtraInfo());
            } else {
                channelInfo = new ChannelInfo("AiShare", null);
            }
        }
        // 有渠道号 直接配置
        else {
            ChannelInfoLocal channelInfoLocal = new ChannelInfoLocal();
            // A fixed id of 1 with insertOrReplace makes this code overwrite the same row each
            // time instead of adding new ones.
            channelInfoLocal.setId(1L);
            channelInfoLocal.setChannel(channelInfo.getChannel());
            channelInfoLocal.setExtraInfo(channelInfo.getExtraInfo());
            AiShareApplication.getInstance().getDaoSession().getChannelInfoLocalDao().insertOrReplace(channelInfoLocal);
        }
        AuthPrefs.setChannel(channelInfo.getChannel());

        Log.d("initUMengChannel","initUMengChannel : "+channelInfo.getChannel());

        // initUMeng reads channelInfo, so it has to run after the channel is resolved above.
        initUMeng();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public sdk.client.core.api.SdkClientFactory.SdkClient getSdkInstance() {
        return sdkInstance;
    }

    /**
     * Named apart from Context.getDeviceId() (an int since API 34), which it would otherwise clash with.
     */
    public String getUniqueDeviceId() {
        return deviceId;
    }

    public PackageInfo getPackageInfo() throws Exception {
        // Flags of 0 ask for the basic package info; the checked NameNotFoundException is passed
        // on as a plain Exception.
        return getPackageManager().getPackageInfo(getPackageName(), 0);
    }

    public SharedPreferences getAppPreferences() {
        // This goes through getInstance(), so it fails before onCreate.
        return getInstance().getSharedPreferences("AiShare", Context.MODE_PRIVATE);
    }

    void initUMeng() {
        UMConfigure.setLogEnabled(true);
        // The channel passed here is the one resolved in initUMengChannel, and UMeng logging is
        // switched on in every build.
        UMConfigure.init(this, ConstantConfig.UMENG_KEY.getValue(), channelInfo.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        // 选择LEGACY_MANUAL页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    /**
     * preInit runs only when the TBS core is not yet initialised, while initX5Environment runs on
     * every call.
     */
    public void initX5() {
        //x5内核初始化接口
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext(), preInitCallback);//设置X5初始化完成的回调接口
        }
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLogUtils();
        // instance is assigned before the rest of setup because initUMengChannel and
        // getAppPreferences reach this object through getInstance().
        instance = this;

        deviceId = DeviceUtils.getUniqueDeviceId();
        // The base URL comes from the server_url string resource; HttpConfig must be initialised
        // here before any ApiRequest call uses HttpConfig.httpManager.
        HttpConfig.init(getString(R.string.server_url));
        StorageManager.getInstance().init(this);
        ImageLoader.init(this);
        // The DAO session must exist before initUMengChannel, which queries the channel table when
        // the APK carries no channel.
        Database db = new DaoMaster.DevOpenHelper(this, "notes-db").getWritableDb();
        daoSession = new DaoMaster(db).newSession();

        initUMengChannel();

        /**
         * 初始化设置ImageLoader
         */
        NineGridView.setImageLoader(new NineGridImageLoader());
        startService(new Intent(this, DownloadFileService.class));

        initX5();
        initAdSdk();

        // 后台线程创建SDK实例
        new Thread(new Runnable() {
            @Override
            public void run() {
                sdkInstance = sdk.client.core.api.SdkClientFactory.create(AiShareApplication.this);
            }
        }).start();

    }

    /**
     * Copies level name, uid and access token into AuthPrefs and marks the user as logged in, the
     * values that clearUserData later blanks.
     */
    public void saveUserInfo(UserInfo userInfo) {
        AuthPrefs.setLevel(userInfo.getLevel_name());
        AuthPrefs.setAccount(userInfo.getUid());
        AuthPrefs.setToken(userInfo.getAccess_token());
        UserSettings.setGoLogin(true);
    }

    public void refreshDeviceId() {
        // Recomputes the id, replacing the value cached in onCreate that getUniqueDeviceId
        // returns.
        deviceId = DeviceUtils.getUniqueDeviceId();
        Log.e("deviceID---refresh>", deviceId);
        Log.e("deviceNumber", deviceId);
    }

}
