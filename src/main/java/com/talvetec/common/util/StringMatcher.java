/*
 * A single-method test that decides whether a given string is accepted.
 */
package com.talvetec.common.util;

public interface StringMatcher {
	public boolean matches(String s);
}
