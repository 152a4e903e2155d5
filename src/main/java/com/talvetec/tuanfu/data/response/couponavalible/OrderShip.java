/*
 * Holds shipping info for the order: a ship type, a list of ship types, yunfei and a freight note.
 */
package com.talvetec.tuanfu.data.response.couponavalible;

import java.util.List;

import lombok.Data;

/**
 * ship_type: 0
 * ship_type_list: ["1，2，3，4"]
 * yunfei: 1
 * freight_desc: 部分商品满多少包邮
 */
@Data
public class OrderShip {

    public int ship_type;
    public List<String> ship_type_list = null;
    public String yunfei;
    public String freight_desc;

}
