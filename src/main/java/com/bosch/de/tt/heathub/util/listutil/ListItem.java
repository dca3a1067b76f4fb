/*
 * Holds the text, value, icon and display flags for one list row; the list adapter reads them, and
 * ListBuilder sets most of them. Equality, hashing and ordering all use only the text, so two rows
 * with equal text are equal and sort by string order. Each of these calls getText() without a null
 * check and throws NullPointerException when the text is null. The layout to inflate follows from
 * whether a switch is drawn.
 */
package com.bosch.de.tt.heathub.util.listutil;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.util.SwitchStatusUtils;

public class ListItem implements Comparable<ListItem> {

    // Layout resource ids of the list entries
    private static final int TT_LIST_ENTRY_SWITCH_LAYOUT = R.layout.tt_list_entry_switch;
    private static final int TT_LIST_ENTRY_LAYOUT = R.layout.tt_list_entry;

    /**
     * -1 means no icon; the adapter shows the icon view only for other values.
     */
    public int imageResource = -1;
    public String text;
    public String textValue;
    public boolean drawRow = false;
    public boolean drawSwitch;
    public boolean header = false;
    /**
     * True by default; the adapter shows its scrollable-content icon for such rows.
     */
    public boolean drawSeparator = true;
    public boolean clickable = true;
    public boolean enabled = true;
    public boolean valueSelected = false;
    /**
     * UNKNOWN by default, which makes the adapter disable the switch.
     */
    public SwitchStatusUtils switchStatus = SwitchStatusUtils.UNKNOWN;

    public ListItem() {
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof ListItem)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        final ListItem item = (ListItem) o;
        // Only the text is compared, so rows that differ in icon or flags but share their text
        // count as equal.
        return this.getText().equals(item.getText());
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getLayoutToInflate() {
        if (isDrawSwitch()) {
            return TT_LIST_ENTRY_SWITCH_LAYOUT;
        }
        return TT_LIST_ENTRY_LAYOUT;
    }

    public SwitchStatusUtils getSwitchStatus() {
        return switchStatus;
    }

    public String getText() {
        return text;
    }

    public String getTextValue() {
        return textValue;
    }

    @Override
    public int hashCode() {
        return this.getText().hashCode();
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isDrawRow() {
        return drawRow;
    }

    public boolean isDrawSeparator() {
        return drawSeparator;
    }

    public boolean isDrawSwitch() {
        return drawSwitch;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isValueSelected() {
        return valueSelected;
    }

    public void setDrawSwitch(final boolean drawSwitch) {
        this.drawSwitch = drawSwitch;
    }

    public void setImageResource(final int imageResource) {
        this.imageResource = imageResource;
    }

    public void setIsClickable(final boolean clickable) {
        this.clickable = clickable;
    }

    public void setIsDrawRow(final boolean drawRow) {
        this.drawRow = drawRow;
    }

    public void setIsDrawSeparator(final boolean drawSeparator) {
        this.drawSeparator = drawSeparator;
    }

    public void setIsEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setIsHeader(final boolean header) {
        this.header = header;
    }

    public void setIsValueSelected(final boolean valueSelected) {
        this.valueSelected = valueSelected;
    }

    /**
     * Converts the raw int through SwitchStatusUtils.getSwitchStatus, where the mapping of ints to
     * statuses lives.
     */
    public void setSwitchStatus(final int switchState) {
        switchStatus = SwitchStatusUtils.getSwitchStatus(switchState);
    }

    public void setText(final String itemText) {
        text = itemText;
    }

    public void setTextValue(final String value) {
        textValue = value;
    }

    @Override
    public int compareTo(final ListItem item) {
        // Natural order is case-sensitive String order of the texts, e.g. "B" sorts before "a".
        return this.getText().compareTo(item.getText());
    }
}
