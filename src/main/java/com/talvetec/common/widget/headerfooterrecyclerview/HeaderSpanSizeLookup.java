package com.talvetec.common.widget.headerfooterrecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * In a grid, lets the headers and footers of a HeaderFooterAdapter take a whole row.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderFooterAdapter adapter;
    private final int spanCount;

    public HeaderSpanSizeLookup(HeaderFooterAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeader(position) || adapter.isFooter(position) ? spanCount : 1;
    }
}
