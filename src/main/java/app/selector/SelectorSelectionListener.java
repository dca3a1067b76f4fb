/*
 * Receives the selector, the chosen position and the SelectorItem at that position.
 */
package app.selector;

import com.bosch.de.tt.controls.selector.SelectorView;

public interface SelectorSelectionListener
{
    void onItemSelected(final SelectorView p0, final int p1, final SelectorItem p2);
}
