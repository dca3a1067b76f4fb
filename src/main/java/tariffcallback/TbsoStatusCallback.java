/*
 * Turns the TBSO state answer into a TBSOColorStatus for the callback. The stored tariff profile
 * is read from the service before any branch is chosen. When the state is on and a tariff ID is
 * stored, optimised hours are requested for the gateway's current date. That answer is reduced to
 * the status for the current minute of the gateway's day.
 */
package tariffcallback;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.service.tariff.GTariffService;
import com.bosch.de.tt.heathub.util.TBSOUtils;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Takes the gateway's TBSO state. Switched off, or without a stored tariff, it is inactive;
 * switched on, the stored tariff's optimised hours of the gateway's day give the colour of the
 * gateway's current hour.
 */
public final class TbsoStatusCallback implements Callback<String> {
    public final GTariffService service;
    public final String gatewayId;
    public final long timeOffset;
    public final Callback<TBSOUtils.TBSOColorStatus> callback;

    public TbsoStatusCallback(GTariffService service, String gatewayId, long timeOffset,
            Callback<TBSOUtils.TBSOColorStatus> callback) {
        this.service = service;
        this.gatewayId = gatewayId;
        this.timeOffset = timeOffset;
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, String tbsoState) {
        TariffProfile profile = service.getStoredTariffProfile();
        if (error != null) {
            callback.onResult(error, null);
        } else if (tbsoState == null || TBSOState.toTBSOStateFromString(tbsoState) != TBSOState.ENABLED
                || profile == null || profile.getTariffID() == null) {
            callback.onResult(null, TBSOUtils.TBSOColorStatus.COLOR_INACTIVE);
        } else {
            // timeOffset shifts the phone's clock to the gateway's, so the requested day and the
            // minute below both belong to the gateway.
            Date gatewayNow = TimeUtils.dateWithSecondsOffset(timeOffset);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(gatewayNow);
            // Calendar.getInstance uses the phone's default time zone to split the shifted
            // instant. The result is a minute from 0 to 1439; for example, 14:30 gives 14 * 60 +
            // 30 = 870.
            int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            // An error from this request, or a null list, gives a null status. A null list without
            // an error therefore reaches the callback as (null, null).
            service.requestOptimizedHours(profile.getTariffID(), profile.getCurrency(), gatewayNow,
                    (Error hoursError, List<Float> hours) -> callback.onResult(hoursError,
                            hoursError != null || hours == null ? null
                                    : TBSOUtils.getCurrentTBSOColorStatus(hours, minuteOfDay)));
        }
    }
}
