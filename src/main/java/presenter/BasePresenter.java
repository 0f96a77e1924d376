/*
 * A presenter that receives its view of type V through attachView.
 */
package presenter;

public interface BasePresenter<V> {

    void attachView(V view);
}
