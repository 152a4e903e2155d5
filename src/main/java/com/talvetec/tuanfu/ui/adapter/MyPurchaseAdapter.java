/*
 * Binds a user's purchase requests (Datum rows) into list items and turns taps on those rows into
 * navigation, dialogs and server calls. The base adapter calls createViewHolder, initViews and
 * bindViewHolder, and getLayoutId supplies the row layout. bindViewHolder sets each control's
 * visibility and text from the item's audit flag, status and refresh flags, and stores the row
 * position as the tag of every clickable view. The single onClick reads that tag back and
 * dispatches on view id. Status changes, refreshes and re-releases go through App.webConfig as
 * Gson JSON bodies with Retrofit callbacks; a loading dialog is shown before each call and
 * dismissed in both onResponse and onFailure. refreshCount and selectedStatus are adapter-wide
 * state that these callbacks and dialogs read and change.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.IntentKeys;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.entity.PurchaseShareEntity;
import com.talvetec.tuanfu.data.params.ChangeStatusParams;
import com.talvetec.tuanfu.data.params.PurchaseParams;
import com.talvetec.tuanfu.data.params.RefreshParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.changestatusresp.ChangeStatusResp;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.Datum;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.HelpList;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.Result;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.ViewPurchaseDetailResp;
import com.talvetec.tuanfu.ui.AddPurchase.AddNewPurchasePage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.purchasemgr.EndForClothPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseCommentPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.quote.OfferListPage;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.ui.test.ShareDialog;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPurchaseAdapter extends BaseListAdapter2 implements View.OnClickListener
{
	/**
	 * Remaining refresh chances. It comes from the constructor or setRefreshCount and is
	 * decremented by refreshPurchase on success. While it is 0 or less, every refresh button is
	 * drawn disabled.
	 */
	private int refreshCount;
	/**
	 * Entries for the tips list shown above the first row. TopTipsAdapter and onTopItemClick index
	 * into it directly.
	 */
	private List<HelpList> helpList;
	/**
	 * The list passed in and replaced by updateData. Only the row-body tap in onClick reads it;
	 * every other path looks rows up through getItem from the base class.
	 */
	private List<Datum> purchases;
	private boolean showButtons = false;  // whether the status label is shown
	private boolean showTopTips = false;// whether to show top tips on the top of the first item
	private int sceneType;
	/**
	 * Passed unchanged into every SystemUtils.logBidEvent call made from onClick.
	 */
	private int pageSource;

	/**
	 * The same purchases list goes to the base class, which serves getItem and getItems, and is
	 * also kept here as purchases.
	 */
	public MyPurchaseAdapter(Context context, List<Datum> purchases, int refreshCount, int sceneType, int pageSource, List<HelpList> helpList) {
		super(context, purchases);
		this.purchases = purchases;
		this.refreshCount = refreshCount;
		this.sceneType = sceneType;
		this.pageSource = pageSource;
		this.helpList = helpList;
	}

	/**
	 * Changes only the stored count. Rows already on screen keep their refresh button state until
	 * they are bound again.
	 */
	public void setRefreshCount(int refreshCount) {
		this.refreshCount = refreshCount;
	}

	/**
	 * Supplies the ItemHolder subclass, so the casts in bindViewHolder and initViews always
	 * succeed for holders this adapter creates.
	 */
	@Override
	protected ViewHolder createViewHolder()
	{
		return new ItemHolder();
	}

	/**
	 * Replaces both lists and both display flags, then calls notifyDataSetChanged so every visible
	 * row is bound again with the new values. It does not pass datum to the base class item list.
	 */
	public void updateData(List<Datum> datum , List<HelpList> help , boolean showButton ,boolean showTips){
		this.purchases = datum;
		this.helpList = help;
		this.showButtons = showButton;
		this.showTopTips = showTips;
		notifyDataSetChanged();
	}

	@Override
	protected void bindViewHolder(ViewHolder holderBase, final int position)
	{
		// holderBase is always an ItemHolder because createViewHolder creates only that type.
		final ItemHolder holder = (ItemHolder)holderBase;
		final Datum item = (Datum)getItem(position);

		// Rows are recycled, so the tips block must be hidden on every other row; otherwise a
		// reused first-row view would carry the tips down the list. The tips show only on position
		// 0, and only when showTopTips is true and helpList has at least one entry.
		if(showTopTips &&helpList !=null&& helpList.size() > 0 && position == 0)
		{
			holder.topList.setAdapter(new TopTipsAdapter());
			holder.topList.setOnItemClickListener((parent, view, position1, id) -> onTopItemClick(parent, view, position1, id));
			holder.topTipsLayout.setVisibility(View.VISIBLE);
		}
		else
			holder.topTipsLayout.setVisibility(View.GONE);

		// A relative picture path is resolved against AppConstants.imageUrl. The loading drawable
		// shows while the image loads and the no-image drawable shows if it fails.
		ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(item.getPic(), AppConstants.imageUrl)),
				R.drawable.common_img_loading, R.drawable.common_img_noimage);
		holder.nameLabel.setText(item.getRemark());
		// The last-altered time is shown as relative text rather than a fixed timestamp.
		holder.dateLabel.setText(TimeFormatter.formatRelativeDateTime(item.getAlterTime()));
		holder.clicksLabel.setText(item.getClicks() + "");
		holder.offerCountLabel.setText(item.getOfferCount() + "");   // 收到的报价数量

		// status label visible only if showButtons is true
		if (showButtons) {
			holder.statusLabel.setVisibility(View.VISIBLE);
		} else {
			holder.statusLabel.setVisibility(View.GONE);
		}
		// The validity labels are cleared before the branches below, so a recycled row does not
		// keep an earlier item's "有效期" or "已过期" tag. Only status 0 with a date and status 2 turn
		// the badge on again.
		holder.validStatusLabel.setVisibility(View.GONE);
		holder.validLabel.setText("");
		// audit status
		if(item.getIsAudit() == 0 || item.getIsAudit() == 1) {
			holder.buttonLayout.setVisibility(View.VISIBLE);
			holder.releaseAgainButton.setVisibility(View.GONE);
			holder.failReasonLabel.setVisibility(View.GONE);
			// Status 0 is still looking. Refresh and the find-status toggle are shown, the comment
			// button is hidden, and the validity badge appears only when getFfectiveDate is
			// non-empty.
			if(item.getStatus() == 0) {
				holder.statusLabel.setText("寻找中");  // set status label text
				holder.statusLabel.setBackgroundColor(getContext().getResources().getColor(R.color.is_founding));
				holder.refreshButton.setVisibility(View.VISIBLE);
				holder.findStatusButton.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(item.getFfectiveDate())) {// 有有效期的
					holder.validStatusLabel.setVisibility(View.VISIBLE);
					holder.validStatusLabel.setText("有效期");
					holder.validStatusLabel.setTextColor(getContext().getResources().getColor(R.color.color_FF3C3C));
					holder.validStatusLabel.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_red_line));
				} else {
					holder.validStatusLabel.setVisibility(View.GONE);
				}
				holder.validLabel.setText(item.getFfectiveDate());
				holder.commentButton.setVisibility(View.GONE);
			} else if(item.getStatus() == 2){
				holder.statusLabel.setText("已过期");  // set status label text
				holder.statusLabel.setBackgroundColor(getContext().getResources().getColor(R.color.over_valid));
				holder.validStatusLabel.setVisibility(View.VISIBLE);
				holder.validStatusLabel.setText("已过期");
				holder.validStatusLabel.setTextColor(getContext().getResources().getColor(R.color.white));
				holder.validStatusLabel.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_1_hit));
				holder.refreshButton.setVisibility(View.GONE);
				holder.releaseAgainButton.setText("再次找布");
				holder.releaseAgainButton.setVisibility(View.VISIBLE);
				holder.findStatusButton.setVisibility(View.GONE);
				holder.commentButton.setVisibility(View.VISIBLE);
			} else {
				holder.validStatusLabel.setVisibility(View.GONE);
				holder.validLabel.setText("");
				holder.statusLabel.setText("已结束");  // set status label text
				holder.statusLabel.setBackgroundColor(getContext().getResources().getColor(R.color.is_found));
				holder.refreshButton.setVisibility(View.GONE);
				holder.releaseAgainButton.setText("再次找布");
				holder.releaseAgainButton.setVisibility(View.VISIBLE);
				holder.findStatusButton.setVisibility(View.GONE);
				holder.commentButton.setVisibility(View.GONE);
			}
		} else if(item.getIsAudit() == 2){  // 审核失败
			// Audit failed. The fail-reason label becomes tappable through onClick to show the
			// cause, and re-release is offered as "重新发布". The comment and share buttons are not
			// set in this branch.
			holder.buttonLayout.setVisibility(View.VISIBLE);
			holder.releaseAgainButton.setText("重新发布");
			holder.releaseAgainButton.setVisibility(View.VISIBLE);
			holder.failReasonLabel.setVisibility(View.VISIBLE);
			holder.refreshButton.setVisibility(View.GONE);  // 刷新隐藏
			holder.statusLabel.setBackgroundColor(getContext().getResources().getColor(R.color.audit_fail));
			holder.statusLabel.setText("发布失败");
			holder.findStatusButton.setVisibility(View.GONE);
		}

		// The text is reset on every bind because the already-refreshed case below overwrites it
		// with "已刷新".
		holder.refreshButton.setText("刷新");
		// refresh status show
		if (refreshCount > 0) {
			if (item.getIsAllowRefresh() == 1) {  // 允许刷新
				if(item.getRefresh_status() == 0) {  //　未刷新
					holder.refreshButton.setTextColor(getContext().getResources().getColor(R.color.black_general));
					holder.refreshButton.setBackgroundResource(R.drawable.layout_redius);
					holder.refreshButton.setEnabled(true);
				} else { // 已刷新
					holder.refreshButton.setText("已刷新");
					holder.refreshButton.setTextColor(getContext().getResources().getColor(R.color.white));
					holder.refreshButton.setBackgroundResource(R.drawable.layout_redius_all_line);
					holder.refreshButton.setEnabled(false);
				}
			} else{
				holder.refreshButton.setTextColor(getContext().getResources().getColor(R.color.white));
				holder.refreshButton.setBackgroundResource(R.drawable.layout_redius_all_line);
				holder.refreshButton.setEnabled(false);
			}
		} else {
			holder.refreshButton.setTextColor(getContext().getResources().getColor(R.color.white));
			holder.refreshButton.setBackgroundResource(R.drawable.layout_redius_all_line);
			holder.refreshButton.setEnabled(false);
		}
		// Each clickable view carries its row position as an Integer tag. onClick casts the tag
		// back to int to find the item, so every view given this listener must be tagged here
		// first.
		holder.refreshButton.setTag(position);
		holder.refreshButton.setOnClickListener(this);
		holder.seeOfferButton.setTag(position);
		holder.seeOfferButton.setOnClickListener(this);
		holder.releaseAgainButton.setTag(position);
		holder.releaseAgainButton.setOnClickListener(this);
		holder.failReasonLabel.setTag(position);
		holder.failReasonLabel.setOnClickListener(this);
		holder.bigLayout.setTag(position);
		holder.bigLayout.setOnClickListener(this);
		holder.findStatusButton.setTag(position);
		holder.findStatusButton.setOnClickListener(this);
		holder.commentButton.setTag(position);
		holder.commentButton.setOnClickListener(this);
		holder.shareButton.setTag(position);
		holder.shareButton.setOnClickListener(this);

		// The unread-offer badge shows the count only when it is positive. Otherwise it is hidden
		// so a recycled row does not keep an old number.
		if (item.getOffer_unread_count() > 0) {
			holder.newOfferBadge.setVisibility(View.VISIBLE);
			holder.newOfferBadge.setText(item.getOffer_unread_count() + "");
		} else {
			holder.newOfferBadge.setVisibility(View.GONE);
		}
		holder.seeOfferButton.setText("查看报价");

		// 只有寻找中的采购显示分享按钮

		if (item.getStatus() == 0 && item.getIsAudit() == 0){
			holder.shareButton.setVisibility(View.VISIBLE);
		} else {
			holder.shareButton.setVisibility(View.GONE);

		}

		// getIs_video returns a boolean, so the video marker simply follows that flag.
		holder.videoMark.setVisibility(item.getIs_video() ? View.VISIBLE : View.GONE);

	}
	/**
	 * position is the index inside the tips list, not the purchase row. It selects the helpList
	 * entry whose URL is passed to WebViewActivity under the "url" key.
	 */
	private void onTopItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(getContext(), WebViewActivity.class);
		intent.putExtra("url",helpList.get(position).getUrl());
		getContext().startActivity(intent);

	}
	/**
	 * Backs the nested tips list from the outer helpList field, so it always shows the outer
	 * adapter's current list. It inflates a fresh row for every call instead of reusing view.
	 */
	public class TopTipsAdapter extends BaseAdapter{

		@Override
		public Object getItem(int i) {
			return getHelpItem(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public int getCount() {
			// Throws if helpList is null. bindViewHolder only attaches this adapter after checking
			// that helpList is non-null and non-empty.
			return helpList.size();
		}

		public HelpList getHelpItem(int position){
			return helpList.get(position);
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A null parent is passed, so the inflated root does not receive layout params from
			// the nested list.
			View convertView = LayoutInflater.from(getContext()).inflate(R.layout.pur_top_tips_item,null);
			View topView = convertView.findViewById(R.id.view_top);
			TextView tipsName = (TextView)convertView.findViewById(R.id.tips_name);
			// The top spacer is hidden on the first tip so the block starts flush, and it is shown
			// between later tips.
			if(i == 0)
				topView.setVisibility(View.GONE);
			else
				topView.setVisibility(View.VISIBLE);
			tipsName.setText(helpList.get(i).getTitle());
			return convertView;
		}
	}

	/**
	 * Called once per new row view, before any bind. Each field bindViewHolder touches must be
	 * resolved here, except icon and nameLabel, which belong to the base ViewHolder and are not
	 * looked up here.
	 */
	@Override
	protected void initViews(ViewHolder holderBase, View convertView)
	{
		// The base class runs first so its own holder fields are set up before the ones below.
		super.initViews(holderBase, convertView);
		final ItemHolder holder = (ItemHolder)holderBase;
		holder.statusLabel = (TextView)convertView.findViewById(R.id.lblStatus);  // 标签
		holder.dateLabel = (TextView)convertView.findViewById(R.id.lblDatetime);
		holder.clicksLabel = (TextView)convertView.findViewById(R.id.lblClicks);
		holder.refreshButton = (TextView)convertView.findViewById(R.id.lblRefresh);
		holder.seeOfferButton = (TextView)convertView.findViewById(R.id.lblSeeOffer);
		holder.newOfferBadge = (TextView)convertView.findViewById(R.id.lblNewOffer);
		holder.buttonLayout = convertView.findViewById(R.id.layoutButton);
		holder.offerFrame = (FrameLayout)convertView.findViewById(R.id.fraOffer);
		holder.failReasonLabel = (TextView)convertView.findViewById(R.id.failReason);
		holder.releaseAgainButton = (TextView)convertView.findViewById(R.id.lblReleaseAgain);
		holder.tipsIcon = (ImageView) convertView.findViewById(R.id.hasTips);
		holder.topTipsLayout = (LinearLayout)convertView.findViewById(R.id.layout_top_tips);
		holder.topList = (MyListView)convertView.findViewById(R.id.pur_top_list);
		holder.bigLayout = (LinearLayout) convertView.findViewById(R.id.layout_big);
		holder.findStatusButton = (TextView)convertView.findViewById(R.id.lblFindStatus);
		holder.offerCountLabel = (TextView)convertView.findViewById(R.id.lblOfferCount);
		holder.validLabel = (TextView)convertView.findViewById(R.id.text_valid);
		holder.validStatusLabel = (TextView)convertView.findViewById(R.id.text_valid_status);
		holder.commentButton = (TextView)convertView.findViewById(R.id.text_comment);
		holder.shareButton = (TextView)convertView.findViewById(R.id.tv_share);
		holder.videoMark = (AppCompatImageView) convertView.findViewById(R.id.iv_video_mark);
	}

	/**
	 * Caches every row control so binding does not repeat findViewById. The fields are filled only
	 * by initViews.
	 */
	private class ItemHolder extends ViewHolder
	{
		public TextView statusLabel;
		public TextView dateLabel;
		public TextView clicksLabel;
		public TextView refreshButton;
		public TextView seeOfferButton;
		public TextView newOfferBadge;
		public View buttonLayout;
		public FrameLayout offerFrame;
		public TextView failReasonLabel;
		public TextView releaseAgainButton;
		public ImageView tipsIcon;
		public LinearLayout topTipsLayout;
		public MyListView topList;
		public LinearLayout bigLayout;
		public TextView findStatusButton;
		public TextView offerCountLabel;
		public TextView validStatusLabel;
		public TextView validLabel;
		public TextView commentButton;
		public TextView shareButton;
		public AppCompatImageView videoMark;
	}

	/**
	 * initViews looks up these ids, so each one must exist in this layout.
	 */
	@Override
	protected int getLayoutId()
	{
		return R.layout.mypurchase_item;
	}


	/**
	 * All row controls share this listener. The branch is chosen by view id and the item by the
	 * position tag set during binding.
	 */
	@Override
	public void onClick(View v) {
		// This unboxing requires an Integer tag. Only views tagged in bindViewHolder have this
		// listener attached.
		int pos = (int) v.getTag();
		switch (v.getId()) {
			case R.id.lblRefresh:// refresh
				SystemUtils.logBidEvent(getContext(), "MyPurchase", "Refresh", "Click", pos, ((Datum) getItem(pos)).getBid(), pageSource, this.getItems().size());
				// A disabled view receives no clicks, so in practice this runs only when the bind
				// rules above enabled the button. The check here is looser, requiring either a
				// positive count or permission to refresh.
				if(refreshCount > 0 || ((Datum) getItem(pos)).getIsAllowRefresh() == 1) {
					refreshPurchase(pos);
				}
				break;
			case R.id.failReason:
				// Shows the server-supplied failure cause with a single "好的" button.
				IosDialog iosDialog = new IosDialog(getContext(), "失败原因", ((Datum) getItem(pos)).getCause());
				iosDialog.setRightText("好的");
				iosDialog.show();
				break;
			case R.id.layout_big:
				// This branch alone reads the purchases field, and it checks the index bounds
				// before use. The detail page is opened in editor mode with scene 6.
				if(purchases != null && purchases.size() > 0 && pos >= 0 && pos < purchases.size()) {
					SystemUtils.logBidEvent(getContext(), "MyPurchase", "PurchaseDetail", "Click", pos, purchases.get(pos).getBid(), pageSource, purchases.size());
					Intent intent = new Intent(getContext(), PurchaseDetailPage.class);
					intent.putExtra("buy_id", purchases.get(pos).getBid());
					intent.putExtra("pic",purchases.get(pos).getPic());
					intent.putExtra("is_editor", true);
					intent.putExtra("scene", 6);
					intent.putExtra("not_need_new_page",true);
					getContext().startActivity(intent);
				}
				break;
			case R.id.lblFindStatus:
				// A non-zero status is sent back to status 0 with type 0 at once. Status 0 instead
				// opens a dialog so the user can pick why the search ended.
				if(((Datum) getItem(pos)).getStatus() != 0) { // 非寻找中：重新设为寻找中
					SystemUtils.logBidEvent(getContext(), "MyPurchase", "DoFound", "Click", pos, ((Datum) getItem(pos)).getBid(), pageSource, getItems().size());
					changeStatus(0, pos, 0);
				} else {  // 寻找中：选择结束原因
					SystemUtils.logBidEvent(getContext(), "MyPurchase", "FinishFind", "Click", pos, ((Datum) getItem(pos)).getBid(), pageSource, getItems().size());
					// 弹出dialog
					final AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.Dialog_Fullscreen).create();
					// The custom layout is set on the window after show(), replacing the content
					// the dialog sets up when shown. Views are then looked up through getWindow().
					alertDialog.show();
					alertDialog.setCanceledOnTouchOutside(true);
					alertDialog.getWindow().setContentView(R.layout.purchase_find_status_dialog);
					((TextView)alertDialog.getWindow().findViewById(R.id.text_title)).getPaint().setFakeBoldText(true);
					alertDialog.getWindow().findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// With reason 1 and at least one offer, this opens EndForClothPage
							// directly and makes no status call here. Any other choice calls
							// changeStatus(1, pos, selectedStatus). For example, reason 2 with 3
							// offers is sent to the server first, and on success changeStatus
							// opens the same page with type 2.
							if(selectedStatus == 1 && ((Datum) getItem(pos)).getOfferCount() > 0) { // 只有有报价的才进结束页评价
								Intent intent = new Intent(getContext(), EndForClothPage.class);
								intent.putExtra("type", selectedStatus);
								intent.putExtra("bid", ((Datum) getItem(pos)).getBid());
								getContext().startActivity(intent);
							} else {
								changeStatus(1, pos, selectedStatus);
							}
							// The dialog closes in both branches, before any network result comes
							// back.
							alertDialog.dismiss();
						}
					});
					// Option one acts as a toggle. Tapping it while it is selected clears the
					// choice to 0 and disables the confirm button. Otherwise it checks only image
					// one, enables confirm and sets selectedStatus to 1. Options two and four
					// follow the same pattern with the values 2 and 4.
					alertDialog.getWindow().findViewById(R.id.layout_one).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(selectedStatus == 1) {
								((ImageView)alertDialog.getWindow().findViewById(R.id.img_one)).setImageResource(R.drawable.common_ico_uncheck);
								alertDialog.getWindow().findViewById(R.id.sure).setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_line_20));
								alertDialog.getWindow().findViewById(R.id.sure).setEnabled(false);
								selectedStatus = 0;
							} else {
								((ImageView)alertDialog.getWindow().findViewById(R.id.img_one)).setImageResource(R.drawable.common_ico_check);
								((ImageView)alertDialog.getWindow().findViewById(R.id.img_two)).setImageResource(R.drawable.common_ico_uncheck);
								((ImageView)alertDialog.getWindow().findViewById(R.id.img_four)).setImageResource(R.drawable.common_ico_uncheck);
								alertDialog.getWindow().findViewById(R.id.sure).setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_blue_20));
								alertDialog.getWindow().findViewById(R.id.sure).setEnabled(true);
								selectedStatus = 1;
							}
						}
					});
					alertDialog.getWindow().findViewById(R.id.layout_two).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(selectedStatus == 2) {
								((ImageView)alertDialog.getWindow().findViewById(R.id.img_two)).setImageResource(R.drawable.common_ico_uncheck);
								alertDialog.getWindow().findViewById(R.id.sure).setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_line_20));
								alertDialog.getWindow().findViewById(R.id.sure).setEnabled(false);
								selectedStatus = 0;
							} else {
								((ImageView)alertDialog.getWindow().findViewById(R.id.img_two)).setImageResource(R.drawable.common_ico_check);
								((ImageView)alertDialog.getWindow().findViewById(R.id.img_one)).setImageResource(R.drawable.common_ico_uncheck);
								((ImageView)alertDialog.getWindow().findViewById(R.id.img_four)).setImageResource(R.drawable.common_ico_uncheck);
								alertDialog.getWindow().findViewById(R.id.sure).setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_blue_20));
								alertDialog.getWindow().findViewById(R.id.sure).setEnabled(true);
								selectedStatus = 2;
							}
						}
					});
					alertDialog.getWindow().findViewById(R.id.layout_four).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(selectedStatus == 4) {
								((ImageView)alertDialog.getWindow().findViewById(R.id.img_four)).setImageResource(R.drawable.common_ico_uncheck);
								alertDialog.getWindow().findViewById(R.id.sure).setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_line_20));
								alertDialog.getWindow().findViewById(R.id.sure).setEnabled(false);
								selectedStatus = 0;
							} else {
								((ImageView)alertDialog.getWindow().findViewById(R.id.img_two)).setImageResource(R.drawable.common_ico_uncheck);
								((ImageView)alertDialog.getWindow().findViewById(R.id.img_one)).setImageResource(R.drawable.common_ico_uncheck);
								((ImageView)alertDialog.getWindow().findViewById(R.id.img_four)).setImageResource(R.drawable.common_ico_check);
								alertDialog.getWindow().findViewById(R.id.sure).setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_blue_20));
								alertDialog.getWindow().findViewById(R.id.sure).setEnabled(true);
								selectedStatus = 4;
							}
						}
					});
				}
				break;
			case R.id.lblReleaseAgain:// release again
				// Fetches the full purchase first. Navigation happens in the callback, and only
				// for the states that releaseAgain accepts.
				releaseAgain(pos);
				break;
			case R.id.lblSeeOffer:// see quote
				// Opens the offer list for this purchase ID and logs the row position and list
				// size.
				SystemUtils.logBidEvent(getContext(), "MyPurchase", "ViewOfferList", "Click", pos, ((Datum) getItem(pos)).getBid(), pageSource, this.getItems().size());
				Intent founingIntent = new Intent(getContext(), OfferListPage.class);
				founingIntent.putExtra("buy_id", ((Datum) getItem(pos)).getBid());
				getContext().startActivity(founingIntent);
				break;
			case R.id.text_comment:
				// Opens the comment page for this purchase ID. Only this branch logs through
				// logClickEvent instead of logBidEvent.
				SystemUtils.logClickEvent(getContext(), "MyPurchase", "Evaluate");
				Intent commentIntent = new Intent(getContext(), PurchaseCommentPage.class);
				commentIntent.putExtra("bid", ((Datum) getItem(pos)).getBid());
				getContext().startActivity(commentIntent);
				break;
			case R.id.tv_share:
				// getItem can be cast straight to Datum because the base list holds Datum entries.
				sharePurchase((Datum) getItem(pos));
				break;
			default:
				break;

		}
	}

	/**
	 * This is an adapter field and it is not reset when a new end-reason dialog opens, so a later
	 * dialog starts with the last value that was picked.
	 */
	private int selectedStatus = 0;   // reason selected in the end-finding dialog, 0 when none
	/**
	 * Sends the new status and end reason (type) for the row's purchase. On success it updates the
	 * local item and broadcasts "refreshlist", which other code listens for. The row is not
	 * redrawn here.
	 */
	private void changeStatus(int status, final int position, int type) {
		LoadingDialog.showDialog(getContext(), "修改中");
		String jsonStr = new Gson().toJson(new ChangeStatusParams(
				getContext(),
				((Datum) getItem(position)).getBid(),
				status,
				type));
		// enqueue runs asynchronously, and the callbacks look up the row by position again when
		// they run.
		App.webConfig.keepLooking(jsonStr).enqueue(new Callback<ChangeStatusResp>() {
			@Override
			public void onResponse(Call<ChangeStatusResp> call, Response<ChangeStatusResp> response) {
				LoadingDialog.dismissDialogSilently();
				// An empty body stops processing after a toast, so the local status is left
				// unchanged.
				if (response.body() == null) {
					Toast.makeText(getContext(), getContext().getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
					return;
				}
				int code = response.body().getStatus();
				if (code != AppConstants.STATUS_OK) {
					showToast(response.body().getMsg());
					// STATUS_ERROR is treated as a session failure and logs the user out after
					// showing the server message.
					if (code == AppConstants.STATUS_ERROR) {
						GlobalState.logout(getContext());
					}
				} else {
					((Datum) getItem(position)).setStatus(status);
					getContext().sendBroadcast(new Intent("refreshlist"));
					if(1 == status) {
						// When ending, a reason below 5 on a purchase that has offers opens the
						// evaluation page. Otherwise only the server message is shown. For
						// example, type 4 with 0 offers shows a toast.
						if(type < 5 && ((Datum) getItem(position)).getOfferCount() > 0) {// 只有有报价才会进入评价页
							Intent intent = new Intent(getContext(), EndForClothPage.class);
							intent.putExtra("type", type);
							intent.putExtra("bid", ((Datum) getItem(position)).getBid());
							getContext().startActivity(intent);
						} else
							showToast(response.body().getMsg());
					}
				}
			}

			@Override
			public void onFailure(Call<ChangeStatusResp> call, Throwable t) {
				Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
				// Each failure uploads the stack trace, tagged with the endpoint name, through
				// UploadErrRequest.
				new UploadErrRequest(getContext(), "Buy/keep_looking", ThrowableUtil.toStackTrace(t));
				LoadingDialog.dismissDialogSilently();
			}
		});
	}

	// 刷新接口
	private void refreshPurchase(final int position) {
		// Asks the server to refresh one purchase. On success it lowers refreshCount and marks the
		// row as refreshed once the user confirms the result dialog.
		LoadingDialog.showDialog(getContext(), "刷新中");
		String jsonStr = new Gson().toJson(new RefreshParams(getContext(), ((Datum) getItem(position)).getBid()));
		App.webConfig.refreshBuy(jsonStr).enqueue(new Callback<BaseResponse>() {
			@Override
			public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
				LoadingDialog.dismissDialogSilently();
				if (response.body() == null) {
					showToast(getContext().getResources().getString(R.string.response_body_null));
					return;
				}
				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_OK) {
					showToast(response.body().getMsg());
					if (status == AppConstants.STATUS_ERROR) {
						GlobalState.logout(getContext());
					}
				} else {
					String message;
					// The count never drops below 0. For example, 3 becomes 2 and the message says
					// "你还剩2次". A count of 1, or any value that would reach 0 or less, is set to 0
					// with the used-up message.
					if (refreshCount - 1 <= 0) {
						refreshCount = 0;
						message = "刷新成功！今日刷新机会已用完,分享采购信息让更多人帮你报价吧!";
					} else {
						refreshCount--;
						message = "刷新成功！你还剩" + refreshCount + "次刷新机会,分享采购信息让更多人帮你报价吧!";
					}
					final IosDialog dialog = new IosDialog(getContext(), "提示", message);
					dialog.setRightButton("确定", new IosDialog.ButtonClickListener() {
						@Override
						public void OnClick(IosDialog dialog, View view) {
							dialog.dismiss();
							// refresh_status is changed only when "确定" is pressed. The list is
							// then handed back to setItems so the row can show "已刷新".
							List<Datum> items = getItems();
							items.get(position).setRefresh_status(1);
							setItems(items);
						}
					});
					dialog.show();
				}
			}

			@Override
			public void onFailure(Call<BaseResponse> call, Throwable t) {
				Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
				new UploadErrRequest(getContext(), "Buy/refresh_buy", ThrowableUtil.toStackTrace(t));
				LoadingDialog.dismissDialogSilently();
			}
		});
	}

	/**
	 * A null purchase does nothing beyond logging the share click.
	 */
	private void sharePurchase(Datum purchase) {
		SystemUtils.logEventWithName(getContext(), "MyPurchase", "Share", "Click");
		if (purchase != null) {
			// A purchase with a picture is shared through ShareDialog with a PurchaseShareEntity.
			// One without a picture opens ShareView with a built title and resolved links instead.
			if (!TextUtils.isEmpty(purchase.getPic())) {
				PurchaseShareEntity entity = new PurchaseShareEntity(String.valueOf(purchase.getAmount()), purchase.getRemark(), purchase.getPic(),
						purchase.getQrcodeLink(),"测试标题");
				new ShareDialog(getContext(),entity,"MyPurchase").show();
			} else {
				// GlobalState.currentUser must be set here, because its name is read without a
				// null check.
				String title = "【示例商城】" + GlobalState.currentUser.getName() + "，正在找货，快来帮他找";
				String content = purchase.getRemark();
				Intent intent = new Intent(getContext(), ShareView.class);
				intent.putExtra("share_sence", "MyPurchase");
				intent.putExtra("title", title);
				intent.putExtra("content", content);
				intent.putExtra("url", UrlUtil.resolveUrl(purchase.getShareLink(), AppConstants.imageUrl));
				intent.putExtra("bitmap", UrlUtil.resolveUrl(purchase.getPic(), AppConstants.imageUrl));
				getContext().startActivity(intent);
			}
		}
	}

	/**
	 * Loads the purchase detail, turns its image list into entries marked as uploaded, and opens
	 * AddNewPurchasePage in re-release mode.
	 */
	private void releaseAgain(final int pos) {
		LoadingDialog.showDialog(getContext(), getContext().getResources().getString(R.string.loading));
		PurchaseParams params = new PurchaseParams(getContext(), ((Datum) getItem(pos)).getBid());
		String jsonStr = new Gson().toJson(params);
		App.webConfig.getBuyInfo(jsonStr).enqueue(new Callback<ViewPurchaseDetailResp>() {
			@Override
			public void onResponse(Call<ViewPurchaseDetailResp> call, Response<ViewPurchaseDetailResp> response) {
				LoadingDialog.dismissDialogSilently();
				if (response.body() == null) {
					Toast.makeText(getContext(), "response_body_null", Toast.LENGTH_SHORT).show();
				} else if (response.body().getStatus() != AppConstants.STATUS_OK) {
					Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
				} else {
					Result data = response.body().getResult();
					// Only an audit failure (isAudit 2), or a status of 1 or 2, continues to the
					// edit page. For any other state the successful response is dropped and
					// nothing opens.
					if(((Datum) getItem(pos)).getIsAudit() == 2 || ((Datum) getItem(pos)).getStatus() == 1 ||
							((Datum) getItem(pos)).getStatus() == 2) {  // 审核失败、已结束或已过期 进入找布页
						// 编辑本地图片
						List<ImageEntity> localImages = new ArrayList<>();
						for (int i = 0; i < data.getImglist().size(); i++) {
							String path = ((Imglist) data.getImglist().get(i)).getImg();
							// Paths that are null or under 5 characters become empty. Paths that
							// do not start with "http" get the image base URL in front. For
							// example, "a/b.jpg" becomes imageUrl + "a/b.jpg", while "x.jp"
							// becomes "".
							if (path == null || path.length() < 5)
								path = "";
							else if (!path.substring(0, 4).equals("http")) {
								path = AppConstants.imageUrl + path;
							}
							ImageEntity imageEntity = new ImageEntity(path);
							imageEntity.setId(((Imglist) data.getImglist().get(i)).getBimgId());
							localImages.add(imageEntity);
						}
						Intent intent = new Intent(getContext(), AddNewPurchasePage.class);
						intent.putExtra(IntentKeys.PAGE_MODE, IntentKeys.MODE_RELEASE_AGAIN);
						// 只有寻找中的采购传入buyid
						if(((Datum) getItem(pos)).getStatus() == 0)
							intent.putExtra("buyid", ((Datum) getItem(pos)).getBid());
						else
							intent.putExtra("is_finish", true);
						List<Imglist> imglist = new ArrayList<>();
						// The "images" extra is added only when there is at least one image. Each
						// entry carries the resolved path as its thumbnail and is marked as
						// already uploaded.
						if (localImages.size() > 0) {
							for (int i = 0; i < localImages.size(); i++) {
								Imglist imglist1 = new Imglist();
								imglist1.setThumbImg(localImages.get(i).getPath());
								imglist1.setBimgId(localImages.get(i).getImgId());
								imglist1.setUploaded(true);// 全部设为已上传
								imglist.add(imglist1);
							}
							intent.putExtra("images", (Serializable) imglist);
						}
						// The whole detail result and its type travel with the intent, together
						// with the converted images.
						intent.putExtra("data", data);
						intent.putExtra("type", data.getType());
						intent.putExtra("not_need_new_page",true);
						getContext().startActivity(intent);
					}
				}
			}

			@Override
			public void onFailure(Call<ViewPurchaseDetailResp> call, Throwable t) {
				Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
				new UploadErrRequest(getContext(), "Buy/buy_info", ThrowableUtil.toStackTrace(t));
				LoadingDialog.dismissDialogSilently();
			}
		});
	}
}
