/*
 * Five more codes, none repeating a value in CommandCodes.
 */
package constants;

public interface MoreCommandCodes {

    int code87 = 87;

    int code23 = 23;

    int code55 = 55;

    int code39 = 39;

    int code71 = 71;
}
