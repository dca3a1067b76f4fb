/*
 * Collects the results of parallel holiday mode reads in one object that their callbacks share. In
 * the holiday list form, several holders add each still relevant mode to one shared list and count
 * a latch down, so a waiter can tell when every read has answered.
 */
package app.common;

import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Shared by the callbacks of one holiday mode read. Either it keeps the error of each parallel
 * request in its slots, or, for the list of scheduled holiday modes, it receives one mode's start
 * and end and adds the mode to the shared list when it has not ended at the gateway's time.
 */
public final class ConfigFlagHolder implements DualCallback<Calendar, Calendar> {

    public final int kind;
    public final boolean flag;

    public Error firstError;
    public Error secondError;
    public Error thirdError;
    public Error fourthError;

    private Calendar gatewayDate;
    private String holidayModeId;
    private List<HolidayMode> holidayModes;
    private CountDownLatch latch;

    public ConfigFlagHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * Forwards kind 0 and flag false; the gateway date may be null, and then every mode read
     * without error is kept.
     */
    public ConfigFlagHolder(Calendar gatewayDate, String holidayModeId, List<HolidayMode> holidayModes,
                            CountDownLatch latch) {
        this(0, false);
        this.gatewayDate = gatewayDate;
        this.holidayModeId = holidayModeId;
        this.holidayModes = holidayModes;
        this.latch = latch;
    }

    @Override
    public void onResult(Error error, Calendar startDate, Calendar endDate) {
        // An end equal to or after the gateway date keeps the mode; for example an end one hour
        // before the gateway's time drops it, while an end at exactly that time keeps it.
        if (error == null && (gatewayDate == null || !endDate.before(gatewayDate))) {
            HolidayMode holidayMode = new HolidayMode(holidayModeId);
            holidayMode.setStartDate(startDate);
            holidayMode.setEndDate(endDate);
            // Several holders add to the same list from parallel callbacks, so each add locks on
            // the list.
            synchronized (holidayModes) {
                holidayModes.add(holidayMode);
            }
        }
        // Counts down on errors and dropped modes too, so the waiter is released once every read
        // has answered.
        latch.countDown();
    }
}
