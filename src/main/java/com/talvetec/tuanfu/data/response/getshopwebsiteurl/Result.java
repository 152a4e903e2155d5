/*
 * Lombok's @Data generates accessors, equals, hashCode and toString, and callSuper = true makes
 * equals and hashCode also compare BaseEntity state; with no @SerializedName, Gson's default
 * naming reads the key website_url_list.
 */
package com.talvetec.tuanfu.data.response.getshopwebsiteurl;

import com.talvetec.tuanfu.data.entity.BaseEntity;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.WebsiteList;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Result extends BaseEntity {
    /**
     * website_url_list : []
     */
    private List<WebsiteList> website_url_list;
}
