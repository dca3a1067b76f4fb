/*
 * A Parcelable creator that rebuilds an OptionItem from its parcel, field by field.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.dialog.OptionItem;

/**
 * Reads an option item back from a parcel in the order OptionItem writes it: text, selected,
 * disabled.
 */
public final class OptionItemCreator implements Parcelable.Creator<OptionItem> {
    public final int kind;

    public OptionItemCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public OptionItem createFromParcel(Parcel source) {
        // A byte of 1 means true and any other byte means false. The reads must follow the write
        // order, or the flags swap.
        OptionItem item = new OptionItem(source.readString(), source.readByte() == 1);
        item.disabled = source.readByte() == 1;
        return item;
    }

    @Override
    public OptionItem[] newArray(int size) {
        // Required by the Parcelable.Creator contract; every element starts as null.
        return new OptionItem[size];
    }
}
