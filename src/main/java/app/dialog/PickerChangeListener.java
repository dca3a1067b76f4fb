/*
 * Dialog listener that is told the position of the picked item.
 */
package app.dialog;

public interface PickerChangeListener extends DialogListener
{
    void onItemPicked(int position);
}
