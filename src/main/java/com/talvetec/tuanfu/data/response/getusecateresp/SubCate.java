package com.talvetec.tuanfu.data.response.getusecateresp;

/**
 * A sub-category of a used category. The lists go into GlobalState.subCateMap by root id; no field of
 * an entry is read yet, so none is mapped.
 */
public class SubCate {
}
