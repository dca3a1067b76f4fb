/*
 * One callback class for three unrelated reads, where the kind decides how the four untyped slots
 * are cast and what follows. Kinds 4 and 2 are handled first and return. Any other kind takes the
 * home page path, which stores the operation mode config on the controller, then chains two more
 * reads and posts the drawing on the handler.
 */
package app.evlazo.callbacks;

import android.os.Handler;

import app.callbacks.ResultDispatcher;
import app.model.TariffInfo;
import app.callbacks.StepCallback;
import app.controller.UiTaskRunnable;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.OperatingCondition;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.AlternativeHomeFloorPage;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.AlternativeHomeFloorModelMapper;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.TemperatureType;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.heathub.service.tariff.GTariffService;
import com.bosch.de.tt.heathub.util.AsyncAwait;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

import homepage.HomePageRunnable;

/**
 * Kind 2: whether the active switch program of a floor page's circuit could be read, which the
 * floor shows as its program state. Kind 3: the operation mode of a home page's circuit; its
 * config is shown, then the program and observed value of that mode are read, and the dial and
 * middle view are drawn for today (UiTaskRunnable kind 9). Kind 4: the gateway's TBSO state for a
 * stored tariff ID; the tariff is then read from the tariff service and both become the tariff
 * profile.
 */
public final class BooleanCallback implements Callback {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public BooleanCallback(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    /**
     * Tariff form: the service, tariff ID, gateway ID and profile callback, placed in the slots
     * that kind 4 reads.
     */
    public BooleanCallback(GTariffService service, String tariffId, String gatewayId, Callback<TariffProfile> callback) {
        this(service, tariffId, gatewayId, callback, 4);
    }

    @Override
    public void onResult(Error error, Object result) {
        if (kind == 4) {
            Callback<TariffProfile> callback = (Callback<TariffProfile>) fourth;
            if (error != null) {
                // A failed state read ends with neither a tariff nor a state.
                GTariffService.deliverTariffProfile(null, null, error, callback);
                return;
            }
            ((GTariffService) first).apiService.requestTariffInfo("/gservice_tariff/tariff/" + second, (String) third,
                    (apiError, info) -> GTariffService.deliverTariffProfile((TariffInfo) info, (String) result,
                            apiError == null ? null : new Error(apiError.message), callback));
            return;
        }
        if (kind == 2) {
            // The page is reached through the step callback's dispatcher target; result is the
            // Boolean that becomes the floor's program state.
            AlternativeHomeFloorPage page = (AlternativeHomeFloorPage) ((ResultDispatcher) ((StepCallback) first).context).target;
            AlternativeHomeFloorPage.applyModel(page, AlternativeHomeFloorModelMapper.alternativeHomeFloorModel(
                    page.requireContext(), (TemperatureType) second, (Measurement) third, (Boolean) result,
                    (OperatingCondition) fourth));
            return;
        }
        HomePageController controller = (HomePageController) first;
        AsyncAwait await = (AsyncAwait) second;
        Handler handler = (Handler) third;
        OperatingCondition operatingCondition = (OperatingCondition) fourth;
        // Each path counts the await down once and ends by posting HomePageRunnable kind 1; after
        // a failed or empty mode read, both happen here at once.
        if (error != null || result == null) {
            await.countDown();
            handler.post(new HomePageRunnable(controller, 1));
            return;
        }
        // The mode name is looked up in the circuit's configuration, and the controller keeps the
        // result, null included, before the view update is posted.
        OperationModeConfig config = controller.configurationService.getOperationMode(controller.circuit, (String) result);
        controller.operationModeConfig = config;
        handler.post(() -> controller.mainView.setCurrentOperationMode(config));
        // Counted down once the config is stored, before the longer program reads below.
        await.countDown();
        if (config == null) {
            handler.post(new HomePageRunnable(controller, 1));
            return;
        }
        // One cache key serves both reads.
        String key = controller.cacheKey();
        // The observed value is read only after the program answers; a failure in either read
        // clears that field instead of stopping the chain, so the drawing is still posted.
        controller.resourceManagerService.getActiveSwitchProgram(controller.circuit, config, key, (programError, program) -> {
            controller.program = programError == null ? program : null;
            controller.resourceManagerService.getObservedValue(controller.circuit, config, key, (valueError, observedValue) -> {
                controller.observedValue = valueError == null ? observedValue : null;
                // The day of week comes from the current date shifted by controller.timeOffset.
                handler.post(new UiTaskRunnable(controller,
                        TimeUtils.dayOfWeek(TimeUtils.dateWithSecondsOffset(controller.timeOffset)), operatingCondition, 9));
                handler.post(new HomePageRunnable(controller, 1));
            });
        });
    }
}
