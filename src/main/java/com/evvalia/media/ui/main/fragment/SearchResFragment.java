/*
 * Shows paged search results for one keyword in a pull-to-refresh list, and opens a video or user
 * page for click bundles. initParam builds the adapter, wires pull-down and load-more to the
 * presenter, and asks for the first page. The presenter answers through showSquareArticle or
 * getSquareArticleError, which end the refresh layout's current action and adjust the list and the
 * page. The page field is the shared cursor: refresh and pull-down set it to 1, load-more raises
 * it before asking, and a failed load-more lowers it back. refresh lets the host change the
 * keyword later and also writes it into the arguments.
 */
package com.evvalia.media.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.evvalia.media.contract.SearchContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.SearchIndex;
import com.evvalia.media.data.entity.SquareArticle;
import com.evvalia.media.data.entity.SquareHome;
import com.evvalia.media.presenter.SquareHomePresenter;
import com.evvalia.media.ui.main.adapter.SquareArticleAdapter;
import com.evvalia.media.ui.main.video.VideoInfoListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.adapter.recycler.MultiTypeSupport;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;
import mlnx.com.fangutils.base.BaseFragment;

/**
 * @Description: [Fragment][首页]搜索结果
 */
public class SearchResFragment extends BaseFragment implements SearchContract.SquareView, OnFragmentInteractionListener {

    @BindView(R.id.search_res_rv)
    RecyclerView searchResRv;
    @BindView(R.id.search_res_rel_none)
    LinearLayout searchResRelNone;
    @BindView(R.id.search_res_srl)
    SmartRefreshLayout searchResSrl;
    private SearchContract.SquareArticlePresenter presenter;
    private SquareArticleAdapter searchAdapter;

    /**
     * Rows shown by the adapter. Page-1 results replace its contents and later pages are appended,
     * each time followed by notifyDataSetChanged.
     */
    private List<SquareArticle> articles = new ArrayList<>();

    /**
     * Page number of the latest request. A fresh fragment asks for 1, and two load-mores then ask
     * for pages 2 and 3.
     */
    int page = 1;

    // 搜索关键词
    private String keyword = "";

    /**
     * 获取SearchResFragment实例
     *
     * @return SearchResFragment
     */
    public static SearchResFragment newInstance(String keyword) {
        // The keyword is set on the instance and kept in the bundle, and the presenter is set
        // directly; a fragment the system makes again gets both back in initParam.
        Bundle args = new Bundle();
        args.putString("keyword", keyword);

        SearchResFragment fragment = new SearchResFragment();
        fragment.keyword = keyword;
        // 初始化p层
        fragment.setPresenter(new SquareHomePresenter(fragment, RepositoryFactory.getSquareUserRepository()));

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getSquareArticleError(String msg) {
        ToastUtils.show(msg);
        // The spinner that the failed request started is stopped. For a failed load-more the
        // increment from onLoadMore is undone: if page 3 fails, page goes back to 2 and the next
        // load-more asks for 3 again.
        if (page == 1) {
            searchResSrl.finishRefresh(false);
        } else if (page > 1) {
            searchResSrl.finishLoadMore(false);
            page--;
        }
    }

    @Override
    public void getSquareSearchError(String msg) {

    }

    @Override
    public void initParam() {
        // newInstance already sets a presenter, so this branch runs only for instances built
        // another way. The keyword is read back only here, so the arguments must be present then.
        if (presenter == null) {
            setPresenter(new SquareHomePresenter(this, RepositoryFactory.getSquareUserRepository()));
            keyword = getArguments().getString("keyword");
        }
        // This fragment is passed as the adapter's OnFragmentInteractionListener argument, and
        // onFragmentInteraction handles the jumpVideo and jumpUserDetail types.
        searchAdapter =new SquareArticleAdapter(mActivity, articles, new MultiTypeSupport<SquareArticle>() {
            @Override
            public int getItemViewType(int position, SquareArticle article) {
                // The view type is the article's own type. getLayoutId maps type 1 to the article
                // row and every other value, such as 2, to the video row.
                return article.getType();
            }

            @Override
            public int getLayoutId(int type) {
                if (type == 1)
                    return R.layout.item_square_article;
                else
                    return R.layout.item_square_video;
            }
        },this);
        // 列表页
        searchResRv.setLayoutManager(new LinearLayoutManager(mActivity));
        searchResRv.setNestedScrollingEnabled(false);
        searchResRv.setAdapter(searchAdapter);

        // srl
        searchResSrl.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is raised before the request, so the response handlers already see the page
                // that was asked for.
                page++;
                presenter.loadSquareArticle(page, keyword);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Setting page back to 1 makes showSquareArticle clear the old rows instead of
                // appending to them.
                page = 1;
                presenter.loadSquareArticle(page, keyword);
            }
        });
        // 获取资讯
        presenter.loadSquareArticle(page, keyword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the three @BindView fields from the root view that BaseFragment returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFragmentInteraction(Bundle data) {
        String type = data.getString("type");
        // jumpVideo starts the video list activity with the bundle's wid as an extra.
        // jumpUserDetail adds a user detail page for uid. Any other type does nothing.
        switch (type) {
            case "jumpVideo": {
                startActivity(new Intent(getActivity(), VideoInfoListActivity.class).putExtra("wid", data.getString("wid")));
                break;
            }
            case "jumpUserDetail": {
                add(UserDetailFragment.newInstance(data.getString("uid")), null);
                break;
            }
        }
    }

    /**
     * 刷新
     */
    public void refresh(String keyword) {
        // Nothing happens until a presenter is set. After that, the new keyword is kept on the
        // fragment and in its arguments, and page 1 is requested, so the reply replaces the list.
        if (presenter != null) {
            this.keyword = keyword;
            getArguments().putString("keyword", keyword);
            page = 1;
            presenter.loadSquareArticle(page, keyword);
        }
    }

    @Override
    public void showSquareArticle(SquareHome squareHome) {
        // A null response or null data changes nothing, and the list and the refresh layout stay
        // as they were.
        if (squareHome != null && squareHome.getData() != null) {
            if (page == 1) {
                articles.clear();
                articles.addAll(squareHome.getData());

                searchResSrl.finishRefresh();
            } else {
                articles.addAll(squareHome.getData());

                searchResSrl.finishLoadMore();
            }
            searchAdapter.notifyDataSetChanged();
            // A page with fewer than 10 rows is taken as the last one. For example, page 2 with 7
            // rows is appended, then load-more is closed with no more data.
            if(squareHome.getData().size() < 10){
                searchResSrl.finishLoadMoreWithNoMoreData();
            }
            // The empty view depends on the whole list after the update, so an empty later page
            // still leaves earlier rows visible.
            if (articles.size() == 0) {
                searchResRelNone.setVisibility(View.VISIBLE);
            } else {
                searchResRelNone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSquareSearch(SearchIndex squareIndex) {
    }

    @Override
    public void setPresenter(@NonNull SearchContract.SquareArticlePresenter squareArticlePresenter) {
        this.presenter = squareArticlePresenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_search_res;
    }
}
