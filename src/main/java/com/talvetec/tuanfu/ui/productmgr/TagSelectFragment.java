/*
 * Base fragment for choosing tags grouped under root categories. A ListView picks one root, and
 * the container shows that root's child groups as wrapped rows of toggleable labels. Subclasses
 * inflate rootView and then call setupCategories, which seeds the selection from the host
 * activity's intent and draws the groups. selectedTagIds is the set of ticked ids shared by the
 * layout code and every label's click handler, and switching roots clears it.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.CateRootEntity;
import com.talvetec.tuanfu.data.response.tagresp.ChildCate;
import com.talvetec.tuanfu.data.response.tagresp.Tag;
import com.talvetec.tuanfu.ui.adapter.CategoryAdapter;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link TagSelectFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TagSelectFragment extends Fragment {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public String param1Value;
    public String param2Value;
    public ListView listView;
    public OnNextStepListener listener;
    /**
     * This class's onCreateView does not set it, so a subclass must assign it before
     * setupCategories, which searches it for the list and the container.
     */
    public View rootView;
    public List<CateRootEntity> cateRoots;

    public CategoryAdapter categoryAdapter;
    public LinearLayout tagContainer;

    public int selectedIndex;
    /**
     * Used as a set: each ticked id is stored as both key and value, and get(id, -1) != -1 tests
     * membership.
     */
    public SparseArray<Integer> selectedTagIds;
    /**
     * Counts ticked labels only within groups titled 品名, and is reset whenever the groups are
     * redrawn.
     */
    public int selectedCount;
    public TextView submitView;

    public TagSelectFragment() {
        // Required empty public constructor
    }

    public static TagSelectFragment newInstance(String param1, String param2) {
        TagSelectFragment fragment = new TagSelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the session start when the fragment leaves the foreground; it pairs with
        // SystemUtils.checkSessionTimeout in onResume, which receives the host activity.
        SystemUtils.recordSessionStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        SystemUtils.checkSessionTimeout(getActivity());
    }

    /**
     * Forwards the uri only while a listener is attached, between onAttach and onDetach.
     */
    public void notifyUriSelected(Uri uri) {
        if (listener != null) {
            listener.onNextStep(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnNextStepListener) {
            listener = (OnNextStepListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnNextStepListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void setupCategories(List<CateRootEntity> roots, final SparseArray<List<ChildCate>> childCateMap, boolean showTagAdd) {
        selectedIndex = 0;
        // The list is copied, so later changes to the caller's list, such as the global roots, do
        // not alter this fragment's categories.
        this.cateRoots = new ArrayList<>(roots);
        selectedCount = 0;

        selectedTagIds = new SparseArray<>();
        tagContainer = (LinearLayout) rootView.findViewById(R.id.layoutRoot_new);

        // If no root matches the id, the first root stays selected. The select extra is then read
        // without a null check, so the caller must supply it alongside parentid.
        int selectCateId = getActivity().getIntent().getIntExtra("parentid", 0);
        if (selectCateId > 0) {//表示重新选择，需要做开始位置的定位， 还有已选标签的设置
            for (int i = 0; i < cateRoots.size(); ++i) {
                if (selectCateId == cateRoots.get(i).getId()) {
                    selectedIndex = i;
                    break;
                }
            }
            List<Integer> tagIds = (List) getActivity().getIntent().getSerializableExtra("select");
            for (int i = 0; i < tagIds.size(); ++i) {
                selectedTagIds.put(tagIds.get(i), tagIds.get(i));
            }

        }

        listView = (ListView) rootView.findViewById(R.id.lstEmpty);
        categoryAdapter = new CategoryAdapter(getActivity(), cateRoots);
        categoryAdapter.setSelectedPosition(selectedIndex);
        listView.setAdapter(categoryAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Out-of-range positions and taps on the already selected root return early, so
                // re-tapping the current root keeps its ticked tags.
                if (position < 0 || position >= cateRoots.size()) {
                    return;
                }
                if (selectedIndex == position) {
                    return;
                }
                selectedIndex = position;
                categoryAdapter.setSelectedPosition(selectedIndex);
                // Ticks belong to one root only: moving to another root drops every earlier
                // selection before its groups are drawn.
                selectedTagIds.clear();

                if (childCateMap.size() > 0) {
                    showChildTags(childCateMap);
                }
            }
        });
        // Scrolls the list to the preselected root, then draws its groups once whether or not
        // childCateMap is empty.
        listView.setSelection(selectedIndex);
        showChildTags(childCateMap);
    }


    public void showChildTags(SparseArray<List<ChildCate>> childCateMap) {

        // With no roots there is no entry at selectedIndex to look up, so the container is left
        // untouched.
        if (cateRoots.size() == 0) {
            return;
        }
        selectedCount = 0;
        tagContainer.removeAllViews();

        // Groups are keyed by root id; a root with no entry leaves the container empty after the
        // removal above.
        List<ChildCate> childCates = childCateMap.get(cateRoots.get(selectedIndex).getId(), null);
        if (childCates == null) {
            return;
        }

        for (int i = 0; i < childCates.size(); ++i) {
            View childView = LayoutInflater.from(getActivity()).inflate(R.layout.cate_tag_view, null);
            TextView lblChdName = (TextView) childView.findViewById(R.id.lblChildName);
            lblChdName.setText(childCates.get(i).getChildName());
            addTagViews(childView, childCates.get(i).getTag());
            tagContainer.addView(childView);
        }
    }

    public void addTagViews(View childView, List<Tag> labels) {

        LinearLayout layout = (LinearLayout) childView.findViewById(R.id.layoutTags);

        // Decided from the group's label text, so only groups titled exactly 品名 update
        // selectedCount.
        final boolean isProductName = ((TextView) childView.findViewById(R.id.lblChildName)).getText().toString().equals("品名");

        int widthMargin = 60;

        int screenWidth = SystemUtils.getScreenWidth(getActivity());
        float density = SystemUtils.getDeviceDensity(getActivity());
        // The row budget is the screen width minus 60dp on each side. For example, 1080px at
        // density 3 leaves 1080 - 360 = 720px, with a 12px gap.
        screenWidth = screenWidth - (int) (2 * widthMargin * density);
        int gapWidth = (int) (4 * density);
        int currentLineWidth;
        LinearLayout currentLayout = new LinearLayout(getActivity());
        currentLineWidth = screenWidth;
        layout.addView(currentLayout);


        for (int i = 0; i < labels.size(); ++i) {

            TextView lbl = new TextView(getActivity());
            lbl.setText(labels.get(i).getLabel());
            lbl.setPadding(gapWidth, gapWidth, gapWidth, gapWidth);

            lbl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            //计算字符串的长度，
            int length = ((int) lbl.getTextSize() * (labels.get(i).getLabel().getBytes().length - (labels.get(i).getLabel().getBytes().length - labels.get(i).getLabel().length()) / 2) + gapWidth * 2);

            // length estimates the label width from its byte count. Under Android's UTF-8 default
            // an ASCII char is 1 byte and a CJK char is 3, so bytes - (bytes - chars) / 2 counts 1
            // unit per ASCII char and 2 per CJK char. For 品名 that is 6 - (6 - 2) / 2 = 4 units;
            // with 14sp at 42px the width is 4 * 42 + 24 = 192px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(length, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(gapWidth, gapWidth, gapWidth, gapWidth);
            lbl.setLayoutParams(lp);
            lbl.setGravity(Gravity.CENTER);
            lbl.setPadding(gapWidth, gapWidth, gapWidth, gapWidth);

            // Labels already in the set, whether from the intent or earlier taps, start
            // highlighted and, in a 品名 group, are counted.
            if (selectedTagIds.get(labels.get(i).getLabelId(), -1) != -1) {
                //设置背景
                lbl.setTextColor(getResources().getColor(R.color.colorPrimary));
                lbl.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_radius_orange_fra));

                if (isProductName)
                    selectedCount++;
            } else {
                lbl.setTextColor(getResources().getColor(R.color.black_general));

                lbl.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_radius_bg_fra));

            }


            //需要换行
            int tempWith = length + gapWidth * 2;
            // Each label consumes its width plus its left and right margins. If that exceeds what
            // is left on the row, a fresh row starts with the full budget. With a 720px budget and
            // 192 + 24 = 216px per label, three labels fit (72px left) and the fourth wraps.
            if (currentLineWidth < tempWith) {
                //重新换行
                currentLayout = new LinearLayout(getActivity());
                layout.addView(currentLayout);
                currentLineWidth = screenWidth;
            }
            currentLayout.addView(lbl);

            currentLineWidth -= tempWith;
            lbl.setTag(labels.get(i).getLabelId());

            lbl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int labelId = (int) view.getTag();
                    // Each tap toggles the label's membership in the set and restyles it in place;
                    // selectedCount moves only for 品名 groups.
                    if (selectedTagIds.get(labelId, -1) != -1) {
                        selectedTagIds.remove(labelId);

                        if (isProductName)
                            selectedCount--;

                        ((TextView) view).setTextColor(getResources().getColor(R.color.black_general));
                        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_radius_bg_fra));
                    } else {
                        selectedTagIds.put(labelId, labelId);
                        if (isProductName)
                            selectedCount++;

                        ((TextView) view).setTextColor(getResources().getColor(R.color.colorPrimary));
                        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_radius_orange_fra));
                    }

                }
            });
        }
    }

    public interface OnNextStepListener {
        /**
         * Implemented by the host activity; it receives the uri passed to notifyUriSelected.
         */
        void onNextStep(Uri uri);
    }
}
