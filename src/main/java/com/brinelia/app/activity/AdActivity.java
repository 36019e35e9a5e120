/*
 * Shows a splash advertisement read from external storage, then moves on to the main screen or a
 * favourite store. onCreate binds views, wires clicks and calls initView, which shows the image if
 * it decodes. If it does not decode, initView leaves at once, for ConvenienceStoreActivity when
 * the user's favourite shop id is non-empty and non-zero, or for NewMainActivity otherwise. A
 * countdown starts by posting mRunnable to mHandler after one second; goHome(true) and onDestroy
 * remove it again.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.utils.BitmapUtils;
import com.brinelia.utils.StringUtils;

/**
 * @Title: AdActivity.java
 * @Package com.brinelia.h.activity
 * @Description: 欢迎页
 */
public class AdActivity extends BaseActivity implements View.OnClickListener{
    private ImageView ad_img;
    private LinearLayout skip_bar;
    private TextView skip_title;
    TextView second_title;
    /**
     * Shown in second_title before the first tick, which is posted one second later.
     */
    int secondIndex=3;
    Handler mHandler=new Handler();
    Runnable mRunnable=new AdCountdownTask(this);
    /**
     * 	进入主界面
     */
    final void goHome(Boolean isRedirect){

        // isRedirect is true only for taps on the ad image, and only that path cancels the pending
        // countdown; the flag is passed on under the key "isRedirct".
        Intent intent=new Intent(AdActivity.this,NewMainActivity.class);
        if(isRedirect){
            mHandler.removeCallbacks(mRunnable);
        }
        intent.putExtra("isRedirct", isRedirect);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.left_in , R.anim.left_out);
    }

    private void init(){
        ad_img=(ImageView)findViewById(R.id.ad_img);
        skip_bar=(LinearLayout)findViewById(R.id.skip_bar);
        skip_title=(TextView)findViewById(R.id.skip_title);
        second_title=(TextView)findViewById(R.id.second_title);
    }

    private void initListener(){
        ad_img.setOnClickListener(this);
        skip_bar.setOnClickListener(this);
    }

    private void initView(){

        Bitmap adImg= BitmapUtils.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/huigujia/advertisement/ad_image.png");
        if(adImg!=null){
            ad_img.setImageBitmap(adImg);
        }else{
            // Same branch as the skip button: a non-empty, non-zero favourite shop id sends the
            // user straight to that store, and Long.parseLong throws if the id is not numeric.
            if(!StringUtils.isEmpty(Hgj.getInstance().getUserInfo().getFavShopId())&&Long.parseLong(Hgj.getInstance().getUserInfo().getFavShopId())!=0){
                Intent intent=new Intent(this, ConvenienceStoreActivity.class);
                intent.putExtra("cartShopId", Long.parseLong(Hgj.getInstance().getUserInfo().getFavShopId()));
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_in , R.anim.left_out);
            }else {
                goHome(false);
            }
        }
        // Reached on every path, including after finish() above, so the countdown is scheduled
        // either way; onDestroy removes it from the handler created on the next line.
        second_title.setText(String.valueOf(secondIndex));
        mHandler=new Handler();
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ad_img:
                goHome(true);
                break;
            case R.id.skip_bar:
                if(!StringUtils.isEmpty(Hgj.getInstance().getUserInfo().getFavShopId())&&Long.parseLong(Hgj.getInstance().getUserInfo().getFavShopId())!=0){
                    Intent intent=new Intent(this, ConvenienceStoreActivity.class);
                    intent.putExtra("cartShopId", Long.parseLong(Hgj.getInstance().getUserInfo().getFavShopId()));
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.left_in , R.anim.left_out);
                }else {
                    goHome(false);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        TAG = "AdActivity";
        init();
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mRunnable);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows only the first back press, so back cannot dismiss the splash; repeated key
        // events fall through to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
