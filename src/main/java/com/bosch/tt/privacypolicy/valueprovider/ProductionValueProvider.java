/*
 * Fixes the base URL of the HTTP value provider and passes the leanIX value through to it
 * unchanged.
 */
package com.bosch.tt.privacypolicy.valueprovider;

/**
 * The {@link HttpValueProvider} for the production policy server.
 */
public class ProductionValueProvider extends HttpValueProvider {
    private static final String PRODUCTION_URL = "https://policies.docs-service.example";

    public ProductionValueProvider(String leanIX) {
        super(PRODUCTION_URL, leanIX);
    }
}
