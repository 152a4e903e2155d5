/*
 * Lists saved addresses to pick from, showing each Data's name, phone, full address, a default tag
 * and a check mark on the selected entry. Tapping a row's edit icon opens AddAddressPage with that
 * address and the address type given at construction. The row position stored on the icon links
 * each click back to its Data.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.deladdressresp.DelAddressResp;
import com.talvetec.tuanfu.data.response.getaddressresp.Data;
import com.talvetec.tuanfu.ui.trade.AddAddressPage;

import java.util.List;

import retrofit2.Call;

public class ChooseAddressAdapter extends BaseListAdapter2 implements View.OnClickListener {

    private Call<DelAddressResp> deleteCall;
    /**
     * Passed unchanged to the address editor under "address_type".
     */
    private int addressType;

    public ChooseAddressAdapter(Context context, List<Data> data, int address_type) {
        super(context, data);
        addressType = address_type;

    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ChooseAddressViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        ChooseAddressViewHolder viewHolder = (ChooseAddressViewHolder) holder;
        Data data = (Data) getItem(position);
        viewHolder.nameLabel.setText(data.getUsername());
        viewHolder.phone.setText(data.getPhone());


        // The tag is reset on every bind so a recycled row's edit icon opens the address now
        // shown.
        viewHolder.editButton.setTag(position);
        viewHolder.editButton.setOnClickListener(this);
        // Joins province, city and street address with no separator between them.
        viewHolder.address.setText(data.getProvince() + data.getCity() + data.getAddress());

        // The default tag shows only when isDefault is 1.
        if (data.getIsDefault() == 1) {
            viewHolder.defaultTag.setVisibility(View.VISIBLE);

        } else {
            viewHolder.defaultTag.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected rows line
        // up.
        if (data.isSelect()) {
            viewHolder.chooseIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.chooseIcon.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_address_item;
    }

    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        // Binds every view itself, including the inherited nameLabel, without calling the base
        // initViews.
        ChooseAddressViewHolder viewHolder = (ChooseAddressViewHolder) holder;
        viewHolder.nameLabel = (TextView) convertView.findViewById(R.id.lblName);
        viewHolder.phone = convertView.findViewById(R.id.lblPhone);
        viewHolder.address = convertView.findViewById(R.id.lblRecevieAddress);
        viewHolder.defaultTag = convertView.findViewById(R.id.text_default);
        viewHolder.editButton = convertView.findViewById(R.id.imgEdit);
        viewHolder.chooseIcon = convertView.findViewById(R.id.imgChoose);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (v.getId() == R.id.imgEdit) {
            Intent intent = new Intent(getContext(), AddAddressPage.class);
            // Passes the whole Data as an extra, so Data must be Serializable or Parcelable for
            // putExtra to accept it.
            intent.putExtra("data", (Data) getItem(position));
            intent.putExtra("address_type", addressType);
            getContext().startActivity(intent);

        }
    }

    private class ChooseAddressViewHolder extends ViewHolder {
        public TextView phone;

        public TextView address;

        public TextView defaultTag;
        public ImageView editButton;
        public ImageView chooseIcon;
    }
}
