package views;

/** The server-message dialog, as its presenter sees it. */
public interface AccountUpdateView {

    void finish();
}
