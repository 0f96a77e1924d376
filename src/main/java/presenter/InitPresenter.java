package presenter;

/** A presenter that loads its first data when asked. */
public interface InitPresenter {

    void initData();
}
