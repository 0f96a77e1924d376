package renvaTra;

import android.content.Context;

/** The baby height-measure screen as BabyHeightMeasureResultPresenterImpl sees it. */
public interface MeasureView {

    Context getContext();

    /** The reading was saved on the backend (and here). */
    void onUploadSuccess();

    /** The backend refused the reading or could not be reached. */
    void onUploadError();
}
