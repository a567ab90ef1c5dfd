/*
 * Lists finished downloads loaded by the presenter and in-progress downloads read from a bound
 * DownloadFileService, with an edit mode for ticking and deleting finished files. Finished files
 * go into files through showDownloadFiles; in-progress rows use the service's own list once the
 * connection arrives. Adapters and the service report back through onFragmentInteraction with a
 * "type" key, and the presenter's delete callbacks update files and reset the edit state. The
 * empty hint appears only when both lists are empty.
 */
package com.evvalia.media.ui.main.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.media.R;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.DownloadFile;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.WordDetail;
import com.evvalia.media.presenter.DownloadManagePresenter;
import com.evvalia.media.ui.main.adapter.DownloadFileAdapter;
import com.evvalia.media.ui.main.adapter.DownloadingAdapter;
import com.evvalia.media.ui.main.service.DownloadFileService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.adapter.recyclerview.holder.CommonViewHolder;
import mlnx.com.fangutils.base.BaseFragment;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * 我的文件：下载中的作品与已下载的作品
 */
public class MyFileFragment extends BaseFragment implements SettingsContract.LocalDownloadView, OnFragmentInteractionListener {

    /**
     * fileAdapter reads this same list object, so updating it and notifying the adapter is enough
     * to redraw.
     */
    private final List<DownloadFile> files = new ArrayList<>();
    /**
     * Positions in files ticked in edit mode.
     */
    private final Set<Integer> chosen = new TreeSet<>();
    private SettingsContract.LocalDownloadPresenter presenter;
    private DownloadFileAdapter fileAdapter;
    private DownloadingAdapter downloadingAdapter;
    /**
     * Null until onServiceConnected. showNone treats null as no downloads in progress, but the
     * service-based events in onFragmentInteraction expect it set.
     */
    private DownloadFileService service;
    private RecyclerView rvDownloading;
    private TextView tvEdit;
    private View tvNone;
    private View llBar;
    private boolean editMode;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The downloading adapter is made here rather than in initParam because its list is
            // the service's; until then rvDownloading has a layout manager but no adapter.
            service = ((DownloadFileService.DownloadBinder) binder).getService();
            service.setListener(MyFileFragment.this);
            downloadingAdapter = new DownloadingAdapter(mActivity, R.layout.item_file_downloading, service.getDownloading(), MyFileFragment.this);
            rvDownloading.setAdapter(downloadingAdapter);
            showNone();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public static MyFileFragment newInstance() {
        MyFileFragment fragment = new MyFileFragment();
        // The presenter is given the fragment as its view and uses the login-user repository.
        fragment.setPresenter(new DownloadManagePresenter(fragment, RepositoryFactory.getLoginUserRepository()));
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_file;
    }

    @Override
    public void initParam() {
        // A fragment not made through newInstance, such as one rebuilt by the system, has no
        // presenter yet, so one is made here.
        if (presenter == null) {
            setPresenter(new DownloadManagePresenter(this, RepositoryFactory.getLoginUserRepository()));
        }
        View view = getView();
        rvDownloading = view.findViewById(R.id.my_file_rv_downloading);
        tvEdit = view.findViewById(R.id.my_file_tv_edit);
        tvNone = view.findViewById(R.id.my_file_tv_none);
        llBar = view.findViewById(R.id.my_file_ll_bar);
        RecyclerView rv = view.findViewById(R.id.my_file_rv);
        fileAdapter = new DownloadFileAdapter(mActivity, R.layout.item_file_download, files, this);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(fileAdapter);
        rvDownloading.setLayoutManager(new LinearLayoutManager(mActivity));
        view.findViewById(R.id.my_file_iv_back).setOnClickListener(v -> mActivity.onBackPressed());
        tvEdit.setOnClickListener(v -> setEditMode(!editMode));
        view.findViewById(R.id.my_file_tv_all).setOnClickListener(v -> {
            // Ticks every position: with three files, chosen becomes {0, 1, 2}.
            for (int i = 0; i < files.size(); i++) {
                chosen.add(i);
            }
            fileAdapter.setAllSelected(true);
            fileAdapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.my_file_tv_del).setOnClickListener(v -> {
            List<DownloadFile> list = new ArrayList<>();
            // TreeSet gives positions in ascending order, so the list passed to deleteDownloads
            // keeps on-screen order.
            for (int i : chosen) {
                list.add(files.get(i));
            }
            presenter.deleteDownloads(list);
        });
        // BIND_AUTO_CREATE starts the service if needed; the connection callback comes later on
        // the main thread, so loadDownloadFiles may answer first.
        mActivity.bindService(new Intent(mActivity, DownloadFileService.class), connection, Context.BIND_AUTO_CREATE);
        presenter.loadDownloadFiles();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is cleared before unbinding so the service stops calling into a fragment
        // whose views are gone.
        if (service != null) {
            service.setListener(null);
        }
        mActivity.unbindService(connection);
    }

    /**
     * Also clears the ticks, so positions ticked before the list changed are not deleted.
     */
    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        chosen.clear();
        fileAdapter.setEditMode(editMode);
        fileAdapter.setAllSelected(false);
        fileAdapter.notifyDataSetChanged();
        tvEdit.setText(editMode ? R.string.dl_done : R.string.dl_edit);
        llBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        showNone();
    }

    private void showNone() {
        // For example, with no files and the service not yet bound, none is true; a single
        // in-progress item hides the hint.
        boolean none = files.isEmpty() && (service == null || service.getDownloading().isEmpty());
        tvNone.setVisibility(none ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFragmentInteraction(Bundle args) {
        // "delLocal" and "delMore" carry a position in files. "toPause" and "progress" identify
        // the work by "wid", and "delDownloading" passes its value straight to the service.
        switch (args.getString("type")) {
            case "delLocal":
                presenter.deleteDownload(files.get(args.getInt("value")));
                break;
            case "delMore":
                if (args.getBoolean("isSel")) {
                    // Unticking a position that is not in the set leaves the set unchanged.
                    chosen.add(args.getInt("value"));
                } else {
                    chosen.remove(args.getInt("value"));
                }
                break;
            case "toPause":
                service.pause(args.getInt("wid"), args.getBoolean("value"));
                break;
            case "delDownloading":
                service.delete(args.getInt("value"));
                break;
            case "progress":
                List<WordDetail> works = service.getDownloading();
                for (int i = 0; i < works.size(); i++) {
                    // Only rows that are laid out have a holder; others return null and are
                    // skipped.
                    CommonViewHolder holder = (CommonViewHolder) rvDownloading.findViewHolderForAdapterPosition(i);
                    // Rows are matched by work id rather than position, so only the row for the
                    // reported download gets the speed text.
                    if (holder != null && works.get(i).getWorks().getId() == args.getInt("wid")) {
                        holder.setText(R.id.item_file_downloading_tv_speed, args.getString("value"));
                    }
                }
                break;
            case "refresh":
                // Redraws the in-progress rows from the service's list and reloads finished files
                // from the presenter.
                downloadingAdapter.notifyDataSetChanged();
                presenter.loadDownloadFiles();
                break;
        }
    }

    @Override
    public void showDownloadFiles(List<DownloadFile> downloadFiles) {
        files.clear();
        files.addAll(downloadFiles);
        // Keeps the current mode but runs setEditMode for its reset of ticks and its empty-hint
        // update.
        setEditMode(editMode);
    }

    @Override
    public void getDownloadFileError(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void delLocalError(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void delLocalMoreSuccess(List<DownloadFile> downloadFiles) {
        // removeAll finds the entries by DownloadFile equality; a bulk delete always ends edit
        // mode.
        files.removeAll(downloadFiles);
        setEditMode(false);
    }

    @Override
    public void delLocalSuccess(DownloadFile downloadFile) {
        // A single delete keeps the current mode.
        files.remove(downloadFile);
        setEditMode(editMode);
    }

    @Override
    public void getLoginUserError(String error) {
    }

    @Override
    public void showLoginUser(LoginUser loginUser) {
    }

    @Override
    public void setPresenter(@NonNull SettingsContract.LocalDownloadPresenter presenter) {
        this.presenter = presenter;
    }
}
