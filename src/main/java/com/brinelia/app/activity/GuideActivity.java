/*
 * Shows a five-page first-run guide in a ViewPager with a row of dot indicators. The pages are
 * inflated from five layouts, and the dots are the existing children of dotLayout, one per page.
 * setCurrentDot swaps the focused and normal drawables when a page is selected. On the last page
 * the dots hide if its skin_btn is visible; otherwise GuideStartRunnable is posted after 200 ms.
 * The first Back press is swallowed.
 */
package com.brinelia.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinelia.app.R;
import com.brinelia.app.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导页面
 */
@SuppressLint("InflateParams") 
public class GuideActivity extends BaseActivity implements OnPageChangeListener {
	
	private List<View> views;
	private ViewPagerAdapter vpAdapter;
	private ViewPager viewPager;
	
	private ImageView[] dots;
	private int currentIndex;
	
	ImageView skin_btn;
	LinearLayout ll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViews();
		initDots();
	}
	
	/**
	 * The dots array is sized to the page count, and dotLayout's first five children must be
	 * ImageViews; all are set to normal, then dot 0 to focused.
	 */
	private void initDots() {
		ll = (LinearLayout) findViewById(R.id.dotLayout);
		
		dots = new ImageView[views.size()];
		
		//循环取得小点图片
		for (int i = 0; i < views.size(); i++){
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
		}
		
		currentIndex = 0;
		dots[currentIndex].setImageDrawable(getResources().getDrawable(R.drawable.dot_focused));
	}
	
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		
		views = new ArrayList<View>();
		//初始化引导图片列表
		views.add(inflater.inflate(R.layout.what_new_one, null));
		views.add(inflater.inflate(R.layout.what_new_two, null));
		views.add(inflater.inflate(R.layout.what_new_three, null));
		//加入页面
		views.add(inflater.inflate(R.layout.what_new_four, null));
		views.add(inflater.inflate(R.layout.what_new_five, null));
		
		// 初始化Adapter
		vpAdapter = new ViewPagerAdapter(views, this);
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(vpAdapter);
		//绑定回调
		viewPager.setOnPageChangeListener(this);
		// skin_btn belongs to the fifth page, index 4, and onPageSelected reads it there.
		skin_btn = (ImageView) views.get(4).findViewById(R.id.skin_btn);
	}
	
	/**
	 * 设置当前的引导页
	 */
	private void setCurrentDot(int position) {
		// Out-of-range positions and reselecting the current page leave the dots unchanged.
		if (position < 0 || position > views.size() - 1 || currentIndex == position) {
			return;
		}
		
		dots[position].setImageDrawable(getResources().getDrawable(R.drawable.dot_focused));
		dots[currentIndex].setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
		
		currentIndex = position;
	}

	Handler handler = new Handler();
	
	@Override
	public void onPageScrollStateChanged(int position) {
	}


	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}


	/**
	 * Pages 0–3 keep the dot row visible. On page 4 a visible skin_btn hides the dots; otherwise
	 * the start runnable runs after 200 ms.
	 */
	@Override
	public void onPageSelected(int arg0) {
		setCurrentDot(arg0);
		switch(arg0){
			case 4:
				if(skin_btn.getVisibility() == View.VISIBLE){
					ll.setVisibility(View.INVISIBLE);
				}else{
					handler.postDelayed(new GuideStartRunnable(GuideActivity.this), 200);
				}
				break;
			default:
				ll.setVisibility(View.VISIBLE);
				break;
		}
	}
  
	//屏蔽返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is consumed; repeat events from holding Back go to the default
		// handling.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            return true;
        }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
}
