/*
 * Declares an empty response class with no fields or methods.
 */
package com.talvetec.tuanfu.newlogin.api;

public class NbWxCompletionResp {
}
