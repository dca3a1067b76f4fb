/*
 * Stand-in for Realm's RealmMigration: upgrades a stored schema from one version to the next. The
 * in-memory store starts empty at the current version, so it never needs one.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
