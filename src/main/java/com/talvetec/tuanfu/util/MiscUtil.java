/*
 * Declares MiscUtil, a class with no fields or methods.
 */
package com.talvetec.tuanfu.util;

public class MiscUtil {
}
