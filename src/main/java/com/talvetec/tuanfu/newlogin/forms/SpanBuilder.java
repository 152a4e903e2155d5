/*
 * Builds styled text from ordered segments, each with its own text size and color taken from
 * resources. addSegment queues segments, and build appends them one after another. Each segment
 * gets an absolute pixel size and a foreground color over exactly its own characters. The segments
 * are kept, so calling build again gives the same text plus any segments added since.
 */
package com.talvetec.tuanfu.newlogin.forms;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpanBuilder {
   private Context context;
   private List<SpanBuilder.Segment> segments;

   private SpanBuilder(Context context) {
      this.context = context;
      this.segments = new ArrayList();
   }

   public SpanBuilder addSegment(String text, int sizeRes, int colorRes) {
      this.segments.add(new SpanBuilder.Segment(text, sizeRes, colorRes));
      return this;
   }

   public Spannable build() {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      int start = 0;

      int end;
      // start moves to the previous end after each segment: for "abc" then "de", the spans cover 0
      // to 3 and 3 to 5.
      for(Iterator<SpanBuilder.Segment> iterator = this.segments.iterator(); iterator.hasNext(); start = end) {
         SpanBuilder.Segment segment = iterator.next();
         String text = segment.getText();
         end = start + text.length();
         builder.append(text);
         // sizeRes must name a dimension resource and colorRes a color resource; both are resolved
         // each time build runs.
         AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(this.getContext().getResources().getDimensionPixelSize(segment.getSizeRes()));
         ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.getContext().getResources().getColor(segment.getColorRes()));
         // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text later inserted at a segment's edge
         // takes on that segment's style.
         builder.setSpan(sizeSpan, start, end, 18);
         builder.setSpan(colorSpan, start, end, 18);
      }

      return builder;
   }

   public static SpanBuilder create(Context context) {
      return new SpanBuilder(context);
   }

   public Context getContext() {
      return this.context;
   }

   private class Segment {
      String text;
      int sizeRes;
      int colorRes;

      public Segment(String text, int sizeRes, int colorRes) {
         this.text = text;
         this.sizeRes = sizeRes;
         this.colorRes = colorRes;
      }

      public String getText() {
         return this.text;
      }

      public void setText(String text) {
         this.text = text;
      }

      public int getSizeRes() {
         return this.sizeRes;
      }

      public void setSizeRes(int sizeRes) {
         this.sizeRes = sizeRes;
      }

      public int getColorRes() {
         return this.colorRes;
      }

      public void setColorRes(int colorRes) {
         this.colorRes = colorRes;
      }
   }
}
