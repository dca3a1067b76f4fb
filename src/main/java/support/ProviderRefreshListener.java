/*
 * One Comparator class with two uses, chosen by kind. Kind 3 is a true ordering of spinner
 * segments. Any other kind only reports whether two lists match, comparing one key per position.
 */
package support;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import spinner.SpinnerSegment;

/**
 * Kind 3 orders spinner segments by their sweep. Kinds 4 and 5 tell whether two lists differ (0
 * when they match, 1 otherwise): circuits by their path ids, temperature levels by their names.
 */
public final class ProviderRefreshListener implements Comparator {
    public final Object owner;
    public final int kind;

    public ProviderRefreshListener(int kind) {
        this(null, kind);
    }

    public ProviderRefreshListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Segments sort ascending by sweepAngle, so 30 comes before 90.
        if (kind == 3) {
            return Float.compare(((SpinnerSegment) first).sweepAngle, ((SpinnerSegment) second).sweepAngle);
        }
        List firstList = (List) first;
        List secondList = (List) second;
        // Within this branch, 0 comes only when both lists are null; a single null list or a size
        // mismatch gives 1.
        if (firstList == null || secondList == null || firstList.size() != secondList.size()) {
            return firstList == secondList ? 0 : 1;
        }
        // Items are compared by position, so the same items in another order count as a change:
        // [a, b] against [b, a] gives 1.
        for (int i = 0; i < firstList.size(); i++) {
            if (!Objects.equals(key(firstList.get(i)), key(secondList.get(i)))) {
                return 1;
            }
        }
        return 0;
    }

    private Object key(Object item) {
        // Kind 4 compares circuits by getPathID, and any other kind except 3 compares levels by
        // getName. Objects.equals lets two null keys match.
        return kind == 4 ? ((Circuit) item).getPathID() : ((TemperatureLevel) item).getName();
    }
}
