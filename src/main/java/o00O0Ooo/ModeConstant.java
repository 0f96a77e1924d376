/*
 * Mode numbers 0 to 3, copied into each reader at compile time.
 */
package o00O0Ooo;

public interface ModeConstant {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_3 = 3;
    int VALUE_2 = 2;
}
