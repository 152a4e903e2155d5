/*
 * Shows a bottom-anchored list of option items and reports the one tapped. The constructor shapes
 * the window (full width, content height, no decor padding) and stores the title, items and
 * callback. onCreate then builds the list from the items and sets a prompt title. Tapping an item
 * passes it to the callback and cancels the dialog, while the cancel view closes it without a
 * result.
 */
package com.talvetec.tuanfu.newlogin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvetec.circle.base.SimpleListAdapter;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.huawei.ValueConsumer;
import com.talvetec.tuanfu.newlogin.forms.Lists;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public class PairSelectDialog extends Dialog {
    private ValueConsumer<OptionItem<String, Integer>> callback;
    /**
     * Raw array type; items are treated as OptionItem<String, Integer> when bound, with the string
     * key shown as the row label.
     */
    private OptionItem[] items;
    private String title;

    public PairSelectDialog(Context context, String title, OptionItem[] items, ValueConsumer<OptionItem<String, Integer>> callback) {
        super(context, R.style.BaseDialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);  //底部显示
        window.setWindowAnimations(R.style.BottomAnim);//style方式动画
        // Zero padding on the decor view plus MATCH_PARENT width lets the sheet span the screen
        // edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        this.callback = callback;
        this.items=items;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_list);

        ListView lv = findViewById(R.id.lv);

        TextView tvTitle = findViewById(R.id.tv_title);
        // The title is appended to a fixed prompt prefix.
        tvTitle.setText("请选择" + title);

        SimpleListAdapter<OptionItem<String, Integer>> adapter=new SimpleListAdapter<OptionItem<String, Integer>>(getContext(),R.layout.item_select) {
            @Override
            public void bindItem(ListViewHolder holder, OptionItem<String, Integer> item, final int position) {
                AppCompatTextView tv = (AppCompatTextView) holder.getView(R.id.tv);
                tv.setText(item.getKey());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback is called with no null check, so it must be set before any
                        // row is tapped.
                        callback.accept(item);
                        PairSelectDialog.this.cancel();
                    }
                });
            }
        };

        lv.setAdapter(adapter);
        adapter.setData(Lists.arrayToList(items));

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

    }
}
