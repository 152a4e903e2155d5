/*
 * Binds ShowBigImagePage's image view and routes its clicks through a debouncing listener to
 * OnClickView, so tapping the image finishes the page. unbind reverses both steps and may run only
 * once.
 */
package com.talvetec.tuanfu.ui.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ShowBigImagePage_ViewBinding implements Unbinder {
    private ShowBigImagePage target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View imageView;

    public ShowBigImagePage_ViewBinding(ShowBigImagePage target) {
            this(target, target.getWindow().getDecorView());
    }

    public ShowBigImagePage_ViewBinding(final ShowBigImagePage target, View source) {
        this.target = target;

        View clickView;
        // Throws IllegalStateException when imgImageView is absent from the tree or is not an
        // ImageView.
        target.imgImageView = Utils.castView(clickView = Utils.findRequiredView(source,
                R.id.imgImageView, "field 'imgImageView' and method 'OnClickView'"), R.id.imgImageView,
                "field 'imgImageView'", ImageView.class);
        imageView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShowBigImagePage target = this.target;
        // A second unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgImageView = null;

        imageView.setOnClickListener(null);
        imageView = null;
    }
}
