/*
 * Empty class with no fields, no methods and no base class beyond Object.
 */
package com.talvetec.tuanfu.data.params;

public class BaseCreditData {
}
