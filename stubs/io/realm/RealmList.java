/*
 * Stand-in for Realm's RealmList: a list field of a stored object that links to other stored
 * objects.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
