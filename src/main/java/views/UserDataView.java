package views;

/** The screen UserDataPresenter works for (the registration protocol screen). */
public interface UserDataView {
}
