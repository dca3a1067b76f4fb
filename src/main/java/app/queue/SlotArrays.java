/*
 * Holds two arrays of the given size, one of slot elements and one of values, and every slot
 * starts out null.
 */
package app.queue;

import context.ExecutionContext;
import coroutines.jobs.SlotElement;

public final class SlotArrays {
    public final SlotElement[] entries;
    public final Object[] values;

    public SlotArrays(int size, ExecutionContext context) {
        this.values = new Object[size];
        this.entries = new SlotElement[size];
    }
}
