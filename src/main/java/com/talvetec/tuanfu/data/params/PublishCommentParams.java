/*
 * Holds an order's ratings, an evaluation list string and a shop id. With no constructor declared,
 * the superclass's no-argument constructor runs.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class PublishCommentParams extends BaseRequest{
	
	public String order_num;
	public int service;
	public int desc_match;
	public int delivery;
	public String eval_list;

	public int shop_id;
}
