/*
 * Holds one selector row: optional text and an icon resource id, where 0 means no icon.
 */
package app.selector;

public final class SelectorItem
{
    public int iconResId;
    public String text;
    
    public SelectorItem() {
    }
    
    public SelectorItem(final String text, final int iconResId) {
        this.text = text;
        this.iconResId = iconResId;
    }
}
