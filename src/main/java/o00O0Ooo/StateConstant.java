/*
 * Five int states numbered 1 to 5, copied into each reader at compile time.
 */
package o00O0Ooo;

public interface StateConstant {
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_4 = 4;
    int STATE_3 = 3;
    int STATE_5 = 5;
}
