/*
 * Stand-in for Realm's RealmResults: the objects a query found, or the objects that link to one.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    /**
     * A mutable snapshot, where Realm's results are live and reject add.
     */
    RealmResults(Collection<E> items) {
        super(items);
    }

    /**
     * @throws IndexOutOfBoundsException when there is none, as Realm throws
     */
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }
}
