package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.os.HandlerThread;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.EmojiManager;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.ui.contact.ContactManager;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Items are chat conversations. The user id is parsed as an int to tell built-in channels (below
 * 600) from contacts.
 */
public class ConversationAdapter extends BaseListAdapter2 {

    private Datum currentContact;

    public ConversationAdapter(Context context, List<V2TIMConversation> items) {
        super(context, items);
        HandlerThread thread = new HandlerThread("SendMessage");
        thread.start();
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ConversationViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
        final V2TIMConversation conversation = (V2TIMConversation) getItem(position);

        int contactId = 0;
        // A conversation whose user id is not an integer is skipped before any view is touched.
        try {
            contactId = Integer.valueOf(conversation.getUserID());
        } catch (Exception e) {
            return;
        }
        // Rows are recycled, so the background and unread text are cleared here. The highlight is
        // added again below only for highlighted conversations.
        viewHolder.messageLayout.setBackgroundResource(0);
        viewHolder.unreadText.setText("");
        long num = conversation.getUnreadCount();
        // 150 unread shows "99+", 5 shows "5", and 0 hides the badge.
        if (num > 99) {
            viewHolder.unreadText.setVisibility(View.VISIBLE);
            viewHolder.unreadText.setText("99+");
        } else if (num > 0) {
            viewHolder.unreadText.setVisibility(View.VISIBLE);
            viewHolder.unreadText.setText("" + num);
        } else {
            viewHolder.unreadText.setVisibility(View.GONE);
        }
        // The unread conversation count is rebuilt starting from the first row
        if (position == 0) {
            GlobalState.currentUser.setUnread_messages(0L);
        }
        // Fixed ids map to built-in channels with their own title and icon. Each one passes an
        // empty URL, with the channel drawable as both placeholder and error image.
        switch (contactId) {
            case 1:
                viewHolder.nameLabel.setText("系统消息");
                viewHolder.sendStatusImage.setVisibility(View.GONE);
                ImageLoader.loadAllRounded(getContext(), viewHolder.icon, UrlUtil.parseUri("", AppConstants.imageUrl), R.drawable.msg_ico_system, R.drawable.msg_ico_system);
                break;
            case 2:
                viewHolder.nameLabel.setText("报价通知");
                viewHolder.sendStatusImage.setVisibility(View.GONE);
                ImageLoader.loadAllRounded(getContext(), viewHolder.icon, UrlUtil.parseUri("", AppConstants.imageUrl), R.drawable.msg_ico_offer, R.drawable.msg_ico_offer);
                break;
            case 6:
                viewHolder.nameLabel.setText("订单助手");
                viewHolder.sendStatusImage.setVisibility(View.GONE);
                ImageLoader.loadAllRounded(getContext(), viewHolder.icon, UrlUtil.parseUri("", AppConstants.imageUrl), R.drawable.msg_ico_order, R.drawable.msg_ico_order);
                break;
            case 7:
                viewHolder.nameLabel.setText("评价通知");
                viewHolder.sendStatusImage.setVisibility(View.GONE);
                ImageLoader.loadAllRounded(getContext(), viewHolder.icon, UrlUtil.parseUri("", AppConstants.imageUrl), R.drawable.msg_ico_comment, R.drawable.msg_ico_comment);
                break;
            case 8:
                viewHolder.nameLabel.setText("云帆平台活动");
                viewHolder.sendStatusImage.setVisibility(View.GONE);
                ImageLoader.loadAllRounded(getContext(), viewHolder.icon, UrlUtil.parseUri("", AppConstants.imageUrl), R.drawable.msg_ico_activity, R.drawable.msg_ico_activity);
                break;
            case 12:
                viewHolder.nameLabel.setText("回帖通知");
                ImageLoader.loadAllRounded(getContext(), viewHolder.icon, UrlUtil.parseUri("", AppConstants.imageUrl), R.drawable.ic_msg_reply, R.drawable.ic_msg_reply);
                break;
            case 9:
                viewHolder.nameLabel.setText("面料助手");
                viewHolder.sendStatusImage.setVisibility(View.GONE);
                ImageLoader.loadAllRounded(getContext(), viewHolder.icon, UrlUtil.parseUri("", AppConstants.imageUrl), R.drawable.msg_ico_fa, R.drawable.msg_ico_fa);
                break;
            case 10:
                viewHolder.nameLabel.setText("推荐供应商");
                viewHolder.sendStatusImage.setVisibility(View.GONE);
                ImageLoader.loadAllRounded(getContext(), viewHolder.icon, UrlUtil.parseUri("", AppConstants.imageUrl), R.drawable.ic_supplier_recommend_msg, R.drawable.ic_supplier_recommend_msg);
                break;
            case 11:
                viewHolder.nameLabel.setText("报价邀请");
                viewHolder.sendStatusImage.setVisibility(View.GONE);
                ImageLoader.loadAllRounded(getContext(), viewHolder.icon, UrlUtil.parseUri("", AppConstants.imageUrl), R.drawable.ic_quote_invite, R.drawable.ic_quote_invite);
                break;
            default:
                // Ids below 600 are system channels; unsupported ones show an update hint
                if (contactId < 600) {
                    viewHolder.nameLabel.setText("未知频道");
                    viewHolder.sendStatusImage.setVisibility(View.GONE);
                    viewHolder.icon.setImageResource(R.drawable.msg_ico_unknow);
                    // This early return skips the shared last-message block below, so the time is
                    // set here and the preview gets a fixed upgrade notice.
                    V2TIMMessage message = conversation.getLastMessage();
                    if (message != null) {
                        viewHolder.timeText.setText(TimeFormatter.formatSmartDate(message.getTimestamp()));
                    }
                    viewHolder.messageText.setText("暂不支持查看该类型消息。您的星河版本过低，请更新至最新版本查看。");
                    return;
                }
                // Only conversations whose user is in GlobalState.baseUserInfoMap get an icon
                // and name and count toward the unread total.
                if (GlobalState.baseUserInfoMap.get(conversation.getUserID()) != null) {
                    if (num > 0) {
                        // Adds one per conversation with unread messages, not the number of
                        // messages.
                        GlobalState.currentUser.setUnread_messages(GlobalState.currentUser.getUnread_messages() + 1);
                    }
                    ImageLoader.loadAllRounded(getContext(), viewHolder.icon, UrlUtil.parseUri(GlobalState.baseUserInfoMap.get(conversation.getUserID()).getIcon().toString(), AppConstants.imageUrl), R.drawable.register_ico_head, R.drawable.register_ico_head);
                    // The field is overwritten on every bind, so it holds the contact of the last
                    // bound row.
                    this.currentContact = ContactManager.getContactById(GlobalState.baseUserInfoMap.get(conversation.getUserID()).getUid());
                    // A non-empty contact nickname takes priority over the user's own name.
                    if (this.currentContact != null && !TextUtils.isEmpty(this.currentContact.getNickName())) {
                        viewHolder.nameLabel.setText(this.currentContact.getNickName());
                    } else {
                        viewHolder.nameLabel.setText(GlobalState.baseUserInfoMap.get(conversation.getUserID()).getName());
                    }
                } else {
                    viewHolder.nameLabel.setText("");
                    viewHolder.icon.setImageResource(R.drawable.register_ico_head);
                }
                if (GlobalState.highlightedConversations.get(conversation.getUserID()) != null) {
                    viewHolder.messageLayout.setBackgroundColor(getContext().getResources().getColor(R.color.gray_background));
                }
        }

        // With no last message, the time and preview are left untouched.
        V2TIMMessage message = conversation.getLastMessage();
        if (message != null) {
            viewHolder.timeText.setText(TimeFormatter.formatSmartDate(message.getTimestamp()));
            // Element types other than text, image, sound and custom get an empty preview.
            switch (message.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    V2TIMTextElem textElem = message.getTextElem();
                    SpannableString messageSpan = EmojiManager.getInstance().parseExpressions(getContext(), textElem.getText().toString());
                    viewHolder.messageText.setText(messageSpan);
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    viewHolder.messageText.setText("图片");
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    viewHolder.messageText.setText("语音");
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    V2TIMCustomElem customElem = message.getCustomElem();

                    try {
                        // The custom payload bytes are read as JSON text. Channels below 600 show
                        // msgContent, and optString gives "" when it is missing.
                        JSONObject json = new JSONObject(new String(customElem.getData()));
                        String Messagecontent = json.optString("msgContent");
                        if (contactId < 600) {
                            viewHolder.messageText.setText(Messagecontent);
                        } else {
                            // For contacts, a non-empty description takes priority over the JSON
                            // type. Any description containing "立即发布" is replaced by a fixed
                            // prompt.
                            if (!TextUtils.isEmpty(customElem.getDescription())) {
                                if (customElem.getDescription().contains("立即发布")) {
                                    viewHolder.messageText.setText("立即发布该款面料的采购需求，马上找布");
                                } else {
                                    viewHolder.messageText.setText(customElem.getDescription());
                                }
                            } else {
                                int type = json.optInt("type", 0);
                                int recommend = json.optInt("recommend", 0);
                                // Type 2 with recommend 1 is a recommended product. Other type-2
                                // messages fall through to the product link label, like types 3
                                // and 6. Unknown types clear the preview.
                                switch (type) {
                                    case 1:
                                        viewHolder.messageText.setText("采购链接");
                                        break;
                                    case 7:
                                        viewHolder.messageText.setText("名片信息");
                                        break;
                                    case 2:
                                        if (recommend == 1) {
                                            viewHolder.messageText.setText("推荐产品");
                                            break;
                                        }
                                    case 3:
                                    case 6:
                                        viewHolder.messageText.setText("产品链接");
                                        break;
                                    case 4:
                                    case 5:
                                        viewHolder.messageText.setText("订单信息");
                                        break;
                                    case 8:
                                        viewHolder.messageText.setText("报价信息");
                                        break;
                                    case 0:
                                    default:
                                        viewHolder.messageText.setText("");
                                        break;
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        viewHolder.messageText.setText("链接消息");
                    }
                    break;
                default:
                    viewHolder.messageText.setText("");
                    break;
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_item;
    }

    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        super.initViews(holder, convertView);
        ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
        viewHolder.unreadText = (TextView) convertView.findViewById(R.id.lblNoRead);
        viewHolder.sendStatusImage = (ImageView) convertView.findViewById(R.id.imgSendStatus);
        viewHolder.messageText = (TextView) convertView.findViewById(R.id.lblMsg);
        viewHolder.timeText = (TextView) convertView.findViewById(R.id.lblDatetime);
        viewHolder.messageLayout = (View) convertView.findViewById(R.id.layoutMsg);
    }

    private class ConversationViewHolder extends ViewHolder {
        public TextView unreadText;
        public ImageView sendStatusImage;
        public TextView messageText;
        public TextView timeText;
        public View messageLayout;
    }
}
