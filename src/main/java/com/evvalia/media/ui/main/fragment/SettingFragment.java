/*
 * Runs the settings page. It shows the logged-in user's avatar, nickname and phone state, the
 * video autoplay mode and the youth mode, and turns row clicks into dialogs, the image picker, a
 * youth password page, logout or the privacy web page. Changes go to the presenter, whose
 * callbacks either show a toast or call loadUserInfo again, which ends in showLoginUser. Dialogs
 * and child pages report back through onFragmentInteraction, using a type string in the bundle.
 * The avatar takes the longest path: picker, cropper, compression and upload, and only then is the
 * new image loaded.
 */
package com.evvalia.media.ui.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.evvalia.media.R;
import com.evvalia.media.analytics.AnalyticsEvents;
import com.evvalia.media.analytics.AppNavigator;
import com.evvalia.media.analytics.GlideImageEngine;
import com.evvalia.media.analytics.ImageCompressor;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.analytics.MaxSizeFilter;
import com.evvalia.media.analytics.StorageManager;
import com.evvalia.media.api.ApiRequest;
import com.evvalia.media.api.MessageCodes;
import com.evvalia.media.config.UserSettings;
import com.evvalia.media.contract.SettingsContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.AppInfoDTO;
import com.evvalia.media.data.entity.LoginUser;
import com.evvalia.media.data.entity.UploadFile;
import com.evvalia.media.presenter.UserPresenterImpl;
import com.evvalia.media.ui.main.MainPageActivity;
import com.evvalia.media.ui.main.dialog.AutoPlayDialog;
import com.evvalia.media.ui.main.dialog.BindPhoneDialog;
import com.evvalia.media.ui.main.dialog.ChangeNicknameDialog;
import com.evvalia.media.ui.main.dialog.ChangePhoneDialog;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;
import mlnx.com.fangutils.base.BaseFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @Description: [Fragment][设置]设置
 */
public class SettingFragment extends BaseFragment implements SettingsContract.UserView, OnFragmentInteractionListener,MessageCodes {

    @BindView(R.id.setting_iv_back)
    ImageView settingIvBack;
    @BindView(R.id.common_back_tv_title)
    TextView commonBackTvTitle;
    @BindView(R.id.setting_iv_pic)
    ImageView settingIvPic;
    @BindView(R.id.setting_tv_nick_name)
    TextView settingTvNickName;
    @BindView(R.id.setting_tv_video)
    TextView settingTvVideo;
    @BindView(R.id.setting_tv_phone)
    TextView settingTvPhone;
    @BindView(R.id.setting_tv_logout)
    TextView settingTvLogout;
    @BindView(R.id.setting_rel_nick_name)
    RelativeLayout settingRelNickName;
    @BindView(R.id.setting_rel_video)
    RelativeLayout settingRelVideo;
    @BindView(R.id.setting_rel_phone)
    RelativeLayout settingRelPhone;
    @BindView(R.id.tv_youth_open)
    TextView mTvYouthOpen;

    private SettingsContract.UserPresenter presenter;

    /**
     * The last user passed to showLoginUser. It stays null until then, which makes the phone row
     * offer binding instead of changing.
     */
    private LoginUser loginUser;
    private ApiRequest agreementLoader; // 接口加载器
    private Gson gson;
    /**
     * The request code given to forResult in openImagePicker and matched first in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    private MainPageActivity activity;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 != -1) {
                switch (msg.what) {
                    // 22 is the code passed to agreementLoader.requestAppInfoByTitle when the privacy agreement
                    // row is clicked.
                    case 22:  // 获取协议
                        // The reply text is parsed as AppInfoDTO. Only ret 200 opens a web page,
                        // with the data's content as its url; any other ret is ignored.
                        AppInfoDTO appInfoDTO = gson.fromJson(msg.obj.toString(), AppInfoDTO.class);
                        if (appInfoDTO.getRet() == 200) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", appInfoDTO.getData().getContent());
                            AppNavigator.openWebPage(getActivity(), bundle);
                        }
                        break;

                }
            }
        }

    };

    /**
     * 重置用户信息
     */
    private void resetUserInfo() {
        // Shows a signed-out state: the default avatar, an empty nickname, and the logout row
        // relabelled as a login action.
        settingIvPic.setImageResource(R.mipmap.ic_user_pic);
        settingTvNickName.setText("");
        settingTvLogout.setText("登录");
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_setting;
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        // The picker allows one JPEG, PNG or GIF, or a new camera shot saved through the app's
        // file provider, and is locked to portrait. The choice returns to onActivityResult under
        // REQUEST_CODE_CHOOSE. The selected and checked listeners only log.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF), false)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.evvalia.media.fileProvider"))
                .maxSelectable(1)
                .addFilter(new MaxSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@androidx.annotation.NonNull List<Uri> uriList, @androidx.annotation.NonNull List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)
                .maxOriginalSize(10)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 获取SettingFragment实例
     *
     * @return SettingFragment
     */
    public static SettingFragment newInstance(OnFragmentInteractionListener fragmentInteractionListener) {
        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        // The listener is told when this page closes (see onDestroy).
        fragment.mListener = fragmentInteractionListener;
        // 初始化p层
        fragment.setPresenter(new UserPresenterImpl(fragment, RepositoryFactory.getLoginUserRepository()));

        fragment.setArguments(args);
        return fragment;
    }

    private void updateAutoPlayText() {
        // The stored autoplay value picks the label: 0 shows auto_play_video_wifi, 1 shows
        // auto_play_video_always, and 2 shows auto_play_video_never. Any other value leaves the
        // current text unchanged.
        int autoPlay = UserSettings.getAutoPlay();
        if (autoPlay == 0) {
            settingTvVideo.setText(getString(R.string.auto_play_video_wifi));
        } else if (autoPlay == 1) {
            settingTvVideo.setText(getString(R.string.auto_play_video_always));
        } else if (autoPlay == 2) {
            settingTvVideo.setText(getString(R.string.auto_play_video_never));
        }
    }

    @Override
    public void changeError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void changeSuccess() {
        // A reported change is shown by reloading the whole user, so every label is set again by
        // showLoginUser.
        presenter.loadUserInfo();
    }


    /**
     * 将File转为MultipartBody.Part，准备上传
     *
     * @param file 上传文件
     * @return MultipartBody.Part
     */
    public List<MultipartBody.Part> filesToMultipartBodyParts(File file) {
        // The file is compressed into the compress directory under a millisecond-timestamp .jpg
        // name, with 90 passed to the compressor. The result is wrapped as one multipart part
        // named "file". The part's filename is the input file's name, while the body is the
        // compressed copy. The returned list holds that single part.
        List<MultipartBody.Part> parts = new ArrayList<>();

        // The directory string and the timestamp name are joined with no separator added between
        // them.
        String resultPath = StorageManager.getInstance().getCompressDir() + System.currentTimeMillis() + ".jpg";
        String compressResultPath = ImageCompressor.compress(file.getPath(), resultPath, 90);
        File compressFile = new File(compressResultPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        parts.add(part);

        return parts;
    }

    @Override
    public void getLoginUserError(String msg) {
        ToastUtils.show(msg);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initParam() {
        // Instances not built by newInstance get their presenter here, before loadUserInfo below
        // uses it.
        if (presenter == null) {
            setPresenter(new UserPresenterImpl(this, RepositoryFactory.getLoginUserRepository()));
        }
        gson = new Gson();
        agreementLoader = new ApiRequest(handler, getActivity());
        activity = (MainPageActivity) getActivity();

        commonBackTvTitle.setText("设置");
        updateAutoPlayText();

        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits true only when all three permissions are granted. Any refusal only
        // shows a toast, and the page still loads.
        rxPermission.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            com.blankj.utilcode.util.ToastUtils.showShort("为确保应用正常运行，请允许权限");
                        }
                    }
                });

        // 获取用户信息
        presenter.loadUserInfo();

        // 青少年初始化
        if (SPUtils.getInstance().getBoolean("isYouth")) {
            mTvYouthOpen.setText("已开启");
        }else {
            mTvYouthOpen.setText("未开启");
        }
    }

    @Override
    public void logoutError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void logoutSuccess() {
        resetUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Avatar flow: the pick arrives here, it is cropped in the next branch and then uploaded;
        // uploadSuccess calls updateHeadImage, and updatePicSuccess reloads the user.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<Uri> uriList = Matisse.obtainResult(data);
            // Only the first picked item is used, and an empty or null result does nothing.
            if (null != uriList && uriList.size() > 0) {
                // 读取图
                Uri sourceUri = uriList.get(0);
                // 压缩后存储
                File saveFile = new File(StorageManager.getInstance().getCropDir(), System.currentTimeMillis() + ".jpg");
                Uri resultUri = Uri.fromFile(saveFile);

                // 调用裁剪
                UCrop.Options options = new UCrop.Options();
                options.setFreeStyleCropEnabled(true); // 是否自由缩放

                // 圆形裁剪框
                options.setCircleDimmedLayer(true);

                // 状态栏颜色
                options.setStatusBarColor(Integer.MIN_VALUE);

                // 开始
                UCrop.of(sourceUri, resultUri)
                        .withOptions(options)
                        .start(mActivity, this);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The output is a file uri built with Uri.fromFile, so it can become a File through
            // java.net.URI. A malformed uri is only logged, and nothing is uploaded.
            try {
                // 获取结果uri
                Uri resultUri = UCrop.getOutput(data);

                // 上传头像
                List<MultipartBody.Part> files = filesToMultipartBodyParts(new File(new URI(resultUri.toString())));

                presenter.uploadFiles(files);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        } else if (requestCode == AppNavigator.REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            // 获取用户信息
            presenter.loadUserInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // 刷新用户信息
        Bundle bundle = new Bundle();
        bundle.putString("type", "refreshUser");
        // The listener is told to refresh the user each time this fragment is destroyed, before
        // super.onDestroy runs; one the system made again has no listener to tell.
        if (mListener != null) {
            mListener.onFragmentInteraction(bundle);
        }

        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle data) {
        String type = data.getString("type");
        switch (type) {
            case "userChangeSuccess": {
                presenter.loadUserInfo();
                break;
            }

            case "nickname": {
                presenter.updateName(data.getString("value"));
                break;
            }

            case "userBindSuccess": {
                presenter.loadUserInfo();
                break;
            }

            case "autoPlay": {
                updateAutoPlayText();
                break;
            }
            // The youth label is refreshed and the activity goes back one step. With no break,
            // control falls into ycancel, which sets the same label again.
            case "youth": {
                if (SPUtils.getInstance().getBoolean("isYouth")) {
                    mTvYouthOpen.setText("已开启");
                } else {
                    mTvYouthOpen.setText("未开启");
                }
                mActivity.onBackPressed();
                // 继续执行 ycancel 的状态刷新
            }
            case "ycancel": {
                // ycancel only refreshes the youth label and does not go back.
                if (SPUtils.getInstance().getBoolean("isYouth")) {
                    mTvYouthOpen.setText("已开启");
                } else {
                    mTvYouthOpen.setText("未开启");
                }
                break;
            }

            default:
                break;
        }
    }


    @OnClick({R.id.setting_iv_back, R.id.setting_iv_pic, R.id.setting_rel_nick_name, R.id.setting_rel_video, R.id.setting_rel_phone, R.id.setting_tv_logout,
            R.id.setting_protocol, R.id.setting_rel_youth})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.setting_iv_back:
                mActivity.onBackPressed();
                break;
            case R.id.setting_iv_pic:
                openImagePicker();
                break;  //设置头像
            case R.id.setting_rel_nick_name: {
                ChangeNicknameDialog.show(mActivity, this);
                break;  //设置昵称
            }
            case R.id.setting_rel_video: //设置自动播放
                AutoPlayDialog.show(mActivity, this);
                break;
            case R.id.setting_rel_phone:
                AnalyticsEvents.logBangding(mActivity );
                // A user with a non-empty mobile gets the change-phone dialog. No user yet, or an
                // empty mobile, gets the bind dialog.
                if(loginUser != null && !TextUtils.isEmpty(loginUser.getMobile())){
                    ChangePhoneDialog.show(mActivity,this);
                }else {
                    BindPhoneDialog.show(mActivity,this);
                }
                break; //设置手机号
            case R.id.setting_rel_youth:
                //设置青少年模式
                mActivity.add(PwdFragment.newInstance(this), null);
                AnalyticsEvents.logYouth(mActivity );
                break;
            case R.id.setting_tv_logout:
                //退出登录
                AppNavigator.logout(mActivity, this);
                break;
            case R.id.setting_protocol:
                //隐私协议
                // 获取隐私协议
                agreementLoader.requestAppInfoByTitle(22, "privacy_agreement");
                break;
        }
    }

    @Override
    public void showLoginUser(LoginUser loginUser) {
        // The user is kept for the phone row. The phone label shows 更换 when a mobile is set and
        // the unbind string otherwise.
        this.loginUser = loginUser;
        ImageLoader.load(loginUser.getHead_img(), settingIvPic);
        settingTvNickName.setText(loginUser.getNick_name());
        if (!TextUtils.isEmpty(loginUser.getMobile())) {
            settingTvPhone.setText("更换");
        } else {
            settingTvPhone.setText(getString(R.string.unbind_phone));
        }
    }

    @Override
    public void updatePicError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void updatePicSuccess() {
        presenter.loadUserInfo();
    }

    @Override
    public void uploadError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void uploadSuccess(List<UploadFile> uploadFiles) {
        // Only the first uploaded file becomes the new avatar, and a null or empty list does
        // nothing. updatePicSuccess then reloads the user.
        if (null != uploadFiles && uploadFiles.size() > 0) {
            presenter.updateHeadImage(uploadFiles.get(0).getFile());
        }
    }

    @Override
    public void setPresenter(@NonNull SettingsContract.UserPresenter userPresenter) {
        this.presenter = userPresenter;
    }
}
