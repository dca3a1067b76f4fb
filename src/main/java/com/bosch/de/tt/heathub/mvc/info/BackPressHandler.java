package com.bosch.de.tt.heathub.mvc.info;


import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.GatewayRegistration;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.LoginUtils;


/**
 * Back-press callback whose actions are defined in {@link BackPressHandler#handleOnBackPressed()}.
 *
 * <p> The mode property defines which off backPress handler gets executed.</p>
 *
 * <p>With mode 0 {@link BackPressHandler} deals with the UI for {@link InfoController}.</p>
 *
 * <p>With mode 1 {@link BackPressHandler} handles the backstack.</p>
 *
 * <p>With any other mode {@link BackPressHandler} handles the UI for {@link LoginController}.</p>
 */
public final class BackPressHandler extends OnBackPressedCallback {

    /**
     * The EvlaZoController constructor takes any mode it is given. The FragmentManager constructor always
     * uses 1.
     */
    public final int mode;
    public final Object target;

    /**
     * Create an enabled back-press handler for a controller.
     *
     * @param argTarget The {@link InfoController} or {@link LoginController} reference
     * @param argMode   argument mode
     */
    public BackPressHandler(final EvlaZoController argTarget, final int argMode) {
        // This passes true, while the back-stack constructor passes false, so the two kinds of
        // handler start in opposite states.
        super(true);
        mode = argMode;
        target = argTarget;
    }

    /**
     * Create a disabled back-press handler for the back stack.
     *
     * @param argFm The {@link FragmentManager} reference
     */
    public BackPressHandler(final FragmentManager argFm) {
        super(false);
        mode = 1;
        target = argFm;
    }

    @Override
    public void handleOnBackPressed() {
        // Mode 0 expects an InfoController, mode 1 an FragmentManager, and any other value a LoginController.
        switch (mode) {
            case 0:
                final InfoController fragment = (InfoController) target;
                // On ROOT the handler is switched off around the dispatch so the dispatcher does
                // not route the press back into this method. It is switched on again so later
                // presses reach it.
                if (InfoScreenType.ROOT.equals(fragment.currentScreen)) {
                    // disable this backpressed handler
                    setEnabled(false);
                    // use default behavior - backpressed
                    fragment.getOnBackPressedDispatcher().onBackPressed();
                    // re-enable this backpressed handler
                    setEnabled(true);
                } else if (InfoScreenType.SERVICE_MESSAGES.equals(fragment.currentScreen)) {
                    // check three scenarios:
                    // 1. if in service message detail view and multiple messages
                    // 2. if in service message detail view and single message
                    // 3. otherwise we are in service message list
                    if (fragment.serviceMessageFragment != null) {
                        // This requires a current gateway, because its message list is read
                        // without a check.
                        final Gateway currentGateway =
                                ServiceFactory.getInstance().getResourceManagerService()
                                        .getCurrentGateway();
                        // Only a detail view with two or more messages steps back inside the
                        // messages screen. A single-message detail view and the list both return
                        // to ROOT. With no serviceMessageFragment, nothing changes.
                        if (fragment.serviceMessageFragment.isOnDetailView() && currentGateway
                                .getServiceMessages().size() > 1) {
                            fragment.serviceMessageFragment.onBackPressed();
                            // refresh the service messages screen
                            ((InfoView) InfoController.getEvlaZoView(fragment))
                                    .refreshScreen(fragment.currentScreen);
                        } else {
                            // back to info root screen
                            fragment.currentScreen = InfoScreenType.ROOT;
                            fragment.showScreen(fragment.currentScreen);
                        }
                    }
                } else {
                    // The system-info fragment is found by the screen's toString() as its tag. If
                    // none was added, only the screen switch happens.
                    if (InfoScreenType.SYSTEM_INFO.equals(fragment.currentScreen)) {
                        final FragmentManager fm = fragment.getSupportFragmentManager();
                        final Fragment sysInfoFragment =
                                fm.findFragmentByTag(fragment.currentScreen.toString());
                        if (sysInfoFragment != null) {
                            final FragmentTransaction ft = fm.beginTransaction();
                            ft.remove(sysInfoFragment);
                            ft.commit();
                        }
                    }
                    // Every non-root screen other than service messages returns straight to ROOT.
                    fragment.currentScreen = InfoScreenType.ROOT;
                    fragment.showScreen(fragment.currentScreen);
                }
                break;
            case 1:
                FragmentManager oldFm = (FragmentManager) target;
                oldFm.executePendingTransactions();
                // Pops the back stack while it has entries.
                if (oldFm.getBackStackEntryCount() > 0) {
                    oldFm.popBackStackImmediate();
                }
                break;
            case 2:
            default:
                final LoginController controller = (LoginController) target;
                // typeFragment holds a fragment tag. For the register case, a GatewayRegistration
                // must be in the manager under that same tag, because it is used without a check.
                switch (controller.typeFragment) {
                    case "LOGIN_NEW_REGISTER_FRAGMENT":
                        final GatewayRegistration registration = (GatewayRegistration)
                                controller.getSupportFragmentManager()
                                        .findFragmentByTag("LOGIN_NEW_REGISTER_FRAGMENT");
                        final boolean isStep1 = registration.isStep1();
                        // Back leaves the login flow entirely only when registration was entered
                        // first and is still on step 1.
                        if (controller.registerFirst && isStep1) {
                            // from no user present - logged out state - step 1 - redirect back
                            // to app's initial point
                            LoginUtils.redirectToAppInitialPoint(controller);
                        } else {
                            if (isStep1) {
                                // back to login view
                                controller.replaceFragmentToLogin();
                            } else {
                                // back to step 1 for registration
                                registration.showStep2(false);
                            }
                        }
                        break;
                    case "LOGIN_FRAGMENT":
                        // disable this backpressed handler
                        setEnabled(false);
                        // use default behavior - backpressed
                        controller.getOnBackPressedDispatcher().onBackPressed();
                        // re-enable this backpressed handler
                        setEnabled(true);
                        break;
                    default:
                        // Any other fragment type returns to the login view.
                        controller.replaceFragmentToLogin();
                        break;
                }
                break;
        }
    }
}
