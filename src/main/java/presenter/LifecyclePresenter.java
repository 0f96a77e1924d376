/*
 * A presenter that is told when its screen pauses and resumes.
 */
package presenter;

public interface LifecyclePresenter {

    void pause();

    void resume();
}
