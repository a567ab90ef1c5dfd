/*
 * Hosts the circle section: it asks a presenter for category labels, then builds one tab title and
 * one CircleChildFragment per label and shows them in a ViewPager under a sliding tab strip.
 * initParam starts the label load, and showCircleLabels fills titles and fragments before calling
 * setupTabs, because the pager adapter and tab listener read those two fields. Tab strip and pager
 * keep each other in step: selecting a tab moves the pager and logs an analytics event, and
 * swiping the pager updates the current tab.
 */
package com.evvalia.media.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvalia.media.R;
import com.evvalia.media.analytics.AnalyticsEvents;
import com.evvalia.media.contract.CircleContract;
import com.evvalia.media.presenter.CircleLabelPresenter;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.CircleLabel;
import com.evvalia.media.ui.main.adapter.TabPagerAdapter;
import com.evvalia.media.ui.main.view.CusSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.BaseFragment;

public class CircleFragment extends BaseFragment implements CircleContract.CircleLabelView {
    @BindView(R.id.circle_tab)
    CusSlidingTabLayout circleTab;
    @BindView(R.id.circle_vp)
    ViewPager circleVp;
    private CircleContract.CircleLabelPresenter presenter;
    /**
     * Starts empty and is replaced on each showCircleLabels call by a new array sized to the label
     * count.
     */
    private String[] titles = {};
    /**
     * Cleared and refilled in place by showCircleLabels, one child fragment per label in label
     * order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<CircleLabel> labels = new ArrayList<>();

    private void setupTabs() {
        circleTab.setTextSelsize(22);
        // A new TabPagerAdapter is built on each call from the current fragments and titles.
        circleVp.setAdapter(new TabPagerAdapter(getChildFragmentManager(),fragments,titles));
        circleTab.setViewPager(circleVp);
        circleTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                circleVp.setCurrentItem(position);
                // Titles matching one of six fixed names each log their own analytics event; any
                // other title logs nothing.
                if (titles[position].equals("短视频")) {
                    AnalyticsEvents.logShortVideo(activity);
                } else if (titles[position].equals("美丽秀")) {
                    AnalyticsEvents.logMeilishow(activity);
                } else if (titles[position].equals("秀综艺")) {
                    AnalyticsEvents.logZongyi(activity);
                } else if (titles[position].equals("随手拍")) {
                    AnalyticsEvents.logSuishoupai(activity);
                } else if (titles[position].equals("次元圈")) {
                    AnalyticsEvents.logCiyuanquan(activity);
                } else if (titles[position].equals("爱美丽")) {
                    AnalyticsEvents.logAimeili(activity);
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        circleVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager swipes move the tab strip; together with onTabSelect this keeps both at
                // the same position.
                circleTab.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static CircleFragment newInstance() {

        Bundle args = new Bundle();
        CircleFragment fragment = new CircleFragment();
        // The presenter is created here, so initParam only loads labels for fragments made by this
        // factory.
        fragment.setPresenter(new CircleLabelPresenter(fragment, RepositoryFactory.getCircleRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull CircleContract.CircleLabelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_circle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initParam() {
        if (presenter != null) {
            presenter.loadLabels();
        }
    }

    @Override
    public void showCircleLabels(List<CircleLabel> labels) {
        // The passed list is copied into this.labels after clearing it, so a second delivery
        // replaces the tabs rather than adding to them.
        this.labels.clear();
        this.labels.addAll(labels);
        titles = new String[this.labels.size()];
        fragments.clear();
        for (int i = 0; i < this.labels.size(); i++) {
            titles[i] = this.labels.get(i).getTitle();
            // Each child gets its label's id as the category it loads.
            fragments.add(CircleChildFragment.newInstance(this.labels.get(i).getId()));
        }
        setupTabs();
    }

    @Override
    public void showCircleLabelError(String notice) {
        // A failed label load only shows the notice; tabs and pager are left as they were.
        ToastUtils.show(notice);
    }
}
