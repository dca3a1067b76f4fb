/*
 * Plain holder: the text is fixed once built, whereas the selected flag can be changed afterwards
 * through setIsSelected without making a new item.
 */
package com.bosch.de.tt.heathub.mvc.tbso.adapter;

/**
 * One option of a wizard step: its text and whether it is the chosen one.
 */
public class WizardItem {
    private final String text;
    private boolean selected;

    public WizardItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
