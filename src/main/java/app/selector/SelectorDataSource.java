/*
 * Supplies a SelectorView's item count and the SelectorItem at each position.
 */
package app.selector;

import com.bosch.de.tt.controls.selector.SelectorView;

public interface SelectorDataSource
{
    int getCount(final SelectorView p0);
    
    SelectorItem getModel(final SelectorView p0, final int p1);
}
