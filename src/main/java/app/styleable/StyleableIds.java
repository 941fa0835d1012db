/*
 * Holds fixed tables of int ids in public static final arrays named attrIdSet plus a number; the
 * class has no methods and no state beyond these arrays, which the static initializer builds once
 * when the class is first initialized. Each array lists its values in ascending order, and the
 * values fall into two bands, eight-digit ones from 16842752 up and ten-digit ones from 2130968577
 * up, with the smaller band first wherever both appear. Fields are declared in the string order of
 * their suffixes (1, 10, 100, ..., 109, 11, 110), so attrIdSet2 sits after attrIdSet199, and since
 * no field refers to another, that order never changes a value. The final modifier fixes only the
 * reference, so any code holding a field can overwrite its entries and every reader shares that
 * one array; callers must treat the contents as read-only. Inserting or removing an id shifts the
 * index of every later entry in that array.
 */
package app.styleable;

/**
 * Attribute id arrays used to read styled attributes of views and preferences.
 */
public final class StyleableIds {
    /**
     * Six ids at indices 0 to 5; its last four, from 2130969435 on, are also the last four entries
     * of attrIdSet99, and 2130969435 alone makes up attrIdSet108.
     */
    public static final int[] attrIdSet1 = {
            2130969247,
            2130969251,
            2130969435,
            2130969440,
            2130969493,
            2130969497
    };
    /**
     * Single-entry array: only index 0 is valid, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIdSet10 = {
            2130968639
    };
    /**
     * Fifty-one consecutive ids: 2130969199 minus 2130969149 is 50, so the run covers 51 values
     * with no gaps and entry i equals 2130969149 + i for i from 0 to 50.
     */
    public static final int[] attrIdSet100 = {
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969155,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199
    };
    /**
     * Nine consecutive ids, so entry i equals 2130969549 + i; for example index 8 gives
     * 2130969557.
     */
    public static final int[] attrIdSet101 = {
            2130969549,
            2130969550,
            2130969551,
            2130969552,
            2130969553,
            2130969554,
            2130969555,
            2130969556,
            2130969557
    };
    /**
     * Sixty-seven ten-digit ids built from short runs such as 2130968712 to 2130968722 and
     * 2130969597 to 2130969618; adding an id inside a run moves every later entry up one index.
     */
    public static final int[] attrIdSet102 = {
            2130968682,
            2130968712,
            2130968713,
            2130968714,
            2130968715,
            2130968716,
            2130968717,
            2130968718,
            2130968719,
            2130968720,
            2130968721,
            2130968722,
            2130968945,
            2130968946,
            2130968950,
            2130968951,
            2130968952,
            2130968953,
            2130968954,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130969040,
            2130969203,
            2130969204,
            2130969239,
            2130969240,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969287,
            2130969562,
            2130969563,
            2130969564,
            2130969597,
            2130969598,
            2130969599,
            2130969600,
            2130969601,
            2130969602,
            2130969603,
            2130969604,
            2130969605,
            2130969606,
            2130969607,
            2130969608,
            2130969609,
            2130969610,
            2130969611,
            2130969612,
            2130969613,
            2130969614,
            2130969615,
            2130969616,
            2130969617,
            2130969618,
            2130969684,
            2130969685,
            2130969686,
            2130969688,
            2130969689,
            2130969690,
            2130969691,
            2130969708,
            2130969712
    };
    /**
     * Nine ids, five from the eight-digit band at indices 0 to 4 and four from the ten-digit band
     * at indices 5 to 8.
     */
    public static final int[] attrIdSet103 = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968977,
            2130968982,
            2130969470,
            2130969790
    };
    public static final int[] attrIdSet104 = {
            16842931,
            16842996,
            16842997,
            16843137
    };
    public static final int[] attrIdSet105 = {
            2130969245,
            2130969249
    };
    /**
     * Two eight-digit ids that differ by one.
     */
    public static final int[] attrIdSet106 = {
            16843436,
            16843437
    };
    /**
     * Five ids whose first four match attrIdSet140 entry for entry; the last, 2130970007, is the
     * only entry of attrIdSet68, so index 4 exists here but not in attrIdSet140.
     */
    public static final int[] attrIdSet107 = {
            16842930,
            16843256,
            2130969032,
            2130969034,
            2130970007
    };
    /**
     * One id, 2130969435, also present in attrIdSet1, attrIdSet99 and attrIdSet161.
     */
    public static final int[] attrIdSet108 = {
            2130969435
    };
    /**
     * Three ten-digit ids, the last two consecutive.
     */
    public static final int[] attrIdSet109 = {
            2130968830,
            2130969236,
            2130969237
    };
    public static final int[] attrIdSet11 = {
            2130969078
    };
    public static final int[] attrIdSet110 = {
            2130969465
    };
    public static final int[] attrIdSet111 = {
            2130969488
    };
    /**
     * Four consecutive ids, 2130968664 + i at index i for i from 0 to 3.
     */
    public static final int[] attrIdSet112 = {
            2130968664,
            2130968665,
            2130968666,
            2130968667
    };
    /**
     * Five consecutive ids: entry i equals 2130969403 + i, so index 4 holds 2130969407.
     */
    public static final int[] attrIdSet113 = {
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407
    };
    /**
     * Single eight-digit id, 16843296, which also appears in attrIdSet171.
     */
    public static final int[] attrIdSet114 = {
            16843296
    };
    /**
     * Twenty-one ids, six eight-digit ones first; its last five also close attrIdSet119, which has
     * 2130969842 inserted before the final two.
     */
    public static final int[] attrIdSet115 = {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968671,
            2130968672,
            2130968913,
            2130969017,
            2130969226,
            2130969228,
            2130969229,
            2130969230,
            2130969233,
            2130969234,
            2130969681,
            2130969735,
            2130969738,
            2130969849,
            2130969850
    };
    /**
     * Three ten-digit ids; the ones at indices 1 and 2 are also in attrIdSet41.
     */
    public static final int[] attrIdSet116 = {
            2130968801,
            2130969722,
            2130969813
    };
    /**
     * Ten ids with one eight-digit id at index 0; indices 1 to 4 are the run 2130968941 to
     * 2130968944 and indices 7 to 9 the run 2130970034 to 2130970036.
     */
    public static final int[] attrIdSet117 = {
            16843277,
            2130968941,
            2130968942,
            2130968943,
            2130968944,
            2130969537,
            2130969655,
            2130970034,
            2130970035,
            2130970036
    };
    /**
     * Ten ids; indices 0 to 3 are the eight-digit run 16843191 to 16843194, which attrIdSet115
     * holds at indices 1 to 4.
     */
    public static final int[] attrIdSet118 = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969264,
            2130969273,
            2130969274,
            2130969281,
            2130969282,
            2130969286
    };
    /**
     * Twelve ids with a single eight-digit id at index 0; index 2 holds 2130968803 and indices 3
     * to 5 the run 2130968805 to 2130968807.
     */
    public static final int[] attrIdSet119 = {
            16843237,
            2130968744,
            2130968803,
            2130968805,
            2130968806,
            2130968807,
            2130969681,
            2130969735,
            2130969738,
            2130969842,
            2130969849,
            2130969850
    };
    /**
     * Three consecutive ids, 2130968620 + i at index i.
     */
    public static final int[] attrIdSet12 = {
            2130968620,
            2130968621,
            2130968622
    };
    /**
     * Same two values as attrIdSet122 but a separate array object, so writing to one leaves the
     * other unchanged.
     */
    public static final int[] attrIdSet120 = {
            2130968736,
            2130970006
    };
    /**
     * Thirteen consecutive ids: 2130969526 minus 2130969514 is 12, so indices 0 to 12 hold
     * 2130969514 + i with no gaps.
     */
    public static final int[] attrIdSet121 = {
            2130969514,
            2130969515,
            2130969516,
            2130969517,
            2130969518,
            2130969519,
            2130969520,
            2130969521,
            2130969522,
            2130969523,
            2130969524,
            2130969525,
            2130969526
    };
    /**
     * Same contents as attrIdSet120; its last entry, 2130970006, is also the only entry of
     * attrIdSet197.
     */
    public static final int[] attrIdSet122 = {
            2130968736,
            2130970006
    };
    /**
     * This pair also appears, adjacent and in the same order, in attrIdSet31, 40, 73, 115, 119,
     * 148, 175 and 204.
     */
    public static final int[] attrIdSet123 = {
            2130969735,
            2130969738
    };
    /**
     * Differs from attrIdSet125 only at index 0; indices 1 and 2 hold the same pair in both.
     */
    public static final int[] attrIdSet124 = {
            16843958,
            16844159,
            2130969381
    };
    /**
     * Its index 0 value, 16842804, also opens attrIdSet22, attrIdSet23, attrIdSet205 and
     * attrIdSet207.
     */
    public static final int[] attrIdSet125 = {
            16842804,
            16844159,
            2130969381
    };
    public static final int[] attrIdSet126 = {
            2130968841,
            2130969292
    };
    public static final int[] attrIdSet127 = {
            2130969531
    };
    /**
     * Two consecutive ids, so index 1 holds index 0's value plus one.
     */
    public static final int[] attrIdSet128 = {
            2130969489,
            2130969490
    };
    /**
     * Five ids opening with the eight-digit pair 16843071 and 16843072, the same pair that opens
     * attrIdSet34.
     */
    public static final int[] attrIdSet129 = {
            16843071,
            16843072,
            2130969056,
            2130969057,
            2130969474
    };
    /**
     * Eight ids with one eight-digit id at index 0; indices 1 and 2 and indices 3 and 4 each hold
     * a consecutive pair.
     */
    public static final int[] attrIdSet13 = {
            16842994,
            2130968731,
            2130968732,
            2130969388,
            2130969389,
            2130969527,
            2130969795,
            2130969810
    };
    /**
     * Six eight-digit ids; attrIdSet131 contains the first five but not the last, 16843232.
     */
    public static final int[] attrIdSet130 = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    /**
     * Twenty-three ids, thirteen eight-digit at indices 0 to 12 and ten ten-digit at 13 to 22;
     * indices 7 to 11 form the run 16843233 to 16843237.
     */
    public static final int[] attrIdSet131 = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968593,
            2130968613,
            2130968615,
            2130968637,
            2130968889,
            2130969233,
            2130969234,
            2130969542,
            2130969785,
            2130969978
    };
    /**
     * Nine ids; indices 1 to 6 are the eight-digit run 16843052 to 16843057 and the last two are
     * ten-digit.
     */
    public static final int[] attrIdSet132 = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969644,
            2130969851
    };
    /**
     * Six consecutive ids, 2130969498 at index 0 through 2130969503 at index 5.
     */
    public static final int[] attrIdSet133 = {
            2130969498,
            2130969499,
            2130969500,
            2130969501,
            2130969502,
            2130969503
    };
    /**
     * Six ten-digit ids; every entry but 2130969507 also appears in attrIdSet50 and attrIdSet53.
     */
    public static final int[] attrIdSet134 = {
            2130968640,
            2130968997,
            2130969507,
            2130969509,
            2130969580,
            2130969993
    };
    public static final int[] attrIdSet135 = {
            2130969544,
            2130969547
    };
    /**
     * Six ten-digit ids; 2130969508 at index 4 also appears in attrIdSet163.
     */
    public static final int[] attrIdSet136 = {
            2130968644,
            2130968926,
            2130969300,
            2130969505,
            2130969508,
            2130969792
    };
    /**
     * The id at index 1, 2130969301, is also in attrIdSet209.
     */
    public static final int[] attrIdSet137 = {
            2130968947,
            2130969301
    };
    /**
     * Three consecutive ids, 2130969902 + i at index i.
     */
    public static final int[] attrIdSet138 = {
            2130969902,
            2130969903,
            2130969904
    };
    /**
     * Three eight-digit ids; 16843033 at index 0 also opens attrIdSet20 and attrIdSet42.
     */
    public static final int[] attrIdSet139 = {
            16843033,
            16843038,
            16843233
    };
    /**
     * Six eight-digit ids with the same contents as attrIdSet191 in a separate array; indices 1 to
     * 3 form the run 16843156 to 16843158.
     */
    public static final int[] attrIdSet14 = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * Equals the first four entries of attrIdSet107; index 4 does not exist here, so reading it
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIdSet140 = {
            16842930,
            16843256,
            2130969032,
            2130969034
    };
    /**
     * Nine ids, one eight-digit at index 0, ending with the run 2130969622 to 2130969625 at
     * indices 5 to 8.
     */
    public static final int[] attrIdSet141 = {
            16842960,
            2130968962,
            2130969031,
            2130969043,
            2130969298,
            2130969622,
            2130969623,
            2130969624,
            2130969625
    };
    /**
     * Four ids, two from each band, the eight-digit pair first.
     */
    public static final int[] attrIdSet142 = {
            16842755,
            16843245,
            2130968646,
            2130969538
    };
    /**
     * Four ids; only index 0 is eight-digit, and 2130968579 at index 1 also appears in attrIdSet9.
     */
    public static final int[] attrIdSet143 = {
            16844014,
            2130968579,
            2130969491,
            2130970003
    };
    public static final int[] attrIdSet144 = {
            2130969833
    };
    public static final int[] attrIdSet145 = {
            2130969528
    };
    public static final int[] attrIdSet146 = {
            2130968948
    };
    public static final int[] attrIdSet147 = {
            2130969146
    };
    /**
     * Twenty-three ids, three eight-digit first; most ten-digit entries lie between 2130969263 and
     * 2130969286, skipping values such as 2130969264 and 2130969266.
     */
    public static final int[] attrIdSet148 = {
            16842964,
            16842973,
            16843039,
            2130969017,
            2130969202,
            2130969263,
            2130969265,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969283,
            2130969286,
            2130969487,
            2130969735,
            2130969738
    };
    public static final int[] attrIdSet149 = {
            16842753,
            16842960
    };
    /**
     * The id at index 1, 16843161, is the only entry of attrIdSet192 and index 0 of attrIdSet16.
     */
    public static final int[] attrIdSet15 = {
            16842960,
            16843161
    };
    public static final int[] attrIdSet150 = {
            2130968838,
            2130969900
    };
    /**
     * Twelve ten-digit ids opening with the run 2130968994 to 2130968996 and closing with
     * 2130969979 to 2130969981.
     */
    public static final int[] attrIdSet151 = {
            2130968994,
            2130968995,
            2130968996,
            2130969380,
            2130969431,
            2130969439,
            2130969513,
            2130969535,
            2130969548,
            2130969979,
            2130969980,
            2130969981
    };
    /**
     * Seven ids: 2130968647, 2130968648 and 2130968650, then the run 2130968984 to 2130968986,
     * then one more at index 6.
     */
    public static final int[] attrIdSet152 = {
            2130968647,
            2130968648,
            2130968650,
            2130968984,
            2130968985,
            2130968986,
            2130969375
    };
    /**
     * Twenty-three ten-digit ids; every value of attrIdSet58 is here, and attrIdSet194 is this
     * array plus 2130968642, 2130969802 and 2130969804, so 2130968677 sits at index 2 here and
     * index 3 there.
     */
    public static final int[] attrIdSet153 = {
            2130968623,
            2130968624,
            2130968677,
            2130968678,
            2130968723,
            2130968906,
            2130969619,
            2130969620,
            2130969673,
            2130969697,
            2130969698,
            2130969699,
            2130969700,
            2130969701,
            2130969797,
            2130969798,
            2130969799,
            2130969800,
            2130969801,
            2130969803,
            2130969958,
            2130969982,
            2130970001
    };
    /**
     * Thirty ten-digit ids; attrIdSet195 is this array plus 2130968642, 2130968652, 2130968677,
     * 2130969802 and 2130969804, giving 35 entries there. Unlike attrIdSet153 it lacks 2130968677.
     */
    public static final int[] attrIdSet154 = {
            2130968623,
            2130968624,
            2130968661,
            2130968678,
            2130968723,
            2130968906,
            2130968957,
            2130969214,
            2130969215,
            2130969289,
            2130969619,
            2130969620,
            2130969621,
            2130969673,
            2130969675,
            2130969697,
            2130969698,
            2130969699,
            2130969700,
            2130969701,
            2130969796,
            2130969801,
            2130969803,
            2130969807,
            2130969864,
            2130969958,
            2130969982,
            2130970001,
            2130970009,
            2130970010
    };
    /**
     * Three ids, two eight-digit first; 16843126 at index 0 also appears in attrIdSet185.
     */
    public static final int[] attrIdSet155 = {
            16843126,
            16843465,
            2130969560
    };
    public static final int[] attrIdSet156 = {
            2130969839
    };
    /**
     * Thirty-seven ids, sixteen eight-digit at indices 0 to 15 and twenty-one ten-digit at 16 to
     * 36; index 5 holds 16843238 and indices 6 to 12 the run 16843240 to 16843246, with 16843239
     * absent.
     */
    public static final int[] attrIdSet157 = {
            16842754,
            16842765,
            16842766,
            16842994,
            16843233,
            16843238,
            16843240,
            16843241,
            16843242,
            16843243,
            16843244,
            16843245,
            16843246,
            16843491,
            16844124,
            16844129,
            2130968632,
            2130968634,
            2130968956,
            2130968960,
            2130969020,
            2130969021,
            2130969139,
            2130969226,
            2130969231,
            2130969262,
            2130969290,
            2130969299,
            2130969558,
            2130969588,
            2130969716,
            2130969783,
            2130969812,
            2130969861,
            2130969961,
            2130970008,
            2130970023
    };
    /**
     * Identical in content to attrIdSet159 but a distinct array object; three eight-digit ids
     * precede the ten-digit id at index 3.
     */
    public static final int[] attrIdSet158 = {
            16842994,
            16843049,
            16843050,
            2130968633
    };
    /**
     * Same contents as attrIdSet158, so Arrays.equals on the two returns true while == returns
     * false.
     */
    public static final int[] attrIdSet159 = {
            16842994,
            16843049,
            16843050,
            2130968633
    };
    /**
     * Four eight-digit ids; indices 1 to 3 are the run 16843849 to 16843851.
     */
    public static final int[] attrIdSet16 = {
            16843161,
            16843849,
            16843850,
            16843851
    };
    /**
     * Three ids; 16843239 at index 0 is the value left out of the 16843238 to 16843246 span in
     * attrIdSet157.
     */
    public static final int[] attrIdSet160 = {
            16843239,
            2130969256,
            2130969559
    };
    /**
     * Four ids, two per band; the ten-digit pair also sits at indices 2 and 3 of attrIdSet1.
     */
    public static final int[] attrIdSet161 = {
            16843039,
            16843040,
            2130969435,
            2130969440
    };
    /**
     * Seventeen ten-digit ids; indices 4 to 13 are the ten-value run 2130969631 to 2130969640.
     */
    public static final int[] attrIdSet162 = {
            2130968799,
            2130968971,
            2130969011,
            2130969015,
            2130969631,
            2130969632,
            2130969633,
            2130969634,
            2130969635,
            2130969636,
            2130969637,
            2130969638,
            2130969639,
            2130969640,
            2130969714,
            2130969867,
            2130969868
    };
    /**
     * Five ids, two eight-digit first; its last value, 2130970015, also ends attrIdSet50.
     */
    public static final int[] attrIdSet163 = {
            16842972,
            16843551,
            2130969340,
            2130969508,
            2130970015
    };
    /**
     * Single id, also held at index 1 of attrIdSet45.
     */
    public static final int[] attrIdSet164 = {
            2130969426
    };
    public static final int[] attrIdSet165 = {
            2130969495,
            2130970011
    };
    public static final int[] attrIdSet166 = {
            2130969565,
            2130969571
    };
    /**
     * Twelve ids, three eight-digit first; indices 3 to 7 form the run 2130969082 to 2130969086.
     */
    public static final int[] attrIdSet167 = {
            16842948,
            16842987,
            16842993,
            2130969082,
            2130969083,
            2130969084,
            2130969085,
            2130969086,
            2130969302,
            2130969679,
            2130969821,
            2130969831
    };
    /**
     * Seven consecutive ids: 2130969665 minus 2130969659 is 6, so indices 0 to 6 hold 2130969659 +
     * i.
     */
    public static final int[] attrIdSet168 = {
            2130969659,
            2130969660,
            2130969661,
            2130969662,
            2130969663,
            2130969664,
            2130969665
    };
    public static final int[] attrIdSet169 = {
            2130969257
    };
    /**
     * Eight ids, three eight-digit at indices 0 to 2; indices 5 and 6 hold a consecutive pair.
     */
    public static final int[] attrIdSet17 = {
            16842964,
            16843919,
            16844096,
            2130969017,
            2130969045,
            2130969378,
            2130969379,
            2130969846
    };
    public static final int[] attrIdSet170 = {
            2130968690
    };
    /**
     * Seventeen ids, four eight-digit first, among them 16843296, the only entry of attrIdSet114.
     */
    public static final int[] attrIdSet171 = {
            16842970,
            16843039,
            16843296,
            16843364,
            2130968843,
            2130968882,
            2130968949,
            2130969145,
            2130969235,
            2130969299,
            2130969651,
            2130969652,
            2130969702,
            2130969703,
            2130969852,
            2130969860,
            2130970016
    };
    public static final int[] attrIdSet172 = {
            16842994,
            16843062,
            2130968625,
            2130969492,
            2130969713,
            2130969793,
            2130970002
    };
    /**
     * Ten consecutive ids, so entry i is 2130969725 + i.
     */
    public static final int[] attrIdSet173 = {
            2130969725,
            2130969726,
            2130969727,
            2130969728,
            2130969729,
            2130969730,
            2130969731,
            2130969732,
            2130969733,
            2130969734
    };
    /**
     * Ten ids spanning 2130968908 to 2130968918 with 2130968913 left out, so index 5 holds
     * 2130968914.
     */
    public static final int[] attrIdSet174 = {
            2130968908,
            2130968909,
            2130968910,
            2130968911,
            2130968912,
            2130968914,
            2130968915,
            2130968916,
            2130968917,
            2130968918
    };
    /**
     * Eleven ids; indices 0 to 6 are the run 2130968896 to 2130968902, of which attrIdSet34 takes
     * five, skipping 2130968898 and 2130968901.
     */
    public static final int[] attrIdSet175 = {
            2130968896,
            2130968897,
            2130968898,
            2130968899,
            2130968900,
            2130968901,
            2130968902,
            2130969735,
            2130969738,
            2130969849,
            2130969850
    };
    /**
     * Twenty ids in two runs, 2130969740 to 2130969753 at indices 0 to 13 and 2130969776 to
     * 2130969781 at 14 to 19; the gap between them is exactly the contents of attrIdSet177.
     */
    public static final int[] attrIdSet176 = {
            2130969740,
            2130969741,
            2130969742,
            2130969743,
            2130969744,
            2130969745,
            2130969746,
            2130969747,
            2130969748,
            2130969749,
            2130969750,
            2130969751,
            2130969752,
            2130969753,
            2130969776,
            2130969777,
            2130969778,
            2130969779,
            2130969780,
            2130969781
    };
    /**
     * Twenty-two consecutive ids: 2130969775 minus 2130969754 is 21, so indices 0 to 21 hold
     * 2130969754 + i, filling the gap in attrIdSet176.
     */
    public static final int[] attrIdSet177 = {
            2130969754,
            2130969755,
            2130969756,
            2130969757,
            2130969758,
            2130969759,
            2130969760,
            2130969761,
            2130969762,
            2130969763,
            2130969764,
            2130969765,
            2130969766,
            2130969767,
            2130969768,
            2130969769,
            2130969770,
            2130969771,
            2130969772,
            2130969773,
            2130969774,
            2130969775
    };
    public static final int[] attrIdSet178 = {
            2130968733,
            2130968738,
            2130968876,
            2130969693,
            2130969905
    };
    /**
     * Its value is one below the only entry of attrIdSet180.
     */
    public static final int[] attrIdSet179 = {
            2130969808
    };
    /**
     * Two consecutive pairs, with 2130969842 between them left out.
     */
    public static final int[] attrIdSet18 = {
            2130969840,
            2130969841,
            2130969843,
            2130969844
    };
    public static final int[] attrIdSet180 = {
            2130969809
    };
    /**
     * Twenty-two ids, five eight-digit first; indices 9 to 13 hold the run 2130969939 to
     * 2130969943.
     */
    public static final int[] attrIdSet181 = {
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130969200,
            2130969201,
            2130969294,
            2130969295,
            2130969939,
            2130969940,
            2130969941,
            2130969942,
            2130969943,
            2130969951,
            2130969952,
            2130969953,
            2130969957,
            2130969984,
            2130969985,
            2130969986,
            2130969988
    };
    /**
     * Three consecutive ids, 2130969818 + i at index i.
     */
    public static final int[] attrIdSet182 = {
            2130969818,
            2130969819,
            2130969820
    };
    /**
     * Eight ids: 16843039 at index 0 and seven ten-digit ids after it.
     */
    public static final int[] attrIdSet183 = {
            16843039,
            2130968614,
            2130968641,
            2130968668,
            2130968671,
            2130968672,
            2130969017,
            2130969432
    };
    /**
     * Two consecutive ids, the smallest ten-digit values in the class.
     */
    public static final int[] attrIdSet184 = {
            2130968577,
            2130968578
    };
    /**
     * Five ids, four eight-digit first and 2130969628 at index 4.
     */
    public static final int[] attrIdSet185 = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969628
    };
    public static final int[] attrIdSet186 = {
            2130969646,
            2130969710,
            2130969711
    };
    /**
     * Seven ids ending with the run 2130969825 to 2130969828, which also ends attrIdSet188.
     */
    public static final int[] attrIdSet187 = {
            2130968837,
            2130969096,
            2130969097,
            2130969825,
            2130969826,
            2130969827,
            2130969828
    };
    /**
     * Five ids: 2130969591 at index 0, then the four-value run that closes attrIdSet187.
     */
    public static final int[] attrIdSet188 = {
            2130969591,
            2130969825,
            2130969826,
            2130969827,
            2130969828
    };
    /**
     * Eight ids; indices 1 to 6 hold all six values of attrIdSet215, between 2130968937 at index 0
     * and 2130969848 at index 7.
     */
    public static final int[] attrIdSet189 = {
            2130968937,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130969848
    };
    public static final int[] attrIdSet19 = {
            2130969371,
            2130969372
    };
    /**
     * One id per band; 2130968887 at index 1 also opens attrIdSet210.
     */
    public static final int[] attrIdSet190 = {
            16842960,
            2130968887
    };
    /**
     * Same six values as attrIdSet14 in a separate array, so a write through one field never shows
     * in the other.
     */
    public static final int[] attrIdSet191 = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * Single id, also at index 1 of attrIdSet15 and index 0 of attrIdSet16.
     */
    public static final int[] attrIdSet192 = {
            16843161
    };
    public static final int[] attrIdSet193 = {
            2130968955
    };
    /**
     * Twenty-six ten-digit ids: attrIdSet153 plus three more, so from index 2 on its entries sit
     * one to three places later than in attrIdSet153.
     */
    public static final int[] attrIdSet194 = {
            2130968623,
            2130968624,
            2130968642,
            2130968677,
            2130968678,
            2130968723,
            2130968906,
            2130969619,
            2130969620,
            2130969673,
            2130969697,
            2130969698,
            2130969699,
            2130969700,
            2130969701,
            2130969797,
            2130969798,
            2130969799,
            2130969800,
            2130969801,
            2130969802,
            2130969803,
            2130969804,
            2130969958,
            2130969982,
            2130970001
    };
    /**
     * Thirty-five ten-digit ids, holding every value of attrIdSet154 plus five more.
     */
    public static final int[] attrIdSet195 = {
            2130968623,
            2130968624,
            2130968642,
            2130968652,
            2130968661,
            2130968677,
            2130968678,
            2130968723,
            2130968906,
            2130968957,
            2130969214,
            2130969215,
            2130969289,
            2130969619,
            2130969620,
            2130969621,
            2130969673,
            2130969675,
            2130969697,
            2130969698,
            2130969699,
            2130969700,
            2130969701,
            2130969796,
            2130969801,
            2130969802,
            2130969803,
            2130969804,
            2130969807,
            2130969864,
            2130969958,
            2130969982,
            2130970001,
            2130970009,
            2130970010
    };
    /**
     * Fourteen ids, three eight-digit first; indices 8 to 10 are the run 2130969944 to 2130969946.
     */
    public static final int[] attrIdSet196 = {
            16843044,
            16843045,
            16843074,
            2130969794,
            2130969829,
            2130969865,
            2130969866,
            2130969870,
            2130969944,
            2130969945,
            2130969946,
            2130969983,
            2130969990,
            2130969991
    };
    /**
     * Single id, also the last entry of attrIdSet120 and attrIdSet122.
     */
    public static final int[] attrIdSet197 = {
            2130970006
    };
    /**
     * Identical in content to attrIdSet199; its first three ids plus 2130968975, 2130969862 and
     * 2130969863 make up all of attrIdSet39.
     */
    public static final int[] attrIdSet198 = {
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130968975,
            2130969862,
            2130969863,
            2130969871,
            2130969872
    };
    /**
     * Duplicate contents of attrIdSet198 in its own array object, so changing entries of one
     * leaves the other unchanged.
     */
    public static final int[] attrIdSet199 = {
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130968975,
            2130969862,
            2130969863,
            2130969871,
            2130969872
    };
    /**
     * Twenty-nine ten-digit ids; indices 3 to 8 form the run 2130968890 to 2130968895, which
     * attrIdSet206 also holds.
     */
    public static final int[] attrIdSet2 = {
            2130968662,
            2130968669,
            2130968670,
            2130968890,
            2130968891,
            2130968892,
            2130968893,
            2130968894,
            2130968895,
            2130968934,
            2130968976,
            2130968977,
            2130969017,
            2130969205,
            2130969212,
            2130969221,
            2130969222,
            2130969226,
            2130969246,
            2130969271,
            2130969399,
            2130969532,
            2130969628,
            2130969647,
            2130969648,
            2130969853,
            2130969856,
            2130969961,
            2130969971
    };
    /**
     * Four ids: one eight-digit first, then 2130969830 and the consecutive pair 2130969959 and
     * 2130969960.
     */
    public static final int[] attrIdSet20 = {
            16843033,
            2130969830,
            2130969959,
            2130969960
    };
    public static final int[] attrIdSet200 = {
            16842754,
            16842994,
            16843087
    };
    /**
     * Twenty-six ids covering 2130969873 to 2130969899 without 2130969896, 27 values less one, so
     * indices 0 to 22 hold 2130969873 + i and indices 23 to 25 hold 2130969874 + i.
     */
    public static final int[] attrIdSet201 = {
            2130969873,
            2130969874,
            2130969875,
            2130969876,
            2130969877,
            2130969878,
            2130969879,
            2130969880,
            2130969881,
            2130969882,
            2130969883,
            2130969884,
            2130969885,
            2130969886,
            2130969887,
            2130969888,
            2130969889,
            2130969890,
            2130969891,
            2130969892,
            2130969893,
            2130969894,
            2130969895,
            2130969897,
            2130969898,
            2130969899
    };
    /**
     * Sixteen ids, twelve eight-digit first; indices 6 to 9 are the run 16843105 to 16843108,
     * which attrIdSet42 holds at indices 5 to 8.
     */
    public static final int[] attrIdSet202 = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969126,
            2130969135,
            2130969906,
            2130969934
    };
    public static final int[] attrIdSet203 = {
            2130969932
    };
    /**
     * Sixty-three ids, three eight-digit first; the rest is built from runs such as 2130968700 to
     * 2130968710 at indices 3 to 13 and 2130968919 to 2130968924 at 14 to 19.
     */
    public static final int[] attrIdSet204 = {
            16842766,
            16842906,
            16843088,
            2130968700,
            2130968701,
            2130968702,
            2130968703,
            2130968704,
            2130968705,
            2130968706,
            2130968707,
            2130968708,
            2130968709,
            2130968710,
            2130968919,
            2130968920,
            2130968921,
            2130968922,
            2130968923,
            2130968924,
            2130969022,
            2130969023,
            2130969024,
            2130969025,
            2130969026,
            2130969027,
            2130969035,
            2130969036,
            2130969037,
            2130969038,
            2130969039,
            2130969041,
            2130969042,
            2130969046,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969217,
            2130969218,
            2130969219,
            2130969220,
            2130969575,
            2130969576,
            2130969577,
            2130969578,
            2130969579,
            2130969592,
            2130969593,
            2130969594,
            2130969641,
            2130969642,
            2130969643,
            2130969735,
            2130969738,
            2130969834,
            2130969835,
            2130969836,
            2130969837,
            2130969838,
            2130969857,
            2130969858,
            2130969859
    };
    /**
     * Three ids: 16842804 at index 0, then a consecutive ten-digit pair.
     */
    public static final int[] attrIdSet205 = {
            16842804,
            2130969028,
            2130969029
    };
    /**
     * Thirty ids, two eight-digit first, ending with the run 2130969963 to 2130969970 at indices
     * 22 to 29, just after 2130969961 at index 21.
     */
    public static final int[] attrIdSet206 = {
            16842927,
            16843072,
            2130968730,
            2130968852,
            2130968853,
            2130968890,
            2130968891,
            2130968892,
            2130968893,
            2130968894,
            2130968895,
            2130969399,
            2130969400,
            2130969433,
            2130969487,
            2130969529,
            2130969530,
            2130969628,
            2130969853,
            2130969854,
            2130969855,
            2130969961,
            2130969963,
            2130969964,
            2130969965,
            2130969966,
            2130969967,
            2130969968,
            2130969969,
            2130969970
    };
    /**
     * Seven ids, six eight-digit first and 2130968671 at index 6.
     */
    public static final int[] attrIdSet207 = {
            16842804,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968671
    };
    /**
     * Eleven eight-digit ids: the run 16843552 to 16843560 at indices 0 to 8, then two more;
     * attrIdSet91 holds the same eleven right after 16843551.
     */
    public static final int[] attrIdSet208 = {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840
    };
    /**
     * Eleven ids; only index 0 is eight-digit.
     */
    public static final int[] attrIdSet209 = {
            16842960,
            2130968660,
            2130968884,
            2130968885,
            2130969012,
            2130969301,
            2130969506,
            2130969580,
            2130969832,
            2130969992,
            2130969994
    };
    /**
     * Four ids: 16843074 at index 0 and the run 2130969954 to 2130969956 at indices 1 to 3.
     */
    public static final int[] attrIdSet21 = {
            16843074,
            2130969954,
            2130969955,
            2130969956
    };
    /**
     * Five ids: 2130968887 at index 0, then the run 2130969667 to 2130969670.
     */
    public static final int[] attrIdSet210 = {
            2130968887,
            2130969667,
            2130969668,
            2130969669,
            2130969670
    };
    /**
     * Five ids; 16842752 at index 0 is the smallest value in any array here.
     */
    public static final int[] attrIdSet211 = {
            16842752,
            16842970,
            2130969567,
            2130969570,
            2130969936
    };
    /**
     * Three ids: 16842964, then the pair 2130968671 and 2130968672, which attrIdSet73,
     * attrIdSet115 and attrIdSet183 also hold.
     */
    public static final int[] attrIdSet212 = {
            16842964,
            2130968671,
            2130968672
    };
    /**
     * Single id that also opens attrIdSet50, 51, 53 and 99.
     */
    public static final int[] attrIdSet213 = {
            16842948
    };
    public static final int[] attrIdSet214 = {
            16842960,
            16842994,
            16842995
    };
    /**
     * Six consecutive ids, 2130968987 + i at index i, all repeated in attrIdSet189 at indices 1 to
     * 6.
     */
    public static final int[] attrIdSet215 = {
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992
    };
    /**
     * Eight ten-digit ids; indices 6 and 7 are a consecutive pair.
     */
    public static final int[] attrIdSet216 = {
            2130968616,
            2130968739,
            2130968743,
            2130968747,
            2130969058,
            2130969254,
            2130969719,
            2130969720
    };
    public static final int[] attrIdSet217 = {
            2130969373
    };
    /**
     * Nine ids, three eight-digit first; indices 3 to 6 are the run 2130969121 to 2130969124.
     */
    public static final int[] attrIdSet218 = {
            16842927,
            16843028,
            16843029,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969223,
            2130970012
    };
    /**
     * A consecutive eight-digit pair, then one ten-digit id.
     */
    public static final int[] attrIdSet219 = {
            16843583,
            16843584,
            2130968940
    };
    /**
     * Seven eight-digit ids; indices 1 to 4 are the run 16843117 to 16843120 and indices 5 and 6 a
     * consecutive pair.
     */
    public static final int[] attrIdSet22 = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    public static final int[] attrIdSet220 = {
            2130969541,
            2130969687
    };
    public static final int[] attrIdSet221 = {
            2130969253,
            2130969376
    };
    /**
     * Sixteen ten-digit ids ending with the run 2130969947 to 2130969950 at indices 12 to 15.
     */
    public static final int[] attrIdSet222 = {
            2130968851,
            2130969087,
            2130969216,
            2130969582,
            2130969589,
            2130969596,
            2130969671,
            2130969672,
            2130969680,
            2130969806,
            2130969815,
            2130969816,
            2130969947,
            2130969948,
            2130969949,
            2130969950
    };
    /**
     * Five ids; 2130969675, left out between index 1 and the run 2130969676 to 2130969678, is the
     * only entry of attrIdSet25.
     */
    public static final int[] attrIdSet223 = {
            2130969402,
            2130969674,
            2130969676,
            2130969677,
            2130969678
    };
    /**
     * Four consecutive ids, 2130969704 + i at index i.
     */
    public static final int[] attrIdSet224 = {
            2130969704,
            2130969705,
            2130969706,
            2130969707
    };
    /**
     * Four ids, three eight-digit first and 2130969377 at index 3.
     */
    public static final int[] attrIdSet225 = {
            16843073,
            16843160,
            16843746,
            2130969377
    };
    public static final int[] attrIdSet226 = {
            2130969258,
            2130970005
    };
    public static final int[] attrIdSet227 = {
            2130968881,
            2130969540
    };
    /**
     * Twenty-one ids with 16842804 alone at index 0; indices 1 to 5 are the run 2130968655 to
     * 2130968659 and indices 6 to 9 the run 2130968998 to 2130969001.
     */
    public static final int[] attrIdSet23 = {
            16842804,
            2130968655,
            2130968656,
            2130968657,
            2130968658,
            2130968659,
            2130968998,
            2130968999,
            2130969000,
            2130969001,
            2130969003,
            2130969004,
            2130969005,
            2130969006,
            2130969098,
            2130969126,
            2130969135,
            2130969297,
            2130969381,
            2130969906,
            2130969934
    };
    /**
     * The largest array here, 127 ids: two eight-digit at indices 0 and 1, then 125 ten-digit
     * starting with the run 2130968580 to 2130968592; 2130968593 is skipped, so index 15 holds
     * 2130968594.
     */
    public static final int[] attrIdSet24 = {
            16842839,
            16842926,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968591,
            2130968592,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968611,
            2130968612,
            2130968618,
            2130968626,
            2130968627,
            2130968628,
            2130968629,
            2130968654,
            2130968695,
            2130968724,
            2130968725,
            2130968726,
            2130968727,
            2130968728,
            2130968734,
            2130968735,
            2130968800,
            2130968809,
            2130968859,
            2130968860,
            2130968861,
            2130968862,
            2130968863,
            2130968864,
            2130968865,
            2130968872,
            2130968873,
            2130968880,
            2130968905,
            2130968967,
            2130968972,
            2130968973,
            2130968981,
            2130968983,
            2130969009,
            2130969010,
            2130969013,
            2130969014,
            2130969016,
            2130969221,
            2130969238,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969572,
            2130969573,
            2130969574,
            2130969627,
            2130969629,
            2130969654,
            2130969656,
            2130969657,
            2130969658,
            2130969709,
            2130969715,
            2130969717,
            2130969718,
            2130969823,
            2130969824,
            2130969869,
            2130969917,
            2130969919,
            2130969920,
            2130969921,
            2130969923,
            2130969924,
            2130969925,
            2130969926,
            2130969929,
            2130969930,
            2130969973,
            2130969974,
            2130969975,
            2130969976,
            2130970014,
            2130970024,
            2130970025,
            2130970026,
            2130970027,
            2130970028,
            2130970029,
            2130970030,
            2130970031,
            2130970032,
            2130970033
    };
    /**
     * Single id, also present in attrIdSet154 and attrIdSet195.
     */
    public static final int[] attrIdSet25 = {
            2130969675
    };
    /**
     * One id per band; 2130969717 at index 1 also appears in attrIdSet24.
     */
    public static final int[] attrIdSet26 = {
            16843534,
            2130969717
    };
    public static final int[] attrIdSet27 = {
            2130968663,
            2130968673,
            2130968675,
            2130969224,
            2130969434,
            2130969539,
            2130970013
    };
    /**
     * Nine ids with 16843065 alone at index 0; 2130969247 at index 2 also opens attrIdSet1.
     */
    public static final int[] attrIdSet28 = {
            16843065,
            2130969210,
            2130969247,
            2130969494,
            2130969784,
            2130969786,
            2130969984,
            2130969987,
            2130969989
    };
    /**
     * Eleven ten-digit ids whose last three make up all of attrIdSet90.
     */
    public static final int[] attrIdSet29 = {
            2130968671,
            2130969017,
            2130969059,
            2130969060,
            2130969061,
            2130969062,
            2130969063,
            2130969213,
            2130969566,
            2130969568,
            2130969569
    };
    /**
     * Single id that also opens attrIdSet104 and attrIdSet55.
     */
    public static final int[] attrIdSet3 = {
            16842931
    };
    public static final int[] attrIdSet30 = {
            2130968671,
            2130969017,
            2130969263,
            2130969266,
            2130969268,
            2130969269,
            2130969272,
            2130969284,
            2130969285,
            2130969286,
            2130969296,
            2130969487
    };
    /**
     * Thirteen ids: 16843840 at index 0, with the runs 2130968685 to 2130968689 at indices 2 to 6
     * and 2130968691 to 2130968693 at 7 to 9.
     */
    public static final int[] attrIdSet31 = {
            16843840,
            2130968671,
            2130968685,
            2130968686,
            2130968687,
            2130968688,
            2130968689,
            2130968691,
            2130968692,
            2130968693,
            2130969143,
            2130969735,
            2130969738
    };
    public static final int[] attrIdSet32 = {
            2130968635
    };
    public static final int[] attrIdSet33 = {
            2130969653,
            2130969782
    };
    /**
     * Thirteen ids; indices 2 to 4 are the run 2130968740 to 2130968742 and indices 5 and 6 a
     * consecutive pair.
     */
    public static final int[] attrIdSet34 = {
            16843071,
            16843072,
            2130968740,
            2130968741,
            2130968742,
            2130968745,
            2130968746,
            2130968748,
            2130968896,
            2130968897,
            2130968899,
            2130968900,
            2130968902
    };
    public static final int[] attrIdSet35 = {
            2130968766,
            2130968768
    };
    /**
     * Twenty-seven ids between 2130968750 and 2130968795; indices 0 to 6 are the run 2130968750 to
     * 2130968756.
     */
    public static final int[] attrIdSet36 = {
            2130968750,
            2130968751,
            2130968752,
            2130968753,
            2130968754,
            2130968755,
            2130968756,
            2130968760,
            2130968763,
            2130968764,
            2130968765,
            2130968769,
            2130968773,
            2130968778,
            2130968781,
            2130968782,
            2130968783,
            2130968785,
            2130968786,
            2130968787,
            2130968788,
            2130968789,
            2130968790,
            2130968791,
            2130968793,
            2130968794,
            2130968795
    };
    /**
     * Six ids, none present in attrIdSet36; 2130968797 at index 5 also ends attrIdSet38.
     */
    public static final int[] attrIdSet37 = {
            2130968758,
            2130968759,
            2130968761,
            2130968762,
            2130968772,
            2130968797
    };
    /**
     * Twenty ids; indices 14 to 19 hold 2130968792 to 2130968797 without a gap.
     */
    public static final int[] attrIdSet38 = {
            2130968757,
            2130968760,
            2130968763,
            2130968764,
            2130968773,
            2130968775,
            2130968776,
            2130968777,
            2130968779,
            2130968781,
            2130968782,
            2130968783,
            2130968784,
            2130968785,
            2130968792,
            2130968793,
            2130968794,
            2130968795,
            2130968796,
            2130968797
    };
    /**
     * Six ids, all taken from attrIdSet198 in the same relative order.
     */
    public static final int[] attrIdSet39 = {
            16843247,
            16843248,
            16843249,
            2130968975,
            2130969862,
            2130969863
    };
    /**
     * Single id that also sits at index 0 of attrIdSet129 and attrIdSet34.
     */
    public static final int[] attrIdSet4 = {
            16843071
    };
    /**
     * Forty-two ids, seven eight-digit first; runs include 2130968814 to 2130968820 at indices 14
     * to 20 and 2130968843 to 2130968849 at 25 to 31.
     */
    public static final int[] attrIdSet40 = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968803,
            2130968804,
            2130968807,
            2130968808,
            2130968810,
            2130968811,
            2130968812,
            2130968814,
            2130968815,
            2130968816,
            2130968817,
            2130968818,
            2130968819,
            2130968820,
            2130968825,
            2130968826,
            2130968827,
            2130968829,
            2130968843,
            2130968844,
            2130968845,
            2130968846,
            2130968847,
            2130968848,
            2130968849,
            2130969030,
            2130969211,
            2130969227,
            2130969232,
            2130969681,
            2130969735,
            2130969738,
            2130969791,
            2130969931,
            2130969935
    };
    /**
     * Seven ten-digit ids; indices 1 to 3 are the run 2130968821 to 2130968823.
     */
    public static final int[] attrIdSet41 = {
            2130968802,
            2130968821,
            2130968822,
            2130968823,
            2130969722,
            2130969811,
            2130969813
    };
    /**
     * Twenty-two ids, ten eight-digit and twelve ten-digit; indices 14 to 21 are the run
     * 2130969088 to 2130969095.
     */
    public static final int[] attrIdSet42 = {
            16843033,
            16843062,
            16843063,
            16843065,
            16843069,
            16843105,
            16843106,
            16843107,
            16843108,
            16843173,
            2130968833,
            2130968834,
            2130968835,
            2130968836,
            2130969088,
            2130969089,
            2130969090,
            2130969091,
            2130969092,
            2130969093,
            2130969094,
            2130969095
    };
    public static final int[] attrIdSet43 = {
            2130969248,
            2130969250,
            2130969252
    };
    public static final int[] attrIdSet44 = {
            2130968839,
            2130968842
    };
    /**
     * Three ids; the one at index 1 is the only entry of attrIdSet164.
     */
    public static final int[] attrIdSet45 = {
            2130968840,
            2130969426,
            2130969723
    };
    /**
     * Seventeen ten-digit ids; indices 3 to 9 are the run 2130969047 to 2130969053.
     */
    public static final int[] attrIdSet46 = {
            2130968855,
            2130968856,
            2130968903,
            2130969047,
            2130969048,
            2130969049,
            2130969050,
            2130969051,
            2130969052,
            2130969053,
            2130969438,
            2130969694,
            2130969696,
            2130969847,
            2130969961,
            2130969962,
            2130969972
    };
    public static final int[] attrIdSet47 = {
            2130969307,
            2130969308
    };
    /**
     * Three ids, two eight-digit first; 16843173 also appears in attrIdSet42 and attrIdSet87.
     */
    public static final int[] attrIdSet48 = {
            16843173,
            16843551,
            2130968636
    };
    /**
     * Four ids; 2130968736 at index 2 also opens attrIdSet120 and attrIdSet122.
     */
    public static final int[] attrIdSet49 = {
            16843015,
            2130968729,
            2130968736,
            2130968737
    };
    /**
     * Empty array: length 0, any index throws ArrayIndexOutOfBoundsException and a loop over it
     * runs zero times; attrIdSet93, 94 and 95 are empty too but are separate objects.
     */
    public static final int[] attrIdSet5 = {};
    /**
     * 109 ids, 27 eight-digit at indices 0 to 26; attrIdSet53 is this array with 16843189,
     * 16843190 and 2130968961 added and 2130970015 removed, so 2130969309 sits at index 52 here
     * and 55 there.
     */
    public static final int[] attrIdSet50 = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968640,
            2130968679,
            2130968680,
            2130968681,
            2130968798,
            2130968886,
            2130968997,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315,
            2130969316,
            2130969317,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969329,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969339,
            2130969340,
            2130969341,
            2130969342,
            2130969343,
            2130969344,
            2130969345,
            2130969346,
            2130969347,
            2130969348,
            2130969349,
            2130969350,
            2130969352,
            2130969353,
            2130969357,
            2130969358,
            2130969359,
            2130969360,
            2130969361,
            2130969362,
            2130969508,
            2130969509,
            2130969580,
            2130969590,
            2130969993,
            2130969995,
            2130970015
    };
    /**
     * Ninety ids, fourteen eight-digit first; it shares the 2130969309 to 2130969362 stretch, with
     * the same gaps at 2130969351 and 2130969354 to 2130969356, as attrIdSet50, but ends at
     * 2130969369.
     */
    public static final int[] attrIdSet51 = {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843840,
            2130968679,
            2130968680,
            2130968681,
            2130968798,
            2130968883,
            2130968886,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969300,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315,
            2130969316,
            2130969317,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969329,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969339,
            2130969340,
            2130969341,
            2130969342,
            2130969343,
            2130969344,
            2130969345,
            2130969346,
            2130969347,
            2130969348,
            2130969349,
            2130969350,
            2130969352,
            2130969353,
            2130969357,
            2130969358,
            2130969359,
            2130969360,
            2130969361,
            2130969362,
            2130969369
    };
    public static final int[] attrIdSet52 = {
            2130968888,
            2130969595
    };
    /**
     * Twenty-nine of its 111 ids are eight-digit, so its first ten-digit value, 2130968640, sits
     * at index 29, two places later than in attrIdSet50.
     */
    public static final int[] attrIdSet53 = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968640,
            2130968679,
            2130968680,
            2130968681,
            2130968798,
            2130968886,
            2130968961,
            2130968997,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315,
            2130969316,
            2130969317,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969329,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969339,
            2130969340,
            2130969341,
            2130969342,
            2130969343,
            2130969344,
            2130969345,
            2130969346,
            2130969347,
            2130969348,
            2130969349,
            2130969350,
            2130969352,
            2130969353,
            2130969357,
            2130969358,
            2130969359,
            2130969360,
            2130969361,
            2130969362,
            2130969508,
            2130969509,
            2130969580,
            2130969590,
            2130969993,
            2130969995
    };
    public static final int[] attrIdSet54 = {
            2130969293,
            2130969845
    };
    /**
     * Seven ids: 16842931, the run 2130969304 to 2130969306, then 2130969351 and a consecutive
     * pair at indices 5 and 6.
     */
    public static final int[] attrIdSet55 = {
            16842931,
            2130969304,
            2130969305,
            2130969306,
            2130969351,
            2130969363,
            2130969364
    };
    /**
     * Nine ten-digit ids; indices 1 to 6 are the run 2130968928 to 2130968933, and the skipped
     * 2130968934 appears in attrIdSet2.
     */
    public static final int[] attrIdSet56 = {
            2130968653,
            2130968928,
            2130968929,
            2130968930,
            2130968931,
            2130968932,
            2130968933,
            2130968935,
            2130968936
    };
    /**
     * Four ten-digit ids from the 2130968767 to 2130968780 span, none present in attrIdSet36 or
     * attrIdSet38.
     */
    public static final int[] attrIdSet57 = {
            2130968767,
            2130968770,
            2130968774,
            2130968780
    };
    /**
     * Fourteen ten-digit ids, every one also in attrIdSet153, which has nine more.
     */
    public static final int[] attrIdSet58 = {
            2130968623,
            2130968624,
            2130968677,
            2130968678,
            2130968723,
            2130969619,
            2130969620,
            2130969697,
            2130969698,
            2130969699,
            2130969700,
            2130969701,
            2130969982,
            2130970001
    };
    /**
     * Same contents as attrIdSet83 in a separate array; the value also opens attrIdSet9, 81, 82
     * and 142.
     */
    public static final int[] attrIdSet59 = {
            16842755
    };
    /**
     * Six ten-digit ids; all but 2130968850 also appear in attrIdSet2.
     */
    public static final int[] attrIdSet6 = {
            2130968662,
            2130968669,
            2130968850,
            2130969205,
            2130969856,
            2130969971
    };
    /**
     * Twelve ids: the run 16843250 to 16843255 at indices 0 to 5, then six ten-digit ids starting
     * with the run 2130968968 to 2130968970.
     */
    public static final int[] attrIdSet60 = {
            16843250,
            16843251,
            16843252,
            16843253,
            16843254,
            16843255,
            2130968968,
            2130968969,
            2130968970,
            2130968974,
            2130969534,
            2130969630
    };
    /**
     * Seven ids whose first four are also the first four of attrIdSet215.
     */
    public static final int[] attrIdSet61 = {
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968993,
            2130969650,
            2130969721
    };
    public static final int[] attrIdSet62 = {
            2130968649,
            2130968651,
            2130968676,
            2130968858,
            2130969002,
            2130969142,
            2130969822,
            2130969938
    };
    /**
     * Single id, also present in attrIdSet2, 17, 29, 30, 69, 73, 115, 148 and 183.
     */
    public static final int[] attrIdSet63 = {
            2130969017
    };
    /**
     * Identical in content to attrIdSet65; attrIdSet66 and attrIdSet67 also contain this value.
     */
    public static final int[] attrIdSet64 = {
            2130969504
    };
    /**
     * Same single value as attrIdSet64, held in its own array.
     */
    public static final int[] attrIdSet65 = {
            2130969504
    };
    /**
     * Holds the value of attrIdSet64 at index 0 plus one more at index 1.
     */
    public static final int[] attrIdSet66 = {
            2130969504,
            2130969649
    };
    /**
     * Three ids; 2130969504 sits at index 2, after a consecutive pair.
     */
    public static final int[] attrIdSet67 = {
            2130969147,
            2130969148,
            2130969504
    };
    /**
     * Single id, also the last entry of attrIdSet107.
     */
    public static final int[] attrIdSet68 = {
            2130970007
    };
    /**
     * Six ten-digit ids; 2130969211 and 2130969791 both also appear in attrIdSet40 and
     * attrIdSet73.
     */
    public static final int[] attrIdSet69 = {
            2130968854,
            2130969017,
            2130969054,
            2130969211,
            2130969791,
            2130969805
    };
    public static final int[] attrIdSet7 = {
            2130969044,
            2130969255
    };
    /**
     * Two consecutive ids; the one at index 0 is the only entry of attrIdSet74.
     */
    public static final int[] attrIdSet70 = {
            2130968683,
            2130968684
    };
    /**
     * Twelve ten-digit ids; indices 2 to 4 are the run 2130968978 to 2130968980 and indices 9 to
     * 11 the run 2130969787 to 2130969789.
     */
    public static final int[] attrIdSet71 = {
            2130968630,
            2130968631,
            2130968978,
            2130968979,
            2130968980,
            2130969099,
            2130969100,
            2130969288,
            2130969437,
            2130969787,
            2130969788,
            2130969789
    };
    /**
     * Ten ids; indices 1 to 3 are the run 2130969354 to 2130969356 and indices 4 to 7 the run
     * 2130969365 to 2130969368.
     */
    public static final int[] attrIdSet72 = {
            2130969303,
            2130969354,
            2130969355,
            2130969356,
            2130969365,
            2130969366,
            2130969367,
            2130969368,
            2130969370,
            2130969374
    };
    /**
     * Twenty-four ids with 16842766 alone at index 0; indices 8 to 10 are the run 2130969071 to
     * 2130969073.
     */
    public static final int[] attrIdSet73 = {
            16842766,
            2130968671,
            2130968672,
            2130968694,
            2130969017,
            2130969030,
            2130969064,
            2130969065,
            2130969071,
            2130969072,
            2130969073,
            2130969075,
            2130969079,
            2130969080,
            2130969081,
            2130969211,
            2130969225,
            2130969436,
            2130969645,
            2130969681,
            2130969735,
            2130969738,
            2130969791,
            2130970004
    };
    /**
     * Single id, also the first entry of attrIdSet70.
     */
    public static final int[] attrIdSet74 = {
            2130968683
    };
    /**
     * Eight ids between 2130969066 and 2130969077; indices 0 to 4 are the run 2130969066 to
     * 2130969070.
     */
    public static final int[] attrIdSet75 = {
            2130969066,
            2130969067,
            2130969068,
            2130969069,
            2130969070,
            2130969074,
            2130969076,
            2130969077
    };
    public static final int[] attrIdSet76 = {
            2130969280,
            2130969382
    };
    /**
     * Seven consecutive ids, 2130969127 + i at index i.
     */
    public static final int[] attrIdSet77 = {
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133
    };
    /**
     * Ten ids, five eight-digit first; indices 6 to 8 are the run 2130969134 to 2130969136.
     */
    public static final int[] attrIdSet78 = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969125,
            2130969134,
            2130969135,
            2130969136,
            2130970000
    };
    public static final int[] attrIdSet79 = {
            16843017,
            16843264,
            2130969137
    };
    public static final int[] attrIdSet8 = {
            2130968617,
            2130968619
    };
    public static final int[] attrIdSet80 = {
            2130969138
    };
    /**
     * Three eight-digit ids; dropping 16842960 at index 1 gives the contents of attrIdSet82.
     */
    public static final int[] attrIdSet81 = {
            16842755,
            16842960,
            16842961
    };
    /**
     * 16842961 sits at index 1 here but index 2 in attrIdSet81.
     */
    public static final int[] attrIdSet82 = {
            16842755,
            16842961
    };
    /**
     * Same contents as attrIdSet59, in a separate array object.
     */
    public static final int[] attrIdSet83 = {
            16842755
    };
    public static final int[] attrIdSet84 = {
            2130969144,
            2130969261
    };
    public static final int[] attrIdSet85 = {
            2130969141,
            2130969401
    };
    /**
     * Twelve eight-digit ids; indices 2 to 5 are the run 16843169 to 16843172 and indices 8 to 11
     * the run 16844048 to 16844051.
     */
    public static final int[] attrIdSet86 = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    public static final int[] attrIdSet87 = {
            16843173,
            16844052
    };
    public static final int[] attrIdSet88 = {
            2130969033
    };
    /**
     * Nine ten-digit ids; indices 5 and 6 are a consecutive pair.
     */
    public static final int[] attrIdSet89 = {
            2130968638,
            2130968711,
            2130968904,
            2130968925,
            2130969561,
            2130969682,
            2130969683,
            2130969692,
            2130970017
    };
    /**
     * Five ids with 16842755 alone at index 0; indices 2 and 3 are a consecutive pair.
     */
    public static final int[] attrIdSet9 = {
            16842755,
            2130968579,
            2130968938,
            2130968939,
            2130969901
    };
    /**
     * Same three values that close attrIdSet29 at indices 8 to 10.
     */
    public static final int[] attrIdSet90 = {
            2130969566,
            2130969568,
            2130969569
    };
    /**
     * Eighteen ids: 16843551, the eleven values of attrIdSet208, then six ten-digit ids that are
     * also the first six ten-digit ids of attrIdSet92 and attrIdSet97.
     */
    public static final int[] attrIdSet91 = {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968927,
            2130969140,
            2130969508,
            2130969510,
            2130969993,
            2130969995
    };
    /**
     * Twenty ids; it lacks 16843552 and 16843553 from attrIdSet91 and differs from attrIdSet97
     * only in its last four, so 2130970019 is at index 16 here and 17 there.
     */
    public static final int[] attrIdSet92 = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968927,
            2130969140,
            2130969508,
            2130969510,
            2130969993,
            2130969995,
            2130970019,
            2130970020,
            2130970021,
            2130970022
    };
    /**
     * Empty array, length 0, like attrIdSet5; only its length and loops over it are usable.
     */
    public static final int[] attrIdSet93 = {};
    /**
     * Another empty array, a separate object from the other empty sets.
     */
    public static final int[] attrIdSet94 = {};
    /**
     * Empty array; indexing it at any position throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIdSet95 = {};
    /**
     * Twelve ten-digit ids; indices 6 to 9 are the run 2130969583 to 2130969586.
     */
    public static final int[] attrIdSet96 = {
            2130968927,
            2130968997,
            2130969140,
            2130969291,
            2130969510,
            2130969580,
            2130969583,
            2130969584,
            2130969585,
            2130969586,
            2130969814,
            2130969993
    };
    /**
     * Twenty ids sharing its first sixteen entries with attrIdSet92; its tail starts one lower, at
     * 2130970018.
     */
    public static final int[] attrIdSet97 = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968927,
            2130969140,
            2130969508,
            2130969510,
            2130969993,
            2130969995,
            2130970018,
            2130970019,
            2130970020,
            2130970021
    };
    /**
     * Ten ten-digit ids; indices 1 to 3 are the run 2130969510 to 2130969512 and indices 7 to 9
     * the run 2130969997 to 2130969999.
     */
    public static final int[] attrIdSet98 = {
            2130969140,
            2130969510,
            2130969511,
            2130969512,
            2130969543,
            2130969545,
            2130969546,
            2130969997,
            2130969998,
            2130969999
    };
    /**
     * Sixty-seven ids, nine eight-digit first; its run from 2130969309 skips 2130969340, which
     * attrIdSet50, 51 and 53 hold, and its last four entries match the last four of attrIdSet1.
     */
    public static final int[] attrIdSet99 = {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968679,
            2130968680,
            2130968681,
            2130968798,
            2130968886,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315,
            2130969316,
            2130969317,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969329,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969339,
            2130969341,
            2130969342,
            2130969343,
            2130969344,
            2130969345,
            2130969346,
            2130969347,
            2130969348,
            2130969349,
            2130969350,
            2130969352,
            2130969353,
            2130969357,
            2130969358,
            2130969359,
            2130969360,
            2130969361,
            2130969362,
            2130969435,
            2130969440,
            2130969493,
            2130969497
    };
}
