/*
 * Holds a fixed array of three resource attribute ids, plus named constants giving each id's
 * position in that array.
 */
package com.seltatra.resources;

// Attribute ids and their indices within ATTRIBUTE_IDS
public final class ResourceIds {

	public static final int FIRST_ATTRIBUTE_INDEX = 0;

	public static final int SECOND_ATTRIBUTE_INDEX = 1;

	public static final int THIRD_ATTRIBUTE_INDEX = 2;

	public static final int[] ATTRIBUTE_IDS = new int[] { 0x7f03013e,
			0x7f030141, 0x7f03019a };
}
