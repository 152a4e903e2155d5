/*
 * A multi-level picker made of a tab row above a ListView: tab i stands for level i, and current
 * is the level whose tab is highlighted. Tapping an entry calls pick, which renames the current
 * tab after the entry, drops every deeper tab and calls the item listener. A new tab for the next
 * level opens only if that listener calls setCities during the call. Tapping a tab only moves the
 * highlight and tells the tab listener; the list keeps its entries until setCities is called
 * again.
 */
package com.talvetec.common.widget.selector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A level-by-level picker (type, then sub type, ...): a row of tabs, one per level, over the list
 * of the current level. Picking an entry names its tab after it and, when the listener then gives
 * the next level's list (setCities), opens a new tab for it. Tapping a tab goes back to that level
 * (the listener gives its list again).
 */
public class Selector extends LinearLayout {

    /**
     * Told when a tab is tapped: onTabReselected if it is already current, onTabSelected
     * otherwise.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Selector selector, Tab tab);

        void onTabReselected(Selector selector, Tab tab);
    }

    /** One level's tab. */
    public class Tab {
        private final int index;
        final TextView view;

        /**
         * The index is the tab's place in tabs; it stays valid because tabs are only ever removed
         * from the end.
         */
        Tab(int index) {
            this.index = index;
            view = new TextView(getContext());
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(Gravity.CENTER);
            view.setText(PROMPT);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(Tab.this.index);
                }
            });
        }

        public int getIndex() {
            return index;
        }
    }

    static final String PROMPT = "请选择";

    private final LinearLayout tabRow;
    private final ListView list;
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * Runs parallel to the adapter's strings: row i of the list is items.get(i).
     */
    private final List<SelectorItem> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private int current;
    /**
     * Set by setCities; pick clears it before calling the item listener, so afterwards it tells
     * whether the listener gave the next level.
     */
    private boolean citiesGiven;
    private OnTabSelectedListener tabListener;
    private OnItemClickListener itemListener;

    public Selector(Context context) {
        this(context, null);
    }

    public Selector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list = new ListView(context);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        addTab();
    }

    private void addTab() {
        Tab tab = new Tab(tabs.size());
        tabs.add(tab);
        tabRow.addView(tab.view);
        current = tab.getIndex();
        showCurrent();
    }

    private void showCurrent() {
        for (Tab t : tabs) {
            // The current tab is drawn red, the others dark grey.
            t.view.setTextColor(t.getIndex() == current ? 0xFFE53935 : Color.DKGRAY);
        }
    }

    /** Shows the entries of the current level. */
    public void setCities(ArrayList<? extends SelectorItem> cities) {
        items.clear();
        adapter.clear();
        // A null list leaves the level empty.
        if (cities != null) {
            for (SelectorItem item : cities) {
                items.add(item);
                adapter.add(item.getCityName());
            }
        }
        adapter.notifyDataSetChanged();
        citiesGiven = true;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    private void pick(int position) {
        SelectorItem item = items.get(position);
        int level = current;
        Tab tab = tabs.get(level);
        tab.view.setText(item.getCityName());
        // Picking again on an earlier level discards the later ones: with 3 tabs and a pick on
        // level 0, tabs 2 and 1 are removed.
        while (tabs.size() > level + 1) {
            tabRow.removeView(tabs.remove(tabs.size() - 1).view);
        }
        citiesGiven = false;
        if (itemListener != null) {
            itemListener.onItemClick(this, item, level, position);
        }
        if (citiesGiven) {
            // The new tab takes the next index and becomes current; without setCities the same
            // level stays current.
            addTab();
        }
    }

    private void selectTab(int index) {
        Tab tab = tabs.get(index);
        boolean again = index == current;
        current = index;
        showCurrent();
        if (tabListener != null) {
            if (again) {
                tabListener.onTabReselected(this, tab);
            } else {
                tabListener.onTabSelected(this, tab);
            }
        }
    }
}
