/*
 * Holds the app's services in a static singleton. The constructor builds the user-statistics
 * setup, both persistence stores and gateway administration. init then builds the remaining
 * services, passing one request service into the resource manager and the tariff service, and
 * choosing the demo or Realm store for the resource manager and local-storage migration. Getters
 * return these fields as service interfaces. init must run before getInstance or any getter, since
 * until then getInstance returns null and every non-final field stays null.
 */
package com.bosch.de.tt.heathub.service;

import app.billing.BillingManager;

import app.controller.ServiceDispatcher;

import android.content.Context;

import com.bosch.de.tt.heathub.service.alarm.galarm.GAlarmService;
import com.bosch.de.tt.heathub.service.talneren.TalneRenRequestService;
import com.bosch.de.tt.heathub.service.configuration.EvlaZoConfigurationService;
import com.bosch.de.tt.heathub.service.consent.GDPRConsentService;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.heathub.service.data.PersistenceStoreService;
import com.bosch.de.tt.heathub.service.data.demo.DemoPersistenceStoreService;
import com.bosch.de.tt.heathub.service.data.realm.RealmPersistenceStoreService;
import com.bosch.de.tt.heathub.service.localization.CoreLocalizationService;
import com.bosch.de.tt.heathub.service.localstorage.CoreLocalStorageService;
import com.bosch.de.tt.heathub.service.refresher.TalneRenRefresherService;
import com.bosch.de.tt.heathub.service.session.CoreSessionCacheService;
import com.bosch.de.tt.heathub.service.sharedpreferencesmigration.LocalStorageMigrationService;
import com.bosch.de.tt.heathub.service.tariff.GTariffService;

public class ServiceFactory extends BaseServiceFactory {
    /**
     * Null until the first init call; later init calls reuse this object.
     */
    public static ServiceFactory instance;
    public final GatewayAdministrationService administrationService;
    public GAlarmService alarmService;
    public BillingManager billingService;
    public TalneRenRefresherService talneRenRefresherService;
    public TalneRenRequestService talneRenRequestService;
    public EvlaZoConfigurationService configurationService;
    public GDPRConsentService consentService;
    public CoreLocalStorageService coreLocalStorageService;
    public CoreResourceManagerService coreResourceManagerService;
    /**
     * Boxed and assigned at the end of init, so isDemo throws NullPointerException when it unboxes
     * before init has run.
     */
    public Boolean demo;
    /**
     * Both persistence stores are built once in the constructor and survive repeated init calls;
     * init only chooses between them.
     */
    public final DemoPersistenceStoreService demoPersistenceStoreService;
    public LocalStorageMigrationService localStorageMigrationService;
    public CoreLocalizationService localizationService;
    public final RealmPersistenceStoreService realmPersistenceStoreService;
    public CoreSessionCacheService sessionCacheService;

    /**
     * Both static methods lock the class, so getInstance cannot see the instance while init is
     * partway through; before any init it returns null.
     */
    public static synchronized ServiceFactory getInstance() {
        return instance;
    }

    public static synchronized void init(Context context, boolean demo) {
        // Only the first call constructs the factory. A later call, even with another context,
        // keeps the constructor's objects but replaces every service assigned below.
        if (instance == null) {
            instance = new ServiceFactory(context);
        }
        PersistenceStoreService persistenceStoreService;
        // The demo flag picks the store shared by the resource manager and the migration service;
        // administrationService keeps the Realm store in both modes.
        if (demo) {
            persistenceStoreService = instance.demoPersistenceStoreService;
        } else {
            persistenceStoreService = instance.realmPersistenceStoreService;
        }
        // The request service must exist first because the resource manager and its GTariffService
        // on the next lines both receive this same instance.
        instance.talneRenRequestService = new TalneRenRequestService(context, new ServiceDispatcher(25));
        instance.talneRenRefresherService = new TalneRenRefresherService();
        instance.coreResourceManagerService = new CoreResourceManagerService(context, instance.talneRenRequestService, persistenceStoreService, new GTariffService(context, instance.talneRenRequestService));
        instance.alarmService = new GAlarmService(context);
        instance.configurationService = new EvlaZoConfigurationService(context);
        instance.localStorageMigrationService = new LocalStorageMigrationService(context, persistenceStoreService);
        instance.coreLocalStorageService = new CoreLocalStorageService(context);
        instance.sessionCacheService = new CoreSessionCacheService();
        instance.localizationService = new CoreLocalizationService(context);
        // Consent is given coreLocalStorageService, so it must be built after that service.
        instance.consentService = new GDPRConsentService(context, instance.coreLocalStorageService);
        instance.billingService = new BillingManager(context);
        // Reads the usage-statistics setting from local storage, so it must follow that service's
        // creation; the user statistic service itself was set up in the constructor.
        instance.userStatisticService.setEnabled(instance.coreLocalStorageService.isUsageStatisticsEnabled());
        instance.demo = Boolean.valueOf(demo);
    }

    public ServiceFactory(Context context) {
        // userStatisticService comes from BaseServiceFactory and must already exist when this
        // runs; it is initialized here once per factory, not on each init.
        this.userStatisticService.initializeUserStatisticsManager(context);
        this.demoPersistenceStoreService = new DemoPersistenceStoreService();
        this.realmPersistenceStoreService = new RealmPersistenceStoreService(context);
        // Administration is always wired to the Realm store, whatever demo flag init later
        // receives.
        this.administrationService = new GatewayAdministrationService(context, this.realmPersistenceStoreService);
    }

    /**
     * These getters return the fields as they are; each one assigned in init returns null until
     * init has run.
     */
    public ResourceManagerService getResourceManagerService() {
        return this.coreResourceManagerService;
    }

    public RefresherService getRefresherService() {
        return this.talneRenRefresherService;
    }

    public AdministrationService getAdministrationService() {
        return this.administrationService;
    }

    public AlarmService getAlarmService() {
        return this.alarmService;
    }

    public ConfigurationService getConfigurationService() {
        return this.configurationService;
    }

    public LocalStorageService getLocalStorageService() {
        return this.coreLocalStorageService;
    }

    public SessionCacheService getSessionCacheService() {
        return this.sessionCacheService;
    }

    public LocalizationService getLocalizationService() {
        return this.localizationService;
    }

    public UserStatisticService getUserStatisticService() {
        return this.userStatisticService;
    }

    public ConsentService getConsentService() {
        return this.consentService;
    }

    public BillingManager getBillingService() {
        return this.billingService;
    }

    public boolean isDemo() {
        return this.demo.booleanValue();
    }

    /**
     * The migration service was built with the same persistence store as the resource manager and
     * is exposed as MigrationService.
     */
    public MigrationService getLocalStorageMigrationService() {
        return this.localStorageMigrationService;
    }
}
