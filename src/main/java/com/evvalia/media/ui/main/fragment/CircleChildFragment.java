/*
 * Shows one category's feed of square articles in a RecyclerView with pull-to-refresh and
 * load-more, fetching pages through a presenter and receiving them in showCircleArticle or
 * getCircleArticleError. pageNumber is the shared state that ties these together: refresh resets
 * it to 1, load-more raises it before the request, and the callbacks read it to decide whether to
 * replace or append to articles and which refresh-layout call to finish. Native express ads, once
 * loaded, are spliced into pendingArticles as type-3 items and copied into the displayed list.
 * Complaint requests go out through ApiRequest and their replies come back on the Handler, while a
 * scroll helper plays or pauses inline video by visible position.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvalia.media.R;
import com.evvalia.media.analytics.ScrollVideoHelper;
import com.evvalia.media.api.ApiRequest;
import com.evvalia.media.api.MessageCodes;
import com.evvalia.media.contract.CircleContract;
import com.evvalia.media.presenter.CircleArticlePresenter;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.BaseResultDTO;
import com.evvalia.media.data.entity.ComplainDTO;
import com.evvalia.media.data.entity.SquareArticle;
import com.evvalia.media.data.entity.SquareHome;
import com.evvalia.media.ui.main.adapter.SquareArticleAdapter;
import com.evvalia.media.ui.main.dialog.UserOpinionDialog;
import com.evvalia.media.ui.main.video.VideoInfoListActivity;
import com.google.gson.Gson;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mlnx.com.fangutils.Utils.ScreenUtils;
import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.adapter.recyclerview.MultiTypeSupport;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;
import mlnx.com.fangutils.base.BaseFragment;

public class CircleChildFragment extends BaseFragment implements CircleContract.CircleArticleView, MessageCodes, OnFragmentInteractionListener, NativeExpressAD.NativeExpressADListener {
    @BindView(R.id.circle_child_rv)
    RecyclerView circleChildRv;
    @BindView(R.id.circle_child_srl)
    SmartRefreshLayout circleChildSrl;
    @BindView(R.id.circle_child_ll_none)
    LinearLayout circleChildLlNone;
    private CircleContract.CircleArticlePresenter presenter;
    private SquareArticleAdapter adapter;
    private ScrollVideoHelper scrollHelper;
    private NativeExpressAD nativeAd;
    /**
     * This list object is handed to the adapter in initParam and is only cleared and added to
     * afterwards, never reassigned, before each notifyDataSetChanged call.
     */
    private List<SquareArticle> articles = new ArrayList<>();

    /**
     * Staging list that onADLoaded inserts ad items into before copying its contents into
     * articles; showCircleArticle clears it on every page that carries data.
     */
    private List<SquareArticle> pendingArticles = new ArrayList<>();
    private int pageNumber = 1;
    LinearLayoutManager layoutManager;
    /**
     * While true, onScrolled stops passing visible positions to the scroll helper.
     */
    boolean scrollLocked = false;
    private String categoryId;
    private ApiRequest requestSender;
    private Gson gson;
    private String wid;
    private String uid;

    public static final int ITEMS_COUNT = 30;
    /**
     * Number of ads asked for in each loadAD call.
     */
    public static final int AD_COUNT = 2;
    /**
     * With FIRST_AD_POSITION 4 and ITEMS_PER_AD 4, onADLoaded places ads at indices 4, 9, 14 and
     * so on, leaving four other items between ads once each earlier ad is in place.
     */
    public static int FIRST_AD_POSITION = 4;
    public static int ITEMS_PER_AD = 4;
    private List<NativeExpressADView> adViews = new ArrayList<NativeExpressADView>();
    /**
     * Records the pendingArticles index that each inserted ad view was placed at.
     */
    private HashMap<NativeExpressADView, Integer> adPositions = new HashMap<>();
    /**
     * Cleared when ads arrive and set again only once scrolling comes to rest with the list unable
     * to scroll further down.
     */
    private boolean canLoadMore = true;
    /**
     * Logs each video-ad playback event with the player's state, duration and position; onADLoaded
     * attaches it only to ads whose pattern type is 2.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView adView) {
            Log.i(TAG, "onVideoInit: " + describePlayer(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading: " + describePlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long duration) {
            Log.i(TAG, "onVideoReady: " + describePlayer(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
            Log.i(TAG, "onVideoStart: " + describePlayer(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPause: " + describePlayer(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            Log.i(TAG, "onVideoComplete: " + describePlayer(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageOpen");

        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageClose");
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            Log.i(TAG, "onVideoCached: "
                    + describePlayer(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }

    };
    // 16: 投诉选项返回，17: 投诉提交结果
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages whose arg1 is -1 are dropped without parsing, for both request codes.
            if (msg.arg1 != -1) {
                if (msg.what == 16) {
                    // msg.obj is turned into a string and parsed as JSON; in both branches a ret
                    // of 200 is the success case.
                    ComplainDTO complainDTO = gson.fromJson(msg.obj.toString(), ComplainDTO.class);
                    if (complainDTO.getRet() == 200) {
                        // The dialog lists the returned options; only a result whose type is
                        // "commit" sends the chosen value together with the uid and wid saved by
                        // the last "tousu" interaction, and that reply comes back here as what 17.
                        UserOpinionDialog.show(getActivity(), complainDTO.getData(), new OnFragmentInteractionListener() {
                            @Override
                            public void onFragmentInteraction(Bundle res) {
                                if (res.getString("type").equals("commit")) {
                                    requestSender.postComplainUp(17, uid, wid, res.getString("value"));
                                }
                            }
                        });
                    }
                } else if (msg.what == 17) {
                    BaseResultDTO resultDTO = gson.fromJson(msg.obj.toString(), BaseResultDTO.class);
                    if (resultDTO.getRet() == 200) {
                        ToastUtils.show(resultDTO.getMsg());
                        // The dialog is closed only on success; on any other ret the server
                        // message is shown and the dialog stays open.
                        UserOpinionDialog.dismissCurrent();
                    } else {
                        ToastUtils.show(resultDTO.getMsg());
                    }
                }
            }
        }
    };

    /**
     * 根据网络设置返回原生模板广告的视频播放策略，设置为 0 时取决于 Wi-Fi 是否已连接。
     */
    public static int getVideoPlayPolicy(int netTypeSetting, Context context) {
        // Setting 1 gives 1 and setting 2 gives 2; setting 0 gives 1 with Wi-Fi connected and 2
        // when the Wi-Fi info is null or not connected; any other setting falls through to 0.
        int videoPolicy = 0;
        if (netTypeSetting == 1) {
            videoPolicy = 1;
        } else if (netTypeSetting == 0) {
            videoPolicy = 1;
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo == null || !wifiNetworkInfo.isConnected()) {
                videoPolicy = 2;
            }
        } else if (netTypeSetting == 2) {
            videoPolicy = 2;
        }
        return videoPolicy;

    }

    /**
     * Returns null when the ad has no video player, which the string concatenation in the log
     * calls prints as the word null.
     */
    private String describePlayer(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration()
                    + ",position:" + videoPlayer.getCurrentPosition();
        }
        return null;
    }

    private void loadAd() {
        // 宽度占满，高度自适应
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        // This fragment is the listener, so results arrive in onADLoaded or onNoAD; the ad is
        // sized to full width with automatic height.
        nativeAd = new NativeExpressAD(getActivity(), adSize, "YOUR_GDT_POS_ID",
                this);
        // Setting 1 maps straight to policy 1 in getVideoPlayPolicy, so the Wi-Fi check is not
        // reached here.
        nativeAd.setVideoPlayPolicy(getVideoPlayPolicy(1, getActivity()));
        nativeAd.loadAD(AD_COUNT);
    }

    /**
     * The category id goes into an instance field, not the argument Bundle, which stays empty; the
     * presenter is also set here, so initParam only starts loading for fragments made by this
     * factory.
     */
    public static CircleChildFragment newInstance(String categoryId) {

        Bundle args = new Bundle();
        CircleChildFragment fragment = new CircleChildFragment();
        fragment.setPresenter(new CircleArticlePresenter(fragment, RepositoryFactory.getCircleRepository()));
        fragment.categoryId = categoryId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull CircleContract.CircleArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_circle_child;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Fills circleChildRv, circleChildSrl and circleChildLlNone from the inflated view;
        // initParam and the page callbacks read these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initParam() {
        gson = new Gson();
        requestSender = new ApiRequest(handler, getActivity());
        // Item type comes from each SquareArticle: 1 uses the article layout, 2 the video layout,
        // 3 (set on ad items in onADLoaded) the ad layout, and any other value falls back to the
        // video layout.
        adapter = new SquareArticleAdapter(activity, articles, new MultiTypeSupport<SquareArticle>() {
            @Override
            public int getItemViewType(int position, SquareArticle item) {
                return item.getType();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 1) {
                    return R.layout.item_square_article;
                } else if (viewType == 2) {
                    return R.layout.item_square_video;
                } else if (viewType == 3) {
                    return R.layout.item_ad_video;
                } else {
                    return R.layout.item_square_video;
                }
            }
        }, this);
        layoutManager = new LinearLayoutManager(activity);
        circleChildRv.setLayoutManager(layoutManager);
        circleChildRv.setNestedScrollingEnabled(false);
        circleChildRv.setAdapter(adapter);
        circleChildSrl.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // pageNumber is raised before the request so the callbacks see the page being
                // loaded; getCircleArticleError lowers it again if that page fails.
                pageNumber += 1;
                presenter.loadArticle(categoryId, pageNumber);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts from page 1, which makes showCircleArticle replace the list
                // instead of appending to it.
                pageNumber = 1;
                presenter.loadArticle(categoryId, pageNumber);
            }
        });
        //滑动时需要停止的区域
        int top = ScreenUtils.getDisplayMetrics(activity).heightPixels / 2 - ScreenUtils.dp2px(activity, 220);
        int bottom = ScreenUtils.getDisplayMetrics(activity).heightPixels / 2 + ScreenUtils.dp2px(activity, 220);
        // The helper gets the view id it looks for inside each item plus the band, and is driven
        // by the scroll listener below.
        scrollHelper = new ScrollVideoHelper(R.id.item_sq_article_sgv, top, bottom);

        circleChildRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiblePos;
            int firstVisiblePos;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Every state change reaches the helper first, whatever canLoadMore is.
                scrollHelper.onScrollStateChanged(recyclerView, newState);

                if (!canLoadMore) {

                    // 停止滚动且已到底部时恢复
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        canLoadMore = true;
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();

                if (!scrollLocked) {
                    // The last argument is the visible span minus one: first 3 and last 7 pass 4
                    // even though five rows are on screen.
                    scrollHelper.onScroll(recyclerView, firstVisiblePos, lastVisiblePos, lastVisiblePos - firstVisiblePos);
                }
            }
        });
        // Loads the first page, since pageNumber starts at 1, and only when a presenter was set.
        if (presenter != null) {
            presenter.loadArticle(categoryId, pageNumber);
        }
    }

    @Override
    public void getCircleArticleError(String msg) {
        ToastUtils.show(msg);
        // First-page and later-page errors pass false to different refresh-layout calls; a failed
        // later page is asked for again on the next load-more. A pageNumber of 0 or below reaches
        // neither.
        if (pageNumber == 1) {
            circleChildSrl.finishRefresh(false);
        } else if (pageNumber > 1) {
            circleChildSrl.finishLoadMore(false);
            pageNumber -= 1;
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        // Load-more stays held until the scroll listener sees scrolling stop at the bottom.
        canLoadMore = false;
        for (int i = 0; i < adList.size(); i++) {
            // Each index adds one for every ad already inserted: i = 0 gives 4, and i = 1 gives 4
            // + 4 + 1 = 9, so four items sit between the two ads after both inserts.
            int index = FIRST_AD_POSITION + (ITEMS_PER_AD) * i + i;//调整ad位置后的index
            // An ad is skipped when its index is at or past the current size, and the size grows
            // by one after each insert; with 10 staged items both go in (4 < 10, then 9 < 11),
            // with 4 items neither does.
            if (index < pendingArticles.size()) {

                NativeExpressADView adView = adList.get(i);

                // 2: 视频广告
                if (adView.getBoundData().getAdPatternType() == 2) {
                    adView.setMediaListener(mediaListener);
                }
                // 广告在列表中出现的位置
                adPositions.put(adView, index);
                Log.e("videoList","" + pendingArticles.size());
                SquareArticle article = new SquareArticle();
                article.setType(3);
                article.setObject(adList.get(i));

                pendingArticles.add(index, article);
                Log.e("videoList","" + pendingArticles.size());
                Log.d(TAG, i + ": eCPMLevel = " + adView.getBoundData().getECPMLevel()
                        + " , videoDuration = " + adView.getBoundData().getVideoDuration());
            }
        }
        // Page 1 replaces the whole list with the staged items; later pages append them.
        if (pageNumber == 1) {
            articles.clear();
            articles.addAll(pendingArticles);
        } else {
            articles.addAll(pendingArticles);
        }

        adapter.notifyDataSetChanged();
        // Every delivered ad view is kept in adViews, including any that were not placed in the
        // list.
        adViews.addAll(adList);
    }

    @Override
    public void onNoAD(AdError adError) {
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
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onFragmentInteraction(Bundle res) {
        // The type chooses the action: opening the video list for a wid, opening a user's detail
        // page after pausing playback, or starting a complaint.
        switch (res.getString("type")) {
            case "jumpVideo":
                startActivity(new Intent(getActivity(), VideoInfoListActivity.class).putExtra("wid", res.getString("wid")));
                break;
            case "jumpUserDetail":
                if (scrollHelper != null&&scrollHelper.getCurrentPlayer()!=null)
                    scrollHelper.getCurrentPlayer().onVideoPause();
                activity.add(UserDetailFragment.newInstance(res.getString("uid")), null);
                break;
            case "tousu":
                // wid and uid are saved before the request because the handler's commit step sends
                // them with the complaint after the options arrive as what 16.
                wid = res.getString("wid");
                uid = res.getString("uid");
                requestSender.requestComplainOp(16, res.getString("uid"));
                break;
        }
    }

    @Override
    public void showCircleArticle(SquareHome home) {
        // When home or its data is null nothing changes, including the refresh indicator.
        if (home != null) {
            if (home.getData() != null) {
                // Clearing the staging list drops any ad items still held from an earlier load.
                pendingArticles.clear();
                if (pageNumber == 1) {
                    articles.clear();
                    articles.addAll(home.getData());
                    circleChildSrl.finishRefresh();
                } else {
                    articles.addAll(home.getData());
                    circleChildSrl.finishLoadMore();
                }
                // A page with fewer than 10 items, including an empty one, calls
                // finishLoadMoreWithNoMoreData() on the refresh layout.
                if (home.getData().size() < 10) {
                    circleChildSrl.finishLoadMoreWithNoMoreData();
                }
                // The empty-state view is toggled only on page 1, so an empty later page leaves it
                // as it was.
                if (pageNumber == 1) {
                    if (home.getData().size() == 0) {
                        circleChildLlNone.setVisibility(View.VISIBLE);
                    } else {
                        circleChildLlNone.setVisibility(View.GONE);
                    }
                }
                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pauses inline video once the page is no longer visible; scrollHelper is null until
        // initParam has run, hence the check.
        if (!isVisibleToUser) {
            if (scrollHelper != null&&scrollHelper.getCurrentPlayer()!=null)
                scrollHelper.getCurrentPlayer().onVideoPause();
        }

    }

    @Override
    protected void pauseVideo() {
        super.pauseVideo();
        // Same pause as on hide, run after the base class's own pauseVideo.
        if (scrollHelper != null&&scrollHelper.getCurrentPlayer()!=null)
            scrollHelper.getCurrentPlayer().onVideoPause();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases players through GSYVideoManager when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
