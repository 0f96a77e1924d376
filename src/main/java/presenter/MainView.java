package presenter;

import android.content.Context;

/**
 * The main screen as MainPresenterImpl sees it.
 */
public interface MainView {

    Context getContext();

    void setFragmentCleared(boolean cleared);

    void setMineRedDot(boolean show);
}
