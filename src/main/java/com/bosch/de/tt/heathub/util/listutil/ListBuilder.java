/*
 * Fluent builder for ListItem: each with/disable call sets flags on one shared item and returns
 * the builder. build hands back that same instance, so calls made after build still change it.
 */
package com.bosch.de.tt.heathub.util.listutil;

/**
 * Builder to help filling a list
 */
public class ListBuilder {

    public final ListItem item = new ListItem();

    public ListBuilder() {
    }

    public ListItem build() {
        return item;
    }

    public ListBuilder disableClickable() {
        item.setIsClickable(false);
        return this;
    }

    public ListBuilder disableField() {
        item.setIsClickable(false);
        item.setIsEnabled(false);
        return this;
    }

    public ListBuilder withArrow() {
        item.setIsDrawRow(true);
        return this;
    }

    /**
     * Gives a non-null text, which ListItem's equals, hashCode and compareTo need, and clears the
     * separator flag so the adapter shows no scrollable icon.
     */
    public ListBuilder withEmptySpace() {
        item.setText("");
        item.setIsDrawSeparator(false);
        return this;
    }

    public ListBuilder withHeader(final String text) {
        item.setText(text);
        item.setIsHeader(true);
        item.setIsClickable(false);
        return this;
    }

    public ListBuilder withIcon(final int resourceId) {
        item.setImageResource(resourceId);
        return this;
    }

    public ListBuilder withSelectedValue(final String text) {
        item.setTextValue(text);
        item.setIsValueSelected(true);
        return this;
    }

    public ListBuilder withSwitch(final int switchStatus) {
        item.setDrawSwitch(true);
        item.setSwitchStatus(switchStatus);
        return this;
    }

    public ListBuilder withText(final String text) {
        item.setText(text);
        return this;
    }

    /**
     * Clears the arrow flag, so call order matters: withArrow after withValue still shows the
     * arrow, while the reverse order hides it.
     */
    public ListBuilder withValue(final String value) {
        item.setTextValue(value);
        item.setIsDrawRow(false);
        return this;
    }
}
