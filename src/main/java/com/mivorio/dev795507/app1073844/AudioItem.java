/*
 * Parcelable item carried with the audio service's playback broadcasts; it holds no fields, so a
 * parcel round trip gives a new, empty item.
 */
package com.mivorio.dev795507.app1073844;

import android.os.Parcel;
import android.os.Parcelable;

/** The item that the audio service broadcasts with its playback state. */
public class AudioItem implements Parcelable {
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            // Nothing is read back, which matches writeToParcel, since it writes nothing.
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
