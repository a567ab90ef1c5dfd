/*
 * Shows a full-screen, page-snapping vertical list of videos for the work id in the intent extra
 * "wid", loading one page at a time through ApiRequest and optionally mixing in native express ads
 * from the ad SDK. Each API reply comes back on messageHandler, and its what code names the
 * request: 7 fills the list, 16 and 17 run the complaint dialog and submission, 13 and 14 run
 * flower sending, and 1 refreshes the stored VIP flag. Scroll callbacks pass visible positions to
 * VideoPlayHelper, which auto-plays the item in the middle band of the screen. pageNumber,
 * videoList and clickedPosition are shared between the refresh, load-more and click handlers and
 * the replies that follow them, so each must be set before its request goes out.
 */
package com.evvalia.media.ui.main.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.evvalia.media.R;
import com.evvalia.media.api.ApiRequest;
import com.evvalia.media.api.MessageCodes;
import com.evvalia.media.analytics.AnalyticsEvents;
import com.evvalia.media.analytics.AppNavigator;
import com.evvalia.media.analytics.VideoPlayHelper;
import com.evvalia.media.data.entity.BaseResultDTO;
import com.evvalia.media.data.entity.ComplainDTO;
import com.evvalia.media.data.entity.SendFlowerBean;
import com.evvalia.media.data.entity.UserInfoDTO;
import com.evvalia.media.data.entity.VideoInfoListDTO;
import com.evvalia.media.data.entity.VideoMultiListDTO;
import com.evvalia.media.ui.main.activity.RechargeNewActivity;
import com.evvalia.media.ui.main.adapter.VideoListAdapter;
import com.evvalia.media.ui.main.dialog.SendFlowersDialog;
import com.evvalia.media.ui.main.dialog.UserOpinionDialog;
import com.evvalia.media.ui.main.fragment.UserDetailFragment;
import com.evvalia.media.ui.main.view.AiNormalGSYVideoPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;
import mlnx.com.fangutils.base.BaseActivity;

/**
 * The activity is its own listener for ad SDK events, pull-to-refresh, load-more and the adapter's
 * child-view clicks. ApiRequest is given messageHandler, which is created with the activity, so
 * replies are handled on the main thread.
 */
public class VideoInfoListActivity extends BaseActivity implements MessageCodes, NativeExpressAD.NativeExpressADListener, OnLoadMoreListener, com.chad.library.adapter.base.listener.OnItemChildClickListener, OnRefreshListener{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Page numbers start at 1. onLoadMore raises this before asking, and the handler lowers it
     * again when that page's reply fails, so it always names the last page successfully asked for.
     */
    private int pageNumber = 1;
    private LinearLayoutManager layoutManager;
    private com.google.gson.Gson gson;
    private ApiRequest requestHelper;
    /**
     * Holds every shown item: view type 1801 for videos and 1802 for inserted ads. The scroll
     * listener also treats 1803 as an ad.
     */
    private VideoListAdapter adapter;
    private int flowerCount;
    /**
     * Adapter index of the item whose feedback or flower button was tapped last. The dialog
     * callbacks of replies 16 and 13 read the item back from this index, so it must be set before
     * those requests are sent.
     */
    private int clickedPosition;
    /**
     * Staging buffer. A reply's items, and any ads, are appended here, handed to the adapter with
     * addData, and then cleared, so the buffer is empty between loads.
     */
    private List<VideoMultiListDTO> videoList = new ArrayList<>();
    private int firstVisibleItem;
    /**
     * 自动播放视频的范围全局变量
     */
    private VideoPlayHelper videoPlayHelper;
    /**
     * 当前可见的首尾位置
     */
    private int firstVisiblePos,lastVisiblePos;

    /***
     * 为true时滚动不自动播放视频
     */
    boolean autoPlayPaused = false;
    /**
     * 最大的视频播放时长
     */
    public static final int MAX_VIDEO_SECONDS = 30;

    private int adType = 1;//当前正在加载的广告类型，1:图片广告，2:视频广告，3:视频贴片
    private NativeExpressAD videoAd;//嵌入视频广告
    private NativeExpressAD pictureAd;//嵌入图片广告
    private NativeExpressAD patchAd;//视频贴片广告
    private List<NativeExpressADView> videoAdViews = new ArrayList<>();
    private List<NativeExpressADView> pictureAdViews = new ArrayList<>();
    private List<NativeExpressADView> patchAdViews = new ArrayList<>();
    /**
     * Read back in onADClosed to find which adapter index to remove.
     */
    private HashMap<NativeExpressADView, Integer> adPositions = new HashMap<>();//插入广告的位置
    private HashMap<NativeExpressADView, Integer> patchAdPositions = new HashMap<>();//视频贴片广告对于的主题item
    public static int AD_START_INDEX = 4;//第一条广告插入位置
    public static int AD_INTERVAL = 4;//广告间隔
    private int youthMode = 0;//1：青少年模式，0：普通模式
    private boolean pendingAdLoad = false;//贴片广告加载等待
    private boolean adAvailable = false;//广告是否可用，无广告/加载失败为false，成功为true
    private boolean hasMoreData = true;//是否还有更多数据，有则加载更多，没有则关闭上拉加载更多
    /**
     * Cleared once the video-ad cache is full, and set again when the list comes to rest at its
     * bottom.
     */
    private boolean canAutoPlay = true;//是否可以自动播放视频（当广告存在时，只播放广告视频，不自动播放推荐视频）
    /**
     * Receives every ApiRequest reply. msg.what equals the code passed when the request was made,
     * and msg.obj holds JSON text that gson parses into the DTO for that code. Codes with no case
     * here, such as 10 and 15 from the playback statistics calls, fall through the switch and are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //arg1为-1时不处理
            if (msg.arg1 != -1) {
                switch (msg.what) {

                    case 7:
                        // This is the reply to requestWorkInfoList(7, ...). Only a ret of 200
                        // changes the list. Any other ret leaves hasMoreData and the list as they
                        // were, and a failed later page is asked for again on the next pull.
                        VideoInfoListDTO model = gson.fromJson(msg.obj.toString(), VideoInfoListDTO.class);
                        if (model.getRet() == 200) {
                            Log.e("视频", "视频加载成功,获取" + model.getData().getList().size() + "条数据");
                            // A reply of 3 items sets hasMoreData false, so the next pull-up ends
                            // with finishLoadMoreWithNoMoreData instead of another request.
                            if (model.getData().getList().size() < 5) {
                                hasMoreData = false;//数据不满一个界面，说明数据已全部加载，不再加载更多
                            } else {
                                hasMoreData = true;//数据满
                            }
                            for (int i = 0; i < model.getData().getList().size(); i++) {
                                // Each entry is wrapped as view type 1801, the only type the
                                // scroll listener hands to VideoPlayHelper.
                                VideoMultiListDTO item=new VideoMultiListDTO(1801,model.getData().getList().get(i));
                                videoList.add(item);
                            }
                            // On page 1 the adapter is emptied before adding, so a refresh, a
                            // recharge reload or the VIP-triggered refresh replaces the list
                            // instead of appending to it.
                            if (pageNumber == 1) {
                                adapter.setNewInstance(null);
                            }
                            adapter.addData(videoList);
                            // Emptied after the hand-over so the next reply does not add these
                            // items a second time.
                            videoList.clear();
                        } else if (pageNumber > 1) {
                            pageNumber--;
                        }
                        break;
                        //举报判定
                    case 16:
                        ComplainDTO complainDTO = gson.fromJson(msg.obj.toString(), ComplainDTO.class);
                        if (complainDTO.getRet()==200) {
                            // The dialog reports a choice through a Bundle. Only type "commit"
                            // sends the complaint, using the user uid and work id of the item at
                            // clickedPosition plus the chosen value, with reply code 17.
                            UserOpinionDialog.show(VideoInfoListActivity.this, complainDTO.getData(), new OnFragmentInteractionListener() {
                                @Override
                                public void onFragmentInteraction(Bundle bundle) {
                                    String type = bundle.getString("type");
                                    switch (type) {
                                        case "commit": {
                                            VideoInfoListDTO.DataBean.ListBean listBean = (VideoInfoListDTO.DataBean.ListBean) ((VideoMultiListDTO) adapter.getData().get(clickedPosition)).getObject();
                                            requestHelper.postComplainUp(17,listBean.getUser().getUid(),listBean.getWorks().getId(),bundle.getString("value"));
                                        }
                                        break;
                                    }
                                }
                            });
                        }

                        break;
                        //提交举报
                    case 17:
                        BaseResultDTO baseResultDTO = gson.fromJson(msg.obj.toString(), BaseResultDTO.class);
                        // The server message is shown either way. The dialog is dismissed only
                        // when ret is 200, so after a failed submission it stays open.
                        if (baseResultDTO.getRet()==200) {
                            ToastUtils.show(baseResultDTO.getMsg());
                            UserOpinionDialog.dismissCurrent();
                        }else{
                            ToastUtils.show(baseResultDTO.getMsg());
                        }
                        break;
                        //送花判定
                    case 13:
                        SendFlowerBean sendFlowerBean = gson.fromJson(msg.obj.toString(), SendFlowerBean.class);
                        // Shown without checking ret. The "send" choice stores its value in
                        // flowerCount and posts code 14 for the item at clickedPosition.
                        // Integer.parseInt throws if that value is not a decimal integer string.
                        SendFlowersDialog.show(VideoInfoListActivity.this, sendFlowerBean, new OnFragmentInteractionListener() {
                            @Override
                            public void onFragmentInteraction(Bundle bundle) {
                                String type = bundle.getString("type");
                                switch (type) {
                                    case "send": {
                                        VideoInfoListDTO.DataBean.ListBean listBean = (VideoInfoListDTO.DataBean.ListBean) ((VideoMultiListDTO) adapter.getData().get(clickedPosition)).getObject();
                                        VideoInfoListActivity.this.flowerCount = Integer.parseInt(bundle.getString("value"));
                                        requestHelper.postSendFlower(14, listBean.getUser().getUid(), listBean.getWorks().getId(), flowerCount);
                                    }
                                    break;
                                }
                            }
                        });
                        break;
                        //送花提交
                    case 14:
                        // Both branches only show the server message, so success and failure
                        // differ only in its text.
                        BaseResultDTO resultDTO = gson.fromJson(msg.obj.toString(), BaseResultDTO.class);
                        if (resultDTO.getRet()==200) {
                            ToastUtils.show(resultDTO.getMsg());
                        }else{
                            ToastUtils.show(resultDTO.getMsg());
                        }
                        break;
                    // Reply to requestUserInfo(1) from onResume. A user counts as VIP only with
                    // level above 0 and days above 0; level 2 with 0 days stores false. Only the
                    // true case refreshes the list. A non-200 ret leaves the stored flag
                    // unchanged.
                    case 1:
                        UserInfoDTO userInfoDTO = gson.fromJson(msg.obj.toString(), UserInfoDTO.class);
                        if (userInfoDTO.getRet() == 200) {
                            if (userInfoDTO.getData().getLevel() > 0) {
                                if (userInfoDTO.getData().getDays() > 0) {
                                    SPUtils.getInstance().put("isVip", true);
                                    onRefresh(mSmartRefresh);
                                } else {
                                    SPUtils.getInstance().put("isVip", false);
                                }
                            } else {
                                SPUtils.getInstance().put("isVip", false);
                            }
                        }
                        break;
                }
            } else if (msg.what == 7 && pageNumber > 1) {
                pageNumber--;
            }
        }
    };
    public static final int PLAY_MODE_FULLSCREEN = 2;
    /**
     * Used both as the request code and as the expected result code in onActivityResult.
     */
    public static int REQUEST_CODE_RECHARGE=AppNavigator.RECHARGE_RESULT;
    private boolean loadingFlag=false;
    @Override
    public int getContent() {
        return R.id.video_content;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_video_info_list;
    }

    /**
     * The first page request comes last, so the handler finds gson, the adapter and the refresh
     * layout already in place when reply 7 arrives.
     */
    @Override
    public void initParam() {
        setStatusBar(0,false);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays,
        // including screen recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        gson = new com.google.gson.Gson();
        requestHelper = new ApiRequest(messageHandler, this);
        // Youth mode turns on only when "is_youth" is exactly "1". A missing, empty or other value
        // keeps 0. The mode is sent with every list request.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("is_youth"))) {
            if (getIntent().getStringExtra("is_youth").equals("1")) {
                youthMode=1;
            }
        } else {
            Log.e("is_young_model", String.valueOf(youthMode));
        }
        mSmartRefresh.setEnableRefresh(true);//设置为true之后可以下拉刷新
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);

        // The play band is the middle 200 dp of the screen. On a 2000 px screen at density 3, 100
        // dp is 300 px, giving playTop 700 and playBottom 1300. VideoPlayHelper uses this band
        // with the player view id to pick which item plays.
        int screenHeight = CommonUtil.getScreenHeight(this);
        int halfVideoHeight = CommonUtil.dip2px(this,100);//VideoPlayer高度的一半
        int playTop = screenHeight / 2 - halfVideoHeight;
        int playBottom = screenHeight / 2 + halfVideoHeight;
        videoPlayHelper = new VideoPlayHelper(R.id.video_play_ngv,playTop,playBottom);

        layoutManager = new LinearLayoutManager(this);//这里用线性显示 类似于listview
        mRecyclerview.setLayoutManager(layoutManager);

        // 滚动后按页对齐
        new PagerSnapHelper().attachToRecyclerView(mRecyclerview);

        // The adapter starts with no data. Its callbacks report playback: a finished video posts
        // statistics under code 10, and a viewed one posts a view record under code 15.
        adapter = new VideoListAdapter(null, this, new VideoListAdapter.VideoItemActionListener() {
                                           @Override
                                           public void onVideoComplete(String id, int index, String url, int record) {

                                               Log.e("getVideoComplete", id);
                                               requestHelper.postStatisticsVideo(10, id, index);
                                           }

                                           @Override
                                           public void onVideoViewed(String id) {
                                               requestHelper.postWorkLook(15, id);
                                           }

                                           // Stores last_time as an int under "LAST_LOOK", then
                                           // opens the recharge screen. last_time must be a
                                           // decimal integer string, or parseInt throws before the
                                           // screen opens.
                                           @Override
                                           public void onVipExpired(String last_time) {
                                               //退vip
                                               SPUtils.getInstance().put("LAST_LOOK", Integer.parseInt(last_time));
                                               startActivity(new Intent(VideoInfoListActivity.this, RechargeNewActivity.class));
                                           }
                                       }
        );
        mRecyclerview.setAdapter(adapter);
        // Shown while the adapter holds no items, for example after a refresh empties it and
        // before page 1 arrives.
        adapter.setEmptyView(R.layout.item_empty_video_list);

        MultiProcessFlag.setMultiProcess(true);
        // Both scroll callbacks feed auto-play. The first and last visible positions are also kept
        // for onConfigurationChanged.
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Every state change goes to VideoPlayHelper first. The canAutoPlay check then
                // tests canScrollVertically(1), which is false once nothing lies below the last
                // item.
                super.onScrollStateChanged(recyclerView, newState);
                // newState是当前RecyclerView滑动的状态。 有三种状态：静止，拖动，惯性滑动。
                // View.SCROLL_STATE_DRAGGING：拖动; RecyclerView.SCROLL_STATE_IDLE：静止;  RecyclerView.SCROLL_STATE_SETTLING：惯性滑动
                videoPlayHelper.onScrollStateChanged(recyclerView,newState);
                //到达底部时恢复自动播放
                if (!canAutoPlay){
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        // 不能往上滑动了(到达了底部)
                        canAutoPlay = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                // Playback is steered only when the top item is a video. An ad at the top leaves
                // the helper untouched and falls through to the pause below.
                if (!autoPlayPaused && adapter.getItemViewType(firstVisibleItem) == 1801 ) {
                    videoPlayHelper.onScroll(recyclerView,firstVisibleItem,lastVisiblePos,1);
                }
                //非VIP时，首个可见条目为广告类型则暂停播放
                if (adapter.getItemViewType(firstVisibleItem) == 1802
                        || adapter.getItemViewType(firstVisibleItem) == 1803) {
                    // getBoolean yields false when "isVip" has never been stored, so users whose
                    // status has not been fetched are treated as non-VIP.
                    if (!SPUtils.getInstance().getBoolean("isVip")) {
                        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
                    }
                }
            }
        });

        // These ids route taps to onItemChildClick: the flower button, back, feedback, and the
        // picture area that opens the user's detail page.
        adapter.addChildClickViewIds(R.id.btn_send, R.id.video_play_iv_back, R.id.video_play_iv_feed, R.id.video_play_rel_pic);
        adapter.setOnItemChildClickListener(this);
        // First page request. Its reply arrives as code 7.
        requestHelper.requestWorkInfoList(7, getIntent().getStringExtra("wid"), pageNumber, youthMode);
    }

    /**
     * Both getters read duration limits from intent extras and fall back to 0 when the extra is
     * absent.
     */
    private int getMinVideoDuration() {
        return getIntent().getIntExtra("minVideoDuration", 0);
    }

    private int getMaxVideoDuration() {
        return getIntent().getIntExtra("maxVideoDuration", 0);
    }

    //加载图片广告
    private void loadPictureAd() {
        // adType is shared by the three loaders. onADLoaded reads it to decide which cache
        // receives the returned views, so it is set before the request starts.
        adType = 1;
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        pictureAd = new NativeExpressAD(this, adSize, "YOUR_PICTURE_AD_POS_ID", this);
        // Asks for 5 views, the size of the picture cache that onADLoaded fills.
        pictureAd.loadAD(5);
    }

    //加载视频贴片
    private void loadVideoPatchAd() {
        adType = 3;
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        patchAd = new NativeExpressAD(this, adSize, "YOUR_PATCH_AD_POS_ID", this);
        // Patch ads accept only videos 10 to 30 seconds long.
        patchAd.setMinVideoDuration(10);//最小有效视频时长(单位：秒)
        patchAd.setMaxVideoDuration(30);//最大有效视频时长(单位：秒)
        // With argument 1, getVideoPlayPolicy returns 1 regardless of the network.
        int playPolicy = getVideoPlayPolicy(1, this);
        patchAd.setVideoPlayPolicy(playPolicy);
        patchAd.loadAD(5);
    }

    //加载视频（优量汇）
    private void loadVideoAd() {
        adType = 2;
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        videoAd = new NativeExpressAD(this, adSize, "YOUR_VIDEO_AD_POS_ID", this);
        videoAd.setMinVideoDuration(5);//最小有效视频时长(单位：秒)
        videoAd.setMaxVideoDuration(60);//最大有效视频时长(单位：秒)
        int playPolicy = getVideoPlayPolicy(1, this);
        videoAd.setVideoPlayPolicy(playPolicy);
        // Asks for 2 views, matching the two-view target of the video cache in onADLoaded.
        videoAd.loadAD(2);
    }

    /**
     * Each ad type keeps reloading until its cache reaches its target count, then moves on.
     * Picture and patch ads then request the current page. Video ads insert their latest batch
     * into the staged list.
     */
    @Override
    public void onADLoaded(final List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        if (adType == 1) {//只是为了缓存
            Log.e("腾讯图片广告", "腾讯广告加载成功,获取" + adList.size() + "条数据");
            // The picture cache aims at 5 views. A first batch of 3 leaves 3, so another load
            // runs. A second batch of 5 makes 8, and the page is requested. A later batch finds 8
            // and starts the cache from empty.
            if (pictureAdViews.size() >= 5) {
                pictureAdViews.clear();
            }
            pictureAdViews.addAll(adList);
            if (pictureAdViews.size() < 5) {//保证有5个广告View缓存
                loadPictureAd();
            } else {
                requestHelper.requestWorkInfoList(7, getIntent().getStringExtra("wid"), pageNumber, youthMode);
            }
        } else if (adType == 2) {//只是为了缓存（只要有一个缓存的插播视频）
            Log.e("腾讯视频广告", "腾讯广告加载成功,获取" + adList.size() + "条数据");
            // The video cache is emptied only when it holds more than 2 views. A batch of 1
            // triggers one more load. Once 2 or more are held, the latest batch is inserted.
            if (videoAdViews.size() > 2) {
                videoAdViews.clear();
            }
            videoAdViews.addAll(adList);
            if (videoAdViews.size() < 2) {//保证有2个广告View缓存
                loadVideoAd();
            } else {
                canAutoPlay =false;//当广告存在时，不自动播放推荐视频
                adAvailable = videoAdViews.size() > 0;
                // Only the views of this latest batch are placed, not the whole cache.
                insertAdViews(adList);//配置完广告直接加载列表，不去管视频贴片广告
            }
        }else if (adType == 3){//视频贴片广告
            Log.e("腾讯视频贴片广告", "腾讯广告加载成功,获取" + adList.size() + "条数据");
            // Same refill rule as the picture cache, with a target of 5 patch views.
            if (patchAdViews.size() >= 5) {
                patchAdViews.clear();
            }
            patchAdViews.addAll(adList);
            if (patchAdViews.size() < 5) {//保证有5个广告View缓存
                loadVideoPatchAd();
            } else {
                requestHelper.requestWorkInfoList(7, getIntent().getStringExtra("wid"), pageNumber, youthMode);
            }
        }
    }

    /**
     * Hands the staged list to the adapter the same way a list reply does: the adapter is emptied
     * first on page 1, and the buffer is cleared afterwards.
     */
    private void insertAdViews(List<NativeExpressADView> adList) {
        for (int i = 0; i < adList.size(); i++) {
            // The +i term accounts for ads this loop has already inserted. With start and interval
            // both 4, ad 0 goes to index 4 and ad 1 to 4 + 4 + 1 = 9, leaving four videos between
            // consecutive ads.
            int adPosition = AD_START_INDEX + i * AD_INTERVAL + i;//每个广告的插入位置
            // Positions are checked against the list as it grows. With 7 staged videos, ad 0 goes
            // in at 4, which makes 8 items, so ad 1 at 9 is skipped.
            if (adPosition<videoList.size()) {
                NativeExpressADView adView = adList.get(i);
                adView.getBoundData().getAdPatternType();
                adPositions.put(adView, adPosition);
                Log.e("videoList", videoList.size() + "");
                VideoMultiListDTO dto = new VideoMultiListDTO(1802, adList.get(i));
                videoList.add(adPosition, dto);
                Log.e("videoList", videoList.size() + "");
                Log.d(TAG, i + ": eCPMLevel = " + adView.getBoundData().getECPMLevel()
                        + " , videoDuration = " + adView.getBoundData().getVideoDuration());
            }
        }
        if (pageNumber == 1) {
            adapter.setNewInstance(null);
        }
        adapter.addData(videoList);
        Log.e("mAdapter", adapter.getData().size() + "");
        videoList.clear();
    }

    /**
     * Any failed ad load marks ads unavailable and still requests the current page, so the list
     * loads without ads.
     */
    @Override
    public void onNoAD(AdError adError) {
        adAvailable = false;
        Log.i(
                "VideoAd",
                String.format("onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
        requestHelper.requestWorkInfoList(7, getIntent().getStringExtra("wid"), pageNumber, youthMode);

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.i("VideoAd", "onADExposure: " + adView.toString());
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Log.i("VideoAd", "onADClicked: " + adView.toString());
    }

    /**
     * Removes the closed ad at the index recorded for it when it was inserted.
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i("VideoAd", "onADClosed: " + adView.toString());
        if (adapter != null) {
            int adPosition = adPositions.get(adView);
            adapter.removeAdView(adPosition, adView);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i("VideoAd", "onADLeftApplication: " + adView.toString());
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
        Log.i("VideoAd", "onADOpenOverlay: " + adView.toString());
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
        Log.i("VideoAd", "onADCloseOverlay");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i("VideoAd", "onRenderSuccess: " + nativeExpressADView.toString() + ", adInfo: "+describeAd(nativeExpressADView));
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i("VideoAd", "onRenderFail: " + nativeExpressADView.toString());
    }

    /**
     * Builds a log line from the ad's bound data, or returns null when none is bound. Pattern type
     * 2 also appends the video player's state.
     */
    private String describeAd(NativeExpressADView adView) {
        AdData adData = adView.getBoundData();
        if (adData != null) {
            StringBuilder info = new StringBuilder();
            info.append("title:");
            info.append(adData.getTitle());
            info.append(",");
            info.append("desc:");
            info.append(adData.getDesc());
            info.append(",");
            info.append("patternType:");
            info.append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) {//视频广告
                info.append(", video info: ");
                info.append(describePlayer(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return info.toString();
        }
        return null;
    }

    /**
     * Returns null when the ad has no video player.
     */
    private String describePlayer(AdData.VideoPlayer player) {
        if (player != null) {
            return "state:" + player.getVideoState() + ",duration:" + player.getDuration() + ",position:" + player.getCurrentPosition();
        }
        return null;
    }

    /**
     * Returning from the recharge screen with the recharge result code reloads from page 1, and
     * the page-1 reply replaces the whole list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RECHARGE && resultCode == REQUEST_CODE_RECHARGE) {
            pageNumber = 1;
            requestHelper.requestWorkInfoList(7, getIntent().getStringExtra("wid"), pageNumber, youthMode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume(false);
        MobclickAgent.onResume(this);//渠道数据统计
        // change_vip is a one-shot flag. It is cleared before the user-info request, so one status
        // change leads to one reload. All players are released so nothing keeps playing under the
        // old status.
        if (SPUtils.getInstance().getBoolean("change_vip")) {//VIP状态变化后重新获取用户信息
            SPUtils.getInstance().put("change_vip", false);
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
            requestHelper.requestUserInfo(1);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the shared player here pairs with the onResume(false) call above.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
        MobclickAgent.onPause(this);//友盟统计
    }

    /**
     * Resets to page 1, empties the list and stops all players before requesting. The refresh
     * indicator finishes immediately rather than when the reply arrives.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        adapter.setNewInstance(null);
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        requestHelper.requestWorkInfoList(7, getIntent().getStringExtra("wid"), pageNumber, youthMode);
        mSmartRefresh.finishRefresh();
    }

    /**
     * The page is raised only while hasMoreData is true. The buffer is emptied and the footer
     * finished before the request goes out.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (hasMoreData) {
            pageNumber++;
            videoList.clear();
            mSmartRefresh.finishLoadMore();
            requestHelper.requestWorkInfoList(7, getIntent().getStringExtra("wid"), pageNumber, youthMode);
        } else {
            // After a short page, the footer shows no-more-data and no request is made.
            mSmartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * The item at position is cast to VideoMultiListDTO before the switch. The feedback and
     * picture cases read its object as a video entry, so they expect a type-1801 item.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        VideoMultiListDTO dto = (VideoMultiListDTO) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.video_play_iv_feed:
                // Saved before the request so the complaint dialog opened by reply 16 can find
                // this item.
                clickedPosition = position;
                {
                    //反馈
                    VideoInfoListDTO.DataBean.ListBean listBean = (VideoInfoListDTO.DataBean.ListBean) dto.getObject();
                    requestHelper.requestComplainOp(16, listBean.getUser().getUid());
                    AnalyticsEvents.logTousu(this);
                }
                break;
            case R.id.video_play_iv_back:
                finish();
                break;
            case R.id.video_play_rel_pic: {
                VideoInfoListDTO.DataBean.ListBean listBean = (VideoInfoListDTO.DataBean.ListBean) dto.getObject();
                // Opens UserDetailFragment for this item's user uid through the base activity's
                // add.
                add(UserDetailFragment.newInstance(listBean.getUser().getUid()), null);
            }
            break;
            case R.id.btn_send:
                // Only the position is kept. Request 13 needs no item details; they are read from
                // clickedPosition when the dialog reports "send".
                clickedPosition = position;
                {
                    requestHelper.requestSendFlowerData(13);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the player is in window full-screen mode, back only leaves that mode and the
        // activity stays open.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a video item at the top receives the change, through its player view and the
        // adapter's orientation helper.
        if (adapter.getItemViewType(firstVisiblePos) == 1801) {
            AiNormalGSYVideoPlayer nextPlayer = (AiNormalGSYVideoPlayer) adapter.getViewByPosition(firstVisiblePos, R.id.video_play_ngv);
            nextPlayer.onConfigurationChanged(this, newConfig, adapter.orientationUtils, true, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of the set content layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        // Cached video and patch ad views are destroyed when the activity ends.
        if (videoAdViews != null) {
            for (NativeExpressADView adView : videoAdViews) {
                adView.destroy();
            }
        }
        if (patchAdViews != null) {
            for (NativeExpressADView adView : patchAdViews) {
                adView.destroy();
            }
        }
    }

    /**
     * Maps a policy choice to the value given to the ad SDK. 1 returns 1. 0 returns 1 on a
     * connected Wi-Fi network and 2 otherwise. 2 returns 2. Any other value returns 0. Both
     * callers here pass 1.
     */
    public static int getVideoPlayPolicy(int videoPolicy, Context context) {
        if (videoPolicy == 1) {
            return 1;
        } else if (videoPolicy == 0) {
            // Only the Wi-Fi network is queried. A null info counts as not connected, giving 2.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return info != null && info.isConnected() ? 1 : 2;
        } else {
            return videoPolicy == 2 ? 2 : 0;
        }
    }
}
