/*
 * Keeps the app's local SQLite database: it builds and upgrades the schema, imports province and
 * city rows from SQL scripts in the assets, stores cached user profiles and answers area lookups.
 * The Android helper calls onCreate on a fresh install and onUpgrade when DbConstants.dbVersion
 * rises, and both end by rebuilding the user info table and the two log tables. Each public read
 * or write opens the database through openDatabase, runs its query or statement and closes the
 * database again before returning. loadUserInfoCache copies the user table into
 * GlobalState.baseUserInfoMap, which saveUserInfo and upsertUserInfo do not touch themselves.
 */
package com.talvetec.tuanfu.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talvetec.tuanfu.data.entity.AreaEntity;
import com.talvetec.tuanfu.data.entity.BaseUserInfoEntity;
import com.talvetec.tuanfu.util.GlobalState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DBUtil extends SQLiteOpenHelper {

    /**
     * Used only to reach the assets that hold the province and city scripts.
     */
    private Context context;

    public DBUtil(Context context) {
        // File name, version and a null cursor factory come from DbConstants and are fixed here;
        // the helper opens the file only on first use.
        super(context, DbConstants.dbName, null, DbConstants.dbVersion);
        this.context = context;
    }
    /**
     * Asks the helper for a readable handle first and falls back to a writable one if that throws
     * SQLiteException; either way the caller closes it with closeDatabase.
     */
    private SQLiteDatabase openDatabase() {
        SQLiteDatabase db;
        try {
            db = getReadableDatabase();
        } catch (SQLiteException e) {
            db = getWritableDatabase();
        }
        return db;
    }

    /**
     * Runs on first creation of the database file: the asset scripts go first, then the user info
     * and log tables are built from scratch.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("111", "onCreate executeProvinceCitySQL");
//        执行创建省、市、县
        importProvinceCitySql(db);
        createUserInfoTable(db);
        createButlogTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only databases older than version 13 re-run the province and city scripts, so an upgrade
        // from 12 to 22 imports them while one from 20 to 22 goes straight to the table rebuild
        // below.
        if (oldVersion < 13) {
//           执行创建省、市、县
            Log.e("111", "onUpgrade executeProvinceCitySQL");
            importProvinceCitySql(db);

        }
        // These two calls run on every upgrade and drop their tables first, so cached user rows
        // and log rows are lost whenever dbVersion is raised.
        createUserInfoTable(db);
        createButlogTables(db);
    }

    /**
     * Tolerates null; every public method in this class ends by calling it.
     */
    public void closeDatabase(SQLiteDatabase db) {
        if (db != null)
            db.close();
    }


    /**
     * Drops and recreates both log tables with the same three columns, an autoincrement ID, a key
     * of up to 32 characters and a log text of up to 1024, discarding any rows they held.
     */
    private void createButlogTables(SQLiteDatabase db) {
        String sql = " drop table if exists " + DbConstants.butlog1Table;
        db.execSQL(sql);

        sql = " create table " + DbConstants.butlog1Table
                + " ( ID INTEGER PRIMARY KEY   AUTOINCREMENT, key varchar(32), log varchar(1024))";
        db.execSQL(sql);

        sql = " drop table if exists " + DbConstants.butlog2Table;
        db.execSQL(sql);

        sql = " create table " + DbConstants.butlog2Table
                + " ( ID INTEGER PRIMARY KEY   AUTOINCREMENT, key varchar(32), log varchar(1024))";
        db.execSQL(sql);

    }


    /**
     * Rebuilds the user cache table empty; its uid, name and icon columns plus six integer columns
     * match what saveUserInfo writes and what loadUserInfoCache reads back by position.
     */
    private void createUserInfoTable(SQLiteDatabase db) {
        String sql = " drop table if exists " + DbConstants.userInfoTable;
        db.execSQL(sql);

        sql = " create table " + DbConstants.userInfoTable
                + " ( ID INTEGER PRIMARY KEY   AUTOINCREMENT, uid varchar(20), name varchar(20), icon varchar(20), role INTEGER, type INTEGER, level INTEGER, identity INTEGER, operation_mode INTEGER, pay_for_cert INTEGER)";
        db.execSQL(sql);

    }

    /**
     * Executes schema/province.sql and then schema/city.sql statement by statement; the paths are
     * written out here rather than built from DbConstants.schemaDir and the file name constants.
     */
    private void importProvinceCitySql(SQLiteDatabase db) {
        //读取asset
//        《1、asset下的schema下的province.sql 执行
        Log.e("111", "executeProvinceCitySQL");
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = context.getAssets().open("schema/province.sql");
            reader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            String sql = "";
            // Lines are appended with no separator until one ends in a semicolon, so a statement
            // may span lines: "INSERT INTO t VALUES (1," followed by "'a');" runs once as INSERT
            // INTO t VALUES (1,'a').
            while (null != (line = reader.readLine())) {
                sql += line;
                if (line.trim().endsWith(";")) {
                    // Every semicolon in the gathered text is removed, not only the final one,
                    // before execSQL runs it as a single statement.
                    sql = sql.replace(";", "");
                    db.execSQL(sql);
                    sql = "";
                }
            }
            reader.close();

//         《2、asset下的schema下的city.sql 执行
            reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("schema/city.sql")));
            // 省份文件末尾未以分号结束的内容会并入第一条城市语句
            String city_sql = sql;
            // Same splitting and semicolon removal as the province loop.
            while (null != (line = reader.readLine())) {
                city_sql += line;
                if (line.trim().endsWith(";")) {
                    city_sql = city_sql.replace(";", "");
                    db.execSQL(city_sql);
                    city_sql = "";
                }
            }
        } catch (IOException e) {
        } finally {
            // Closes whichever reader is current: the province reader if reading stopped there,
            // otherwise the city reader.
            try {
                if (reader != null) {
                    reader.close();
                    reader = null;
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Replaces the whole in-memory map with one BaseUserInfoEntity per stored row, keyed by the
     * uid text; the nine-argument constructor leaves is_buy, deposit_type, deposit_image and
     * safe_price at their defaults.
     */
    public void loadUserInfoCache() {//加载用户信息
        GlobalState.baseUserInfoMap.clear();
        SQLiteDatabase db = openDatabase();
        String sql = "SELECT uid,name,icon,role,type,level,identity,operation_mode,pay_for_cert FROM "
                + DbConstants.userInfoTable;
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            // The uid string is both the map key and, parsed with Integer.valueOf, the entity's
            // numeric id; columns are read by their position in the SELECT list.
            GlobalState.baseUserInfoMap.put(c.getString(0), new BaseUserInfoEntity(
                    Integer.valueOf(c.getString(0)), c.getString(1), c.getString(2), c.getInt(3),
                    c.getInt(4), c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8)));
        }
        c.close();
        closeDatabase(db);
    }

    /**
     * Inserts or updates the cached row for uid: a lookup decides which, then the write goes
     * through a writable handle. Text values are bound as arguments while the six integers are
     * written straight into the SQL text.
     */
    public void saveUserInfo(String uid, String name, String icon, int role, int type, int level, int identity, int operation_mode, int payForCert) {
        SQLiteDatabase db = openDatabase();
        String condition = "uid = ?";
        String sql = "SELECT * FROM "
                + DbConstants.userInfoTable + " WHERE " + condition;

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(uid)});

        // True when at least one row already has this uid.
        boolean result = cursor.moveToNext();
        cursor.close();
        Object[] args;
        if (result) {

            // The update keeps the uid and overwrites every other column; a null name or icon is
            // stored as the text "null", since String.valueOf turns null into that word.
            sql = "update " + DbConstants.userInfoTable + " set name = ?, icon = ? , role = " + role + " , type = " + type + " , level = " + level + " , identity = " + identity + " , operation_mode = " +
                    operation_mode + " , pay_for_cert = " + payForCert + " WHERE " + condition;
            args = new Object[]{String.valueOf(name), String.valueOf(icon), String.valueOf(uid)};

        } else {
            sql = "INSERT into " + DbConstants.userInfoTable + "(uid, name,icon, role, type, level, identity, operation_mode, pay_for_cert) values (? , ? , ? , " + role
                    + " , " + type + " , " + level + " , " + identity + " , " + operation_mode + " , " + payForCert +" )";
            args = new Object[]{String.valueOf(uid), String.valueOf(name), String.valueOf(icon)};
        }
        db = getWritableDatabase();
        try {
            db.execSQL(sql, args);
        } catch (Exception e) {
        }
        closeDatabase(db);
    }

    /**
     * Same insert-or-update flow as saveUserInfo, with portrait written into the icon column.
     */
    public void upsertUserInfo(String uid, int user_id, String name, String portrait, int role, int type, int level, int identity, int operationMode,
                               int payForCert) {
        SQLiteDatabase db = openDatabase();
        String condition = "uid = ?";
        String sql = "SELECT * FROM "
                + DbConstants.userInfoTable + " WHERE " + condition;

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(uid)});

        boolean result = cursor.moveToNext();
        cursor.close();
        Object[] args;
        if (result) {
            sql = "update " + DbConstants.userInfoTable + " set name = ?, icon = ? , role = " + role + " , type = " + type + " , level = " + level + " , identity = " + identity + " , operation_mode = " +
                    operationMode + " , pay_for_cert = " + payForCert + " WHERE " + condition;
            args = new Object[]{String.valueOf(name), String.valueOf(portrait), String.valueOf(uid)};

        } else {
            sql = "INSERT into " + DbConstants.userInfoTable + "(uid, name,icon, role, type, level, identity, operation_mode, pay_for_cert) values (? , ? , ? , " + role
                    + " , " + type + " , " + level + " , " + identity + " , " + operationMode + " , " + payForCert + " )";
            args = new Object[]{String.valueOf(uid), String.valueOf(name), String.valueOf(portrait)};
        }
        db = getWritableDatabase();
        try {
            db.execSQL(sql, args);
        } catch (Exception e) {
        }
        closeDatabase(db);
    }

    /**
     * 查询省份的id
     */
    public int getProvinceId(String name) {
        // Returns the area_id of the first province whose area_name matches exactly, or 0 when
        // none does, so callers treat 0 as not found.
        SQLiteDatabase db = openDatabase();
        String sql = "SELECT area_id FROM " + DbConstants.provinceTable
                + " WHERE area_name=?";
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(name)});
        int id = 0;
        if (c.moveToNext()) {
            id = c.getInt(0);
        }
        c.close();
        closeDatabase(db);
        return id;

    }

    /**
     * 查询所有省份
     */
    public List<AreaEntity> getProvinces() {
        // Lists every province ordered by the tag column, using the four-argument AreaEntity so
        // getTagFirstChar has a tag to read.
        SQLiteDatabase db = openDatabase();
        List<AreaEntity> list = new ArrayList<AreaEntity>();
        String sql = "SELECT area_id, parent_id, area_name, tag FROM "
                + DbConstants.provinceTable + " order by tag ASC";
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            list.add(new AreaEntity(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
        }
        c.close();
        closeDatabase(db);
        return list;
    }

    /**
     * 查询城市id
     */
    public int getCityId(String name) {
        // Same lookup as getProvinceId against the city table, again giving 0 when the name is
        // absent.
        SQLiteDatabase db = openDatabase();
        String sql = "SELECT area_id FROM " + DbConstants.cityTable
                + " WHERE area_name=?";
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(name)});
        int id = 0;
        if (c.moveToNext()) {
            id = c.getInt(0);
        }
        c.close();
        closeDatabase(db);
        return id;

    }


    /**
     * 查询对应省份下的所有城市列表
     */
    public List<AreaEntity> getCitiesByParent(String parent) {
        SQLiteDatabase db = openDatabase();
        List<AreaEntity> list = new ArrayList<AreaEntity>();
        // parent is placed in the SQL text unquoted, so it is given as a number in text form, e.g.
        // "11" yields parent_id=11; results are sorted by tag.
        String sql = "SELECT area_id, parent_id, area_name, tag FROM "
                + DbConstants.cityTable + " WHERE parent_id=" + parent + " order by tag ASC";
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            list.add(new AreaEntity(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
        }
        c.close();
        closeDatabase(db);
        return list;
    }

    /**
     * 查询所有城市列表
     */
    public List<AreaEntity> getAllCities() {
        // All cities across every province, in tag order.
        SQLiteDatabase db = openDatabase();
        List<AreaEntity> list = new ArrayList<AreaEntity>();
        String sql = "SELECT area_id, parent_id, area_name, tag FROM "
                + DbConstants.cityTable + " order by tag ASC";
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            list.add(new AreaEntity(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
        }
        c.close();
        closeDatabase(db);
        return list;
    }


    /**
     * 查询所有顶级地区
     */
    public List<AreaEntity> getTopAreas(SQLiteDatabase db) {

        // Top-level areas are the rows whose parent_id is 0.
        List<AreaEntity> list = getAreasByParent(db, "0");
        return list;
    }

    /**
     * 查询地区的下级地区
     */
    public List<AreaEntity> getAreasByParent(SQLiteDatabase db, String parent) {
        db = openDatabase();
        List<AreaEntity> list = new ArrayList<AreaEntity>();
        // Reads the area table ordered by its sort column and uses the three-argument AreaEntity,
        // so tag stays null on these results.
        String sql = "SELECT area_id, parent_id, area_name FROM "
                + DbConstants.areaTable + " WHERE parent_id=" + parent + " order by sort ASC";

        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            list.add(new AreaEntity(c.getInt(0), c.getInt(1), c.getString(2)));
        }
        c.close();
        closeDatabase(db);
        return list;
    }

}
