/*
 * Specialises the product entity for favourites. The constructor passes id on as pid, so getId and
 * getProId return the same number. It also keeps its own copy of the detail text for getDetail and
 * starts status at 0.
 */
package com.talvetec.tuanfu.data.entity;

public class ProductFavEntity extends ProductBaseEntity {

    public ProductFavEntity(int id, int type, int product_type, String price, String fabric_detail, String name, String uses) {
        super(id, type, product_type, price, fabric_detail, name, uses);
        this.id = id;
        this.status = 0;
        this.detail = fabric_detail;
    }

    private String detail;
    public int id;
    public int status;
    @Override
    public String getDetail() {
        return detail;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
