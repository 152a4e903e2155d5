/*
 * Holds a mutable key and value of any types, with equality, hashing and text form over both.
 * equals and hashCode read through getKey and getValue and treat two nulls as equal, so entries
 * with equal keys and values match in hash-based collections.
 */
package com.talvetec.tuanfu.newlogin.forms;

public class Entry<K, V> {
   private K key;
   private V value;

   public void setKey(K key) {
      this.key = key;
   }

   public void setValue(V value) {
      this.value = value;
   }

   /**
    * equals calls this on the other object, so a subclass that overrides it to reject plain
    * entries keeps equality symmetric.
    */
   protected boolean canEqual(Object other) {
      return other instanceof Entry;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof Entry)) {
         return false;
      } else {
         Entry other = (Entry)o;
         if (!other.canEqual(this)) {
            return false;
         } else {
            Object mine = this.getKey();
            Object theirs = other.getKey();
            if (mine == null) {
               if (theirs != null) {
                  return false;
               }
            } else if (!mine.equals(theirs)) {
               return false;
            }

            mine = this.getValue();
            theirs = other.getValue();
            if (mine == null) {
               if (theirs != null) {
                  return false;
               }
            } else if (!mine.equals(theirs)) {
               return false;
            }

            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      Object field = this.getKey();
      int keyHash;
      if (field == null) {
         keyHash = 43;
      } else {
         keyHash = field.hashCode();
      }

      // Worked example with a null key and a null value: 43 + 59 = 102, then 102 * 59 + 43 = 6061.
      // The hash changes if the key or value is set while the entry sits in a hash set.
      int result = keyHash + 59;
      field = this.getValue();
      int valueHash;
      if (field == null) {
         valueHash = 43;
      } else {
         valueHash = field.hashCode();
      }

      return result * 59 + valueHash;
   }

   @Override
   public String toString() {
      return "Entry(key=" + this.getKey() + ", value=" + this.getValue() + ")";
   }

   public K getKey() {
      return this.key;
   }

   public V getValue() {
      return this.value;
   }

   public Entry(K key, V value) {
      this.key = key;
      this.value = value;
   }
}
