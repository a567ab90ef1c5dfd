/*
 * Shows a short-video feed: a top banner, a six-column grid of category icons, and a paged list of
 * videos with native express ads mixed in after the fifth and tenth entries. initParam sets up the
 * adapters and asks the API for icons and banners. Every reply comes back on messageHandler keyed
 * by msg.what, and the icon reply starts the first video page for the first icon. A video reply
 * clears videoList and videoItems and refills videoList, then either appends plain rows to the
 * adapter or loads one or two ads, whose callbacks do the appending. currentPage and currentIconId
 * are shared by the icon-click, refresh and load-more paths, which all request through the same
 * loader.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvalia.media.R;
import com.evvalia.media.api.ApiRequest;
import com.evvalia.media.api.MessageCodes;
import com.evvalia.media.data.entity.ShortBannerDTO;
import com.evvalia.media.data.entity.ShortBannerMultiDTO;
import com.evvalia.media.data.entity.ShortIconDTO;
import com.evvalia.media.data.entity.ShortVideoListDTO;
import com.evvalia.media.data.entity.ShortVideoMultiListDTO;
import com.evvalia.media.ui.main.adapter.ShortBannerAdapter;
import com.evvalia.media.ui.main.adapter.ShortIconAdapter;
import com.evvalia.media.ui.main.adapter.ShortVideoAdapter;
import com.evvalia.media.ui.main.video.VideoInfoListActivity;
import com.evvalia.media.ui.main.view.RectIndicator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mlnx.com.fangutils.base.BaseFragment;

/**
 * The fragment is itself the ad listener, so every callback for a loader created in loadAd arrives
 * on this instance.
 */
public class ShortVideoFragment extends BaseFragment implements
        MessageCodes,
        NativeExpressAD.NativeExpressADListener,
        OnItemClickListener,
        OnItemChildClickListener,
        OnRefreshLoadMoreListener {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;

    private ShortVideoAdapter mVideoAdapter;
    private ShortIconAdapter mIconAdapter;
    @BindView(R.id.recyclerView_icon)
    RecyclerView mRecyclerIcon;

    private NativeExpressAD adLoader;
    private List<NativeExpressADView> adViews=new ArrayList<>();
    private HashMap<NativeExpressADView, Integer> adViewPositions = new HashMap<NativeExpressADView, Integer>();

    /**
     * 1-based page number sent with each video request; reset to 1 when the list is rebuilt,
     * raised by load-more, and lowered again when a page fails.
     */
    private int currentPage;
    public static int initialPageSize=5;
    public static int pageSize=5;

    /**
     * Latest icon response; the icon click handler rewrites its select flags, and the grid is
     * filled from it, so it is set before any icon can be clicked.
     */
    private ShortIconDTO iconData;
    /**
     * Category id used by refresh and load-more; it stays null until the first icon reply or icon
     * click.
     */
    private String currentIconId;

    private ApiRequest mVideoLoader;
    private Gson mGson;
    /**
     * Each banner reply appends to this list, and the whole list is handed to the banner.
     */
    private List<ShortBannerMultiDTO> bannerItems=new ArrayList<>();
    /**
     * videoList holds the raw beans of the latest video page, and videoItems holds the rows
     * wrapped from them; only videoItems reaches the adapter, after the ad decision.
     */
    private List<ShortVideoMultiListDTO> videoItems=new ArrayList<>();
    private List<ShortVideoListDTO.DataBeanX.DataBean> videoList=new ArrayList<>();

    public static ShortVideoFragment newInstance() {

        // The bundle is empty; the fragment reads no arguments.
        Bundle args = new Bundle();
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void initParam() {
        mGson = new Gson();

        // Replies to every request made through mVideoLoader are posted to messageHandler.
        mVideoLoader = new ApiRequest(messageHandler, getActivity());


        mRecyclerIcon.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        mIconAdapter = new ShortIconAdapter(null);
        mRecyclerIcon.setAdapter(mIconAdapter);
        mIconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ShortIconDTO.DataBean dataBean= (ShortIconDTO.DataBean) adapter.getData().get(position);
                // The page is reset and the list emptied before the request, so the page-1 reply
                // is appended to an empty adapter.
                currentPage=1;
                mVideoAdapter.setNewInstance(null);
                currentIconId=dataBean.getId();
                mVideoLoader.requestShortVideoList(24, dataBean.getId(), currentPage);
                // Exactly one icon ends up selected; notifyDataSetChanged redraws the whole grid
                // because two rows can change.
                for (int i=0;i<iconData.getData().size();i++){
                    iconData.getData().get(i).setSelect(false);
                }
                iconData.getData().get(position).setSelect(true);
                mIconAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mVideoAdapter = new ShortVideoAdapter(null);
        mRecyclerView.setAdapter(mVideoAdapter);

        mVideoAdapter.setOnItemClickListener(this);
        mVideoAdapter.setOnItemChildClickListener(this);
        // Only iv_head inside a row triggers onItemChildClick.
        mVideoAdapter.addChildClickViewIds(new int[]{R.id.iv_head});

        // No video list is requested here; it follows from the icon reply, which supplies the
        // first category id.
        mVideoLoader.requestShortIcon(23);

        mSmartRefresh.setOnRefreshLoadMoreListener(this);
        mVideoLoader.requestShortBanner(25);
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the page is gone changes nothing.
            if (getActivity() == null) return;
            // Messages with arg1 == -1 change no list; a failed video page only ends the refresh or
            // load-more and is asked for again on the next one.
            if (msg.arg1 != -1) {
                // msg.what matches the number given to each request call: 23 for icons, 24 for a
                // video page, 25 for banners.
                switch (msg.what) {

                    case 25:
                        // msg.obj is turned back into a string and parsed with Gson; only ret 200
                        // counts as success.
                        ShortBannerDTO bannerData= mGson.fromJson(msg.obj.toString(), ShortBannerDTO.class);
                        if (bannerData.getRet()==200){
                            for (int i=0;i<bannerData.getData().size();i++){
                                // 1901 marks a banner entry, the only type the banner click
                                // listener acts on.
                                ShortBannerMultiDTO multiDTO=new ShortBannerMultiDTO(1901,bannerData.getData().get(i));
                                bannerItems.add(multiDTO);
                            }
                            showBanner(bannerItems);
                        }
                        break;

                    case 24:
                        ShortVideoListDTO videoData= mGson.fromJson(msg.obj.toString(), ShortVideoListDTO.class);
                        if (videoData.getRet()==200){
                            // videoList and videoItems hold only the latest response. They are
                            // emptied before being refilled, and an ad answer for an earlier one
                            // is no longer taken.
                            adLoader = null;
                            videoItems.clear();
                            videoList.clear();
                            // Both are finished because either refresh or load-more may have
                            // started this request.
                            mSmartRefresh.finishRefresh();
                            mSmartRefresh.finishLoadMore();

                            videoList.addAll(videoData.getData().getData());
                            // The page size picks the ad count: 6 to 9 videos ask for one ad,
                            // exactly 10 ask for two, and 5 or fewer go straight into the list.
                            // For example, 7 videos call loadAd(1), and onADLoaded then builds
                            // v0..v4, ad, v5, v6, which is eight rows.
                            if (videoData.getData().getData().size()>5 && videoData.getData().getData().size()<10){
                                loadAd(1);
                            }
                            else if (videoData.getData().getData().size()<=5){
                                for (int i=0;i<videoList.size();i++){
                                    // 1801 marks a video row; onItemClick and onItemChildClick act
                                    // only on that type.
                                    ShortVideoMultiListDTO videoMultiListDTO =new ShortVideoMultiListDTO(1801,videoList.get(i));
                                    videoItems.add(videoMultiListDTO);
                                }
                                mVideoAdapter.addData(videoItems);
                            }
                            else if (videoData.getData().getData().size()==10){
                                loadAd(2);
                            }

                        } else {
                            // A ret other than 200 is handled the same way as a failed request.
                            videoPageFailed();
                        }
                        break;

                    case 23:
                        iconData= mGson.fromJson(msg.obj.toString(), ShortIconDTO.class);
                        // An empty icon list changes nothing, and no video page is requested.
                        if (iconData.getRet()==200 && iconData.getData().size()>0){
                            for (int i=0;i<iconData.getData().size();i++){
                                iconData.getData().get(i).setSelect(false);
                            }
                            iconData.getData().get(0).setSelect(true);
                            // setNewInstance(null) empties the adapter before addData, so a
                            // repeated reply does not duplicate icons.
                            mIconAdapter.setNewInstance(null);
                            mIconAdapter.addData(iconData.getData());
                            currentPage=1;
                            currentIconId=iconData.getData().get(0).getId();
                            mVideoAdapter.setNewInstance(null);
                            // The first category becomes current, and its page 1 is requested into
                            // a cleared video list.
                            mVideoLoader.requestShortVideoList(24,iconData.getData().get(0).getId(),currentPage);
                        }
                        break;
                }
            } else if (msg.what == 24) {
                videoPageFailed();
            }
        }

    };

    /**
     * Marks the pending refresh and load-more as failed. Lowering currentPage undoes the increment
     * from onLoadMore, so the next load-more asks for the same page: 2 becomes 3, the request
     * fails, the page drops back to 2, and the next try asks for 3 again. Page 1 is never lowered.
     */
    private void videoPageFailed() {
        mSmartRefresh.finishRefresh(false);
        mSmartRefresh.finishLoadMore(false);
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Adapter positions count ad rows too, so the row type is checked for 1801 before casting
        // to a video bean.
        ShortVideoMultiListDTO multiDTO = (ShortVideoMultiListDTO) adapter.getData().get(position);
        if (multiDTO.getItemType()==1801){
            ShortVideoListDTO.DataBeanX.DataBean dataBean= (ShortVideoListDTO.DataBeanX.DataBean) multiDTO.getObject();
            if (view.getId()==R.id.iv_head){
                // add comes from the base fragment and receives a user detail fragment built from
                // the row's uid.
                add(UserDetailFragment.newInstance(dataBean.getUid()),null);
            };
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ShortVideoMultiListDTO multiDTO = (ShortVideoMultiListDTO) adapter.getData().get(position);
        if (multiDTO.getItemType()==1801){
            ShortVideoListDTO.DataBeanX.DataBean dataBean= (ShortVideoListDTO.DataBeanX.DataBean) multiDTO.getObject();
            // The video id goes to VideoInfoListActivity under the extra key "wid"; banner clicks
            // use the same key with works_id.
            startActivity(new Intent(getActivity(), VideoInfoListActivity.class).putExtra("wid", dataBean.getId()));
        }
    }

    private void showBanner(List<ShortBannerMultiDTO> bannerLists) {

        // A new ShortBannerAdapter is built on each call, so a later banner reply replaces the
        // adapter; indicator sizes are converted from dp to pixels.
        mBanner.setAdapter(new ShortBannerAdapter(getActivity(), bannerLists))
                .setIndicator(new RectIndicator(getActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicatorNormalWidth(BannerUtils.dp2px(6f))
                .setIndicatorSelectedWidth(BannerUtils.dp2px(10f))
                .setIndicatorSpace(BannerUtils.dp2px(2f))
                .setIndicatorRadius(BannerUtils.dp2px(3f))
                .setIndicatorSelectedColor(getResources().getColor(R.color.white))
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, BannerUtils.dp2px(15f)))
                .setOnBannerListener((data, position) -> {
                    ShortBannerMultiDTO multiDTO= (ShortBannerMultiDTO) data;
                    // Only 1901 entries open a video, passing works_id as wid.
                    if (multiDTO.getItemType()==1901){
                        ShortBannerDTO.DataBean dataBean= (ShortBannerDTO.DataBean) multiDTO.getObject();
                        startActivity(new Intent(getActivity(), VideoInfoListActivity.class).putExtra("wid", dataBean.getWorks_id()));
                    }
                }).start();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts the current category at page 1 with an emptied list, so the reply repopulates
        // it from scratch.
        currentPage=1;
        mVideoAdapter.setNewInstance(null);
        mVideoLoader.requestShortVideoList(24, currentIconId, currentPage);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request. A successful reply is appended after the existing
        // rows, and videoPageFailed lowers the page again if the request fails.
        currentPage++;
        mVideoLoader.requestShortVideoList(24, currentIconId, currentPage);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the root view that the base class inflated.
        ButterKnife.bind(this,view);
        return view;
    }

    private int adCount = 1;
    private void loadNativeAd() {
        adCount = 1;
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        adLoader = new NativeExpressAD(getActivity(), adSize, "5031879797822059", this);
        adLoader.setVideoPlayPolicy(getVideoPlayPolicy(1,getActivity())); // 本次拉回的视频广告，从用户的角度看是自动播放的(无须用户去点击播放按钮)还是手动播放的(需要用户去点击播放按钮)

        adLoader.loadAD(adCount);
    }

    /**
     * The argument is the number of ads requested. Results come back to this fragment through
     * onADLoaded or onNoAD, which take only the first answer while adLoader is set. Each call
     * replaces adLoader with a new instance.
     */
    private void loadAd(int adCount) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        adLoader = new NativeExpressAD(getActivity(), adSize, "5031879797822059", this);
        // getVideoPlayPolicy(1, ...) returns 1 here.
        adLoader.setVideoPlayPolicy(getVideoPlayPolicy(1,getActivity())); // 本次拉回的视频广告，从用户的角度看是自动播放的(无须用户去点击播放按钮)还是手动播放的(需要用户去点击播放按钮)

        adLoader.loadAD(adCount);
    }

    /**
     * Maps 1 and 2 to themselves, maps 0 to 2 without a connected Wi-Fi network and to 1 with one,
     * and maps any other value to 0. The context is read only in the 0 case.
     */
    public static int getVideoPlayPolicy(int videoPolicy, Context context) {
        // 把视频推荐策略映射成相应的视频播放策略
        if (videoPolicy == 1) {
            return 1;
        } else if (videoPolicy == 0) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // getNetworkInfo(TYPE_WIFI) can return null on a device without Wi-Fi, which counts as
            // not connected.
            if (wifiNetworkInfo == null || !wifiNetworkInfo.isConnected()) {
                return 2;
            } else {
                return 1;
            }
        } else if (videoPolicy == 2) {
            return 2;
        }
        return 0;
    }
    @Override
    public void onNoAD(AdError adError) {
        Log.e("onNoAD", adError.getErrorMsg() + adError.getErrorCode());
        // A null adLoader means no ad request is pending, so nothing is added.
        if (adLoader == null) return;
        adLoader = null;
        // Without ads, the page is appended as plain video rows in their original order.
        for (int i=0;i<videoList.size();i++){
            ShortVideoMultiListDTO videoMultiListDTO =new ShortVideoMultiListDTO(1801,videoList.get(i));
            videoItems.add(videoMultiListDTO);
        }
        mVideoAdapter.addData(videoItems);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adViews) {
        Log.e("onADLoaded", adViews.size() + "");
        // Clearing adLoader first makes a second callback for the same request return above.
        if (adLoader == null) return;
        adLoader = null;
        // One ad goes after the fifth video (index 4) when the page has 6 to 10 videos; otherwise
        // the page goes in without it.
        if (adViews.size()==1){
            NativeExpressADView adView=adViews.get(0);
            for (int i=0;i<videoList.size();i++){
                if (videoList.size()<=10 && videoList.size()>5){
                    if (i==4){//加载单条广告
                        ShortVideoMultiListDTO videoItemDTO =new ShortVideoMultiListDTO(1801,videoList.get(i));
                        videoItems.add(videoItemDTO);
                        ShortVideoMultiListDTO videoMultiListDTO =new ShortVideoMultiListDTO(1802,adView);
                        videoItems.add(videoMultiListDTO);
                    }
                    else {
                        ShortVideoMultiListDTO videoMultiListDTO =new ShortVideoMultiListDTO(1801,videoList.get(i));
                        videoItems.add(videoMultiListDTO);
                    }

                }
                else {
                    ShortVideoMultiListDTO videoMultiListDTO =new ShortVideoMultiListDTO(1801,videoList.get(i));
                    videoItems.add(videoMultiListDTO);
                }
            }
            mVideoAdapter.addData(videoItems);
        }
        else if (adViews.size()==2){
            // Two ads go after index 4 and index 9. With the 10 videos that led the handler to ask
            // for two, this gives 12 rows: v0..v4, ad, v5..v9, ad.
            for (int i=0;i<videoList.size();i++){
                if (i==4){
                    ShortVideoMultiListDTO videoMultiListDTO =new ShortVideoMultiListDTO(1801,videoList.get(i));
                    videoItems.add(videoMultiListDTO);
                    ShortVideoMultiListDTO adItem =new ShortVideoMultiListDTO(1802,adViews.get(0));
                    videoItems.add(adItem);
                }
                else if (i==9){
                    ShortVideoMultiListDTO videoMultiListDTO =new ShortVideoMultiListDTO(1801,videoList.get(i));
                    videoItems.add(videoMultiListDTO);
                    ShortVideoMultiListDTO adItem =new ShortVideoMultiListDTO(1802,adViews.get(1));
                    videoItems.add(adItem);
                }
                else {
                    ShortVideoMultiListDTO videoMultiListDTO =new ShortVideoMultiListDTO(1801,videoList.get(i));
                    videoItems.add(videoMultiListDTO);
                }
            }
            mVideoAdapter.addData(videoItems);
        }
    }

    /**
     * The remaining SDK callbacks need no action in this fragment.
     */
    @Override
    public void onADClicked(NativeExpressADView adView) {

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADClosed(NativeExpressADView adView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }
}
