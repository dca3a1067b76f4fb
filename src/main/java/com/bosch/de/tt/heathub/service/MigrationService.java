/*
 * A single entry point, with no result or callback reported back.
 */
package com.bosch.de.tt.heathub.service;

/**
 * Moves data that older versions of the app kept elsewhere into the current store.
 */
public interface MigrationService {

    void startMigration();
}
