/*
 * Read-only pair of a path and a user name; both fields start null.
 */
package com.talvetec.tuanfu.data.entity;

public class MiniProgramEntity {
    private String path;
    private String userName;

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }
}
