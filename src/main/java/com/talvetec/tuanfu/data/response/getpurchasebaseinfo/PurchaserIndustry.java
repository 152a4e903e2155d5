/*
 * Wraps the industry list found under the main_industry key. Lombok's equals compares that list
 * element by element and in order, using MainIndustry's field-wise equals, and a null list equals
 * only another null list.
 */
package com.talvetec.tuanfu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class PurchaserIndustry {
    @Expose
    @SerializedName("main_industry")
    private List<MainIndustry> main_industry;

    public void setMain_industry(List<MainIndustry> main_industry) {
        this.main_industry = main_industry;
    }

    public List<MainIndustry> getMain_industry() {
        return this.main_industry;
    }


}
