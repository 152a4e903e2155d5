/*
 * Holds the main_industry list of MainIndustry items, with Lombok-made accessors and equality that
 * also defers to BaseEntity. The list is null until the reply supplies it.
 */
package com.talvetec.tuanfu.data.response.completionroletyperesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.entity.BaseEntity;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.MainIndustry;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Result extends BaseEntity {

    @SerializedName("main_industry")
    @Expose
    private List<MainIndustry> mainIndustry = null;

}
