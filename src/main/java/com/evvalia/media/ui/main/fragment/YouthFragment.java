/*
 * Loads the youth list once through ApiRequest, which answers on the handler, and fills a
 * two-column grid from the parsed reply. Tapping a work opens the video list with the work id and
 * is_youth set to "1". The close button opens the password page with a callback that does nothing.
 */
package com.evvalia.media.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.media.R;
import com.evvalia.media.api.ApiRequest;
import com.evvalia.media.data.entity.YouthListDTO;
import com.evvalia.media.ui.main.adapter.YouthContentAdapter;
import com.evvalia.media.ui.main.video.VideoInfoListActivity;
import com.google.gson.Gson;

import mlnx.com.fangutils.base.BaseFragment;

/**
 * Youth mode's only page: the youth list in two columns; a work opens in youth mode, and the
 * password page switches youth mode off.
 */
public class YouthFragment extends BaseFragment {

    private YouthContentAdapter adapter;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message with arg1 of -1 is dropped before any parsing.
            if (msg.arg1 == -1) {
                return;
            }
            YouthListDTO youthList = new Gson().fromJson(msg.obj.toString(), YouthListDTO.class);
            // Only a reply with ret 200 replaces the grid's data; any other reply leaves the grid
            // as it was.
            if (youthList.getRet() == 200) {
                adapter.setNewInstance(youthList.getData().getList());
            }
        }
    };

    public static YouthFragment newInstance() {
        return new YouthFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_youth;
    }

    @Override
    public void initParam() {
        RecyclerView list = getView().findViewById(R.id.youth_list);
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Starts empty; the data arrives later through the handler.
        adapter = new YouthContentAdapter(null);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(getActivity(), VideoInfoListActivity.class)
                .putExtra("wid", adapter.getData().get(position).getWorks_id()).putExtra("is_youth", "1")));
        getView().findViewById(R.id.youth_close).setOnClickListener(v -> add(PwdFragment.newInstance(bundle -> { }), null));
        new ApiRequest(handler, getActivity()).requestYoungList(1, 1, 20);
    }
}
