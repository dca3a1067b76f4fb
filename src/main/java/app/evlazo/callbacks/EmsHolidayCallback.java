/*
 * Stores one answer of a four-part holiday mode read into a configuration and a holder that all
 * four instances share. Each instance is built with its own part number and writes only its own
 * holder slot and setter, so the parts may answer in any order without overwriting each other. The
 * await is counted down on every answer, success or error, so a failed part never leaves the
 * waiting code one count short.
 */
package app.evlazo.callbacks;

import app.common.ConfigFlagHolder;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.util.AsyncAwait;

import java.util.List;

/**
 * One part of a holiday mode configuration read: 0 the assigned circuits, 1 the fixed
 * temperature, 2 the DHW mode, 3 the allowed DHW modes. Each keeps its error in its own slot of
 * the holder and counts the await down.
 */
public final class EmsHolidayCallback implements Callback {
    public final EMSHolidayModeConfiguration configuration;
    public final ConfigFlagHolder holder;
    public final AsyncAwait await;
    /**
     * Selects the slot and the setter. Values 0, 1 and 2 are matched exactly; any other value, 3
     * included, falls to the fourth slot and the allowed DHW modes.
     */
    public final int part;

    public EmsHolidayCallback(EMSHolidayModeConfiguration configuration, ConfigFlagHolder holder, AsyncAwait await,
                              int part) {
        this.configuration = configuration;
        this.holder = holder;
        this.await = await;
        this.part = part;
    }

    @Override
    public void onResult(Error error, Object value) {
        switch (part) {
            case 0:
                holder.firstError = error;
                if (error == null) {
                    configuration.setAssignedToCircuits((List) value);
                }
                break;
            case 1:
                holder.secondError = error;
                if (error == null) {
                    configuration.setFixTemperature((Measurement) value);
                }
                break;
            case 2:
                holder.thirdError = error;
                configuration.setDhwMode((EMSHolidayModeDHWMode) value);
                break;
            default:
                holder.fourthError = error;
                if (error == null) {
                    configuration.setDhwModeAllowedValues((List) value);
                }
                break;
        }
        // This sits outside the switch so that every part releases its share of the await, whether
        // it failed or not.
        await.countDown();
    }
}
