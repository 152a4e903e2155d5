/*
 * Binds each row of an editable product price list, where four text fields (color, big price, cut
 * price, minimum order) write edits straight into the row's AddProPriceEntity in mData and report
 * every change through AddProPriceListener. bindPriceRow runs for each row from convert. It tags
 * the fields with the row position, swaps in fresh PriceTextWatchers, then fills in the text. When
 * the host context is an EditProductPriceInfoPage, it also fills the unit labels from that page's
 * unit options, defaulting empty units to the first option, and opens single-choice dialogs to
 * change them. The delete and image buttons are registered as child clicks for the host to handle.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AddProPriceEntity;
import com.talvetec.tuanfu.ui.purchasemgr.AddProPriceListener;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class AddProductPriceAdapter extends BaseQuickAdapter<AddProPriceEntity, BaseViewHolder> {
    /**
     * Shared by every PriceTextWatcher and both unit dialogs; it is set only by the constructor.
     */
    private AddProPriceListener listener=null;
    @Override
    protected void convert(BaseViewHolder helper, AddProPriceEntity item) {
        // Every row, new or recycled, goes through the same bind path.
        bindPriceRow(helper,item);
    }

    public AddProductPriceAdapter(int layoutResId,  List<AddProPriceEntity> data, AddProPriceListener listener) {
        super(layoutResId, data);
        this.listener=listener;
    }

    protected void bindPriceRow(final BaseViewHolder viewHolder,final AddProPriceEntity item) {
        final AppCompatEditText etColor = viewHolder.getView(R.id.et_color);
        final AppCompatEditText etBigPrice = viewHolder.getView(R.id.et_big_price);
        final AppCompatEditText etCutPrice = viewHolder.getView(R.id.et_cut_price);
        final AppCompatEditText etMiniAmount = viewHolder.getView(R.id.et_mini_amount);
        // The plain tag holds the row position. afterTextChanged compares it with the watcher's
        // own position, so a watcher left over from an earlier binding of this recycled view
        // writes nothing.
        etColor.setTag(viewHolder.getLayoutPosition());
        etBigPrice.setTag(viewHolder.getLayoutPosition());
        etCutPrice.setTag(viewHolder.getLayoutPosition());
        etMiniAmount.setTag(viewHolder.getLayoutPosition());
        // Watchers are replaced before the setText calls below. Filling the fields therefore fires
        // the new watchers, which copy the item's own values back into the entity and call the
        // listener once per field.
        replacePriceWatcher(etColor,viewHolder.getLayoutPosition());
        replacePriceWatcher(etBigPrice,viewHolder.getLayoutPosition());
        replacePriceWatcher(etCutPrice,viewHolder.getLayoutPosition());
        replacePriceWatcher(etMiniAmount,viewHolder.getLayoutPosition());
        viewHolder.setText(R.id.et_color, item.getColor());
        viewHolder.setText(R.id.et_cut_price, item.getCut_price());
        viewHolder.setText(R.id.et_big_price, item.getBig_price());
        viewHolder.setText(R.id.et_mini_amount, item.getMinOrderNum());
        // Unit labels, delete visibility, the color image and the unit dialogs are handled only
        // for this host; other hosts get just the text fields and child clicks.
        if (mContext instanceof EditProductPriceInfoPage) {
            final String []units = ((EditProductPriceInfoPage) mContext).getUnitOptions();
            // Returning here also skips the child-click registration at the end of the method.
            if (units == null) return;
            // An empty cut unit is shown as the first option and stored in the entity, so label
            // and data agree before the user picks anything.
            if (TextUtils.isEmpty(item.getCut_unit())) {
                viewHolder.setText(R.id.tv_cut_unit, units[0]);
                mData.get(viewHolder.getAdapterPosition()).setCut_unit(units[0]);
            }else {
                viewHolder.setText(R.id.tv_cut_unit, item.getCut_unit());
            }
            if (TextUtils.isEmpty(item.getBig_unit())) {
                mData.get(viewHolder.getAdapterPosition()).setBig_unit(units[0]);
                viewHolder.setText(R.id.tv_big_unit, units[0]);
                // tv_unit shows the big unit from its third character on; a five-character unit,
                // for example, shows its last three characters.
                viewHolder.setText(R.id.tv_unit, units[0].substring(2));
            }else {
                viewHolder.setText(R.id.tv_big_unit, item.getBig_unit());
                viewHolder.setText(R.id.tv_unit, item.getBig_unit().substring(2));
            }
            // The delete icon is hidden only when the list holds exactly one row and this is row
            // 0, so the last row cannot be removed from here.
            viewHolder.getView(R.id.iv_delete).setVisibility(mData.size() == 1 && viewHolder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
            // The color image block appears only when the item has an image path, which
            // UrlUtil.parseUri resolves against AppConstants.imageUrl before loading.
            viewHolder.getView(R.id.ll_color_image_info).setVisibility(TextUtils.isEmpty(item.getImage()) ? View.GONE : View.VISIBLE);
            ImageLoader.loadAny(mContext, (ImageView) viewHolder.getView(R.id.iv_color), UrlUtil.parseUri(item.getImage(), AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            final AppCompatTextView tv_cut_unit = viewHolder.getView(R.id.tv_cut_unit);
            final AppCompatTextView tv_big_unit = viewHolder.getView(R.id.tv_big_unit);
            tv_cut_unit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("请选择剪样价格单位");
                    // Preselects the option matching the current label; findUnitIndex falls back
                    // to index 0.
                    builder.setSingleChoiceItems(units, findUnitIndex(units, tv_cut_unit.getText().toString()), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A single tap commits the choice: the label, the entity and the
                            // listener are updated, and the dialog closes at once.
                            viewHolder.setText(R.id.tv_cut_unit, units[which]);
                            mData.get(viewHolder.getAdapterPosition()).setCut_unit(units[which]);
                            listener.onPriceAdded(item,viewHolder.getLayoutPosition());
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            tv_big_unit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("请选择大货单位");
                    builder.setSingleChoiceItems(units, findUnitIndex(units, tv_big_unit.getText().toString()), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            viewHolder.setText(R.id.tv_big_unit, units[which]);
                            // Applies the same drop-the-first-two-characters rule as the bind
                            // path, so tv_unit follows the new big unit.
                            viewHolder.setText(R.id.tv_unit, units[which].substring(2));
                            mData.get(viewHolder.getAdapterPosition()).setBig_unit(units[which]);
                            listener.onPriceAdded(item,viewHolder.getLayoutPosition());
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }
        // These clicks are dispatched through BaseQuickAdapter's item-child click callback, which
        // the host sets up.
        viewHolder.addOnClickListener(R.id.iv_delete);
        viewHolder.addOnClickListener(R.id.iv_image_select);
        viewHolder.addOnClickListener(R.id.iv_color_delete);
    }

    /**
     * Linear search for an exact match. It returns 0 both when the unit is absent and when it sits
     * first, so the dialog then highlights the first option.
     */
    private int findUnitIndex(String []units, String unit) {
        for (int i = 0; i < units.length; i++) {
            if (units[i].equals(unit)) return i;
        }
        return 0;
    }

    /**
     * The watcher is stored under a tag keyed by the view id, separate from the plain position
     * tag. Removing the old one before adding a new one keeps recycled views from stacking
     * watchers that would fire once per earlier binding.
     */
    private void replacePriceWatcher(AppCompatEditText editText, int pos) {
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) editText.removeTextChangedListener((TextWatcher) old);
        PriceTextWatcher watcher = new PriceTextWatcher(editText, listener, pos);
        editText.addTextChangedListener(watcher);
        editText.setTag(editText.getId(), watcher);
    }

    /**
     * Copies one field's text into the entity at a fixed row position. The view id selects which
     * setter runs, and each accepted change is reported to the listener.
     */
    private class PriceTextWatcher implements TextWatcher {
        private AddProPriceListener listener;
        private AppCompatEditText editText;
        /**
         * Fixed when the watcher is created in bindPriceRow; it never follows later moves of the
         * row.
         */
        private int position=0;

        public PriceTextWatcher(AppCompatEditText editText, AddProPriceListener listener,int pos) {
            this.editText=editText;
            this.listener = listener;
            this.position=pos;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A null Editable is treated as an empty string, so the field is cleared rather than
            // skipped.
            String value= editable==null?"":editable.toString();
            // Ignores the change when the row no longer exists, for example when position is 3
            // after mData has shrunk to 3 rows.
            if(mData.size()<=this.position)
            {
                return;
            }
            AddProPriceEntity currentEntiry=mData.get(this.position);
            // The plain tag is the Integer set in bindPriceRow. If a watcher built for position 3
            // sees the view now tagged 5, the change is dropped.
            int tagPos=(int)this.editText.getTag();
            if(tagPos!=this.position)
            {
               return;
            }
            // Ids not listed here fall through without updating anything or notifying the
            // listener.
            switch (this.editText.getId())
            {
                case R.id.et_color:
                    currentEntiry.setColor(value);
                    this.listener.onPriceAdded(currentEntiry,this.position);
                    break;
                case R.id.et_big_price:
                    currentEntiry.setBig_price(value);
                    this.listener.onPriceAdded(currentEntiry,this.position);
                    break;
                case R.id.et_cut_price:
                    currentEntiry.setCut_price(value);
                    this.listener.onPriceAdded(currentEntiry,this.position);
                    break;

                case R.id.et_mini_amount:
                    currentEntiry.setMinOrderNum(value);
                    this.listener.onPriceAdded(currentEntiry,this.position);
                    break;
            }
        }
    }
}
