/*
 * A parcelable pairing of a numeric language id with a language enum value, both written and read
 * in the same field order.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LanguageModel implements Parcelable {
    private int languageId;
    /**
     * May be null; writeToParcel and the parcel constructor both handle that case.
     */
    private com.torravel.foreign.domain.other.data.LanguageUtils.LanguageType language;

    public LanguageModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.languageId);
        // A null enum is encoded as -1, since ordinals start at 0.
        dest.writeInt(this.language == null ? -1 : this.language.ordinal());
    }

    protected LanguageModel(Parcel in) {
        this.languageId = in.readInt();
        int tmpLanguage = in.readInt();
        // Ordinals are mapped back through values(), so reordering the enum's constants changes
        // what a stored value means; an out-of-range ordinal throws
        // ArrayIndexOutOfBoundsException.
        this.language = tmpLanguage == -1 ? null : com.torravel.foreign.domain.other.data.LanguageUtils.LanguageType.values()[tmpLanguage];
    }

    public static final Parcelable.Creator<LanguageModel> CREATOR = new Parcelable.Creator<LanguageModel>() {
        @Override
        public LanguageModel createFromParcel(Parcel source) {
            return new LanguageModel(source);
        }

        @Override
        public LanguageModel[] newArray(int size) {
            return new LanguageModel[size];
        }
    };

    public int getLanguageId() {
        return languageId;
    }

    public com.torravel.foreign.domain.other.data.LanguageUtils.LanguageType getLanguage() {
        return language;
    }

    public void setLanguage(com.torravel.foreign.domain.other.data.LanguageUtils.LanguageType language) {
        this.language = language;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }
}
