package mvp;

import android.content.Context;

/**
 * What a presenter needs of its screen: the context.
 */
public interface BaseView {

    Context getContext();
}
