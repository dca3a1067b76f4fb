package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.OptionItemCreator;

/**
 * Represents the list item object
 */
public final class OptionItem implements Parcelable {
    // creator
    public static final Parcelable.Creator<OptionItem> CREATOR = new OptionItemCreator(15);
    // option item text
    public String text;
    // option item selection state
    public boolean selected;
    // option item disabled state
    public boolean disabled;

    /**
     * OptionItem constructor
     *
     * @param text     item text
     * @param selected item selection state
     */
    public OptionItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
        // Items built here always start enabled.
        this.disabled = false;
    }

    /**
     * Empty OptionItem constructor
     */
    public OptionItem() {
    }

    /**
     * Equals method
     *
     * @param obj object to compare
     * @return true, if the passed object is an OptionItem with the same text (ignoring case),
     * selection state and disabled state
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OptionItem)) {
            return false;
        }
        final OptionItem otherObj = (OptionItem) obj;
        // text must not be null on this side; a null text on the other item just gives false.
        return this.text.equalsIgnoreCase(otherObj.text) && this.selected == otherObj.selected &&
                this.disabled == otherObj.disabled;
    }

    /**
     * Get hash code for the object text
     *
     * @return hash code value
     */
    @Override
    public int hashCode() {
        // The hash depends only on text.
        return this.text.hashCode();
    }

    /**
     * Write the item to a parcel
     *
     * @param dest      parcel to write to
     * @param flags     write flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as text, selected and disabled, with the booleans as bytes 1 or 0; the
        // creator must read them back in the same order.
        dest.writeString(this.text);
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeByte((byte) (this.disabled ? 1 : 0));

    }

    /**
     * Describe contents
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
