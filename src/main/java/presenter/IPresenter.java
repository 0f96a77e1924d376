package presenter;

/** A presenter started by init(). */
public interface IPresenter {

    void init();
}
