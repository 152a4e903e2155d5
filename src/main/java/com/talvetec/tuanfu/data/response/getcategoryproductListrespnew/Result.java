/*
 * Pairs cate_nums with a pro_list of ProductList entries; Gson matches both by field name, as
 * neither is annotated.
 */
package com.talvetec.tuanfu.data.response.getcategoryproductListrespnew;

import com.talvetec.tuanfu.data.entity.BaseEntity;

import java.util.List;

public class Result extends BaseEntity {
    private int cate_nums;
    private List<ProductList> pro_list;

    public int getCate_nums() {
        return cate_nums;
    }

    public List<ProductList> getPro_list() {
        return pro_list;
    }
}
