/*
 * Shows a recommendation feed. A request through ApiRequest comes back on dataHandler, which
 * parses the JSON with Gson into section-header and work rows held in items; those rows fill a
 * two-column RecommendAdapter grid, and the top block fills a banner. Once the first rows are in,
 * native express ads are requested, and onADLoaded splices full-width ad rows into items at fixed
 * gaps; stopping at the bottom of the list asks for another batch. items is the one list both
 * paths edit, and each path refills the adapter from the whole of it. initParam also shows a
 * youth-mode dialog on the first run and on the first run of a new calendar day, unless the
 * isYouth flag is set.
 */
package com.evvalia.media.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.evvalia.media.R;
import com.evvalia.media.api.ApiRequest;
import com.evvalia.media.api.MessageCodes;
import com.evvalia.media.analytics.AnalyticsEvents;
import com.evvalia.media.data.entity.RecommendBean;
import com.evvalia.media.data.entity.RecommendDTO;
import com.evvalia.media.data.entity.RecommendItemDTO;
import com.evvalia.media.ui.main.MainPageActivity;
import com.evvalia.media.ui.main.activity.RechargeNewActivity;
import com.evvalia.media.ui.main.adapter.WorksBannerAdapter;
import com.evvalia.media.ui.main.adapter.RecommendAdapter;
import com.evvalia.media.ui.main.dialog.YouthDialog;
import com.evvalia.media.ui.main.video.VideoInfoListActivity;
import com.evvalia.media.ui.main.view.RectIndicator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import mlnx.com.fangutils.base.OnFragmentInteractionListener;
import mlnx.com.fangutils.base.BaseFragment;

/**
 * Acts as its own listener for pull-to-refresh, grid child clicks, fragment interaction (passed to
 * YouthDialog and SettingFragment) and the native express ad callbacks.
 */
public class RecommendFragment extends BaseFragment implements OnRefreshListener, MessageCodes, OnItemChildClickListener, OnFragmentInteractionListener, NativeExpressAD.NativeExpressADListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_recommend_top)
    ImageView ivRecommendTop;
    @BindView(R.id.iv_recommend_bottom)
    ImageView ivRecommendBottom;
    @BindView(R.id.ll_recommend_vip_top)
    LinearLayout llRecommendVipTop;

    /**
     * Rows in display order: for each section that has works, one header row and then one row per
     * work, plus any ad rows inserted by onADLoaded. The list is cleared and rebuilt on each
     * successful response.
     */
    private List<RecommendDTO> items = new ArrayList<>();
    private Gson gson;
    private ApiRequest dataLoader;
    private RecommendAdapter recommendAdapter;
    boolean loaded = false;
    /**
     * Number of ads asked for by each loadAD call, both the first one and each later
     * bottom-of-list one.
     */
    public static final int AD_COUNT = 5;
    /**
     * Every ad view from every batch, whether or not it was inserted into items.
     */
    private List<NativeExpressADView> adViews = new ArrayList<>();
    private NativeExpressAD nativeAd;
    /**
     * Maps each inserted ad view to the index in items it was inserted at.
     */
    private HashMap<NativeExpressADView, Integer> adPositions = new HashMap<>();
    /**
     * Starts true so that the scroll listener, which calls nativeAd.loadAD, does nothing before
     * loadAd has created nativeAd and a first batch has come back.
     */
    private boolean adLoading = true;

    /**
     * Ad i of a batch is placed at 10 + 10*i + i, which gives 10, 21, 32, 43 and 54. The extra i
     * counts the ad rows already inserted ahead of it, so ten content rows sit before each ad.
     */
    public static int FIRST_AD_POSITION = 10;
    public static int ITEMS_PER_AD = 10;

    public static final int ITEMS_COUNT = 30;

    // Parses the recommend response and rebuilds the list
    @SuppressLint("HandlerLeak")
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 of -1 is ignored whatever the what code is, and so is a reply that comes after
            // the page is gone.
            if (msg.arg1 == -1 || getActivity() == null) {
                return;
            }
            // Only code 2 is handled, the same number loadRecommendData and onRefresh pass to
            // requestRecommend; any other code is dropped.
            switch (msg.what) {
                case 2:
                    // msg.obj is turned into a string and parsed. Rows are rebuilt only when ret
                    // is 200, so any other reply leaves the current list on screen.
                    RecommendBean recommendBean = gson.fromJson(msg.obj.toString(), RecommendBean.class);
                    if (recommendBean.getRet() == 200) {
                        // Clearing also drops ad rows spliced in earlier. Because nativeAd is
                        // already set after the first load, a refreshed list gets new ads only
                        // from a later bottom-of-list load.
                        items.clear();
                        if (recommendBean.getData().getIs_show_member_vip() == 1 ) {
                            llRecommendVipTop.setVisibility(View.GONE);
                        } else {
                            llRecommendVipTop.setVisibility(View.GONE);
                        }
                        if (getActivity() != null) {
                            // Glide loads the "more works" image into the bottom image view and
                            // shows the default picture until it arrives.
                            Glide.with(getActivity())
                                    .load(recommendBean.getData().getAd_works_more().getImg())
                                    .placeholder(R.mipmap.ic_default_pic)
                                    .into(ivRecommendBottom);
                            ivRecommendTop.setVisibility(View.GONE);
                        }
                        // The banner is rebuilt only when the top block has at least one work;
                        // otherwise it keeps its previous content.
                        if (recommendBean.getData().getTop() != null && recommendBean.getData().getTop().getWorks().size() > 0) {
                            setupBanner(recommendBean.getData().getTop());
                        }
                        // One shared, all-empty item is the payload of every header row, because a
                        // header carries its title and image in the DTO itself.
                        RecommendItemDTO itemDTO = new RecommendItemDTO("", "", "", "", "");
                        if (recommendBean.getData().getList() != null) {
                            for (int i = 0; i < recommendBean.getData().getList().size(); i++) {
                                // Sections with no works add nothing. For example, sections with 3
                                // and 0 works give 4 rows: a header (first argument true) and
                                // three work rows. Header and work rows both use type 1702 and
                                // repeat the section title and image.
                                if (recommendBean.getData().getList().get(i).getWorks().size() > 0) {
                                    items.add(new RecommendDTO(true, 1702, itemDTO, recommendBean.getData().getList().get(i).getTitle(), recommendBean.getData().getList().get(i).getImg()));
                                    for (int j = 0; j < recommendBean.getData().getList().get(i).getWorks().size(); j++) {
                                        RecommendItemDTO workItem = new RecommendItemDTO(recommendBean.getData().getList().get(i).getWorks().get(j).getWorks_id(), recommendBean.getData().getList().get(i).getWorks().get(j).getWorks_cover_img(), recommendBean.getData().getList().get(i).getWorks().get(j).getWorks_title(), recommendBean.getData().getList().get(i).getWorks().get(j).getUser_nick_name(), recommendBean.getData().getList().get(i).getWorks().get(j).getUser_head_img());
                                        RecommendDTO recommendDTO = new RecommendDTO(false, 1702, workItem, recommendBean.getData().getList().get(i).getTitle(), recommendBean.getData().getList().get(i).getImg());
                                        items.add(recommendDTO);
                                    }
                                }
                            }
                        }
                        // Passing null empties the adapter before addData appends the whole of
                        // items, so old rows are not kept underneath the new ones.
                        recommendAdapter.setNewInstance(null);
                        recommendAdapter.addData(items);
                        // The first batch of ads is asked for once the rows it goes between are there.
                        if (nativeAd == null) {
                            loadAd();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Creates the single NativeExpressAD, full width with automatic height and this fragment as
     * listener, then asks for AD_COUNT ads; the result comes back through onADLoaded or onNoAD.
     */
    private void loadAd() {

        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeAd = new NativeExpressAD(getActivity(), adSize, "YOUR_GDT_POSITION_ID", this);
        // With an argument of 1, getVideoPlayPolicy returns 1 at once without checking the
        // network.
        nativeAd.setVideoPlayPolicy(getVideoPlayPolicy(1, getActivity()));
        nativeAd.loadAD(AD_COUNT);

    }

    // Logs the video state of the native express ads
    private NativeExpressMediaListener videoListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: "
                    + describeVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading: "
                    + describeVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
            Log.i(TAG, "onVideoReady: "
                    + describeVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: "
                    + describeVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: "
                    + describeVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: "
                    + describeVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }

        // The error and page callbacks log only the event name, without player state.
        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");

        }

        @Override public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoCached: " + describeVideoPlayer(
                    nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }
    };

    // Policy 0 depends on whether Wi-Fi is connected
    public static int getVideoPlayPolicy(int videoPolicy, Context context) {
        // Mapping: 1 gives 1; 0 gives 1 when Wi-Fi is connected and 2 otherwise; 2 gives 2; any
        // other input gives 0.
        if (videoPolicy == 1) {
            return 1;
        } else if (videoPolicy == 0) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null NetworkInfo, as on a device without Wi-Fi, counts as not connected.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI);
            if (networkInfo == null || !networkInfo.isConnected()) {
                return 2;
            }
            return 1;
        } else if (videoPolicy == 2) {
            return 2;
        }
        return 0;
    }

    private String describeVideoPlayer(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration() + ",position:"
                    + videoPlayer.getCurrentPosition();
        }
        // A null player yields null, which the log concatenation prints as the text "null".
        return null;
    }

    /**
     * Needs dataLoader, which initParam creates before its first call here.
     */
    private void loadRecommendData() {
        dataLoader.requestRecommend(2);
    }

    /**
     * Arguments are an empty Bundle, so the fragment reads no arguments.
     */
    public static RecommendFragment newInstance() {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recommend;
    }

    /**
     * The order of setup matters: gson and dataLoader must exist before the first request because
     * the handler parses with gson, and recommendAdapter must exist before the span lookup or the
     * handler uses it.
     */
    @Override
    public void initParam() {
        gson = new Gson();
        dataLoader = new ApiRequest(dataHandler, getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A view type of 1703, the number ad rows are built with, spans both grid columns;
                // every other row takes one column.
                int type = recommendAdapter.getItemViewType(position);
                if (type != 1703) {
                    return 1;
                }
                return 2;
            }
        });
        recyclerview.setLayoutManager(gridLayoutManager);
        recommendAdapter = new RecommendAdapter(null);
        recyclerview.setAdapter(recommendAdapter);
        recyclerview.setNestedScrollingEnabled(false);

        // Only taps on item_img reach onItemChildClick.
        recommendAdapter.addChildClickViewIds(new int[]{R.id.item_img});
        recommendAdapter.setOnItemChildClickListener(this);

        loadRecommendData();
        smartRefresh.setOnRefreshListener(this);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so a calendar value of 2 is stored as month "3".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Log.d("now-day", String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day));

        // Set to true on every initParam, whatever the date.
        SPUtils.getInstance().put("isFirstLoginToday", true);
        // The youth dialog is shown at most once per day
        if (SPUtils.getInstance().getBoolean("isFirstLogin")) {
            if (!SPUtils.getInstance().getBoolean("isYouth")) {
                YouthDialog.show(getActivity(), "", RecommendFragment.this);
            }
            // After the first run the flag is cleared and today's date is saved, so later runs
            // take the date-comparison branch.
            SPUtils.getInstance().put("isFirstLogin", false);
            SPUtils.getInstance().put("year", String.valueOf(year));
            SPUtils.getInstance().put("month", String.valueOf(month));
            SPUtils.getInstance().put("day", String.valueOf(day));
        } else {
            // A new day is detected when any one of the stored year, month or day strings differs
            // from today's; a date that was never stored also counts as different.
            if (!String.valueOf(year).equals(SPUtils.getInstance().getString("year")) || !String.valueOf(month).equals(SPUtils.getInstance().getString("month")) || !String.valueOf(day).equals(SPUtils.getInstance().getString("day"))) {
                if (!SPUtils.getInstance().getBoolean("isYouth")) {
                    YouthDialog.show(getActivity(), "", RecommendFragment.this);
                }
                // Saving today's date makes later calls on the same day skip the dialog.
                SPUtils.getInstance().put("year", String.valueOf(year));
                SPUtils.getInstance().put("month", String.valueOf(month));
                SPUtils.getInstance().put("day", String.valueOf(day));
            }
        }
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!adLoading) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        boolean isBottom =
                                !recyclerView.canScrollVertically(1);
                        if (isBottom) {
                            // Set before the request, so repeated idle events at the bottom do not
                            // start another load until onADLoaded clears the flag.
                            adLoading = true;
                            nativeAd.loadAD(AD_COUNT);
                        }
                    }
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler on the inflated root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Sends the same request as the first load; the reply goes through dataHandler case 2.
        dataLoader.requestRecommend(2);
        // Ends the refresh animation after 1000 ms, whether or not the reply has arrived.
        smartRefresh.finishRefresh(1000);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        // position indexes the adapter's data, which is the items list as it was last loaded.
        RecommendDTO recommendDTO = (RecommendDTO) baseQuickAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.item_img:
                // The work's id is passed to the detail screen as the "wid" extra.
                RecommendItemDTO recommendItemDTO = (RecommendItemDTO) recommendDTO.getObject();
                startActivity(new Intent(getActivity(), VideoInfoListActivity.class).putExtra("wid", recommendItemDTO.getId())
                );
                break;
        }

    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        // The "into" type opens SettingFragment, with this fragment passed in as its listener.
        String type = bundle.getString("type");
        switch (type) {
            case "into":
                add(SettingFragment.newInstance(this), null);
                break;
        }
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        Log.i(TAG, "onADLoaded: " + ads.size());
        adLoading = false;
        int index = adViews.size();
        for (int i = 0; i < ads.size(); i++) {
            // Example: with 25 rows, ad 0 goes in at 10 (26 rows) and ad 1 at 21 (27 rows). Ads 2
            // to 4 would need 32, 43 and 54, so they are not inserted.
            int position = FIRST_AD_POSITION + ITEMS_PER_AD * i + i;
            if (position < items.size()) {
                NativeExpressADView ad = ads.get(i);
                // video ads get the media listener
                if (ad.getBoundData().getAdPatternType() == 2) {
                    ad.setMediaListener(videoListener);
                }
                adPositions.put(ad, position);
                Log.e("videoList", items.toString());
                // An ad row carries the ad view itself as its object, with type 1703 and empty
                // title and image, so the span lookup gives it the full width.
                RecommendDTO recommendDTO = new RecommendDTO(false, 1703, ads.get(i), "", "");
                items.add(position, recommendDTO);
                Log.e("videoList", items.toString());

                Log.d(TAG, i + ": eCPMLevel = " + ad.getBoundData().getECPMLevel() + " , videoDuration = "
                        + ad.getBoundData().getVideoDuration());
            }
        }
        // Reloads the adapter from the whole of items, ad rows included.
        recommendAdapter.setNewInstance(null);
        recommendAdapter.addData(items);
        // All views of the batch are kept here, including those not inserted because the list was
        // too short.
        adViews.addAll(ads);
    }

    /**
     * The render, exposure, click, close, leave-application and overlay callbacks below do nothing
     * here.
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    /**
     * The binding routes clicks on these three views here. The top image and the VIP text both
     * open the recharge screen.
     */
    @OnClick({R.id.tv_to_vip,  R.id.iv_recommend_top, R.id.iv_recommend_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_recommend_top:
                startActivity(new Intent(activity, RechargeNewActivity.class));
                break;
            case R.id.iv_recommend_bottom:
                ((MainPageActivity) activity).selectCircleTab();
                AnalyticsEvents.logMore(activity);
                break;
            case R.id.tv_to_vip:
                startActivity(new Intent(activity, RechargeNewActivity.class));
                break;
        }
    }

    /**
     * 设置轮播图
     */
    private void setupBanner(RecommendBean.DataBean.TopBean data) {
        // Indicator sizes are given in dp and converted to pixels: 6 normal width, 10 selected
        // width, 2 spacing, 3 radius, and 15 right and bottom margins.
        banner.setAdapter(new WorksBannerAdapter(getActivity(), data.getWorks()))
                .setIndicator(new RectIndicator(getActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorNormalWidth(BannerUtils.dp2px(6))
                .setIndicatorSelectedWidth(BannerUtils.dp2px(10))
                .setIndicatorSpace(BannerUtils.dp2px(2))
                .setIndicatorRadius(BannerUtils.dp2px(3))
                .setIndicatorSelectedColor(getResources().getColor(R.color.white))
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerUtils.dp2px(15), BannerUtils.dp2px(15)))
                .setOnBannerListener((item, position) -> {
                    // A banner tap opens the same detail screen as a grid tap, using the work's
                    // works_id as the "wid" extra.
                    RecommendBean.DataBean.TopBean.WorksBean bannerBean = (RecommendBean.DataBean.TopBean.WorksBean) item;
                    startActivity(new Intent(getActivity(), VideoInfoListActivity.class).putExtra("wid", bannerBean.getWorks_id()));

                }).start()
        ;
    }

}
