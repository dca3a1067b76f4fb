/*
 * Turns a set of contributor providers into one shared set of their values, built on the first
 * get() and then handed out as read-only views.
 */
package app.core2;

import app.inject.Provider;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SetProvider implements Provider {
    public volatile Set contributors;
    public volatile Set values;

    /**
     * Calls each contributor once and collects the results, so equal values collapse into one
     * element; contributors must still be set, since it is nulled at the end.
     */
    public final void resolveContributions() {
        synchronized (this) {
            Iterator contributions = this.contributors.iterator();
            Set set = Collections.newSetFromMap(new ConcurrentHashMap());
            while (true) {
                boolean hasNext = contributions.hasNext();
                if (!hasNext) {
                    break;
                }
                set.add(((Provider) contributions.next()).get());
            }
            this.values = set;
            this.contributors = null;
        }
    }

    @Override
    public final Object get() {
        Set set = this.values;
        if (set == null) {
            synchronized (this) {
                set = this.values;
                // Re-checked under the lock so two racing callers resolve only once.
                if (set == null) {
                    resolveContributions();
                    set = this.values;
                }
            }
        }
        return Collections.unmodifiableSet(this.values);
    }
}
