/*
 * Declares an empty class with no fields or methods, so Gson maps nothing into it.
 */
package com.talvetec.tuanfu.data.response.fundinglistresp;

public class Data{
}
