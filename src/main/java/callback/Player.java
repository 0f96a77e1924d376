/*
 * Contract for something that can be started, paused and resumed.
 */
package callback;

public interface Player {
    void start();
    void pause();
    void resume();
}
