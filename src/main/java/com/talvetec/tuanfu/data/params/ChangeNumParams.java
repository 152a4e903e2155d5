/*
 * Extends BaseParams to send a product id, a quantity held as a String and a cover flag.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * 改变商品数量
 */
public class ChangeNumParams extends BaseParams {
    private static final long serialVersionUID = 161661816948970796L;
    public int pid;
    public String num;
    public int cover;

    public ChangeNumParams(Context context, int pid, String num, int cover) {
        super(context);
        this.pid = pid;
        this.num = num;
        this.cover = cover;
    }

    /**
     * Getters exist only for num and cover, while pid is read through its public field.
     */
    public String getNum() {
        return num;
    }

    public int getCover() {
        return cover;
    }


}
