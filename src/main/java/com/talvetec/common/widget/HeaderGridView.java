/*
 * Wraps the given adapter in RowAdapter, which puts header rows first, then the items padded up to
 * whole rows, then footer rows. Each header or footer fills the first cell of its row, and
 * invisible fillers take the other cells. FullWidthLayout measures that first cell at the grid's
 * full inner width. The header and footer lists and columns() are read on every call, so adding a
 * view or changing the column count moves positions, and changed() tells the grid to query again.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header and footer rows, like ListView's: each header or footer spans the whole
 * width and takes one row, i.e. numColumns positions (item positions count them, so with two
 * columns the first item after one header is position 2).
 */
public class HeaderGridView extends GridView {

    /**
     * Holds the FullWidthLayout wrappers, not the views passed in.
     */
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private RowAdapter rowAdapter;
    private int requestedColumns;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headers.add(wrap(view));
        changed();
    }

    public void addFooterView(View view) {
        footers.add(wrap(view));
        changed();
    }

    private View wrap(View view) {
        FullWidthLayout container = new FullWidthLayout(getContext());
        container.addView(view);
        return container;
    }

    private void changed() {
        if (rowAdapter != null) {
            // Without an adapter no one is told; the grid sees the views once setAdapter runs.
            rowAdapter.observable.notifyChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        rowAdapter = adapter == null ? null : new RowAdapter(adapter);
        super.setAdapter(rowAdapter);
    }

    @Override
    public void setNumColumns(int numColumns) {
        requestedColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    /** The columns asked for (layout or code), else those the grid worked out (auto-fit). */
    private int columns() {
        // Never below 1, so the divisions and modulos on positions never divide by zero.
        return requestedColumns > 0 ? requestedColumns : Math.max(1, getNumColumns());
    }

    /** Lays its child out across the whole grid, not only its first column. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // This is the grid's measured width minus its padding; before the grid is measured it
            // is not positive and the given spec is kept.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private class RowAdapter implements ListAdapter {
        final ListAdapter inner;
        final DataSetObservable observable = new DataSetObservable();

        RowAdapter(ListAdapter inner) {
            this.inner = inner;
            // Passes the inner adapter's notifications on to the grid's observers, which
            // registered on this adapter.
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    observable.notifyChanged();
                }

                @Override
                public void onInvalidated() {
                    observable.notifyInvalidated();
                }
            });
        }

        private int headerCells() {
            return headers.size() * columns();
        }

        /** Item cells rounded up to whole rows. */
        private int itemCells() {
            int n = inner.getCount();
            // Example: 5 items in 2 columns give (5 + 1) / 2 * 2 = 6 cells, the last one a filler,
            // so footers start on a fresh row.
            return (n + columns() - 1) / columns() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + itemCells() + footers.size() * columns();
        }

        /** Index into the wrapped adapter, or -1 for a header, footer or filler cell. */
        private int innerIndex(int position) {
            int i = position - headerCells();
            // The upper bound also maps the filler cells of the last item row to -1.
            return i >= 0 && i < inner.getCount() ? i : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = innerIndex(position);
            if (index >= 0) {
                return inner.getView(index, convertView, parent);
            }
            View row = null;
            if (position < headerCells()) {
                // Each header owns columns() positions, so position / columns() picks it; with 2
                // columns, positions 0 and 1 belong to header 0.
                row = headers.get(position / columns());
            } else if (position >= headerCells() + itemCells()) {
                row = footers.get((position - headerCells() - itemCells()) / columns());
            }
            // Only the row's first cell returns the shared header or footer view, and convertView
            // is ignored; the other cells get fillers.
            if (row != null && position % columns() == 0) {
                return row;
            }
            View filler = new View(parent.getContext());
            filler.setVisibility(INVISIBLE);
            // Fillers take the row view's current height so the row is as tall; before layout this
            // is 0.
            filler.setMinimumHeight(row != null ? row.getHeight() : 0);
            return filler;
        }

        @Override
        public int getItemViewType(int position) {
            int index = innerIndex(position);
            // This negative type keeps AbsListView from recycling headers, footers and fillers
            // into item slots, which is why the view type count stays the inner adapter's.
            return index >= 0 ? inner.getItemViewType(index) : ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public Object getItem(int position) {
            int index = innerIndex(position);
            return index >= 0 ? inner.getItem(index) : null;
        }

        @Override
        public long getItemId(int position) {
            int index = innerIndex(position);
            return index >= 0 ? inner.getItemId(index) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            // Headers and footers count, so a grid with only headers is not empty.
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header, footer and filler positions are disabled, so the grid does not
            // treat them as clickable.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = innerIndex(position);
            return index >= 0 && inner.isEnabled(index);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
