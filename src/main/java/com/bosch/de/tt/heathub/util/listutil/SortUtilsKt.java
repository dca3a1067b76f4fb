/*
 * Orders setpoint levels by where their type appears in a list of level configurations. It first
 * builds a map from each configured type to its index. A comparator then looks up the positions of
 * both levels and puts levels with unconfigured types ahead of all others.
 */
package com.bosch.de.tt.heathub.util.listutil;

import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SortUtilsKt {

    /**
     * Sorts the setpoint levels by the position of their type in the given level configurations.
     * Levels whose type is not configured come first.
     */
    public static final List<SetpointLevel> sortSetPointLevels(final List<? extends SetpointLevel> toBeSorted,
        final List<? extends TypedLevelConfig> sorted) {
        Intrinsics.checkNotNullParameter(toBeSorted, "toBeSorted");
        Intrinsics.checkNotNullParameter(sorted, "sorted");
        final Iterable<IndexedValue<TypedLevelConfig>> indexedConfigs = CollectionsKt.withIndex((Iterable<TypedLevelConfig>) sorted);
        // Sizes the map from the configuration count, with a floor of 16.
        final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexedConfigs, 10));
        final int initialCapacity = capacity < 16 ? 16 : capacity;
        // setpoint type -> position of its configuration
        final Map mapOfSetpointTypes = new LinkedHashMap<>(initialCapacity);
        for (final IndexedValue<TypedLevelConfig> entry : indexedConfigs) {
            // If a type appears twice in the configs, the later index overwrites the earlier one.
            mapOfSetpointTypes.put(entry.getValue().getType(), entry.getIndex());
        }
        final Comparator comparator = new Comparator() {
            @Override
            public final int compare(Object left, Object right) {
                final SetpointType type = ((SetpointLevel) left).getType();
                final Map map = mapOfSetpointTypes;
                final Integer typeLeft = (Integer) map.get(type);
                final Integer typeRight = (Integer) map.get(((SetpointLevel) right).getType());
                // Also covers the case where both types are unconfigured, so those levels compare
                // equal.
                if (typeLeft == typeRight) {
                    return 0;
                }
                if (typeLeft == null) {
                    return -1;
                }
                if (typeRight == null) {
                    return 1;
                }
                return typeLeft.compareTo(typeRight);
            }
        };
        // Empty or single-element input is returned as a new list without sorting.
        if (toBeSorted.size() <= 1) {
            return CollectionsKt.toList(toBeSorted);
        }
        final Object[] array = toBeSorted.toArray(new Object[0]);
        Intrinsics.checkNotNullParameter(array, "<this>");
        if (array.length > 1) {
            // Arrays.sort on objects is stable, so levels with the same position keep their input
            // order; e.g. configs [A, B] and levels [B, X, A] give [X, A, B].
            Arrays.sort(array, comparator);
        }
        // The result is a fixed-size list backed by the sorted array; adding or removing elements
        // throws UnsupportedOperationException.
        final List asList = Arrays.asList(array);
        Intrinsics.checkNotNullExpressionValue(asList, "asList(...)");
        return asList;
    }
}
