/*
 * Integer codes from 17 to 88 with gaps, each named after its value. code81 to code84 equal the
 * same-named ResultCodes fields, and no value repeats one in MoreCommandCodes.
 */
package constants;

public interface CommandCodes {

    int code66 = 66;

    int code67 = 67;

    int code68 = 68;

    int code69 = 69;

    int code72 = 72;

    int code70 = 70;

    int code81 = 81;

    int code22 = 22;

    int code24 = 24;

    int code38 = 38;

    int code49 = 49;

    int code50 = 50;

    int code52 = 52;

    int code51 = 51;

    int code54 = 54;

    int code82 = 82;

    int code84 = 84;

    int code83 = 83;

    int code85 = 85;

    int code86 = 86;

    int code88 = 88;

    int code33 = 33;

    int code35 = 35;

    int code34 = 34;

    int code36 = 36;

    int code37 = 37;

    int code40 = 40;

    int code17 = 17;

    int code18 = 18;

    int code19 = 19;

    int code20 = 20;

    int code21 = 21;

    int code56 = 56;

    int code65 = 65;

    int code53 = 53;
}
