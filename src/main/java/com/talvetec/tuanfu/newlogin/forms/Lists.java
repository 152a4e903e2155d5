/*
 * Copies the elements of an array, in order, into a new ArrayList. The two methods differ only in
 * taking varargs or an explicit array, and a null array throws NullPointerException.
 */
package com.talvetec.tuanfu.newlogin.forms;

import java.util.ArrayList;
import java.util.List;

public class Lists {
   public static <T> List<T> varargsToList(T... items) {
      ArrayList list = new ArrayList();
      int size = items.length;

      for(int index = 0; index < size; ++index) {
         list.add(items[index]);
      }

      return list;
   }

   public static <T> List<T> arrayToList(T[] items) {
      ArrayList list = new ArrayList();
      int size = items.length;

      for(int index = 0; index < size; ++index) {
         list.add(items[index]);
      }

      return list;
   }
}
