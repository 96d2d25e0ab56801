/*
 * Holds 35 int arrays of attribute ids. Each array comes with int constants that give the position
 * of an id inside it, so code holding values in the array's order can pick out one attribute by
 * name. Everything is assigned in one static initializer, so the values are fixed at class
 * initialization and are not compile-time constants. Each constant equals the position it names,
 * and every array lists its ids in ascending order. Some positions have no constant, and one id
 * can sit at different positions in different arrays, so a constant is only meaningful with its
 * own array.
 */
package res;

/* Styleable attribute sets, each followed by the positions of its attributes within the set. */
public final class StyleableIds {
    /**
     * Each blank final below must be assigned exactly once in the static block; a field declared
     * without its assignment, or assigned twice, stops the class from compiling.
     */
    public static final int[] ATTRS_1;
    public static final int ATTRS_1_INDEX_0;
    public static final int ATTRS_1_INDEX_1;
    public static final int ATTRS_1_INDEX_2;
    public static final int ATTRS_1_INDEX_3;
    public static final int ATTRS_1_INDEX_4;
    public static final int ATTRS_1_INDEX_5;
    public static final int ATTRS_1_INDEX_6;
    public static final int ATTRS_1_INDEX_7;
    public static final int[] ATTRS_2;
    public static final int ATTRS_2_INDEX_0;
    public static final int ATTRS_2_INDEX_1;
    public static final int[] ATTRS_3;
    public static final int ATTRS_3_INDEX_0;
    public static final int ATTRS_3_INDEX_1;
    public static final int ATTRS_3_INDEX_2;
    public static final int ATTRS_3_INDEX_3;
    public static final int ATTRS_3_INDEX_4;
    public static final int ATTRS_3_INDEX_5;
    public static final int ATTRS_3_INDEX_6;
    public static final int[] ATTRS_4;
    public static final int ATTRS_4_INDEX_0;
    public static final int ATTRS_4_INDEX_1;
    public static final int ATTRS_4_INDEX_2;
    public static final int ATTRS_4_INDEX_3;
    public static final int ATTRS_4_INDEX_4;
    public static final int ATTRS_4_INDEX_5;
    public static final int ATTRS_4_INDEX_6;
    public static final int ATTRS_4_INDEX_7;
    public static final int ATTRS_4_INDEX_8;
    public static final int ATTRS_4_INDEX_9;
    public static final int ATTRS_4_INDEX_10;
    public static final int ATTRS_4_INDEX_11;
    public static final int ATTRS_4_INDEX_12;
    public static final int ATTRS_4_INDEX_13;
    public static final int ATTRS_4_INDEX_14;
    public static final int ATTRS_4_INDEX_15;
    public static final int ATTRS_4_INDEX_16;
    public static final int[] ATTRS_5;
    public static final int ATTRS_5_INDEX_0;
    public static final int ATTRS_5_INDEX_1;
    public static final int ATTRS_5_INDEX_2;
    public static final int ATTRS_5_INDEX_3;
    public static final int ATTRS_5_INDEX_4;
    public static final int ATTRS_5_INDEX_5;
    public static final int ATTRS_5_INDEX_6;
    public static final int ATTRS_5_INDEX_7;
    public static final int ATTRS_5_INDEX_8;
    public static final int ATTRS_5_INDEX_9;
    public static final int ATTRS_5_INDEX_10;
    public static final int ATTRS_5_INDEX_11;
    public static final int ATTRS_5_INDEX_12;
    public static final int ATTRS_5_INDEX_13;
    public static final int ATTRS_5_INDEX_14;
    public static final int ATTRS_5_INDEX_15;
    public static final int ATTRS_5_INDEX_16;
    public static final int ATTRS_5_INDEX_17;
    public static final int ATTRS_5_INDEX_18;
    public static final int ATTRS_5_INDEX_19;
    public static final int ATTRS_5_INDEX_20;
    public static final int ATTRS_5_INDEX_21;
    public static final int ATTRS_5_INDEX_22;
    public static final int ATTRS_5_INDEX_23;
    public static final int ATTRS_5_INDEX_24;
    public static final int ATTRS_5_INDEX_25;
    public static final int ATTRS_5_INDEX_26;
    public static final int ATTRS_5_INDEX_27;
    public static final int ATTRS_5_INDEX_28;
    public static final int ATTRS_5_INDEX_29;
    public static final int ATTRS_5_INDEX_30;
    public static final int ATTRS_5_INDEX_31;
    public static final int ATTRS_5_INDEX_32;
    public static final int ATTRS_5_INDEX_33;
    public static final int ATTRS_5_INDEX_34;
    public static final int ATTRS_5_INDEX_35;
    public static final int ATTRS_5_INDEX_36;
    public static final int ATTRS_5_INDEX_37;
    public static final int ATTRS_5_INDEX_39;
    public static final int ATTRS_5_INDEX_40;
    public static final int ATTRS_5_INDEX_41;
    public static final int[] ATTRS_6;
    public static final int ATTRS_6_INDEX_0;
    public static final int ATTRS_6_INDEX_1;
    public static final int ATTRS_6_INDEX_2;
    public static final int ATTRS_6_INDEX_3;
    public static final int ATTRS_6_INDEX_4;
    public static final int ATTRS_6_INDEX_5;
    public static final int ATTRS_6_INDEX_6;
    public static final int[] ATTRS_7;
    public static final int ATTRS_7_INDEX_0;
    public static final int ATTRS_7_INDEX_1;
    public static final int[] ATTRS_8;
    public static final int ATTRS_8_INDEX_0;
    public static final int ATTRS_8_INDEX_1;
    public static final int ATTRS_8_INDEX_2;
    public static final int[] ATTRS_9;
    public static final int ATTRS_9_INDEX_0;
    public static final int ATTRS_9_INDEX_1;
    public static final int[] ATTRS_10;
    public static final int ATTRS_10_INDEX_0;
    public static final int ATTRS_10_INDEX_1;
    public static final int ATTRS_10_INDEX_2;
    public static final int ATTRS_10_INDEX_3;
    public static final int ATTRS_10_INDEX_4;
    public static final int ATTRS_10_INDEX_5;
    public static final int ATTRS_10_INDEX_6;
    public static final int ATTRS_10_INDEX_7;
    public static final int ATTRS_10_INDEX_8;
    public static final int ATTRS_10_INDEX_9;
    public static final int ATTRS_10_INDEX_10;
    public static final int ATTRS_10_INDEX_11;
    public static final int ATTRS_10_INDEX_12;
    public static final int ATTRS_10_INDEX_15;
    public static final int ATTRS_10_INDEX_16;
    public static final int[] ATTRS_11;
    public static final int ATTRS_11_INDEX_0;
    public static final int[] ATTRS_12;
    public static final int ATTRS_12_INDEX_0;
    public static final int ATTRS_12_INDEX_1;
    public static final int[] ATTRS_13;
    public static final int ATTRS_13_INDEX_0;
    public static final int ATTRS_13_INDEX_1;
    public static final int ATTRS_13_INDEX_2;
    public static final int[] ATTRS_14;
    public static final int ATTRS_14_INDEX_0;
    public static final int ATTRS_14_INDEX_1;
    public static final int ATTRS_14_INDEX_2;
    public static final int ATTRS_14_INDEX_3;
    public static final int[] ATTRS_15;
    public static final int ATTRS_15_INDEX_0;
    public static final int[] ATTRS_16;
    public static final int ATTRS_16_INDEX_0;
    public static final int ATTRS_16_INDEX_1;
    public static final int ATTRS_16_INDEX_2;
    public static final int ATTRS_16_INDEX_3;
    public static final int ATTRS_16_INDEX_4;
    public static final int ATTRS_16_INDEX_5;
    public static final int ATTRS_16_INDEX_6;
    public static final int ATTRS_16_INDEX_7;
    public static final int ATTRS_16_INDEX_8;
    public static final int ATTRS_16_INDEX_9;
    public static final int ATTRS_16_INDEX_10;
    public static final int ATTRS_16_INDEX_11;
    public static final int ATTRS_16_INDEX_12;
    public static final int ATTRS_16_INDEX_13;
    public static final int ATTRS_16_INDEX_14;
    public static final int ATTRS_16_INDEX_15;
    public static final int ATTRS_16_INDEX_16;
    public static final int ATTRS_16_INDEX_19;
    public static final int ATTRS_16_INDEX_20;
    public static final int[] ATTRS_17;
    public static final int ATTRS_17_INDEX_0;
    public static final int ATTRS_17_INDEX_1;
    public static final int ATTRS_17_INDEX_2;
    public static final int[] ATTRS_18;
    public static final int ATTRS_18_INDEX_1;
    public static final int ATTRS_18_INDEX_2;
    public static final int ATTRS_18_INDEX_3;
    public static final int ATTRS_18_INDEX_4;
    public static final int ATTRS_18_INDEX_6;
    public static final int ATTRS_18_INDEX_7;
    public static final int ATTRS_18_INDEX_8;
    public static final int ATTRS_18_INDEX_9;
    public static final int[] ATTRS_19;
    public static final int ATTRS_19_INDEX_0;
    public static final int ATTRS_19_INDEX_1;
    public static final int ATTRS_19_INDEX_2;
    public static final int ATTRS_19_INDEX_3;
    public static final int ATTRS_19_INDEX_4;
    public static final int ATTRS_19_INDEX_5;
    public static final int ATTRS_19_INDEX_6;
    public static final int ATTRS_19_INDEX_7;
    public static final int ATTRS_19_INDEX_8;
    public static final int ATTRS_19_INDEX_9;
    public static final int[] ATTRS_20;
    public static final int ATTRS_20_INDEX_0;
    public static final int ATTRS_20_INDEX_1;
    public static final int[] ATTRS_21;
    public static final int ATTRS_21_INDEX_0;
    public static final int ATTRS_21_INDEX_1;
    public static final int[] ATTRS_22;
    public static final int ATTRS_22_INDEX_0;
    public static final int ATTRS_22_INDEX_1;
    public static final int[] ATTRS_23;
    public static final int ATTRS_23_INDEX_0;
    public static final int ATTRS_23_INDEX_1;
    public static final int ATTRS_23_INDEX_2;
    public static final int[] ATTRS_24;
    public static final int ATTRS_24_INDEX_0;
    public static final int ATTRS_24_INDEX_1;
    public static final int ATTRS_24_INDEX_2;
    public static final int[] ATTRS_25;
    public static final int ATTRS_25_INDEX_0;
    public static final int ATTRS_25_INDEX_1;
    public static final int ATTRS_25_INDEX_2;
    public static final int[] ATTRS_26;
    public static final int ATTRS_26_INDEX_0;
    public static final int ATTRS_26_INDEX_1;
    public static final int ATTRS_26_INDEX_2;
    public static final int ATTRS_26_INDEX_3;
    public static final int ATTRS_26_INDEX_4;
    public static final int ATTRS_26_INDEX_5;
    public static final int ATTRS_26_INDEX_6;
    public static final int ATTRS_26_INDEX_7;
    public static final int ATTRS_26_INDEX_8;
    public static final int ATTRS_26_INDEX_9;
    public static final int ATTRS_26_INDEX_10;
    public static final int ATTRS_26_INDEX_11;
    public static final int ATTRS_26_INDEX_12;
    public static final int ATTRS_26_INDEX_13;
    public static final int ATTRS_26_INDEX_14;
    public static final int ATTRS_26_INDEX_15;
    public static final int ATTRS_26_INDEX_16;
    public static final int ATTRS_26_INDEX_17;
    public static final int ATTRS_26_INDEX_18;
    public static final int ATTRS_26_INDEX_19;
    public static final int ATTRS_26_INDEX_20;
    public static final int[] ATTRS_27;
    public static final int ATTRS_27_INDEX_0;
    public static final int[] ATTRS_28;
    public static final int ATTRS_28_INDEX_0;
    public static final int[] ATTRS_29;
    public static final int ATTRS_29_INDEX_0;
    public static final int[] ATTRS_30;
    public static final int ATTRS_30_INDEX_0;
    public static final int ATTRS_30_INDEX_1;
    public static final int ATTRS_30_INDEX_2;
    public static final int ATTRS_30_INDEX_3;
    public static final int ATTRS_30_INDEX_4;
    public static final int ATTRS_30_INDEX_5;
    public static final int ATTRS_30_INDEX_6;
    public static final int ATTRS_30_INDEX_7;
    public static final int ATTRS_30_INDEX_8;
    public static final int ATTRS_30_INDEX_9;
    public static final int[] ATTRS_31;
    public static final int ATTRS_31_INDEX_0;
    public static final int ATTRS_31_INDEX_1;
    public static final int ATTRS_31_INDEX_2;
    public static final int ATTRS_31_INDEX_3;
    public static final int ATTRS_31_INDEX_4;
    public static final int ATTRS_31_INDEX_5;
    public static final int ATTRS_31_INDEX_6;
    public static final int ATTRS_31_INDEX_7;
    public static final int[] ATTRS_32;
    public static final int ATTRS_32_INDEX_0;
    public static final int ATTRS_32_INDEX_1;
    public static final int ATTRS_32_INDEX_2;
    public static final int ATTRS_32_INDEX_3;
    public static final int ATTRS_32_INDEX_4;
    public static final int ATTRS_32_INDEX_5;
    public static final int ATTRS_32_INDEX_6;
    public static final int ATTRS_32_INDEX_7;
    public static final int ATTRS_32_INDEX_8;
    public static final int ATTRS_32_INDEX_9;
    public static final int ATTRS_32_INDEX_10;
    public static final int ATTRS_32_INDEX_12;
    public static final int ATTRS_32_INDEX_14;
    public static final int[] ATTRS_33;
    public static final int ATTRS_33_INDEX_0;
    public static final int[] ATTRS_34;
    public static final int ATTRS_34_INDEX_0;
    public static final int ATTRS_34_INDEX_1;
    public static final int ATTRS_34_INDEX_2;
    public static final int ATTRS_34_INDEX_3;
    public static final int ATTRS_34_INDEX_4;
    public static final int ATTRS_34_INDEX_5;
    public static final int ATTRS_34_INDEX_6;
    public static final int ATTRS_34_INDEX_7;
    public static final int ATTRS_34_INDEX_8;
    public static final int ATTRS_34_INDEX_9;
    public static final int ATTRS_34_INDEX_10;
    public static final int ATTRS_34_INDEX_11;
    public static final int ATTRS_34_INDEX_12;
    public static final int ATTRS_34_INDEX_13;
    public static final int ATTRS_34_INDEX_14;
    public static final int ATTRS_34_INDEX_15;
    public static final int ATTRS_34_INDEX_16;
    public static final int ATTRS_34_INDEX_17;
    public static final int ATTRS_34_INDEX_18;
    public static final int ATTRS_34_INDEX_19;
    public static final int ATTRS_34_INDEX_20;
    public static final int ATTRS_34_INDEX_21;
    public static final int ATTRS_34_INDEX_22;
    public static final int ATTRS_34_INDEX_23;
    public static final int ATTRS_34_INDEX_24;
    public static final int ATTRS_34_INDEX_25;
    public static final int ATTRS_34_INDEX_26;
    public static final int ATTRS_34_INDEX_27;
    public static final int ATTRS_34_INDEX_28;
    public static final int ATTRS_34_INDEX_29;
    public static final int ATTRS_34_INDEX_30;
    public static final int ATTRS_34_INDEX_31;
    public static final int ATTRS_34_INDEX_32;
    public static final int ATTRS_34_INDEX_33;
    public static final int ATTRS_34_INDEX_34;
    public static final int ATTRS_34_INDEX_35;
    public static final int ATTRS_34_INDEX_36;
    public static final int ATTRS_34_INDEX_37;
    public static final int ATTRS_34_INDEX_38;
    public static final int ATTRS_34_INDEX_39;
    public static final int ATTRS_34_INDEX_40;
    public static final int ATTRS_34_INDEX_41;
    public static final int ATTRS_34_INDEX_42;
    public static final int ATTRS_34_INDEX_43;
    public static final int ATTRS_34_INDEX_44;
    public static final int ATTRS_34_INDEX_45;
    public static final int ATTRS_34_INDEX_46;
    public static final int ATTRS_34_INDEX_47;
    public static final int ATTRS_34_INDEX_48;
    public static final int ATTRS_34_INDEX_49;
    public static final int ATTRS_34_INDEX_50;
    public static final int ATTRS_34_INDEX_51;
    public static final int ATTRS_34_INDEX_52;
    public static final int ATTRS_34_INDEX_53;
    public static final int ATTRS_34_INDEX_54;
    public static final int ATTRS_34_INDEX_57;
    public static final int ATTRS_34_INDEX_58;
    public static final int ATTRS_34_INDEX_59;
    public static final int ATTRS_34_INDEX_60;
    public static final int ATTRS_34_INDEX_61;
    public static final int ATTRS_34_INDEX_62;
    public static final int ATTRS_34_INDEX_63;
    public static final int ATTRS_34_INDEX_64;
    public static final int[] ATTRS_35;
    public static final int ATTRS_35_INDEX_0;
    public static final int ATTRS_35_INDEX_1;
    public static final int ATTRS_35_INDEX_2;

    static {
        // Eight ids, named by constants 0 to 7. Keeping ascending order means a new id goes where
        // it sorts, and every constant after it rises by one: an id inserted at position 3 would
        // turn INDEX_3 through INDEX_7 into 4 through 8.
        ATTRS_1 = new int[]{16842964, 16843919, 16844096, 2130903404, 2130903427, 2130903655, 2130903656, 2130904028};
        ATTRS_1_INDEX_0 = 0;
        ATTRS_1_INDEX_1 = 1;
        ATTRS_1_INDEX_2 = 2;
        ATTRS_1_INDEX_3 = 3;
        ATTRS_1_INDEX_4 = 4;
        ATTRS_1_INDEX_5 = 5;
        ATTRS_1_INDEX_6 = 6;
        ATTRS_1_INDEX_7 = 7;
        // Two ids, so 1 is the last valid position; any index of 2 or more throws
        // ArrayIndexOutOfBoundsException on this array.
        ATTRS_2 = new int[]{2130903652, 2130903653};
        ATTRS_2_INDEX_0 = 0;
        ATTRS_2_INDEX_1 = 1;
        // Seven ids, so the valid positions run from 0 to 6, and the constants below cover all of
        // them.
        ATTRS_3 = new int[]{2130903115, 2130903125, 2130903127, 2130903514, 2130903733, 2130903813, 2130904192};
        ATTRS_3_INDEX_0 = 0;
        ATTRS_3_INDEX_1 = 1;
        ATTRS_3_INDEX_2 = 2;
        ATTRS_3_INDEX_3 = 3;
        ATTRS_3_INDEX_4 = 4;
        ATTRS_3_INDEX_5 = 5;
        ATTRS_3_INDEX_6 = 6;
        // Eighteen ids but seventeen constants: positions 0 to 16 are named, and position 17,
        // which holds 2130903911, has no constant.
        ATTRS_4 = new int[]{16843039, 16843840, 2130903123, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138,
                2130903140, 2130903141, 2130903142, 2130903492, 2130903825, 2130903827, 2130903828, 2130903831,
                2130903908, 2130903911};
        ATTRS_4_INDEX_0 = 0;
        ATTRS_4_INDEX_1 = 1;
        ATTRS_4_INDEX_2 = 2;
        ATTRS_4_INDEX_3 = 3;
        ATTRS_4_INDEX_4 = 4;
        ATTRS_4_INDEX_5 = 5;
        ATTRS_4_INDEX_6 = 6;
        ATTRS_4_INDEX_7 = 7;
        ATTRS_4_INDEX_8 = 8;
        ATTRS_4_INDEX_9 = 9;
        ATTRS_4_INDEX_10 = 10;
        ATTRS_4_INDEX_11 = 11;
        ATTRS_4_INDEX_12 = 12;
        ATTRS_4_INDEX_13 = 13;
        ATTRS_4_INDEX_14 = 14;
        ATTRS_4_INDEX_15 = 15;
        ATTRS_4_INDEX_16 = 16;
        // Forty-two ids at positions 0 to 41. 16843039 sits at position 4 here but at position 0
        // in ATTRS_4, so reading that id needs the constant of the array it is read from.
        ATTRS_5 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903204, 2130903205,
                2130903208, 2130903209, 2130903211, 2130903212, 2130903213, 2130903215, 2130903216, 2130903217,
                2130903218, 2130903219, 2130903220, 2130903221, 2130903226, 2130903227, 2130903228, 2130903230,
                2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903416,
                2130903505, 2130903517, 2130903521, 2130903889, 2130903908, 2130903911, 2130903960, 2130904109,
                2130904118};
        ATTRS_5_INDEX_0 = 0;
        ATTRS_5_INDEX_1 = 1;
        ATTRS_5_INDEX_2 = 2;
        ATTRS_5_INDEX_3 = 3;
        ATTRS_5_INDEX_4 = 4;
        ATTRS_5_INDEX_5 = 5;
        ATTRS_5_INDEX_6 = 6;
        ATTRS_5_INDEX_7 = 7;
        ATTRS_5_INDEX_8 = 8;
        ATTRS_5_INDEX_9 = 9;
        ATTRS_5_INDEX_10 = 10;
        ATTRS_5_INDEX_11 = 11;
        ATTRS_5_INDEX_12 = 12;
        ATTRS_5_INDEX_13 = 13;
        ATTRS_5_INDEX_14 = 14;
        ATTRS_5_INDEX_15 = 15;
        ATTRS_5_INDEX_16 = 16;
        ATTRS_5_INDEX_17 = 17;
        ATTRS_5_INDEX_18 = 18;
        ATTRS_5_INDEX_19 = 19;
        ATTRS_5_INDEX_20 = 20;
        ATTRS_5_INDEX_21 = 21;
        ATTRS_5_INDEX_22 = 22;
        ATTRS_5_INDEX_23 = 23;
        ATTRS_5_INDEX_24 = 24;
        ATTRS_5_INDEX_25 = 25;
        ATTRS_5_INDEX_26 = 26;
        ATTRS_5_INDEX_27 = 27;
        ATTRS_5_INDEX_28 = 28;
        ATTRS_5_INDEX_29 = 29;
        ATTRS_5_INDEX_30 = 30;
        ATTRS_5_INDEX_31 = 31;
        ATTRS_5_INDEX_32 = 32;
        ATTRS_5_INDEX_33 = 33;
        ATTRS_5_INDEX_34 = 34;
        ATTRS_5_INDEX_35 = 35;
        ATTRS_5_INDEX_36 = 36;
        ATTRS_5_INDEX_37 = 37;
        // The constants jump from 37 to 39. Position 38, which holds 2130903911, is not named, and
        // the constants that remain still equal their positions.
        ATTRS_5_INDEX_39 = 39;
        ATTRS_5_INDEX_40 = 40;
        ATTRS_5_INDEX_41 = 41;
        // Seven ids. 2130903905 and 2130903967 also appear in ATTRS_17, at positions 1 and 2 there
        // against 4 and 6 here.
        ATTRS_6 = new int[]{2130903203, 2130903222, 2130903223, 2130903224, 2130903905, 2130903966, 2130903967};
        ATTRS_6_INDEX_0 = 0;
        ATTRS_6_INDEX_1 = 1;
        ATTRS_6_INDEX_2 = 2;
        ATTRS_6_INDEX_3 = 3;
        ATTRS_6_INDEX_4 = 4;
        ATTRS_6_INDEX_5 = 5;
        ATTRS_6_INDEX_6 = 6;
        // Two ids, named by positions 0 and 1.
        ATTRS_7 = new int[]{2130903247, 2130903250};
        ATTRS_7_INDEX_0 = 0;
        ATTRS_7_INDEX_1 = 1;
        // Three ids. 2130903725 at position 1 is also the only entry of ATTRS_27, where its
        // position is 0.
        ATTRS_8 = new int[]{2130903248, 2130903725, 2130903906};
        ATTRS_8_INDEX_0 = 0;
        ATTRS_8_INDEX_1 = 1;
        ATTRS_8_INDEX_2 = 2;
        // Two ids; the first, 2130903132, is also the sole entry of ATTRS_11.
        ATTRS_9 = new int[]{2130903132, 2130903133};
        ATTRS_9_INDEX_0 = 0;
        ATTRS_9_INDEX_1 = 1;
        // Seventeen ids with fifteen constants. Positions 13 and 14 hold 2130903908 and 2130903911
        // and are skipped, so the constants run from 0 to 12 and then 15 and 16.
        ATTRS_10 = new int[]{16842766, 2130903123, 2130903124, 2130903149, 2130903404, 2130903416, 2130903444, 2130903445,
                2130903505, 2130903515, 2130903735, 2130903865, 2130903889, 2130903908, 2130903911, 2130903960,
                2130904189};
        ATTRS_10_INDEX_0 = 0;
        ATTRS_10_INDEX_1 = 1;
        ATTRS_10_INDEX_2 = 2;
        ATTRS_10_INDEX_3 = 3;
        ATTRS_10_INDEX_4 = 4;
        ATTRS_10_INDEX_5 = 5;
        ATTRS_10_INDEX_6 = 6;
        ATTRS_10_INDEX_7 = 7;
        ATTRS_10_INDEX_8 = 8;
        ATTRS_10_INDEX_9 = 9;
        ATTRS_10_INDEX_10 = 10;
        ATTRS_10_INDEX_11 = 11;
        ATTRS_10_INDEX_12 = 12;
        // Assigned 15, not 13, because the value must match the position of the id it reads, here
        // 2130903960, whatever its rank among the other constants.
        ATTRS_10_INDEX_15 = 15;
        ATTRS_10_INDEX_16 = 16;
        // One id, so position 0 is the only valid index.
        ATTRS_11 = new int[]{2130903132};
        ATTRS_11_INDEX_0 = 0;
        // Two ids, named by positions 0 and 1.
        ATTRS_12 = new int[]{2130903566, 2130903659};
        ATTRS_12_INDEX_0 = 0;
        ATTRS_12_INDEX_1 = 1;
        // Three ids, two small ones followed by a larger one, still in ascending order.
        ATTRS_13 = new int[]{16843017, 16843264, 2130903486};
        ATTRS_13_INDEX_0 = 0;
        ATTRS_13_INDEX_1 = 1;
        ATTRS_13_INDEX_2 = 2;
        // Four consecutive ids, 2130903116 to 2130903119, so here each constant equals its id
        // minus 2130903116.
        ATTRS_14 = new int[]{2130903116, 2130903117, 2130903118, 2130903119};
        ATTRS_14_INDEX_0 = 0;
        ATTRS_14_INDEX_1 = 1;
        ATTRS_14_INDEX_2 = 2;
        ATTRS_14_INDEX_3 = 3;
        // One id, read through position 0.
        ATTRS_15 = new int[]{16843296};
        ATTRS_15_INDEX_0 = 0;
        // Twenty-one ids. Positions 17 and 18 hold 2130903908 and 2130903911 and get no constant,
        // so the named positions are 0 to 16, 19 and 20.
        ATTRS_16 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903123, 2130903124, 2130903318,
                2130903404, 2130903516, 2130903518, 2130903519, 2130903520, 2130903522, 2130903523, 2130903889,
                2130903908, 2130903911, 2130904030, 2130904031};
        ATTRS_16_INDEX_0 = 0;
        ATTRS_16_INDEX_1 = 1;
        ATTRS_16_INDEX_2 = 2;
        ATTRS_16_INDEX_3 = 3;
        ATTRS_16_INDEX_4 = 4;
        ATTRS_16_INDEX_5 = 5;
        ATTRS_16_INDEX_6 = 6;
        ATTRS_16_INDEX_7 = 7;
        ATTRS_16_INDEX_8 = 8;
        ATTRS_16_INDEX_9 = 9;
        ATTRS_16_INDEX_10 = 10;
        ATTRS_16_INDEX_11 = 11;
        ATTRS_16_INDEX_12 = 12;
        ATTRS_16_INDEX_13 = 13;
        ATTRS_16_INDEX_14 = 14;
        ATTRS_16_INDEX_15 = 15;
        ATTRS_16_INDEX_16 = 16;
        // 19 points at 2130904030; the value follows the array position, not the count of
        // constants before it.
        ATTRS_16_INDEX_19 = 19;
        ATTRS_16_INDEX_20 = 20;
        // Three ids, named 0 to 2. They share 2130903905 and 2130903967 with ATTRS_6, at different
        // positions.
        ATTRS_17 = new int[]{2130903202, 2130903905, 2130903967};
        ATTRS_17_INDEX_0 = 0;
        ATTRS_17_INDEX_1 = 1;
        ATTRS_17_INDEX_2 = 2;
        // Ten ids with eight constants. Positions 0 and 5, which hold 16843277 and 2130903810, are
        // not named.
        ATTRS_18 = new int[]{16843277, 2130903353, 2130903354, 2130903355, 2130903356, 2130903810, 2130903875, 2130904217,
                2130904218, 2130904219};
        // The first constant for ATTRS_18 is 1, not 0, because position 0 has no constant in this
        // class.
        ATTRS_18_INDEX_1 = 1;
        ATTRS_18_INDEX_2 = 2;
        ATTRS_18_INDEX_3 = 3;
        ATTRS_18_INDEX_4 = 4;
        ATTRS_18_INDEX_6 = 6;
        ATTRS_18_INDEX_7 = 7;
        ATTRS_18_INDEX_8 = 8;
        ATTRS_18_INDEX_9 = 9;
        // Ten ids, all named. The first four are the ids at positions 1 to 4 of ATTRS_16, so
        // 16843191 is index 0 here and index 1 there.
        ATTRS_19 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903550, 2130903559, 2130903560, 2130903567,
                2130903568, 2130903572};
        ATTRS_19_INDEX_0 = 0;
        ATTRS_19_INDEX_1 = 1;
        ATTRS_19_INDEX_2 = 2;
        ATTRS_19_INDEX_3 = 3;
        ATTRS_19_INDEX_4 = 4;
        ATTRS_19_INDEX_5 = 5;
        ATTRS_19_INDEX_6 = 6;
        ATTRS_19_INDEX_7 = 7;
        ATTRS_19_INDEX_8 = 8;
        ATTRS_19_INDEX_9 = 9;
        // Two ids, the same two in the same order as ATTRS_21 below.
        ATTRS_20 = new int[]{2130903180, 2130904190};
        ATTRS_20_INDEX_0 = 0;
        ATTRS_20_INDEX_1 = 1;
        // Holds the same values as ATTRS_20 but is a separate array object: ATTRS_20 == ATTRS_21
        // is false while Arrays.equals on them is true, and writing into one leaves the other as
        // it is.
        ATTRS_21 = new int[]{2130903180, 2130904190};
        ATTRS_21_INDEX_0 = 0;
        ATTRS_21_INDEX_1 = 1;
        // Two ids, 2130903908 and 2130903911. The same pair also appears in ATTRS_4, 5, 10, 16, 26
        // and 34, and only here are both of its positions named.
        ATTRS_22 = new int[]{2130903908, 2130903911};
        ATTRS_22_INDEX_0 = 0;
        ATTRS_22_INDEX_1 = 1;
        // Three ids. ATTRS_24 differs only at position 0 (16842804 there against 16843958 here),
        // so positions 1 and 2 hold the same ids in both.
        ATTRS_23 = new int[]{16843958, 16844159, 2130903658};
        ATTRS_23_INDEX_0 = 0;
        ATTRS_23_INDEX_1 = 1;
        ATTRS_23_INDEX_2 = 2;
        // Three ids; the constant at 0 reads a different id here than ATTRS_23_INDEX_0 does there.
        ATTRS_24 = new int[]{16842804, 16844159, 2130903658};
        ATTRS_24_INDEX_0 = 0;
        ATTRS_24_INDEX_1 = 1;
        ATTRS_24_INDEX_2 = 2;
        // Three ids, named 0 to 2.
        ATTRS_25 = new int[]{2130903805, 2130904035, 2130904144};
        ATTRS_25_INDEX_0 = 0;
        ATTRS_25_INDEX_1 = 1;
        ATTRS_25_INDEX_2 = 2;
        // Twenty-three ids with constants only for 0 to 20. Positions 21 and 22, which hold
        // 2130903908 and 2130903911, are not named.
        ATTRS_26 = new int[]{16842964, 16842973, 16843039, 2130903404, 2130903498, 2130903549, 2130903551, 2130903553,
                2130903554, 2130903555, 2130903556, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563,
                2130903564, 2130903565, 2130903569, 2130903572, 2130903757, 2130903908, 2130903911};
        ATTRS_26_INDEX_0 = 0;
        ATTRS_26_INDEX_1 = 1;
        ATTRS_26_INDEX_2 = 2;
        ATTRS_26_INDEX_3 = 3;
        ATTRS_26_INDEX_4 = 4;
        ATTRS_26_INDEX_5 = 5;
        ATTRS_26_INDEX_6 = 6;
        ATTRS_26_INDEX_7 = 7;
        ATTRS_26_INDEX_8 = 8;
        ATTRS_26_INDEX_9 = 9;
        ATTRS_26_INDEX_10 = 10;
        ATTRS_26_INDEX_11 = 11;
        ATTRS_26_INDEX_12 = 12;
        ATTRS_26_INDEX_13 = 13;
        ATTRS_26_INDEX_14 = 14;
        ATTRS_26_INDEX_15 = 15;
        ATTRS_26_INDEX_16 = 16;
        ATTRS_26_INDEX_17 = 17;
        ATTRS_26_INDEX_18 = 18;
        ATTRS_26_INDEX_19 = 19;
        // The last named position, which reads 2130903757.
        ATTRS_26_INDEX_20 = 20;
        // Three single-id arrays follow. For each, 0 is the only valid index, and it is the value
        // of its constant.
        ATTRS_27 = new int[]{2130903725};
        ATTRS_27_INDEX_0 = 0;
        ATTRS_28 = new int[]{2130903540};
        ATTRS_28_INDEX_0 = 0;
        ATTRS_29 = new int[]{2130903139};
        ATTRS_29_INDEX_0 = 0;
        // Ten ids from 2130903313 to 2130903323 with 2130903318 left out (that id sits at position
        // 8 of ATTRS_16). Up to position 4 each id is 2130903313 plus its position, and from
        // position 5 on it is 2130903314 plus its position, so position 5 holds 2130903319.
        ATTRS_30 = new int[]{2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903319, 2130903320, 2130903321,
                2130903322, 2130903323};
        ATTRS_30_INDEX_0 = 0;
        ATTRS_30_INDEX_1 = 1;
        ATTRS_30_INDEX_2 = 2;
        ATTRS_30_INDEX_3 = 3;
        ATTRS_30_INDEX_4 = 4;
        ATTRS_30_INDEX_5 = 5;
        ATTRS_30_INDEX_6 = 6;
        ATTRS_30_INDEX_7 = 7;
        ATTRS_30_INDEX_8 = 8;
        ATTRS_30_INDEX_9 = 9;
        // Eight ids, all named. 16843039 is at position 0 here, as in ATTRS_4, but at 2 in
        // ATTRS_26 and ATTRS_34 and at 4 in ATTRS_5.
        ATTRS_31 = new int[]{16843039, 2130903081, 2130903098, 2130903120, 2130903123, 2130903124, 2130903404, 2130903731};
        ATTRS_31_INDEX_0 = 0;
        ATTRS_31_INDEX_1 = 1;
        ATTRS_31_INDEX_2 = 2;
        ATTRS_31_INDEX_3 = 3;
        ATTRS_31_INDEX_4 = 4;
        ATTRS_31_INDEX_5 = 5;
        ATTRS_31_INDEX_6 = 6;
        ATTRS_31_INDEX_7 = 7;
        // Sixteen ids with thirteen constants: 0 to 10, 12 and 14. Positions 11, 13 and 15, which
        // hold 16844165, 2130903483 and 2130904113, are not named.
        ATTRS_32 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903474, 2130903483, 2130904079, 2130904113};
        ATTRS_32_INDEX_0 = 0;
        ATTRS_32_INDEX_1 = 1;
        ATTRS_32_INDEX_2 = 2;
        ATTRS_32_INDEX_3 = 3;
        ATTRS_32_INDEX_4 = 4;
        ATTRS_32_INDEX_5 = 5;
        ATTRS_32_INDEX_6 = 6;
        ATTRS_32_INDEX_7 = 7;
        ATTRS_32_INDEX_8 = 8;
        ATTRS_32_INDEX_9 = 9;
        ATTRS_32_INDEX_10 = 10;
        // 12 reads 2130903474 and INDEX_14 reads 2130904079; these two constants differ by two
        // because position 13 between them has no constant.
        ATTRS_32_INDEX_12 = 12;
        ATTRS_32_INDEX_14 = 14;
        // One id, read through position 0.
        ATTRS_33 = new int[]{2130904111};
        ATTRS_33_INDEX_0 = 0;
        // The largest set, sixty-five ids, so valid positions run from 0 to 64. Every position has
        // a constant except 55 and 56, which hold 2130903908 and 2130903911.
        ATTRS_34 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130903157, 2130903158, 2130903159, 2130903160,
                2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903325,
                2130903326, 2130903327, 2130903328, 2130903329, 2130903330, 2130903408, 2130903409, 2130903410,
                2130903411, 2130903412, 2130903413, 2130903418, 2130903419, 2130903420, 2130903421, 2130903422,
                2130903423, 2130903424, 2130903428, 2130903500, 2130903501, 2130903502, 2130903503, 2130903508,
                2130903509, 2130903510, 2130903511, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839,
                2130903848, 2130903849, 2130903850, 2130903861, 2130903862, 2130903863, 2130903908, 2130903911,
                2130904016, 2130904017, 2130904018, 2130904019, 2130904020, 2130904039, 2130904040, 2130904041};
        ATTRS_34_INDEX_0 = 0;
        ATTRS_34_INDEX_1 = 1;
        ATTRS_34_INDEX_2 = 2;
        ATTRS_34_INDEX_3 = 3;
        ATTRS_34_INDEX_4 = 4;
        ATTRS_34_INDEX_5 = 5;
        ATTRS_34_INDEX_6 = 6;
        ATTRS_34_INDEX_7 = 7;
        ATTRS_34_INDEX_8 = 8;
        ATTRS_34_INDEX_9 = 9;
        ATTRS_34_INDEX_10 = 10;
        ATTRS_34_INDEX_11 = 11;
        ATTRS_34_INDEX_12 = 12;
        ATTRS_34_INDEX_13 = 13;
        ATTRS_34_INDEX_14 = 14;
        ATTRS_34_INDEX_15 = 15;
        ATTRS_34_INDEX_16 = 16;
        ATTRS_34_INDEX_17 = 17;
        ATTRS_34_INDEX_18 = 18;
        ATTRS_34_INDEX_19 = 19;
        ATTRS_34_INDEX_20 = 20;
        ATTRS_34_INDEX_21 = 21;
        ATTRS_34_INDEX_22 = 22;
        ATTRS_34_INDEX_23 = 23;
        ATTRS_34_INDEX_24 = 24;
        ATTRS_34_INDEX_25 = 25;
        ATTRS_34_INDEX_26 = 26;
        ATTRS_34_INDEX_27 = 27;
        ATTRS_34_INDEX_28 = 28;
        ATTRS_34_INDEX_29 = 29;
        ATTRS_34_INDEX_30 = 30;
        ATTRS_34_INDEX_31 = 31;
        ATTRS_34_INDEX_32 = 32;
        ATTRS_34_INDEX_33 = 33;
        ATTRS_34_INDEX_34 = 34;
        ATTRS_34_INDEX_35 = 35;
        ATTRS_34_INDEX_36 = 36;
        ATTRS_34_INDEX_37 = 37;
        ATTRS_34_INDEX_38 = 38;
        ATTRS_34_INDEX_39 = 39;
        ATTRS_34_INDEX_40 = 40;
        ATTRS_34_INDEX_41 = 41;
        ATTRS_34_INDEX_42 = 42;
        ATTRS_34_INDEX_43 = 43;
        ATTRS_34_INDEX_44 = 44;
        ATTRS_34_INDEX_45 = 45;
        ATTRS_34_INDEX_46 = 46;
        ATTRS_34_INDEX_47 = 47;
        ATTRS_34_INDEX_48 = 48;
        ATTRS_34_INDEX_49 = 49;
        ATTRS_34_INDEX_50 = 50;
        ATTRS_34_INDEX_51 = 51;
        ATTRS_34_INDEX_52 = 52;
        ATTRS_34_INDEX_53 = 53;
        ATTRS_34_INDEX_54 = 54;
        // The constants resume at 57 so that each still equals its position. Numbering them from
        // 55 instead would make the constant valued 55 read 2130903908 rather than 2130904016.
        ATTRS_34_INDEX_57 = 57;
        ATTRS_34_INDEX_58 = 58;
        ATTRS_34_INDEX_59 = 59;
        ATTRS_34_INDEX_60 = 60;
        ATTRS_34_INDEX_61 = 61;
        ATTRS_34_INDEX_62 = 62;
        ATTRS_34_INDEX_63 = 63;
        ATTRS_34_INDEX_64 = 64;
        // Three ids. The first, 16842804, is also at position 0 in ATTRS_5 and ATTRS_24.
        ATTRS_35 = new int[]{16842804, 2130903414, 2130903415};
        ATTRS_35_INDEX_0 = 0;
        ATTRS_35_INDEX_1 = 1;
        ATTRS_35_INDEX_2 = 2;
    }
}
