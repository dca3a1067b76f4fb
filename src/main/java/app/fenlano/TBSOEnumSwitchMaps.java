package app.fenlano;

import com.bosch.de.tt.heathub.mvc.tbso.TBSOGridScreenType;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOManagementFragment;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOSubscriptionFragment;

/**
 * Maps each enum constant's ordinal to a fixed case number starting at 1, so a switch over these
 * arrays does not depend on declaration order. For example, if PROVIDER has ordinal 0, the
 * wizard-steps array holds 2 at index 0.
 */
public abstract class TBSOEnumSwitchMaps {
    /**
     * Sized from values().length, so every ordinal has a slot. Slots that are never assigned stay
     * 0, which matches no case number and falls to a default branch.
     */
    public static final int[] $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$TBSOGridScreenType = new int[TBSOGridScreenType.values().length];
    public static final int[] $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOSubscriptionFragment$TBSOSubscriptionScreen;
    public static final int[] $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOManagementFragment$TBSOConfigurationOption;
    public static final int[] $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOSubscriptionFragment$TBSOWizardSteps;

    static {
        // If a constant named here does not exist at runtime, the lookup throws NoSuchFieldError.
        // Catching it per entry leaves only that slot at 0 and still fills the rest.
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$TBSOGridScreenType[TBSOGridScreenType.SMART_GRID_SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$TBSOGridScreenType[TBSOGridScreenType.SMART_GRID_ABOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOSubscriptionFragment$TBSOSubscriptionScreen = new int[TBSOSubscriptionFragment.TBSOSubscriptionScreen.values().length];
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOSubscriptionFragment$TBSOSubscriptionScreen[TBSOSubscriptionFragment.TBSOSubscriptionScreen.SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOSubscriptionFragment$TBSOSubscriptionScreen[TBSOSubscriptionFragment.TBSOSubscriptionScreen.TERMS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOSubscriptionFragment$TBSOSubscriptionScreen[TBSOSubscriptionFragment.TBSOSubscriptionScreen.WIZARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOManagementFragment$TBSOConfigurationOption = new int[TBSOManagementFragment.TBSOConfigurationOption.values().length];
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOManagementFragment$TBSOConfigurationOption[TBSOManagementFragment.TBSOConfigurationOption.COUNTRY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOManagementFragment$TBSOConfigurationOption[TBSOManagementFragment.TBSOConfigurationOption.PROVIDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOManagementFragment$TBSOConfigurationOption[TBSOManagementFragment.TBSOConfigurationOption.CURRENCY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOManagementFragment$TBSOConfigurationOption[TBSOManagementFragment.TBSOConfigurationOption.TARIFFNAME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOSubscriptionFragment$TBSOWizardSteps = new int[TBSOSubscriptionFragment.TBSOWizardSteps.values().length];
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOSubscriptionFragment$TBSOWizardSteps[TBSOSubscriptionFragment.TBSOWizardSteps.COUNTRY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOSubscriptionFragment$TBSOWizardSteps[TBSOSubscriptionFragment.TBSOWizardSteps.PROVIDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOSubscriptionFragment$TBSOWizardSteps[TBSOSubscriptionFragment.TBSOWizardSteps.CURRENCY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOSubscriptionFragment$TBSOWizardSteps[TBSOSubscriptionFragment.TBSOWizardSteps.TARIFF_NAME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // NONE gets case number 5 of its own, distinct from the 0 of an unmapped slot.
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$tbso$fragment$TBSOSubscriptionFragment$TBSOWizardSteps[TBSOSubscriptionFragment.TBSOWizardSteps.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
