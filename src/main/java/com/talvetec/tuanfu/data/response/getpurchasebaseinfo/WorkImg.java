/*
 * Holds the two lists of image strings for the work_img object. Lombok's equals compares both
 * lists in order.
 */
package com.talvetec.tuanfu.data.response.getpurchasebaseinfo;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class WorkImg  implements Serializable{
    private List<String> img_first_list;
    private List<String> img_second_list;

    public void setImg_first_list(List<String> img_first_list) {
        this.img_first_list = img_first_list;
    }

    public void setImg_second_list(List<String> img_second_list) {
        this.img_second_list = img_second_list;
    }

    public List<String> getImg_first_list() {
        return this.img_first_list;
    }

    public List<String> getImg_second_list() {
        return this.img_second_list;
    }
}
