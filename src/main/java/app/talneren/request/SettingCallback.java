/*
 * Continues a chain of asynchronous requests through the request service's communication adapter,
 * choosing one follow-up by the step fixed at construction. Each branch reads the previous
 * request's result, sends the next GET or PUT with the stored path id, and passes that request's
 * outcome to the stored callback. In steps 0, 1, 3 and the default branch, an incoming error goes
 * straight to that callback with a null value.
 */
package app.talneren.request;

import android.util.Log;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.service.talneren.TalneRenRequestService;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import app.callbacks.ResultDispatcher;

public final class SettingCallback implements Callback {
    /**
     * Steps 0 to 3 have their own branches; any other number falls to the default outdoor
     * temperature branch.
     */
    public final int step;
    public final TalneRenRequestService service;
    public final String pathId;
    public final Callback callback;

    public SettingCallback(TalneRenRequestService service, String pathId, Callback callback, int step) {
        this.step = step;
        this.service = service;
        this.pathId = pathId;
        this.callback = callback;
    }

    @Override
    public final void onResult(Error error, Object value) {
        switch (this.step) {
            case 0:
                // Step 0: the result is a path, and the String read from it is delivered to the
                // callback.
                String path = (String) value;
                Callback callback1 = this.callback;
                if (error == null) {
                    this.service.communicationAdapter.getRequest(path, String.class, this.pathId, callback1);
                } else {
                    callback1.onResult(error, null);
                }
                return;
            // An error is passed on to the callback. Otherwise the enum GET is sent with the value,
            // and its result goes to a ResultDispatcher built from this callback with 3.
            case 1:
                if (error != null) {
                    this.callback.onResult(error, null);
                    return;
                }
                this.service.communicationAdapter.getRequest((String) value, RefEnum.class, this.pathId,
                        new ResultDispatcher(this, 3));
                return;
            // Step 2 checks only the value: a non-null string is the path whose allowed values are
            // requested, and a null one is reported as a communication error.
            case 2:
                value = (String) value;
                Callback callback = this.callback;
                if (value != null) {
                    this.service.communicationAdapter.getAllowedValuesRequest((String) value, this.pathId, callback);
                } else {
                    callback.onResult(new Error("The type of the received object is invalid", ErrorType.COMMUNICATION_ERROR), null);
                }
                break;
            // Step 3 wraps the stored path id in a StringValue and PUTs it to the path received as
            // the result. If the value constructor throws a SemanticException, the error is logged
            // and reported, and no PUT is sent.
            case 3:
                path = (String) value;
                callback1 = this.callback;
                if (error != null) {
                    callback1.onResult(error, null);
                } else {
                    StringValueTemplate template = new StringValueTemplate();
                    template.setValue(this.pathId);
                    StringValue stringValue;
                    try {
                        stringValue = new StringValue(template);
                    } catch (SemanticException ex) {
                        Log.e("TalneRenRequestService", "Can't create string value for setting the active switch program!");
                        callback1.onResult(new Error(ex.getMessage(), ErrorType.COMMUNICATION_ERROR), null);
                        break;
                    }
                    this.service.communicationAdapter.putRequest(path, stringValue, callback1);
                }
                break;
            // Any other step expects Criteria and picks the outdoor sensor path by bus type: CAN
            // systems read /system/sensors/outdoorTemperatures/t1 and all others read
            // /system/sensors/temperatures/outdoor_t1.
            default:
                Criteria criteria = (Criteria) value;
                Callback callback2 = this.callback;
                if (error == null) {
                    String path3;
                    if (criteria.getBusType() == BusType.BUS_TYPE_CAN) {
                        path3 = "/system/sensors/outdoorTemperatures/t1";
                    } else {
                        path3 = "/system/sensors/temperatures/outdoor_t1";
                    }
                    this.service.communicationAdapter.getRequest(path3, Measurement.class, this.pathId, callback2);
                } else {
                    callback2.onResult(error, null);
                }
        }
    }

    /**
     * Always builds a step 3 instance, so the next received path becomes the PUT target for the
     * path id.
     */
    public SettingCallback(TalneRenRequestService service, Callback callback, String pathId) {
        this.step = 3;
        this.service = service;
        this.callback = callback;
        this.pathId = pathId;
    }

}
