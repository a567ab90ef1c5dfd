/*
 * Shows the About screen: a fixed title, the app version, a contact email loaded through the
 * settings presenter, and a button that checks for an update. The presenter comes from newInstance
 * or, failing that, from initParam, and its results return through showAppSetting or
 * getAppSettingError. The update check goes through ApiRequest with request code 21. The reply
 * reaches the Handler, which either opens a confirm dialog leading to the download link or shows a
 * toast saying no newer version exists. A hidden row counts rapid taps and opens PhoneInfoActivity
 * after enough of them. initParam uses the bound views, so the ButterKnife binding in onCreateView
 * must have run before it.
 */
package com.evvalia.media.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvalia.media.R;
import com.evvalia.media.api.ApiRequest;
import com.evvalia.media.api.MessageCodes;
import com.evvalia.media.app.AiShareApplication;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.AppSetting;
import com.evvalia.media.data.entity.CheckUpdateDTO;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.presenter.AppSettingPresenter;
import com.evvalia.media.ui.main.activity.PhoneInfoActivity;
import com.evvalia.media.ui.main.dialog.ConfirmDialog;
import com.google.gson.Gson;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.BaseFragment;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

public class AboutUsFragment extends BaseFragment implements SettingsContract.AppSettingView, MessageCodes {

    @BindView(R.id.about_us_iv_back)
    ImageView aboutUsIvBack;
    @BindView(R.id.about_us_tv_title)
    TextView aboutUsTvTitle;
    @BindView(R.id.about_us_tv_email)
    TextView aboutUsTvEmail;
    @BindView(R.id.about_us_tv_version)
    TextView aboutUsTvVersion;

    /**
     * Set through setPresenter; loadAppSetting is called on it at the end of initParam, so it must
     * be set by then.
     */
    private SettingsContract.AppSettingPresenter presenter;
    /**
     * Created in initParam with this fragment's handler, so update replies come back through
     * handleMessage.
     */
    private ApiRequest apiRequester;
    private Gson gson;
    /**
     * Held in a field so the dialog's own listener can dismiss it on confirm.
     */
    private ConfirmDialog confirmDialog;

    /**
     * The presenter is attached before the fragment is returned, so initParam can call
     * loadAppSetting. A fragment created any other way, as the system makes one again, gets the
     * same presenter in initParam.
     */
    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setPresenter(new AppSettingPresenter(fragment, RepositoryFactory.getLoginUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void getAppSettingError(String msg) {
        ToastUtils.show(msg);
    }

    private int clickCount = 0;  // 点击次数
    /**
     * Static, so the tap window is shared by every instance of this fragment and outlives any one
     * of them, while clickCount belongs to each instance.
     */
    private static long lastClickTime;  // 上次点击的时间
    private static final int clickIntervalMs = 1500;  // 最小点击间隔，毫秒

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message with arg1 of -1 is dropped before its code is looked at.
            if (msg.arg1 == -1) return;
            switch (msg.what) {
                case 21:
                    // msg.obj holds the JSON reply as text; a ret other than 200 ends the case
                    // with nothing shown.
                    CheckUpdateDTO checkUpdate = gson.fromJson(msg.obj.toString(), CheckUpdateDTO.class);
                    if (checkUpdate.getRet() == 200) {
                        if (checkUpdate.getData().getIs_upgrade() == 1) {
                            confirmDialog = new ConfirmDialog(getActivity(), "发现新版本，立即更新", new OnFragmentInteractionListener() {
                                @Override
                                public void onFragmentInteraction(Bundle bundle) {
                                    // Only the "confirm" type acts; any other type leaves the
                                    // dialog as it is.
                                    switch (bundle.getString("type")) {
                                        case "confirm":
                                            confirmDialog.dismissDialog();
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            // ACTION_VIEW with the upgrade URL hands the link to
                                            // an app that can view it.
                                            intent.setData(Uri.parse(checkUpdate.getData().getUpgrade_url()));
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            });
                            confirmDialog.showDialog();
                        } else {
                            // This toast comes from the utilcode library rather than from the
                            // ToastUtils imported above.
                            com.blankj.utilcode.util.ToastUtils.showLong("暂无最新版本");
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void initParam() {
        if (presenter == null) {
            setPresenter(new AppSettingPresenter(this, RepositoryFactory.getLoginUserRepository()));
        }
        gson = new Gson();
        // Must exist before any click on the check-update view, which calls requestCheckUpdate on
        // it.
        apiRequester = new ApiRequest(handler, getActivity());

        aboutUsTvTitle.setText("关于我们");
        // If reading the package info or formatting fails, the error is printed and the version
        // view keeps its layout text.
        try {
            aboutUsTvVersion.setText(
                    String.format(getString(R.string.version_code), AiShareApplication.getInstance().getPackageInfo().versionName)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        presenter.loadAppSetting();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showAppSetting(AppSetting appSetting) {
        // The email is placed into the format of the about_us string resource.
        aboutUsTvEmail.setText(String.format(getString(R.string.about_us), appSetting.getEmail()));
    }

    @Override
    public void setPresenter(@NonNull Object presenter) {
        // Anything other than a SettingsContract.AppSettingPresenter throws ClassCastException
        // here.
        this.presenter = (SettingsContract.AppSettingPresenter) presenter;
    }

    @OnClick({R.id.about_us_iv_back, R.id.check_update_tv_check, R.id.ll_get_channel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_us_iv_back:
                activity.onBackPressed();
                break;
            case R.id.check_update_tv_check:
                // Code 21 is the case that handleMessage parses as the update-check reply.
                apiRequester.requestCheckUpdate(21);
                break;
            case R.id.ll_get_channel:
                // 短时间内连续点击超过 5 次后打开设备信息页
                long currentTime = System.currentTimeMillis();
                // The window is measured from the tap that opened it, not from the previous tap. A
                // slow tap restarts the window and the count. Starting at 0, the first tap opens
                // the window, and six more within 1500 ms bring clickCount to 6. The seventh tap
                // therefore starts PhoneInfoActivity, and the count starts again.
                if (currentTime - lastClickTime < clickIntervalMs) {
                    clickCount++;
                    if (clickCount > 5) {
                        clickCount = 0;
                        startActivity(new Intent(activity, PhoneInfoActivity.class));
                    }
                } else {
                    clickCount = 0;
                    lastClickTime = currentTime;
                }
                break;
        }
    }
}
