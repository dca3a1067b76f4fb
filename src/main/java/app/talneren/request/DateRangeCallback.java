/*
 * Adapts single-value gateway replies for a DualCallback that takes two values. With kind 0 it
 * passes a StringValue's value and its allowed values. With any other kind it parses a date string
 * into a start Calendar and an end Calendar, and moves the end to the last second of its day.
 */
package app.talneren.request;

import android.util.Log;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.text.ParseException;
import java.util.Calendar;

public final class DateRangeCallback implements Callback {
  public final DualCallback dualCallback;
  public final int kind;

  public DateRangeCallback(DualCallback dualCallback, int kind) {
    this.kind = kind;
    this.dualCallback = dualCallback;
  }

  @Override
  public void onResult(Error error, Object result) {
    // Kind 0 expects a StringValue as result; every other kind expects the raw date string.
    switch(this.kind){
      case 0:
        StringValue dateRangeFromGateway = (StringValue) result;
        if (error != null) {
          this.dualCallback.onResult(error, null, null);
        } else {
          this.dualCallback.onResult(null, dateRangeFromGateway.getValue(),
              dateRangeFromGateway.getAllowedValues());
        }
        break;

      default:
        String gatewayDate = (String) result;
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        if (error == null) {
          try {
            // If parsing throws, only a log line is written, and both calendars keep the current
            // time while still being passed on with a null error.
            startDate.setTime(TimeUtils.getStartDate(gatewayDate));
            endDate.setTime(TimeUtils.getEndDate(gatewayDate));
            // Moving the end to 23:59:59 makes the range cover the whole last day; milliseconds
            // are not touched.
            endDate.set(Calendar.HOUR_OF_DAY, 23);
            endDate.set(Calendar.MINUTE, 59);
            endDate.set(Calendar.SECOND, 59);
          } catch (ParseException e) {
            Log.e("CoreResourceManagerService", "Error while parsing start and end date");
          }
        }
        this.dualCallback.onResult(error, startDate, endDate);
        break;
    }
  }
}
