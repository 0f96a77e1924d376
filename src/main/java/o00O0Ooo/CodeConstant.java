/*
 * Integer codes; CODE_NONE is -1, below every other code here, and all of those are positive.
 */
package o00O0Ooo;

public interface CodeConstant {
    int CODE_NONE = -1;
    /**
     * Codes 128 to 139 exceed Byte.MAX_VALUE, so a cast to byte wraps them: (byte) 135 is -121.
     */
    int CODE_135 = 135;
    int CODE_136 = 136;
    int CODE_125 = 125;
    int CODE_137 = 137;
    int CODE_138 = 138;
    int CODE_139 = 139;
    int CODE_1 = 1;
    int CODE_100 = 100;
    int CODE_2 = 2;
    int CODE_130 = 130;
    int CODE_120 = 120;
    int CODE_121 = 121;
    int CODE_122 = 122;
    int CODE_131 = 131;
    int CODE_123 = 123;
    int CODE_132 = 132;
    int CODE_124 = 124;
    int CODE_101 = 101;
    int CODE_127 = 127;
    int CODE_128 = 128;
    int CODE_129 = 129;
    int CODE_133 = 133;
    int CODE_134 = 134;
}
