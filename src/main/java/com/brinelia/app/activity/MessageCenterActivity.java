/*
 * Shows a message centre with two lists: fixed category rows built locally and rows for
 * conversations read from the app's IM kit. onCreate builds the header and both lists, then asks
 * the server for message classes through a shared response handler. The same request runs again
 * when a result returns for request code 301. A conversation listener stays registered on the IM
 * conversation service until the activity is destroyed, and it is swapped before each reread.
 * onNewIntent clears the conversation rows and rereads them.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.adapter.MessageAdapter;
import com.brinelia.h.f.message.PushMessage;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.MessageApi;
import com.brinelia.utils.DateUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.app.weight.FullHeightListView;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity{
	
	/**
	 * onActivityResult refreshes the server message classes only for this request code.
	 */
	private static final int REQUEST_SECOUND = 301 ;
	private LinearLayout headerView;
	private LinearLayout btn_header_back;
	private ImageView left_share;
	private TextView view_title; 
	private ImageView right_cart;
	private TextView right_edit;
	FullHeightListView base_list ;
	private FullHeightListView message_list ;
	List<PushMessage> messages ;
	MessageAdapter messageListAdapter ;
	
	List<PushMessage> baseMessages ;
	MessageAdapter baseMessageListAdapter ;
	
	/**
	 * This service and listener are stored together so the listener is removed from the exact
	 * service it was added to.
	 */
	private IYWConversationService listenedConversationService ;
	private ConversationUpdateListener conversationUpdateListener ;
	
	/**
	 * Built once per activity and reused by every queryMessage call.
	 */
	final JsonResponseHandler queryMessageCenterHandler = new JsonResponseHandler(
			new MessageListResponseHandler(this)) ;

	public MessageCenterActivity() {
		// references the Nuwa hotfix hack class
		Class<Hack> hackClass = Hack.class;
	}
	
	/**
	 * Adds three fixed category rows with types 0, 1 and 2, empty description and time, and an
	 * unread count of 0. baseMessages must already exist.
	 */
	private void initBaseMessage(){
		
		PushMessage pushMessage1 = new PushMessage() ;
		pushMessage1.setType(0);
		pushMessage1.setMessage_desc("");
		pushMessage1.setMessage_time("");
		pushMessage1.setMessage_title("物流消息");
		pushMessage1.setMessage_no(0);
		baseMessages.add(pushMessage1) ;
		
		PushMessage pushMessage2 = new PushMessage() ;
		pushMessage2.setType(1);
		pushMessage2.setMessage_desc("");
		pushMessage2.setMessage_time("");
		pushMessage2.setMessage_no(0);
		pushMessage2.setMessage_title("通知消息");
		baseMessages.add(pushMessage2) ;
		
		PushMessage pushMessage3 = new PushMessage() ;
		pushMessage3.setType(2);
		pushMessage3.setMessage_desc("");
		pushMessage3.setMessage_time("");
		pushMessage3.setMessage_no(0);
		pushMessage3.setMessage_title("促销活动");
		baseMessages.add(pushMessage3) ;
	}
	
	/**
	 * Hides the cart and share icons, sets the title and wires the back button.
	 */
	private void initHeader() {
		btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_title);
		left_share = (ImageView) findViewById(R.id.left_share);
		right_cart = (ImageView) findViewById(R.id.right_cart);
		right_edit = (TextView) findViewById(R.id.right_edit);
		headerView = (LinearLayout) findViewById(R.id.header_view);
		right_cart.setVisibility(View.GONE);
		left_share.setVisibility(View.GONE);
		
		btn_header_back.setOnClickListener(new MessageCenterBackListener(this));
		
		view_title.setText("消息中心");
	}
	
	/**
	 * Does nothing when no IM kit exists. Each call replaces the conversation listener and
	 * appends to messages without clearing it.
	 */
	private void initMessage(){
		if(Hgj.getInstance().getImKit()!=null){
			IYWConversationService conversationService=Hgj.getInstance().getImKit().getConversationService();
			// Drops any earlier registration first, so repeated calls leave exactly one listener
			// on the service.
			removeConversationListener();
			conversationUpdateListener = new ConversationUpdateListener(this, conversationService);
			conversationService.addConversationListener(conversationUpdateListener);
			listenedConversationService = conversationService;
			List<YWConversation> conversations = conversationService.getConversationList();
			getConversationList(conversations);
		}
	}
	
	
	 /**
	  * Expects every conversation body to be peer-to-peer, because the cast fails for any other
	  * type. Rows get type -1 to set them apart from the category rows. The title comes from the
	  * contact's show name, then from a profile lookup. If both are empty, no title is set.
	  */
	 final void getConversationList(List<YWConversation> conversations){
		for(YWConversation yWConversation:conversations){
			YWP2PConversationBody conversationBody = (YWP2PConversationBody) yWConversation.getConversationBody() ;
			String avatarUrl =	 ((YWP2PConversationBody) conversationBody).getContact().getAvatarPath() ; 
			PushMessage pushMessage = new PushMessage() ;
			pushMessage.setType(-1);
			pushMessage.setMessage_desc(yWConversation.getLatestContent());
			pushMessage.setMessage_time(getShowDate(yWConversation));
			
			if(!StringUtils.isEmpty(((YWP2PConversationBody) conversationBody).getContact().getShowName())){
				pushMessage.setMessage_title(((YWP2PConversationBody) conversationBody).getContact().getShowName());
			}else{
				IYWContact contact = Hgj.getInstance().getImKit()
						.getContactService()
						.getContactProfileInfo(((YWP2PConversationBody) conversationBody).getContact().getUserId(), 
								((YWP2PConversationBody) conversationBody).getContact().getAppKey());
				if(contact!=null&&!TextUtils.isEmpty(contact.getShowName())){
					pushMessage.setMessage_title(contact.getShowName());
				}
			}
			pushMessage.setMessage_icon_url(avatarUrl);
			pushMessage.setMessage_no(yWConversation.getUnreadCount());
			pushMessage.setUid(((YWP2PConversationBody) conversationBody).getContact().getUserId());
			messages.add(pushMessage);
		}
	}

	 
	/**
	 * Returns "" when the latest content is empty. A message from today shows as a time such as
	 * "09:05", and an older one shows as its yyyy-MM-dd date.
	 */
	private String getShowDate(final YWConversation conversation){
		String showDate = "" ;
		if(!StringUtils.isEmpty(conversation.getLatestContent())){
				String nowDate = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd") ;
				String message_time = DateUtils.formatDate(conversation.getLatestTimeInMillisecond(), "yyyy-MM-dd") ;
				if(nowDate.equals(message_time)){
					showDate = DateUtils.formatDate(conversation.getLatestTimeInMillisecond(), "HH:mm") ;
				}else{
					showDate = DateUtils.formatDate(conversation.getLatestTimeInMillisecond(), "yyyy-MM-dd") ;
				}
		}
		return showDate;
	}
	
	/**
	 * Each list is created before its filler runs, because initBaseMessage and initMessage append
	 * to them.
	 */
	private void initView() {
		base_list = (FullHeightListView) findViewById(R.id.base_list);
		message_list = (FullHeightListView) findViewById(R.id.message_list);
		
		baseMessages = new ArrayList<PushMessage>() ;
		initBaseMessage();
		baseMessageListAdapter = new MessageAdapter(this, baseMessages) ;
		base_list.setAdapter(baseMessageListAdapter);
		
		messages = new ArrayList<PushMessage>() ;
		initMessage();
		messageListAdapter = new MessageAdapter(this, messages);
		message_list.setAdapter(messageListAdapter);
		message_list.setOnItemClickListener(new MessageCenterItemClickListener(this));
	}
	
	private void queryMessage(){
		MessageApi.getMessageClasses(queryMessageCenterHandler);
	}
	
	private void removeConversationListener(){
		if(listenedConversationService!=null&&conversationUpdateListener!=null){
			listenedConversationService.removeConversationListener(conversationUpdateListener);
		}
		listenedConversationService = null;
		conversationUpdateListener = null;
	}
	
	/**
	 * Maps the three class keys to their titles and any other key to "". A null key throws
	 * NullPointerException from equals.
	 */
	public String getKlassTitle(String message_class){
		if(message_class.equals("logistics")){
			 return "物流消息" ;
		}else if(message_class.equals("promotion")){
			 return "促销活动" ;
		}else if(message_class.equals("notification")){
			 return "通知消息" ;
		}
		return "" ;
	}
	
	/**
	 * The server query runs last, after both adapters and the header are in place.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		initHeader();
		initView();
		queryMessage();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,	final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_SECOUND:
				queryMessage();
				break;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Re-reads conversations into messages.
		messages.clear();
		initMessage();
		messageListAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters from the IM service so it no longer calls into this destroyed activity.
		removeConversationListener();
		super.onDestroy();
	}
	
}
