/*
 * Reads the bundled asset named "emoji" as UTF-8 text and returns its lines in file order, one
 * list entry per line, for the emoji table parser to split.
 */
package com.talvetec.tuanfu.chat;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EmojiLoader {

    public static List<String> readEmojiLines(Context context){

        try {

            List<String> lineList = new ArrayList<String>();

            InputStream inputStream= context.getResources().getAssets().open("emoji");

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");

            BufferedReader reader = new BufferedReader(inputStreamReader);

            try {

                String line;

                while ((line = reader.readLine()) != null){

                    lineList.add(line);
                }

            } finally {

                // Closing the BufferedReader also closes the wrapped asset stream, and this runs
                // even when a read fails.
                reader.close();
            }

            return lineList;

        }catch (IOException ioException){

            ioException.printStackTrace();
        }

        // Reached only after an IOException, so callers get null rather than an empty list.
        return null;
    }
}
