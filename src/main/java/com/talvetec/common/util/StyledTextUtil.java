/*
 * Wraps a string in a builder whose full length carries a span that draws the glyphs filled and
 * outlined with a 1-pixel stroke, anti-aliased and dithered. Callers get back styled text ready to
 * show in a text view.
 */
package com.talvetec.common.util;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class StyledTextUtil {
	public static SpannableStringBuilder createFillStrokeText(String text){
        SpannableStringBuilder style=new SpannableStringBuilder(text);  
        // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted later at either end of the builder stays
        // unstyled.
        style.setSpan(new FillStrokeSpan(),0,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
	}
	
	static class FillStrokeSpan extends CharacterStyle{

		@Override
		public void updateDrawState(TextPaint textPaint) {
	        textPaint.setAntiAlias(true);
	        textPaint.setDither(true);
	        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
	        textPaint.setStrokeWidth(1);
		}
		
	}

}
