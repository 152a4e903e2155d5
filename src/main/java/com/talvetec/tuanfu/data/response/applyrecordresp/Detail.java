/*
 * Declares no fields, so Gson maps any "detail" object to an empty instance.
 */
package com.talvetec.tuanfu.data.response.applyrecordresp;

public class Detail {

}
