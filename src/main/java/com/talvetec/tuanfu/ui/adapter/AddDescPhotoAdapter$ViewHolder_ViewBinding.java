/*
 * Fills the photo row holder's seven views from its item view and nulls all of them on unbind: the
 * image, progress bar, percent text, failure layout, image container, cover label and delete icon.
 * Each lookup needs the id to exist with the stated type. If a layout change drops or retypes one
 * of these views, binding fails as soon as a row holder is created.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AddDescPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddDescPhotoAdapter.ViewHolder target;

    public AddDescPhotoAdapter$ViewHolder_ViewBinding(AddDescPhotoAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field names are used only in the lookup's error message.
        target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
        target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
        target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RelativeLayout.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", TextView.class);
        target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddDescPhotoAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference before the fields means a repeated unbind throws instead of
        // clearing twice.
        this.target = null;

        target.addImg = null;
        target.progressBar = null;
        target.percent = null;
        target.failLayout = null;
        target.imgLayout = null;
        target.cover = null;
        target.delImg = null;
    }
}
