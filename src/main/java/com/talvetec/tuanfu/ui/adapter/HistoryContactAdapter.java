/*
 * Renders chat conversations as list rows: the peer's avatar and name, an optional not-certified
 * badge, dividers, and a one-line preview of the last message. Peer profiles are read from the
 * shared GlobalState.baseUserInfoMap, keyed by the conversation's user ID. On a miss, the row
 * shows a placeholder and starts a UserInfoListRequest. The preview text is chosen by the last
 * message's element type, and custom messages are decoded further from a JSON payload. The icon
 * and nameLabel views come from the base ViewHolder, while initViews adds the remaining views.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.EmojiManager;
import com.talvetec.tuanfu.data.request.UserInfoListRequest;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.util.List;

import org.json.JSONObject;

public class HistoryContactAdapter extends BaseListAdapter2<V2TIMConversation> {
    private int flag;
    public HistoryContactAdapter(Context context, List<V2TIMConversation> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new HistoryContactHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        HistoryContactHolder holder = (HistoryContactHolder) viewHolder;
        V2TIMConversation conversation = getItem(position);
        // The map is queried again at each use rather than cached in a local, so every branch
        // reads the current shared state.
        if (GlobalState.baseUserInfoMap.get(conversation.getUserID()) !=null){
            ImageLoader.loadAllRounded(getContext(), holder.icon,
                    UrlUtil.parseUri(GlobalState.baseUserInfoMap.get(conversation.getUserID()).getIcon(),
                            AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            holder.nameLabel.setText(GlobalState.baseUserInfoMap.get(conversation.getUserID()).getName());
        }else {
            holder.icon.setImageResource(R.drawable.register_ico_head);
            holder.nameLabel.setText("");
            // A request is started on every bind that misses the map. Scrolling past an unknown
            // user several times therefore issues several requests.
            new UserInfoListRequest(getContext(),String.valueOf(conversation.getUserID())).fetchUserInfo();
        }

        // The badge needs all of the following: a cached profile, a profile type of 0, and a
        // current-user role of 1. Any other combination hides it.
        if (GlobalState.baseUserInfoMap.get(conversation.getUserID()) != null
                && GlobalState.baseUserInfoMap.get(conversation.getUserID()).getType() == 0
                              && GlobalState.currentUser.getRole() == 1) {
            holder.notCertificationIcon.setVisibility(View.VISIBLE);
        } else {
            holder.notCertificationIcon.setVisibility(View.GONE);
        }

        // Only the first row shows the top divider, and only the last row hides the bottom one. A
        // single-item list shows the top divider and hides the bottom one.
        if(position == 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.GONE);
        }

        if(position == items.size() - 1) {
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }

        // A conversation with no last message, or with an element type not listed below, gets an
        // empty preview.
        V2TIMMessage lastmsg = conversation.getLastMessage();
        if (lastmsg!=null){
            switch (lastmsg.getElemType()){
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    V2TIMTextElem  textElem= lastmsg.getTextElem();
                    String text = textElem.getText();
                    // Emoji codes in the text are turned into image spans before display.
                    SpannableString content = EmojiManager.getInstance().parseExpressions(getContext(), text);
                    holder.messageText.setText(content);
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    holder.messageText.setText("图片");
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    holder.messageText.setText("语音");
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    V2TIMCustomElem customElem = lastmsg.getCustomElem();
                    // A non-empty description takes priority over the payload, so the JSON is
                    // parsed only when the description is empty.
                    if (!TextUtils.isEmpty(customElem.getDescription())){
                        holder.messageText.setText(customElem.getDescription());
                    }else {
                        // custom payload is JSON; its "type" decides the preview label
                        String ms = new String(customElem.getData());
                        // new String(byte[]) uses the platform default charset. Any parse failure
                        // falls to the catch, which blanks the preview.
                        try {
                            JSONObject jsonObject = new JSONObject(ms);
                            // A missing "type" reads as 0 and reaches the default label. For
                            // example, {"type":3,"recommend":1} takes the shared case for 2, 3 and
                            // 6, and because recommend is 1 it shows the recommended-product
                            // label.
                            int type = jsonObject.optInt("type",0);
                            int recommend = jsonObject.optInt("recommend", 0);
                            switch (type){
                                case 1:
                                    holder.messageText.setText("采购链接");
                                    break;
                                case 2:
                                case 3:
                                case 6:
                                    // Only types 2, 3 and 6 consult "recommend". A missing
                                    // "recommend" reads as 0 and gives the plain product-link
                                    // label.
                                    if (recommend ==1) {
                                        holder.messageText.setText("推荐产品");
                                    } else {
                                        holder.messageText.setText("产品链接");
                                    }
                                    break;
                                case 4:
                                case 5:
                                    holder.messageText.setText("订单信息");
                                    break;
                                case 7:
                                    holder.messageText.setText("名片信息");
                                    break;
                                case 8:
                                    holder.messageText.setText("报价信息");
                                   break;
                                default:
                                    holder.messageText.setText("链接消息");
                                    break;
                            }
                        } catch (Exception e) {
                            holder.messageText.setText("");
                        }
                    }
                    break;
                default:
                    holder.messageText.setText("");
                    break;
            }

        }else {
            holder.messageText.setText("");
        }
    }

    @Override
    protected void initViews(ViewHolder viewHolder, View view) {
        super.initViews(viewHolder,view);
        HistoryContactHolder holder = (HistoryContactHolder) viewHolder;
        holder.messageText = (TextView) view.findViewById(R.id.lblContent);
        holder.notCertificationIcon = (ImageView) view.findViewById(R.id.layoutNotCertification);
        holder.bottomDivider = view.findViewById(R.id.view_bottom);
        holder.topDivider = view.findViewById(R.id.view_top);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_contact_item;
    }

    private class HistoryContactHolder extends ViewHolder {
        public View topDivider;
        public View bottomDivider;
        public ImageView notCertificationIcon;
        public TextView messageText;
    }
}
