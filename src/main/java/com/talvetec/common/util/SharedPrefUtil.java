/*
 * Wraps one private SharedPreferences file in static helpers for storing primitives,
 * Base64-encoded serialized objects and a JSON string queue. The prefs field is set only by init,
 * and every other method reads through it, so init must run before any of them. Writes use commit,
 * so they finish before returning and report success as a boolean. The home box helpers build a
 * first-in first-out list on top of get and put, stored as one JSON array string.
 */
package com.talvetec.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SharedPreference工具类，使用方法 <br/>
 * 1.Application中初始化 <br/>
 * SharedPrefUtil.init(this); <br/>
 * 2.存储数据 SharedPrefUtil.put(key, value); <br/>
 * 注意：只能存储string,int,float,long,boolean类型，可序列化对象请使用putSerializable<br/>
 * 3.获取数据 (注意第二个参数(即默认值)决定返回值的类型)<br/>
 * 可先通过SharedPrefUtil.contains(key)判断是否存在指定key的值 <br/>
 * String value = SharedPrefUtil.get(key, "默认值"); <br/>
 *
 */
public class SharedPrefUtil {
    private static final String TAG = "SPUtil";
    private static SharedPreferences prefs;
    public static final String HOME_BOX_LIST = "home_box_list";

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // The file name is the TAG value, and MODE_PRIVATE limits access to this app; calling init
        // again simply replaces the handle.
        prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    /**
     * 存放数据,只能为基本类型
     *
     * @param key
     * @param value 不可存放其他对象，如果必须存放，使用toString方法
     * @return
     */
    public static <T> boolean put(String key, T value) {
        // A null value is rejected with false before anything is written; the type checks below
        // accept only String, Integer, Long, Float and Boolean, so a Double, for example, reaches
        // the exception.
        if(value==null){
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            Log.e("print","value="+value.toString());
            throw new RuntimeException("不可存储非基本类型的参数");
        }
        // commit writes synchronously and returns whether the write reached storage.
        return editor.commit();
    }

    /**
     * 获取数据
     *
     * @param key
     * @param defaultValue 该类型决定返回值的类型
     * @return 如果key存在则返回存储的值，否则返回默认值；类型不支持时返回null
     */
    public static <T> T get(String key, T defaultValue) {
        // The runtime type of defaultValue picks the getter: get(key, 0) reads an int and returns
        // an Integer, while a null default matches no branch and returns null. If the stored value
        // has a different type, the SharedPreferences getter throws ClassCastException.
        if (defaultValue instanceof String) {
            return (T) prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(prefs.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(prefs.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defaultValue));
        }
        return null;
    }


    /**
     * 存储可序列化的类
     * @param key
     * @param object
     * @param <T>
     */
    public static <T> boolean putSerializable(String key, T object) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;

        try {
            // writeObject throws NotSerializableException, which is an IOException, when object is
            // not Serializable, so such a call returns false with nothing stored.
            oos = new ObjectOutputStream(bos);
            // 将对象序列化到输出流
            oos.writeObject(object);
            // 将序列化的数据转为Base64字符串保存
            String bytesToHexStr = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, bytesToHexStr);
            return editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs even after the return inside try, closing both streams; closing a
            // ByteArrayOutputStream has no effect.
            try {
                bos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 反序列化取出可序列化对象
     * @param key
     * @param tClass
     * @param <T>
     * @return
     */
    public static<T> T getSerializable(String key, Class<T> tClass){
        if(prefs.contains(key)) {
            // The stored string is Base64-decoded with the same DEFAULT flag putSerializable used,
            // reversing its encoding; a key holding a non-string value makes getString throw
            // ClassCastException.
            byte[] decodeBuff = Base64.decode(prefs.getString(key, null), Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decodeBuff);
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // The cast is unchecked, so a stored object of another class fails only where the
                // caller uses the result; corrupted data or a missing class prints the error and
                // returns null.
                return (T) objectInputStream.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    byteArrayInputStream.close();
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 清除所有数据
     */
    public static void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 查询某个key是否存在
     *
     * @param key
     * @return
     */
    public static boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * 删除某个Key
     *
     * @param key
     */
    public static void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 返回所有的键值对
     *
     * @return
     */
    public static Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Reads the stored JSON array, treating a missing or empty value as an empty list, appends
     * item at the end and writes the array back; an empty item is ignored. Example: stored ["a"]
     * plus "b" becomes ["a","b"].
     */
    public static void addHomeBoxItem(String item) {
        if (!TextUtils.isEmpty(item)) {
            try {
                Gson gson = new Gson();
                String list = SharedPrefUtil.get(HOME_BOX_LIST, "");
                if (TextUtils.isEmpty(list)) {
                    List<String> objects = new ArrayList<>();
                    list = gson.toJson(objects);
                }
                Type listType = new TypeToken<ArrayList<String>>() {
                }.getType();
                // Invalid stored JSON raises JsonSyntaxException, caught below, which leaves the
                // stored value untouched.
                List<String> items = gson.fromJson(list, listType);
                items.add(item);
                SharedPrefUtil.put(HOME_BOX_LIST, gson.toJson(items));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes and returns the oldest item from the front of the queue that addHomeBoxItem appends
     * to, so ["a","b"] returns "a" and stores ["b"]; an empty queue or unreadable JSON returns ""
     * without writing.
     */
    public static String popHomeBoxItem() {
        try {
            Gson gson = new Gson();
            String json = SharedPrefUtil.get(HOME_BOX_LIST, "");
            if (TextUtils.isEmpty(json)) {
                List<String> objects = new ArrayList<>();
                json = gson.toJson(objects);
            }
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> list = gson.fromJson(json, listType);
            if (list.size() > 0) {
                String item = list.get(0);
                list.remove(0);
                SharedPrefUtil.put(HOME_BOX_LIST, gson.toJson(list));
                return item;
            }
            return "";
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return "";
        }
    }
}
