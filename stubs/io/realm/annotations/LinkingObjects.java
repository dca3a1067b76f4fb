/*
 * Stand-in for Realm's annotation of the same name: marks a RealmResults field that holds the
 * stored objects whose field (the value) links to this object. The in-memory store fills it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value();
}
