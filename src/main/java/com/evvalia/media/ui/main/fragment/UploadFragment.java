/*
 * Shows the user's uploads in a pull-to-refresh list and runs picture and video uploads for them.
 * Dialogs and the list adapter send typed Bundle commands to onFragmentInteraction. "pic" and
 * "video" set mediaType, ask for storage and camera permission, then open the Matisse picker.
 * onActivityResult checks each picked file against size limits from the app settings and requires
 * an ASCII file name, renaming the file when needed, before handing paths to the picture or video
 * dialog. "upPic" and "upVideo" start multipart uploads, and the presenter's success callbacks
 * chain into uploadVideoFile, whose reply showUpFile handles.
 */
package com.evvalia.media.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvalia.media.R;
import com.evvalia.media.analytics.AppNavigator;
import com.evvalia.media.analytics.GlideImageEngine;
import com.evvalia.media.analytics.ImageCompressor;
import com.evvalia.media.analytics.ImageLoader;
import com.evvalia.media.analytics.MediaUtils;
import com.evvalia.media.analytics.PermissionHelper;
import com.evvalia.media.analytics.StorageManager;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.data.entity.AppSetting;
import com.evvalia.media.data.entity.BaseResultDTO;
import com.evvalia.media.data.entity.UploadFile;
import com.evvalia.media.data.entity.UploadIndex;
import com.evvalia.media.data.entity.UserUploadData;
import com.evvalia.media.contract.UploadContract;
import com.evvalia.media.presenter.UploadPresenter;
import com.evvalia.media.ui.main.activity.RechargeNewActivity;
import com.evvalia.media.ui.main.adapter.UploadAdapter;
import com.evvalia.media.ui.main.dialog.LoadingDialog;
import com.evvalia.media.ui.main.dialog.UploadDialog;
import com.evvalia.media.ui.main.dialog.UploadPicDialog;
import com.evvalia.media.ui.main.dialog.UploadVideoDialog;
import com.evvalia.media.ui.main.service.DownloadFileService;
import com.evvalia.media.ui.main.view.DragView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;
import mlnx.com.fangutils.base.BaseFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/*
 * 上传
 * */
public class UploadFragment extends BaseFragment implements OnFragmentInteractionListener, UploadContract.UploadView {

  @BindView(R.id.upload_iv_bg) ImageView uploadIvBg;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.upload_rv) RecyclerView uploadRv;
  @BindView(R.id.upload_srl) SmartRefreshLayout uploadSrl;
  private UploadContract.UploadPresenter presenter;
  @BindView(R.id.upload_iv_up) DragView uploadIvUp;
  @BindView(R.id.upload_rel_none) LinearLayout uploadRelNone;
  private UploadAdapter uploadAdapter;
  private List<UserUploadData> uploadList = new ArrayList<>();
  private Gson gson;
  /**
   * Set from the app settings in showAppSetting and compared with MediaUtils.getFileSize(path, 2),
   * so they use that unit; both stay 0 until the settings arrive.
   */
  private int imageMaxSize;
  private int videoMaxSize;
  /**
   * Request code passed to Matisse.forResult and matched again in onActivityResult.
   */
  private static final int REQUEST_PICK_MEDIA = 23;
  /**
   * The same constant is used as the request code in showUpFile and as the expected result code in
   * onActivityResult.
   */
  private static final int REQUEST_RECHARGE = AppNavigator.RECHARGE_RESULT;
  /**
   * Parallel to selectedPaths by index, so the Uri at index i opens the item whose path failed at
   * index i.
   */
  private List<Uri> selectedUris;
  private List<String> selectedPaths;
  private String videoTitle;
  private DownloadFileService downloadService;
  private UploadPicDialog picDialog;
  private UploadVideoDialog videoDialog;
  /**
   * 1 means video, 2 means pictures, and -1 means no choice yet; onFragmentInteraction sets it
   * before the picker opens, and the permission callback and onActivityResult read it.
   */
  private int mediaType = -1;
  private String picTitle;
  /**
   * Cover paths kept from the "upVideo" command until uploadVideoSuccess uploads them.
   */
  private List<String> coverPaths;
  /**
   * Result of the video upload, kept so uploadCoverSuccess can pair its first file with the
   * cover's first file.
   */
  private List<UploadFile> uploadedFiles;
  /**
   * True after "selVideoCover", so the next pick in video mode is treated as the cover image;
   * "resetVideo" clears it.
   */
  boolean selectingCover = false;
  /**
   * 1 or 0 from the command's isRecommend flag, passed on to uploadVideoFile.
   */
  private int recommendFlag;
  private boolean picValid = true;
  //下载服务连接
  ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      //更新下载服务状态
      downloadService = ((DownloadFileService.DownloadBinder) service).getService();
    }

    @Override public void onServiceDisconnected(ComponentName name) {
    }
  };

  /**
   * Returns one entry per path in the same order, so index i matches selectedPaths index i; if
   * building a File throws (for example on a null path), the exception is logged and null fills
   * that slot so the indices stay aligned.
   */
  private List<File> toFiles (List<String> paths) {
    List<File> files = new ArrayList<>();
    for (String path : paths){
      File file = null;
      try {
        file = new File(path);
      }catch (Exception e){
        e.printStackTrace();
      }
      files.add(file);
    }

    return files;
  }

  /**
   * Uses the pattern MMddHHmmss in the default time zone, so the result is ten digits, two each
   * for month, day, hour, minute and second, with no year.
   */
  public static String getDateToString(long milSecond) {
    Date date = new Date(milSecond);
    SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
    return format.format(date);
  }

  /**
   * Paths accepted from the latest picture pick, in selection order; a renamed file contributes
   * its new path.
   */
  private List<String> picPaths = new ArrayList<>();

  /**
   * Runs the presenter check because a fragment re-created by the system skips newInstance; it
   * wires the list and the refresh listener, starts and binds the download service, then asks the
   * presenter for settings and the upload list.
   */
  @Override
  public void initParam() {
    if (presenter == null) {
      setPresenter(new UploadPresenter(this, RepositoryFactory.getLoginUserRepository()));
    }
    gson = new Gson();
    tvTitle.setText("");
    tvTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
    // The adapter shares uploadList, so showUploadIndex refills that same list and only has to
    // call notifyDataSetChanged.
    uploadAdapter = new UploadAdapter(activity, R.layout.item_upload, uploadList, this);
    uploadRv.setLayoutManager(new LinearLayoutManager(activity));
    uploadRv.setAdapter(uploadAdapter);
    uploadSrl.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (presenter != null) {
          presenter.loadAppSetting();
          presenter.clearUploads();
        }
      }
    });
    //初始化下载服务，绑定
    Intent intent = new Intent(activity, DownloadFileService.class);
    // Starting the service before binding keeps it alive on its own terms; onDestroy only unbinds.
    activity.startService(intent);
    activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    if (presenter != null) {
      presenter.clearUploads();
      presenter.loadAppSetting();
    }
  }

  public static UploadFragment newInstance() {

    Bundle args = new Bundle();

    UploadFragment fragment = new UploadFragment();
    // The presenter is injected here, before initParam uses it to load settings; a fragment the
    // system makes again gets it in initParam.
    fragment.setPresenter(new UploadPresenter(fragment, RepositoryFactory.getLoginUserRepository()));
    fragment.setArguments(args);
    return fragment;
  }

  //检查是否只包含ASCII字符
  public boolean checkChar(String str){
    for (int i = 0; i < str.length(); i++) {
      char ch = str.charAt(i);
      if(ch > 0x7F){
        return false;
      }
    }
    return true;
  }

  /**
   * Builds one part per file under the form field "file[]" with the file's name; when isCompress
   * is set, each image is first written as a JPEG at quality 90 into the image directory under the
   * current millis. A file whose step throws is logged and skipped, so the result can be shorter
   * than the input.
   */
  public List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files, boolean isCompress) {
    List<MultipartBody.Part> parts = new ArrayList<>(files.size());
    for (File file : files) {
      try {
        if(isCompress){
          //图片压缩
          String originalFile = file.getPath();
          String desFile = StorageManager.getInstance().getImageDir() + System.currentTimeMillis() + ".jpg";
          String compressedFilePath = ImageCompressor.compress(originalFile, desFile, 90);
          file = new File(compressedFilePath);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", file.getName(), requestBody);
        parts.add(part);
      }catch (Exception e){
        e.printStackTrace();
      }

    }
    return parts;
  }

  @Override
  public void getAppSettingError(String message) {
    ToastUtils.show(message);
  }

  @Override
  public void getUploadIndexError(String message) {
    // Passing false ends the refresh spinner and marks the refresh as failed.
    uploadSrl.finishRefresh(false);
    ToastUtils.show(message);
  }

  @Override
  public void getUpError(String message) {
    ToastUtils.show(message);
  }

  //将视频文件重命名为 AiShare_ 开头的文件名
  private File prepareVideoFile(String oldPath){
    Log.e("STEP1:", "path:-->" + oldPath);
    File file = new File(oldPath);
    String newPath = "";
    if (!file.exists()) { //若路径不为空但文件不存在
      try {
        file.createNewFile();//创建该文件
        oldPath = file.getAbsolutePath();//获取新创建文件的真实路径
        newPath = oldPath.replace(file.getName(), "AiShare_" + getDateToString(System.currentTimeMillis()) + ".mp4");
        return renameAndScan(oldPath, newPath);
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      //路径不为空且文件存在
      oldPath = file.getAbsolutePath();//获取file的真实路径
      Log.e("STEP2:", "file.getAbsolutePath():-->" + oldPath);

      if (!TextUtils.isEmpty(oldPath)) {
        newPath = oldPath.replace(file.getName(), "AiShare_" + getDateToString(System.currentTimeMillis()) + ".mp4");
        Log.e("STEP3:", "newPath:-->" + newPath);
        return renameAndScan(oldPath, newPath);
      }
    }
    // Reached when createNewFile throws, with newPath still empty, so renameAndScan returns null.
    return renameAndScan(oldPath, newPath);
  }

  //将图片文件重命名为 AiShare_ 开头的文件名
  private File preparePicFile(String oldPath){
    Log.e("STEP1:", "path:-->" + oldPath);
    File file = new File(oldPath);
    String newPath = "";
    if (!file.exists()) { //若路径不为空但文件不存在
      try {
        file.createNewFile(); //创建该文件
        oldPath = file.getAbsolutePath(); //获取新创建文件的真实路径
        newPath = oldPath.replace(file.getName(), "AiShare_" + getDateToString(System.currentTimeMillis()) + ".jpg");
        return renameAndScan(oldPath, newPath);
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
    else {
      //路径不为空且文件存在
      oldPath = file.getAbsolutePath(); //获取file的真实路径
      Log.e("STEP2:", "file.getAbsolutePath():-->" + oldPath);

      if (!TextUtils.isEmpty(oldPath)) {
        newPath = oldPath.replace(file.getName(), "AiShare_" + getDateToString(System.currentTimeMillis()) + ".jpg");
        Log.e("STEP3:", "newPath:-->" + newPath);
        return renameAndScan(oldPath, newPath);
      }
    }
    return renameAndScan(oldPath, newPath);

  }

  /**
   * Holds only the latest new path, because renameAndScan clears it each time; callers read it
   * right after a prepare call.
   */
  private List<String> renamedPaths = new ArrayList<>();

  /**
   * Opens the picker with camera capture through the file provider authority, locked to portrait,
   * and delivers the result to REQUEST_PICK_MEDIA; the selection and check listeners only log.
   */
  private void openMatisse(Set<MimeType> mimeTypes, int maxSelectable) {
    Matisse.from(this)
        .choose(mimeTypes, false)
        .countable(true)
        .capture(true)
        .theme(R.style.Matisse_Dracula)
        .captureStrategy(new CaptureStrategy(true, "com.evvalia.media.fileProvider"))
        .maxSelectable(maxSelectable)
        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        .thumbnailScale(1.0F)
        .imageEngine(new GlideImageEngine())
        .setOnSelectedListener(new OnSelectedListener() {
          @Override
          public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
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
        .forResult(REQUEST_PICK_MEDIA);
  }

  /**
   * Returns null if either path is empty; otherwise it records newPath in renamedPaths, moves the
   * file and sends a media scan so the gallery sees the new name.
   */
  private File renameAndScan(String oldPath, String newPath) {
    if (TextUtils.isEmpty(oldPath)) {
      return null;
    }
    if (TextUtils.isEmpty(newPath)) {
      return null;
    }
    renamedPaths.clear();
    renamedPaths.add(newPath);
    File oldFile = new File(oldPath);
    File newFile = new File(newPath);
    oldFile.renameTo(newFile);
    scanMediaFile(newFile, activity);
    return newFile;
  }

  /**
   * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri for the given file.
   */
  private static void scanMediaFile(File file, Context context) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    intent.setData(Uri.fromFile(file));
    context.sendBroadcast(intent);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_PICK_MEDIA:
        if (resultCode == Activity.RESULT_OK) {
          // The Uri list and the path list come from the same result, so their indices line up.
          selectedUris = Matisse.obtainResult(data);
          selectedPaths = Matisse.obtainPathResult(data);
          if (selectedPaths != null && selectedPaths.size() > 0) {
            selectedPaths = Matisse.obtainPathResult(data);
            // In video mode the first dialog is created once and reused; showUpFile nulls it after
            // an upload so the next pick makes a new one.
            if (mediaType == 1) {
              if (videoDialog == null){
                videoDialog = UploadVideoDialog.show(activity,this);
              }
              if (!selectingCover) {
                // Only the first path is checked because the video picker allows one item.
                if (MediaUtils.getFileSize(selectedPaths.get(0), 2) > videoMaxSize) {
                  Log.e("fileList", "video--->size===" + MediaUtils.getFileSize(selectedPaths.get(0), 2));
                  ToastUtils.show("该视频过大，请重新选择",Toast.LENGTH_LONG);
                  videoDialog.dismiss();
                  break;
                }
                // A non-ASCII name is renamed to the AiShare_ form; that name is all ASCII, so the
                // inner check passes once the rename returns a File and renamedPaths goes to the
                // dialog instead of the original path.
                if (!checkChar(toFiles(selectedPaths).get(0).getName())){
                  if (!checkChar(prepareVideoFile(selectedPaths.get(0)).getName())){
                    ToastUtils.show("文件名包含中文，请修改文件名后重新上传",Toast.LENGTH_LONG);
                    // Opens the selected item in a viewer so the user can see which file needs a
                    // new name.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(selectedUris.get(0), "image/*");
                    startActivity(intent);
                    break;
                  }else {
                    videoDialog.refreshVideo(renamedPaths);
                    break;
                  }
                }
                videoDialog.refreshVideo(selectedPaths);
              }else {
                // A cover is an image, so it is held to imageMaxSize, and the result goes to the
                // video dialog's cover slot.
                if (MediaUtils.getFileSize(selectedPaths.get(0), 2) > imageMaxSize) {
                  Log.e("fileList", "cover--->size===" + MediaUtils.getFileSize(selectedPaths.get(0), 2));
                  ToastUtils.show("封面图片过大，请重新选择",Toast.LENGTH_LONG);
                  break;
                }
                if (!checkChar(toFiles(selectedPaths).get(0).getName())){
                  if (!checkChar(preparePicFile(selectedPaths.get(0)).getName())){
                    ToastUtils.show("文件名包含中文，请修改文件名后重新上传",Toast.LENGTH_LONG);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(selectedUris.get(0), "image/*");
                    startActivity(intent);
                    break;
                  }else {
                    videoDialog.refreshCover(renamedPaths);
                    break;
                  }
                }
                videoDialog.refreshCover(selectedPaths);
              }
            } else if (mediaType == 2) {
              // Cleared on each pick so the dialog gets only this pick's accepted paths.
              picPaths.clear();
              if (picDialog == null){
                picDialog = UploadPicDialog.show(activity,this);
              }
              picValid = true;
              // Checks the size first and then the name for each path; the first failure stops the
              // loop with picValid false, so the dialog is not refreshed. For three picks where
              // the second is too large, the toast names picture 2 (i + 1), picPaths holds only
              // the first, and nothing is shown.
              for (int i = 0; i < selectedPaths.size(); i++) {
                Log.e("fileList", "No." + i + "--->size===" + MediaUtils.getFileSize(selectedPaths.get(i), 2));
                if (MediaUtils.getFileSize(selectedPaths.get(i), 2) > imageMaxSize) {
                  ToastUtils.show("第" + String.valueOf(i + 1) + "张图片过大，请重新选择",Toast.LENGTH_LONG);
                  picValid = false;
                  break;
                }
                if (!checkChar(toFiles(selectedPaths).get(i).getName())){
                  if (!checkChar(preparePicFile(selectedPaths.get(i)).getName())){
                    picValid = false;
                    ToastUtils.show("第" + String.valueOf(i + 1) + "张图片文件名不能为中文，请修改后重新选择",Toast.LENGTH_LONG);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(selectedUris.get(i), "image/*");
                    startActivity(intent);
                    break;
                  }else {
                    picValid = true;
                    // Index 0 is the path preparePicFile just produced, since renameAndScan clears
                    // the list each time.
                    picPaths.add(renamedPaths.get(0));
                  }
                }else {
                  picValid = true;
                  picPaths.add(selectedPaths.get(i));
                }
              }
              if (picValid){
                picDialog.refreshPic(picPaths);
              }
              break;
            }
          }
        }
        break;
      case REQUEST_RECHARGE:
        //充值返回结果
        if (resultCode == AppNavigator.RECHARGE_RESULT) {
          ToastUtils.show("充值成功");
        }
        break;
    }
  }

  @Override
  public int getLayout() {
    return R.layout.fragment_upload;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the views after the base class has inflated the layout, so every @BindView field is
    // set before it is used.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroy() {
    //解绑下载服务
    activity.unbindService(serviceConnection);
    super.onDestroy();
  }

  @OnClick({ R.id.upload_iv_up, R.id.iv_back }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.upload_iv_up:
        // Passes this fragment to the dialog as its listener.
        UploadDialog.show(activity, this);
        break;
      case R.id.iv_back:
        activity.onBackPressed();
        break;
      default:
        break;
    }
  }

  @Override
  public void setPresenter(@NonNull Object presenter) {
    // Any object that is not an UploadContract.UploadPresenter makes the cast throw
    // ClassCastException.
    this.presenter = (UploadContract.UploadPresenter) presenter;
  }

  @Override public void showAppSetting(AppSetting appSetting) {
    ImageLoader.load(appSetting.getUpload_bg_img(), uploadIvBg);
    // parseInt throws NumberFormatException if either setting is not a whole number.
    imageMaxSize = Integer.parseInt(appSetting.getImg_max_size());
    videoMaxSize = Integer.parseInt(appSetting.getVideo_max_size());
  }

  @Override public void showUpFile(String str) {
    // A ret of 200 closes the open dialogs and asks for the list again; 201 shows the server
    // message, does the same and then opens recharge for a result. Any other ret leaves everything
    // as it is.
    BaseResultDTO baseResultDTO = gson.fromJson(str, BaseResultDTO.class);
    if (baseResultDTO.getRet() == 200) {
      ToastUtils.show("上传成功，等待审核结果");
      if (picDialog != null){
        // Nulling the field makes the next pick build a fresh dialog.
        UploadPicDialog.dismissCurrent();
        picDialog = null;
      }
      if (videoDialog != null){
        UploadVideoDialog.dismissCurrent();
        videoDialog = null;
      }
      presenter.clearUploads();
    } else if(baseResultDTO.getRet() == 201){
      ToastUtils.show(baseResultDTO.getMsg());
      if (picDialog != null){
        UploadPicDialog.dismissCurrent();
        picDialog = null;
      }
      if (videoDialog != null){
        UploadVideoDialog.dismissCurrent();
        videoDialog = null;
      }
      presenter.clearUploads();
      Intent intent = new Intent(getActivity(), RechargeNewActivity.class);
      startActivityForResult(intent, AppNavigator.RECHARGE_RESULT);
    }
  }

  @Override public void showUploadIndex(UploadIndex uploadIndex) {
    // A null index is ignored and leaves the spinner running; an empty list shows the empty view.
    if (uploadIndex != null) {
      uploadSrl.finishRefresh();
      uploadList.clear();
      uploadList.addAll(uploadIndex.getData());
      uploadAdapter.notifyDataSetChanged();
      if (uploadList.size() > 0) {
        uploadRelNone.setVisibility(View.GONE);
      } else {
        uploadRelNone.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override public void uploadCoverSuccess(List<UploadFile> uploadFileList) {
    LoadingDialog.dismiss();
    // Type 2 marks a video: the cover's first returned file is sent together with the first file
    // of the earlier video upload, so uploadVideoSuccess must have set uploadedFiles first.
    presenter.uploadVideoFile(videoTitle, uploadFileList.get(0).getFile(), uploadedFiles.get(0).getFile(), 2, recommendFlag);
  }

  @Override public void userDelError(String err_message) {
    ToastUtils.show(err_message);
  }

  @Override public void userDelSuccess() {
    // After a delete, the presenter is asked for the list again.
    presenter.clearUploads();
  }

  @Override
  public void onFragmentInteraction(Bundle args) {
    String type = args.getString("type");
    // A null type makes the string switch throw NullPointerException; unknown types do nothing.
    switch (type) {
      case "pic":
        mediaType = 2;
        requestPermissionsThen(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA);
        break;
      case "video":
        mediaType = 1;
        requestPermissionsThen(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA);
        break;
      case "sel":
        // Opens the image picker for up to nine items without asking for permission and leaves
        // mediaType as it is.
        openMatisse(MimeType.ofImage(), 9);
        break;
      case "selVideoCover":
        selectingCover = true;
        openMatisse(MimeType.ofImage(), 1);
        break;
      case "resetVideo":
        selectingCover = false;
        selectedPaths = null;
        break;
      case "upPic":
        if (args.getBoolean("isRecommend")){
          recommendFlag = 1;
        }else {
          recommendFlag = 0;
        }
        picTitle = args.getString("title");
        ArrayList<String> pics = args.getStringArrayList("pics");
        LoadingDialog.show(activity);
        // Pictures are sent without compression; uploadSuccess later joins the returned names.
        presenter.uploadCoverImage("1", filesToMultipartBodyParts(toFiles(pics), false));
        break;
      case "upVideo":
        if (args.getBoolean("isRecommend")){
          recommendFlag = 1;
        }else {
          recommendFlag = 0;
        }
        videoTitle = args.getString("title");
        List<String> video = args.getStringArrayList("video");
        coverPaths = args.getStringArrayList("cover");
        // Runs only with at least one video path, and it refuses a non-ASCII name here as well.
        if (video != null && video.size()>0) {
          if (!checkChar(toFiles(video).get(0).getName())){
            ToastUtils.show("文件名包含中文，请修改文件名后重新上传");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("image/*");
            startActivity(intent);
          }else {
            LoadingDialog.show(activity);
            // The video goes uncompressed; its covers are compressed later in uploadVideoSuccess.
            presenter.uploadVideo("2",filesToMultipartBodyParts(toFiles(video), false));
          }
        }
        break;
      case "download":
        int workId = args.getInt("value");
        downloadFile(workId);
        break;
      case "delUp":
        int workIdToDelete = args.getInt("value");
        // The work id is passed to the presenter as a decimal string.
        presenter.deleteUploadedFile(workIdToDelete + "");
        break;
    }
  }

  @Override
  public void uploadError(String err_message) {
    // Re-enables the picture dialog's upload button so the user can try again.
    if (picDialog != null) picDialog.setReClick();
    LoadingDialog.dismiss();
    ToastUtils.show(err_message);
  }

  @Override
  public void uploadCoverError(String err_message) {
    LoadingDialog.dismiss();
    if (videoDialog != null) videoDialog.setReClick();
    ToastUtils.show("上传封面失败");
    ToastUtils.show(err_message);
  }

  @Override
  public void uploadVideoError(String err_message) {
    LoadingDialog.dismiss();
    ToastUtils.show("上传视频失败");
    // Re-enables the video dialog's upload button after the failure toast.
    videoDialog.setReClick();
  }

  @Override
  public void uploadVideoSuccess(List<UploadFile> uploadFileList) {
    // The cover upload starts only when both the result and the cover paths are present, and
    // covers are compressed to JPEG first.
    uploadedFiles = uploadFileList;
    if (uploadedFiles != null && coverPaths != null) {
      presenter.uploadImages("1", filesToMultipartBodyParts(toFiles(coverPaths), true));
    }
  }

  @Override
  public void uploadSuccess(List<UploadFile> uploadFileList) {
    if (uploadFileList != null) {
      String joinedFiles = "";
      for (UploadFile uploadFile : uploadFileList) {
        joinedFiles += uploadFile.getFile() + "|";
      }
      LoadingDialog.dismiss();
      presenter.uploadVideoFile(picTitle, uploadFileList.get(0).getFile(), joinedFiles.substring(0, joinedFiles.length() - 1), 1, recommendFlag);
    }
  }

  /**
   * After the grant, video mode opens an MP4-only picker for one item and picture mode opens an
   * image picker for up to nine; a denial does nothing.
   */
  private void requestPermissionsThen(String... permissions) {
    PermissionHelper.requestPermissions(activity,
        new PermissionHelper.PermissionCallback() {
          @Override
          public void onGranted() {
            if (mediaType == 1) {
              openMatisse(MimeType.of(MimeType.MP4), 1);
            } else if (mediaType == 2) {
              openMatisse(MimeType.ofImage(), 9);
            }
          }

          @Override
          public void onDenied() {

          }
        }, permissions);
  }

  /**
   * Asks for storage permission, then hands the work id to the bound download service.
   */
  private void downloadFile(int workId) {
    PermissionHelper.requestPermissions(activity,
        new PermissionHelper.PermissionCallback() {
          @Override public void onGranted() {
            downloadService.download(workId);
          }

          @Override public void onDenied() {
          }
        },
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }
}
