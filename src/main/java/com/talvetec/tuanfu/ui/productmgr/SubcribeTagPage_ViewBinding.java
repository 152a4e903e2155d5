/*
 * ButterKnife binding for SubcribeTagPage. The constructor looks up the recycler and attaches
 * debouncing click listeners to the add, back and settings views, all forwarding to the page's
 * single onClick. It keeps each view so that unbind can detach its listener and null every
 * reference.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SubcribeTagPage_ViewBinding implements Unbinder {

    private SubcribeTagPage target;

    private View view2131297316;

    private View view2131296470;

    private View view2131299372;


    public SubcribeTagPage_ViewBinding(SubcribeTagPage target) {

        // In the activity form, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());

    }


    public SubcribeTagPage_ViewBinding(final SubcribeTagPage target, View source) {

        this.target = target;


        View view;

        // The findRequired lookups throw if the id is missing from the layout, naming the field or
        // method in the message.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");

        view2131297316 = view;

        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.onClick(p0);

            }
        });

        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");

        view2131296470 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.onClick(p0);

            }
        });

        view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");

        view2131299372 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.onClick(p0);

            }
        });

    }


    @Override

    public void unbind() {

        SubcribeTagPage target = this.target;

        // A second unbind call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.recycler = null;


        view2131297316.setOnClickListener(null);

        view2131297316 = null;

        view2131296470.setOnClickListener(null);

        view2131296470 = null;

        view2131299372.setOnClickListener(null);

        view2131299372 = null;

    }
}
