/*
 * Maps five fixed role names to codes 1 to 5 by exact string match.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

public class RoleCodeMapper {
    public static int roleToCode(String role) {
        if (role != null) {
            if (role.equals("总经理")) {
                return 1;
            } else if (role.equals("设计师")) {
                return 2;
            } else if (role.equals("采购经理")) {
                return 3;
            } else if (role.equals("业务经理")) {
                return 4;
            } else if (role.equals("业务员")) {
                return 5;
            }
        }
        // Null or any unlisted role maps to 0.
        return 0;
    }
}
