/*
 * Represents one country with its code, name, area type and index id. loadCountries fills the list
 * from the country.json asset into a static cache, which every caller shares until clearCache sets
 * it back to null. Parsing joins the asset into one string, takes its "data" array and builds one
 * Country per element, and errors go to the optional listener. Instances travel through a Parcel
 * and expose their id and name to the side-bar index interfaces.
 */
package com.torravel.foreign.other.widget.slidebar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Country implements IndexedItem, IndexEntity, Parcelable {

    private static final String LOG_TAG = Country.class.getSimpleName();
    /**
     * Shared by all callers; null means the list has not been loaded yet.
     */
    private static ArrayList<Country> cache = null;

    /**
     * 国家代码
     */
    public String code;

    /**
     * 国家名称
     */
    public String name;

    public String areaType;

    public int indexId;

    public Country(int indexId, String name, String code, String areaType) {
        this.code = code;
        this.name = name;
        this.indexId = indexId;
        this.areaType = areaType;
    }

    /**
     * Load all countries from the country.json asset. The result is cached until {@link #clearCache()}.
     *
     * @param context  context used to open the asset
     * @param callback will be called if IO error occurred or JSON data invalid, could be null
     * @return ArrayList of the countries read so far
     */
    public static ArrayList<Country> loadCountries(@NonNull Context context,
                                                     @Nullable CountryLoadListener callback) {
        if (Country.cache != null) {
            return Country.cache;
        }
        // The list is stored before reading, so after an IO or JSON error callers get the entries
        // added before the failure, and later calls return that same list.
        Country.cache = new ArrayList<>();
        try {
            // Lines are joined without their line breaks, which JSON parsing tolerates between
            // tokens.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().getAssets().open("country.json")));

            StringBuilder builder = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            reader.close();

            JSONObject json = new JSONObject(builder.toString());

            JSONArray items = json.getJSONArray("data");

            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // The "mobilePrefix" key fills code, "country" fills name and "areatype" fills
                // areaType; a missing key or a wrong type throws JSONException and ends the loop.
                Country.cache.add(new Country(item.getInt("id"), item.getString("country"),
                        item.getString("mobilePrefix"), item.getString("areatype")));
            }
            Log.i(LOG_TAG, Country.cache.toString());
        } catch (IOException e) {
            if (callback != null) {
                callback.onIoError(e);
            }
            e.printStackTrace();
        } catch (JSONException e) {
            if (callback != null) {
                callback.onJsonError(e);
            }
            e.printStackTrace();
        }
        return Country.cache;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor below, which reads code, name, areaType and
        // then indexId.
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.areaType);
        dest.writeInt(this.indexId);
    }

    protected Country(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.areaType = in.readString();
        this.indexId = in.readInt();
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    public static void clearCache() {
        Country.cache = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public int getIndexId() {
        return indexId;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIndexName() {
        return name;
    }

    @Override
    public int getIndexType() {
        return 1;
    }

    @Override
    public int hashCode() {
        // The hash is the indexId alone, so two countries with the same id share a hash.
        return indexId;
    }

    @Override
    public String toString() {
        return "Country{" +
                "code=" + code +
                ", name='" + name + '\'' +
                ", indexId='" + indexId + '\'' +
                ", areaType='" + areaType + '\'' +
                '}';
    }
}
