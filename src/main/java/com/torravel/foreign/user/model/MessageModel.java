package com.torravel.foreign.user.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.other.toast.ToastMaker;

public class MessageModel implements Parcelable {
    public String type;
    public long id;
    public String content;
    public long createdAt;
    public String timeText;
    public int category;
    public int kind;
    public int state;
    public String path;
    /** The account the message is about (who asked, for a friend request); not parceled. */
    public long relationId;

    /**
     * Not parceled, so an unparcelled copy always gets back this default value.
     */
    public String feedbackType = "feedbacks";

    public MessageModel() {
    }

    public boolean isFeedback() {
        // `type` must be non-null here, or `equals` throws.
        return type.equals(feedbackType);
    }

    /** The message links to a screen (its host and path name one). */
    public boolean hasTarget() {
        return path != null && !path.isEmpty();
    }

    public boolean isPending() {
        // True only when both values match, for example `state` 0 with `kind` 1. Any other `kind`
        // is never pending.
        return state == 0 && kind == 1;
    }

    public String getLink() {
        return "kitnew://" + type + "/" + path + "?msg_id=" + id;
    }

    public String formatTime(Context context) {
        // Parses `timeText` rather than `createdAt`, and does not use `context`.
        return DateUtils.formatDateTime(
                DateUtils.parseDateWithPattern(timeText, DateUtils.DATE_TIME_PATTERN),
                1,
                2
        );
    }

    /**
     * Returns true once `startActivity` succeeds. If any exception is thrown, for example when no
     * activity handles the link, it shows a toast and returns false.
     */
    public boolean openLink(Context context) {
        Uri uri = Uri.parse(getLink());
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            //加入一些信息
            intent.putExtra("message_content", content);
            intent.putExtra("message_time", timeText);
            intent.putExtra("message_id", id);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastMaker.show(context, context.getResources().getString(R.string.messageCenter_no_hand));
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the `Parcel` constructor exactly. `relationId` and
        // `feedbackType` are left out on purpose, so they come back as 0 and "feedbacks".
        dest.writeLong(this.id);
        dest.writeString(this.type);
        dest.writeString(this.path);
        dest.writeInt(this.category);
        dest.writeInt(this.kind);
        dest.writeInt(this.state);
        dest.writeLong(this.createdAt);
        dest.writeString(this.content);
        dest.writeString(this.timeText);
    }

    protected MessageModel(Parcel in) {
        this.id = in.readLong();
        this.type = in.readString();
        this.path = in.readString();
        this.category = in.readInt();
        this.kind = in.readInt();
        this.state = in.readInt();
        this.createdAt = in.readLong();
        this.content = in.readString();
        this.timeText = in.readString();

    }

    public static final Parcelable.Creator<MessageModel> CREATOR = new Parcelable.Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel source) {
            return new MessageModel(source);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
