/*
 * Builds an emoji table from an asset listing, cuts it into fixed-size picker pages, and turns
 * emoji codes inside chat text into image spans. loadEmojis must run first: it reads lines through
 * EmojiLoader, maps each code to a drawable name and fills items and pages. parseExpressions then
 * looks codes up in that map and resolves each drawable by name while spanning. One shared
 * instance holds the map, the item list, the pages and a depth counter that each parse resets.
 */
package com.talvetec.tuanfu.chat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {

    private static EmojiManager instance;

    /**
     * Cells per page: buildPage takes 23 entries from the running list, then fills one more cell.
     */
    private int pageSize = 24;

    /**
     * Maps an emoji code, the second comma field of a line, to its drawable name with the
     * extension removed.
     */
    private HashMap<String, String> emojiNameMap = new HashMap<String, String>();

    private List<ChatExtraInfo> items = new ArrayList<ChatExtraInfo>();

    public List<List<ChatExtraInfo>> pages = new ArrayList<List<ChatExtraInfo>>();

    private static int screenWidth;

    private int depth = 0;

    // limits the number of recursive span passes
    private static int maxDepth = 150;

    private EmojiManager(){

    }

    public static EmojiManager getInstance() {

        if (instance == null) {

            instance = new EmojiManager();

        }
        // Refreshed on every call, so span sizes follow the latest GlobalState width, not the
        // width at creation.
        screenWidth = GlobalState.screenWidthPx;
        return instance;

    }

    public SpannableString parseExpressions(Context context, String contents) {

        if (TextUtils.isEmpty(contents)) {
            contents = "";
        }
        SpannableString spannableString = new SpannableString(contents);

        // Matches one or more '/' or 's' characters, a colon and a three-digit code from 001 to
        // 141; with CASE_INSENSITIVE an 'S' also counts.
        String pattern_sum = "([/s]+:[1][4][0-1]|[/s]+:[1][0-3][0-9]|[/s]+:[0][0-9][1-9]|[/s]+:[0][1-9][0])";

        Pattern patten = Pattern
                .compile(pattern_sum, Pattern.CASE_INSENSITIVE);

        try {

            depth = 0;
            spanExpressions(context, spannableString, patten, 0);

        } catch (Exception e) {

            Log.e("dealExpression", e.getMessage());

        }

        return spannableString;

    }

    public SpannableString createImageText(Context context, int eid, String content){

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        Resources res = context.getResources();
        Bitmap bmp = BitmapFactory.decodeResource(res, eid);
        // Scaled to a fixed 35x35 pixels whatever the screen width, unlike the spans built in
        // spanExpressions.
        bmp = Bitmap.createScaledBitmap(bmp, 35, 35, true);
        ImageSpan imgSpan = new ImageSpan(context, bmp);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(imgSpan, 0, content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Spans one match per call: it rescans from the text start, skips matches before start,
     * unknown codes and missing drawables, spans the first usable match, recurses from its end and
     * then leaves this loop. Because each span costs one recursion level, at most 150 codes get
     * images in one parse.
     */
    private void spanExpressions(Context context,
                                 SpannableString spannableString, Pattern patten, int start)
            throws Exception {

        depth++;
        if (depth > maxDepth) {

            return;

        }

        Matcher matcher = patten.matcher(spannableString);

        while (matcher.find()) {

            String key = matcher.group();

            if (matcher.start() < start) {

                continue;

            }

            String imageName = emojiNameMap.get(key);

            if (TextUtils.isEmpty(imageName)) {

                continue;

            }

            int resId = context.getResources().getIdentifier(imageName,
                    "drawable", context.getPackageName());

            if (resId == 0) {

                continue;

            }

            Resources res = context.getResources();

            Bitmap bmp = BitmapFactory.decodeResource(res, resId);
            int bitwidth;
            // Wide screens get a quarter of the width, others a sixth: 1080 px gives 270 px
            // squares, 720 px gives 120 px squares.
            if (screenWidth > 1000) {
                bitwidth = (screenWidth) / 4;
                Log.w("bitwidth", bitwidth + " ..");

            } else {
                bitwidth = (screenWidth) / 6;
                Log.w("bitwidth", bitwidth + " ..");

            }
            bmp = Bitmap.createScaledBitmap(bmp, bitwidth, bitwidth, true);
            ImageSpan imgSpan = new ImageSpan(bmp);

            int end = matcher.start() + key.length();

            spannableString.setSpan(imgSpan, matcher.start(), end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // A code that ends the text leaves nothing to scan, so the recursion stops there.
            if (end < spannableString.length()) {

                spanExpressions(context, spannableString, patten, end);

            }

            break;

        }

    }

    public void loadEmojis(Context context){

        List<String> lineList =  EmojiLoader.readEmojiLines(context);

        parseEmojiLines(lineList, context);

    }

    /**
     * Nothing clears the map, items or pages, so each call adds to what earlier calls loaded.
     */
    private void parseEmojiLines(List<String> lineList, Context context){

        if(lineList == null){
            return;
        }

        try {
            for(String line: lineList){

                // Each line is read as file.ext,code; a line without a comma or a dot throws, and
                // the catch below then ends loading, page building included.
                String[] lineValue = line.split(",");

                int lastIndex = lineValue[0].lastIndexOf(".");

                String imageName = lineValue[0].substring(0, lastIndex);

                // Stored before the drawable check, so a code without a drawable still matches in
                // spanExpressions and is skipped there when getIdentifier returns 0.
                emojiNameMap.put(lineValue[1], imageName);

                int eid = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

                if (eid == 0) {

                    continue;

                }

                ChatExtraInfo item = new ChatExtraInfo();

                item.setCode(eid);
                item.setLabel(lineValue[1]);
                item.setSummary(imageName);

                items.add(item);

            }

            // Integer division runs first and the added 0.1 forces a round-up: 50 items give
            // 50/24=2, ceil(2.1)=3 pages; 24 items give 2 pages; 0 items give one page of blanks.
            int totalPages = (int) Math.ceil(items.size()/pageSize + 0.1);

            for(int i = 0; i < totalPages; i++){

                pages.add(buildPage(i));
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Takes 23 items from page*23, adds the list's last item when more items follow, and pads with
     * empty ChatExtraInfo cells up to 24. For 50 items, page 0 holds items 0-22 plus item 49, and
     * page 2 holds items 46-49 plus 20 blanks.
     */
    private List<ChatExtraInfo> buildPage(int page){


        int start = page * (pageSize - 1);

        int end = start + pageSize - 1;

        if(end > items.size()){
            end = items.size();
        }

        List<ChatExtraInfo> pageList = new ArrayList<ChatExtraInfo>();

        pageList.addAll(items.subList(start, end));

        if(end < items.size()){

            pageList.add(items.get(items.size() - 1));
        }

        if(pageList.size() < pageSize){

            for(int i = pageList.size(); i<pageSize; i++){

                ChatExtraInfo item = new ChatExtraInfo();
                pageList.add(item);

            }

        }

        return pageList;
    }




}
