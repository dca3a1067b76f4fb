/*
 * Bundles five unrelated callbacks into one object whose two constructor arguments supply each
 * callback's state: a Realm write of a child record and its parent, a two-value result handler for
 * the floor page, an insets listener for the tablet action bar, an index formatter over a list,
 * and a wheel change handler for the home page. Whichever interface the object is handed to
 * decides which method runs, so the pair passed in must suit that use.
 */
package app.core2;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.callbacks.ResultDispatcher;
import app.callbacks.StepCallback;
import app.format.IndexFormatter;
import app.evlazo.callbacks.BooleanCallback;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.OperatingCondition;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.AlternativeHomeFloorPage;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.AlternativeHomeFloorModelMapper;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.TemperatureType;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.program.EditProgramController;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmDHWCircuit;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmFuelCellOffset;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmHeatingCircuit;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;

import app.controller.DispatchRunnable;
import com.bosch.de.tt.heathub.mvc.home.view.HomePageMiddleView;
import com.super_rabbit.wheel_picker.WheelPicker;

// Shared implementation of several callbacks; switchingField selects the behaviour.
public final class SwitchTask implements Realm.Transaction, DualCallback, OnApplyWindowInsetsListener, IndexFormatter,
        WheelPicker.OnValueChangeListener {
    /**
     * Only execute(Realm) branches on this. Every other method casts first and second to fixed
     * types, so a mismatched pair fails with ClassCastException.
     */
    public final int switchingField;
    /**
     * Its type depends on the role: a HomePageMiddleView, DecimalFormat, ActionBarFragment, Realm
     * child record or list, or StepCallback.
     */
    public final Object first;
    /**
     * Paired with first: the value list, root view, parent Realm record or operating condition;
     * onValueChange does not read it.
     */
    public final Object second;

    public SwitchTask(int switchingField, Object first, Object second) {
        this.switchingField = switchingField;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 12: the home page's middle wheel moved to another item; DispatchRunnable kind 16 shows
     * its unit and tells the view's listener.
     */
    @Override
    public final void onValueChange(WheelPicker picker, String oldValue, String newValue) {
        HomePageMiddleView view = (HomePageMiddleView) this.first;
        view.selectedIndex = picker.getCurrentItem();
        // run() is called directly, so the dispatch happens synchronously on the picker's calling
        // thread, after the new index is stored.
        new DispatchRunnable(view, 16).run();
    }

    /**
     * Formats the element at index i of the list with the decimal format; an index outside the
     * list makes get throw IndexOutOfBoundsException.
     */
    @Override
    public final String format(int i) {
        Format decimalFormat = (DecimalFormat) this.first;
        ArrayList arrayList = (ArrayList) this.second;
        String str = EditProgramController.EXTRA_NAME_CIRCUIT;
        return decimalFormat.format(arrayList.get(i));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ActionBarFragment actionBarFragment = (ActionBarFragment) this.first;
        View rootView = (View) this.second;
        // Insets for type mask 135; only the top edge is used below.
        Insets insets = windowInsetsCompat.getInsets(135);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The bar grows by the top inset, e.g. a 56 px base height with a 24 px inset becomes 80
        // px.
        layoutParams.height = actionBarFragment.getResources().getDimensionPixelSize(R.dimen.tablet_action_bar_height) + insets.top;
        view.setLayoutParams(layoutParams);
        // Padding the top by the same inset pushes the content down into the added height, leaving
        // its visible space unchanged.
        view.setPadding(0, insets.top, 0, 0);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.action_bar_layout_group);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams2.addRule(12, -1);
        layoutParams2.bottomMargin = actionBarFragment.getResources().getDimensionPixelSize(R.dimen.tablet_action_bar_margin);
        // Reassigning the params makes the added rule and bottom margin take effect.
        relativeLayout.setLayoutParams(layoutParams2);
        // The four button groups are looked up under rootView, the second argument, not under the
        // view that received the insets.
        ActionBarFragment.alignToBottom((LinearLayout) rootView.findViewById(R.id.button_group_left));
        ActionBarFragment.alignToBottom((LinearLayout) rootView.findViewById(R.id.button_group_middle));
        ActionBarFragment.alignToBottom((LinearLayout) rootView.findViewById(R.id.button_group_right));
        ActionBarFragment.alignToBottom((LinearLayout) rootView.findViewById(R.id.button_group_fixed));
        // Returned as received, without consuming any insets.
        return windowInsetsCompat;
    }

    /**
     * Writes a child object, links it into its parent, then writes the parent, all inside the
     * caller's transaction.
     */
    @Override
    public final void execute(Realm realm) {
        switch (this.switchingField) {
            case 4:
                RealmFuelCellOffset realmFuelCellOffset = (RealmFuelCellOffset) this.first;
                RealmGateway realmGateway = (RealmGateway) this.second;
                // Stores the offset before the gateway is linked to it and written.
                realm.copyToRealmOrUpdate(realmFuelCellOffset);
                realmGateway.setFuelCellOffset(realmFuelCellOffset);
                realm.copyToRealmOrUpdate(realmGateway);
                return;
            case 5:
                // Case 5 stores the temperature level list on a RealmDHWCircuit.
                RealmList realmList = (RealmList) this.first;
                RealmDHWCircuit realmDHWCircuit = (RealmDHWCircuit) this.second;
                realm.insertOrUpdate(realmList);
                realmDHWCircuit.setTemperatureLevels(realmList);
                realm.insertOrUpdate(realmDHWCircuit);
                return;
            // Any value other than 4 or 5 lands here and is treated as a level list for a
            // RealmHeatingCircuit.
            default:
                RealmList realmList2 = (RealmList) this.first;
                RealmHeatingCircuit realmHeatingCircuit = (RealmHeatingCircuit) this.second;
                realm.insertOrUpdate(realmList2);
                realmHeatingCircuit.setTemperatureLevels(realmList2);
                realm.insertOrUpdate(realmHeatingCircuit);
                return;
        }
    }

    /**
     * Rebuilds the floor page model from the result's temperature type and measurement, the page's
     * paused flag and the stored operating condition, then asks for the circuit's operation-mode
     * config with a chained callback; error is never read.
     */
    @Override
    public final void onResult(com.bosch.de.tt.heathub.callback.Error error, Object obj, Object obj2) {
        StepCallback stepCallback = (StepCallback) this.first;
        OperatingCondition operatingCondition = (OperatingCondition) this.second;
        TemperatureType temperatureType = (TemperatureType) obj;
        Measurement measurement = (Measurement) obj2;
        // The page is the target of the step's dispatcher, and the cast fails unless the chain ends
        // at a floor page.
        AlternativeHomeFloorPage alternativeHomeFloorPage = (AlternativeHomeFloorPage) ((ResultDispatcher) stepCallback.context).target;
        AlternativeHomeFloorPage.applyModel(alternativeHomeFloorPage, AlternativeHomeFloorModelMapper.alternativeHomeFloorModel(alternativeHomeFloorPage.requireContext(), temperatureType, measurement, Boolean.valueOf(alternativeHomeFloorPage.isPaused), operatingCondition));
        // The new StepCallback of kind 14 targets the page and wraps a BooleanCallback holding the
        // original step callback and the same three values, so the next step sees unchanged data.
        alternativeHomeFloorPage.resourceManager.getOperationModeConfigForCircuit(alternativeHomeFloorPage.circuit, alternativeHomeFloorPage.getControllerKey(), new StepCallback(14, alternativeHomeFloorPage, new BooleanCallback(stepCallback, temperatureType, measurement, operatingCondition, 2)));
    }

}
