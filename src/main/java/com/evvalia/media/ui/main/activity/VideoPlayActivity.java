/*
 * Plays one video work in a player that can go full screen, and lets the viewer comment, complain,
 * send flowers and open the author's profile. initParam reads the work id, duration and flower
 * count from the intent's "value" bundle and asks the presenter for the work detail, a view record
 * and the comment list. The presenter answers through the CommentView callbacks, and
 * showWordDetail stores wordDetail, then calls bindUser and bindWordInfo, which builds and starts
 * the player. Dialogs report back through onFragmentInteraction with a "type" key that picks the
 * presenter call. The videoReady and paused flags gate rotation handling in
 * onConfigurationChanged.
 */
package com.evvalia.media.ui.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.evvalia.media.R;
import com.evvalia.media.contract.SearchContract;
import com.evvalia.media.presenter.SquareCommentPresenter;
import com.evvalia.media.config.AuthPrefs;
import com.evvalia.media.analytics.AppNavigator;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.ArticleComment;
import com.evvalia.media.data.entity.SendFlowerBean;
import com.evvalia.media.data.entity.UserComment;
import com.evvalia.media.data.entity.UserComplain;
import com.evvalia.media.data.entity.WordDetail;
import com.evvalia.media.data.entity.WordInfo;
import com.evvalia.media.data.entity.WorkUser;
import com.evvalia.media.ui.main.dialog.CommentDialog;
import com.evvalia.media.ui.main.dialog.OrderVipDialog;
import com.evvalia.media.ui.main.dialog.SendFlowersDialog;
import com.evvalia.media.ui.main.dialog.UserOpinionDialog;
import com.evvalia.media.ui.main.fragment.UserDetailFragment;
import com.evvalia.media.ui.main.view.AiNormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.fangutils.Utils.DensityUtil;
import mlnx.com.fangutils.Utils.ToastUtil;
import mlnx.com.fangutils.base.BaseActivity;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

public class VideoPlayActivity extends BaseActivity implements SearchContract.CommentView, OnFragmentInteractionListener, GSYVideoShotListener {
    /**
     * 内容
     */
    @BindView(R.id.video_play_ngv)
    AiNormalGSYVideoPlayer videoPlayNgv;
    @BindView(R.id.video_play_iv_achieve)
    ImageView mVideoPlayIvAchieve;
    @BindView(R.id.video_play_rel_pic)
    RelativeLayout videoPlayRelPic;
    @BindView(R.id.video_play_iv_pic)
    ImageView videoPlayIvPic;
    @BindView(R.id.video_play_tv_name)
    TextView videoPlayTvName;
    @BindView(R.id.video_play_iv_vip)
    ImageView videoPlayIvVip;
    @BindView(R.id.video_play_time)
    TextView videoPlayTime;
    @BindView(R.id.video_play_title)
    TextView videoPlayTitle;
    @BindView(R.id.video_play_iv_show)
    ImageView videoPlayIvShow;
    @BindView(R.id.video_play_iv_feed)
    ImageView videoPlayIvFeed;
    @BindView(R.id.video_play_iv_comment)
    ImageView videoPlayIvComment;
    @BindView(R.id.video_play_tv_flower)
    TextView videoPlayTvFlower;
    @BindView(R.id.video_play_iv_back)
    ImageView videoPlayIvBack;
    private int userLevel = 0;
    private SearchContract.CommentPresenter presenter;
    /**
     * Copy of the work's own comment list, refilled on each showWordDetail and handed to
     * CommentDialog; the player overlay gets its list separately from showComments.
     */
    private List<UserComment> comments = new ArrayList<>();
    private WordDetail wordDetail;
    private String workId;
    private String flower;
    private List<String> workIds = new ArrayList<>();
    private int pageIndex = 0;
    private OrientationUtils orientationUtils;
    private boolean commentShown = true;
    /**
     * Duration as "minutes:seconds" from the intent; showWordDetail sets "10:00" when the intent
     * had none, and bindWordInfo turns it into the player's full time.
     */
    private String duration;
    private UserComplain userComplain;
    boolean loaded;
    /**
     * True from onPause until the next onResume; while set, rotations are not forwarded to the
     * player.
     */
    private boolean paused;
    /**
     * Set once onPrepared fires and never cleared, so rotation is ignored while the first video is
     * still preparing.
     */
    private boolean videoReady;
    private ArticleComment articleComment;
    @BindView(R.id.video_main)
    RelativeLayout mVideoMain;

    /**
     * Returns milliseconds, not seconds: "10:00" gives 10 * 60 + 0 = 600, then 600000. The text
     * needs at least two colon-separated integers, and only the first two count; without a colon
     * s[1] throws ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    public static int minuteToSecond(String time) {

        String[] s = time.split(":");

        Integer min = Integer.parseInt(s[0]);

        Integer second = Integer.parseInt(s[1]);

        int value = ((min * 60) + second);

        return (value * 1000);
    }

    /**
     * While the window full-screen player exists it is the one on screen, so pause, resume and
     * release go to it instead of the embedded view.
     */
    private GSYVideoPlayer getActivePlayer() {
        if (videoPlayNgv.getFullWindowPlayer() != null) {
            return videoPlayNgv.getFullWindowPlayer();
        }
        return videoPlayNgv;
    }

    @Override
    public void getUserComplainError(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void getWordDetailError(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initParam() {
        // The intent must carry a "value" bundle; getString is called on it directly.
        if (getIntent() == null) return;
        duration = getIntent().getBundleExtra("value").getString("duration");
        workId = getIntent().getBundleExtra("value").getString("wid");
        flower = getIntent().getBundleExtra("value").getString("flower");
        videoPlayTvFlower.setText(flower);
        // 获取展示数据
        presenter.getWordDetail(workId);
        presenter.userWorkLook(workId);
        presenter.getComments(workId);
        workIds.add(workId);
        pageIndex = 0;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_video_play;
    }

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    @Override
    public int getContent() {
        return R.id.video_main;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a recharge screen that returns RECHARGE_RESULT as both codes triggers a reload; the
        // new detail reruns bindWordInfo and rebuilds the player setup.
        if (requestCode == AppNavigator.RECHARGE_RESULT && resultCode == AppNavigator.RECHARGE_RESULT) {
            // 获取展示数据
            presenter.getWordDetail(workId);
        }
    }


    @Override
    public void onBackPressed() {
        // Portrait is restored first. When the player was in window full screen,
        // backFromWindowFull leaves it and the back press is used up; only otherwise does the
        // activity go back.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (videoReady && !paused) {
            // Forwarded only after the first prepare and while in the foreground, so rotation
            // cannot push a paused or unprepared player into full screen.
            videoPlayNgv.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The presenter is created here, before initParam, which calls it.
        setPresenter(new SquareCommentPresenter(this, RepositoryFactory.getLoginUserRepository()));
        setStatusBar(0, false);
        // 禁止录屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }


    @Override
    protected void onDestroy() {
        // The player is released whether or not the ready callback has run, so one still
        // preparing is stopped too.
        getActivePlayer().release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle data) {
        // A null "type" makes the string switch throw a NullPointerException. An unknown type
        // leaves i at -1, which matches no case below, so nothing happens.
        String type = data.getString("type");
        int i = -1;
        switch (type) {
            case "order":
                i = 0;
                break;
            case "commit":
                i = 1;
                break;
            case "subComment":
                i = 2;
                break;
            case "send":
                i = 3;
                break;
            case "cancel":
                i = 4;
                break;
        }
        switch (i) {
            case 0:// 跳转到开通VIP界面
                startActivityForResult(new Intent(this, RechargeNewActivity.class)
                        .putExtra("from", "video"), AppNavigator.RECHARGE_RESULT);
                break;
            case 1:// 提交投诉内容
                // Cases 1 and 3 read wordDetail, which is set only after showWordDetail has
                // received data; their dialogs open only once it is set. Case 2 needs only the
                // work id from the intent.
                presenter.submitComplain(wordDetail.getUser().getUid(),
                        "" + wordDetail.getWorks().getId(), data.getString("value"));
                break;
            case 2: // 提交评论
                presenter.subComment(workId, data.getString("value"));
                break;
            case 3: // 送花
                // The dialog's "value" must be a plain integer string, the flower count; anything
                // else throws NumberFormatException.
                presenter.sendFlower(wordDetail.getUser().getUid(), "" + wordDetail.getWorks().getId(), Integer.parseInt(data.getString("value")));
                break;
            case 4: // 取消
                // Same exit path as onBackPressed, except that finish() ends the activity once no
                // full-screen window was left.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
                if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
                    return;
                }
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // The player is paused before super.onPause so playback stops as the activity leaves the
        // foreground.
        getActivePlayer().onVideoPause();
        super.onPause();
        paused = true;

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // Passing false resumes the player without seeking to a stored position.
        getActivePlayer().onVideoResume(false);
        super.onResume();
        paused = false;

        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.video_play_iv_back, R.id.video_play_iv_feed,
            R.id.video_play_iv_comment, R.id.video_play_rel_pic, R.id.video_play_iv_show,R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_play_iv_back:
                finish();
                break;
            case R.id.video_play_iv_feed:
                // The complaint, profile and flower buttons need wordDetail and ignore clicks
                // until showWordDetail has stored it.
                if (wordDetail != null)
                    presenter.getUserComplain(wordDetail.getUser().getUid());
                break;
            case R.id.video_play_iv_comment:
                showCommentDialog();
                break;
            case R.id.video_play_rel_pic:
                if (wordDetail == null) break;
                // Playback is paused before the profile fragment is added on top.
                getActivePlayer().onVideoPause();
                add(UserDetailFragment.newInstance(wordDetail.getUser().getUid()), null);
                break;
            case R.id.video_play_iv_show:
                // The show/hide state lives in the player, and the icon, the overlay and the flag
                // are always changed together so they stay in step.
                if (videoPlayNgv.isIsshowComment()) {
                    videoPlayIvShow.setImageResource(R.mipmap.pinglun_close);
                    videoPlayNgv.hideComment();
                    videoPlayNgv.setIsshowComment(false);
                } else {
                    videoPlayIvShow.setImageResource(R.mipmap.pinglun_open);
                    videoPlayNgv.showComment();
                    videoPlayNgv.setIsshowComment(true);
                }
                break;
            case R.id.btn_send:
                if (wordDetail != null)
                    presenter.getSendFlowerInfo();
                break;
        }
    }

    /**
     * 集合分割
     */
    public <T> List<List<T>> partList(List<T> list, int pageSize) {
        // A null list or a zero pageSize gives null instead of an empty list.
        if (list == null) return null;
        if (pageSize == 0) return null;
        List<List<T>> listArray = new ArrayList<>();
        int totalNumber = list.size();
        int remainder = totalNumber % pageSize;
        System.out.println("余数:" + remainder);
        int quotient = totalNumber / pageSize;
        System.out.println("商:" + quotient);
        // Full pages come first and the remainder forms a last, shorter page. Example: 7 items
        // with pageSize 3 give [0,3), [3,6) and [6,7). Each page is a subList view backed by the
        // given list.
        for (int i = 0; i < quotient; i++) {
            listArray.add(list.subList(i * pageSize, (i + 1) * pageSize));
        }
        if (remainder > 0) {
            listArray.add(list.subList((totalNumber - remainder), totalNumber));
        }
        return listArray;
    }

    /**
     * 弹出评论
     */
    private void showCommentDialog() {
        int[] location = new int[2];
        videoPlayIvComment.getLocationOnScreen(location);
        // Horizontal position for the dialog: the icon's screen x, shifted left by half its width
        // and another 12dp.
        int x = location[0] - videoPlayIvComment.getWidth() / 2 - DensityUtil.dp2px(this, 12);
        // An empty account string means no signed-in account, so a VIP prompt opens instead of the
        // comment dialog.
        if (AuthPrefs.getAccount().equals("")) {
            OrderVipDialog.show(this, "开通VIP才可以评论哟", this);
            return;
        }
        CommentDialog.show(this, this.comments, x, DensityUtil.dp2px(this, 190), this);
    }

    @Override
    public void submitSuccess() {
        ToastUtil.show("投诉成功");
        // Closes the complaint dialog only after the server accepted the complaint; on error it
        // stays open.
        UserOpinionDialog.dismissCurrent();
    }

    @Override
    public void submitError(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void showUserComplain(UserComplain data) {
        userComplain = data;
        // Anything the dialog submits returns through onFragmentInteraction as type "commit".
        UserOpinionDialog.show(this, data, this);
    }

    @Override
    public void showWordDetail(WordDetail data) {
        if (data != null) {
            wordDetail = data;
            if (data.getUser() != null) {
                bindUser(data.getUser());
            }
            if (data.getWorks() != null) {
                // The "10:00" default is needed because minuteToSecond in bindWordInfo cannot take
                // null.
                if (duration == null) {
                    duration = "10:00";
                }
                // Records this work's id under "LAST_LOOK" in the default SharedPreferences.
                SPUtils.getInstance().put("LAST_LOOK", data.getWorks().getId());
                bindWordInfo(data.getWorks());
                // Cleared before refilling, so a reload such as the one after recharging replaces
                // the comments instead of doubling them.
                comments.clear();
                comments.addAll(data.getWorks().getComments_list());
            }
        }
    }

    @Override
    public void subCommentSuccess() {
        // A successful post reloads the list from the server, so the new comment reaches the
        // overlay through showComments.
        presenter.getComments(workId);
    }

    @Override
    public void subCommentError(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void getCommentError(String errorMsg) {

    }

    @Override
    public void showComments(ArticleComment data) {
        articleComment = data;
        // Null data or a null list leaves the overlay showing its previous comments.
        if (articleComment != null) {
            if (articleComment.getList() != null) {
                if (videoPlayNgv != null) {
                    videoPlayNgv.setComments_list(articleComment.getList());
                    videoPlayNgv.notifyComment();
                }
            }
        }
    }

    @Override
    public void sendSuccess(String successMsg) {
        SendFlowersDialog.dismissCurrent();
        ToastUtil.show(successMsg);
    }

    @Override
    public void sendFailed(String failedMsg) {
        SendFlowersDialog.dismissCurrent();
        ToastUtil.show(failedMsg);
    }

    @Override
    public void showSendFlowerDialog(SendFlowerBean data) {
        SendFlowersDialog.show(this, data, this);
    }

    @Override
    public void setPresenter(@NonNull SearchContract.CommentPresenter presenter) {
        this.presenter = presenter;
    }

    private void bindUser(WorkUser user) {
        ImageLoader.loadAvatar(user.getHead_img(), videoPlayIvPic);
        videoPlayTvName.setText(user.getNick_name());
        // Levels 0 to 3 map to an icon, with 0 clearing it; any other level keeps the icon set
        // before.
        if (user.getLevel() == 0) {
            videoPlayIvVip.setImageResource(0);
        } else if (user.getLevel() == 1) {
            videoPlayIvVip.setImageResource(R.mipmap.ico_lv);
        } else if (user.getLevel() == 2) {
            videoPlayIvVip.setImageResource(R.mipmap.ico_huang);
        } else if (user.getLevel() == 3) {
            videoPlayIvVip.setImageResource(R.mipmap.ico_zi);
        }
        userLevel = user.getLevel();
    }

    /**
     * Runs again on each showWordDetail, including the reload after recharging, so it must tidy
     * what an earlier run set up.
     */
    private void bindWordInfo(WordInfo workInfo) {
        videoPlayTitle.setText(workInfo.getTitle());
        videoPlayTime.setText(workInfo.getTime());

        //封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(workInfo.getCover_img(), imageView);
        //外部辅助的旋转，帮助全屏
        com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder builder = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        // A previous run's orientation listener is released before a new one replaces it.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(VideoPlayActivity.this, videoPlayNgv);
        // Rotation stays off until onPrepared turns it on.
        orientationUtils.setEnable(false);
        List<VideoOptionModel> ijkOptions = new ArrayList<>();
        ijkOptions.add(new VideoOptionModel(4, "enable-accurate-seek", 1));
        // Accurate seeking is requested on the shared GSYVideoManager instance before the player
        // is built.
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setOptionModelList(ijkOptions);

        // VIP state comes from the "isVip" preference and is passed as 1 or 0.
        videoPlayNgv.setUserVip(SPUtils.getInstance().getBoolean("isVip") ? 1 : 0);
        // The free-viewing limit is in seconds and the player takes milliseconds, so a limit of 30
        // becomes 30000. The full time comes from duration, for example "10:00" gives 600000.
        videoPlayNgv.setUsedTime(workInfo.getLimit()*1000);
        videoPlayNgv.setFullTime(minuteToSecond(duration));


        videoPlayNgv.setDialogProgressColor(
                ContextCompat.getColor(this, R.color.colorJerPink), -1);
        builder.setThumbImageView(imageView)
                .setVideoTitle(workInfo.getTitle())
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(workInfo.getVideo())
                .setDialogVolumeProgressBar(
                        ContextCompat.getDrawable(this, R.drawable.play_video_volume_progress_bg))
                .setDialogProgressBar(
                        ContextCompat.getDrawable(this, R.drawable.play_video_progress))
                .setBottomProgressBarDrawable(
                        ContextCompat.getDrawable(this, R.drawable.play_video_progress))
                .setBottomShowProgressBarDrawable(
                        ContextCompat.getDrawable(this, R.drawable.play_video_progress),
                        ContextCompat.getDrawable(this, R.drawable.play_video_progress))
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation is turned on and videoReady set only now, so
                        // onConfigurationChanged starts forwarding rotations once playback is
                        // prepared.
                        orientationUtils.setEnable(true);
                        videoReady = true;
                    }
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback ends for a work with a viewing limit, the work's notice is
                        // shown in a VIP dialog.
                        if(wordDetail.getWorks().getLimit() > 0){
                            OrderVipDialog.show(VideoPlayActivity.this, wordDetail.getWorks().getNotice(), VideoPlayActivity.this);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        videoPlayNgv.setDismiss();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        videoPlayNgv.setDismiss();
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        // The toggle state is set again after leaving full screen, so the embedded
                        // player's overlay and the icon match the stored flag.
                        if (videoPlayNgv.isIsshowComment()) {
                            videoPlayIvShow.setImageResource(R.mipmap.pinglun_open);
                            videoPlayNgv.showComment();
                            videoPlayNgv.setIsshowComment(true);
                        } else {
                            videoPlayIvShow.setImageResource(R.mipmap.pinglun_close);
                            videoPlayNgv.hideComment();
                            videoPlayNgv.setIsshowComment(false);
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        Log.e("OnProgress", "progress" + String.valueOf(progress) + "secProgress" + String.valueOf(secProgress) + "currentPosition" + String.valueOf(currentPosition) + "duration" + String.valueOf(duration));
                    }
                })
                .build(videoPlayNgv);

        //设置全屏按键功能
        if (videoPlayNgv.getFullscreenButton() != null) {
            videoPlayNgv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The orientation helper handles the rotation first, then the player opens its
                    // window full-screen copy, which getActivePlayer returns from then on.
                    orientationUtils.resolveByClick();
                    videoPlayNgv.startWindowFullscreen(VideoPlayActivity.this, true, true);
                }
            });
        }
        // Playback starts before the chrome changes below; these only hide the title and back
        // button and set the same icon for the full-screen, enlarge and shrink controls.
        videoPlayNgv.startPlayLogic();

        videoPlayNgv.getTitleTextView().setVisibility(View.GONE);
        videoPlayNgv.getBackButton().setVisibility(View.GONE);
        videoPlayNgv.getFullscreenButton().setImageResource(R.mipmap.ico_qieping);
        videoPlayNgv.setEnlargeImageRes(R.mipmap.ico_qieping);
        videoPlayNgv.setShrinkImageRes(R.mipmap.ico_qieping);

        // Comments start shown on each new setup, matching the first branch of the show/hide
        // toggle.
        videoPlayNgv.setIsshowComment(true);
    }

    @Override
    public void getBitmap(Bitmap bmp) {

    }

    @Override
    public void userWorkLookSuccess() {

    }

    @Override
    public void userWorkLookError(String errorMsg) {
        ToastUtil.show(errorMsg);
    }
}
