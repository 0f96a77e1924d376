/*
 * A parcelable feedback entry holding its text, contact, creation time and image names, with
 * helpers that build image URLs, format the time and load an avatar into a view. The parcel
 * constructor reads the fields in the same order writeToParcel writes them.
 */
package com.torravel.foreign.system.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.enerplex.plus.R;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.health.clubcircle.apiresult.ImageData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedBackModel implements Parcelable {

    public long userId;
    public long replyCount;
    public String content;
    public String contact;
    public String createdAt;
    public String imageBaseUrl;
    public String[] imageNames;

    /**
     * A userId of 0 with at least one reply counts as unread; a nonzero userId never does.
     */
    public boolean hasUnreadReply() {
        return userId == 0 && replyCount > 0;
    }

    public List<ImageData> getImageDataList() {
        List<ImageData> imageDatas = new ArrayList<>();
        if (imageNames != null && imageNames.length > 0) {
            for (String imageName : imageNames) {
                // The base URL and the name are joined with no separator, and the same string is
                // used for both arguments; a null or empty imageNames gives an empty list.
                imageDatas.add(new ImageData(imageBaseUrl + imageName, imageBaseUrl + imageName));
            }
        }
        return imageDatas;
    }

    public String formatCreatedAt(Context context) {
        if (createdAt == null) {
            return "";
        }
        // createdAt holds seconds as a decimal string, so it is scaled to milliseconds, e.g.
        // "1000" becomes 1,000,000 ms; a non-numeric value throws NumberFormatException.
        Date replyCreatedTime = new Date(Long.parseLong(createdAt) * 1000);
        String formatDatetime = com.torravel.foreign.domain.other.data.DateUtils.formatDateTime(replyCreatedTime,
                1, 2);
        return formatDatetime;
    }

    public void loadAvatar(ImageView imgView) {
        String avatarUrl = null;
        // With userId 0 no URL is set, so the loader receives only the launcher icon as a
        // fallback.
        if (userId != 0) {
            avatarUrl = com.torravel.foreign.user.model.UserManager.getCurrentUser().avatar;
        }

        ImageUtils.displayImage(avatarUrl, imgView, R.mipmap.ic_launcher);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeLong(this.replyCount);
        dest.writeString(this.content);
        dest.writeString(this.contact);
        dest.writeString(this.createdAt);
        dest.writeString(this.imageBaseUrl);
        dest.writeStringArray(this.imageNames);
    }

    public FeedBackModel() {
    }

    protected FeedBackModel(Parcel in) {
        this.userId = in.readLong();
        this.replyCount = in.readLong();
        this.content = in.readString();
        this.contact = in.readString();
        this.createdAt = in.readString();
        this.imageBaseUrl = in.readString();
        this.imageNames = in.createStringArray();
    }

    public static final Parcelable.Creator<FeedBackModel> CREATOR = new Parcelable.Creator<FeedBackModel>() {
        @Override
        public FeedBackModel createFromParcel(Parcel source) {
            return new FeedBackModel(source);
        }

        @Override
        public FeedBackModel[] newArray(int size) {
            return new FeedBackModel[size];
        }
    };
}
