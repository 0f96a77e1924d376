/*
 * A presenter with a start step, init(), and a teardown, destroy().
 */
package presenter;

public interface Presenter {

    void init();

    void destroy();
}
