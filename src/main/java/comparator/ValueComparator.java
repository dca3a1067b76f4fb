/*
 * An equality test shaped as a Comparator, decided by Objects.equals, so two nulls give 0 and null
 * against a value gives 1.
 */
package comparator;

import java.util.Comparator;
import java.util.Objects;

/**
 * Tells whether two values differ: 0 when they are equal, 1 otherwise. It gives no order.
 */
public final class ValueComparator<T> implements Comparator<T> {
    public final int kind;

    public ValueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(T first, T second) {
        return Objects.equals(first, second) ? 0 : 1;
    }
}
