package listener;

/**
 * Handed to the H5 navigation module by the screen that hosts it. The module keeps it but calls
 * nothing on it yet.
 */
public interface NavigateListener {
}
