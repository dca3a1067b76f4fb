package com.bosch.de.tt.comlib;

/**
 * Comlib resources class.
 */
public final class ComlibResources {

    /**
     * Private constructor.
     */
    private ComlibResources() {
    }
}
