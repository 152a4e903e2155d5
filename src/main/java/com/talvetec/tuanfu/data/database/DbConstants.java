/*
 * Holds the table names, database file name and version, and asset script locations used by the
 * database helper; raising dbVersion is what makes the helper run onUpgrade.
 */
package com.talvetec.tuanfu.data.database;

public class DbConstants {
    public static final String userTable = "HX_USER";
    public static final String msgTable = "HX_MSG";
    public static final String userInfoTable = "HX_USERINFO";
    public static final String provinceTable = "HX_PROVINCE"; // 省份表，格式：省份ID，省份名
    public static final String cityTable = "HX_CITY"; // 市表，格式：市ID，所属省份ID，市名
    public static final String areaTable = "HX_AREA"; // 地区表，格式：地区ID,所属市ID，地区名
    public static final String quoteTable = "HX_QUOTE";
    public static final String butlog1Table = "HX_BUTLOG1";
    public static final String butlog2Table = "HX_BUTLOG2";
    /**
     * Compared with the stored version on open; stored versions below 13 also reload the province
     * and city scripts.
     */
    public static final int dbVersion = 22;
    public static final String dbName = "HX_SOBU.db";
    public static final String idColumn = "id";

    public static final String schemaDir = "schema";
    public static final String provinceSqlFile = "province.sql";
    public static final String citySqlFile = "city.sql";
    public static final String areaSqlFile = "area.sql";

}
