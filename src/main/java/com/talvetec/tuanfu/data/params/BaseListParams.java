/*
 * Paging parameters starting at page 1 with 20 items per page.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class BaseListParams extends BaseRequest {
	public int page = 1;
	public int psize = 20;
}
