/*
 * Named integer constants whose names state their own values: a few small signed values, and a
 * CODE group running consecutively from 65536 through 65542, then 65552, 65553 and 65568.
 */
package com.talvetec.common.util;

public class IntConstants {
	// int constant
	public static final int VALUE_NEG_256 = -256;
	public static final int VALUE_256 = 256;
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	public static final int VALUE_0 = 0;
    public static final int VALUE_NEG_1 = -1;

	public static final int CODE_65536 = 65536;
	public static final int CODE_65537 = 65537;
    public static final int CODE_65538 = 65538;
    public static final int CODE_65539 = 65539;
    public static final int CODE_65540 = 65540;
    public static final int CODE_65541 = 65541;
    public static final int CODE_65542 = 65542;
    public static final int CODE_65552 = 65552;
    public static final int CODE_65553 = 65553;
    public static final int CODE_65568 = 65568 ;
}
