/*
 * Runs system initialization as a chain of asynchronous calls on the resource manager service, in
 * which each callback starts the next step and failures go to listener.onErrorNotification. The
 * order is bus type, firmware check, system type, system info, configuration load, gateway date
 * and time, and last the TBSO tariff, which ends with onSuccessNotification(false).
 * initializeSystemProperties starts the chain and at the same time starts refreshing and the alarm
 * token migration without waiting for the chain. onCircuitsLoaded and the notify methods are entry
 * points for other callers.
 */
package com.bosch.de.tt.heathub.mvc.system;

import app.util.AngleHelper;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.exception.ConfigurationException;
import com.bosch.de.tt.heathub.exception.EvlazoException;
import com.bosch.de.tt.heathub.exception.NoCircuitException;
import com.bosch.de.tt.heathub.exception.SoftwareUpdateRequiredException;
import com.bosch.de.tt.heathub.exception.UnsupportedBusTypeException;
import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.service.ConfigurationService;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.FeatureUtils;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.tt.talneren.retryer.HTTPException;

import app.billing.BillingManager;

import app.util.GestureHelper;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.List;

import app.system.GcmTokenCallback;


public class SystemModel extends EvlaZoModel {

    /**
     * Kept from construction; several methods fetch the service again from ServiceFactory, and two
     * of them shadow this field with a local of the same name.
     */
    public final ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
    /**
     * Read and written only through the accessors at the end; nothing in this class sets it to
     * true.
     */
    public boolean usingDeviceDateTime = false;

    public void loadTbsoTariff() {
        // hasTbsoSupport(true) chooses between the tariff request and an immediate unsupported
        // result; both paths end in onSuccessNotification(false).
        if (HeatHubData.hasTbsoSupport(true)) {
            final BillingManager billingService = ServiceFactory.getInstance().getBillingService();
            // The billing client connection is started before the tariff request, and the request
            // does not wait for it.
            billingService.billingClientLifecycle.connect(new GestureHelper(billingService, 16));
            ServiceFactory.getInstance().getResourceManagerService().getTariffProfile(this::onTariffProfileLoaded);
        } else {
            resourceManagerService.setTBSOSupported(false);
            listener.onSuccessNotification(false);
        }
    }

    private void onTariffProfileLoaded(final Error error, final TariffProfile tariffProfile) {
        if (error == null) {
            resourceManagerService.storeTariffProfile(tariffProfile);
            // Any state other than UNDEFINED, ENABLED included, counts as supported.
            final boolean isTbsoSupported = tariffProfile.getEnabled() != TBSOState.UNDEFINED;
            resourceManagerService.setTBSOSupported(isTbsoSupported);
            // On a release build with the override flag off, an ENABLED tariff is switched off
            // through changeTBSOState(false, ...); success is reported below without waiting for
            // that call.
            if (FeatureUtils.isReleaseBuildType() && isTbsoSupported && !AngleHelper.tbsoOverrideEnabled
                    && tariffProfile.getEnabled() == TBSOState.ENABLED) {
                ServiceFactory.getInstance().getResourceManagerService().changeTBSOState(false,
                        new GcmTokenCallback(0));
            }
        } else {
            // A failed tariff load marks TBSO as unsupported but still reports success, so the
            // chain does not stop on it.
            resourceManagerService.setTBSOSupported(false);
        }
        listener.onSuccessNotification(false);
    }

    public void onCircuitsLoaded(final List circuits) {
        // A null list and an empty list both count as having no circuits and end with a
        // NoCircuitException.
        if (circuits != null && !circuits.isEmpty()) {
            ServiceFactory.getInstance().getResourceManagerService().getServiceMessages(
                    new SystemModelCallback(this, 5));
        } else {
            listener.onErrorNotification(new NoCircuitException());
        }
    }

    private void loadConfiguration() {
        final ConfigurationService configurationService = ServiceFactory.getInstance().getConfigurationService();
        final ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();

        final SystemType systemType = resourceManagerService.systemType();
        final BusType busType = resourceManagerService.systemBusType();
        final boolean isLightSupported = resourceManagerService.getCurrentGateway().isHMI800LiteConnected();

        try {
            // A ConfigurationException ends the chain here, so the date and time are requested
            // only after the configuration has loaded.
            configurationService.loadConfiguration(systemType, busType, isLightSupported);

            ServiceFactory.getInstance().getResourceManagerService().getDateTime(
                    this::onDateTimeLoaded);
        } catch (final ConfigurationException configurationException) {
            listener.onErrorNotification(configurationException);
        }
    }

    private void onDateTimeLoaded(final Error error2, final Date date) {
        // A null date counts as a failure even without an error; with no error present, the
        // message falls back to the literal "onDateTimeLoaded".
        if (error2 != null || date == null) {
            listener.onErrorNotification(new HTTPException(error2 != null ? error2.getMessage() : "onDateTimeLoaded"));
        } else {
            // The date is stored on the current gateway in HeatHubData before the tariff step
            // starts.
            HeatHubData.currentGateway.setDateTime(date);
            loadTbsoTariff();
        }
    }

    public void initializeSystemProperties() {
        final ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        // Only the first request of the chain is sent here; the refresher and the token migration
        // below start right away, not after the bus type arrives.
        resourceManagerService.getSystemBusType(this::onBusTypeReceived);

        final ServiceFactory serviceFactory = ServiceFactory.getInstance();
        serviceFactory.getRefresherService().startRefreshing();
        serviceFactory.getAlarmService().migrateTokenIfNeeded(new GcmTokenCallback(1),
                serviceFactory.getResourceManagerService().getCurrentGateway());
    }

    private void onBusTypeReceived(final Error error, final BusType busType) {
        // An error and an unsupported bus type both end the chain with
        // UnsupportedBusTypeException.
        if (error != null || busType == BusType.BUS_TYPE_UNSUPPORTED) {
            listener.onErrorNotification(new UnsupportedBusTypeException());
            return;
        }

        boolean firmwareVersionCheckPassed;
        // Example: a null version becomes "unknown" and passes without a check, while a known
        // version is checked against the received bus type.
        if (HeatHubData.firmwareVersion == null) {
            HeatHubData.firmwareVersion = "unknown";
            firmwareVersionCheckPassed = true;
        } else {
            firmwareVersionCheckPassed = ServiceFactory.getInstance().getResourceManagerService()
                    .isAllowedFirmwareVersion(HeatHubData.firmwareVersion, busType);
        }

        if (firmwareVersionCheckPassed) {
            ServiceFactory.getInstance().getResourceManagerService().getSystemType(this::onSystemInfoChecked);
        } else {
            listener.onErrorNotification(new SoftwareUpdateRequiredException());
        }
    }

    private void onSystemInfoChecked(final Error error, final SystemType systemType) {
        if (error != null) {
            // Any error from getSystemType is reported as SoftwareUpdateRequiredException, not as
            // an HTTP error.
            listener.onErrorNotification(new SoftwareUpdateRequiredException());
        } else {
            try {
                // The bus type is read again from the service, not taken from the earlier
                // callback. A EvlazoException from that read also counts as unsupported.
                if (ServiceFactory.getInstance().getResourceManagerService().systemBusType() != BusType.BUS_TYPE_UNSUPPORTED) {
                    resourceManagerService.getSystemInfo(this::onVersionChecked);
                } else {
                    listener.onErrorNotification(new UnsupportedBusTypeException());
                }
            } catch (final EvlazoException e) {
                listener.onErrorNotification(new UnsupportedBusTypeException());
            }
        }

    }

    private void onVersionChecked(final Error error, final Object o) {
        if (error != null) {
            // Example: an ApiError with code 404 goes on to loadConfiguration as on success, while
            // an ApiError 500 or any other error type becomes an HTTPException with the error's
            // message.
            if (error instanceof ApiError && ((ApiError) error).getCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                /*a 404 answer is not treated as an error*/
                loadConfiguration();
            } else {
                listener.onErrorNotification(new HTTPException(error.getMessage()));
            }
        } else {
            loadConfiguration();
        }
    }

    /** Hands an error of a loading step to the screen. */
    public void notifyError(final Exception exception) {
        listener.onErrorNotification(exception);
    }

    /** Tells the screen that a part of the system is loaded; true when all of it is. */
    public void notifySuccess(final boolean loaded) {
        listener.onSuccessNotification(loaded);
    }

    public boolean isUsingDeviceDateTime() {
        return usingDeviceDateTime;
    }

    public void setUsingDeviceDateTime(final boolean usingDeviceDateTime) {
        this.usingDeviceDateTime = usingDeviceDateTime;
    }
}
