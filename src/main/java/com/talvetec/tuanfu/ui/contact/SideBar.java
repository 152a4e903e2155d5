/*
 * Draws a vertical column of index characters and scrolls a ListView to the matching group while a
 * finger is down or moving on it. A touch's y is mapped to a fixed-height row, and that row's
 * character is shown in the popup TextView and passed to the adapter's SectionIndexer to find the
 * list position. setTextView and setListView must run before the first touch, since onTouchEvent
 * uses both without null checks.
 */
package com.talvetec.tuanfu.ui.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.SystemUtils;

public class SideBar extends View {

    private char[] indexChars;
    private int textColor;
    private TextView popupView;
    private ListView listView;

    private SectionIndexer indexer = null;
    /**
     * Row height in pixels (density × 17). Touch hit-testing and text spacing both use it, so the
     * two stay aligned.
     */
    private final int itemHeight;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initIndexChars();
        itemHeight = (int) (SystemUtils.getDeviceDensity(context) * 17);
        textColor = getResources().getColor(R.color.black_general);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIndexChars();
        itemHeight = (int) (SystemUtils.getDeviceDensity(context) * 17);
        textColor = getResources().getColor(R.color.black_general);
    }

    public SideBar(Context context) {
        super(context);
        initIndexChars();
        itemHeight = (int) (SystemUtils.getDeviceDensity(context) * 17);
        textColor = getResources().getColor(R.color.black_general);
    }

    private void initIndexChars() {
        indexChars = new char[]{
                '#', 'A', 'B', 'C', 'D', 'E', 'F',
                'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N',
                'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
                'W', 'X', 'Y', 'Z'};
    }

    /**
     * Replaces the index characters. '*', '@' and '!' are drawn and shown in the popup as fixed
     * Chinese labels instead of the character.
     */
    public void setChar(char[] str) {
        this.indexChars = str;
    }

    public void setColor(int color) {
        this.textColor = color;
    }

    public void setListView(ListView list) {
        this.listView = list;
        // The cast requires the adapter to implement SectionIndexer. A null adapter leaves indexer
        // null, and it is fetched again on the first touch.
        indexer = (SectionIndexer) list.getAdapter();
    }

    public void setTextView(TextView textView) {
        this.popupView = textView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // With density 2, rows are 34 px, so y = 100 gives row 2, which is 'B' in the default set.
        // Touches above or below the column clamp to the first or last row.
        int index = (int) event.getY() / itemHeight;

        if (index >= indexChars.length) {
            index = indexChars.length - 1;
        } else if (index < 0) {
            index = 0;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

            popupView.setVisibility(VISIBLE);
            if (indexChars[index] == '*') {
                popupView.setText("当前城市");
            } else if (indexChars[index] == '@') {
                popupView.setText("常用城市");
            } else if (indexChars[index] == '!') {
                popupView.setText("区域");
            } else {
                popupView.setText(indexChars[index] + "");
            }

            if (indexer == null){
                indexer = (SectionIndexer) listView.getAdapter();
            }
            // The char is widened to its code, so the adapter must treat sections as character
            // codes. A result of -1 means no group for that character, and the list stays where it
            // is.
            int position = indexer.getPositionForSection(indexChars[index]);

            if (position == -1) {
                return true;
            } else {
                listView.setSelection(position);
            }
        } else {
            // Up, cancel and any other action hide the popup.
            popupView.setVisibility(View.INVISIBLE);
        }

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(textColor);
        paint.setTextSize((int) (SystemUtils.getDeviceDensity(getContext()) * 16));
        paint.setTextAlign(Paint.Align.CENTER);
        float widthCenter = getMeasuredWidth() / 2;
        for (int i = 0; i < indexChars.length; i++) {
            String s = indexChars[i] == '*' ? "当前城市" : indexChars[i] == '@' ? "常用城市" : indexChars[i] == '!' ? "区域" : indexChars[i] + "";
            // Row i's baseline sits at (i + 1) × itemHeight, the bottom of its slot. The 16 dp
            // text fits inside the 17 dp row.
            canvas.drawText(s, widthCenter, itemHeight + (i * itemHeight), paint);
        }
        super.onDraw(canvas);
    }

}
