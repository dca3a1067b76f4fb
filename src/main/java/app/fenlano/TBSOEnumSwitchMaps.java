/*
 * Lookup tables that map enum ordinals to small fixed case numbers, one array per enum type. Each
 * array is sized to its enum's value count. Listed constants get numbers from 1 upward in the
 * order written, and any constant not listed stays 0. A switch can use the int at
 * array[constant.ordinal()] instead of the enum itself, so its case numbers stay the same if the
 * enum's constant order changes. The static initializer fills all four arrays once, when the class
 * is first used.
 */
package app.fenlano;

import com.bosch.de.tt.heathub.mvc.tbso.TBSOGridScreenType;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOManagementFragment;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOSubscriptionFragment;

public abstract class TBSOEnumSwitchMaps {
    /**
     * Example: SMART_GRID_ABOUT reads 2 here, and any grid screen type other than the two listed
     * reads 0.
     */
    public static final int[] GRID_SCREEN_TYPE_CASES = new int[TBSOGridScreenType.values().length];
    public static final int[] SUBSCRIPTION_SCREEN_CASES;
    public static final int[] CONFIGURATION_OPTION_CASES;
    public static final int[] WIZARD_STEP_CASES;

    static {
        // Each assignment has its own try, so a NoSuchFieldError skips only that entry and the
        // rest are still filled. That error is thrown when the enum loaded at run time lacks the
        // constant.
        try {
            GRID_SCREEN_TYPE_CASES[TBSOGridScreenType.SMART_GRID_SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            GRID_SCREEN_TYPE_CASES[TBSOGridScreenType.SMART_GRID_ABOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        SUBSCRIPTION_SCREEN_CASES = new int[TBSOSubscriptionFragment.TBSOSubscriptionScreen.values().length];
        try {
            SUBSCRIPTION_SCREEN_CASES[TBSOSubscriptionFragment.TBSOSubscriptionScreen.SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SUBSCRIPTION_SCREEN_CASES[TBSOSubscriptionFragment.TBSOSubscriptionScreen.TERMS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SUBSCRIPTION_SCREEN_CASES[TBSOSubscriptionFragment.TBSOSubscriptionScreen.WIZARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        CONFIGURATION_OPTION_CASES = new int[TBSOManagementFragment.TBSOConfigurationOption.values().length];
        try {
            CONFIGURATION_OPTION_CASES[TBSOManagementFragment.TBSOConfigurationOption.COUNTRY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CONFIGURATION_OPTION_CASES[TBSOManagementFragment.TBSOConfigurationOption.PROVIDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CONFIGURATION_OPTION_CASES[TBSOManagementFragment.TBSOConfigurationOption.CURRENCY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CONFIGURATION_OPTION_CASES[TBSOManagementFragment.TBSOConfigurationOption.TARIFFNAME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        WIZARD_STEP_CASES = new int[TBSOSubscriptionFragment.TBSOWizardSteps.values().length];
        try {
            WIZARD_STEP_CASES[TBSOSubscriptionFragment.TBSOWizardSteps.COUNTRY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WIZARD_STEP_CASES[TBSOSubscriptionFragment.TBSOWizardSteps.PROVIDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WIZARD_STEP_CASES[TBSOSubscriptionFragment.TBSOWizardSteps.CURRENCY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            WIZARD_STEP_CASES[TBSOSubscriptionFragment.TBSOWizardSteps.TARIFF_NAME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // NONE gets its own case number, 5, after the four steps, instead of the default 0.
            WIZARD_STEP_CASES[TBSOSubscriptionFragment.TBSOWizardSteps.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
