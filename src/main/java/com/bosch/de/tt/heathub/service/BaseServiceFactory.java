package com.bosch.de.tt.heathub.service;

/**
 * Base service factory holding the shared services.
 */
public class BaseServiceFactory {

    /**
     * UserStatisticService for tracking some metrics.
     */
    protected UserStatisticService userStatisticService = new RealUserStatisticService();
}
