package com.talvetec.tuanfu.data.entity.prodetail;

import java.io.Serializable;

/**
 * One product line of an order's details.
 */
public class ProEntity implements Serializable {
}
