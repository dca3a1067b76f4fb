/*
 * DialogListener holding a controller, an option list and the configuration option they relate to,
 * all set in the constructor. No methods are declared here besides the constructor.
 */
package app.fenlano;

import app.dialog.DialogListener;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOController;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOManagementFragment;

public final class TBSOOptionBinding implements DialogListener {
    public final TBSOController controller;
    public final OptionList options;
    public final TBSOManagementFragment.TBSOConfigurationOption option;

    public TBSOOptionBinding(TBSOController controller, OptionList options, TBSOManagementFragment.TBSOConfigurationOption option) {
        this.controller = controller;
        this.options = options;
        this.option = option;
    }
}
