/*
 * Static app state shared by all screens. It holds fixed build flags answered by constant methods
 * and the store product id. It also holds mutable fields for the connected gateway's firmware and
 * clock, which any screen can read or write.
 */
package com.bosch.de.tt.heathub;

import java.util.Date;

/**
 * What this build of the app offers, and the state of the connected gateway that screens share.
 */
public final class HeatHubData {

    /** The store's product id of the tariff-based optimisation subscription. */
    public static final String SKU_SPOT_PRICE = "tbso_spot_price";

    /** The firmware of the connected gateway, null while none is connected. */
    public static String firmwareVersion;

    /** The connected gateway's clock, as last read. */
    public static final CurrentGateway currentGateway = new CurrentGateway();

    /**
     * No instances; everything here is static.
     */
    private HeatHubData() {
    }

    /**
     * This build offers tariff-based optimisation.
     */
    public static boolean hasTbsoSupport() {
        return true;
    }

    /**
     * @param forSubscription whether the check is for the subscription's screens; this build offers
     *                        both
     */
    public static boolean hasTbsoSupport(boolean forSubscription) {
        // The flag is ignored; both overloads return the same value.
        return hasTbsoSupport();
    }

    /**
     * This is not the build of the sister brand, whose EMS1 systems have hot water circuits too.
     */
    public static boolean isBuderusBuild() {
        return false;
    }

    /**
     * The connected gateway's state that the app keeps between screens.
     */
    public static final class CurrentGateway {

        /**
         * Stored as given, not copied, so later changes to the passed Date show here too.
         */
        private Date dateTime;

        public void setDateTime(Date dateTime) {
            this.dateTime = dateTime;
        }
    }
}
