/*
 * Lets the user set the four-digit password that turns the isYouth flag on, enter it to turn the
 * flag off, or reset it. The flag and the youth_pwd value are kept in SPUtils. initParam reads the
 * flag to choose which panel shows, and keyEnterPress runs the matching flow whenever PasswordView
 * reports an entry. Setting takes two entries, tracked by step and firstPassword. Closing compares
 * the entry with the stored value, and resetMode makes the next complete entry overwrite that
 * value. On success, the listener receives a youth bundle, the fragment pops itself and the
 * activity refreshes its fragments.
 */
package com.evvalia.media.ui.main.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.evvalia.media.R;
import com.evvalia.media.ui.main.MainPageActivity;
import com.evvalia.media.ui.main.view.PasswordView;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;
import mlnx.com.fangutils.base.BaseFragment;

/**
 * 开启或关闭青少年模式密码
 */

public class PwdFragment extends BaseFragment implements PasswordView.PasswordListener, OnFragmentInteractionListener {
    private String tag = PwdFragment.class.getSimpleName();
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ll_open)
    LinearLayout mLlOpen;
    @BindView(R.id.ll_close)
    LinearLayout mLlClose;
    @BindView(R.id.pwdView)
    PasswordView mPwdView;

    /**
     * 标识第一次输入还是第二次输入密码,1,第一次输入，2.第二次输入
     */
    private int step = 1;

    private String tempValue;

    /**
     * First entry, kept while the password is being set; the second entry must equal it exactly.
     */
    private String firstPassword = "";
    /**
     * Cast from getActivity in initParam, so the hosting activity must be a MainPageActivity or
     * the cast throws.
     */
    private MainPageActivity activity;
    /**
     * Set from the close panel's reset link. While it is true, the next complete entry replaces
     * the stored password instead of being checked against it.
     */
    private boolean resetMode = false;

    /**
     * Treats the keyboard as shown when the visible frame ends above two thirds of the decor
     * height. For example, with a 1800 px decor the limit is 1200, so a bottom of 1100 counts as
     * shown.
     */
    private boolean isKeyboardShown() {
        int displayHeight = mActivity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        if (displayHeight * 2 / 3 > rect.bottom) {
            return true;
        }
        return false;
    }

    /**
     * The listener is stored directly in mListener and is not saved in the arguments bundle.
     */
    public static PwdFragment newInstance(OnFragmentInteractionListener listener) {
        Bundle args = new Bundle();
        PwdFragment fragment = new PwdFragment();
        fragment.mListener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initParam() {
        activity = (MainPageActivity) getActivity();
        // Fills the background with a screen-sized bitmap of one solid color.
        Bitmap bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#2F3033"));
        BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
        mLlBg.setBackground(bd);
        mPwdView.setPasswordListener(this);
        // A flag that was never saved reads as false, so a first visit shows the setting panel.
        if (SPUtils.getInstance().getBoolean("isYouth")) {
            mTvTitle.setText("关闭青少年模式");
            mTvHint.setText("请输入四位密码");
            mLlOpen.setVisibility(View.GONE);
            mLlClose.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText("设置密码");
            mTvHint.setText("请输入四位密码");
            mLlOpen.setVisibility(View.VISIBLE);
            mLlClose.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_pwd;
    }

    @OnClick({R.id.ll_close, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                // The next complete entry becomes the new password, and the close panel stays
                // hidden until the reset finishes.
                resetMode = true;
                mTvTitle.setText("密码重置");
                mTvHint.setText("请输入新的密码");
                mPwdView.clearPassword();
                mLlClose.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                // hideKeyboard toggles the keyboard, so it is called here only when the keyboard
                // appears to be open.
                if (isKeyboardShown()) {
                    hideKeyboard();
                }
                Bundle bundle = new Bundle();
                // ycancel tells the listener that the user left without changing the mode.
                bundle.putString("type", "ycancel");
                mListener.onFragmentInteraction(bundle);
                mActivity.onBackPressed();
                break;
        }
    }

    @Override
    public void keyEnterPress(String password, boolean isComplete) {
        hideKeyboard();
        Log.d(tag, "isComplete = " + isComplete);
        // The stored flag at the moment of the press, not the panel on screen, decides which flow
        // runs.
        if (!SPUtils.getInstance().getBoolean("isYouth")) {
            if (step == 1) {
                // An incomplete first entry is ignored, and step stays at 1.
                if (isComplete) {
                    firstPassword = password;
                    mPwdView.clearPassword();
                    mTvTitle.setText("确认密码");
                    mTvHint.setText("请再次输入密码");
                    step++;
                }
            } else {
                // The match is checked before completeness: a partial second entry that differs
                // shows the mismatch toast, while a partial one that matches does nothing.
                if (password.equals(firstPassword)) {
                    if (isComplete) {
                        // Flag and password are saved before the listener and activity are told,
                        // so refreshFragments already sees the mode as on.
                        SPUtils.getInstance().put("isYouth", true);
                        SPUtils.getInstance().put("youth_pwd", password);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "youth");
                        bundle.putString("value", password);
                        mListener.onFragmentInteraction(bundle);
                        mActivity.onBackPressed();
                        ToastUtils.show("已开启青少年保护模式");
                        activity.refreshFragments();
                    }
                } else {
                    ToastUtils.show("两次密码输入不一致");
                }
            }
        } else {
            if (isComplete) {
                // In reset mode the entry is not checked against the old password. It is stored,
                // and the close panel is restored so the user stays in the closing flow.
                if (resetMode) {
                    SPUtils.getInstance().put("youth_pwd", password);
                    ToastUtils.show("重置密码成功");
                    mTvTitle.setText("关闭青少年模式");
                    mTvHint.setText("请输入四位密码");
                    mPwdView.clearPassword();
                    resetMode = false;
                    mLlClose.setVisibility(View.VISIBLE);
                    return;
                }
                // Closing needs the entry to equal the stored youth_pwd exactly; only then is the
                // flag cleared.
                if (password.equals(SPUtils.getInstance().getString("youth_pwd"))) {
                    SPUtils.getInstance().put("isYouth", false);
                    ToastUtils.show("已关闭青少年保护模式");
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "youth");
                    bundle.putString("value", password);
                    mListener.onFragmentInteraction(bundle);
                    mActivity.onBackPressed();
                    activity.refreshFragments();
                } else {
                    ToastUtils.show("密码输入错误");
                }
            }
        }
    }

    @Override
    public void passwordChange(String changedText) {
        Log.d(tag, "passwordChange");
    }

    @Override
    public void passwordComplete() {
        Log.d(tag, "passwordComplete");
    }

    /**
     * The result depends on whether the keyboard is open at the time of the call; the cancel path
     * checks isKeyboardShown first.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 切换软键盘的显示状态
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {

    }
}
