/*
 * Four codes, 81 to 84, equal to same-named CommandCodes fields.
 */
package constants;

public interface ResultCodes {

    int code81 = 81;

    int code82 = 82;

    int code84 = 84;

    int code83 = 83;
}
