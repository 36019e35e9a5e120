/*
 * Shows a three-wheel picker of state, city and district built from the bundled area.json asset.
 * onCreate reads the intent extras, binds the views, parses the asset into a CategoryNode tree,
 * and attaches the click and wheel listeners. It then either preselects all three wheels from the
 * passed ids or fills only the first wheel. Every wheel list starts with a placeholder entry, so a
 * wheel position is the node index plus one. initModel must run before either fill branch, because
 * both read areaModels.
 */
package com.brinelia.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.CategoryNode;
import com.brinelia.utils.StringUtils;
import com.brinelia.h.weight.wheelView.LoopView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ChooseDistinctActivity extends BaseActivity{
	
	private RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout rootView;
	private LinearLayout root_view_layout;
	
	/**
	 * Set from the isChange extra; when true the wheels start at a previous selection given by the
	 * state, city and distinct ids, which otherwise stay 0.
	 */
	private boolean isChange=false;
	
	private int state;
	private int city;
	private int distinct;

	LoopView loopView1;
	LoopView loopView2;
	LoopView loopView3;
	
	/**
	 * Top-level nodes parsed from area.json and the child lists currently shown in the second and
	 * third wheels, forming the three wheel levels.
	 */
	List<CategoryNode> areaModels;
	List<CategoryNode> areaModelItems;
	List<CategoryNode> areaModelItemChildren;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_distinct);
		
		// initData must come first so isChange is known when choosing how to fill the wheels
		// below.
		initData();	
		
		init();
		initModel();
		initView();
		initListener();
		if(isChange){
			initLoopViewByData();
		}else{
			initLoop1();
			initLoop2();
			initLoop3();
		}
	}

	private void initData() {
		isChange=getIntent().getBooleanExtra("isChange", false);
		if(isChange){
			distinct=getIntent().getIntExtra("distinct", 0);
			city=getIntent().getIntExtra("city", 0);
			state=getIntent().getIntExtra("state", 0);
		}
	}

	private void init() {
		loopView1 = (LoopView)findViewById(R.id.loopView1);
		loopView2 = (LoopView)findViewById(R.id.loopView2);
		loopView3 = (LoopView)findViewById(R.id.loopView3);
		rootView = (RelativeLayout)findViewById(R.id.choose_distinct);
		root_view_layout = (LinearLayout)findViewById(R.id.choose_distinct_layout);
	}
	
	private void initView() {
          
		// The outer layout and the inner panel get separate listeners, so a tap inside the panel
		// is handled apart from a tap on the surrounding area.
		rootView.setOnClickListener(new ChooseDistinctConfirmListener(this));
		
		root_view_layout.setOnClickListener(new ChooseDistinctNoopClickListener(this));
	}
	
	/**
	 * Compares each node's string id with the id's decimal text; a null list or no match yields 0,
	 * so an unknown id selects the first real node. Example: ids "11","12","13" with id 12 gives
	 * 1.
	 */
	private int getPositionById(List<CategoryNode> list, int id){
		if(list != null){
			for(int i = 0 ; i < list.size(); i++){
				if(list.get(i).getId().equals(String.valueOf(id))){
					return i;
				}
			}
			return 0;
		}else{
			return 0;
		}
		
	}
	
	/**
	 * Each wheel is set to the found index plus one to skip the placeholder, so index 1 puts the
	 * first wheel at position 2. When a level has no children, the wheels below it get only the
	 * placeholder and the method stops.
	 */
	private void initLoopViewByData(){
		List<String> strings = makeList();
		int firstPosition = getPositionById(areaModels,state);
		for(CategoryNode model:areaModels){
			strings.add(model.getValue());
		}
        initLoopView(loopView1, strings,firstPosition + 1);
        
        List<String> strings2 = makeList();
        areaModelItems = areaModels.get(firstPosition).getChildren();
        
      	if(areaModelItems == null){
      		initLoopView(loopView2, strings2, 0);
      		initLoopView(loopView3, strings2, 0);
            return;
      	}
      	int secondPosition = getPositionById(areaModelItems, city);
      	for(CategoryNode model:areaModelItems){
      		strings2.add(model.getValue());
		}
      	initLoopView(loopView2, strings2,secondPosition + 1);
      	
      	List<String> strings3 = makeList();
      	areaModelItemChildren = areaModelItems.get(secondPosition).getChildren();
      	int thirthPosition = getPositionById(areaModelItemChildren, distinct);
      	if(areaModelItemChildren==null){
      		initLoopView(loopView3, strings3, 0);
            return;
      	}
      	for(CategoryNode model:areaModelItemChildren){
      		strings3.add(model.getValue());
		}
      	initLoopView(loopView3, strings3, thirthPosition + 1);
	}

	/**
	 * Fresh pick: only the first wheel gets real entries, while the second and third hold just the
	 * placeholder.
	 */
	private void initLoop1() {
		List<String> stringList = makeList();
		for(CategoryNode model:areaModels){
			stringList.add(model.getValue());
		}		
        initLoopView(loopView1, stringList, 0);

	}

	private void initLoop2(){
		List<String> stringList = makeList();
        initLoopView(loopView2, stringList, 0);
	}
	
	private void initLoop3(){
		List<String> stringList = makeList();
		initLoopView(loopView3, stringList, 0);
    }
	
	/**
	 * The placeholder occupies position 0 of every wheel, which is why positions elsewhere are
	 * shifted by one.
	 */
	final List<String> makeList(){
    	List<String> stringList = new ArrayList<String>();
    	stringList.add("请选择");
        return stringList;
    }
    
    final void initLoopView(LoopView loop,List<String> stringList,final int firstPosition){
    	// Reset comes before setItems so the previous items and position don't carry over into the
    	// new list.
    	loop.reset();
        loop.setItems(stringList);   
        loop.setInitPosition(firstPosition);
        loop.setTextSize(12);
    }
    
    private void initListener() {
    	
    	loopView1.setListener(new DistinctWheelChangeListener(this));
    	loopView2.setListener(new DistinctChildWheelChangeListener(this));
    }
    
	/**
	 * Reads area.json into a string and parses it as a CategoryNode list; a read failure is logged
	 * and leaves the string empty, which requests finish().
	 */
	private void initModel(){
		String areaStr = "";
		try {
			InputStream in = Hgj.getInstance().getResources().getAssets()
					.open("area.json");

			areaStr = com.brinelia.utils.StringUtils.inputStreamToString(in);

			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("test", "本地 json 数据解析出错");
		}
		if (StringUtils.isEmpty(areaStr)) {
			finish();
		}
		areaModels = JSONObject.parseArray(areaStr, CategoryNode.class);		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the close animation and consumes the key; every other key goes to the
		// superclass.
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				finish();
				overridePendingTransition(R.anim.activity_nochange, R.anim.activity_close);
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
