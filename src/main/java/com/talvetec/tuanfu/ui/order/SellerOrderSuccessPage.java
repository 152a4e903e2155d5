/*
 * Shows the screen after a seller order is created. It reads order, seller and share details from
 * the launching intent and closes at once if the order number or seller id is missing. One button
 * shares a web page to a WeChat session, and the other opens a chat with the seller and then
 * closes this page.
 */
package com.talvetec.tuanfu.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.common.util.WXShareHelper;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.GlobalState;

public class SellerOrderSuccessPage extends Page {

	private String orderNum;
	private int sellerId;
	private String sellerName;
	private String head;
	private boolean fromChat;
	private String title,content,url,image;
	private int score;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_order_success_pg);
		// onInitData is called here, after the layout is set, because it looks views up by id.
		onInitData(savedInstanceState);
	}

	@Override
	public void onInitData(Bundle savedInstanceState) {
		super.onInitData(savedInstanceState);
		setPageTitle("开单成功");
		orderNum = getIntent().getStringExtra("order_num");
		sellerId = getIntent().getIntExtra("seller_id", 0);
		sellerName = getIntent().getStringExtra("seller_name");
		head = getIntent().getStringExtra("head");
		fromChat = getIntent().getBooleanExtra("from_chat", false);
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		url = getIntent().getStringExtra("url");
		image = getIntent().getStringExtra("image");
		score = getIntent().getIntExtra("score", 0);
		// A seller id of 0 is the default when the extra is absent, so it is treated as missing.
		if (!TextUtils.isEmpty(orderNum) && sellerId != 0) {
			findViewById(R.id.lblOrderDetail).setOnClickListener(this);
			findViewById(R.id.lblChat).setOnClickListener(this);
		} else {
			Toast.makeText(this, "订单不存在", Toast.LENGTH_SHORT).show();
			// finish() does not return from this method, so the score check below still runs.
			finish();
		}
		// The score is shown only when it is positive and the user's level type is 2.
		if(GlobalState.currentUser.getUserLevelType()==2&&score>0){
			((TextView)findViewById(R.id.imgSuccess)).setText(""+score);
			findViewById(R.id.imgSuccess).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Despite its id, this button shares the passed title, content, url and image to WeChat.
		case R.id.lblOrderDetail:
			WXShareHelper helper = new WXShareHelper(this, GlobalState.wxAppId);
			helper.shareWebpageToSession(title, content, url, image);
			break;
		case R.id.lblChat:
			// When opened from chat, the page only finishes, so no second chat page is started.
			if (!fromChat) {
				Intent chatIntent = new Intent(this, ChatPage.class);
				chatIntent.putExtra("oid", sellerId);
				chatIntent.putExtra("oname", sellerName);
				chatIntent.putExtra("head", head);
				chatIntent.putExtra("role", 1);
				startActivity(chatIntent);
			}
			finish();
			break;
		}
	}

}
