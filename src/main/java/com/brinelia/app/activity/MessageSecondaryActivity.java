/*
 * Shows the list of messages of one kind taken from the launching intent, loads it page by page
 * and marks that kind as read. onCreate reads the PushMessage, builds the header, list footer and
 * pull-to-refresh frame, shows a loading dialog and requests page curPage from MessageApi. The
 * handler and listener classes are each built with this activity and share its fields. initView
 * picks a list adapter by message kind, initPageConfig needs messageListModel set first, and
 * showDeleteWindow places the delete popup near a touched row.
 */
package com.brinelia.app.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.adapter.ArticleAdapter;
import com.brinelia.app.adapter.ArticleCardAdapter;
import com.brinelia.app.adapter.BaseListAdapter;
import com.brinelia.app.adapter.NewsAdapter;
import com.brinelia.app.api.address.MessageApi;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.h.f.message.NewsItem;
import com.brinelia.h.f.message.NewsPage;
import com.brinelia.h.f.message.PushMessage;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息跳转页面
 */
public class MessageSecondaryActivity extends BaseActivity {

	LinearLayout no_result_layout,foot_loading,foot_content;
	ListView message_list;
	PtrClassicFrameLayout frame_layout;
	BaseListAdapter myBaseAdapter;
	View view_goods_footer;
	private TextView view_footer_text;
	PopupWindow popupWindow;
	
    private LinearLayout btn_header_back;
    private TextView view_title,right_edit;
	private ImageView left_share,right_cart;
    private PushMessage messageModel;
	
	/**
	 * Pages are 1-based because curPage is sent as is to getMessageList; totalPage stays 0 until
	 * initPageConfig runs.
	 */
	int curPage = 1,firstIndex = 1,totalPage,lastVisibleIndex;
	private int pageSize = 10;
	public static final String MESSAGE_KEY = "message_key";
	List<NewsItem> messageListItemModels;
	NewsPage messageListModel;
	private Dialog dialog;
	private String messageTitle = "";
	private LinearLayout headerView;
	
	/**
	 * Created with the instance, so all three handlers exist before onCreate sends its first
	 * request.
	 */
	final JsonResponseHandler queryMessageListHandler = new JsonResponseHandler(new MessageQueryResponseHandler(this),true);
	final JsonResponseHandler messageReadHandler = new JsonResponseHandler(new MessageDismissResponseHandler(this),false,false);
	final JsonResponseHandler messageDeleteHandler = new JsonResponseHandler(new MessageDeleteResponseHandler(this),true);

	public MessageSecondaryActivity() {
		// Keeps a reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_secondary_activity);
        // Order matters: initData must set messageModel and messageTitle before initHeader shows
        // the title and before queryInfo and markMessageRead read its klass.
        initData();
        initHeader();
        init();
        showLoadingDialog();
        queryInfo();
        //标记已读
        MessageApi.markMessageRead(messageModel.getKlass(), messageReadHandler);
    }
    
	private void initData() {
		// The extra under MESSAGE_KEY is required; if it is absent, the catch below only covers
		// the title lookup, and getKlass fails later in onCreate.
		messageModel = (PushMessage)this.getIntent().getSerializableExtra(MESSAGE_KEY);
		try {
			messageTitle = messageModel.getMessage_title();;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initHeader() {
		btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_title);
		left_share = (ImageView) findViewById(R.id.left_share);
		right_cart = (ImageView) findViewById(R.id.right_cart);
		right_edit = (TextView) findViewById(R.id.right_edit);
		headerView = (LinearLayout) findViewById(R.id.rl_header);
		
		right_cart.setVisibility(View.INVISIBLE);
		left_share.setVisibility(View.INVISIBLE);
		btn_header_back.setOnClickListener(new MessageSecondaryBackListener(this));
		view_title.setText(messageTitle);
	}
	
	private void init(){
		no_result_layout = (LinearLayout) findViewById(R.id.no_result_layout);		
		
		message_list = (ListView) findViewById(R.id.message_list);
		// Inflated without a parent and kept GONE and disabled, so it takes no space or clicks
		// until paging changes it; it is added before initView sets an adapter, which older
		// ListView versions require.
		view_goods_footer = getLayoutInflater().inflate(R.layout.view_goods_footer, null);
		view_goods_footer.setEnabled(false);
		view_footer_text = (TextView) view_goods_footer.findViewById(R.id.view_footer_text);
		foot_loading = (LinearLayout) view_goods_footer.findViewById(R.id.foot_loading);
		foot_content = (LinearLayout) view_goods_footer.findViewById(R.id.foot_content);
		view_goods_footer.setVisibility(View.GONE);
		message_list.addFooterView(view_goods_footer,null,true);
		initPtrFrame();
	}

    private void initPtrFrame() {
    	frame_layout = (PtrClassicFrameLayout) findViewById(R.id.frame_layout);
    	frame_layout.setPtrHandler(new MessagePullRefreshListener(this));
		// Pulling stays resisted at 1.7 and refresh triggers only on release (pull-to-refresh
		// off), once the header is pulled 1.2 times its height.
		frame_layout.setAutoRefresh(true);
		frame_layout.setResistance(1.7f);  
        frame_layout.setRatioOfHeaderHeightToRefresh(1.2f);  
        frame_layout.setDurationToClose(200);  
        frame_layout.setDurationToCloseHeader(1000);  
        frame_layout.setPullToRefresh(false);  
        frame_layout.setKeepHeaderWhenRefresh(true);  
	}

	final void initPageConfig(){
    	// Rounds up: total 23 with pageSize 10 gives a=2, b=3, so totalPage is 3; total 20 gives
    	// 2, and total 0 gives 0.
    	int a=messageListModel.getTotal()/pageSize;
    	int b=messageListModel.getTotal()%pageSize;
    	totalPage = b>0?a+1:a;
	}

	final void initView(){
		// The list is created once and reused, so each adapter built below shares the same list
		// object.
		if (messageListItemModels == null) {
			messageListItemModels = new ArrayList<NewsItem>();
		}

		// Compares klass against fixed kinds; any other value falls back to NewsAdapter, the same
		// as logistics.
		if (messageModel.getKlass().equals("logistics")) {
			myBaseAdapter = new NewsAdapter(this, messageListItemModels);
			message_list.setAdapter((NewsAdapter) myBaseAdapter);
		} else if (messageModel.getKlass().equals("notification")) {
			myBaseAdapter = new ArticleAdapter(this, messageListItemModels);
			message_list.setAdapter((ArticleAdapter) myBaseAdapter);
		} else if (messageModel.getKlass().equals("promotion")) {
			myBaseAdapter = new ArticleCardAdapter(this, messageListItemModels);
			message_list.setAdapter((ArticleCardAdapter) myBaseAdapter);
		} else {
			myBaseAdapter = new NewsAdapter(this, messageListItemModels);
			message_list.setAdapter((NewsAdapter) myBaseAdapter);
		}
		
		message_list.setOnItemClickListener(new MessageWebItemClickListener(this));
		message_list.setOnScrollListener(new MessageScrollListener(this));
		message_list.setOnItemLongClickListener(new MessageItemLongClickListener(this));
	}

	final void queryInfo(){
    	// Sends the current curPage and the fixed pageSize of 10; to load another page, curPage
    	// must be changed before this call.
    	MessageApi.getMessageList(messageModel.getKlass(), curPage, pageSize,queryMessageListHandler);
	}

	/**
	 * Method Description: 显示删除消息popupWindow
	 */
	final void showDeleteWindow(View parent, View.OnClickListener itemsOnClick,int[] location) {
		// 一个自定义的布局，作为显示的内容
		View layout = LayoutInflater.from(this).inflate(R.layout.view_popupwindow_delete, null);
		// Focusable (the last argument is true), so the popup takes touches and the back key while
		// shown.
		popupWindow = new PopupWindow(layout,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new MessageTouchListener(this));
		// 这里如果不设置的话，返回键，不会隐藏
		popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		LinearLayout view_delete = (LinearLayout) layout.findViewById(R.id.view_delete);
		view_delete.setOnClickListener(itemsOnClick);
		int StatusBar_Height = ScreenUtils.getStatusBarHeight(this);
		// x is half the display width minus 10dp, e.g. 1080 / 2 - 30 = 510 at a density of 3; y is
		// location[1] plus the status bar height, so location needs at least two entries.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, Hgj.getInstance().getDisplayWidth() / 2 - FileUtils.dp2px(this, 10),location[1] + StatusBar_Height);
	}
}
