package com.talvetec.tuanfu.newlogin.forms;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public class ResponseBodies {
   /**
    * The source is closed whether reading succeeds or fails.
    */
   public static String readBody(ResponseBody body) {
      BufferedSource source = Okio.buffer(body.source());

      try {
         return source.readUtf8();
      } catch (IOException e) {
         // A read failure is rethrown, so callers can tell it from an empty body.
         throw new RuntimeException(e);
      } finally {
         try {
            source.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

      }
   }
}
