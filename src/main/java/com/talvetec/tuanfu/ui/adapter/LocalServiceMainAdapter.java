/*
 * Renders local service providers with portrait, busy state, name, main product, address and
 * optional distance, and places a call to the provider when the row's call button is tapped.
 * Binding stores the row position on the call button and registers the adapter itself as the
 * button's listener, so onClick reads the position back to find the entity and its phone number.
 * initViews looks up the extra row views into a LocalServiceMainViewHolder, which bindViewHolder
 * then fills.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.LocalServiceMainEntity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.PhoneUtils;

import java.util.List;

public class LocalServiceMainAdapter extends BaseListAdapter2 implements View.OnClickListener{

    public LocalServiceMainAdapter(Context context, List<LocalServiceMainEntity> items) {
        super(context, items);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new LocalServiceMainViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        LocalServiceMainViewHolder viewHolder = (LocalServiceMainViewHolder) holder;
        LocalServiceMainEntity entity = (LocalServiceMainEntity) getItem(position);
        // The same portrait URL feeds both the holder's icon and headImage, rounded, with
        // register_ico_head as both the placeholder and the fallback.
        ImageLoader.loadAllRounded(getContext(), viewHolder.icon, Uri.parse(UrlUtil.resolveUrl(entity.getPortrait(), AppConstants.imageUrl)), R.drawable.register_ico_head, R.drawable.register_ico_head);
        ImageLoader.loadAllRounded(getContext(), viewHolder.headImage, Uri.parse(UrlUtil.resolveUrl(entity.getPortrait(), AppConstants.imageUrl)), R.drawable.register_ico_head, R.drawable.register_ico_head);
        // Any positive order status counts as busy; zero or a negative value shows the idle icon.
        if (entity.getOrderStatus() > 0) {
            viewHolder.statusImage.setImageResource(R.drawable.serviceitem_icon_busy);
        } else {
            viewHolder.statusImage.setImageResource(R.drawable.serviceitem_icon_unbusy);
        }
        viewHolder.nameText.setText(entity.getName());
        viewHolder.useInfoText.setText(entity.getMainProduct());
        viewHolder.addressText.setText(entity.getAddress());
        // A null range hides the whole location block; otherwise a range of 3, for example, reads
        // as "3km".
        if (entity.getRange() != null) {
            viewHolder.locationView.setVisibility(View.VISIBLE);
            viewHolder.rangeText.setText(entity.getRange() + "km");
        } else {
            viewHolder.locationView.setVisibility(View.GONE);
        }
        // The tag is rewritten on every bind, so a recycled button always reports the position it
        // currently shows.
        viewHolder.callButton.setTag(position);
        viewHolder.callButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loaclservice_item;
    }

    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        // Calls the base initViews first, then looks up this row's own views; any id missing from
        // loaclservice_item leaves its field null.
        super.initViews(holder, convertView);
        LocalServiceMainViewHolder viewHolder = (LocalServiceMainViewHolder) holder;
        viewHolder.headImage = (ImageView) convertView.findViewById(R.id.imgHead);
        viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.imgStatus);
        viewHolder.callButton = (ImageView) convertView.findViewById(R.id.btnCall);
        viewHolder.nameText = (TextView) convertView.findViewById(R.id.lblName);
        viewHolder.useInfoText = (TextView) convertView.findViewById(R.id.lblUseInfo);
        viewHolder.addressText = (TextView) convertView.findViewById(R.id.lblLoaction);
        viewHolder.rangeText = (TextView) convertView.findViewById(R.id.lblLocal);
        viewHolder.locationView = convertView.findViewById(R.id.viewLocation);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCall) {
            // The tag was stored as an Integer in bindViewHolder, so the cast unboxes it back to
            // the row position.
            int pos = (int) v.getTag();
            LocalServiceMainEntity entity = (LocalServiceMainEntity) getItem(pos);
            PhoneUtils.callPhone(getContext(), entity.getPhone());
        }
    }

    private class LocalServiceMainViewHolder extends ViewHolder {
        private ImageView headImage;
        private ImageView statusImage;
        private ImageView callButton;
        private TextView nameText;
        private TextView useInfoText;
        private TextView addressText;
        private TextView rangeText;
        private View locationView;
    }
}
