/*
 * Pairs one data value with layout settings for a row: span size, start and end offsets, and view
 * type. Constructors that take a delegate copy its view type once, so a later setViewType on the
 * delegate does not change models that already exist. The last constructor takes the type directly
 * and leaves the delegate null. Offsets that are not passed stay 0. Span size is 1 only in the
 * two-argument forms, and is otherwise whatever the caller passes.
 */
package com.talvetec.circle.adapter;

public class ItemModel<T> {
    private ItemDelegate<T> delegate;
    private int spanSize;
    private T data;
    private int viewType;
    private int startOffset;
    private int endOffset;

    public ItemModel(int spanSize, int startOffset, int endOffset, T data, ItemDelegate<T> delegate) {
        // The delegate must be non-null in every delegate-taking constructor, because getViewType
        // is called on it.
        this.viewType = delegate.getViewType();
        this.spanSize = spanSize;
        this.data = data;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.delegate = delegate;
    }
    /**
     * endOffset is left at 0 here.
     */
    public ItemModel(int spanSize, int startOffset, T data, ItemDelegate<T> delegate) {
        this.viewType = delegate.getViewType();
        this.spanSize = spanSize;
        this.data = data;
        this.startOffset = startOffset;
        this.delegate = delegate;
    }

    public ItemModel(int spanSize, T data,  ItemDelegate<T> delegate) {
        this.viewType = delegate.getViewType();
        this.spanSize = spanSize;
        this.data = data;
        this.delegate = delegate;
    }

    public ItemModel(T data, ItemDelegate<T> delegate) {
        this.viewType = delegate.getViewType();
        this.spanSize = 1;
        this.data = data;
        this.delegate = delegate;
    }
    /**
     * getDelegate returns null for models built this way, so callers that use the delegate must
     * check it first.
     */
    public ItemModel(T data, int type) {
        this.viewType = type;
        this.spanSize = 1;
        this.data = data;
        this.delegate = null;
    }

    public ItemDelegate<T> getDelegate() {
        return delegate;
    }

    public void setDelegate(ItemDelegate<T> delegate) {
        this.delegate = delegate;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }
}
