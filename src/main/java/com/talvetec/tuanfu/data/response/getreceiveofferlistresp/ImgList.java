package com.talvetec.tuanfu.data.response.getreceiveofferlistresp;

/**
 * An image of a received offer. No caller reads an entry's fields, so none is mapped.
 */
public class ImgList {
}
