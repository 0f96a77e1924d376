package views;

import android.view.View;

/** The screen UserDataPresenter works for (the registration protocol screen). */
public interface UserDataView {

    /** The screen's view with this id (its protocol page is R.id.protocolWv). */
    <T extends View> T findViewById(int id);
}
