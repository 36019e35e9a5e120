package com.brinelia.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.weight.FileChooseCallback;
import com.brinelia.utils.JsonUtils;
import com.brinelia.utils.ScreenUtils;
import com.brinelia.utils.ShakeListener;
import com.tencent.mm.sdk.openapi.IWXAPI;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's screens: keeps ActivityStack up to date, shows toasts and the loading dialog,
 * warns about network changes while in front, and serves the web pages' file chooser and contact
 * picker.
 */
public class BaseActivity extends SupportActivity implements FileChooseCallback {
    protected String TAG = "BaseActivity";

    protected LayoutInflater inflater;

    /**
     * The app's default preferences (SplashActivity reads the guide flag from them).
     */
    public SharedPreferences sharedPreferences;

    public static IWXAPI wxApi;

    /**
     * External storage root plus a slash, where taken and compressed pictures go.
     */
    public static final String cache = Environment
            .getExternalStorageDirectory() + "/";

    /**
     * Request codes for onActivityResult; 1079 and 1080 are message codes for fileChoseHandler.
     */
    public static final int JS_CALL_CAMERA = 1077;
    public static final int JS_CALL_PHOTO = 1078;
    public static final int PROCESS_PIC = 1079;
    public static final int REQUEST_CONTACT = 1081;

    String initFilePath;
    String saveFilePath;
    ValueCallback<Uri> uploadMsg;
    ValueCallback<Uri[]> uploadMsgs;
    /**
     * While true, further chooser requests are ignored; finishUploadMsg and the 1080 message reset
     * it.
     */
    boolean isChosing = false;// 是否正在选择 相册/相机
    Handler fileChoseHandler = new FileChooserHandler(this);

    /**
     * Image address of a long-pressed web picture, for the save-image menu.
     */
    String webLongPassImgUrl;

    private ProgressDialog loadingDialog;

    private NetworkChangeReceiver networkChangeReceiver;

    private SensorManager mSensorManager;
    private ShakeListener shakeUtils;

    /**
     * Page and js function waiting for the picked contact's number.
     */
    private WebView contactWebView;
    private String contactCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        inflater = LayoutInflater.from(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        wxApi = Hgj.getInstance().getWxApi();
        // 摇一摇监听
        shakeUtils = new ShakeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the activity in front warns about network changes.
        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // 初始化并注册摇一摇监听
        mSensorManager = (SensorManager) Hgj.getInstance().getSystemService(SENSOR_SERVICE);
        mSensorManager.registerListener(shakeUtils,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(shakeUtils);
        }
    }

    @Override
    protected void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(shakeUtils);
        }
        dismissLoadingDialog();
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showLongToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * A short toast at the system's default position.
     */
    public void showToastDefult(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void startActivitys(Intent intent) {
        startActivity(intent);
    }

    /**
     * Starts the screen sliding in from the right while this one leaves to the left.
     */
    public void startActivityLeft(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void startActivityForResults(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void finishs() {
        finish();
    }

    /**
     * Shows the loading dialog; Back cancels it.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.setCancelable(true);
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The loading dialog that Back cannot cancel.
     */
    public void showUnCancelDialog() {
        showLoadingDialog();
        loadingDialog.setCancelable(false);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the dialog unless this screen is finishing.
     */
    public void showDialog(Dialog dialog) {
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Width of the screen in pixels.
     */
    public int getWidth() {
        return Hgj.getInstance().getDisplayWidth();
    }

    /**
     * Called by the shake listener registered in onResume; empty hook for subclasses to override.
     */
    public void onShake() {

    }

    /**
     * Opens the phone's contact list; the picked number goes to the page's js function callback
     * as the data of a 200 result.
     */
    public void getContact(WebView webView, String callback) {
        contactWebView = webView;
        contactCallback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    final void compressPicture() {
        // Compression runs on a separate thread.
        new FileCompressThread(this).start();
    }

    @Override
    public void fileChose(ValueCallback<Uri> uploadMsg) {
        if (!isChosing) {
            isChosing = true;
            this.uploadMsg = uploadMsg;
            // 打开相机或者相册
            showChoseDialog();
        }
    }

    @Override
    public void fileChoses(ValueCallback<Uri[]> uploadMsgs) {
        if (!isChosing) {
            isChosing = true;
            this.uploadMsgs = uploadMsgs;
            // 打开相机或者相册
            showChoseDialog();
        }
    }

    private void showChoseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);// 自定义对话框
        builder.setTitle("请选择程序");
        builder.setOnCancelListener(new UploadCancelListener(this));
        builder.setSingleChoiceItems(R.array.single_choice, -1, new BaseFileChoiceListener(this));
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Answers the pending chooser with no file and clears isChosing. Below Lollipop the single-Uri
     * callback is answered, otherwise the array callback.
     */
    final void finishUploadMsg() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            uploadMsg.onReceiveValue(null);
        } else {
            uploadMsgs.onReceiveValue(null);
        }
        isChosing = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTACT) {
            if (resultCode == RESULT_OK && data != null && contactWebView != null) {
                Cursor cursor = getContentResolver().query(data.getData(),
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String number = cursor.getString(0);
                        contactWebView.loadUrl("javascript:" + contactCallback + "('"
                                + JsonUtils.buildJsonResult(200, number) + "')");
                    }
                    cursor.close();
                }
            }
            contactWebView = null;
        } else if (requestCode == JS_CALL_CAMERA && resultCode == RESULT_OK) {
            // 拍照完成，压缩图片; TakePhotoThread has set initFilePath
            ScreenUtils.sendMessage(fileChoseHandler, PROCESS_PIC);
        } else if (requestCode == JS_CALL_PHOTO && resultCode == RESULT_OK && data != null) {
            // 相册: file URIs give the path directly, content URIs through the media store
            Uri uri = data.getData();
            if ("file".equals(uri.getScheme())) {
                initFilePath = uri.getPath();
                ScreenUtils.sendMessage(fileChoseHandler, PROCESS_PIC);
            } else {
                Cursor cursor = getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    initFilePath = cursor.getString(0);// 绝对路径
                    cursor.close();
                    ScreenUtils.sendMessage(fileChoseHandler, PROCESS_PIC);
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    finishUploadMsg();
                }
            }
        } else if (requestCode == JS_CALL_CAMERA || requestCode == JS_CALL_PHOTO) {
            finishUploadMsg();
        }
    }
}
