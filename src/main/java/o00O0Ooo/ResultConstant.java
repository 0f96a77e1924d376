/*
 * Integer result codes between 20 and 35, plus 201 and 202; as compile-time constants, a changed
 * value reaches a class only when it is recompiled.
 */
package o00O0Ooo;

public interface ResultConstant {
    int RESULT_20 = 20;
    int RESULT_31 = 31;
    int RESULT_201 = 201;
    int RESULT_21 = 21;
    int RESULT_202 = 202;
    int RESULT_22 = 22;
    int RESULT_23 = 23;
    int RESULT_24 = 24;
    int RESULT_25 = 25;
    int RESULT_28 = 28;
    int RESULT_26 = 26;
    int RESULT_29 = 29;
    int RESULT_30 = 30;
    int RESULT_32 = 32;
    int RESULT_34 = 34;
    int RESULT_35 = 35;
}
