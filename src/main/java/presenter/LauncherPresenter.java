/*
 * A presenter whose work begins when start() is called.
 */
package presenter;

public interface LauncherPresenter {

    void start();
}
