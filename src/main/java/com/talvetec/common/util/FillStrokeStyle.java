/*
 * A character style that draws text both filled and outlined with a 1-pixel, anti-aliased,
 * dithered stroke, which thickens the glyphs.
 */
package com.talvetec.common.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class FillStrokeStyle extends CharacterStyle {

	@Override
	public void updateDrawState(TextPaint paint) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);

		
	}

}
