/*
 * Shows a VIP recharge screen: it fetches the levels, pay settings, perks and user profile, lets
 * the user pick a level and a pay method, then places an order and hands it to Alipay or WeChat,
 * through their SDKs or a web page. Every network call goes through ApiRequest with a numeric
 * code, and the reply comes back to mHandler with that code as msg.what. A purchase therefore runs
 * as a chain: 18 fills the screen, the pay button sends 19, a good 19 reply sends 20 with the
 * order number, and the 20 reply launches the payment. Alipay SDK results return as message 1211
 * from a worker thread, while a WeChat SDK payment is followed up by refetching 18 in onResume.
 * The fields mPayType, mThirdPay and mSelectedLevelId are written by the config reply and by taps,
 * and read when the order and its payment start.
 */
package com.evvalia.media.ui.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.evvalia.media.R;
import com.evvalia.media.api.MessageCodes;
import com.evvalia.media.analytics.AppNavigator;
import com.evvalia.media.api.ApiRequest;
import com.evvalia.media.data.entity.AppInfoDTO;
import com.evvalia.media.data.entity.AppInfoTitle;
import com.evvalia.media.data.entity.BaseResultDTO;
import com.evvalia.media.data.entity.PayParameterDTO;
import com.evvalia.media.data.entity.PayResult;
import com.evvalia.media.data.entity.RechargeNewDTO;
import com.evvalia.media.data.entity.RechargeSubDTO;
import com.evvalia.media.data.entity.UserInfoDTO;
import com.evvalia.media.ui.main.adapter.VipLevelAdapter;
import com.evvalia.media.ui.main.adapter.VipPowerAdapter;
import com.evvalia.media.ui.main.dialog.BindingPhoneDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.BaseActivity;

/**
 * Acts as the click listener for the level grid; it implements MessageCodes alongside it.
 */
public class RechargeNewActivity extends BaseActivity implements MessageCodes, OnItemClickListener {

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.ll_user_days)
    LinearLayout mLlUserDays;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_user_day)
    TextView mTvUserDay;
    @BindView(R.id.ll_vip_month)
    LinearLayout mLlVipMonth;
    @BindView(R.id.ll_vip_half_year)
    LinearLayout mLlVipHalfYear;
    @BindView(R.id.ll_vip_year)
    LinearLayout mLlVipYear;
    @BindView(R.id.fl_vip_top)
    FrameLayout mFlVipTop;
    @BindView(R.id.iv_vip_top)
    ImageView mIvVipTop;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_vip_pay_type)
    RelativeLayout mRlVipPayType;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.recharge_cb_chose)
    CheckBox mRechargeCbChose;

    @BindView(R.id.recycler_level)
    RecyclerView mRecyclerLevel;
    @BindView(R.id.recharge_iv_wx_line)
    ImageView mRechargeIvWxLine;
    @BindView(R.id.recharge_iv_zfb_line)
    ImageView mRechargeIvZfbLine;

    /**
     * Id of the level sent with the order. showLevels preselects it and onItemClick changes it; it
     * stays 0 until a level is chosen or preselected.
     */
    private int mSelectedLevelId;
    private Gson mGson;
    private ApiRequest mApiRequest;
    private String mFrom;
    private VipPowerAdapter mServiceAdapter;
    private VipLevelAdapter mLevelAdapter;
    /**
     * 1 means Alipay and 2 means WeChat, matching the rl_zfb and rl_wechat taps. The default of 2
     * matches WeChat as the first choice.
     */
    private int mPayType = 2;
    /**
     * Set just before the WeChat SDK is opened, so that the next onResume refetches recharge info
     * once.
     */
    private boolean mWaitingWxPayResult;
    /**
     * True when the server config names a third-party pay type. Payment then goes through a web
     * page instead of an SDK, and mThirdPayType is sent in place of mPayType.
     */
    private boolean mThirdPay = false;
    private int mThirdPayType;
    /**
     * The same list object the level adapter holds, so a selection flag set here shows up after
     * notifyDataSetChanged.
     */
    private List<RechargeNewDTO.DataBean.LevelBean> mLevels;
    private String mReturnUrl = "";
    public static final long CLICK_INTERVAL = 1500;//两次点击的时间间隔
    private long mLastClickTime = 0;
    /**
     * Must equal the 1211 case in mHandler, which handles the Alipay SDK result.
     */
    private final int mAliPayCode = 1211;
    private int mLastLook=0;
    /**
     * 支付场景：1 默认，2 从视频页进入（from 为 video）
     */
    private int mPayScene =1;

    @Override
    public int getLayout() {
        return R.layout.activity_recharge_new;
    }

    /**
     * The dialog's two actions return through mHandler: a code request as message 26 and a bind as
     * message 27. Each shows the server message on success.
     */
    private void showBindingPhoneDialog() {
        BindingPhoneDialog dialog = new BindingPhoneDialog();
        dialog.setConfimListener(new BindingPhoneDialog.ConfirmListener() {
            @Override
            public void onConfirm(String phone, String code) {
                mApiRequest.requestBindPhone(27, phone, code);
            }

            @Override
            public void onGetCode(String phone) {
                mApiRequest.requestVerify(26, phone);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * payWay is only sent with third-party pay, as "aliwap" for mPayType 1 and "wxwap" for
     * anything else; direct pay sends an empty string. Third-party pay sends mThirdPayType in
     * place of mPayType. Scene 2 sends LAST_LOOK, and scene 1 sends 0.
     */
    private void requestPay() {
        // Read on every call, though only the scene 2 branches send it. Argument order is code,
        // level id, pay type, the constant 2, scene, last look, pay way. For example, scene 2,
        // third-party type 5, Alipay chosen and LAST_LOOK 37 gives requestRechargeSub(19, id, 5,
        // 2, 2, 37, "aliwap").
        mLastLook = SPUtils.getInstance().getInt("LAST_LOOK");
       String payWay;
       if (mPayType == 1) {
         payWay = "aliwap"; // 支付宝
       } else {
         payWay = "wxwap"; //微信
        }
            if (mPayScene==1){
                if (mThirdPay) {
                        mApiRequest.requestRechargeSub(19, mSelectedLevelId, mThirdPayType, 2, mPayScene,0, payWay);
                    }else {
                        mApiRequest.requestRechargeSub(19, mSelectedLevelId, mPayType, 2, mPayScene,0, "");
                    }
            }else {
                if (mThirdPay){
                 mApiRequest.requestRechargeSub(19, mSelectedLevelId, mThirdPayType, 2,mPayScene,mLastLook, payWay);
                }else {
                 mApiRequest.requestRechargeSub(19, mSelectedLevelId, mPayType, 2, mPayScene, mLastLook,"");
                }
            }
    }

    @Override
    public void initParam() {
        // Uses the bound views, so ButterKnife.bind in onCreate must already have run when this is
        // called.
        setStatusBar(0, false);
        mGson = new Gson();
        mApiRequest = new ApiRequest(mHandler, this);
        mFrom = getIntent().getStringExtra("from");
        // Only the extra "video" switches the scene. A missing extra or any other value keeps
        // scene 1.
        if (mFrom != null && mFrom.equals("video")) {
            mPayScene = 2;
        }
        // Level cards fill a 3-column grid and perks fill a 5-column grid. Both adapters start
        // empty and are filled by the message 18 reply.
        mRecyclerLevel.setLayoutManager(new GridLayoutManager(this, 3));
        mLevelAdapter = new VipLevelAdapter(null);
        mRecyclerLevel.setAdapter(mLevelAdapter);
        mLevelAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mServiceAdapter = new VipPowerAdapter(null);
        mRecyclerView.setAdapter(mServiceAdapter);
        // The agreement box starts checked, so the pay button works without an extra tap.
        mRechargeCbChose.setChecked(true);
        mApiRequest.requestRechargeInfo(18);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WeChat result is not read here. Refetching recharge info makes the level, days and
        // theme show whatever the server now reports.
        if (mWaitingWxPayResult) {
            mApiRequest.requestRechargeInfo(18);
            mWaitingWxPayResult = false;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Adapter positions match mLevels indexes because showLevels fills the adapter from that
        // same list. Exactly one item ends up selected.
        RechargeNewDTO.DataBean.LevelBean item = (RechargeNewDTO.DataBean.LevelBean) adapter.getData().get(position);
        mSelectedLevelId = item.getId();
        for (int i = 0; i < mLevels.size(); i++) {
            if (i == position) {
                mLevels.get(i).setSelect(true);
            } else {
                mLevels.get(i).setSelect(false);
            }
        }
        mLevelAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.ll_vip_month, R.id.ll_vip_half_year, R.id.ll_vip_year,
            R.id.rl_wechat, R.id.rl_zfb, R.id.tv_pay, R.id.ll_check, R.id.ll_recharge_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The month, half-year and year tabs only recolour the screen. They do not change
            // mSelectedLevelId or the pay type.
            case R.id.ll_vip_month:
                mLlVipMonth.setBackgroundResource(R.drawable.bg_g_month_12_c);
                mLlVipHalfYear.setBackgroundResource(R.drawable.bg_vip_type_noraml);
                mLlVipYear.setBackgroundResource(R.drawable.bg_vip_type_noraml);
                mFlVipTop.setBackgroundResource(R.drawable.bg_g_month);
                mRlVipPayType.setBackgroundResource(R.drawable.bg_g_month_12_c);
                mTvPay.setBackgroundResource(R.drawable.bg_g_month_25_c);
                break;
            case R.id.ll_vip_half_year:
                mLlVipMonth.setBackgroundResource(R.drawable.bg_vip_type_noraml);
                mLlVipHalfYear.setBackgroundResource(R.drawable.bg_g_half_year_12_c);
                mLlVipYear.setBackgroundResource(R.drawable.bg_vip_type_noraml);
                mFlVipTop.setBackgroundResource(R.drawable.bg_g_half_year);
                mRlVipPayType.setBackgroundResource(R.drawable.bg_g_half_year_12_c);
                mTvPay.setBackgroundResource(R.drawable.bg_g_half_year_25_c);
                break;
            case R.id.ll_vip_year:
                mLlVipMonth.setBackgroundResource(R.drawable.bg_vip_type_noraml);
                mLlVipHalfYear.setBackgroundResource(R.drawable.bg_vip_type_noraml);
                mLlVipYear.setBackgroundResource(R.drawable.bg_g_year_12_c);
                mFlVipTop.setBackgroundResource(R.drawable.bg_g_year);
                mRlVipPayType.setBackgroundResource(R.drawable.bg_g_year_12_c);
                mTvPay.setBackgroundResource(R.drawable.bg_g_year_25_c);
                break;
            case R.id.rl_wechat:
                mPayType = 2;
                mRechargeIvWxLine.setVisibility(View.VISIBLE);
                mRechargeIvZfbLine.setVisibility(View.GONE);
                break;
            case R.id.rl_zfb:
                mPayType = 1;
                mRechargeIvWxLine.setVisibility(View.GONE);
                mRechargeIvZfbLine.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_pay:
                // Debounce example: with a last accepted click at 10,000 ms, a click at 11,200 ms
                // (1,200 ms later) only shows the toast, while one at 11,600 ms (1,600 ms later)
                // goes through.
                long currentTime = System.currentTimeMillis();
                if ((currentTime - mLastClickTime) > CLICK_INTERVAL) {

                    if (mRechargeCbChose.isChecked()) {
                        requestPay();
                    } else {
                        ToastUtils.show("请先同意充值协议");
                    }
                    // Updated even when the agreement is unchecked, so after checking it the user
                    // must wait the interval again.
                    mLastClickTime = currentTime;
                } else {
                    //不处理事件
                    Toast.makeText(RechargeNewActivity.this, "不要重复点击", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_check:
                mRechargeCbChose.setChecked(!mRechargeCbChose.isChecked());
                break;
            case R.id.ll_recharge_sign:
                // The reply, message 22, opens the returned content as the URL of a web page.
                mApiRequest.requestAppInfoByTitle(22, AppInfoTitle.RECHARGE_SIGN.getTitle());
                break;
                default:
        }
    }

    private void showLevels(List<RechargeNewDTO.DataBean.LevelBean> levels) {

        // Marks every level whose level value is 2 as selected. If several match, the last one's
        // id is kept. If none match, mSelectedLevelId keeps its previous value.
        mLevels = levels;
        for (int i = 0; i < mLevels.size(); i++) {
            if (mLevels.get(i).getLevel() == 2) {
                mSelectedLevelId = mLevels.get(i).getId();
                mLevels.get(i).setSelect(true);
            } else {
                mLevels.get(i).setSelect(false);
            }
        }
        // Clears the adapter's list before adding, so a refetch replaces the levels instead of
        // appending them.
        mLevelAdapter.setNewInstance(null);
        mLevelAdapter.addData(mLevels);
    }

    private void startWeChatH5Pay(PayParameterDTO payParameterDTO) {
        String url = payParameterDTO.getData().getUrl();
        Log.e("weChat--url--->", url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("returnUrl", mReturnUrl);
        // Opens the server-provided WeChat web pay URL along with mReturnUrl; the result of this
        // path is not read by this screen.
        AppNavigator.openWebPage(this, bundle);
    }

    private void showServices(List<List<String>> service) {
        mServiceAdapter.setNewInstance(null);
        mServiceAdapter.addData(service);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An arg1 of -1 skips all handling, whatever the message code.
            if (msg.arg1 == -1) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Each reply body is parsed from msg.obj.toString() with Gson into the DTO for
                    // that code. Only ret 200 is acted on, except the message 19 error toast.
                    UserInfoDTO useInfoDTO = mGson.fromJson(msg.obj.toString(), UserInfoDTO.class);
                    if (useInfoDTO.getRet() == 200) {
                        // isVip is stored as true only when both level and days are above zero.
                        // For example, level 2 with 0 days stores false.
                        if (useInfoDTO.getData().getLevel()>0&&useInfoDTO.getData().getDays()>0){
                            SPUtils.getInstance().put("isVip",true);
                        }else{
                            SPUtils.getInstance().put("isVip", false);
                        }
                        // In this class message 1 is only requested after a successful Alipay
                        // payment, so a user without a phone number is asked to bind one then.
                        if (StringUtils.isEmpty(useInfoDTO.getData().getMobile())) {
                            showBindingPhoneDialog();
                        }
                    }
                    break;
                case 18:
                    RechargeNewDTO rechargeNewDTO = mGson.fromJson(msg.obj.toString(), RechargeNewDTO.class);
                    if (rechargeNewDTO.getRet() == 200) {
                        // Order matters for later taps: showLevels sets the preselected id and
                        // applyPayConfig sets the pay mode that the 19 and 20 replies read.
                        showLevels(rechargeNewDTO.getData().getLevel());
                        applyPayConfig(rechargeNewDTO.getData().getPay_new());
                        showServices(rechargeNewDTO.getData().getCommon().getService());
                        showUserInfo(rechargeNewDTO.getData().getUser());
                    }
                    break;
                case 19:
                    RechargeSubDTO rechargeSubDTO = mGson.fromJson(msg.obj.toString(), RechargeSubDTO.class);
                    // Asks for the pay parameters of the new order under message 20 when mPayType
                    // is 1 or 2. For any other value nothing follows.
                    if (rechargeSubDTO.getRet() == 200) {
                        ToastUtils.show(rechargeSubDTO.getMsg());
                        if (mPayType == 1) {
                            if (mThirdPay) {
                                mApiRequest.requestUserPayment(20, rechargeSubDTO.getData().getOrder_sn());
                            } else {
                                mApiRequest.requestUserPayment(20, rechargeSubDTO.getData().getOrder_sn());
                            }
                        } else if (mPayType == 2) {
                            if (mThirdPay) {
                                mApiRequest.requestUserPayment(20, rechargeSubDTO.getData().getOrder_sn());
                            } else {
                                mApiRequest.requestUserPayment(20, rechargeSubDTO.getData().getOrder_sn());
                            }
                        }
                    } else {
                        ToastUtils.show(rechargeSubDTO.getMsg());
                    }
                    break;
                case 20:
                    PayParameterDTO payParameterDTO = mGson.fromJson(msg.obj.toString(), PayParameterDTO.class);
                    if (payParameterDTO.getRet() == 200) {
                        // Four routes: Alipay web page, Alipay SDK, WeChat web page or WeChat SDK,
                        // chosen from mPayType and mThirdPay as they stand when the reply arrives.
                        if (mPayType == 1) {
                            if (mThirdPay) {
                                startAliH5Pay(payParameterDTO);
                            } else {
                                startAliPay(payParameterDTO);
                            }
                        } else if (mPayType == 2) {
                            if (mThirdPay) {
                                startWeChatH5Pay(payParameterDTO);
                            } else {
                                launchWeChatPay(payParameterDTO);
                            }
                        }
                    }
                    break;
                case 22:
                    AppInfoDTO dto = mGson.fromJson(msg.obj.toString(), AppInfoDTO.class);
                    if (dto.getRet() == 200) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", dto.getData().getContent());
                        AppNavigator.openWebPage(RechargeNewActivity.this, bundle);
                    }
                    break;
                case 26:
                    BaseResultDTO verifyResultDTO = mGson.fromJson(msg.obj.toString(), BaseResultDTO.class);
                    if (verifyResultDTO.getRet() == 200) {
                        com.blankj.utilcode.util.ToastUtils.showLong(verifyResultDTO.getMsg());
                    }
                    break;
                case 27:
                    BaseResultDTO bindResultDTO = mGson.fromJson(msg.obj.toString(), BaseResultDTO.class);
                    if (bindResultDTO.getRet() == 200) {
                        com.blankj.utilcode.util.ToastUtils.showLong(bindResultDTO.getMsg());
                    }
                    break;
                // Only resultStatus "9000" counts as paid. On success, recharge info and user info
                // are both refetched, change_vip is set to true and the opener gets RECHARGE_RESULT.
                case 1211:
                    // msg.obj is the map returned by PayTask.payV2 in startAliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 充值成功，更新VIP数据
                        mApiRequest.requestRechargeInfo(18);
                        mApiRequest.requestUserInfo(1);
                        SPUtils.getInstance().put("change_vip", true);
                        // RECHARGE_RESULT tells the activity that opened this screen that a
                        // recharge went through.
                        setResult(AppNavigator.RECHARGE_RESULT);
                        ToastUtils.show("充值成功！");
                    } else {
                        //充值失败
                        ToastUtils.show("充值失败");
                    }
                default:
            }
        }
    };

    private void showUserInfo(RechargeNewDTO.DataBean.UserBean user) {
        // The days row shows only for a positive expired count. Zero or below hides it.
        if (user.getExpired() > 0) {
            mTvUserDay.setText(user.getExpired() + "");
            mLlUserDays.setVisibility(View.VISIBLE);
        } else {
            mLlUserDays.setVisibility(View.GONE);
        }
        mTvName.setText(user.getNick_name());
        Glide.with(this).load(user.getHead_img()).transform(new CircleCrop()).into(mIvHead);
        mTvLevel.setText(user.getLevel_name());
        // Levels 1, 2 and 3 apply the month, half-year and year themes used by the tabs, plus a
        // badge. Any other level gets the normal theme and no badge. This runs on every message 18
        // reply, so it overrides a tab chosen earlier.
        if (user.getLevel() == 1) {
            mFlVipTop.setBackgroundResource(R.drawable.bg_g_month);
            mRlVipPayType.setBackgroundResource(R.drawable.bg_g_month_12_c);
            mTvPay.setBackgroundResource(R.drawable.bg_g_month_25_c);
            mIvVipTop.setImageResource(R.mipmap.icon_recharge_mid_bg1);
            mIvVip.setImageResource(R.mipmap.ico_lv);
            mIvVip.setVisibility(View.VISIBLE);
        } else if (user.getLevel() == 2) {
            mFlVipTop.setBackgroundResource(R.drawable.bg_g_half_year);
            mRlVipPayType.setBackgroundResource(R.drawable.bg_g_half_year_12_c);
            mTvPay.setBackgroundResource(R.drawable.bg_g_half_year_25_c);
            mIvVipTop.setImageResource(R.mipmap.icon_recharge_mid_bg2);
            mIvVip.setImageResource(R.mipmap.ico_huang);
            mIvVip.setVisibility(View.VISIBLE);
        } else if (user.getLevel() == 3) {
            mFlVipTop.setBackgroundResource(R.drawable.bg_g_year);
            mRlVipPayType.setBackgroundResource(R.drawable.bg_g_year_12_c);
            mTvPay.setBackgroundResource(R.drawable.bg_g_year_25_c);
            mIvVipTop.setImageResource(R.mipmap.icon_recharge_mid_bg3);
            mIvVip.setImageResource(R.mipmap.ico_zi);
            mIvVip.setVisibility(View.VISIBLE);
        } else {
            mFlVipTop.setBackgroundResource(R.drawable.bg_vip_normal);
            mRlVipPayType.setBackgroundResource(R.drawable.bg_g_vip_normal_12_c);
            mTvPay.setBackgroundResource(R.drawable.bg_g_vip_normal_25_c);
            mIvVipTop.setImageResource(R.mipmap.icon_recharge_mid_bg);
            mIvVip.setVisibility(View.GONE);
        }
    }

    private void applyPayConfig(RechargeNewDTO.DataBean.PayNewBean payNew) {
        // A positive third-party type turns on web pay and leaves mPayType as it was, so the
        // Alipay or WeChat choice still picks aliwap or wxwap.
        if (payNew.getThird_pay_type() > 0) {
            mThirdPay = true;
            mThirdPayType = payNew.getThird_pay_type();
        } else {
            mThirdPay = false;
            // WeChat is preferred when both are on. When both are off only a toast shows and
            // mPayType keeps its value. Flag values other than 0 or 1 change nothing.
            if (payNew.getWeixin() == 1 && payNew.getAlipay() == 1) {
                mPayType = 2;
            } else if (payNew.getWeixin() == 0 && payNew.getAlipay() == 0) {
                ToastUtils.show("充值功能暂不可用");
            } else if (payNew.getWeixin() == 1 && payNew.getAlipay() == 0) {
                mPayType = 2;
            } else if (payNew.getWeixin() == 0 && payNew.getAlipay() == 1) {
                mPayType = 1;
            }
        }
    }

    private void startAliPay(PayParameterDTO payParameterDTO) {
        // payV2 blocks until the user finishes in Alipay, so it runs on a new thread and hands its
        // result map to mHandler as message 1211.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeNewActivity.this);
                Map<String, String> result = alipay.payV2(payParameterDTO.getData().getAlipay_sign(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = mAliPayCode;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void startAliH5Pay(PayParameterDTO payParameterDTO) {
        String url = payParameterDTO.getData().getUrl();
        // Same as the WeChat web path, with the Alipay URL from the 20 reply.
        Log.e("aliPay--url--->", url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("returnUrl", mReturnUrl);
        AppNavigator.openWebPage(this, bundle);
    }

    private void launchWeChatPay(PayParameterDTO payParameterDTO) {
        // The app id is stored under WECHATID in SPUtils before the SDK call.
        SPUtils.getInstance().put("WECHATID", payParameterDTO.getData().getAppid());
        Log.e("商户号", payParameterDTO.getData().getPartnerid());
        // Set before sendReq so the flag is already true when the app comes back to the foreground
        // after WeChat.
        mWaitingWxPayResult = true;
        IWXAPI api = WXAPIFactory.createWXAPI(this, payParameterDTO.getData().getAppid());
        api.registerApp(payParameterDTO.getData().getAppid());
        PayReq request = new PayReq();
        request.appId = payParameterDTO.getData().getAppid();
        request.partnerId = payParameterDTO.getData().getPartnerid();
        request.prepayId = payParameterDTO.getData().getPrepayid();
        request.packageValue = payParameterDTO.getData().getPackageX();
        request.nonceStr = payParameterDTO.getData().getNoncestr();
        // The timestamp is sent as a string, as the PayReq field requires.
        request.timeStamp = String.valueOf(payParameterDTO.getData().getTimestamp());
        request.sign = payParameterDTO.getData().getSign();
        api.sendReq(request);
    }
}
