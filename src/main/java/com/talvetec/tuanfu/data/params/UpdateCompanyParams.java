/*
 * Request carrying the purchaser's company profile, with every field public and assigned by the
 * caller.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * The purchaser's company details.
 */
public class UpdateCompanyParams extends BaseRequest {
    public String company;
    public String department;
    public String job;
    public String contact_name;
    public String website;
    public String fixed_telephone;
    /**
     * company_type, operation_mode and company_size are int codes, and any that the caller leaves
     * unset go out as 0.
     */
    public int company_type;
    public int operation_mode;
    public int company_size;
}
