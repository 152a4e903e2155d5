/*
 * Holds an id, name and role type in private fields set by the constructor. The class declares no
 * accessor for them.
 */
package com.talvetec.tuanfu.data.params;

public class RoleBackgroundParams {
    
    private int id;
    
    private String name;
    
    private int role_type;
    
    
    
    public RoleBackgroundParams(int id, String name, int role_type) {
        super();
        this.id = id;
        this.name = name;
        this.role_type = role_type;
    }
    
}
