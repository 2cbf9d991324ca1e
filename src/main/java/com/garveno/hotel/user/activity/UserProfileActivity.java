/*
 * Shows and edits the logged-in user's profile. onRetry loads user info from cache on the first
 * showing and from the server on every call, and showUserInfo fills the nickname, phone and round
 * avatar. Changing the avatar runs through activity results. SelectPhotoDialog leads to the camera
 * (request 1) or the gallery (request 2). Either one leads to the system crop screen (request 3),
 * whose output path is kept in avatarPath, and uploadAvatar then uploads that file. A ConfigFlags
 * event reloads the profile.
 */
package com.garveno.hotel.user.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.config.StoragePaths;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.glide.CircleCropTransformation;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ApkDownloader;
import com.garveno.hotel.common.util.BitmapUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.dialog.OnPhotoSelectListener;
import com.garveno.hotel.common.view.dialog.SelectPhotoDialog;
import com.garveno.hotel.user.api.UploadAvatarRequest;
import com.garveno.hotel.user.api.UserInfoRequest;
import com.garveno.hotel.user.event.ConfigFlags;
import com.garveno.hotel.user.model.UserInfoModel;
import com.garveno.hotel.user.model.entity.UserInfoEntity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 个人信息
 */
public class UserProfileActivity extends BaseActivity implements DialogInterface.OnDismissListener,
        View.OnClickListener, OnPhotoSelectListener {
    private UserInfoRequest userInfoRequest;
    @Bind(R.id.layout_nickname)
    ItemViewLayout mNickNameLayout;
    @Bind(R.id.layout_phone)
    ItemViewLayout mPhoneLayout;
    @Bind(R.id.layout_avatar)
    ItemViewLayout mAvatarLayout;
    @Bind(R.id.iv_avatar)
    ImageView mAvatarImageView;
    /**
     * Stays null until a loaded profile is stored here. While it is null, nickname and phone
     * clicks do nothing and onRetry also reads the cache.
     */
    UserInfoEntity userInfo;
    ProgressDialogHelper loadingHelper;
    private String userId;

    /**
     * 头像照片保存路径
     */
    private String portraitDir = StoragePaths.appStorageDir + "Portrait/";

    private String tempFilePath;

    /**
     * Set by takePhoto and read when request 1 returns; the crop starts from this file, not from
     * the result intent.
     */
    private Uri cameraUri;
    private Uri cropUri;
    private Bitmap avatarBitmap;
    private UploadAvatarRequest avatarUploadRequest;

    /**
     * createCropOutputUri sets this together with avatarFile when a crop starts, and uploadAvatar
     * uploads the file they point to.
     */
    String avatarPath;
    private File avatarFile;

    /**
     * When external storage is not mounted, it shows a toast and returns null. Otherwise it
     * creates portraitDir if needed and returns a file Uri named from the time stamp and the
     * source image's extension, with jpg as the default. For example, a source whose extension
     * comes back as png is cropped to portraitDir plus the time stamp plus .png.
     */
    private Uri createCropOutputUri(Uri uri) {
        Uri uriStorage = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savePath = new File(portraitDir);
            if (!savePath.exists()) {
                savePath.mkdirs();
            }
            String timestamp = new SimpleDateFormat("").format(new Date());

            // The context-based lookup runs only when this first one gives an empty path.
            String realPath = BitmapUtil.getRealPathFromUri(uri);
            if (org.apache.commons.lang.StringUtils.isEmpty(realPath)) {
                realPath = BitmapUtil.getPathFromUri(this, uri);
            }
            String fileExtension = ApkDownloader.getFileExtension(realPath);
            fileExtension = org.apache.commons.lang.StringUtils.isEmpty(fileExtension) ? "jpg" : fileExtension;
            String fileName = "" + timestamp + "." + fileExtension;
            avatarPath = portraitDir + fileName;
            avatarFile = new File(avatarPath);
            cropUri = Uri.fromFile(avatarFile);
            uriStorage = cropUri;
        } else {
            ToastUtil.show(this, "无法保存上传的头像，请检查SD卡是否挂载");
        }
        return uriStorage;
    }

    private void openEditProfile(int flag, String value) {
        Intent intent = new Intent(this, EditProfileActivity.class);
        intent.putExtra("intent_user_edit_profile", flag);
        intent.putExtra("intent_user_edit_profile_value", value);
        startActivity(intent);
    }

    /**
     * A null model leaves the rows as they are. Glide loads the avatar circle-cropped and shows
     * ic_user2 while it loads.
     */
    void showUserInfo(UserInfoEntity model) {
        if (null != model) {
            mNickNameLayout.setRightText(model.getUserName());
            mPhoneLayout.setRightText(model.getMobilePhone());
            Glide.with(this).load(model.getHeadPic())
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(this)})
                    .placeholder(R.mipmap.ic_user2).into(mAvatarImageView);
        }
    }

    /**
     * 修改头像
     */
    private void startCrop(Uri uri) {
        // Asks the system crop screen for a square 200 by 200 image, scaled up if smaller, and
        // waits for it as request 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // createCropOutputUri runs here and sets avatarPath and avatarFile, which uploadAvatar
        // reads when request 3 returns. If storage is not mounted, this output extra is null.
        intent.putExtra("output", createCropOutputUri(uri));
        intent.putExtra("crop", "true");//可裁剪
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 3);
    }


    private void bindClickListeners() {
        mNickNameLayout.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mAvatarLayout.setOnClickListener(this);
    }

    private void pickImageFromGallery() {
        // Before KitKat the generic content picker is used, and from KitKat on the media-store
        // image picker. Both return as request 2, with the chosen image's Uri in the result data.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, ""), 2);
        } else {
            Intent choicePicIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            choicePicIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(choicePicIntent, ""), 2);
        }
    }

    private void takePhoto() {
        String saveDir = "";
        // saveDir is filled only when external storage is mounted. Otherwise it stays empty and
        // only the toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            saveDir = StoragePaths.appStorageDir + "Camera/";
            File savePath = new File(saveDir);
            if (!savePath.exists()) {
                savePath.mkdirs();
            }
        }

        if (org.apache.commons.lang.StringUtils.isEmpty(saveDir)) {
            ToastUtil.show(this, "无法保存照片，请检查SD卡是否挂载");
        } else {
            String timestamp = new SimpleDateFormat("").format(new Date());
            String fileName = "" + timestamp + ".jpg";
            File out = new File(saveDir, fileName);
            //uri地址
            cameraUri = Uri.fromFile(out);
            tempFilePath = saveDir + fileName;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full image to cameraUri, which is why request 1 crops from
            // that field.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Needs avatarPath set and its file present, which holds only after a crop has written it;
     * otherwise it shows a toast and stops. The upload sends the access token, the session's user
     * id and the cropped file. Closing the loading dialog cancels it through onDismiss.
     */
    private void uploadAvatar() {
        if (!org.apache.commons.lang.StringUtils.isEmpty(avatarPath) && avatarFile.exists()) {
            avatarBitmap = BitmapUtil.decodeScaledFile(avatarPath, 200, 200);
        } else {
            ToastUtil.show(this, "图像不存在，上传失败");
            return;
        }
        loadingHelper.show("");
        if (avatarUploadRequest == null) {
            avatarUploadRequest = new UploadAvatarRequest();
        }

        avatarUploadRequest.setAccessToken(userId);
        avatarUploadRequest.setUserId(UserSession.getUserId(this));
        avatarUploadRequest.setAvatarFile(new File(avatarPath));
        avatarUploadRequest.loadFromRemote(new AvatarUploadSubscriber(this));
    }

    private SelectPhotoDialog photoDialog;

    /**
     * Starts the chosen flow and then always closes the dialog. Any other item type only closes
     * it.
     */
    @Override
    public void onItemSelected(Dialog dialog, SelectPhotoDialog.ItemType itemType) {
        if (itemType == SelectPhotoDialog.ItemType.picker) {
            pickImageFromGallery();
        } else if (itemType == SelectPhotoDialog.ItemType.camera) {
            takePhoto();
        }
        dialog.dismiss();
    }

    /**
     * Gives each load a fresh subscriber, so the cache and server loads in onRetry each get their
     * own.
     */
    private BaseSubscriber<UserInfoModel> createUserInfoSubscriber() {
        return new UserInfoSubscriber(this);
    }

    @Override
    protected void onRetry(boolean retryDirectly) {
        super.onRetry(retryDirectly);
        if (userInfoRequest == null) {
            userInfoRequest = new UserInfoRequest();
        }
        userInfoRequest.setAccessToken(userId);
        userInfoRequest.setContext(this);
        // the cache only fills the first showing: later, a cached copy that came in after the
        // server's answer would put back the old name or phone
        if (userInfo == null) userInfoRequest.loadFromCache(createUserInfoSubscriber());
        userInfoRequest.loadFromRemote(createUserInfoSubscriber());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and unknown request codes are ignored. A photo runs 1, then 3, then
        // the upload; a gallery pick runs 2, then 3, then the upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    startCrop(cameraUri);
                    break;
                case 2:
                    startCrop(data.getData());
                    break;
                case 3:
                    uploadAvatar();
                    break;
            }
        }
    }

    /**
     * Nickname and phone clicks need userInfo. The nickname row opens ModifyNickActivity with the
     * current name, and the phone row opens EditProfileActivity with flag 2. The avatar row shows
     * the photo dialog and sets this activity as its listener again each time.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mNickNameLayout.getId()) {
            if (userInfo != null) {
                Intent intent = new Intent(this, ModifyNickActivity.class);
                intent.putExtra("intent_user_edit_profile_value", userInfo.getUserName());
                startActivity(intent);
            }
        } else if (viewId == mPhoneLayout.getId()) {
            if (userInfo != null) {
                openEditProfile(2, userInfo.getMobilePhone());
            }
        } else if (viewId == mAvatarLayout.getId()) {
            if (photoDialog == null) {
                photoDialog = new SelectPhotoDialog(this);
            }
            photoDialog.setListener(this);
            photoDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        loadingHelper = new ProgressDialogHelper(this);
        loadingHelper.setDismissListener(this);
        // Paired with unregister in onDestroy; it lets ConfigFlags events reach onEventMainThread.
        EventBus.getDefault().register(this);
        setTitleRes(R.string.title_activity_user_profile);
        userId = getLoggedInId();
        bindClickListeners();
        // Runs last, once userId and the views are ready, because onRetry sends userId as the
        // access token.
        onRetry(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (userInfoRequest != null) {
            userInfoRequest.cancel();
        }
    }

    /**
     * Closing the loading dialog cancels the avatar upload if one was ever created.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (avatarUploadRequest != null) {
            avatarUploadRequest.cancel();
        }
    }

    /**
     * Any ConfigFlags event reloads the profile. Once userInfo is set, the reload goes to the
     * server only.
     */
    public void onEventMainThread(ConfigFlags configFlags) {
        LogUtil.logError(simpleName, "UpdateUserInfoEvent");
        onRetry(true);
    }


}
