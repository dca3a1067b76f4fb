/*
 * Routes one asynchronous response to one of the handlers below. The handler is picked by the mode
 * fixed at construction, and target and extra hold the objects that handler needs. Modes 0 and 1
 * hand a value to a system-info request and then pass that request on. Modes 2 and 3 turn a raw
 * response into history records or a tariff profile, and mode 4 forwards to GTariffService. Modes
 * 5 to 8 drive a HomePageController, modes 9 and 10 gather CAN holiday-mode configurations, and
 * every other mode reports a tariff-profile result to TBSOModel. The objects passed in must match
 * the casts of their mode, or onResult throws ClassCastException.
 */
package app.talneren.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.ExtraDHW;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.OperatingCondition;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.domain.model.history.History;
import com.bosch.de.tt.heathub.domain.model.history.HistoryRecord;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;
import com.bosch.de.tt.heathub.mvc.home.model.HomePageMiddleViewModelMapper;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.FloatSystemInfoRequest;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.StringSystemInfoRequest;
import com.bosch.de.tt.heathub.mvc.settings.canholidaymode.CANHolidayModeListController;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOModel;
import com.bosch.de.tt.heathub.service.tariff.GTariffService;
import com.bosch.de.tt.heathub.util.AsyncAwait;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.tt.icomdata.block.Record;
import com.bosch.tt.icomdata.block.Recording;

import java.util.ArrayList;

import app.controller.DispatchRunnable2;
import app.controller.UiTaskRunnable;
import app.evlazo.callbacks.BooleanCallback;
import app.model.TariffInfo;
import app.tasks.MultiTaskRunnable;
import app.dialog.ButtonDialogFragment;
import modes.AvailableModesCallback;
import dial.DefaultDialSliderModel;
import dial.DialModels;
import app.util.AngleHelper;

public final class ResponseCallback implements Callback {
    /**
     * Selects the branch of onResult; every value outside 0 to 10 reaches the default branch.
     */
    public final int mode;
    /**
     * Mode-specific subject, such as a request, model, controller or list, cast in each branch to
     * the type that mode expects.
     */
    public final Object target;
    /**
     * Mode-specific companion, usually the callback or handler that receives the outcome; in mode
     * 10 it is an AsyncAwait and in the default branch the TariffProfile that was written.
     */
    public final Object extra;

    @Override
    public final void onResult(Error error, Object obj) {
        switch (this.mode) {
            case 0:
                ((FloatSystemInfoRequest) this.target).setResponse((Measurement) obj, error);
                ((Callback) this.extra).onResult(error, this.target);
                return;
            case 1:
                ((StringSystemInfoRequest) this.target).processValue((String) obj, error);
                ((Callback) this.extra).onResult(error, this.target);
                return;
            case 2:
                History h = (History) this.target;
                Callback historyCallback = (Callback) this.extra;
                Recording r = (Recording) obj;
                // On success the recording is copied into new HistoryRecord objects, one per
                // Record in the order getRecording returns them, and the filled History is
                // delivered; on error the caller gets only the error and no History.
                if (error == null) {
                    ArrayList<HistoryRecord> records = new ArrayList<>();
                    for (Record r2 : r.getRecording()) {
                        records.add(new HistoryRecord(r2.getC(), r2.getY()));
                    }
                    h.setRecords(records);
                    historyCallback.onResult(null, h);
                    return;
                }
                historyCallback.onResult(error, null);
                return;
            case 3:
                TariffProfile tariffProfile;
                TariffInfo tariffInfo = (TariffInfo) this.target;
                Callback callback = (Callback) this.extra;
                String tariffState = (String) obj;
                if (error == null) {
                    // The state string from the response becomes the TBSO state, the other profile
                    // fields come from the TariffInfo held as target, and the subscription flag
                    // comes from AngleHelper.subscribed.
                    tariffProfile = new TariffProfile(TBSOState.toTBSOStateFromString(tariffState));
                    tariffProfile.setCountry(tariffInfo.getCountryCode());
                    tariffProfile.setProvider(tariffInfo.getProviderName());
                    tariffProfile.setCurrency(tariffInfo.getCurrency());
                    tariffProfile.setTariffName(tariffInfo.getTariffName());
                    tariffProfile.setTariffID(tariffInfo.getTariffId());
                    tariffProfile.setSubscribed(AngleHelper.subscribed);
                    callback.onResult(null, tariffProfile);
                    return;
                }
                callback.onResult(error, null);
                return;
            case 4:
                String str = (String) this.target;
                GTariffService.deliverTariffProfile((TariffInfo) obj, str, error, (Callback) this.extra);
                return;
            case 5:
                HomePageController homePageController = (HomePageController) this.target;
                Handler handler = (Handler) this.extra;
                OperatingCondition modes = (OperatingCondition) obj;
                // Only cooling on a heat-pump system takes the else branch, which shows an empty
                // day for the controller's current weekday; any other condition fetches both the
                // available modes and the circuit's operation mode.
                if (modes != OperatingCondition.COOLING || homePageController.resourceManagerService.systemType() != SystemType.SYSTEM_TYPE_HEAT_PUMP) {
                    // Created with 2, matching the two requests started below; await() is called
                    // only after both have been issued.
                    AsyncAwait asyncAwait = new AsyncAwait(2, null);
                    homePageController.resourceManagerService.getAvailableOperationModes(homePageController.circuit, homePageController.cacheKey(), new AvailableModesCallback(homePageController, handler, asyncAwait, 1));
                    homePageController.resourceManagerService.getOperationModeForCircuit(homePageController.circuit, homePageController.cacheKey(), new BooleanCallback(homePageController, asyncAwait, handler, modes, 3));
                    asyncAwait.await();
                    return;
                } else {
                    try {
                        // The weekday comes from the current time shifted by timeOffset seconds;
                        // if building either model throws, the exception is printed and nothing is
                        // posted.
                        DefaultDialSliderModel sliderModel = DialModels.emptyDay(TimeUtils.dayOfWeek(TimeUtils.dateWithSecondsOffset(homePageController.timeOffset)));
                        handler.post(new MultiTaskRunnable(homePageController, sliderModel, HomePageMiddleViewModelMapper.modelFrom(homePageController.getContext(), homePageController.circuit, null, null, TimeUtils.dateWithSecondsOffset(homePageController.timeOffset)), modes, 9));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            case 6:
                HomePageController homePageController2 = (HomePageController) this.target;
                ButtonDialogFragment buttonDialogFragment = (ButtonDialogFragment) this.extra;
                Activity activity = homePageController2.getActivity();
                if (activity != null) {
                    // The dialog update runs on the UI thread; when getActivity() returns null the
                    // result is dropped.
                    activity.runOnUiThread(new UiTaskRunnable(homePageController2, error, buttonDialogFragment, 5));
                    return;
                }
                return;
            case 7:
                HomePageController homePageController3 = (HomePageController) this.target;
                Callback resultCallback = (Callback) this.extra;
                // Stores the response as the offset later read by mode 5's empty-day branch. The
                // error argument is not checked here, and a null obj throws NullPointerException
                // on unboxing.
                homePageController3.timeOffset = (Long) obj;
                // The caller is told of completion with neither an error nor a value.
                resultCallback.onResult(null, null);
                return;
            case 8:
                HomePageController homePageController4 = (HomePageController) this.target;
                Callback dhwCallback = (Callback) this.extra;
                // Posts through a new main-looper Handler rather than getActivity(), so the post
                // does not need an activity.
                new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(homePageController4, (ExtraDHW) obj, dhwCallback, 8));
                return;
            case 9:
                CANHolidayModeListController holidayController = (CANHolidayModeListController) this.target;
                ArrayList configurations = (ArrayList) this.extra;
                Activity holidayActivity = holidayController.getActivity();
                if (holidayActivity != null) {
                    // As in mode 6, a null activity means the collected configurations are not
                    // shown.
                    holidayActivity.runOnUiThread(new DispatchRunnable2(28, holidayController, configurations));
                    return;
                }
                return;
            case 10:
                ArrayList collected = (ArrayList) this.target;
                AsyncAwait configurationAwait = (AsyncAwait) this.extra;
                CANHolidayModeConfiguration configuration = (CANHolidayModeConfiguration) obj;
                // A response is added only when it has no error and a non-null configuration.
                // countDown still runs for every response, so failed responses also count toward
                // the wait.
                if (error == null && configuration != null) {
                    collected.add(configuration);
                }
                configurationAwait.countDown();
                return;
            default:
                TBSOModel tbsoModel = (TBSOModel) this.target;
                TariffProfile profile = (TariffProfile) this.extra;
                TBSOModel.onSetTariffProfileResult(error, tbsoModel, profile);
                return;
        }
    }

    /**
     * Fixes mode 4: str is passed on to deliverTariffProfile together with the callback, and the
     * service argument is not stored.
     */
    public ResponseCallback(GTariffService service, String str, Callback callback) {
        this.mode = 4;
        this.target = str;
        this.extra = callback;
    }

    /**
     * General form: i picks the branch, and the two objects fill target and extra in that order,
     * so mismatched arguments fail only when the response arrives.
     */
    public ResponseCallback(int i, Object object, Object obj) {
        this.mode = i;
        this.target = object;
        this.extra = obj;
    }
}
