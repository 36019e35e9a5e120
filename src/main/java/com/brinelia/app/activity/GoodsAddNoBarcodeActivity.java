/*
 * Lets the user enter a title, a price and a photo for a goods item and then save it, either as a
 * new item or, when the "isUpdate" extra is set, as an edit of the PromotionItem passed in
 * "model". The photo comes from the camera or the gallery. It goes through the system crop into a
 * file under FILE_SAVE_PATH, and onActivityResult then decodes that file into goodsBitmap. The
 * helper listener, watcher and handler classes receive this activity and call back into its
 * package-visible methods and fields. On submit, submitGoods validates the input. It then uploads
 * the image when no imageUrl is known yet, or calls saveGoods directly, which sends the item
 * through ItemApi.
 */
package com.brinelia.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.ItemApi;
import com.brinelia.app.api.address.SystemApi;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.NumberFormat;
import java.util.Locale;

public class GoodsAddNoBarcodeActivity extends BaseActivity implements View.OnClickListener{

	private EditText goods_title_edt;
	EditText goods_price_edt;
	private TextView barcode_txt,photo_alert_title;
	private String barcode;
	private boolean isHasCode;
	private ImageView phone_add_img;
	private Button btn_add_goods;
	
	/**
	 * Each code is the one its result arrives under in onActivityResult: the gallery pick under
	 * BY_CROP, the crop under BY_SDCARD and the preview under PRO_VIEW. The values must stay
	 * distinct.
	 */
	private static final int REQUEST_CODE_GET_IMAGE_BY_CAMERA = 0x14b;
	private static final int REQUEST_CODE_GET_IMAGE_BY_CROP = 0x14c;
	private static final int REQUEST_CODE_GET_IMAGE_BY_SDCARD = 0x14d;
	private static final int REQUEST_CODE_GET_IMAGE_PRO_VIEW = 0x14e;
	
	/**
	 * This is the pixel edge of the square crop output. submitGoods rejects new images narrower
	 * than 600, so an 800-wide crop passes that check.
	 */
	private static final int CROP = 800;
	
	/**
	 * Camera and crop temp files both go here. uploadImage strips this prefix from picturePath to
	 * get the upload name, so picturePath must start with it.
	 */
	private static final String FILE_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/huigujia/avatarFile/";
	   
    /**
     * origUri keeps the camera target for the crop step. portraitPath always names the latest temp
     * file, and onActivityResult checks that file for existence.
     */
    private Uri origUri;
    private Uri cropUri;
    private File portraitFile;
    private String  portraitPath,picurl,picturePath;
    private Bitmap goodsBitmap;//新上传的商品图片
    private String cdnDomain;//图片的域名
    /**
     * imageUrl and imageId describe an image already on the server. onActivityResult clears both
     * when a new local image is chosen, so the next submit uploads it.
     */
    String goodsTitle,goodsPrice,imageUrl,imageId;
    boolean isUpdate,isCapture;
    private com.brinelia.h.f.item.PromotionItem goodsItem;//修改的对象
	/**
	 * Shared by every instance. It uses US grouping, so callers strip "," after format, e.g.
	 * 1234.5 -> "1,234.5" -> "1234.5".
	 */
	private static NumberFormat ddf1 = NumberFormat.getNumberInstance(Locale.US) ;
	//头部
	private LinearLayout btn_header_back;
	private ImageView left_share;
	private TextView right_edit,view_title;
	private ImageView right_cart;
	private TextView class_title;
	Dialog dialog;
	private LinearLayout headerView;
	
	public GoodsAddNoBarcodeActivity() {
		Class<Hack> hackClass = Hack.class;
	}
    
	/*获取相机拍照的临时文件 */
	final Uri getCameraTempFile() {
	    // Returns null, after a toast, when external storage is not mounted. The name uses whole
	    // seconds, so two captures in the same second share one file name.
	    Uri uri=null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	        File path = new File(FILE_SAVE_PATH);
	        if(!path.exists()) {
	            path.mkdirs();
	        }
	        String timeStamp =  System.currentTimeMillis()/1000+"";
	        String name = "osc_camera_"+timeStamp+".jpg";
	        portraitPath = FILE_SAVE_PATH +name;
	        portraitFile = new File(portraitPath);
	        cropUri = Uri.fromFile(portraitFile);
	        // origUri is kept apart because getUploadTempFile later overwrites cropUri and
	        // portraitPath with the crop file, while the camera branch still needs the capture
	        // URI.
	        origUri = cropUri;
	        uri=cropUri;
	        
	    } else {
	        showToast("无法保存上传的头像，请检查SD卡是否挂载");
	    }
		 return uri;
		
	}

	/*获取裁剪图片的临时文件 */
	private Uri getUploadTempFile(Uri uri) {
	    // Same scheme as the camera file but with the osc_crop_ prefix. It points portraitPath at
	    // the crop output, which the BY_SDCARD branch then reads, and it returns null when storage
	    // is not mounted.
	    Uri img=null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	        File path = new File(FILE_SAVE_PATH);
	        if(!path.exists()) {
	            path.mkdirs();
	        }
	        String timeStamp =  System.currentTimeMillis()/1000+"";
	        // 照片命名
	        String cropFileName = "osc_crop_" + timeStamp + ".jpg";
	        // 裁剪头像的绝对路径
	        portraitPath = FILE_SAVE_PATH + cropFileName;
	        portraitFile = new File(portraitPath);
	        cropUri = Uri.fromFile(portraitFile);
	        img=cropUri;
	    } else {
	        showToast("无法保存上传的头像，请检查SD卡是否挂载");
	    }
		return img;
		
	}
	private void init(){
		//头部
		btn_header_back=(LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_title);
		left_share = (ImageView) findViewById(R.id.left_share);
		right_cart = (ImageView) findViewById(R.id.right_cart);
		right_edit = (TextView) findViewById(R.id.right_edit);
		headerView = (LinearLayout) findViewById(R.id.headerView);
		barcode_txt=(TextView) findViewById(R.id.barcode_txt);
		goods_title_edt=(EditText) findViewById(R.id.goods_title_edt);
		goods_price_edt=(EditText) findViewById(R.id.goods_price_edt);
		photo_alert_title=(TextView) findViewById(R.id.photo_alert_title);
		phone_add_img=(ImageView) findViewById(R.id.phone_add_img);
		btn_add_goods=(Button) findViewById(R.id.btn_add_goods);
		class_title = (TextView) findViewById(R.id.class_title);
		// The image box is 200×200 raw pixels. Only the vertical margins are converted from 10dp.
		LinearLayout.LayoutParams lpTop = new LinearLayout.LayoutParams(200,200);
        lpTop.setMargins(0,FileUtils.dp2px(this, 10),0,FileUtils.dp2px(this, 10));
        phone_add_img.setLayoutParams(lpTop);
	}
	private void initData(){
		// With isUpdate set, the "model" extra must be present, because goodsItem is later used
		// without null checks in initUpdateView, submitGoods and saveGoods.
		isHasCode=getIntent().getBooleanExtra("isHasCode", false);
		isUpdate=getIntent().getBooleanExtra("isUpdate", false);
		isCapture=getIntent().getBooleanExtra("isCapture", false);
		if(isUpdate){
			goodsItem=(com.brinelia.h.f.item.PromotionItem) getIntent().getSerializableExtra("model");
			cdnDomain=getIntent().getStringExtra("cdnDomain");
		}
		if(isHasCode){
			class_title.setText("商品条码");
			if(isUpdate){
				barcode=goodsItem.getItemLib().getBarcode();
			}else{
				barcode=getIntent().getStringExtra("barcode");
			}
			barcode_txt.setText(barcode);
		}else{
			barcode_txt.setText("其它商品");
			class_title.setText("商品分类");
		}
		// ddf1 is static, so this two-decimal limit applies to every later format call in every
		// instance.
		ddf1.setMaximumFractionDigits(2);
	}
	private void initHeader() {
		right_cart.setVisibility(View.GONE);
		left_share.setVisibility(View.GONE);
		btn_header_back.setOnClickListener(new NoBarcodeCloseListener(this));
		view_title.setText("手动上传商品");
	}
	private void initListener(){
		phone_add_img.setOnClickListener(this);
		photo_alert_title.setOnClickListener(this);
		goods_title_edt.addTextChangedListener(new TitleTextWatcher(this));
		goods_price_edt.addTextChangedListener(new PriceTextWatcher(this));
		btn_add_goods.setOnClickListener(new NoBarcodeSubmitListener(this));
	}
	private void initUpdateView(){
		goods_title_edt.setText(goodsItem.getItemLib().getTitle());
		// The field shows the formatted price, but goodsPrice stores String.valueOf: for a price
		// of 12.0 the field shows "12" while goodsPrice holds "12.0".
		goods_price_edt.setText(ddf1.format(goodsItem.getPrice()).replaceAll(",",""));
		// The picture shown prefers mUrl, but the stored imageUrl is always built from getImage.
		if(!StringUtils.isEmpty(goodsItem.getItemLib().getmUrl())){
			Picasso.with(Hgj.getInstance()).load(cdnDomain+goodsItem.getItemLib().getmUrl()).placeholder(R.drawable.product_none).into(phone_add_img);
		}else{
			Picasso.with(Hgj.getInstance()).load(cdnDomain+goodsItem.getItemLib().getImage()).placeholder(R.drawable.product_none).into(phone_add_img);
		}
		goodsPrice=String.valueOf(goodsItem.getPrice()).replaceAll(",","");
		goodsTitle=goodsItem.getItemLib().getTitle()+"";
		imageUrl=cdnDomain+goodsItem.getItemLib().getImage()+"";
		imageId=goodsItem.getItemLib().getImageId();
		if(isUpdate){
			btn_add_goods.setText("保存");
		}else{
			btn_add_goods.setText("确认上传商品");
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		switch (requestCode) {
		
		// resultCode is not checked here. A capture counts only if a file exists at portraitPath.
		case REQUEST_CODE_GET_IMAGE_BY_CAMERA:
			if (FileUtils.fileExists(portraitPath)) {
				startActionCrop(origUri);// 拍照后裁剪
			}
			break;
		case REQUEST_CODE_GET_IMAGE_BY_CROP:
			// -1 is Activity.RESULT_OK. A cancelled pick, or one with no data URI, skips the crop.
			if (resultCode == -1 && imageReturnedIntent.getData() !=null) {
				startActionCrop(imageReturnedIntent.getData());// 选图后裁剪
			}
			break;
		case REQUEST_CODE_GET_IMAGE_BY_SDCARD:
			// portraitPath now names the crop output. The decoded bitmap becomes goodsBitmap,
			// which submitGoods checks.
			if (FileUtils.fileExists(portraitPath)) {

				picturePath=portraitPath;
				goodsBitmap=BitmapFactory.decodeFile(picturePath);
				phone_add_img.setImageBitmap(goodsBitmap);
				photo_alert_title.setText("删除并重新上传图片");
				imageId=null;
				imageUrl=null;
			}
			break;
		}
	}
	/*弹出选择上传方式的对话框 */
	private void showImageChooser() {
		// The keyboard is hidden before the chooser opens. The index of the tapped item goes to
		// PhotoChoiceClickListener.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusView = getCurrentFocus();
		if (focusView != null) {
			imm.hideSoftInputFromWindow(focusView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		new AlertDialog.Builder(this)
		.setCancelable(true)
		.setTitle("选择来源")
		.setItems(new String[] { "相机","图片库"},
				// 上传图片的监听事件
				new PhotoChoiceClickListener(GoodsAddNoBarcodeActivity.this))
				.show();
	}
	/*裁剪图片 */
	private void startActionCrop(Uri data) {
	    Intent intent = new Intent("com.android.camera.action.CROP");
	    intent.setDataAndType(data, "image/*");
	    // The 1:1 crop at CROP×CROP is written to the file from getUploadTempFile. Its result
	    // returns under REQUEST_CODE_GET_IMAGE_BY_SDCARD.
	    intent.putExtra("output", getUploadTempFile(data));
	    intent.putExtra("crop", "true");
	    intent.putExtra("aspectX", 1);
	    intent.putExtra("aspectY", 1);
	    intent.putExtra("outputX", CROP);
	    intent.putExtra("outputY", CROP);
	    intent.putExtra("scale", true);
	    intent.putExtra("scaleUpIfNeeded", true);
	    startActivityForResult(intent, REQUEST_CODE_GET_IMAGE_BY_SDCARD);
	}

	/*本地获取图片 */
	final void startImagePick() {
	    // The picked image's URI arrives under BY_CROP, and onActivityResult passes it on to
	    // startActionCrop.
	    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_GET_IMAGE_BY_CROP);
	    
	}
	/*上传商品 */
	 final void submitGoods(){
		// Checks run in order (title, price, promotion price, image), and the first failure shows
		// a toast and stops. "." is rejected because it cannot be parsed. With a promotion price
		// of 9.9, a price of "9.9" is refused, and a promotion price of 0 skips that check.
		if(StringUtils.isEmpty(goodsTitle)){
			showToast("请输入商品标题");
		}else if(StringUtils.isEmpty(goodsPrice) || ".".equals(goodsPrice)){
			showToast("请输入商品价格");
		}else if(isUpdate && goodsItem.getPromotionPrice() != 0 && Double.parseDouble(goodsPrice)<=goodsItem.getPromotionPrice()){
			showToast("原价必须高于促销价");
		}else{
			if(isUpdate){
				// An update may keep its old image only when both imageUrl and imageId are set.
				// Otherwise it needs a newly chosen bitmap.
				if(goodsBitmap==null && (StringUtils.isEmpty(imageUrl)|| StringUtils.isEmpty(imageId))){
					showToast("请上传商品图片");
					return;
				}
			}else{
				if(goodsBitmap==null){
					showToast("请上传商品图片");
					return;
				}else{
					// The width is in decoded bitmap pixels, so anything under 600 is refused.
					if(goodsBitmap.getWidth()<600){
						showToast("图片尺寸过小，请选择更大尺寸");
						return;
					}
				}
			}
			// An empty imageUrl means the local picture must be uploaded first, and
			// uploadImageHandler receives that response. Otherwise the existing URL and id are
			// saved directly.
			if(StringUtils.isEmpty(imageUrl)){
				showLoadingDialog();
				uploadImage();
			}else{
				saveGoods(imageUrl, imageId);
			}
		}
	}
	/*保存商品 */
	final void saveGoods(String url,String id){
		showLoadingDialog();
		// The price is reparsed and reformatted to at most two decimals with commas stripped, so
		// "5.678" becomes "5.68".
		String goodsPrice1 = ddf1.format(Double.parseDouble(goodsPrice.replaceAll(",",""))).replaceAll(",","");
		// Barcode items go to addItemLibV2. Others go to addAbnormalItem with the existing item id
		// on update, or "0" for a new item.
		if(isHasCode){
			if(isUpdate)
				barcode=goodsItem.getItemLib().getBarcode();
			ItemApi.addItemLibV2(barcode, goodsTitle, url, id, goodsPrice1, addItemLidHandler);
		}else{
			if(isUpdate)
				ItemApi.addAbnormalItem("0", goodsTitle, url, id, goodsItem.getItemId()+"", goodsPrice1, addAbnormalItemsHandler);
			else
				ItemApi.addAbnormalItem("0", goodsTitle, url, id, "0", goodsPrice1, addAbnormalItemsHandler);
	
		}
	}
	/*在没有进行扫描商品时，商品上传后保存 */
	ResponseHandler addAbnormalItemsHandler = new GoodsAddNoBarcodeHandler(this);
	
	/*进行商品扫描后，保存商品 */
	ResponseHandler addItemLidHandler=new NoBarcodeSubmitHandler(this);
	
	/*上传商品图片，获得图片的链接地址和id */
	private void uploadImage(){
		try {
			// The server name is the file name alone, with the save directory removed from
			// picturePath.
			SystemApi.uploadFile(picturePath.replace(FILE_SAVE_PATH, ""), new File(picturePath),uploadImageHandler);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			showToast("上传文件出错："+e.getMessage());
		}
	}
	/**
	 * Like the other handler fields, this is built when the instance is constructed and holds this
	 * activity.
	 */
	ResponseHandler uploadImageHandler=new NoBarcodeUploadHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_barcode_add);
		// init must come first because initData writes to the views it finds. initData must
		// precede initUpdateView, which reads goodsItem and cdnDomain.
		init();
		initData();
		initHeader();
		if(isUpdate){
			initUpdateView();
		}
		initListener();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_add_img:
			// A tap on the image opens the chooser when there is no image. Otherwise it previews
			// the local picturePath first, or else the server imageUrl. Replacing an image goes
			// through photo_alert_title.
			if(StringUtils.isEmpty(picturePath) && StringUtils.isEmpty(imageUrl)){
				showImageChooser();
			}else if(!StringUtils.isEmpty(picturePath)){//本地相册
				//进入大图预览界面
				Intent mIntent = new Intent(this, ImagePreViewActivity.class);
				mIntent.putExtra("isUrl", false);
				mIntent.putExtra("data", picturePath);
				startActivityForResults(mIntent, REQUEST_CODE_GET_IMAGE_PRO_VIEW);
			}else if(!StringUtils.isEmpty(imageUrl)){//商品图片
				Intent mIntent = new Intent(this, ImagePreViewActivity.class);
				mIntent.putExtra("isUrl", true);
				mIntent.putExtra("data", imageUrl);
				startActivityForResults(mIntent, REQUEST_CODE_GET_IMAGE_PRO_VIEW);
			}else{
				showImageChooser();
			}
			break;
		case R.id.photo_alert_title:
			showImageChooser();
			break;

		default:
			break;
		}
	}
}
