/*
 * Ten fields but only four distinct values: 0, 1, 2 and 75.
 */
package constants;

public interface ValueFlags {

    int code1 = 1;

    int code2 = 2;

    int code75 = 75;

    int code1Alt = 1;

    int code1Alt2 = 1;

    int code2Alt = 2;

    int code1Alt3 = 1;

    int code2Alt2 = 2;

    int code0 = 0;

    int code0Alt = 0;
}
