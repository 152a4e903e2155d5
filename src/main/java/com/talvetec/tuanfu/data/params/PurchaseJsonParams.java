package com.talvetec.tuanfu.data.params;

import java.io.Serializable;

/**
 * One chosen industry, sent inside a JSON list.
 */
public class PurchaseJsonParams implements Serializable {
    public int id;
    public String name;
    public int parent_id;
}
