/*
 * Holds a single push_status integer on top of BaseEntity, which can be read directly through the
 * public field or through its accessors.
 */
package com.talvetec.tuanfu.data.response.swtichpushstatus;

import com.talvetec.tuanfu.data.entity.BaseEntity;

public class Result extends BaseEntity {
    public int push_status;

    public int getPush_status() {
        return push_status;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }
}
