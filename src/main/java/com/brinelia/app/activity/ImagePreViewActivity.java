/*
 * Shows one image as a centered square as wide as the screen, taken either from a network URL or
 * from a local file path passed in the intent. onCreate reads the extras first, then sizes the
 * ImageView, then loads the image and builds an info label that ends up hidden.
 */
package com.brinelia.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.brinelia.app.R;

public class ImagePreViewActivity extends BaseActivity {

	private Button btn_back;
	private TextView img_text;
	private ImageView preview_view;
	private boolean isUrl = false;
	private String data;

	private void init() {
		btn_back = (Button) findViewById(R.id.btn_back);
		preview_view = (ImageView) findViewById(R.id.preview_view);
		img_text = (TextView) findViewById(R.id.img_text);

		// The back listener receives this activity so it can act on it when tapped.
		btn_back.setOnClickListener(new ImagePreviewBackListener(this));

		try{
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			int width = dm.widthPixels;
			// The view is width by width, so on a 1080-pixel-wide display it becomes a centered
			// 1080x1080 square.
			LayoutParams lp = new LayoutParams(width,width);
			lp.gravity = Gravity.CENTER;
			preview_view.setLayoutParams(lp);
		}catch (Exception e){
			// If reading the display metrics throws, the view falls back to a fixed 400x400 pixel
			// square.
			LayoutParams lp = new LayoutParams(400,400);
			lp.gravity = Gravity.CENTER;
			preview_view.setLayoutParams(lp);
		}
	}

	private void initData() {
		// isUrl defaults to false, so a missing extra makes data be treated as a file path.
		isUrl = getIntent().getBooleanExtra("isUrl", false);
		data = getIntent().getStringExtra("data");
	}

	private void initImageView() {

		StringBuilder sb = new StringBuilder();
		sb.append("图片信息：");
		if (isUrl) {
			// Picasso loads asynchronously and shows default_photo until the image arrives. For
			// that reason the URL branch records only the URL and no dimensions.
			com.squareup.picasso.Picasso.with(this).load(data)
					.placeholder(R.drawable.default_photo).into(preview_view);
			sb.append("url=" + data);
		} else {
			Bitmap bitmap = BitmapFactory.decodeFile(data);
			preview_view.setImageBitmap(bitmap);
			sb.append("path=" + data);
			// decodeFile returns null for missing or unreadable files
			if (bitmap != null) {
				sb.append("\nwidth=" + bitmap.getWidth());
				sb.append("\nheight=" + bitmap.getHeight());
			}
		}

		img_text.setText(sb.toString());

		// The label text is built in full but then hidden, so none of it shows unless another
		// piece of code makes it visible.
		img_text.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置视图
		setContentView(R.layout.activity_image_pre_view);
		initData();
		init();
		initImageView();
	}

}
