/*
 * A presenter whose view of type V is set through setView.
 */
package presenter;

public interface ViewPresenter<V> {

    void setView(V view);
}
