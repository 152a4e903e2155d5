package com.talvetec.tuanfu.data.response.getpurchaserinforesp;

import java.io.Serializable;

/**
 * A purchaser's style tag. Callers only test whether the list is empty, so no field is mapped.
 */
public class Style implements Serializable {
}
