package com.torravel.foreign.other.widget.slidebar;

import java.io.IOException;

import org.json.JSONException;

/**
 * Receives Country.loadCountries failures. At most one method is called per load.
 */
public abstract class CountryLoadListener {

    /**
     * executed if IO error occurred
     * @param e IOException
     */
    public abstract void onIoError(IOException e);

    /**
     * executed if JSON error occurred
     * @param e JSONException
     */
    public abstract void onJsonError(JSONException e);
}
