/*
 * Base activity for the main screens: it builds the shared layout with header, action bar and main
 * button bar, and turns main-button taps into screen changes. onCreate sends the user back to the
 * app start when no gateway is selected, except on the few screens that work without one. Two
 * local-broadcast receivers are created in onCreate, registered in onResume and removed in
 * onPause. onPause also stops the model's periodic operation. While navigationLocked is true,
 * finish and createIntent do nothing; DialogClickListener clears the flag before its redirect.
 */
package com.bosch.de.tt.heathub.mvc;

import androidx.fragment.app.FragmentActivity;
import receiver.DatabaseChangeReceiver;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dialog.ShowDialogRunnable;
import app.controller.DispatchRunnable2;
import listener.MenuItemListener;
import ui.UiUtils;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.alternativehome.type.HomeScreenType;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.fuelcell.FuelCellController;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.mvc.info.ConsentActivity;
import com.bosch.de.tt.heathub.mvc.info.CountrySelectorActivity;
import com.bosch.de.tt.heathub.mvc.info.InfoController;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
import com.bosch.de.tt.heathub.mvc.program.ProgramController;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.mvc.usagestatistics.UsageStatisticsActivity;
import com.bosch.de.tt.heathub.mvp.history.HistoryViewController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.UserStatisticService;
import com.bosch.de.tt.heathub.util.FeatureUtils;
import com.bosch.de.tt.heathub.util.LoginUtils;


import java.util.List;

/**
 * Base class for controllers that host the main button bar and the action bar.
 */
public abstract class EvlaZoController extends FragmentActivity implements MainBtnFragment.MainBtnListener,
        ActionBarFragment.ActionBarListener {

    public static final int UNUSED_FLAG = 0;

    /**
     * Subclasses assign the model and view; the model listener and RefreshRunnable refresh this
     * view with this model.
     */
    protected EvlaZoView evlaZoView;
    protected EvlaZoModel evlaZoModel;
    /**
     * True only when a current gateway existed at onCreate.
     */
    protected boolean dataIsValid = true;
    public MainBtnFragment mainBtnFragment;
    public ActionBarFragment actionBarFragment;
    public DatabaseChangeReceiver databaseChangeReceiver;
    public NotificationReceiver notificationReceiver;
    public View header;
    public TextView headerTitleView;
    public TextView headerTextView;
    public ImageView headerImage;
    /**
     * Set in onResume and cleared in onPause; isForeground and isBackground read it.
     */
    public boolean inForeground;
    public LinearLayout btnBarContainer;
    public RelativeLayout loadingContainer;
    public final UserStatisticService userStatisticService;

    /**
     * Records that showLoading hid the back button, so that hideLoading shows it again only in
     * that case.
     */
    public boolean backButtonHiddenByLoading = false;
    public boolean navigationLocked = false;

    /**
     * The statistics service is fetched when the activity object is built, before onCreate, so
     * ServiceFactory must be ready by then.
     */
    public EvlaZoController() {
        this.userStatisticService = ServiceFactory.getInstance().getUserStatisticService();
    }

    /**
     * evlaZoModel must be assigned first; the listener passes model errors and successes back to
     * this controller.
     */
    public void addEvlaZoModelListener() {
        evlaZoModel.setEvlaZoModelListener(new EvlaZoModelListenerImpl(this));
    }

    /** The model of the given controller, for the callbacks that act on it from outside. */
    public static EvlaZoModel getEvlaZoModel(EvlaZoController controller) {
        return controller.evlaZoModel;
    }

    /** The view of the given controller, for the callbacks that act on it from outside. */
    public static EvlaZoView getEvlaZoView(EvlaZoController controller) {
        return controller.evlaZoView;
    }

    /**
     * Starts the target screen without a transition animation and finishes this one, so
     * main-button navigation replaces the current screen instead of stacking a new one.
     */
    public <T> void createIntent(Class<T> controller) {
        if (!navigationLocked) {
            final Intent intent = new Intent(EvlaZoController.this, controller);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    public abstract void inflateLayout();

    /**
     * Every finish call, including the one on onCreate's redirect path, is ignored while
     * navigationLocked is true.
     */
    @Override
    public void finish() {
        if (!navigationLocked) {
            super.finish();
        }
    }

    public void hideBtnBarContainer() {
        if (null != btnBarContainer) {
            btnBarContainer.setVisibility(View.GONE);
        }
    }

    public void hideExtraDHWIcon() {
        if (actionBarFragment != null) {
            actionBarFragment.hideExtraDHW();
        }
    }

    /**
     * There is no null check, so this is only valid after initLayout has set header.
     */
    public void hideHeader() {
        header.setVisibility(View.GONE);
    }

    public void hideHomeChangingIcon() {
        if (actionBarFragment != null) {
            actionBarFragment.hideAlternativeHomeOption();
        }
    }

    public void hideLoading() {
        loadingContainer.setVisibility(View.GONE);
        if (backButtonHiddenByLoading) {
            backButtonHiddenByLoading = false;
            showBackButton(true);
        }
    }

    public void hideMainBtn() {
        if (mainBtnFragment != null) {
            mainBtnFragment.hideButtons();
        }
    }

    public void hideProgramOptions() {
        if (actionBarFragment != null) {
            actionBarFragment.hideAllOptionsLayout();
        }
    }

    /**
     * setContentView must come first so the header, fragments and containers can be found.
     * mainBtnFragment is used at once, so the layout must contain it.
     */
    public void initLayout() {
        setContentView(R.layout.activity_evlazo);
        header = findViewById(R.id.evlazo_header);
        headerTitleView = header.findViewById(R.id.evlazo_header_title);
        headerTextView = header.findViewById(R.id.evlazo_header_text);
        headerImage = header.findViewById(R.id.evlazo_header_image);
        actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
            .findFragmentById(R.id.evlazo_action_bar_fragment);
        mainBtnFragment = (MainBtnFragment) getSupportFragmentManager()
            .findFragmentById(R.id.evlazo_main_btn_fragment);
        // Highlights the button that the subclass names through setUpMainBtnType.
        mainBtnFragment.setMainBtnSelected(setUpMainBtnType());
        btnBarContainer = findViewById(R.id.evlazo_btn_bar_container);
        loadingContainer = findViewById(R.id.evlazo_loading_container);

        // The service message badge counts the current gateway's unread messages and is left as is
        // when there is no gateway.
        Gateway gateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
        if (gateway != null) {
            setServiceMessagesCounter(gateway.unreadServiceMessages().size());
        }
    }

    public boolean isBackground() {
        return !isForeground();
    }

    public boolean isForeground() {
        return inForeground;
    }

    @Override
    public void onActionBarAction(final ActionBarFragment.ActionBarAction action) {
        String actionLogName = action.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whether the session is valid is judged only by whether a current gateway is selected.
        dataIsValid = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway() != null;

        // LoginController, CountrySelectorActivity, ConsentActivity and UsageStatisticsActivity are not redirected
        if ((!dataIsValid) && !((this instanceof LoginController)
                || (this instanceof CountrySelectorActivity)
                || (this instanceof ConsentActivity)
                || (this instanceof UsageStatisticsActivity))) {
            // On this path initLayout and receiver creation are skipped, so the layout fields and
            // both receivers stay null.
            LoginUtils.redirectToAppInitialPoint(this);
            finish();
        } else {
            // Created here, but registered only while the screen is in the foreground; see
            // onResume and onPause.
            databaseChangeReceiver = new DatabaseChangeReceiver(this, 1);
            notificationReceiver = new NotificationReceiver(this);
            initLayout();
        }
    }

    @Override
    public void onMainBtnSelected(final MainBtnType mainBtnType) {
        // Option layouts and the alternative home icon are hidden before any navigation, even for
        // MORE, which stays on this screen.
        if (actionBarFragment != null) {
            actionBarFragment.hideAllOptionsLayout();
            hideHomeChangingIcon();
        }

        switch (mainBtnType) {
            case HOME:
                // Each navigating case sends a statistics event named after its button and then
                // calls createIntent, which does nothing while navigation is locked.
                if (!(getBaseContext() instanceof HomeController)) {
                    if (actionBarFragment != null) {
                        // Shows the alternative home option directly, without the feature check
                        // that showHomeChangingIcon applies.
                        actionBarFragment.showAlternativeHomeOption();
                    }
                    userStatisticService.sendButtonEvent("Home_Button");
                    // The home target class comes from the home screen type saved in local
                    // storage.
                    createIntent(HomeScreenType.getIntentClass(ServiceFactory.getInstance().getLocalStorageService().getHomeScreenType()));
                }
                break;
            case HISTORY:
                if (!(getBaseContext() instanceof HistoryViewController)) {
                    userStatisticService.sendButtonEvent("History_Button");
                    createIntent(HistoryViewController.class);
                }
                break;
            case PROGRAM:
                if (!(getBaseContext() instanceof ProgramController)) {
                    userStatisticService.sendButtonEvent("Switch_Program_Button");
                    createIntent(ProgramController.class);
                }
                break;
            case SETTINGS:
                if (!(getBaseContext() instanceof SettingsController)) {
                    userStatisticService.sendButtonEvent("Settings_Button");
                    createIntent(SettingsController.class);
                }
                break;
            case FUELCELL:
                if (!(getBaseContext() instanceof FuelCellController)) {
                    userStatisticService.sendButtonEvent("Fuel_Cell_Button");
                    createIntent(FuelCellController.class);
                }
                break;
            case MORE:
                List<String> menuList = mainBtnFragment.getMoreOptionsMenu();
                userStatisticService.sendButtonEvent("More_Button");
                // The more menu opens as a dialog on the UI thread, and MenuItemListener handles
                // the chosen entry.
                runOnUiThread(new ShowDialogRunnable(getString(R.string.more_menu_title), UiUtils.toArrayList(menuList),
                    new MenuItemListener(this, 1), this, 2));
                break;
            case INFO:
                if (!(getBaseContext() instanceof InfoController)) {
                    userStatisticService.sendButtonEvent("Info_Button");
                    createIntent(InfoController.class);
                }
                break;
            default:
                // Any other button type goes to HomeController without a statistics event.
                if (!(getBaseContext() instanceof HomeController)) {
                    createIntent(HomeController.class);
                }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != evlaZoModel) {
            // Passing null cancels the model's scheduled repeats; the seconds value is not used on
            // that path.
            evlaZoModel.setPeriodicOperation(null, 1);
        }
        inForeground = false;
        // Removing the receivers here means broadcasts reach only the screen in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(databaseChangeReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        inForeground = true;

        // Register to local broadcast manager
        LocalBroadcastManager.getInstance(this).registerReceiver(databaseChangeReceiver,
            new IntentFilter("database_did_changed_notification"));
        // The action strings must match those the senders broadcast: database changes go to
        // DatabaseChangeReceiver and push messages to NotificationReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,
            new IntentFilter("pushNotificationToActivity"));
    }

    public void setExtraDHWEnabled(boolean enabled) {
        if (actionBarFragment != null) {
            actionBarFragment.setExtraDHWEnabled(enabled);
        }
    }

    public void setHeader(final String title, final int imageRessource) {
        if (headerTitleView != null && headerImage != null) {
            headerTextView.setText(title);
            headerTextView.post(
                new DispatchRunnable2(18, this, title));
            headerImage.setImageResource(imageRessource);
        }
    }

    /**
     * Needs mainBtnFragment from initLayout.
     */
    public void setServiceMessagesCounter(int count) {
        mainBtnFragment.setServiceMessagesCounter(count);
    }

    @Override
    public MainBtnType setUpMainBtnType() {
        return configureMainBtnType();
    }

    /**
     * Each subclass names the main button to highlight on its screen.
     */
    public abstract MainBtnType configureMainBtnType();

    public void showBackButton(boolean show) {
        if (actionBarFragment != null) {
            actionBarFragment.showBackButton(show);
        }
    }

    public void showExtraDHWIcon() {
        if (actionBarFragment != null) {
            actionBarFragment.showExtraDHW();
        }
    }

    public void showHomeChangingIcon() {
        // Shown only when the alternative home feature is enabled.
        if (actionBarFragment != null && FeatureUtils.hasFeatureAlternativeHome()) {
            actionBarFragment.showAlternativeHomeOption();
        }
    }

    public void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
        // Only a visible back button is hidden and recorded, so a button that was hidden before
        // loading stays hidden after hideLoading.
        if (actionBarFragment.isBackButtonVisible()) {
            backButtonHiddenByLoading = true;
            showBackButton(false);
        }
    }

    public void showProgramEditOptions(boolean show) {
        if (actionBarFragment != null) {
            actionBarFragment.showProgramEditLayout(show);
        }
    }

}
