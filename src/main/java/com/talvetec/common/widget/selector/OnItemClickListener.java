package com.talvetec.common.widget.selector;

/**
 * Told which entry was picked, on which tab (level) and at which position of its list.
 */
public interface OnItemClickListener {
    void onItemClick(Selector selector, SelectorItem item, int tabPosition, int position);
}
