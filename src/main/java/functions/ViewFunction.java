package functions;

import android.view.View;

/** Receives a clicked view to act on. */
public interface ViewFunction {

    void transform(View view);
}
