/*
 * One class answers two unrelated two-value reads, told apart by kind. The constructor used
 * decides what the three Object fields hold, and onResult casts them back. Kind 8 must come from
 * the level constructor and every other kind from the holiday constructor, or the casts fail. For
 * kind 8, the first value is the name of the chosen level and the second a list of allowed level
 * names, both looked up in the level's activated temperature level config. For the holiday form,
 * the first value is the HC mode and the second an optional fixed temperature.
 */
package app.tasks;

import app.common.ConfigFlagHolder;
import app.talneren.request.ResponseHandler;

import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.SwitchPointLevelValue;
import com.bosch.de.tt.heathub.service.configuration.model.ActivatedTemperatureLevelConfig;
import com.bosch.de.tt.heathub.domain.model.SupportedValueConfig;
import com.bosch.de.tt.heathub.service.configuration.model.SwitchPointLevelConfig;
import com.bosch.de.tt.heathub.util.AsyncAwait;

import java.util.ArrayList;
import java.util.List;

import requests.CompositeResultCallback;

/**
 * Kind 7 takes the HC mode of a holiday mode and, for a fixed temperature, that temperature into
 * the configuration, keeps the error in the holder's second slot and counts the await down.
 * Kind 8 takes the activated temperature level of a switch point level and its allowed values,
 * and hands the level value to the handler of the level read.
 */
public final class HolidayConfigCallback implements DualCallback {
    public final int kind;
    public final Object target;
    public final Object holder;
    public final Object context;

    public HolidayConfigCallback(EMSHolidayModeConfiguration configuration, ConfigFlagHolder holder,
                                 AsyncAwait await, int kind) {
        this.kind = kind;
        this.target = configuration;
        this.holder = holder;
        this.context = await;
    }

    public HolidayConfigCallback(int kind, SwitchPointLevelConfig config, CompositeResultCallback levelCallback,
                                 Measurement measurement) {
        this.kind = kind;
        this.target = config;
        this.holder = levelCallback;
        this.context = measurement;
    }

    @Override
    public void onResult(Error error, Object first, Object second) {
        if (kind == 8) {
            // The handler is taken before the error check, so errors and results reach the same
            // handler.
            ResponseHandler handler = (ResponseHandler) ((CompositeResultCallback) holder).holder;
            if (error != null) {
                handler.onResult(error, null);
                return;
            }
            SwitchPointLevelConfig config = (SwitchPointLevelConfig) target;
            ActivatedTemperatureLevelConfig activated = config.getActivatedTemperatureLevelConfig();
            // A null list gives an empty allowed list, and names the config cannot find are
            // dropped. For eco, comfort and one unknown name, the list holds two entries.
            List<SupportedValueConfig> allowed = new ArrayList<>();
            if (second != null) {
                for (Object name : (List) second) {
                    SupportedValueConfig value = activated.supportedValueConfigByName((String) name);
                    if (value != null) {
                        allowed.add(value);
                    }
                }
            }
            // The chosen name is looked up the same way, so a name the config cannot find gives a
            // level value whose selected config is null.
            handler.onResult(null, new SwitchPointLevelValue(activated.supportedValueConfigByName((String) first),
                    allowed, (Measurement) context, config));
        } else {
            EMSHolidayModeConfiguration configuration = (EMSHolidayModeConfiguration) target;
            // On error the configuration keeps its earlier values, and only the error slot records
            // the failure.
            if (error == null) {
                configuration.setHcMode((EMSHolidayModeHCMode) first);
                // The fixed temperature is optional; a null one leaves any earlier value in place.
                if (second != null) {
                    configuration.setFixTemperature((Measurement) second);
                }
            }
            ((ConfigFlagHolder) holder).secondError = error;
            ((AsyncAwait) context).countDown();
        }
    }
}
