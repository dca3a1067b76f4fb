/*
 * Activity for the system loading screen, built on EvlaZoController. onCreate wires a SystemView,
 * a SystemModel and a SystemListener, inflates the layout into the container, hides the header and
 * the main button and then starts the model's initialization chain. Static helpers give outside
 * code the model and show a push notification dialog while the current gateway reports it as not
 * yet displayed, going straight home otherwise. navigateToHome chooses the normal or the
 * alternative home screen from a feature flag and the stored screen type.
 */
package com.bosch.de.tt.heathub.mvc.system;

import app.check.CircuitCheckClickListener;

import app.dialog.ButtonDialogFragment;
import app.dialog.DialogButton;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.mvc.alternativehome.type.HomeScreenType;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.UserStatisticService;
import com.bosch.de.tt.heathub.util.FeatureUtils;

import java.util.Collections;


public class SystemController extends EvlaZoController {

  public final UserStatisticService userStatisticService =
      ServiceFactory.getInstance().getUserStatisticService();

  @Override
  public void onCreate(final Bundle savedInstance) {
    super.onCreate(savedInstance);

    // When dataIsValid is false, the method stops after the base setup: no view, model or loading
    // chain is created.
    if (!dataIsValid) {
      return;
    }

    evlaZoView = new SystemView();
    evlaZoModel = new SystemModel();
    // Set before the initialization call below, whose callbacks report every result through the
    // model's listener.
    evlaZoModel.setEvlaZoModelListener(new SystemListener(this));

    inflateLayout();
    hideHeader();
    hideMainBtn();

    ((SystemModel) evlaZoModel).initializeSystemProperties();
  }

  @Override
  public void inflateLayout() {
    final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Because a root is passed and no attach flag, the inflated screen is attached to the
    // container view.
    inflater.inflate(R.layout.system_screen, (ViewGroup) findViewById(R.id.container));
  }

  @Override
  public MainBtnType configureMainBtnType() {
    return MainBtnType.NONE;
  }

  /**
   * Returns the model set in onCreate, which is still null if onCreate returned early.
   */
  public static EvlaZoModel modelOf(SystemController systemController) {
    return systemController.evlaZoModel;
  }

  /**
   * The dialog gets a single action button whose click goes to a CircuitCheckClickListener holding
   * the gateway and the dialog; the else branch opens home at once.
   */
  public static void showPushNotificationPopup(SystemController systemController) {
    final Gateway gateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
    if (!gateway.wasPushNotificationPopupDisplayed()) {
      final ButtonDialogFragment dialogFragment =
          ButtonDialogFragment.newInstance(systemController, systemController.getString(R.string.push_notification_pop_up_title));
      dialogFragment.setButtonText(systemController.getString(R.string.misc_button_submit));
      dialogFragment.setButtons(Collections.singletonList(new DialogButton(systemController.getString(
          R.string.push_notification_pop_up_action), 1,
          new CircuitCheckClickListener(systemController, gateway, dialogFragment, 4))));
      // The class's simple name serves as the dialog's tag in the platform fragment manager.
      dialogFragment.show(systemController.getFragmentManager(), SystemController.class.getSimpleName());
    } else {
      systemController.navigateToHome();
    }
  }

  public final void navigateToHome() {
    // The normal home opens when the feature is off or a stored HOME_SCREEN_NORMAL is found.
    // With the feature on and any other stored type, AlternativeHomeController opens.
    if (!FeatureUtils.hasFeatureAlternativeHome() ||
        ServiceFactory.getInstance()
            .getLocalStorageService()
            .getHomeScreenType()
            .equals(HomeScreenType.HOME_SCREEN_NORMAL)) {
      // Because of ||, the stored type is read only when the feature is on, and getHomeScreenType
      // must then not return null, since equals is called on it.
      createIntent(HomeController.class);
    } else {
      createIntent(AlternativeHomeController.class);
    }
  }
}
