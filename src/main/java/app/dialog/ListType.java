/*
 * Enum of list dialog behaviours that can be written into a parcel.
 */
package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a list dialog's options behave: several can be ticked, one can be chosen and confirmed, or a
 * tap on an option is the answer.
 */
public enum ListType implements Parcelable {
    DIALOG_LIST_MULTI_SELECTION,
    DIALOG_LIST_SINGLE_SELECTION,
    DIALOG_LIST_ACTIONS;

    public static final Parcelable.Creator<ListType> CREATOR = new Parcelable.Creator<ListType>() {
        @Override
        public ListType createFromParcel(Parcel source) {
            // Reads the ordinal written by writeToParcel, so both sides need the same order of
            // constants; an index outside the values throws.
            return values()[source.readInt()];
        }

        @Override
        public ListType[] newArray(int size) {
            return new ListType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags stay 0.
        return 0;
    }
}
