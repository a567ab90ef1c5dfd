/*
 * Lists time-based search results for a keyword supplied by the host. newInstance attaches the
 * presenter, and initParam only sets up an empty list. Nothing loads until the host calls refresh.
 * The presenter then answers through showSearchTimes, which replaces the list, or through
 * showSearchTimeError, which shows a toast.
 */
package com.evvalia.media.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvalia.media.R;
import com.evvalia.media.contract.SearchContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.SearchTime;
import com.evvalia.media.presenter.SearchTimePresenterImpl;
import com.evvalia.media.ui.main.adapter.SearchTimeAdapter;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.BaseFragment;

/**
 * @Description: [Fragment][首页]SearchTime 列表
 */
public class SearchTimeFragment extends BaseFragment implements SearchContract.SearchTimeView {

    @BindView(R.id.search_time_rv)
    RecyclerView searchTimeRv;
    private SearchContract.SearchTimePresenter presenter;

    /**
     * This list is handed to the adapter in initParam. showSearchTimes changes its contents in
     * place instead of replacing the list object.
     */
    private List<SearchTime> searchTimes = new ArrayList<>();
    private SearchTimeAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_search_time;
    }


    /**
     * 获取SearchTimeFragment实例
     *
     * @return SearchTimeFragment
     */
    public static SearchTimeFragment newInstance() {
        Bundle args = new Bundle();

        SearchTimeFragment fragment = new SearchTimeFragment();
        fragment.setPresenter(new SearchTimePresenterImpl(fragment, RepositoryFactory.getSquareUserRepository()));

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull SearchContract.SearchTimePresenter searchTimePresenter) {
        this.presenter = searchTimePresenter;
    }

    @Override
    public void showSearchTimes(List<SearchTime> searchTimes) {
        // Each answer replaces all previous rows, and an empty result leaves an empty list on
        // screen.
        this.searchTimes.clear();
        this.searchTimes.addAll(searchTimes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchTimeError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void initParam() {
        adapter = new SearchTimeAdapter(mActivity, R.layout.item_search_time, searchTimes);
        // 列表页
        searchTimeRv.setLayoutManager(new LinearLayoutManager(mActivity));
        searchTimeRv.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills searchTimeRv from the root view that BaseFragment returns. initParam uses
        // that field when it sets up the list.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 刷新
     */
    public void refresh(String keyword) {
        // The keyword goes straight to the presenter. While no presenter is set, such as on an
        // instance not built by newInstance, the call is ignored.
        if (presenter != null) {
            presenter.searchByTime(keyword);
        }
    }
}
