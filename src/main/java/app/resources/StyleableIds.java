/*
 * Holds fixed tables of integer attribute ids, grouped into 142 array fields, plus named int
 * positions that pick single entries out of some of those arrays. A reader takes an array field to
 * get a whole group and pairs it with the matching STYLEABLE_n_INDEX_i constant to reach one slot,
 * as in STYLEABLE_29[STYLEABLE_29_INDEX_13]. The position constants are fixed at compile time,
 * while the arrays are built once by the static initializer when the class is first initialized.
 * There are no methods and no state that changes afterwards, so the only ordering need is that an
 * array exists before it is read, which class initialization provides.
 */
package app.resources;

/**
 * Styled attribute id arrays, and the positions of single attributes within them.
 * STYLEABLE_n_INDEX_i is the position i in the array STYLEABLE_n.
 */
public abstract class StyleableIds {
  /**
   * Each position constant is a constant variable in Java terms, a static final int with a literal
   * initializer, so the compiler copies its value into every class that reads it. Editing a value
   * here has no effect on already compiled readers until they are rebuilt. In each declaration the
   * value equals the number after INDEX_, and it means something only for the array named after
   * STYLEABLE_. Example: STYLEABLE_29_INDEX_13 is 13, and STYLEABLE_29[13] is the fourth value of
   * that array's second row of ten, 2130903251.
   */
  public static final int STYLEABLE_29_INDEX_13 = 13;
  /**
   * STYLEABLE_47 has seven entries, and constants exist for positions 0 and 2 through 6. Position
   * 1, which holds 2130903502, has no named constant, so a reader wanting it must use a literal
   * index. If an entry is inserted into or removed from STYLEABLE_47, every later position shifts
   * and these constants must be changed by hand, because nothing derives them from the array.
   */
  public static final int STYLEABLE_47_INDEX_2 = 2;
  /**
   * STYLEABLE_71 has five entries and positions 0 through 4 are all named, so this family covers
   * the whole array; STYLEABLE_71_INDEX_4 reaches the last entry, 2130903131.
   */
  public static final int STYLEABLE_71_INDEX_2 = 2;
  /**
   * STYLEABLE_77 has ten entries, and this family names every position from 0 to 9.
   * STYLEABLE_77_INDEX_9 is the last valid index; a value of 10 would throw
   * ArrayIndexOutOfBoundsException on read.
   */
  public static final int STYLEABLE_77_INDEX_3 = 3;
  /**
   * STYLEABLE_88 has five entries and positions 0 through 4 are all named; STYLEABLE_88_INDEX_4
   * selects the final entry, 2130904347.
   */
  public static final int STYLEABLE_88_INDEX_4 = 4;
  /**
   * STYLEABLE_117 has eight entries but only positions 2 through 6 are named. Position 6 holds
   * 2130904112, the same value found at position 0 of STYLEABLE_83 and position 37 of
   * STYLEABLE_29, which shows that a position is tied to one array and cannot be reused for
   * another.
   */
  public static final int STYLEABLE_117_INDEX_3 = 3;
  /**
   * STYLEABLE_132 has 74 entries laid out in seven rows of ten plus a row of four, so valid
   * positions run from 0 to 73. STYLEABLE_132_INDEX_9 is the last entry of the first row,
   * 2130903179.
   */
  public static final int STYLEABLE_132_INDEX_9 = 9;
  /**
   * Tracing STYLEABLE_132_INDEX_61: row 6 of the array (positions 60 to 69) begins 2130904054,
   * 2130904055, so this constant reads 2130904055. Positions 62 and 63, which hold 2130904112 and
   * 2130904120, have no constant in this family.
   */
  public static final int STYLEABLE_132_INDEX_61 = 61;
  /**
   * Declarations from different arrays are interleaved, and the order has no effect: no constant
   * refers to another, so lines can be moved or regrouped without changing any value.
   */
  public static final int STYLEABLE_29_INDEX_14 = 14;
  public static final int STYLEABLE_47_INDEX_3 = 3;
  public static final int STYLEABLE_71_INDEX_3 = 3;
  public static final int STYLEABLE_77_INDEX_4 = 4;
  public static final int STYLEABLE_117_INDEX_4 = 4;
  public static final int STYLEABLE_132_INDEX_10 = 10;
  /**
   * STYLEABLE_132_INDEX_64 resumes after the unnamed positions 62 and 63 and reads 2130904170, the
   * fifth value of row 6 in STYLEABLE_132.
   */
  public static final int STYLEABLE_132_INDEX_64 = 64;
  public static final int STYLEABLE_29_INDEX_15 = 15;
  public static final int STYLEABLE_47_INDEX_4 = 4;
  public static final int STYLEABLE_71_INDEX_4 = 4;
  public static final int STYLEABLE_77_INDEX_5 = 5;
  public static final int STYLEABLE_117_INDEX_5 = 5;
  public static final int STYLEABLE_132_INDEX_11 = 11;
  public static final int STYLEABLE_132_INDEX_65 = 65;
  public static final int STYLEABLE_29_INDEX_16 = 16;
  public static final int STYLEABLE_47_INDEX_5 = 5;
  public static final int STYLEABLE_77_INDEX_6 = 6;
  public static final int STYLEABLE_117_INDEX_6 = 6;
  public static final int STYLEABLE_132_INDEX_12 = 12;
  public static final int STYLEABLE_132_INDEX_66 = 66;
  public static final int STYLEABLE_29_INDEX_17 = 17;
  public static final int STYLEABLE_47_INDEX_6 = 6;
  public static final int STYLEABLE_77_INDEX_7 = 7;
  public static final int STYLEABLE_132_INDEX_13 = 13;
  public static final int STYLEABLE_132_INDEX_67 = 67;
  public static final int STYLEABLE_29_INDEX_18 = 18;
  /**
   * STYLEABLE_73 has seven entries, and this family names positions 0 through 6, covering the
   * whole array from 16843296 to 2130904141.
   */
  public static final int STYLEABLE_73_INDEX_0 = 0;
  public static final int STYLEABLE_77_INDEX_8 = 8;
  public static final int STYLEABLE_132_INDEX_14 = 14;
  public static final int STYLEABLE_132_INDEX_68 = 68;
  public static final int STYLEABLE_29_INDEX_19 = 19;
  /**
   * STYLEABLE_48 has two entries and both positions, 0 and 1, are named.
   */
  public static final int STYLEABLE_48_INDEX_0 = 0;
  public static final int STYLEABLE_73_INDEX_1 = 1;
  public static final int STYLEABLE_77_INDEX_9 = 9;
  public static final int STYLEABLE_132_INDEX_15 = 15;
  public static final int STYLEABLE_132_INDEX_69 = 69;
  public static final int STYLEABLE_29_INDEX_20 = 20;
  public static final int STYLEABLE_48_INDEX_1 = 1;
  public static final int STYLEABLE_73_INDEX_2 = 2;
  /**
   * STYLEABLE_120 has ten entries, and positions 0 through 9 are all named, so every slot of that
   * array has a constant.
   */
  public static final int STYLEABLE_120_INDEX_0 = 0;
  public static final int STYLEABLE_132_INDEX_16 = 16;
  public static final int STYLEABLE_132_INDEX_70 = 70;
  public static final int STYLEABLE_29_INDEX_21 = 21;
  public static final int STYLEABLE_73_INDEX_3 = 3;
  /**
   * STYLEABLE_78 has thirteen entries. This family names positions 0 through 7 and then 11 and 12;
   * positions 8, 9 and 10, holding 2130904112, 2130904120 and 2130904181, have no constant.
   */
  public static final int STYLEABLE_78_INDEX_0 = 0;
  public static final int STYLEABLE_120_INDEX_1 = 1;
  public static final int STYLEABLE_132_INDEX_17 = 17;
  public static final int STYLEABLE_132_INDEX_71 = 71;
  public static final int STYLEABLE_29_INDEX_22 = 22;
  /**
   * STYLEABLE_49 has seventeen entries. Positions 0 through 12 are named and then 15 and 16;
   * positions 13 and 14, which hold 2130904112 and 2130904120, are skipped, so the numbering here
   * is not contiguous.
   */
  public static final int STYLEABLE_49_INDEX_0 = 0;
  public static final int STYLEABLE_73_INDEX_4 = 4;
  public static final int STYLEABLE_78_INDEX_1 = 1;
  public static final int STYLEABLE_120_INDEX_2 = 2;
  public static final int STYLEABLE_132_INDEX_18 = 18;
  public static final int STYLEABLE_132_INDEX_72 = 72;
  /**
   * STYLEABLE_24 has 24 entries and this family names positions 0 through 21 and then 23. Tracing
   * the tail: position 21 holds 2130904112, the unnamed position 22 holds 2130904120, and position
   * 23 holds 2130904125.
   */
  public static final int STYLEABLE_24_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_23 = 23;
  public static final int STYLEABLE_49_INDEX_1 = 1;
  public static final int STYLEABLE_73_INDEX_5 = 5;
  public static final int STYLEABLE_78_INDEX_2 = 2;
  public static final int STYLEABLE_120_INDEX_3 = 3;
  public static final int STYLEABLE_132_INDEX_19 = 19;
  public static final int STYLEABLE_132_INDEX_73 = 73;
  public static final int STYLEABLE_24_INDEX_1 = 1;
  public static final int STYLEABLE_29_INDEX_24 = 24;
  public static final int STYLEABLE_49_INDEX_2 = 2;
  public static final int STYLEABLE_73_INDEX_6 = 6;
  public static final int STYLEABLE_78_INDEX_3 = 3;
  public static final int STYLEABLE_120_INDEX_4 = 4;
  public static final int STYLEABLE_132_INDEX_20 = 20;
  public static final int STYLEABLE_24_INDEX_2 = 2;
  public static final int STYLEABLE_29_INDEX_25 = 25;
  public static final int STYLEABLE_49_INDEX_3 = 3;
  public static final int STYLEABLE_78_INDEX_4 = 4;
  public static final int STYLEABLE_120_INDEX_5 = 5;
  public static final int STYLEABLE_132_INDEX_21 = 21;
  /**
   * STYLEABLE_133 has three entries, 16842804, 2130903518 and 2130903519, and all three positions
   * are named.
   */
  public static final int STYLEABLE_133_INDEX_0 = 0;
  public static final int STYLEABLE_24_INDEX_3 = 3;
  public static final int STYLEABLE_29_INDEX_26 = 26;
  public static final int STYLEABLE_49_INDEX_4 = 4;
  /**
   * STYLEABLE_74 has 22 entries. Positions 0 through 16 and 19 through 21 are named; positions 17
   * and 18, holding 2130904112 and 2130904120, are not.
   */
  public static final int STYLEABLE_74_INDEX_0 = 0;
  public static final int STYLEABLE_78_INDEX_5 = 5;
  public static final int STYLEABLE_120_INDEX_6 = 6;
  public static final int STYLEABLE_132_INDEX_22 = 22;
  public static final int STYLEABLE_133_INDEX_1 = 1;
  public static final int STYLEABLE_24_INDEX_4 = 4;
  public static final int STYLEABLE_29_INDEX_27 = 27;
  public static final int STYLEABLE_49_INDEX_5 = 5;
  public static final int STYLEABLE_74_INDEX_1 = 1;
  public static final int STYLEABLE_78_INDEX_6 = 6;
  public static final int STYLEABLE_120_INDEX_7 = 7;
  public static final int STYLEABLE_132_INDEX_23 = 23;
  public static final int STYLEABLE_133_INDEX_2 = 2;
  public static final int STYLEABLE_24_INDEX_5 = 5;
  public static final int STYLEABLE_29_INDEX_28 = 28;
  public static final int STYLEABLE_49_INDEX_6 = 6;
  public static final int STYLEABLE_74_INDEX_2 = 2;
  public static final int STYLEABLE_78_INDEX_7 = 7;
  public static final int STYLEABLE_120_INDEX_8 = 8;
  public static final int STYLEABLE_132_INDEX_24 = 24;
  public static final int STYLEABLE_24_INDEX_6 = 6;
  public static final int STYLEABLE_29_INDEX_29 = 29;
  public static final int STYLEABLE_49_INDEX_7 = 7;
  public static final int STYLEABLE_74_INDEX_3 = 3;
  /**
   * The STYLEABLE_78 family jumps here from 7 to 11; the gap is the three unnamed positions 8 to
   * 10.
   */
  public static final int STYLEABLE_78_INDEX_11 = 11;
  public static final int STYLEABLE_120_INDEX_9 = 9;
  public static final int STYLEABLE_132_INDEX_25 = 25;
  public static final int STYLEABLE_24_INDEX_7 = 7;
  public static final int STYLEABLE_29_INDEX_30 = 30;
  public static final int STYLEABLE_49_INDEX_8 = 8;
  public static final int STYLEABLE_74_INDEX_4 = 4;
  public static final int STYLEABLE_78_INDEX_12 = 12;
  public static final int STYLEABLE_132_INDEX_26 = 26;
  public static final int STYLEABLE_24_INDEX_8 = 8;
  public static final int STYLEABLE_29_INDEX_31 = 31;
  public static final int STYLEABLE_49_INDEX_9 = 9;
  public static final int STYLEABLE_74_INDEX_5 = 5;
  public static final int STYLEABLE_132_INDEX_27 = 27;
  public static final int STYLEABLE_24_INDEX_9 = 9;
  public static final int STYLEABLE_29_INDEX_32 = 32;
  public static final int STYLEABLE_49_INDEX_10 = 10;
  public static final int STYLEABLE_74_INDEX_6 = 6;
  /**
   * STYLEABLE_79 has eleven entries. Positions 0 through 4 and 6 through 10 are named; position 5
   * holds 2130903204 and has no constant.
   */
  public static final int STYLEABLE_79_INDEX_0 = 0;
  public static final int STYLEABLE_132_INDEX_28 = 28;
  public static final int STYLEABLE_24_INDEX_10 = 10;
  public static final int STYLEABLE_29_INDEX_33 = 33;
  public static final int STYLEABLE_49_INDEX_11 = 11;
  public static final int STYLEABLE_74_INDEX_7 = 7;
  public static final int STYLEABLE_79_INDEX_1 = 1;
  /**
   * STYLEABLE_107 holds a single value, 2130903879, so 0 is its only valid position. The same
   * value also sits at position 1 of STYLEABLE_33.
   */
  public static final int STYLEABLE_107_INDEX_0 = 0;
  public static final int STYLEABLE_132_INDEX_29 = 29;
  public static final int STYLEABLE_24_INDEX_11 = 11;
  public static final int STYLEABLE_29_INDEX_34 = 34;
  public static final int STYLEABLE_49_INDEX_12 = 12;
  public static final int STYLEABLE_74_INDEX_8 = 8;
  public static final int STYLEABLE_79_INDEX_2 = 2;
  public static final int STYLEABLE_132_INDEX_30 = 30;
  public static final int STYLEABLE_24_INDEX_12 = 12;
  public static final int STYLEABLE_29_INDEX_35 = 35;
  /**
   * The STYLEABLE_49 family resumes at 15 after 12; positions 13 and 14 exist in the array but
   * have no name.
   */
  public static final int STYLEABLE_49_INDEX_15 = 15;
  public static final int STYLEABLE_74_INDEX_9 = 9;
  public static final int STYLEABLE_79_INDEX_3 = 3;
  public static final int STYLEABLE_132_INDEX_31 = 31;
  public static final int STYLEABLE_24_INDEX_13 = 13;
  public static final int STYLEABLE_29_INDEX_36 = 36;
  public static final int STYLEABLE_49_INDEX_16 = 16;
  public static final int STYLEABLE_74_INDEX_10 = 10;
  public static final int STYLEABLE_79_INDEX_4 = 4;
  public static final int STYLEABLE_132_INDEX_32 = 32;
  public static final int STYLEABLE_24_INDEX_14 = 14;
  public static final int STYLEABLE_29_INDEX_37 = 37;
  public static final int STYLEABLE_74_INDEX_11 = 11;
  public static final int STYLEABLE_79_INDEX_6 = 6;
  public static final int STYLEABLE_132_INDEX_33 = 33;
  public static final int STYLEABLE_24_INDEX_15 = 15;
  /**
   * The STYLEABLE_29 family skips 38. STYLEABLE_29 has 42 entries, and position 38 holds
   * 2130904120 with no constant, while 37, 39, 40 and 41 are named.
   */
  public static final int STYLEABLE_29_INDEX_39 = 39;
  public static final int STYLEABLE_50_INDEX_0 = 0;
  public static final int STYLEABLE_74_INDEX_12 = 12;
  public static final int STYLEABLE_79_INDEX_7 = 7;
  public static final int STYLEABLE_132_INDEX_34 = 34;
  public static final int STYLEABLE_24_INDEX_16 = 16;
  public static final int STYLEABLE_29_INDEX_40 = 40;
  public static final int STYLEABLE_74_INDEX_13 = 13;
  public static final int STYLEABLE_79_INDEX_8 = 8;
  /**
   * STYLEABLE_112 holds the single value 2130903161, so index 0 is its only valid position.
   */
  public static final int STYLEABLE_112_INDEX_0 = 0;
  public static final int STYLEABLE_132_INDEX_35 = 35;
  public static final int STYLEABLE_24_INDEX_17 = 17;
  public static final int STYLEABLE_29_INDEX_41 = 41;
  public static final int STYLEABLE_74_INDEX_14 = 14;
  public static final int STYLEABLE_79_INDEX_9 = 9;
  /**
   * STYLEABLE_130 has sixteen entries. Positions 0 through 10, 12 and 14 are named; positions 11,
   * 13 and 15, holding 16844165, 2130903617 and 2130904308, are not.
   */
  public static final int STYLEABLE_130_INDEX_0 = 0;
  public static final int STYLEABLE_132_INDEX_36 = 36;
  public static final int STYLEABLE_24_INDEX_18 = 18;
  public static final int STYLEABLE_74_INDEX_15 = 15;
  public static final int STYLEABLE_79_INDEX_10 = 10;
  public static final int STYLEABLE_130_INDEX_1 = 1;
  public static final int STYLEABLE_132_INDEX_37 = 37;
  public static final int STYLEABLE_24_INDEX_19 = 19;
  public static final int STYLEABLE_74_INDEX_16 = 16;
  public static final int STYLEABLE_130_INDEX_2 = 2;
  public static final int STYLEABLE_132_INDEX_38 = 38;
  public static final int STYLEABLE_24_INDEX_20 = 20;
  /**
   * STYLEABLE_54 has three entries and all three positions, 0 to 2, are named.
   */
  public static final int STYLEABLE_54_INDEX_0 = 0;
  public static final int STYLEABLE_74_INDEX_19 = 19;
  /**
   * STYLEABLE_115 has ten entries, and this family names every position from 0 to 9.
   */
  public static final int STYLEABLE_115_INDEX_0 = 0;
  public static final int STYLEABLE_130_INDEX_3 = 3;
  public static final int STYLEABLE_132_INDEX_39 = 39;
  public static final int STYLEABLE_24_INDEX_21 = 21;
  /**
   * STYLEABLE_32 has two entries and both positions are named.
   */
  public static final int STYLEABLE_32_INDEX_0 = 0;
  public static final int STYLEABLE_54_INDEX_1 = 1;
  public static final int STYLEABLE_74_INDEX_20 = 20;
  public static final int STYLEABLE_115_INDEX_1 = 1;
  public static final int STYLEABLE_130_INDEX_4 = 4;
  public static final int STYLEABLE_132_INDEX_40 = 40;
  public static final int STYLEABLE_24_INDEX_23 = 23;
  public static final int STYLEABLE_32_INDEX_1 = 1;
  public static final int STYLEABLE_54_INDEX_2 = 2;
  public static final int STYLEABLE_74_INDEX_21 = 21;
  /**
   * STYLEABLE_82 holds 2130903204 and 2130904409, the same two values that sit at positions 5 and
   * 10 of STYLEABLE_79. A value's position is therefore per array: here it is 0 and 1.
   */
  public static final int STYLEABLE_82_INDEX_0 = 0;
  public static final int STYLEABLE_115_INDEX_2 = 2;
  public static final int STYLEABLE_130_INDEX_5 = 5;
  public static final int STYLEABLE_132_INDEX_41 = 41;
  public static final int STYLEABLE_82_INDEX_1 = 1;
  public static final int STYLEABLE_115_INDEX_3 = 3;
  public static final int STYLEABLE_130_INDEX_6 = 6;
  public static final int STYLEABLE_132_INDEX_42 = 42;
  /**
   * STYLEABLE_33 has three entries and all three positions are named.
   */
  public static final int STYLEABLE_33_INDEX_0 = 0;
  /**
   * STYLEABLE_75 has four entries, and positions 0 through 3 are all named.
   */
  public static final int STYLEABLE_75_INDEX_0 = 0;
  public static final int STYLEABLE_115_INDEX_4 = 4;
  public static final int STYLEABLE_130_INDEX_7 = 7;
  public static final int STYLEABLE_132_INDEX_43 = 43;
  public static final int STYLEABLE_33_INDEX_1 = 1;
  public static final int STYLEABLE_75_INDEX_1 = 1;
  /**
   * STYLEABLE_83 is exactly the pair 2130904112, 2130904120. In STYLEABLE_29 the same pair sits at
   * positions 37 and 38, so STYLEABLE_83_INDEX_0 and STYLEABLE_29_INDEX_37 reach the same value
   * through different numbers.
   */
  public static final int STYLEABLE_83_INDEX_0 = 0;
  public static final int STYLEABLE_115_INDEX_5 = 5;
  public static final int STYLEABLE_130_INDEX_8 = 8;
  public static final int STYLEABLE_132_INDEX_44 = 44;
  /**
   * STYLEABLE_27 has thirteen entries, but this is its only named position; position 3 holds
   * 2130903214.
   */
  public static final int STYLEABLE_27_INDEX_3 = 3;
  public static final int STYLEABLE_33_INDEX_2 = 2;
  public static final int STYLEABLE_75_INDEX_2 = 2;
  public static final int STYLEABLE_83_INDEX_1 = 1;
  public static final int STYLEABLE_115_INDEX_6 = 6;
  public static final int STYLEABLE_130_INDEX_9 = 9;
  public static final int STYLEABLE_132_INDEX_45 = 45;
  /**
   * STYLEABLE_11 has nine entries, and positions 0 through 8 are all named.
   */
  public static final int STYLEABLE_11_INDEX_0 = 0;
  public static final int STYLEABLE_75_INDEX_3 = 3;
  public static final int STYLEABLE_115_INDEX_7 = 7;
  public static final int STYLEABLE_130_INDEX_10 = 10;
  public static final int STYLEABLE_132_INDEX_46 = 46;
  public static final int STYLEABLE_11_INDEX_1 = 1;
  public static final int STYLEABLE_115_INDEX_8 = 8;
  public static final int STYLEABLE_130_INDEX_12 = 12;
  public static final int STYLEABLE_132_INDEX_47 = 47;
  public static final int STYLEABLE_11_INDEX_2 = 2;
  /**
   * This starts the low positions of STYLEABLE_29, which appear only after its higher ones in the
   * declaration order; STYLEABLE_29_INDEX_0 reads 16842804.
   */
  public static final int STYLEABLE_29_INDEX_0 = 0;
  /**
   * STYLEABLE_76 has eleven entries. Positions 1 to 5 and 7 to 10 are named; position 0 (16843277)
   * and position 6 (2130903983) are not.
   */
  public static final int STYLEABLE_76_INDEX_1 = 1;
  /**
   * STYLEABLE_85 has three entries and all three positions are named. STYLEABLE_85 and
   * STYLEABLE_86 share the values at positions 1 and 2 and differ only at position 0.
   */
  public static final int STYLEABLE_85_INDEX_0 = 0;
  public static final int STYLEABLE_115_INDEX_9 = 9;
  public static final int STYLEABLE_130_INDEX_14 = 14;
  public static final int STYLEABLE_132_INDEX_48 = 48;
  public static final int STYLEABLE_11_INDEX_3 = 3;
  public static final int STYLEABLE_29_INDEX_1 = 1;
  public static final int STYLEABLE_76_INDEX_2 = 2;
  public static final int STYLEABLE_85_INDEX_1 = 1;
  public static final int STYLEABLE_132_INDEX_49 = 49;
  public static final int STYLEABLE_11_INDEX_4 = 4;
  public static final int STYLEABLE_29_INDEX_2 = 2;
  public static final int STYLEABLE_76_INDEX_3 = 3;
  public static final int STYLEABLE_85_INDEX_2 = 2;
  /**
   * STYLEABLE_116 has eleven entries. Positions 0 to 6, 9 and 10 are named; positions 7 and 8,
   * holding 2130904112 and 2130904120, are not.
   */
  public static final int STYLEABLE_116_INDEX_0 = 0;
  /**
   * STYLEABLE_131 holds the single value 2130904303, so index 0 is its only valid position.
   */
  public static final int STYLEABLE_131_INDEX_0 = 0;
  public static final int STYLEABLE_132_INDEX_50 = 50;
  public static final int STYLEABLE_11_INDEX_5 = 5;
  public static final int STYLEABLE_29_INDEX_3 = 3;
  public static final int STYLEABLE_76_INDEX_4 = 4;
  public static final int STYLEABLE_116_INDEX_1 = 1;
  public static final int STYLEABLE_132_INDEX_51 = 51;
  public static final int STYLEABLE_11_INDEX_6 = 6;
  public static final int STYLEABLE_29_INDEX_4 = 4;
  public static final int STYLEABLE_76_INDEX_5 = 5;
  /**
   * STYLEABLE_86 has three entries, 16842804, 16844159 and 2130903821, and all three positions are
   * named.
   */
  public static final int STYLEABLE_86_INDEX_0 = 0;
  public static final int STYLEABLE_116_INDEX_2 = 2;
  /**
   * STYLEABLE_132_INDEX_0 reads 16842766. Taken together, the STYLEABLE_132 family names positions
   * 0 through 61 and 64 through 73 of that 74-entry array.
   */
  public static final int STYLEABLE_132_INDEX_0 = 0;
  public static final int STYLEABLE_132_INDEX_52 = 52;
  public static final int STYLEABLE_11_INDEX_7 = 7;
  public static final int STYLEABLE_29_INDEX_5 = 5;
  public static final int STYLEABLE_76_INDEX_7 = 7;
  public static final int STYLEABLE_86_INDEX_1 = 1;
  public static final int STYLEABLE_116_INDEX_3 = 3;
  public static final int STYLEABLE_132_INDEX_1 = 1;
  public static final int STYLEABLE_132_INDEX_53 = 53;
  public static final int STYLEABLE_11_INDEX_8 = 8;
  public static final int STYLEABLE_29_INDEX_6 = 6;
  public static final int STYLEABLE_76_INDEX_8 = 8;
  public static final int STYLEABLE_86_INDEX_2 = 2;
  public static final int STYLEABLE_116_INDEX_4 = 4;
  public static final int STYLEABLE_132_INDEX_2 = 2;
  public static final int STYLEABLE_132_INDEX_54 = 54;
  public static final int STYLEABLE_29_INDEX_7 = 7;
  public static final int STYLEABLE_76_INDEX_9 = 9;
  public static final int STYLEABLE_116_INDEX_5 = 5;
  public static final int STYLEABLE_132_INDEX_3 = 3;
  public static final int STYLEABLE_132_INDEX_55 = 55;
  public static final int STYLEABLE_29_INDEX_8 = 8;
  public static final int STYLEABLE_76_INDEX_10 = 10;
  public static final int STYLEABLE_116_INDEX_6 = 6;
  public static final int STYLEABLE_132_INDEX_4 = 4;
  public static final int STYLEABLE_132_INDEX_56 = 56;
  /**
   * STYLEABLE_13 has three entries and all three positions are named.
   */
  public static final int STYLEABLE_13_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_9 = 9;
  public static final int STYLEABLE_88_INDEX_0 = 0;
  public static final int STYLEABLE_116_INDEX_9 = 9;
  public static final int STYLEABLE_132_INDEX_5 = 5;
  public static final int STYLEABLE_132_INDEX_57 = 57;
  public static final int STYLEABLE_13_INDEX_1 = 1;
  public static final int STYLEABLE_29_INDEX_10 = 10;
  public static final int STYLEABLE_77_INDEX_0 = 0;
  public static final int STYLEABLE_88_INDEX_1 = 1;
  public static final int STYLEABLE_116_INDEX_10 = 10;
  public static final int STYLEABLE_132_INDEX_6 = 6;
  public static final int STYLEABLE_132_INDEX_58 = 58;
  public static final int STYLEABLE_13_INDEX_2 = 2;
  public static final int STYLEABLE_29_INDEX_11 = 11;
  /**
   * STYLEABLE_71_INDEX_0 reads 2130903124, the first of that array's five values.
   */
  public static final int STYLEABLE_71_INDEX_0 = 0;
  public static final int STYLEABLE_77_INDEX_1 = 1;
  public static final int STYLEABLE_88_INDEX_2 = 2;
  public static final int STYLEABLE_132_INDEX_7 = 7;
  public static final int STYLEABLE_132_INDEX_59 = 59;
  public static final int STYLEABLE_29_INDEX_12 = 12;
  /**
   * STYLEABLE_47_INDEX_0 reads 2130903294; the next named position in this family is 2, not 1.
   */
  public static final int STYLEABLE_47_INDEX_0 = 0;
  public static final int STYLEABLE_71_INDEX_1 = 1;
  public static final int STYLEABLE_77_INDEX_2 = 2;
  public static final int STYLEABLE_88_INDEX_3 = 3;
  /**
   * STYLEABLE_117_INDEX_2 is the lowest named position for STYLEABLE_117; it reads 16843840.
   */
  public static final int STYLEABLE_117_INDEX_2 = 2;
  public static final int STYLEABLE_132_INDEX_8 = 8;
  /**
   * STYLEABLE_132_INDEX_60 reads 2130904054, the first value of that array's row 6.
   */
  public static final int STYLEABLE_132_INDEX_60 = 60;

  /**
   * Each array field is a blank final: it has no initializer here, so Java requires the static
   * block below to assign it exactly once, or the class does not compile. Final fixes only the
   * reference, so the element values stay writable, and any write would be seen by every reader of
   * the field.
   */
  public static final int[] STYLEABLE_1;

  public static final int[] STYLEABLE_2;

  public static final int[] STYLEABLE_3;

  public static final int[] STYLEABLE_4;

  public static final int[] STYLEABLE_5;

  public static final int[] STYLEABLE_6;

  public static final int[] STYLEABLE_7;

  public static final int[] STYLEABLE_8;

  public static final int[] STYLEABLE_9;

  public static final int[] STYLEABLE_10;

  public static final int[] STYLEABLE_11;

  public static final int[] STYLEABLE_12;

  public static final int[] STYLEABLE_13;

  public static final int[] STYLEABLE_14;

  public static final int[] STYLEABLE_15;

  public static final int[] STYLEABLE_16;

  public static final int[] STYLEABLE_17;

  public static final int[] STYLEABLE_18;

  public static final int[] STYLEABLE_19;

  public static final int[] STYLEABLE_20;

  public static final int[] STYLEABLE_21;

  public static final int[] STYLEABLE_22;

  public static final int[] STYLEABLE_23;

  /**
   * STYLEABLE_24 is the 24-entry array whose positions 0 to 21 and 23 are named above.
   */
  public static final int[] STYLEABLE_24;

  public static final int[] STYLEABLE_25;

  public static final int[] STYLEABLE_26;

  public static final int[] STYLEABLE_27;

  public static final int[] STYLEABLE_28;

  /**
   * STYLEABLE_29 is the 42-entry array that the STYLEABLE_29_INDEX_ constants address.
   */
  public static final int[] STYLEABLE_29;

  public static final int[] STYLEABLE_30;

  public static final int[] STYLEABLE_31;

  public static final int[] STYLEABLE_32;

  public static final int[] STYLEABLE_33;

  public static final int[] STYLEABLE_34;

  public static final int[] STYLEABLE_35;

  public static final int[] STYLEABLE_36;

  public static final int[] STYLEABLE_37;

  public static final int[] STYLEABLE_38;

  public static final int[] STYLEABLE_39;

  public static final int[] STYLEABLE_40;

  public static final int[] STYLEABLE_41;

  public static final int[] STYLEABLE_42;

  public static final int[] STYLEABLE_43;

  public static final int[] STYLEABLE_44;

  public static final int[] STYLEABLE_45;

  public static final int[] STYLEABLE_46;

  public static final int[] STYLEABLE_47;

  public static final int[] STYLEABLE_48;

  public static final int[] STYLEABLE_49;

  public static final int[] STYLEABLE_50;

  public static final int[] STYLEABLE_51;

  public static final int[] STYLEABLE_52;

  public static final int[] STYLEABLE_53;

  public static final int[] STYLEABLE_54;

  public static final int[] STYLEABLE_55;

  public static final int[] STYLEABLE_56;

  public static final int[] STYLEABLE_57;

  public static final int[] STYLEABLE_58;

  public static final int[] STYLEABLE_59;

  public static final int[] STYLEABLE_60;

  public static final int[] STYLEABLE_61;

  public static final int[] STYLEABLE_62;

  public static final int[] STYLEABLE_63;

  public static final int[] STYLEABLE_64;

  public static final int[] STYLEABLE_65;

  public static final int[] STYLEABLE_66;

  public static final int[] STYLEABLE_67;

  public static final int[] STYLEABLE_68;

  public static final int[] STYLEABLE_69;

  public static final int[] STYLEABLE_70;

  public static final int[] STYLEABLE_71;

  public static final int[] STYLEABLE_72;

  public static final int[] STYLEABLE_73;

  public static final int[] STYLEABLE_74;

  public static final int[] STYLEABLE_75;

  public static final int[] STYLEABLE_76;

  public static final int[] STYLEABLE_77;

  public static final int[] STYLEABLE_78;

  public static final int[] STYLEABLE_79;

  public static final int[] STYLEABLE_80;

  public static final int[] STYLEABLE_81;

  public static final int[] STYLEABLE_82;

  public static final int[] STYLEABLE_83;

  public static final int[] STYLEABLE_84;

  public static final int[] STYLEABLE_85;

  public static final int[] STYLEABLE_86;

  public static final int[] STYLEABLE_87;

  public static final int[] STYLEABLE_88;

  public static final int[] STYLEABLE_89;

  public static final int[] STYLEABLE_90;

  public static final int[] STYLEABLE_91;

  public static final int[] STYLEABLE_92;

  public static final int[] STYLEABLE_93;

  public static final int[] STYLEABLE_94;

  public static final int[] STYLEABLE_95;

  public static final int[] STYLEABLE_96;

  public static final int[] STYLEABLE_97;

  public static final int[] STYLEABLE_98;

  public static final int[] STYLEABLE_99;

  public static final int[] STYLEABLE_100;

  public static final int[] STYLEABLE_101;

  public static final int[] STYLEABLE_102;

  public static final int[] STYLEABLE_103;

  public static final int[] STYLEABLE_104;

  public static final int[] STYLEABLE_105;

  public static final int[] STYLEABLE_106;

  public static final int[] STYLEABLE_107;

  public static final int[] STYLEABLE_108;

  public static final int[] STYLEABLE_109;

  public static final int[] STYLEABLE_110;

  public static final int[] STYLEABLE_111;

  public static final int[] STYLEABLE_112;

  public static final int[] STYLEABLE_113;

  public static final int[] STYLEABLE_114;

  public static final int[] STYLEABLE_115;

  public static final int[] STYLEABLE_116;

  public static final int[] STYLEABLE_117;

  public static final int[] STYLEABLE_118;

  public static final int[] STYLEABLE_119;

  public static final int[] STYLEABLE_120;

  public static final int[] STYLEABLE_121;

  public static final int[] STYLEABLE_122;

  public static final int[] STYLEABLE_123;

  public static final int[] STYLEABLE_124;

  public static final int[] STYLEABLE_125;

  public static final int[] STYLEABLE_126;

  public static final int[] STYLEABLE_127;

  public static final int[] STYLEABLE_128;

  public static final int[] STYLEABLE_129;

  public static final int[] STYLEABLE_130;

  public static final int[] STYLEABLE_131;

  /**
   * STYLEABLE_132 is the largest array that has named positions, with 74 entries.
   */
  public static final int[] STYLEABLE_132;

  public static final int[] STYLEABLE_133;

  public static final int[] STYLEABLE_134;

  public static final int[] STYLEABLE_135;

  public static final int[] STYLEABLE_136;

  public static final int[] STYLEABLE_137;

  public static final int[] STYLEABLE_138;

  public static final int[] STYLEABLE_139;

  public static final int[] STYLEABLE_140;

  public static final int[] STYLEABLE_141;

  public static final int[] STYLEABLE_142;

  static {
    // Runs once, when the class is initialized. Reading a STYLEABLE_n_INDEX_i constant does not
    // trigger that initialization, because its value is already copied into the reader, but
    // reading any array field does. The assignments are independent of one another, so their order
    // does not matter.
    STYLEABLE_1 = new int[] { 2130903122, 2130903129, 2130903130, 2130903390, 2130903391, 2130903392, 2130903393, 2130903394, 2130903395, 2130903436, 2130903467, 2130903468, 2130903502, 2130903643, 2130903651, 2130903657, 2130903658, 2130903662, 2130903683, 2130903708, 2130903840, 2130903977, 2130904040, 2130904059, 2130904060, 2130904198, 2130904202, 2130904346, 2130904360 };
    // A one-element array; its value 16842931 is also the first entry of STYLEABLE_43,
    // STYLEABLE_68 and STYLEABLE_101.
    STYLEABLE_2 = new int[] { 16842931 };
    STYLEABLE_3 = new int[] { 16843071 };
    // STYLEABLE_4 is empty. Its length is 0, no index into it is valid, and a loop over it does
    // nothing.
    STYLEABLE_4 = new int[0];
    STYLEABLE_5 = new int[] { 2130903122, 2130903129, 2130903291, 2130903643, 2130904202, 2130904360 };
    STYLEABLE_6 = new int[] { 2130903535, 2130903690 };
    STYLEABLE_7 = new int[] { 16842994, 2130903197, 2130903200, 2130903828, 2130903829, 2130903972, 2130904134, 2130904142 };
    // STYLEABLE_8 has the same six values in the same order as STYLEABLE_123, but they are two
    // separate array objects: == between the fields is false, while Arrays.equals is true.
    STYLEABLE_8 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    STYLEABLE_9 = new int[] { 16842960, 16843161 };
    STYLEABLE_10 = new int[] { 16843161, 16843849, 16843850, 16843851 };
    STYLEABLE_11 = new int[] { 16842964, 16843919, 16844096, 2130903502, 2130903536, 2130903817, 2130903818, 2130903819, 2130904188 };
    STYLEABLE_12 = new int[] { 2130904179, 2130904180, 2130904184, 2130904185 };
    STYLEABLE_13 = new int[] { 2130903813, 2130903814, 2130903815 };
    // STYLEABLE_14 is the second empty array in this block, alongside STYLEABLE_4; neither has
    // position constants.
    STYLEABLE_14 = new int[0];
    STYLEABLE_15 = new int[] { 16843033, 2130904166, 2130904343, 2130904344 };
    STYLEABLE_16 = new int[] { 16843074, 2130904336, 2130904337, 2130904338 };
    STYLEABLE_17 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    STYLEABLE_18 = new int[] { 16842804, 2130903115, 2130903116, 2130903117, 2130903118, 2130903119, 2130903480, 2130903481, 2130903482, 2130903483, 2130903485, 2130903486, 2130903487, 2130903488, 2130903506, 2130903572, 2130903608, 2130903617, 2130903737, 2130903821, 2130904253, 2130904308 };
    // Long arrays are written as rows of ten, so the entry at row r and column c (both from 0)
    // sits at index 10r + c. STYLEABLE_19 has twelve full rows and a last row of seven, for 127
    // entries.
    STYLEABLE_19 = new int[] { 
        16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 
        2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 
        2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 
        2130903072, 2130903073, 2130903074, 2130903075, 2130903081, 2130903085, 2130903086, 2130903087, 2130903088, 2130903113, 
        2130903170, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903202, 2130903203, 2130903237, 2130903248, 
        2130903304, 2130903305, 2130903306, 2130903308, 2130903309, 2130903310, 2130903311, 2130903336, 2130903338, 2130903360, 
        2130903405, 2130903458, 2130903463, 2130903464, 2130903470, 2130903475, 2130903493, 2130903494, 2130903498, 2130903499, 
        2130903501, 2130903657, 2130903676, 2130903824, 2130903825, 2130903826, 2130903827, 2130903830, 2130903831, 2130903832, 
        2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130904010, 2130904011, 2130904012, 2130904039, 
        2130904041, 2130904068, 2130904070, 2130904071, 2130904072, 2130904100, 2130904105, 2130904107, 2130904108, 2130904153, 
        2130904154, 2130904214, 2130904276, 2130904278, 2130904279, 2130904280, 2130904282, 2130904283, 2130904284, 2130904285, 
        2130904296, 2130904297, 2130904363, 2130904364, 2130904366, 2130904367, 2130904415, 2130904430, 2130904431, 2130904432, 
        2130904433, 2130904434, 2130904435, 2130904436, 2130904437, 2130904438, 2130904439 };
    STYLEABLE_20 = new int[] { 
        2130903111, 2130903123, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903139, 2130903140, 2130903141, 
        2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903659, 2130903660, 
        2130903736, 2130903901, 2130903905, 2130903985, 2130903987, 2130904413, 2130904414 };
    STYLEABLE_21 = new int[] { 16843065, 2130903648, 2130903684, 2130903916, 2130904126, 2130904128, 2130904375, 2130904378, 2130904383 };
    STYLEABLE_22 = new int[] { 
        2130903083, 2130903131, 2130903502, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 
        2130903652, 2130903910, 2130903976, 2130904001, 2130904003, 2130904004, 2130904082 };
    STYLEABLE_23 = new int[] { 16843072, 2130903380, 2130903702, 2130904112, 2130904120 };
    // Tracing the named positions of STYLEABLE_24: index 0 is 16843039 and index 3 is 2130903131;
    // the last three entries, 21 to 23, are 2130904112, 2130904120 and 2130904125.
    STYLEABLE_24 = new int[] { 16843039, 16843040, 16843840, 2130903131, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903162, 2130903163, 2130903164, 2130903165, 2130903625, 2130903848, 2130903849, 2130903850, 2130904001, 2130904003, 2130904004, 2130904008, 2130904112, 2130904120, 2130904125 };
    STYLEABLE_25 = new int[] { 2130903092 };
    STYLEABLE_26 = new int[] { 2130904066, 2130904123 };
    STYLEABLE_27 = new int[] { 16843071, 16843072, 2130903213, 2130903214, 2130903215, 2130903217, 2130903218, 2130903219, 2130903396, 2130903397, 2130903399, 2130903400, 2130903402 };
    STYLEABLE_28 = new int[] { 16843016, 2130903234, 2130903235, 2130903236 };
    // STYLEABLE_29 has four rows of ten plus two, so 42 entries, with valid indices 0 to 41. Its
    // row 4 holds 2130904112 at position 37 and 2130904120 at position 38.
    STYLEABLE_29 = new int[] { 
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903240, 2130903241, 2130903245, 
        2130903246, 2130903249, 2130903250, 2130903251, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 
        2130903259, 2130903264, 2130903265, 2130903266, 2130903268, 2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 
        2130903289, 2130903290, 2130903520, 2130903649, 2130903663, 2130903668, 2130904085, 2130904112, 2130904120, 2130904130, 
        2130904298, 2130904313 };
    STYLEABLE_30 = new int[] { 2130903239, 2130903260, 2130903261, 2130903262, 2130904109, 2130904143, 2130904145 };
    STYLEABLE_31 = new int[] { 2130903685, 2130903687, 2130903688 };
    STYLEABLE_32 = new int[] { 2130903280, 2130903283 };
    STYLEABLE_33 = new int[] { 2130903281, 2130903879, 2130904110 };
    STYLEABLE_34 = new int[] { 
        2130903295, 2130903296, 2130903297, 2130903403, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 
        2130903544, 2130903545, 2130903553, 2130903619, 2130903904, 2130904094, 2130904096, 2130904189, 2130904346, 2130904348, 
        2130904349, 2130904356, 2130904359, 2130904362 };
    STYLEABLE_35 = new int[] { 2130903751, 2130903752 };
    STYLEABLE_36 = new int[] { 16843173, 16843551, 16844359, 2130903093, 2130903732 };
    STYLEABLE_37 = new int[] { 16843015, 2130903194, 2130903204, 2130903205 };
    STYLEABLE_38 = new int[] { 
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 
        16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 
        16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903098, 2130903101, 2130903151, 
        2130903152, 2130903153, 2130903232, 2130903385, 2130903386, 2130903479, 2130903588, 2130903589, 2130903590, 2130903591, 
        2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903602, 
        2130903603, 2130903604, 2130903605, 2130903606, 2130903639, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 
        2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 
        2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 
        2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 
        2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903797, 
        2130903798, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 
        2130903811, 2130903816, 2130903966, 2130903967, 2130904018, 2130904026, 2130904032, 2130904061, 2130904062, 2130904063, 
        2130904386, 2130904388, 2130904390, 2130904420 };
    STYLEABLE_39 = new int[] { 
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 
        16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 
        16843701, 16843702, 16843840, 16844091, 16844092, 2130903151, 2130903152, 2130903153, 2130903232, 2130903272, 
        2130903273, 2130903274, 2130903275, 2130903276, 2130903382, 2130903385, 2130903386, 2130903588, 2130903589, 2130903590, 
        2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 
        2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903639, 2130903745, 2130903753, 2130903754, 2130903755, 
        2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 
        2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 
        2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 
        2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 
        2130903796, 2130903797, 2130903798, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 
        2130903807, 2130903808, 2130903811, 2130903812, 2130903816 };
    STYLEABLE_40 = new int[] { 2130903388, 2130904031 };
    STYLEABLE_41 = new int[] { 
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 
        16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 
        16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903098, 
        2130903101, 2130903151, 2130903152, 2130903153, 2130903232, 2130903381, 2130903385, 2130903386, 2130903456, 2130903479, 
        2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 
        2130903598, 2130903599, 2130903600, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903639, 2130903753, 
        2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 
        2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903772, 2130903773, 2130903774, 
        2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 
        2130903785, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903795, 
        2130903796, 2130903797, 2130903798, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 
        2130903807, 2130903808, 2130903811, 2130903816, 2130903966, 2130903967, 2130904018, 2130904026, 2130904032, 2130904063, 
        2130904177, 2130904388, 2130904390 };
    STYLEABLE_42 = new int[] { 2130903731, 2130904187 };
    STYLEABLE_43 = new int[] { 16842931, 2130903748, 2130903749, 2130903750, 2130903799, 2130903809, 2130903810 };
    STYLEABLE_44 = new int[] { 2130903110, 2130903430, 2130903431, 2130903432, 2130903433, 2130903434, 2130903435, 2130903437, 2130903438, 2130903439, 2130903912 };
    STYLEABLE_45 = new int[] { 2130903107, 2130903108, 2130903150, 2130903303, 2130903484, 2130903624, 2130904152, 2130904319 };
    STYLEABLE_46 = new int[] { 2130903502 };
    // The seven STYLEABLE_47 entries match its constants: index 0 is 2130903294, index 1 is the
    // unnamed 2130903502, and index 6 is 2130904135.
    STYLEABLE_47 = new int[] { 2130903294, 2130903502, 2130903546, 2130903547, 2130903649, 2130904130, 2130904135 };
    STYLEABLE_48 = new int[] { 2130903154, 2130903155 };
    STYLEABLE_49 = new int[] { 16842766, 2130903131, 2130903132, 2130903169, 2130903502, 2130903520, 2130903561, 2130903562, 2130903649, 2130903661, 2130903903, 2130904057, 2130904085, 2130904112, 2130904120, 2130904130, 2130904407 };
    STYLEABLE_50 = new int[] { 2130903154 };
    STYLEABLE_51 = new int[] { 2130903719, 2130903822 };
    STYLEABLE_52 = new int[] { 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615 };
    STYLEABLE_53 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903607, 2130903616, 2130903617, 2130903618, 2130904395 };
    STYLEABLE_54 = new int[] { 16843017, 16843264, 2130903621 };
    STYLEABLE_55 = new int[] { 16842755, 16842960, 16842961 };
    STYLEABLE_56 = new int[] { 16842755, 16842961 };
    STYLEABLE_57 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    STYLEABLE_58 = new int[] { 16843173, 16844052 };
    STYLEABLE_59 = new int[] { 2130903095, 2130903166, 2130903188, 2130903404, 2130903425, 2130903677, 2130903678, 2130903679, 2130903680, 2130903999, 2130904087, 2130904088, 2130904090, 2130904422 };
    STYLEABLE_60 = new int[] { 2130903848, 2130903849, 2130903850, 2130904001, 2130904003, 2130904004, 2130904006, 2130904008 };
    STYLEABLE_61 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903429, 2130903623, 2130903966, 2130903968, 2130904386, 2130904388, 2130904390 };
    STYLEABLE_62 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903429, 2130903623, 2130903966, 2130903968, 2130904388, 2130904390, 2130904424, 2130904425, 2130904426, 2130904427, 2130904428 };
    STYLEABLE_63 = new int[] { 2130903429, 2130903479, 2130903623, 2130903729, 2130903968, 2130904018, 2130904020, 2130904021, 2130904022, 2130904023, 2130904146, 2130904388 };
    STYLEABLE_64 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903429, 2130903623, 2130903966, 2130903968, 2130904388, 2130904390, 2130904423, 2130904424, 2130904425, 2130904426, 2130904427 };
    STYLEABLE_65 = new int[] { 2130903623, 2130903968, 2130903969, 2130903970, 2130903988, 2130903990, 2130903991, 2130904392, 2130904393, 2130904394, 2130904417, 2130904418, 2130904419 };
    STYLEABLE_66 = new int[] { 
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903151, 
        2130903152, 2130903153, 2130903232, 2130903385, 2130903386, 2130903639, 2130903753, 2130903754, 2130903755, 2130903756, 
        2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 
        2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 
        2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 
        2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903797, 
        2130903798, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 
        2130903811, 2130903816, 2130903902, 2130903907, 2130903915, 2130903919 };
    STYLEABLE_67 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903468, 2130903473, 2130903908, 2130904129 };
    STYLEABLE_68 = new int[] { 16842931, 16842996, 16842997, 16843137 };
    STYLEABLE_69 = new int[] { 2130903682, 2130903686 };
    STYLEABLE_70 = new int[] { 16843436, 16843437 };
    STYLEABLE_71 = new int[] { 2130903124, 2130903125, 2130903126, 2130903127, 2130903131 };
    STYLEABLE_72 = new int[] { 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856 };
    STYLEABLE_73 = new int[] { 16843296, 16843916, 2130903492, 2130904138, 2130904139, 2130904140, 2130904141 };
    // STYLEABLE_74 spans two rows of ten plus two, 22 entries; row 1 ends with 2130904085 at
    // position 16, 2130904112 at 17, 2130904120 at 18 and 2130904190 at 19.
    STYLEABLE_74 = new int[] { 
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903131, 2130903132, 2130903413, 2130903502, 
        2130903662, 2130903664, 2130903665, 2130903666, 2130903669, 2130903670, 2130904085, 2130904112, 2130904120, 2130904190, 
        2130904191, 2130904361 };
    STYLEABLE_75 = new int[] { 16842766, 2130903238, 2130904109, 2130904145 };
    STYLEABLE_76 = new int[] { 16843277, 2130903131, 2130903442, 2130903443, 2130903444, 2130903445, 2130903983, 2130904069, 2130904440, 2130904441, 2130904442 };
    STYLEABLE_77 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130903700, 2130903712, 2130903713, 2130903720, 2130903721, 2130903726 };
    // STYLEABLE_78's thirteen entries place 2130904181 at position 10, then 2130904190 and
    // 2130904191 at the named positions 11 and 12.
    STYLEABLE_78 = new int[] { 16843237, 2130903216, 2130903240, 2130903242, 2130903243, 2130903244, 2130903245, 2130904085, 2130904112, 2130904120, 2130904181, 2130904190, 2130904191 };
    STYLEABLE_79 = new int[] { 16843015, 2130903194, 2130903196, 2130903198, 2130903199, 2130903204, 2130903231, 2130903247, 2130903524, 2130903531, 2130904409 };
    STYLEABLE_80 = new int[] { 2130904182, 2130904183 };
    STYLEABLE_81 = new int[] { 2130903469, 2130903471, 2130903472, 2130903474, 2130903738 };
    STYLEABLE_82 = new int[] { 2130903204, 2130904409 };
    STYLEABLE_83 = new int[] { 2130904112, 2130904120 };
    STYLEABLE_84 = new int[] { 2130904322, 2130904323, 2130904324, 2130904325, 2130904379, 2130904380, 2130904381 };
    STYLEABLE_85 = new int[] { 16843958, 16844159, 2130903821 };
    STYLEABLE_86 = new int[] { 16842804, 16844159, 2130903821 };
    STYLEABLE_87 = new int[] { 2130903131, 2130903282, 2130903730 };
    STYLEABLE_88 = new int[] { 2130903841, 2130903843, 2130903976, 2130904199, 2130904347 };
    STYLEABLE_89 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    STYLEABLE_90 = new int[] { 
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 
        16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903094, 2130903389, 2130903669, 2130903670, 
        2130903986, 2130904127, 2130904369 };
    STYLEABLE_91 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904056, 2130904192 };
    STYLEABLE_92 = new int[] { 2130903920, 2130903921, 2130903922, 2130903923, 2130903924, 2130903925 };
    STYLEABLE_93 = new int[] { 2130903098, 2130903101, 2130903479, 2130903965, 2130903967, 2130904018, 2130904061, 2130904062, 2130904063, 2130904388 };
    STYLEABLE_94 = new int[] { 2130903989, 2130903992 };
    STYLEABLE_95 = new int[] { 2130903104, 2130903426, 2130903745, 2130903926, 2130903966, 2130904131 };
    STYLEABLE_96 = new int[] { 2130903446, 2130903746 };
    STYLEABLE_97 = new int[] { 2130904250, 2130904251, 2130904252 };
    STYLEABLE_98 = new int[] { 16843093, 16843097, 16843173, 2130903847, 2130904112 };
    STYLEABLE_99 = new int[] { 2130903079, 2130903131, 2130903502, 2130903698, 2130903699, 2130903704, 2130903705, 2130903709, 2130903710, 2130903711, 2130903723, 2130903724, 2130903725, 2130903726, 2130903735, 2130903909 };
    STYLEABLE_100 = new int[] { 2130903642, 2130903707, 2130903911, 2130904001, 2130904006, 2130904008, 2130904112, 2130904120 };
    STYLEABLE_101 = new int[] { 
        16842931, 16842964, 16842973, 16843039, 2130903172, 2130903471, 2130903472, 2130903490, 2130903502, 2130903642, 
        2130903699, 2130903701, 2130903703, 2130903704, 2130903705, 2130903706, 2130903711, 2130903712, 2130903713, 2130903714, 
        2130903715, 2130903716, 2130903717, 2130903718, 2130903722, 2130903724, 2130903726, 2130903727, 2130903909, 2130904112, 
        2130904120, 2130904193, 2130904194, 2130904195, 2130904196, 2130904370 };
    STYLEABLE_102 = new int[] { 2130903279, 2130904248 };
    STYLEABLE_103 = new int[] { 2130903112, 2130903476, 2130903477, 2130903478, 2130903820, 2130903898, 2130903906, 2130903971, 2130903981, 2130903994, 2130904086, 2130904160, 2130904161, 2130904162, 2130904163, 2130904164, 2130904371, 2130904372, 2130904373 };
    STYLEABLE_104 = new int[] { 16843126, 16843465, 2130903998 };
    STYLEABLE_105 = new int[] { 2130904178 };
    STYLEABLE_106 = new int[] { 16842972, 16843551, 2130903787, 2130903966, 2130904420 };
    STYLEABLE_107 = new int[] { 2130903879 };
    STYLEABLE_108 = new int[] { 2130903917, 2130904412 };
    STYLEABLE_109 = new int[] { 2130904000, 2130904007 };
    STYLEABLE_110 = new int[] { 16842948, 16842987, 16842993, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903747, 2130904084, 2130904151, 2130904167 };
    STYLEABLE_111 = new int[] { 2130903692 };
    STYLEABLE_112 = new int[] { 2130903161 };
    STYLEABLE_113 = new int[] { 16842804, 16843087, 16843088, 2130903131, 2130903447, 2130903450, 2130903502, 2130903620, 2130903650, 2130903976, 2130904190, 2130904191, 2130904345 };
    STYLEABLE_114 = new int[] { 
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903099, 2130903100, 2130903114, 
        2130903121, 2130903131, 2130903284, 2130903379, 2130903449, 2130903626, 2130903642, 2130903650, 2130903671, 2130903744, 
        2130904064, 2130904065, 2130904097, 2130904098, 2130904099, 2130904197, 2130904206, 2130904408, 2130904421 };
    STYLEABLE_115 = new int[] { 2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418 };
    // Within STYLEABLE_116, the first seven values run consecutively from 2130903396 to
    // 2130903402, filling named positions 0 to 6.
    STYLEABLE_116 = new int[] { 2130903396, 2130903397, 2130903398, 2130903399, 2130903400, 2130903401, 2130903402, 2130904112, 2130904120, 2130904190, 2130904191 };
    STYLEABLE_117 = new int[] { 16843039, 16843040, 16843840, 2130903131, 2130903156, 2130903407, 2130904112, 2130904120 };
    STYLEABLE_118 = new int[] { 
        16842766, 16842788, 16843078, 16843486, 16843487, 2130903640, 2130903641, 2130903733, 2130903734, 2130903918, 
        2130904320, 2130904321, 2130904326, 2130904327, 2130904328, 2130904333, 2130904334, 2130904335, 2130904339, 2130904340, 
        2130904341, 2130904375, 2130904376, 2130904377, 2130904382 };
    STYLEABLE_119 = new int[] { 2130904148, 2130904149, 2130904150 };
    STYLEABLE_120 = new int[] { 16843039, 2130903077, 2130903102, 2130903128, 2130903131, 2130903132, 2130903502, 2130903899, 2130904112, 2130904120 };
    STYLEABLE_121 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130904040 };
    STYLEABLE_122 = new int[] { 16842960, 2130903387 };
    // STYLEABLE_123 is a separate copy of the values in STYLEABLE_8; changing one array's contents
    // would not change the other.
    STYLEABLE_123 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    STYLEABLE_124 = new int[] { 16843161 };
    STYLEABLE_125 = new int[] { 2130903451 };
    STYLEABLE_126 = new int[] { 16843044, 16843045, 16843074, 2130904133, 2130904159, 2130904210, 2130904211, 2130904215, 2130904329, 2130904330, 2130904331, 2130904374, 2130904384, 2130904385 };
    STYLEABLE_127 = new int[] { 2130904409 };
    STYLEABLE_128 = new int[] { 16842754, 16842994, 16843087 };
    STYLEABLE_129 = new int[] { 2130904218, 2130904219, 2130904220, 2130904221, 2130904222, 2130904223, 2130904224, 2130904225, 2130904226, 2130904227, 2130904228, 2130904229, 2130904230, 2130904231, 2130904232, 2130904233, 2130904234, 2130904235, 2130904236, 2130904237, 2130904238, 2130904239, 2130904241, 2130904242, 2130904244, 2130904245, 2130904246 };
    // STYLEABLE_130 has sixteen entries; position 12 holds 2130903608 and position 14 holds
    // 2130904253, the two named positions above 10.
    STYLEABLE_130 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903608, 2130903617, 2130904253, 2130904308 };
    STYLEABLE_131 = new int[] { 2130904303 };
    // STYLEABLE_132 has seven rows of ten plus four values, 74 entries, with valid indices 0 to
    // 73.
    STYLEABLE_132 = new int[] { 
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903177, 2130903178, 2130903179, 
        2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903419, 2130903420, 
        2130903421, 2130903422, 2130903423, 2130903424, 2130903427, 2130903428, 2130903510, 2130903511, 2130903512, 2130903513, 
        2130903514, 2130903515, 2130903516, 2130903517, 2130903525, 2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 
        2130903532, 2130903533, 2130903537, 2130903644, 2130903645, 2130903646, 2130903647, 2130903653, 2130903654, 2130903655, 
        2130903656, 2130904013, 2130904014, 2130904015, 2130904016, 2130904017, 2130904028, 2130904029, 2130904030, 2130904053, 
        2130904054, 2130904055, 2130904112, 2130904120, 2130904170, 2130904171, 2130904172, 2130904173, 2130904174, 2130904175, 
        2130904176, 2130904203, 2130904204, 2130904205 };
    // STYLEABLE_133 starts with 16842804, the same value that begins STYLEABLE_29, STYLEABLE_86
    // and STYLEABLE_113.
    STYLEABLE_133 = new int[] { 16842804, 2130903518, 2130903519 };
    STYLEABLE_134 = new int[] { 
        16842927, 16843072, 2130903195, 2130903292, 2130903293, 2130903390, 2130903391, 2130903392, 2130903393, 2130903394, 
        2130903395, 2130903840, 2130903842, 2130903900, 2130903909, 2130903974, 2130903975, 2130904040, 2130904198, 2130904200, 
        2130904201, 2130904346, 2130904350, 2130904351, 2130904352, 2130904353, 2130904354, 2130904355, 2130904357, 2130904358 };
    STYLEABLE_135 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903131 };
    STYLEABLE_136 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904386 };
    STYLEABLE_137 = new int[] { 16842960, 2130903120, 2130903383, 2130903384, 2130903496, 2130903746, 2130903963, 2130904018, 2130904168, 2130904387, 2130904389 };
    STYLEABLE_138 = new int[] { 2130903387, 2130904078, 2130904079, 2130904080, 2130904081 };
    STYLEABLE_139 = new int[] { 16842752, 16842970, 2130904002, 2130904005, 2130904318 };
    STYLEABLE_140 = new int[] { 16842964, 2130903131, 2130903132 };
    STYLEABLE_141 = new int[] { 16842948 };
    // This is the last assignment. Once the static block finishes, all 142 array fields are set
    // and keep the same array references from then on.
    STYLEABLE_142 = new int[] { 16842960, 16842994, 16842995 };
  }
}
