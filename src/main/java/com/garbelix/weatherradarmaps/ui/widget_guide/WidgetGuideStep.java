/*
 * Holds a guide step's text and drawable id, and is Parcelable so it can travel inside a Bundle,
 * such as a fragment's arguments, and be rebuilt through CREATOR on the other side.
 */
package com.garbelix.weatherradarmaps.ui.widget_guide;

import android.os.Parcel;
import android.os.Parcelable;

/** One step of the widget guide: its text and picture. */
public class WidgetGuideStep implements Parcelable {
    public final String description;
    public final int imageResId;

    public WidgetGuideStep(String description, int imageResId) {
        this.description = description;
        this.imageResId = imageResId;
    }

    @Override
    public int describeContents() {
        // 0, since the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match createFromParcel, string first and then int, or each field
        // is read from the other's position.
        dest.writeString(description);
        dest.writeInt(imageResId);
    }

    public static final Creator<WidgetGuideStep> CREATOR = new Creator<WidgetGuideStep>() {
        @Override
        public WidgetGuideStep createFromParcel(Parcel source) {
            return new WidgetGuideStep(source.readString(), source.readInt());
        }

        @Override
        public WidgetGuideStep[] newArray(int size) {
            return new WidgetGuideStep[size];
        }
    };
}
