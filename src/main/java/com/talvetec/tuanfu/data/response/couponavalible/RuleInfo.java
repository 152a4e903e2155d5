/*
 * Describes the order rule shown at checkout: its discount, ship type, order total, description
 * and a list of rule tiers, each a RuleList.
 */
package com.talvetec.tuanfu.data.response.couponavalible;

import com.talvetec.tuanfu.data.response.orderruleresp.RuleList;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * rule_info : {"minus":"10","ship_type":"0","total_price":"666.00","order_rule_type":"s","description":"本品为露脐装，请勿胸前大量撒尿","rule_type":"0","rule_list":[{"rule_minus_order":"1","count":"2"},{"rule_minus_order":"2","count":"4"}],"pro_rule":""}
 * 结算页优惠券信息
 */

@Data
public class RuleInfo {


    /**
     * minus : 10
     * ship_type : 0
     * total_price : 666.00
     * order_rule_type : s
     * description : 本品为露脐装，请勿胸前大量撒尿
     * rule_type : 0
     * rule_list : [{"rule_minus_order":"1","count":"2"},{"rule_minus_order":"2","count":"4"}]
     * pro_rule :
     */
    public String minus;
    public String ship_type;
    /**
     * Unlike its sibling fields this is a Double, not a String, so it is null when absent.
     */
    public Double total_price;
    public String order_rule_type;
    public String description;
    public String rule_type;
    /**
     * Starts as an empty list, so code reading it sees no tiers rather than null when nothing
     * replaces it.
     */
    public List<RuleList> rule_list = new ArrayList<>();
    public String pro_rule;




}
