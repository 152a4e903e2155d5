/*
 * Base class for the product-detail fragments. It holds the product Data, records a session time
 * on pause and checks it on resume, and turns season codes and category types into display text.
 * It also copies the product number or article number to the clipboard when a copy button is
 * tapped, through the click binding set up by BaseSpecificFragment_ViewBinding.
 */
package com.talvetec.tuanfu.ui.specifics;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productdetailresp.Data;
import com.talvetec.tuanfu.util.CategoryUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class BaseSpecificFragment extends Fragment {
    public static final String DATA_KEY = "data";
    /**
     * Set by subclasses from their arguments in onCreate; onViewClicked reads it.
     */
    public Data productData;

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the timeout check in onResume.
        SystemUtils.recordSessionStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        SystemUtils.checkSessionTimeout(getActivity());
    }

    /**
     * Serializes the list to JSON and looks for each digit anywhere in the text. Example:
     * ["1","3"] gives 春秋, and a 2 adds 夏 followed by a space. A null list serializes to "null" and
     * gives an empty string.
     */
    public String formatSeasons(List<String> seaons){
        String ret = "";
        Gson gson = new Gson();
        String info = gson.toJson(seaons);
        if (info.contains("1")){
            ret = ret + "春";
        }
        if (info.contains("2")){
            ret = ret + "夏 ";
        }
        if (info.contains("3")){
            ret = ret + "秋";
        }
        if (info.contains("4")){
            ret = ret + "冬";
        }
        return ret;
    }

    public String getCategoryName(int type){
       return CategoryUtils.getCategoryNameForType(type);
    }

    /**
     * Uses the framework ClipboardManager's setText; it needs getActivity and productData to be
     * non-null when the tap arrives.
     */
    @OnClick({R.id.text_serial_number_copy, R.id.text_article_number_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_serial_number_copy:
                ClipboardManager cm =(ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(productData.getProNum());
                Toast.makeText(getContext(), "示例编号复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.text_article_number_copy:
                ClipboardManager cm2 =(ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm2.setText(productData.getProItem());
                Toast.makeText(getContext(), "商家货号复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
