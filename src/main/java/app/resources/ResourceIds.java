/*
 * Holds two kinds of static data that work as pairs: int arrays named STYLEABLE_N, each an ordered
 * list of ids, and int constants named STYLEABLE_N_INDEX_K whose value is K, a position inside the
 * array STYLEABLE_N. A caller reads one entry as STYLEABLE_N[STYLEABLE_N_INDEX_K], so a pair stays
 * correct only while the array's order and the constant's value agree. Each index constant is
 * below the length of the array its name points to, though some positions of an array have no
 * constant. Nothing is computed; the arrays are built once when the class initializes and are then
 * shared by all readers.
 */
package app.resources;

/** Styleable attribute id arrays and the attribute indices into them. */
public abstract class ResourceIds {
    /**
     * Each constant's value equals the number after INDEX in its name, and it selects that slot of
     * the array named by the number after STYLEABLE. For example, STYLEABLE_30_INDEX_12 is 12, so
     * STYLEABLE_30[12] gives 2130968787, and STYLEABLE_74_INDEX_0 gives STYLEABLE_74[0], which is
     * 16843296. These are static final ints set from literals, so they are compile-time constants:
     * the compiler copies their values into the classes that use them, and changing one means
     * recompiling those classes too.
     */
    public static final int STYLEABLE_30_INDEX_12  = 12, 
                            STYLEABLE_74_INDEX_0   =  0;
    /**
     * STYLEABLE_78_INDEX_8 picks STYLEABLE_78[8], which is 2130969281. STYLEABLE_78 has ten
     * entries, and this class declares a constant for each of its positions 0 through 9.
     */
    public static final int STYLEABLE_78_INDEX_8   =  8;
    /**
     * STYLEABLE_133_INDEX_13 picks STYLEABLE_133[13], which is 2130968726. Constants for
     * STYLEABLE_133 are spread over several declarations, and they are not in any order; where a
     * constant is declared has no effect on its value.
     */
    public static final int STYLEABLE_133_INDEX_13 = 13;
    /**
     * STYLEABLE_133 has 74 entries, so valid positions run from 0 to 73. This constant's 67 picks
     * 2130969856, and the highest STYLEABLE_133 constant declared here is 73, the last slot.
     */
    public static final int STYLEABLE_133_INDEX_67 = 67; 
    /**
     * STYLEABLE_30_INDEX_13 picks 2130968788. STYLEABLE_49_INDEX_0 picks 2130968696, which is also
     * the only entry of STYLEABLE_51. Each constant is still tied to the one array its name gives,
     * so a shared value does not make the constants interchangeable. STYLEABLE_74_INDEX_1 picks
     * 16843916.
     */
    public static final int STYLEABLE_30_INDEX_13  = 13,
                            STYLEABLE_49_INDEX_0   =  0,
                            STYLEABLE_74_INDEX_1   =  1;
    /**
     * Each constant in this long declaration is a plain literal and none refers to another field,
     * so the order of names inside the list has no effect. Constants for different arrays are
     * interleaved; to find every constant for one array, search for its STYLEABLE_N_INDEX_ prefix.
     * As a worked case, STYLEABLE_79 has 13 entries, and STYLEABLE_79_INDEX_11 and
     * STYLEABLE_79_INDEX_12 pick its last two, 2130969873 and 2130969874. The same two ids sit at
     * positions 19 and 20 of STYLEABLE_75, which is why a position is only meaningful together
     * with its array.
     */
    public static final int STYLEABLE_78_INDEX_9   =  9,
                            STYLEABLE_133_INDEX_14 = 14,
                            STYLEABLE_133_INDEX_68 = 68,
                            STYLEABLE_30_INDEX_14  = 14,
                            STYLEABLE_49_INDEX_1   =  1,
                            STYLEABLE_74_INDEX_2   =  2,
                            STYLEABLE_133_INDEX_15 = 15,
                            STYLEABLE_133_INDEX_69 = 69,
                            STYLEABLE_30_INDEX_15  = 15,
                            STYLEABLE_74_INDEX_3   =  3,
                            STYLEABLE_79_INDEX_0   =  0,
                            STYLEABLE_121_INDEX_0  =  0,
                            STYLEABLE_133_INDEX_16 = 16,
                            STYLEABLE_133_INDEX_70 = 70,
                            STYLEABLE_30_INDEX_16  = 16,
                            STYLEABLE_50_INDEX_0   =  0,
                            STYLEABLE_74_INDEX_4   =  4, 
                            STYLEABLE_79_INDEX_1   =  1,
                            STYLEABLE_121_INDEX_1  =  1,
                            STYLEABLE_133_INDEX_17 = 17,
                            STYLEABLE_133_INDEX_71 = 71,
                            STYLEABLE_30_INDEX_17  = 17,
                            STYLEABLE_50_INDEX_1   =  1,
                            STYLEABLE_74_INDEX_5   =  5, 
                            STYLEABLE_79_INDEX_2   =  2,
                            STYLEABLE_121_INDEX_2  =  2,
                            STYLEABLE_133_INDEX_18 = 18,
                            STYLEABLE_133_INDEX_72 = 72,
                            STYLEABLE_30_INDEX_18  = 18,
                            STYLEABLE_50_INDEX_2   =  2,
                            STYLEABLE_74_INDEX_6   =  6, 
                            STYLEABLE_79_INDEX_3   =  3,
                            STYLEABLE_121_INDEX_3  =  3,
                            STYLEABLE_133_INDEX_19 = 19,
                            STYLEABLE_133_INDEX_73 = 73,
                            STYLEABLE_30_INDEX_19  = 19,
                            STYLEABLE_50_INDEX_3   =  3,
                            STYLEABLE_79_INDEX_4   =  4,
                            STYLEABLE_121_INDEX_4  =  4,
                            STYLEABLE_133_INDEX_20 = 20,
                            STYLEABLE_30_INDEX_20  = 20,
                            STYLEABLE_50_INDEX_4   =  4,
                            STYLEABLE_75_INDEX_0   =  0,
                            STYLEABLE_79_INDEX_5   =  5,
                            STYLEABLE_121_INDEX_5  =  5,
                            STYLEABLE_133_INDEX_21 = 21,
                            STYLEABLE_134_INDEX_0  =  0,
                            STYLEABLE_30_INDEX_21  = 21,
                            STYLEABLE_50_INDEX_5   =  5,
                            STYLEABLE_75_INDEX_1   =  1,
                            STYLEABLE_79_INDEX_6   =  6,
                            STYLEABLE_121_INDEX_6  =  6,
                            STYLEABLE_133_INDEX_22 = 22,
                            STYLEABLE_134_INDEX_1  =  1,
                            STYLEABLE_24_INDEX_0   =  0,
                            STYLEABLE_30_INDEX_22  = 22,
                            STYLEABLE_50_INDEX_6   =  6,
                            STYLEABLE_75_INDEX_2   =  2,
                            STYLEABLE_79_INDEX_7   =  7,
                            STYLEABLE_121_INDEX_7  =  7,
                            STYLEABLE_133_INDEX_23 = 23,
                            STYLEABLE_134_INDEX_2  =  2,
                            STYLEABLE_24_INDEX_1   =  1,
                            STYLEABLE_30_INDEX_23  = 23,
                            STYLEABLE_50_INDEX_7   =  7,
                            STYLEABLE_75_INDEX_3   =  3,
                            STYLEABLE_79_INDEX_11  = 11,
                            STYLEABLE_121_INDEX_8  =  8,
                            STYLEABLE_133_INDEX_24 = 24,
                            STYLEABLE_24_INDEX_2   =  2,
                            STYLEABLE_30_INDEX_24  = 24,
                            STYLEABLE_50_INDEX_8   =  8,
                            STYLEABLE_75_INDEX_4   =  4,
                            STYLEABLE_79_INDEX_12  = 12,
                            STYLEABLE_121_INDEX_9  =  9,
                            STYLEABLE_133_INDEX_25 = 25,
                            STYLEABLE_24_INDEX_3   =  3,
                            STYLEABLE_30_INDEX_25  = 25,
                            STYLEABLE_50_INDEX_9   =  9,
                            STYLEABLE_75_INDEX_5   =  5,
                            STYLEABLE_133_INDEX_26 = 26,
                            STYLEABLE_24_INDEX_4   =  4,
                            STYLEABLE_30_INDEX_26  = 26,
                            STYLEABLE_50_INDEX_10  = 10,
                            STYLEABLE_75_INDEX_6   =  6,
                            STYLEABLE_80_INDEX_0   =  0,
                            STYLEABLE_133_INDEX_27 = 27,
                            STYLEABLE_24_INDEX_5   =  5,
                            STYLEABLE_30_INDEX_27  = 27,
                            STYLEABLE_50_INDEX_11  = 11,
                            STYLEABLE_75_INDEX_7   =  7,
                            STYLEABLE_80_INDEX_1   =  1,
                            STYLEABLE_108_INDEX_0  =  0,
                            STYLEABLE_133_INDEX_28 = 28,
                            STYLEABLE_24_INDEX_6   =  6,
                            STYLEABLE_30_INDEX_28  = 28,
                            STYLEABLE_50_INDEX_12  = 12,
                            STYLEABLE_75_INDEX_8   =  8,
                            STYLEABLE_80_INDEX_2   =  2,
                            STYLEABLE_133_INDEX_29 = 29,
                            STYLEABLE_24_INDEX_7   =  7,
                            STYLEABLE_30_INDEX_29  = 29,
                            STYLEABLE_50_INDEX_15  = 15,
                            STYLEABLE_75_INDEX_9   =  9,
                            STYLEABLE_80_INDEX_3   =  3,
                            STYLEABLE_133_INDEX_30 = 30,
                            STYLEABLE_24_INDEX_8   =  8,
                            STYLEABLE_30_INDEX_30  = 30,
                            STYLEABLE_50_INDEX_16  = 16,
                            STYLEABLE_75_INDEX_10  = 10,
                            STYLEABLE_80_INDEX_4   =  4,
                            STYLEABLE_133_INDEX_31 = 31,
                            STYLEABLE_24_INDEX_9   =  9,
                            STYLEABLE_30_INDEX_31  = 31,
                            STYLEABLE_75_INDEX_11  = 11,
                            STYLEABLE_80_INDEX_6   =  6,
                            STYLEABLE_111_INDEX_0  =  0,
                            STYLEABLE_133_INDEX_32 = 32,
                            STYLEABLE_24_INDEX_10  = 10,
                            STYLEABLE_30_INDEX_32  = 32,
                            STYLEABLE_51_INDEX_0   =  0,
                            STYLEABLE_75_INDEX_12  = 12,
                            STYLEABLE_80_INDEX_7   =  7,
                            STYLEABLE_133_INDEX_33 = 33,
                            STYLEABLE_24_INDEX_11  = 11,
                            STYLEABLE_30_INDEX_33  = 33,
                            STYLEABLE_75_INDEX_13  = 13,
                            STYLEABLE_80_INDEX_8   =  8,
                            STYLEABLE_133_INDEX_34 = 34,
                            STYLEABLE_24_INDEX_12  = 12,
                            STYLEABLE_30_INDEX_34  = 34,
                            STYLEABLE_75_INDEX_14  = 14,
                            STYLEABLE_80_INDEX_9   =  9,
                            STYLEABLE_113_INDEX_0  =  0,
                            STYLEABLE_133_INDEX_35 = 35,
                            STYLEABLE_24_INDEX_13  = 13,
                            STYLEABLE_30_INDEX_35  = 35,
                            STYLEABLE_75_INDEX_15  = 15,
                            STYLEABLE_80_INDEX_10  = 10,
                            STYLEABLE_131_INDEX_0  =  0,
                            STYLEABLE_133_INDEX_36 = 36,
                            STYLEABLE_24_INDEX_14  = 14,
                            STYLEABLE_30_INDEX_36  = 36,
                            STYLEABLE_75_INDEX_16  = 16,
                            STYLEABLE_131_INDEX_1  =  1,
                            STYLEABLE_133_INDEX_37 = 37,
                            STYLEABLE_24_INDEX_15  = 15,
                            STYLEABLE_30_INDEX_37  = 37,
                            STYLEABLE_55_INDEX_0   =  0;
    /**
     * The second block works the same way as the first. For example, STYLEABLE_30_INDEX_39 picks
     * STYLEABLE_30[39], which is 2130969745, and STYLEABLE_30_INDEX_41 picks the last of its 42
     * entries, 2130970001. STYLEABLE_131_INDEX_14 picks 2130969941 from the 16 entries of
     * STYLEABLE_131, and STYLEABLE_133_INDEX_0 picks 16842766. Inserting or removing an id in one
     * of these arrays moves every later entry by one slot. Each constant after that point would
     * then need its value changed, because its name keeps no link to the id it used to select.
     */
    public static final int STYLEABLE_75_INDEX_19  = 19,
                            STYLEABLE_131_INDEX_2  =  2,
                            STYLEABLE_133_INDEX_38 = 38,
                            STYLEABLE_24_INDEX_16  = 16, 
                            STYLEABLE_30_INDEX_39  = 39,
                            STYLEABLE_55_INDEX_1   =  1,
                            STYLEABLE_75_INDEX_20  = 20,
                            STYLEABLE_116_INDEX_0  =  0,
                            STYLEABLE_131_INDEX_3  =  3,
                            STYLEABLE_133_INDEX_39 = 39,
                            STYLEABLE_24_INDEX_17  = 17, 
                            STYLEABLE_30_INDEX_40  = 40,
                            STYLEABLE_55_INDEX_2   =  2,
                            STYLEABLE_75_INDEX_21  = 21,
                            STYLEABLE_83_INDEX_0   =  0,
                            STYLEABLE_116_INDEX_1  =  1,
                            STYLEABLE_131_INDEX_4  =  4,
                            STYLEABLE_133_INDEX_40 = 40,
                            STYLEABLE_24_INDEX_18  = 18, 
                            STYLEABLE_30_INDEX_41  = 41,
                            STYLEABLE_83_INDEX_1   =  1,
                            STYLEABLE_116_INDEX_2  =  2,
                            STYLEABLE_131_INDEX_5  =  5,
                            STYLEABLE_133_INDEX_41 = 41,
                            STYLEABLE_24_INDEX_19  = 19, 
                            STYLEABLE_76_INDEX_0   =  0,
                            STYLEABLE_116_INDEX_3  =  3,
                            STYLEABLE_131_INDEX_6  =  6,
                            STYLEABLE_133_INDEX_42 = 42,
                            STYLEABLE_24_INDEX_20  = 20, 
                            STYLEABLE_76_INDEX_1   =  1,
                            STYLEABLE_84_INDEX_0   =  0,
                            STYLEABLE_116_INDEX_4  =  4,
                            STYLEABLE_131_INDEX_7  =  7,
                            STYLEABLE_133_INDEX_43 = 43,
                            STYLEABLE_24_INDEX_21  = 21, 
                            STYLEABLE_76_INDEX_2   =  2,
                            STYLEABLE_84_INDEX_1   =  1,
                            STYLEABLE_116_INDEX_5  =  5,
                            STYLEABLE_131_INDEX_8  =  8,
                            STYLEABLE_133_INDEX_44 = 44,
                            STYLEABLE_24_INDEX_23  = 23, 
                            STYLEABLE_33_INDEX_0   =  0,
                            STYLEABLE_76_INDEX_3   =  3,
                            STYLEABLE_116_INDEX_6  =  6,
                            STYLEABLE_131_INDEX_9  =  9,
                            STYLEABLE_133_INDEX_45 = 45,
                            STYLEABLE_33_INDEX_1   =  1,
                            STYLEABLE_116_INDEX_7  =  7,
                            STYLEABLE_131_INDEX_10 = 10,
                            STYLEABLE_133_INDEX_46 = 46,
                            STYLEABLE_77_INDEX_1   =  1,
                            STYLEABLE_86_INDEX_0   =  0,
                            STYLEABLE_116_INDEX_8  =  8,
                            STYLEABLE_131_INDEX_12 = 12,
                            STYLEABLE_133_INDEX_47 = 47,
                            STYLEABLE_34_INDEX_0   =  0,
                            STYLEABLE_77_INDEX_2   =  2,
                            STYLEABLE_86_INDEX_1   =  1,
                            STYLEABLE_116_INDEX_9  =  9,
                            STYLEABLE_131_INDEX_14 = 14,
                            STYLEABLE_133_INDEX_48 = 48,
                            STYLEABLE_27_INDEX_3   =  3,
                            STYLEABLE_34_INDEX_1   =  1,
                            STYLEABLE_77_INDEX_3   =  3,
                            STYLEABLE_86_INDEX_2   =  2,
                            STYLEABLE_133_INDEX_49 = 49,
                            STYLEABLE_11_INDEX_0   =  0,
                            STYLEABLE_34_INDEX_2   =  2,
                            STYLEABLE_77_INDEX_4   =  4,
                            STYLEABLE_117_INDEX_0  =  0,
                            STYLEABLE_132_INDEX_0  =  0,
                            STYLEABLE_133_INDEX_50 = 50,
                            STYLEABLE_11_INDEX_1   =  1,
                            STYLEABLE_28_INDEX_0   =  0,
                            STYLEABLE_77_INDEX_5   =  5,
                            STYLEABLE_87_INDEX_0   =  0,
                            STYLEABLE_117_INDEX_1  =  1,
                            STYLEABLE_133_INDEX_51 = 51,
                            STYLEABLE_11_INDEX_2   =  2,
                            STYLEABLE_77_INDEX_7   =  7,
                            STYLEABLE_87_INDEX_1   =  1,
                            STYLEABLE_117_INDEX_2  =  2,
                            STYLEABLE_133_INDEX_0  =  0,
                            STYLEABLE_133_INDEX_52 = 52,
                            STYLEABLE_11_INDEX_3   =  3,
                            STYLEABLE_77_INDEX_8   =  8,
                            STYLEABLE_87_INDEX_2   =  2,
                            STYLEABLE_117_INDEX_3  =  3,
                            STYLEABLE_133_INDEX_1  =  1,
                            STYLEABLE_133_INDEX_53 = 53,
                            STYLEABLE_11_INDEX_4   =  4,
                            STYLEABLE_30_INDEX_0   =  0,
                            STYLEABLE_77_INDEX_9   =  9,
                            STYLEABLE_117_INDEX_4  =  4,
                            STYLEABLE_133_INDEX_2  =  2,
                            STYLEABLE_133_INDEX_54 = 54,
                            STYLEABLE_11_INDEX_5   =  5,
                            STYLEABLE_30_INDEX_1   =  1,
                            STYLEABLE_77_INDEX_10  = 10,
                            STYLEABLE_117_INDEX_5  =  5,
                            STYLEABLE_133_INDEX_3  =  3,
                            STYLEABLE_133_INDEX_55 = 55,
                            STYLEABLE_11_INDEX_6   =  6,
                            STYLEABLE_30_INDEX_3   =  3,
                            STYLEABLE_89_INDEX_0   =  0,
                            STYLEABLE_117_INDEX_6  =  6,
                            STYLEABLE_133_INDEX_4  =  4,
                            STYLEABLE_133_INDEX_56 = 56,
                            STYLEABLE_11_INDEX_7   =  7,
                            STYLEABLE_30_INDEX_4   =  4,
                            STYLEABLE_78_INDEX_0   =  0,
                            STYLEABLE_89_INDEX_1   =  1,
                            STYLEABLE_117_INDEX_9  =  9,
                            STYLEABLE_133_INDEX_5  =  5,
                            STYLEABLE_133_INDEX_57 = 57,
                            STYLEABLE_11_INDEX_8   =  8,
                            STYLEABLE_30_INDEX_5   =  5,
                            STYLEABLE_72_INDEX_0   =  0,
                            STYLEABLE_78_INDEX_1   =  1,
                            STYLEABLE_89_INDEX_2   =  2,
                            STYLEABLE_117_INDEX_10 = 10,
                            STYLEABLE_133_INDEX_6  =  6,
                            STYLEABLE_133_INDEX_58 = 58,
                            STYLEABLE_30_INDEX_6   =  6,
                            STYLEABLE_72_INDEX_1   =  1,
                            STYLEABLE_78_INDEX_2   =  2,
                            STYLEABLE_89_INDEX_3   =  3,
                            STYLEABLE_133_INDEX_7  =  7,
                            STYLEABLE_133_INDEX_59 = 59,
                            STYLEABLE_30_INDEX_7   =  7,
                            STYLEABLE_72_INDEX_2   =  2,
                            STYLEABLE_78_INDEX_3   =  3,
                            STYLEABLE_89_INDEX_4   =  4,
                            STYLEABLE_118_INDEX_2  =  2,
                            STYLEABLE_133_INDEX_8  =  8,
                            STYLEABLE_133_INDEX_60 = 60,
                            STYLEABLE_13_INDEX_0   =  0,
                            STYLEABLE_30_INDEX_8   =  8,
                            STYLEABLE_72_INDEX_3   =  3,
                            STYLEABLE_78_INDEX_4   =  4,
                            STYLEABLE_118_INDEX_3  =  3,
                            STYLEABLE_133_INDEX_9  =  9,
                            STYLEABLE_133_INDEX_61 = 61,
                            STYLEABLE_13_INDEX_1   =  1,
                            STYLEABLE_30_INDEX_9   =  9,
                            STYLEABLE_72_INDEX_4   =  4,
                            STYLEABLE_78_INDEX_5   =  5,
                            STYLEABLE_118_INDEX_4  =  4,
                            STYLEABLE_133_INDEX_10 = 10,
                            STYLEABLE_133_INDEX_64 = 64,
                            STYLEABLE_13_INDEX_2   =  2,
                            STYLEABLE_30_INDEX_10  = 10,
                            STYLEABLE_78_INDEX_6   =  6,
                            STYLEABLE_118_INDEX_5  =  5,
                            STYLEABLE_133_INDEX_11 = 11,
                            STYLEABLE_133_INDEX_65 = 65,
                            STYLEABLE_30_INDEX_11  = 11, 
                            STYLEABLE_78_INDEX_7   =  7,
                            STYLEABLE_118_INDEX_6  =  6,
                            STYLEABLE_133_INDEX_12 = 12,
                            STYLEABLE_133_INDEX_66 = 66;
    /**
     * STYLEABLE_1 has 29 entries, and no index constant in this class names it. Its positions 3
     * through 8 hold the run 2130968944 to 2130968949, the same run that STYLEABLE_135 holds at
     * positions 5 through 10. The same id therefore has a different position in each of the two
     * arrays.
     */
    public static final int[] STYLEABLE_1 = {2130968661, 2130968668, 2130968669, 2130968944, 2130968945, 2130968946,
        2130968947, 2130968948, 2130968949, 2130968993, 2130969025, 2130969030, 2130969062, 2130969203, 2130969211,
        2130969220, 2130969221, 2130969225, 2130969245, 2130969268, 2130969397, 2130969576, 2130969639, 2130969648,
        2130969649, 2130969881, 2130969885, 2130970036, 2130970050};
    /**
     * A one-entry array: its value 16842931 is also entry 0 of STYLEABLE_44, STYLEABLE_69 and
     * STYLEABLE_102. Those are separate array objects, so == between any two of them is false.
     */
    public static final int[] STYLEABLE_2 = {16842931};
    /**
     * Its single id, 16843071, is also STYLEABLE_27[0].
     */
    public static final int[] STYLEABLE_3 = {16843071};
    /**
     * STYLEABLE_4 has length 0. Any indexed read throws ArrayIndexOutOfBoundsException, a loop
     * over it runs zero times, and no index constant names it.
     */
    public static final int[] STYLEABLE_4 = {};
    /**
     * STYLEABLE_5 shares its first two ids with STYLEABLE_1. It also shares 2130969203, 2130969885
     * and 2130970050 with STYLEABLE_1, but at other positions: those three are STYLEABLE_5[3], [4]
     * and [5], and they sit at positions 13, 26 and 28 of STYLEABLE_1.
     */
    public static final int[] STYLEABLE_5 = {2130968661, 2130968668, 2130968828, 2130969203, 2130969885, 2130970050};
    public static final int[] STYLEABLE_6 = {2130969094, 2130969252};
    public static final int[] STYLEABLE_7 = {16842994, 2130968741, 2130968744, 2130969385, 2130969386, 2130969568,
        2130969748, 2130969768};
    /**
     * STYLEABLE_8 holds the same six values in the same order as STYLEABLE_124, but each field is
     * a separate array object. Arrays.equals is therefore true for the pair while == is false.
     * Because final fixes only the field's reference, a write into an element of one array changes
     * what all its readers see, but leaves the other array as it is.
     */
    public static final int[] STYLEABLE_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is entry 1 here, entry 0 of STYLEABLE_10 and the only entry of STYLEABLE_125. The
     * position of one id depends entirely on which array is read.
     */
    public static final int[] STYLEABLE_9 = {16842960, 16843161};
    public static final int[] STYLEABLE_10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * STYLEABLE_11 has nine entries, and constants STYLEABLE_11_INDEX_0 to _8 cover every slot.
     * For example, STYLEABLE_11_INDEX_3 picks 2130969062, the same id that makes up all of
     * STYLEABLE_47.
     */
    public static final int[] STYLEABLE_11 = {16842964, 16843919, 16844096, 2130969062, 2130969095, 2130969374,
        2130969375, 2130969376, 2130969871};
    public static final int[] STYLEABLE_12 = {2130969862, 2130969863, 2130969867, 2130969868};
    /**
     * Three entries, each with its own constant: STYLEABLE_13_INDEX_0, _1 and _2 pick 2130969370,
     * 2130969371 and 2130969372.
     */
    public static final int[] STYLEABLE_13 = {2130969370, 2130969371, 2130969372};
    /**
     * Like STYLEABLE_4, STYLEABLE_14 has length 0, so no position in it can be read.
     */
    public static final int[] STYLEABLE_14 = {};
    public static final int[] STYLEABLE_15 = {16843033, 2130969849, 2130970033, 2130970034};
    public static final int[] STYLEABLE_16 = {16843074, 2130970026, 2130970027, 2130970028};
    /**
     * 16842804 opens STYLEABLE_17, STYLEABLE_18, STYLEABLE_30, STYLEABLE_87, STYLEABLE_114,
     * STYLEABLE_115, STYLEABLE_134 and STYLEABLE_136. STYLEABLE_30_INDEX_0, STYLEABLE_87_INDEX_0
     * and STYLEABLE_134_INDEX_0 all pick it, each from its own array.
     */
    public static final int[] STYLEABLE_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_18 = {16842804, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657,
        2130969042, 2130969043, 2130969044, 2130969045, 2130969047, 2130969048, 2130969049, 2130969050, 2130969068,
        2130969130, 2130969166, 2130969176, 2130969298, 2130969378, 2130969941, 2130969996};
    /**
     * No index constant in this class names STYLEABLE_19, so positions in it are not fixed by any
     * named value here. It opens with 16842839 and 16842926 and then runs through a long block of
     * rising ids.
     */
    public static final int[] STYLEABLE_19 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
        2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
        2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
        2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
        2130968611, 2130968617, 2130968626, 2130968627, 2130968628, 2130968629, 2130968651, 2130968713, 2130968733,
        2130968734, 2130968735, 2130968736, 2130968737, 2130968746, 2130968747, 2130968774, 2130968785, 2130968842,
        2130968844, 2130968847, 2130968852, 2130968853, 2130968854, 2130968855, 2130968887, 2130968889, 2130968911,
        2130968959, 2130969022, 2130969023, 2130969024, 2130969032, 2130969037, 2130969055, 2130969056, 2130969059,
        2130969060, 2130969061, 2130969220, 2130969238, 2130969381, 2130969382, 2130969383, 2130969384, 2130969387,
        2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969605,
        2130969606, 2130969607, 2130969638, 2130969640, 2130969656, 2130969658, 2130969659, 2130969660, 2130969698,
        2130969701, 2130969702, 2130969703, 2130969837, 2130969838, 2130969897, 2130969964, 2130969966, 2130969967,
        2130969968, 2130969970, 2130969971, 2130969972, 2130969973, 2130969984, 2130969985, 2130970053, 2130970054,
        2130970056, 2130970057, 2130970100, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120,
        2130970121, 2130970122, 2130970123, 2130970124};
    public static final int[] STYLEABLE_20 = {2130968649, 2130968662, 2130968672, 2130968673, 2130968674, 2130968675,
        2130968676, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685,
        2130968686, 2130968687, 2130968688, 2130969222, 2130969223, 2130969297, 2130969476, 2130969481, 2130969584,
        2130969586, 2130970098, 2130970099};
    public static final int[] STYLEABLE_21 = {16843065, 2130969208, 2130969246, 2130969251, 2130969497, 2130969740,
        2130969742, 2130970066, 2130970069, 2130970076};
    public static final int[] STYLEABLE_22 = {2130968625, 2130968670, 2130969062, 2130969113, 2130969114, 2130969115,
        2130969116, 2130969117, 2130969118, 2130969119, 2130969212, 2130969492, 2130969575, 2130969597, 2130969599,
        2130969600, 2130969670};
    public static final int[] STYLEABLE_23 = {16843072, 2130968934, 2130969262, 2130969707, 2130969715};
    /**
     * STYLEABLE_24 has 24 entries, and constants cover positions 0 to 21 and 23;
     * STYLEABLE_24_INDEX_23 picks the last id, 2130969739. Its first five ids, 16843039 through
     * 2130968698, match the first five of STYLEABLE_118. A constant such as STYLEABLE_24_INDEX_4
     * therefore reads the same value from either array, but only because the two prefixes happen
     * to agree.
     */
    public static final int[] STYLEABLE_24 = {16843039, 16843040, 16843840, 2130968670, 2130968698, 2130968699,
        2130968700, 2130968701, 2130968702, 2130968704, 2130968705, 2130968706, 2130968707, 2130969185, 2130969423,
        2130969424, 2130969425, 2130969597, 2130969599, 2130969600, 2130969604, 2130969707, 2130969715, 2130969739};
    public static final int[] STYLEABLE_25 = {2130968630};
    public static final int[] STYLEABLE_26 = {2130969655, 2130969738};
    /**
     * The only constant for STYLEABLE_27 is STYLEABLE_27_INDEX_3, and it picks 2130968751.
     */
    public static final int[] STYLEABLE_27 = {16843071, 16843072, 2130968750, 2130968751, 2130968752, 2130968754,
        2130968755, 2130968756, 2130968950, 2130968951, 2130968953, 2130968954, 2130968956};
    /**
     * STYLEABLE_28 has eleven ids that rise one by one from 2130968758 to 2130968768. Its only
     * constant, STYLEABLE_28_INDEX_0, picks the first of them.
     */
    public static final int[] STYLEABLE_28 = {2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763,
        2130968764, 2130968765, 2130968766, 2130968767, 2130968768};
    public static final int[] STYLEABLE_29 = {16843016, 2130968771, 2130968772, 2130968773};
    /**
     * STYLEABLE_30 has 42 entries: seven from 16842804 to 16843237, then ids from 2130968777 up.
     * The two constant blocks above cover most of its positions, up to 41. The pair 2130969707 and
     * 2130969715 sits at positions 37 and 38 here but at 62 and 63 in STYLEABLE_133. A
     * STYLEABLE_30 constant used on STYLEABLE_133 would therefore quietly read a different id
     * instead of failing.
     */
    public static final int[] STYLEABLE_30 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
        2130968777, 2130968778, 2130968782, 2130968783, 2130968786, 2130968787, 2130968788, 2130968790, 2130968791,
        2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968801, 2130968802, 2130968803, 2130968805,
        2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130969080, 2130969209,
        2130969226, 2130969230, 2130969679, 2130969707, 2130969715, 2130969745, 2130969986, 2130970001};
    public static final int[] STYLEABLE_31 = {2130968776, 2130968797, 2130968798, 2130968799, 2130969704, 2130969769,
        2130969770};
    public static final int[] STYLEABLE_32 = {2130969247, 2130969249, 2130969250};
    /**
     * Constants STYLEABLE_33_INDEX_0 and _1 pick 2130968817 and 2130968820, the two entries of
     * STYLEABLE_33.
     */
    public static final int[] STYLEABLE_33 = {2130968817, 2130968820};
    /**
     * STYLEABLE_34_INDEX_1 picks 2130969454, which is also the only entry of STYLEABLE_108.
     * Constants _0 and _2 pick the ids on either side of it.
     */
    public static final int[] STYLEABLE_34 = {2130968818, 2130969454, 2130969705};
    public static final int[] STYLEABLE_35 = {2130968832, 2130968833, 2130968834, 2130968957, 2130969097, 2130969098,
        2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969112, 2130969178, 2130969480,
        2130969687, 2130969689, 2130969872, 2130970036, 2130970038, 2130970039, 2130970046, 2130970049, 2130970052};
    public static final int[] STYLEABLE_36 = {2130969308, 2130969309};
    public static final int[] STYLEABLE_37 = {16843173, 16843551, 16844359, 2130968631, 2130969292};
    public static final int[] STYLEABLE_38 = {16843015, 2130968738, 2130968748, 2130968749};
    /**
     * STYLEABLE_39 and STYLEABLE_42 agree on their first 13 ids, 16842948 through 16843072. After
     * that, STYLEABLE_42 inserts 16843189 and 16843190, so the ids the two arrays share from there
     * on sit two slots further along in STYLEABLE_42. For example, 16843551 is STYLEABLE_39[13]
     * but STYLEABLE_42[15].
     */
    public static final int[] STYLEABLE_39 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
        16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
        16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635,
        2130968638, 2130968693, 2130968694, 2130968695, 2130968770, 2130968939, 2130968940, 2130969041, 2130969146,
        2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
        2130969156, 2130969157, 2130969158, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969199,
        2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
        2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
        2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
        2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
        2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354,
        2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
        2130969365, 2130969368, 2130969373, 2130969562, 2130969563, 2130969613, 2130969621, 2130969631, 2130969650,
        2130969651, 2130969652, 2130970079, 2130970081, 2130970083, 2130970105};
    /**
     * STYLEABLE_40 repeats long runs found in STYLEABLE_39, such as 2130969146 to 2130969164 and
     * 2130969310 onward. Its prefix is different, so no position carries over from one array to
     * the other, and no index constant here names it.
     */
    public static final int[] STYLEABLE_40 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
        16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
        16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968693, 2130968694, 2130968695,
        2130968770, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968936, 2130968939, 2130968940,
        2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
        2130969155, 2130969156, 2130969157, 2130969158, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
        2130969199, 2130969302, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
        2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
        2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
        2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
        2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
        2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
        2130969363, 2130969364, 2130969365, 2130969368, 2130969369, 2130969373};
    public static final int[] STYLEABLE_41 = {2130968942, 2130969626};
    /**
     * The two extra ids at positions 13 and 14 shift this array against STYLEABLE_39, as noted at
     * STYLEABLE_39.
     */
    public static final int[] STYLEABLE_42 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
        16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
        16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130968635, 2130968638, 2130968693, 2130968694, 2130968695, 2130968770, 2130968935, 2130968939, 2130968940,
        2130969020, 2130969041, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
        2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969160, 2130969161, 2130969162,
        2130969163, 2130969164, 2130969199, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
        2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
        2130969325, 2130969326, 2130969327, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
        2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
        2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969352, 2130969353,
        2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363,
        2130969364, 2130969365, 2130969368, 2130969373, 2130969562, 2130969563, 2130969613, 2130969621, 2130969631,
        2130969652, 2130969860, 2130970081, 2130970083};
    public static final int[] STYLEABLE_43 = {2130969291, 2130969870};
    public static final int[] STYLEABLE_44 = {16842931, 2130969305, 2130969306, 2130969307, 2130969356, 2130969366,
        2130969367};
    public static final int[] STYLEABLE_45 = {2130968648, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991,
        2130968992, 2130968994, 2130968995, 2130968996, 2130969494};
    public static final int[] STYLEABLE_46 = {2130968645, 2130968646, 2130968690, 2130968841, 2130969046, 2130969184,
        2130969836, 2130970007};
    public static final int[] STYLEABLE_47 = {2130969062};
    public static final int[] STYLEABLE_48 = {2130968831, 2130969062, 2130969105, 2130969106, 2130969209, 2130969745,
        2130969758};
    /**
     * Both entries have constants: STYLEABLE_49_INDEX_0 picks 2130968696 and STYLEABLE_49_INDEX_1
     * picks 2130968697.
     */
    public static final int[] STYLEABLE_49 = {2130968696, 2130968697};
    /**
     * STYLEABLE_50 has 17 entries, with constants for positions 0 to 12, 15 and 16.
     * STYLEABLE_50_INDEX_16 picks the last id, 2130970092, and STYLEABLE_50_INDEX_0 picks
     * 16842766, the same id found at index 0 of STYLEABLE_76, STYLEABLE_90 and STYLEABLE_133.
     */
    public static final int[] STYLEABLE_50 = {16842766, 2130968670, 2130968671, 2130968712, 2130969062, 2130969080,
        2130969120, 2130969121, 2130969209, 2130969224, 2130969478, 2130969645, 2130969679, 2130969707, 2130969715,
        2130969745, 2130970092};
    /**
     * Its one id matches STYLEABLE_49[0], and STYLEABLE_51_INDEX_0 selects it.
     */
    public static final int[] STYLEABLE_51 = {2130968696};
    public static final int[] STYLEABLE_52 = {2130969279, 2130969379};
    public static final int[] STYLEABLE_53 = {2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172,
        2130969173, 2130969174};
    public static final int[] STYLEABLE_54 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969165, 2130969175,
        2130969176, 2130969177, 2130970088};
    /**
     * Constants STYLEABLE_55_INDEX_0 to _2 cover all three slots, picking 16843017, 16843264 and
     * 2130969180.
     */
    public static final int[] STYLEABLE_55 = {16843017, 16843264, 2130969180};
    /**
     * STYLEABLE_57 is STYLEABLE_56 without its middle id 16842960. 16842961 is therefore position
     * 2 here and position 1 there.
     */
    public static final int[] STYLEABLE_56 = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_57 = {16842755, 16842961};
    public static final int[] STYLEABLE_58 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
        16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_59 = {16843173, 16844052};
    public static final int[] STYLEABLE_60 = {2130968633, 2130968709, 2130968731, 2130968958, 2130968981, 2130969239,
        2130969240, 2130969241, 2130969242, 2130969595, 2130969681, 2130969682, 2130969684, 2130970108};
    public static final int[] STYLEABLE_61 = {2130969423, 2130969424, 2130969425, 2130969597, 2130969599, 2130969600,
        2130969602, 2130969604};
    public static final int[] STYLEABLE_62 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
        16843558, 16843559, 16843560, 16843770, 16843840, 2130968986, 2130969181, 2130969562, 2130969564, 2130970079,
        2130970081, 2130970083};
    /**
     * STYLEABLE_63 and STYLEABLE_65 share their first 16 ids, ending at 2130970081 and 2130970083.
     * After that, STYLEABLE_63 continues with 2130970110 to 2130970114 and STYLEABLE_65 with
     * 2130970109 to 2130970113, so from position 16 on the same id sits one slot apart in the two
     * arrays.
     */
    public static final int[] STYLEABLE_63 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130968986, 2130969181, 2130969562, 2130969564, 2130970081, 2130970083,
        2130970110, 2130970111, 2130970112, 2130970113, 2130970114};
    public static final int[] STYLEABLE_64 = {2130968986, 2130969041, 2130969181, 2130969289, 2130969564, 2130969613,
        2130969616, 2130969617, 2130969618, 2130969619, 2130969772, 2130970081};
    public static final int[] STYLEABLE_65 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130968986, 2130969181, 2130969562, 2130969564, 2130970081, 2130970083,
        2130970109, 2130970110, 2130970111, 2130970112, 2130970113};
    public static final int[] STYLEABLE_66 = {2130969181, 2130969564, 2130969565, 2130969566, 2130969587, 2130969589,
        2130969590, 2130970085, 2130970086, 2130970087, 2130970102, 2130970103, 2130970104};
    public static final int[] STYLEABLE_67 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843701, 16843702, 2130968693, 2130968694, 2130968695, 2130968770, 2130968939, 2130968940, 2130969199,
        2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
        2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
        2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
        2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969345, 2130969346,
        2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
        2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
        2130969368, 2130969373, 2130969477, 2130969483, 2130969496, 2130969500};
    public static final int[] STYLEABLE_68 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969030, 2130969035,
        2130969490, 2130969743};
    public static final int[] STYLEABLE_69 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_70 = {2130969244, 2130969248, 2130970075};
    public static final int[] STYLEABLE_71 = {16843436, 16843437};
    /**
     * Five entries, all with constants; STYLEABLE_72_INDEX_4 picks 2130968670.
     */
    public static final int[] STYLEABLE_72 = {2130968663, 2130968664, 2130968665, 2130968666, 2130968670};
    public static final int[] STYLEABLE_73 = {2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431};
    /**
     * Seven entries, each position 0 to 6 with its own constant; STYLEABLE_74_INDEX_6 picks
     * 2130969767.
     */
    public static final int[] STYLEABLE_74 = {16843296, 16843916, 2130969054, 2130969764, 2130969765, 2130969766,
        2130969767};
    /**
     * STYLEABLE_75 has 22 entries, with constants for positions 0 to 16 and 19 to 21.
     * STYLEABLE_75_INDEX_21 picks the last id, 2130970051, and positions 19 and 20 hold 2130969873
     * and 2130969874.
     */
    public static final int[] STYLEABLE_75 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670,
        2130968671, 2130968969, 2130969062, 2130969225, 2130969227, 2130969228, 2130969229, 2130969231, 2130969232,
        2130969679, 2130969707, 2130969715, 2130969873, 2130969874, 2130970051};
    /**
     * All four positions have constants; STYLEABLE_76_INDEX_0 picks 16842766 and
     * STYLEABLE_76_INDEX_3 picks 2130969770.
     */
    public static final int[] STYLEABLE_76 = {16842766, 2130968775, 2130969704, 2130969770};
    /**
     * STYLEABLE_77 has eleven entries, with constants for positions 1 to 5 and 7 to 10.
     * STYLEABLE_77_INDEX_10 picks 2130970127, the last one.
     */
    public static final int[] STYLEABLE_77 = {16843277, 2130968670, 2130968999, 2130969000, 2130969001, 2130969002,
        2130969581, 2130969657, 2130970125, 2130970126, 2130970127};
    /**
     * Ten entries, each with a constant from STYLEABLE_78_INDEX_0 to _9, which pick 16843191
     * through 2130969286.
     */
    public static final int[] STYLEABLE_78 = {16843191, 16843192, 16843193, 16843194, 2130969260, 2130969272,
        2130969273, 2130969280, 2130969281, 2130969286};
    /**
     * Thirteen entries, with constants for positions 0 to 7, 11 and 12. Positions 8 and 9 hold the
     * pair 2130969707 and 2130969715, and positions 11 and 12 hold 2130969873 and 2130969874.
     */
    public static final int[] STYLEABLE_79 = {16843237, 2130968753, 2130968777, 2130968779, 2130968780, 2130968781,
        2130968782, 2130969679, 2130969707, 2130969715, 2130969864, 2130969873, 2130969874};
    /**
     * STYLEABLE_80 has eleven entries, with constants for every position except 5. Its last id,
     * 2130970094 at position 10, is also STYLEABLE_83[1] and the only entry of STYLEABLE_128.
     * Position 5 holds 2130968748, which is STYLEABLE_83[0].
     */
    public static final int[] STYLEABLE_80 = {16843015, 2130968738, 2130968740, 2130968742, 2130968743, 2130968748,
        2130968769, 2130968784, 2130969083, 2130969090, 2130970094};
    public static final int[] STYLEABLE_81 = {2130969865, 2130969866};
    public static final int[] STYLEABLE_82 = {2130969031, 2130969033, 2130969034, 2130969036, 2130969299};
    /**
     * STYLEABLE_83_INDEX_0 and _1 pick 2130968748 and 2130970094, the ids that sit at positions 5
     * and 10 of STYLEABLE_80.
     */
    public static final int[] STYLEABLE_83 = {2130968748, 2130970094};
    /**
     * This pair, 2130969707 then 2130969715, also appears next to each other in STYLEABLE_24,
     * STYLEABLE_30, STYLEABLE_79, STYLEABLE_117, STYLEABLE_118, STYLEABLE_121 and STYLEABLE_133,
     * each time at different positions.
     */
    public static final int[] STYLEABLE_84 = {2130969707, 2130969715};
    public static final int[] STYLEABLE_85 = {2130970011, 2130970012, 2130970013, 2130970014, 2130970070, 2130970071,
        2130970072};
    /**
     * STYLEABLE_86 and STYLEABLE_87 differ only at position 0, 16843958 here against 16842804
     * there. For positions 1 and 2, the constants of either array therefore select equal values.
     */
    public static final int[] STYLEABLE_86 = {16843958, 16844159, 2130969378};
    public static final int[] STYLEABLE_87 = {16842804, 16844159, 2130969378};
    public static final int[] STYLEABLE_88 = {2130968670, 2130968819, 2130969290};
    /**
     * Five entries, each with a constant; STYLEABLE_89_INDEX_4 picks 2130970037.
     */
    public static final int[] STYLEABLE_89 = {2130969398, 2130969400, 2130969575, 2130969882, 2130970037};
    public static final int[] STYLEABLE_90 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_91 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
        16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968632,
        2130968943, 2130969231, 2130969232, 2130969585, 2130969741, 2130970059};
    public static final int[] STYLEABLE_92 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
        2130969644, 2130969875};
    public static final int[] STYLEABLE_93 = {2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506};
    public static final int[] STYLEABLE_94 = {2130968635, 2130968638, 2130969041, 2130969561, 2130969563, 2130969613,
        2130969650, 2130969651, 2130969652, 2130970081};
    public static final int[] STYLEABLE_95 = {2130969588, 2130969591};
    public static final int[] STYLEABLE_96 = {2130968642, 2130968983, 2130969302, 2130969522, 2130969562, 2130969746};
    public static final int[] STYLEABLE_97 = {2130969011, 2130969303};
    public static final int[] STYLEABLE_98 = {2130969937, 2130969938, 2130969939};
    public static final int[] STYLEABLE_99 = {16843093, 16843097, 16843173, 2130969422, 2130969707};
    public static final int[] STYLEABLE_100 = {2130968615, 2130968670, 2130969062, 2130969258, 2130969259, 2130969264,
        2130969265, 2130969269, 2130969270, 2130969271, 2130969283, 2130969284, 2130969285, 2130969286, 2130969296,
        2130969491};
    public static final int[] STYLEABLE_101 = {2130969202, 2130969267, 2130969493, 2130969597, 2130969602, 2130969604,
        2130969707, 2130969715};
    public static final int[] STYLEABLE_102 = {16842931, 16842964, 16842973, 16843039, 2130968715, 2130969033,
        2130969034, 2130969052, 2130969062, 2130969202, 2130969259, 2130969261, 2130969263, 2130969264, 2130969265,
        2130969266, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
        2130969282, 2130969284, 2130969286, 2130969287, 2130969491, 2130969707, 2130969715, 2130969876, 2130969877,
        2130969878, 2130969879, 2130970060};
    public static final int[] STYLEABLE_103 = {2130968816, 2130969935};
    public static final int[] STYLEABLE_104 = {2130968650, 2130969038, 2130969039, 2130969040, 2130969377, 2130969473,
        2130969482, 2130969567, 2130969579, 2130969593, 2130969680, 2130969844, 2130969845, 2130969846, 2130969847,
        2130969848, 2130970061, 2130970062, 2130970063};
    public static final int[] STYLEABLE_105 = {16843126, 16843465, 2130969594};
    public static final int[] STYLEABLE_106 = {2130969861};
    public static final int[] STYLEABLE_107 = {16842972, 16843551, 2130969344, 2130969562, 2130970105};
    /**
     * The one entry, 2130969454, is picked by STYLEABLE_108_INDEX_0. It is the same id as
     * STYLEABLE_34[1].
     */
    public static final int[] STYLEABLE_108 = {2130969454};
    public static final int[] STYLEABLE_109 = {2130969498, 2130970097};
    public static final int[] STYLEABLE_110 = {2130969596, 2130969603};
    /**
     * STYLEABLE_111 has twelve entries, but only position 0 has a constant here; it picks
     * 16842948, the same id as the one entry of STYLEABLE_142.
     */
    public static final int[] STYLEABLE_111 = {16842948, 16842987, 16842993, 2130969122, 2130969123, 2130969124,
        2130969125, 2130969126, 2130969304, 2130969677, 2130969782, 2130969850};
    public static final int[] STYLEABLE_112 = {2130969253};
    /**
     * STYLEABLE_113_INDEX_0 picks the one id, 2130968703.
     */
    public static final int[] STYLEABLE_113 = {2130968703};
    public static final int[] STYLEABLE_114 = {16842804, 16843087, 16843088, 2130968670, 2130969012, 2130969015,
        2130969062, 2130969179, 2130969210, 2130969575, 2130969873, 2130969874, 2130970035};
    public static final int[] STYLEABLE_115 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
        2130968636, 2130968637, 2130968652, 2130968660, 2130968670, 2130968821, 2130968933, 2130969014, 2130969186,
        2130969202, 2130969210, 2130969233, 2130969301, 2130969653, 2130969654, 2130969695, 2130969696, 2130969697,
        2130969880, 2130969891, 2130970093, 2130970106};
    /**
     * Ten entries, all with constants; STYLEABLE_116_INDEX_5 picks 2130968970. 2130968969 does not
     * appear in the array, so the ids do not map one to one onto the positions.
     */
    public static final int[] STYLEABLE_116 = {2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968970,
        2130968971, 2130968972, 2130968973, 2130968974};
    /**
     * Eleven entries, with constants for positions 0 to 6, 9 and 10. STYLEABLE_117_INDEX_9 and _10
     * pick 2130969873 and 2130969874, the same ids STYLEABLE_79 holds at 11 and 12.
     */
    public static final int[] STYLEABLE_117 = {2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955,
        2130968956, 2130969707, 2130969715, 2130969873, 2130969874};
    /**
     * Constants exist for positions 2 to 6; STYLEABLE_118_INDEX_6 picks 2130969707 and
     * STYLEABLE_118_INDEX_2 picks 16843840.
     */
    public static final int[] STYLEABLE_118 = {16843039, 16843040, 16843840, 2130968670, 2130968698, 2130968962,
        2130969707, 2130969715};
    public static final int[] STYLEABLE_119 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969200,
        2130969201, 2130969294, 2130969295, 2130969499, 2130970008, 2130970009, 2130970010, 2130970015, 2130970016,
        2130970017, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970029, 2130970030, 2130970031,
        2130970066, 2130970067, 2130970068, 2130970073, 2130970074, 2130970075};
    public static final int[] STYLEABLE_120 = {2130969779, 2130969780, 2130969781};
    /**
     * Ten entries, all covered by STYLEABLE_121_INDEX_0 to _9; STYLEABLE_121_INDEX_9 picks
     * 2130969715.
     */
    public static final int[] STYLEABLE_121 = {16843039, 2130968613, 2130968639, 2130968667, 2130968670, 2130968671,
        2130969062, 2130969474, 2130969707, 2130969715};
    public static final int[] STYLEABLE_122 = {16842930, 16843126, 16843131, 16843362, 2130969639};
    public static final int[] STYLEABLE_123 = {16842960, 2130968941};
    /**
     * Same values as STYLEABLE_8, but held in a separate array object.
     */
    public static final int[] STYLEABLE_124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_125 = {16843161};
    public static final int[] STYLEABLE_126 = {2130969016};
    public static final int[] STYLEABLE_127 = {16843044, 16843045, 16843074, 2130969747, 2130969843, 2130969895,
        2130969896, 2130969898, 2130970018, 2130970019, 2130970020, 2130970065, 2130970077, 2130970078};
    public static final int[] STYLEABLE_128 = {2130970094};
    public static final int[] STYLEABLE_129 = {16842754, 16842994, 16843087};
    public static final int[] STYLEABLE_130 = {2130969899, 2130969901, 2130969903, 2130969904, 2130969905, 2130969906,
        2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969915, 2130969916, 2130969917,
        2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969928, 2130969929,
        2130969931, 2130969933, 2130969934};
    /**
     * STYLEABLE_131 has sixteen entries, with constants for positions 0 to 10, 12 and 14.
     * STYLEABLE_131_INDEX_12 picks 2130969166 and STYLEABLE_131_INDEX_14 picks 2130969941.
     */
    public static final int[] STYLEABLE_131 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
        16843106, 16843107, 16843108, 16843692, 16844165, 2130969166, 2130969176, 2130969941, 2130969996};
    /**
     * STYLEABLE_132_INDEX_0 picks its only id, 2130969991.
     */
    public static final int[] STYLEABLE_132 = {2130969991};
    /**
     * STYLEABLE_133 is the largest array with constants here: 74 entries, covered for positions 0
     * to 61 and 64 to 73. Positions 62 and 63 hold 2130969707 and 2130969715.
     */
    public static final int[] STYLEABLE_133 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
        2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728,
        2130968729, 2130968730, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968984,
        2130968985, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077,
        2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969091, 2130969092, 2130969096,
        2130969204, 2130969205, 2130969206, 2130969207, 2130969216, 2130969217, 2130969218, 2130969219, 2130969608,
        2130969609, 2130969610, 2130969611, 2130969612, 2130969623, 2130969624, 2130969625, 2130969641, 2130969642,
        2130969643, 2130969707, 2130969715, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858,
        2130969859, 2130969888, 2130969889, 2130969890};
    /**
     * Three entries, each with a constant; STYLEABLE_134_INDEX_0 picks 16842804 and _1 and _2 pick
     * 2130969078 and 2130969079.
     */
    public static final int[] STYLEABLE_134 = {16842804, 2130969078, 2130969079};
    /**
     * As noted at STYLEABLE_1, positions 5 to 10 here hold 2130968944 to 2130968949. No index
     * constant names STYLEABLE_135.
     */
    public static final int[] STYLEABLE_135 = {16842927, 16843072, 2130968739, 2130968829, 2130968830, 2130968944,
        2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130969397, 2130969399, 2130969475, 2130969491,
        2130969573, 2130969574, 2130969639, 2130969881, 2130969883, 2130969884, 2130970036, 2130970040, 2130970041,
        2130970042, 2130970043, 2130970044, 2130970045, 2130970047, 2130970048};
    public static final int[] STYLEABLE_136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
        2130968670, 2130969744};
    /**
     * STYLEABLE_137 equals STYLEABLE_62's positions 1 through 11 followed by 2130970079, which is
     * STYLEABLE_62[16]. Every id in it therefore sits one slot lower than in STYLEABLE_62, except
     * the last.
     */
    public static final int[] STYLEABLE_137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
        16843559, 16843560, 16843770, 16843840, 2130970079};
    public static final int[] STYLEABLE_138 = {16842960, 2130968658, 2130968937, 2130968938, 2130969057, 2130969303,
        2130969559, 2130969613, 2130969851, 2130970080, 2130970082};
    /**
     * Its first id, 2130968941, is also STYLEABLE_123[1].
     */
    public static final int[] STYLEABLE_139 = {2130968941, 2130969666, 2130969667, 2130969668, 2130969669};
    public static final int[] STYLEABLE_140 = {16842752, 16842970, 2130969598, 2130969601, 2130970006};
    public static final int[] STYLEABLE_141 = {16842964, 2130968670, 2130968671};
    /**
     * A single id, 16842948, which also opens STYLEABLE_39, STYLEABLE_40, STYLEABLE_42,
     * STYLEABLE_67 and STYLEABLE_111.
     */
    public static final int[] STYLEABLE_142 = {16842948};
    /**
     * The last array has three ids. It begins with 16842960, the same id that opens STYLEABLE_123
     * and STYLEABLE_138.
     */
    public static final int[] STYLEABLE_143 = {16842960, 16842994, 16842995};
}
