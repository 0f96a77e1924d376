package presenter;

/** A presenter that follows its screen's pause and resume and drops its receivers in unregister(). */
public interface IReceiverTwoState {
    void pause();

    void resume();

    void unregister();
}
