/*
 * Fabric variant of the tag picker. It builds its layout once and fills the category list and tag
 * rows from the global category tables. On submit it hands the ticked tag ids, plus the current
 * root category's id and name, back to the calling activity as an OK result and closes it.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;

public class FabricTagSelectFragment extends TagSelectFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so inflation and listener setup run only on the first
        // call.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fabric_layout, container, false);
            setupCategories(GlobalState.cateRoots, GlobalState.childCateMap, true);

            submitView = (TextView) rootView.findViewById(R.id.lblSubmit);
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();


                    ArrayList<Integer> selectedTags = new ArrayList<>(selectedTagIds.size());
                    for (int i = 0; i < selectedTagIds.size(); ++i) {
                        selectedTags.add(selectedTagIds.keyAt(i));
                    }

                    // With no root categories there is no entry at selectedIndex to read, so the
                    // click is ignored and the activity stays open.
                    if (cateRoots.isEmpty()) {
                        return;
                    }

                    intent.putExtra("tags", selectedTags);
                    intent.putExtra("parentid", cateRoots.get(selectedIndex).getId());
                    intent.putExtra("name", cateRoots.get(selectedIndex).getCate());
                    intent.putExtra("type", 1);

                    getActivity().setResult(getActivity().RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }
        return rootView;
    }


}
