/*
 * Shows a bottom-anchored list of strings and returns the one tapped. The constructor sets the
 * window to full width and content height at the bottom of the screen. onCreate fills the list
 * from the stored strings under a prompt title. Tapping a row passes its string to the callback
 * and cancels the dialog; the cancel view closes it without calling back.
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

import com.talvetec.circle.base.SimpleListAdapter;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.huawei.ValueConsumer;

import java.util.List;

public class StringSelectDialog extends Dialog {
    private ValueConsumer<String> callback;
    private List<String> items;
    private String title;

    public StringSelectDialog(Context context, String title, List<String> items, ValueConsumer<String> callback) {
        super(context, R.style.BaseDialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);  //底部显示
        window.setWindowAnimations(R.style.BottomAnim);//style方式动画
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

        SimpleListAdapter<String> adapter=new SimpleListAdapter<String>(getContext(),R.layout.item_select) {
            @Override
            public void bindItem(ListViewHolder holder, String item, final int position) {
                TextView tv = (TextView) holder.getView(R.id.tv);
                // The label is read by position from the dialog's own list rather than from the
                // item argument, so that list must keep matching the adapter's data.
                tv.setText(items.get(position));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the callback and the list are read at click time, and the callback
                        // has no null check.
                        callback.accept(items.get(position));
                        StringSelectDialog.this.cancel();
                    }
                });
            }
        };

        lv.setAdapter(adapter);
        adapter.setData(items);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

    }
}
