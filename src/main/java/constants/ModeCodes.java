/*
 * Six integer codes, 100 to 105, each named after its value.
 */
package constants;

public interface ModeCodes {

    int code100 = 100;

    int code101 = 101;

    int code103 = 103;

    int code102 = 102;

    int code104 = 104;

    int code105 = 105;
}
