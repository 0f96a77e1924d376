/*
 * Powers of two, so flags combine by OR: FLAG_1 | FLAG_4 is 5.
 */
package o00O0Ooo;

public interface FlagConstant {
    int FLAG_1 = 1;
    int FLAG_2 = 2;
    int FLAG_8 = 8;
    int FLAG_4 = 4;
    int FLAG_16 = 16;
}
