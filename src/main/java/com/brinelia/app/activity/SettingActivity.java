/*
 * Drives the settings screen. onCreate binds the views, wires the header and rows, then shows the
 * current cache size and version name. Row taps arrive in onClick, which can clear the cache, open
 * the system app-details page, start a version check whose response goes to getVersionHandler, ask
 * the user to confirm logout, or, in debug builds, let the user pick a config address.
 * getLocalCache must run before clearCache, because it stores the cache directory in file and
 * clearCache deletes that tree recursively. A set of static helpers wipes the app's cache,
 * database, preference and files directories, and onActivityResult reads a phone number from a
 * picked contact.
 */
package com.brinelia.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.SystemApi;
import com.brinelia.utils.DialogHelper;
import com.brinelia.utils.FileSizeUtils;
import com.brinelia.utils.WebViewUtils;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Cache directory captured by getLocalCache. It stays null until initView runs, and clearCache
	 * passes it straight to DeleteFile, which dereferences it.
	 */
	private File file = null;
	
	private final static String APP_DETAILS_PACKAGE_NAME = "com.android.settings";
	
	private LinearLayout clearCache,cleanAppDataLayout,feedback,selectAppMode,testWeChat;
	LinearLayout update;

	private Button exit_account;
	
	private LinearLayout btn_header_back;
	private TextView view_title, right_edit;
	private ImageView left_share, right_cart;	
	
	private TextView cacheTitle, versionTitle, modeTitle, weChatTitle, securityTitle;
	Dialog dialog;
	private LinearLayout securityLayout;
	private TextView cleanAppDataTitle;
	
	/**
	 * Receives message 1 once clearCache has finished its deletion steps.
	 */
	public Handler mHandler = new SettingMessageHandler(this);
	
	/**
	 * Receives the result of the version request sent when the update row is tapped.
	 */
	private final ResponseHandler getVersionHandler = new SettingUpdateCheckHandler(this);

	/**
	 * Synchronized on the activity instance. Deletes the cached directory tree, tells the data
	 * cache it was cleared, clears the web view cache, then signals the handler. A failure in the
	 * data-cache step is shown as a toast and does not stop the later steps.
	 */
	private synchronized void clearCache() {
		DeleteFile(file);

		try {
			Hgj.getInstance().getDataCache().notifyClearCache(Boolean.valueOf(false));
		} catch (Exception e) {
			showToast("错误 " + e.getMessage());
			e.printStackTrace();
		}
		// Web cache errors are swallowed so that the handler message is still sent.
		try {
			WebViewUtils.clearWebCache(this);
		} catch (Exception e) {
		}
		mHandler.sendEmptyMessage(1);
	}

	
	/**
	 * Deletes only the direct children. File.delete fails on a non-empty directory, so nested
	 * directories that have contents are left in place. A null, missing or non-directory path does
	 * nothing.
	 */
	private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }
	
	 /**
	  * Wipes the internal and external cache, databases, shared preferences and files directories,
	  * then each extra path given. With no extra paths the loop is skipped.
	  */
	 public static void cleanApplicationData(Context context, String... filepath) {
	        cleanInternalCache(context);
	        cleanExternalCache(context);
	        cleanDatabases(context);
	        cleanSharedPreference(context);
	        cleanFiles(context);
	        for (String filePath : filepath) {
	            cleanCustomCache(filePath);
	        }
	    }
	    
	    public static void cleanInternalCache(Context context) {
	        deleteFilesByDirectory(context.getCacheDir());
	    }
	    
	    public static void cleanExternalCache(Context context) {
	        // Skips the external cache unless shared storage is reported as mounted.
	        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	            deleteFilesByDirectory(context.getExternalCacheDir());
	        }
	    }
	    
	    public static void cleanCustomCache(String filePath) {
	        deleteFilesByDirectory(new File(filePath));
	    }
	    
	    public static void cleanDatabases(Context context) {
	        // Builds the databases path by hand from the package name, as
	        // /data/data/<package>/databases, rather than asking the Context for it.
	        deleteFilesByDirectory(new File("/data/data/" + context.getPackageName() + "/databases"));
	    }
	    
	    /**
	     * Unlike the directory helpers, this lets the Context delete one database by name.
	     */
	    public static void cleanDatabaseByName(Context context, String dbName) {
	        context.deleteDatabase(dbName);
	    }

	    public static void cleanSharedPreference(Context context) {
	        deleteFilesByDirectory(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
	    }
	    public static void cleanFiles(Context context) {
	        deleteFilesByDirectory(context.getFilesDir());
	    }
	

	private static final String APP_PKG_NAME_21 = "com.android.settings.ApplicationPkgName";

	private static final String APP_PKG_NAME_22 = "pkg";

	private static final String SCHEME = "package";

	private static final String APP_DETAILS_CLASS_NAME = "com.android.settings.InstalledAppDetails";
	/**
	 * Opens the system page for packageName. On API 9 and later it uses the details-settings
	 * action with a URI such as package:<name>.
	 */
	public static void showInstalledAppDetails(Context context, String packageName) {
		Intent intent = new Intent();
		final int apiLevel = Build.VERSION.SDK_INT;
		if (apiLevel >= 9) {
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		
			Uri uri = Uri.fromParts(SCHEME, packageName, null);
			intent.setData(uri);
		} else {
			// older platforms open the settings activity directly, with an extra key that depends on the API level
			final String appPkgName = (apiLevel == 8 ? APP_PKG_NAME_22 : APP_PKG_NAME_21);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName(APP_DETAILS_PACKAGE_NAME, APP_DETAILS_CLASS_NAME);
			intent.putExtra(appPkgName, packageName);
		}
		
		// NEW_TASK is needed because the caller may pass a non-Activity Context.
		// EXCLUDE_FROM_RECENTS keeps the settings page out of the recent-apps list.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		
		context.startActivity(intent);
	}
	

	/**
	 * Records the cache directory in file and shows its formatted size. If measuring throws, the
	 * label is blanked instead.
	 */
	final void getLocalCache() {
		file = this.getCacheDir();

		try {
			this.cacheTitle.setText(FileSizeUtils.getFormattedDirectorySize(file));
		} catch (Exception e) {
			e.printStackTrace();
			this.cacheTitle.setText("");
		}
	}

	private void getVersion() {
		String versionName = Hgj.getInstance().getPackageInfo2().versionName;
		versionTitle.setText(versionName);
	}

	final void showNoUpdate() {
		DialogHelper.createMessageDialog(false, "当前已是最新版本", this).show();
	}
	
	/**
	 * Deletes recursively: files directly, and directories only after their children, since a
	 * directory can only be removed once empty. The starting directory itself is removed too, not
	 * just emptied.
	 */
	public void DeleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				// listFiles returns null on an I/O error. Both null and empty fall through to
				// deleting the directory itself.
				if (null == files || files.length == 0) {
					file.delete();
				} else {
					for (File f : files) {
						DeleteFile(f);
					}
					file.delete();
				}
			}
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Handles request code 400 only when data came back. It queries the returned contact URI,
		// moves to its first row and shows the number found by getContactPhone.
		if(requestCode==400 && data!=null){
			Uri contactData = data.getData();
			Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
			cursor.moveToFirst();
			
			showToast("所选手机号为："+getContactPhone(cursor));
			cursor.close();
		}
	}
	private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
	// returns the last phone number stored for the picked contact
	private String getContactPhone(Cursor cursor){
		String phoneNum = "";
		// Only contacts flagged as having a phone number are looked up; otherwise the empty string
		// is returned. The picked row's _ID is used as CONTACT_ID in the phone-table query.
		if (cursor.getInt(cursor.getColumnIndex(Phone.HAS_PHONE_NUMBER)) > 0) {
            String contactId = cursor.getString(cursor.getColumnIndex(Phone._ID));

            Cursor phones = getContentResolver().query(phoneUri, null, Phone.CONTACT_ID + "=" + contactId, null, null);
            // On a fresh cursor, moveToNext lands on the first row. The while loop then walks
            // until past the end, overwriting phoneNum and toasting the type and number for each
            // row.
            if(phones.moveToNext()){
                while (!phones.isAfterLast()) {
                	int phoneNumColumn = phones.getColumnIndex(Phone.NUMBER);
                    String phoneNumber = phones.getString(phoneNumColumn);
                    int phoneTypeColumn = phones.getColumnIndex(Phone.TYPE);
                    int typPhone = phones.getInt(phoneTypeColumn);
                    
                    phoneNum = phoneNumber;
                    
                    showToast(typPhone+" "+phoneNumber);

                    switch (typPhone) {
                        case 1:
                            break;
                        default:
                    }
                    phones.moveToNext();
                }
            }
            if (!phones.isClosed()) {
                phones.close();
            }
        }
		return phoneNum;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The cache is cleared synchronously on the UI thread before the analytics event is
		// logged.
		case R.id.clear_cache:
			clearCache();
			com.umeng.analytics.MobclickAgent.onEvent(this, "clear_cache");
			break;
			
		case R.id.clean_app_data:
			showInstalledAppDetails(this, Hgj.getInstance().getPackageName());
			break;
		
		case R.id.feedback:
			Intent feedback_intent = new Intent(this, FeedBackActivity.class);
			startActivitys(feedback_intent);
			break;
			
		// The row is made unclickable before the request goes out, so repeated taps do not send
		// more version requests while the first one is pending.
		case R.id.update:   
			showLoadingDialog();
			update.setClickable(false);
			SystemApi.getAppVersion(getVersionHandler);
			break;
			
		case R.id.exit_account:
			// Confirmation dialog: the confirm listener handles logout and the cancel listener
			// handles dismissal. The dialog is kept in the dialog field.
			dialog = DialogHelper.createTwoButtonDialog(true, "确定要退出当前帐号吗？", this, "确定", new SettingLogoutListener(this), "取消",  new SettingDialogDismissListener(this));
			dialog.show();
			 
			break;
			
		case R.id.select_app_mode:   
			// Checked again here, even though this row only gets a click listener in debug builds.
			if (AddressManager.isDebugBuild()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
				// The same choice listener instance feeds the single-choice list, which starts
				// with its first item selected, and is handed to the confirm-button listener.
				final ConfigChoiceListener configChoiceListener = new ConfigChoiceListener(this);
				builder.setSingleChoiceItems(R.array.config_mode, 0,configChoiceListener);
				final SettingConfigSwitchListener configSwitchListener= new SettingConfigSwitchListener(this, configChoiceListener);
				builder.setTitle("选择配置文件地址").setIcon(android.R.drawable.ic_dialog_info)
				.setNegativeButton("取消", null);
				builder.setPositiveButton("确定", configSwitchListener);
				builder.show();
			}
			break;
			
		case R.id.test_wechat_pay:
			startActivitys(new Intent(this, RedPackageActivity.class));
			
			break;
		case R.id.security_layout:
			Intent security_intent = new Intent(this, WebDetailActivity.class);
			// Passes the security page address resolved for the MEMBER_SECURITY key, plus the web
			// view helper's current URL as original_url.
			security_intent.putExtra("url",AddressManager.resolveUrl("MEMBER_SECURITY"));
			security_intent.putExtra("original_url",WebViewUtils.getCurrentUrl(null));
			startActivitys(security_intent);
			break;
		
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		TAG = "SettingActivity";
		
		
		// Order matters. init must bind the views before initHeader and initView use them, and
		// initView runs getLocalCache so that file is set before any cache-clear tap.
		init();
		initHeader();
		initView();
	}

	private void init() {
		 btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		 view_title = (TextView) findViewById(R.id.view_title);
		 left_share = (ImageView) findViewById(R.id.left_share);
		 right_cart = (ImageView) findViewById(R.id.right_cart);
		 right_edit = (TextView) findViewById(R.id.right_edit);
		versionTitle = (TextView) findViewById(R.id.device_version_title);
		clearCache = (LinearLayout) findViewById(R.id.clear_cache);
		cacheTitle = (TextView) findViewById(R.id.clear_cache_title);
		cleanAppDataLayout = (LinearLayout)findViewById(R.id.clean_app_data);
		cleanAppDataTitle = (TextView)findViewById(R.id.clean_app_data_title);
		feedback = (LinearLayout) findViewById(R.id.feedback);
		update = (LinearLayout) findViewById(R.id.update);
		selectAppMode = (LinearLayout) findViewById(R.id.select_app_mode);
		modeTitle = (TextView) findViewById(R.id.select_app_mode_title);
		testWeChat = (LinearLayout) findViewById(R.id.test_wechat_pay);
		weChatTitle = (TextView) findViewById(R.id.test_wechat_pay_title);
		exit_account = (Button) findViewById(R.id.exit_account);
		securityLayout = (LinearLayout) findViewById(R.id.security_layout);
		securityTitle = (TextView) findViewById(R.id.security_title);
	}
	
	private void initHeader() {
		btn_header_back.setOnClickListener(new SettingFinishClickListener(this));
		view_title.setText("设置");
		left_share.setVisibility(View.GONE);
		right_cart.setVisibility(View.GONE);
		right_edit.setVisibility(View.GONE);
	}

	private void initView() {

			
		clearCache.setOnClickListener(this);
		
		feedback.setOnClickListener(this);
		update.setOnClickListener(this);
		// Debug builds expose the config-mode and test rows. The mode label shows the debug config
		// URL with its fixed prefix replaced by an ellipsis.
		if(AddressManager.isDebugBuild()){
			selectAppMode.setVisibility(View.VISIBLE);
			selectAppMode.setOnClickListener(this);
			modeTitle.setText(Hgj.getInstance().getDebugModeConfigUrl().replace("http://cdn.config.example/web/g/config/", "..."));
			testWeChat.setVisibility(View.VISIBLE);
			testWeChat.setOnClickListener(this);
			weChatTitle.setText("YOUR_WECHAT_APP_ID");
		}
		exit_account.setVisibility(View.VISIBLE);
		exit_account.setOnClickListener(this);
		securityLayout.setVisibility(View.VISIBLE);
		securityLayout.setOnClickListener(this);
		cleanAppDataLayout.setOnClickListener(this);
		getLocalCache();
		getVersion();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause calls are paired so the analytics agent can time the page session. Each
		// resume also logs a setting event.
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onEvent(this, "setting");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
