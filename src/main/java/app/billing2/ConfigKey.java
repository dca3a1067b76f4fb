/*
 * A stateless singleton key: equality checks only the type plus fixed null comparisons, and the
 * hash comes from a constant array.
 */
package app.billing2;

import app.serviceclient.ObjectValidator;

import java.util.Arrays;

public final class ConfigKey {
    public static final ConfigKey INSTANCE = new ConfigKey();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ConfigKey)) {
            return false;
        }
        // Every argument is a null literal, so the result never depends on either instance's
        // state; it is the same for any two ConfigKey objects.
        return ObjectValidator.areEqual(null, null) && ObjectValidator.areEqual(null, null) && ObjectValidator.areEqual(null, null) && ObjectValidator.areEqual(null, null) && ObjectValidator.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The array holds only constants, so every instance returns the same hash.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
