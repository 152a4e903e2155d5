/*
 * Holds a fixed table of fabric categories and turns numeric type codes 20 to 29 into a category
 * id and a short label. getDefaultCategories builds ten id/name entries in listed order, not id
 * order. getCategoryIdForType maps a type code to one of those ids, and getCategoryNameForType
 * maps the same code to its own shorter label.
 */
package com.talvetec.tuanfu.util;

import com.talvetec.tuanfu.data.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class CategoryUtils {
    /**
     * A new mutable list is built on every call, so a caller can change it without affecting later
     * calls.
     */
    public static List<CategoryEntity> getDefaultCategories() {
        List<CategoryEntity> list = new ArrayList<>();
        list.add(new CategoryEntity(5, "针织面料"));
        list.add(new CategoryEntity(10, "棉类面料"));
        list.add(new CategoryEntity(11, "麻类面料"));
        list.add(new CategoryEntity(12, "呢料毛纺"));
        list.add(new CategoryEntity(13, "丝绸/真丝"));
        list.add(new CategoryEntity(14, "化纤面料"));
        list.add(new CategoryEntity(7, "蕾丝/绣品"));
        list.add(new CategoryEntity(8, "皮革/皮草"));
        list.add(new CategoryEntity(9, "其他面料"));
        list.add(new CategoryEntity(2, "辅料"));
        return list;
    }

    /**
     * An unmatched code keeps the starting value 10, so an unknown code such as 99 gives 10, as do
     * types 21, 24 and 27. Every result is an id in getDefaultCategories, and ids 11, 13 and 14
     * are never produced.
     */
    public static int getCategoryIdForType(int categoryType) {

        int cateId = 10;
        switch (categoryType) {
            case 20:
                cateId = 5;
                break;
            case 21:
                cateId = 10;
                break;
            case 27:
                cateId = 10;
                break;
            case 24:
                cateId = 10;
                break;
            case 23:
                cateId = 12;
                break;
            case 25:
                cateId = 5;
                break;
            case 26:
                cateId = 2;
                break;
            case 28:
                cateId = 8;
                break;
            case 22:
                cateId = 7;
                break;
            case 29:
                cateId = 9;
                break;
        }
        return cateId;
    }

    /**
     * Any code outside 20 to 29 falls through to an empty string, not null.
     */
    public static String getCategoryNameForType(int categoryType) {
        switch (categoryType) {
            case 20:
                return "针织";
            case 21:
                return "梭织";
            case 22:
                return "蕾丝网布";
            case 23:
                return "呢料";
            case 24:
                return "编织";
            case 25:
                return "毛绒料";
            case 26:
                return "辅料";
            case 27:
                return "牛仔";
            case 28:
                return "皮草皮革";
            case 29:
                return "其他";
        }
        return "";
    }
}
