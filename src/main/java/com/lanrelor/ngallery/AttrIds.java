/*
 * Integer tables grouped into four arrays, each paired with int constants that give an entry's
 * position in its array. Callers read an entry as array[name_N] rather than by a bare position.
 */
package com.lanrelor.ngallery;

/**
 * Styleable attribute arrays and the indices of their attributes.
 */
public final class AttrIds {
    /**
     * One entry; singleAttrs_0 points at it.
     */
    public static final int[] singleAttrs = {
    2130903221,
    };
    public static final int singleAttrs_0 = 0;

    /**
     * Sixteen entries, but index constants exist only for positions 6 through 12, so the other
     * positions have no named index.
     */
    public static final int[] mixedAttrs = {
    2130903098,
    2130903099,
    2130903109,
    2130903194,
    2130903207,
    2130903208,
    2130903214,
    2130903215,
    2130903216,
    2130903218,
    2130903222,
    2130903223,
    2130903224,
    2130903387,
    2130903400,
    2130903523,
    };
    /**
     * Each constant equals its own suffix, so mixedAttrs_6 reads the seventh entry of mixedAttrs.
     */
    public static final int mixedAttrs_6 = 6;
    public static final int mixedAttrs_7 = 7;
    public static final int mixedAttrs_8 = 8;
    public static final int mixedAttrs_9 = 9;
    public static final int mixedAttrs_10 = 10;
    public static final int mixedAttrs_11 = 11;
    public static final int mixedAttrs_12 = 12;

    /**
     * Eight entries, with a constant for every position 0 to 7; an index past 7 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] shortAttrs = {
    2130903209,
    2130903210,
    2130903211,
    2130903212,
    2130903213,
    2130903217,
    2130903219,
    2130903220,
    };
    public static final int shortAttrs_0 = 0;
    public static final int shortAttrs_1 = 1;
    public static final int shortAttrs_2 = 2;
    public static final int shortAttrs_3 = 3;
    public static final int shortAttrs_4 = 4;
    public static final int shortAttrs_5 = 5;
    public static final int shortAttrs_6 = 6;
    public static final int shortAttrs_7 = 7;

    /**
     * Sixteen entries whose values rise by one from first to last, each with a matching constant
     * from 0 to 15.
     */
    public static final int[] rangeAttrs = {
    2130903414,
    2130903415,
    2130903416,
    2130903417,
    2130903418,
    2130903419,
    2130903420,
    2130903421,
    2130903422,
    2130903423,
    2130903424,
    2130903425,
    2130903426,
    2130903427,
    2130903428,
    2130903429,
    };
    public static final int rangeAttrs_0 = 0;
    public static final int rangeAttrs_1 = 1;
    public static final int rangeAttrs_2 = 2;
    public static final int rangeAttrs_3 = 3;
    public static final int rangeAttrs_4 = 4;
    public static final int rangeAttrs_5 = 5;
    public static final int rangeAttrs_6 = 6;
    public static final int rangeAttrs_7 = 7;
    public static final int rangeAttrs_8 = 8;
    public static final int rangeAttrs_9 = 9;
    public static final int rangeAttrs_10 = 10;
    public static final int rangeAttrs_11 = 11;
    public static final int rangeAttrs_12 = 12;
    public static final int rangeAttrs_13 = 13;
    public static final int rangeAttrs_14 = 14;
    public static final int rangeAttrs_15 = 15;
}
