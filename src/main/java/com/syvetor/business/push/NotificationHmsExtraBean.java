/*
 * Carries a push notification's data across component or process boundaries as a Parcelable. The
 * data is a nested NotificationExtraBean, title, content, timestamp, style, badge count and target
 * URL. writeToParcel fixes a field order that the Parcel constructor and readFromParcel both
 * repeat exactly, so a new field must be added at the same position in all three. The nested bean
 * goes through writeParcelable and readParcelable, which record its class and rebuild it through
 * NotificationExtraBean's own CREATOR. toString joins decoded labels with the field values.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    /**
     * May be null; writeParcelable then records a null marker and readParcelable hands back null.
     */
    private NotificationExtraBean extraInfo;
    private String title;
    private String content;
    /**
     * Written with writeLong and read with readLong; this class does not fix its unit.
     */
    private long timestamp;
    private int style;
    private int badgeCount;
    private String targetUrl;

    public NotificationExtraBean getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(NotificationExtraBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on, so the nested bean's writeToParcel sees the same write
        // context, such as PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(this.extraInfo, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.style);
        dest.writeInt(this.badgeCount);
        dest.writeString(this.targetUrl);
    }

    public void readFromParcel(Parcel source) {
        // The nested bean's class loader is supplied so the platform can resolve its class and
        // CREATOR when unparcelling.
        this.extraInfo = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = source.readString();
        this.content = source.readString();
        this.timestamp = source.readLong();
        this.style = source.readInt();
        this.badgeCount = source.readInt();
        this.targetUrl = source.readString();
    }

    public NotificationHmsExtraBean() {
    }

    /**
     * Must mirror writeToParcel field for field and type for type. A mismatch shifts every later
     * read, for example reading the long timestamp from where a string was written.
     */
    protected NotificationHmsExtraBean(Parcel in) {
        this.extraInfo = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.style = in.readInt();
        this.badgeCount = in.readInt();
        this.targetUrl = in.readString();
    }

    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };

    @Override
    public String toString() {
        // Null fields appear as the text null through string concatenation. A quote follows each
        // string-valued field, and a closing brace ends the text.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + extraInfo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + content + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + style +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + badgeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + targetUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields carries a file descriptor.
        return 0;
    }
}
