/*
 * Implements one Runnable that does one of seven jobs on a single target object, chosen by kind:
 * report a temperature set failure, notify and redraw a dial, save a Realm object, wait on an
 * AsyncAwait and deliver its result, push a home-page selection to its listener, refresh the
 * visible weekday editor, or route the splash screen. Each branch casts target to its own type, so
 * the target and kind must be paired when the runnable is built. Only the Realm branch turns
 * failures into a PersistenceException; the others let any exception propagate to whoever runs the
 * runnable.
 */
package app.controller;

import android.content.Intent;
import android.util.Log;

import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.exception.PersistenceException;
import com.bosch.de.tt.heathub.mvc.general.model.ControlItem;
import com.bosch.de.tt.heathub.mvc.home.model.HomePageMiddleViewModel;
import com.bosch.de.tt.heathub.mvc.home.view.HomePageMiddleView;
import com.bosch.de.tt.heathub.mvc.program.EditProgramController;
import com.bosch.de.tt.heathub.mvc.program.EditWeekdayController;
import com.bosch.de.tt.heathub.mvc.rooted.RootedDeviceController;
import com.bosch.de.tt.heathub.mvc.splashscreen.SplashScreenController;
import com.bosch.de.tt.heathub.mvc.temperaturelevel.TemperatureLevelController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.AsyncAwait;
import com.bosch.de.tt.heathub.util.DeviceUtil;
import com.bosch.de.tt.heathub.util.LoginUtils;

import app.persistence.RealmObjectTransaction;

import dial.DialListener;

import io.realm.Realm;
import io.realm.RealmObject;

import java.lang.ref.Reference;

/**
 * Runnable that performs one of several actions on its target, chosen by {@link #kind}.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * kind picks the branch in run(); any value without a case (18 is the one used) runs the
     * splash-screen branch, so target must match the class cast for that kind.
     */
    public DispatchRunnable(Object target, int index) {
        this.kind = index;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Case 0 shows the set-failed dialog with no argument.
            case 0:
                ((TemperatureLevelController) this.target).showSetFailedDialog(null);
                return;
            case 5: {
                DialSlider dial = (DialSlider) this.target;
                // Case 5 reaches the dial listener through a Reference and notifies it only if
                // both the Reference and the object it points to are non-null. The dial is
                // invalidated in every case so it redraws.
                Reference listenerRef = dial.listenerRef;
                if (listenerRef != null) {
                    DialListener dialListener = (DialListener) listenerRef.get();
                    if (dialListener != null) {
                        dialListener.currentTimeChanged(dial, dial.currentTime, dial.getCurrentTimeSegment());
                    }
                }
                dial.invalidate();
                return;
            }
            case 6: {
                RealmObject realmObject = (RealmObject) this.target;
                try {
                    // Case 6 closes the default Realm whether the transaction succeeds or fails.
                    // If closing also fails, that error is attached as suppressed to the original
                    // one before it is rethrown. Any RuntimeException, including one from opening
                    // or closing Realm, is logged and wrapped in a PersistenceException.
                    // Non-runtime throwables pass through unwrapped.
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        realm.executeTransaction(new RealmObjectTransaction(realmObject, 0));
                    } catch (Throwable th2) {
                        if (realm != null) {
                            try {
                                realm.close();
                            } catch (Throwable th22) {
                                th2.addSuppressed(th22);
                            }
                        }
                        throw th2;
                    }
                    realm.close();
                    return;
                } catch (RuntimeException re) {
                    Log.e("RealmCircuitRepository", "An error occurred during the circuit saving");
                    throw new PersistenceException("An error occurred during the heating circuit saving", re);
                }
            }
            case 12: {
                AsyncAwait asyncAwait = (AsyncAwait) this.target;
                Reference ref = asyncAwait.callbackRef;
                try {
                    // Case 12 blocks the running thread until the latch reaches zero, so it must
                    // not run on a thread that the count-down depends on. If the thread is
                    // interrupted, the error becomes an Error carrying the interruption message,
                    // while value keeps whatever it held.
                    asyncAwait.latch.await();
                } catch (InterruptedException e) {
                    asyncAwait.error = new com.bosch.de.tt.heathub.callback.Error(e.getMessage());
                }
                // The callback is reached only through a Reference. If it is no longer referenced,
                // the result is dropped without notice.
                if (ref.get() != null) {
                    ((Callback) ref.get()).onResult(asyncAwait.error, asyncAwait.value);
                }
                return;
            }
            case 16: {
                HomePageMiddleView middleView = (HomePageMiddleView) this.target;
                // Case 16 acts only when a listener is set and the model has a non-null item at
                // selectedIndex. It sets the unit text, clears modelLocked, and then passes the
                // item to the listener.
                if (middleView.listener != null) {
                    HomePageMiddleViewModel model = middleView.model;
                    if (model != null && model.getItems().get(middleView.selectedIndex) != null) {
                        middleView.unitText.setText(((ControlItem) middleView.model.getItems().get(middleView.selectedIndex)).getUnitOfMeasure());
                        middleView.modelLocked = false;
                        middleView.listener.selectedIndexDidChanged(middleView, middleView.selectedIndex, ((ControlItem) middleView.model.getItems().get(middleView.selectedIndex)).getItem());
                    }
                }
                return;
            }
            case 17: {
                EditProgramController controller = (EditProgramController) this.target;
                // Case 17 leaves edit mode first, then hands the current switch program to the
                // weekday controller for the pager's visible page.
                controller.applyEditMode(null);
                ((EditWeekdayController) controller.controllerList.get(controller.pager.getCurrentItem())).setSwitchProgram(controller.switchProgram);
                return;
            }
            default: {
                SplashScreenController ctr = (SplashScreenController) this.target;
                // On a rooted device the default branch opens the rooted-device screen and stops,
                // so no login is attempted. Otherwise it stores debug login data before logging in
                // with the stored country code.
                if (DeviceUtil.isRooted()) {
                    ctr.startActivity(new Intent(ctr, RootedDeviceController.class));
                    return;
                }
                LoginUtils.storeDebugLoginData(ctr.getApplicationContext());
                LoginUtils.loginProxy(ctr, ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode(), true);
                return;
            }
        }
    }
}
