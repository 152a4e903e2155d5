/*
 * Shows a user's saved delivery addresses and handles three row actions: choosing the default,
 * deleting and editing. Each row's clickable views carry the row position as a tag, so one shared
 * onClick can find the item. The adapter keeps the default row's position in defaultPosition,
 * which is filled while rows are bound and moved after the server confirms a new default; onClick
 * reads it to skip a request for the row that is already default. Deletion is handed to the
 * hosting page, and editing opens the address form with the chosen item.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AddressParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.deladdressresp.DelAddressResp;
import com.talvetec.tuanfu.data.response.getaddressresp.Data;
import com.talvetec.tuanfu.ui.settings.MyAddressListPage;
import com.talvetec.tuanfu.ui.trade.AddAddressPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressListAdapter extends BaseListAdapter2 implements View.OnClickListener {

    /**
     * Holds the most recent request made by setDefaultAddress; each new request replaces it.
     */
    private Call<DelAddressResp> deleteCall;
    /**
     * Position of a row whose item has isDefault 1, or -1 until such a row has been bound; onClick
     * and the success callback of setDefaultAddress both read it.
     */
    private int defaultPosition = -1;
    /**
     * source and pageType go only to the click log for the edit action; addressType decides
     * whether the default row can be deleted and is passed on to the edit page.
     */
    private int mode, source, pageType, addressType;

    public AddressListAdapter(Context context, List<Data> list, int mode, int source, int pageType, int addressType) {
        super(context, list);
        this.mode = mode;
        this.source = source;
        this.pageType = pageType;
        this.addressType = addressType;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new AddressViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder vh, int position) {
        AddressViewHolder holder = (AddressViewHolder) vh;
        Data data = (Data) getItem(position);
        holder.nameLabel.setText(data.getUsername());
        holder.phoneText.setText(data.getPhone());
        // Province, city and street are joined with no separator between them.
        holder.addressText.setText(data.getProvince() + data.getCity() + data.getAddress());
        holder.selectLayout.setOnClickListener(this);
        holder.deleteText.setOnClickListener(this);
        holder.modifyText.setOnClickListener(this);
        // onClick reads these tags back to find the row, so they are reset on every bind; a
        // recycled view would otherwise keep the position of the row it showed before.
        holder.selectLayout.setTag(position);
        holder.deleteText.setTag(position);
        holder.modifyText.setTag(position);
        // Only this branch writes defaultPosition during binding; non-default rows leave it
        // unchanged.
        if (data.getIsDefault() == 1) {
            defaultPosition = position;
            holder.checkImage.setImageResource(R.drawable.common_ico_check);
            holder.defaultText.setText("默认地址");
            holder.defaultText.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            // With addressType 2 the default address cannot be deleted from the list; any other
            // value shows the delete button.
            if (addressType == 2) {
                holder.deleteText.setVisibility(View.GONE);
            } else {
                holder.deleteText.setVisibility(View.VISIBLE);
            }
        } else {
            // Visibility is set again here because a recycled view may come from a default row
            // whose delete button was hidden.
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.checkImage.setImageResource(R.drawable.common_ico_uncheck);
            holder.defaultText.setText("设为默认");
            holder.defaultText.setTextColor(getContext().getResources().getColor(R.color.text_333333));
        }
    }

    @Override
    protected void initViews(ViewHolder vh, View convertView) {
        AddressViewHolder holder = (AddressViewHolder) vh;
        holder.nameLabel = (TextView) convertView.findViewById(R.id.lblName);
        holder.phoneText = (TextView) convertView.findViewById(R.id.lblPhone);
        holder.addressText = (TextView) convertView.findViewById(R.id.lblRecevieAddress);
        holder.checkImage = (ImageView) convertView.findViewById(R.id.imgSelect);
        holder.selectLayout = convertView.findViewById(R.id.viewSelect);
        holder.deleteText = (TextView) convertView.findViewById(R.id.btnDelete);
        holder.modifyText = (TextView) convertView.findViewById(R.id.btnModify);
        holder.defaultText = (TextView) convertView.findViewById(R.id.textSelect);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.receive_address_item;
    }


    private class AddressViewHolder extends ViewHolder {
        public TextView phoneText;
        public TextView addressText;
        public ImageView checkImage;
        public View selectLayout;
        public TextView deleteText;
        public TextView modifyText;
        public TextView defaultText;

        public AddressViewHolder() {
            super();

        }
    }

    @Override
    public void onClick(View view) {
        int index;
        switch (view.getId()) {
            case R.id.viewSelect:
                // The tag holds the Integer position set in bindViewHolder; the range check keeps
                // getItem inside the current list.
                index = (Integer) view.getTag();
                if (index >= 0 && index < getCount()) {
                    Data data = (Data) getItem(index);
                    int id = data.getAddressId();
                    // Tapping the row that is already default sends no request.
                    if (defaultPosition != index) {
                        setDefaultAddress(id, index);
                    }
                }

                break;
            case R.id.btnDelete:
                index = (Integer) view.getTag();
                // The adapter's context must be a MyAddressListPage, or the cast below throws;
                // that page does the confirmation and deletion.
                if (index >= 0 && index < getCount()) {
                    ((MyAddressListPage) getContext()).confirmDelete(index);
                }
                break;
            case R.id.btnModify:
                index = (Integer) view.getTag();
                // The click is logged before the range check, so an out-of-range index is recorded
                // too.
                SystemUtils.logPagedClickEvent(getContext(), "DeliveryList", "Edit", index, source, pageType);
                if (index >= 0 && index < getCount()) {
                    Data data = (Data) getItem(index);
                    Intent intent = new Intent(getContext(), AddAddressPage.class);
                    // The item is passed whole as an extra, which requires Data to be Serializable
                    // or Parcelable.
                    intent.putExtra("data", data);
                    intent.putExtra("address_type", addressType);
                    getContext().startActivity(intent);
                }

                break;
        }
    }

    /**
     * Marks the address as default on the server and updates the list on success.
     */
    private void setDefaultAddress(int address_id, final int position) {
        // The loading dialog stays up until one of the callbacks closes it; the request body is
        // the Gson JSON of AddressParams built from the address id and row position.
        LoadingDialog.showDialog(getContext(), getContext().getResources().getString(R.string.loading));
        Gson gson = new Gson();
        String postData = gson.toJson(new AddressParams(getContext(), address_id, position));
        deleteCall = App.webConfig.setDefaultAddress(postData);
        // enqueue runs the call asynchronously, so the list only changes once the server has
        // answered.
        deleteCall.enqueue(new Callback<DelAddressResp>() {
            @Override
            public void onResponse(Call<DelAddressResp> call, Response<DelAddressResp> response) {
                // Dismissing first means every return path below leaves the dialog closed.
                LoadingDialog.dismissDialogSilently();
                // An empty body ends the callback with no message and no change to the list.
                if (response.body() == null)
                    return;
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // STATUS_ERROR also logs the user out, after the server's message is shown.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getContext());
                    }
                    return;
                }
                Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                // The old default is cleared only if its stored position is still inside the list;
                // with -1 nothing is cleared.
                if (defaultPosition >= 0 && defaultPosition < getCount()) {
                    Data defaultdata = (Data) getItem(defaultPosition);
                    defaultdata.setIsDefault(0);
                }
                Data data = (Data) getItem(position);
                data.setIsDefault(1);
                defaultPosition = position;
                // Re-binding redraws every check mark and label from the updated isDefault values.
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<DelAddressResp> call, Throwable t) {
                Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // The failure is reported with the endpoint path and the stack trace as text
                // before the dialog closes.
                new UploadErrRequest(getContext(), "OrderAddress/put_default_address", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });

    }
}
