/*
 * Continues one of several service requests after an earlier step delivers its result, with kind
 * choosing the branch. Reference enum results (kind 0, kind 5 and any kind outside 0 to 5) go to
 * deliverReferencePaths. For criteria results, kinds 1 to 3 drive a follow-up read through the
 * request setup builder and communication adapter, and kind 4 stores the result on the service.
 * Errors and unsupported requests in kinds 1 to 3 reach the wrapped callback with a null value,
 * except kind 3, which passes EmmaStatus.UNKNOWN.
 */
package app.talneren.request;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.EmmaStatus;
import com.bosch.de.tt.heathub.exception.RequestNotSupportedException;
import com.bosch.de.tt.heathub.service.talneren.TalneRenRequestService;
import com.bosch.de.tt.heathub.service.talneren.adapter.CommunicationAdapter;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.service.talneren.request.setup.RequestSetup;
import com.bosch.de.tt.heathub.service.talneren.request.setup.RequestSetupBuilder;
import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.StringValue;

public final class TalneRenResultCallback implements Callback {
	public final TalneRenRequestService service;
	public final Callback callback;
	// Selects which request this callback continues.
	public final int kind;
    public TalneRenResultCallback(TalneRenRequestService service, Callback callback, int kind) {
        this.kind = kind;
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onResult(Error error, Object value) {
        switch(kind) {
            case 0: {
                RefEnum refEnum = (RefEnum) value;
                // Kinds 0, 5 and default share this handling; any error is passed on to
                // deliverReferencePaths rather than checked here.
                TalneRenRequestService.deliverReferencePaths(this.service, error, refEnum, this.callback);
                break;
            }
            case 1: {
                Criteria criteria = (Criteria) value;
                Callback callback = this.callback;
                TalneRenRequestService service = this.service;
                if (error == null) {
                    try {
                        RequestSetup requestSetup = service.requestSetupBuilder.getHolidayModeAllowedDHWModesGetRequestSetup(criteria, callback);
                        // Parsed as a StringValue; the builder is given the outer callback, and
                        // the read is sent with the callback the setup returns.
                        service.communicationAdapter.getRequest(requestSetup.getPath(), StringValue.class, requestSetup.getCallback());
                    } catch (RequestNotSupportedException e) {
                        callback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
                break;
            }
            case 2: {
                Criteria criteria = (Criteria) value;
                TalneRenRequestService service = this.service;
                Callback callback = this.callback;
                if (error == null) {
                    try {
                        RequestSetupBuilder requestSetupBuilder = service.requestSetupBuilder;
                        CommunicationAdapter communicationAdapter = service.communicationAdapter;
                        RequestSetup requestSetup = requestSetupBuilder.getServiceMessageGetRequestSetup(criteria, callback);
						// The result type follows the bus: CAN is read as a StringValue, EMS1 and
						// EMS2 as Notifications; for any other bus type this branch sends no read
						// and calls no callback.
						if (criteria.getBusType() == BusType.BUS_TYPE_CAN) {
                        	communicationAdapter.getRequest(requestSetup.getPath(), StringValue.class, requestSetup.getCallback());
						} else if (criteria.getBusType() == BusType.BUS_TYPE_EMS1 || criteria.getBusType() == BusType.BUS_TYPE_EMS2) {
                        	communicationAdapter.getRequest(requestSetup.getPath(), Notifications.class, requestSetup.getCallback());
						}
                    } catch (RequestNotSupportedException e) {
                        // This branch passes the exception's own message instead of the fixed text
                        // used elsewhere.
                        callback.onResult(new Error(e.getMessage(), ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
                break;
            }
            case 3: {
                Criteria criteria = (Criteria) value;
                TalneRenRequestService service = this.service;
                Callback callback = this.callback;
                if (error == null) {
                    try {
                        RequestSetup requestSetup = service.requestSetupBuilder.getEmmaStatusRequestSetup(criteria, callback);
                        // Requested as a plain String rather than a StringValue block.
                        service.communicationAdapter.getRequest(requestSetup.getPath(), String.class, requestSetup.getCallback());
                    } catch (RequestNotSupportedException e) {
                        // Both failure paths here report EmmaStatus.UNKNOWN instead of null, so
                        // the receiver gets a status value even on failure.
                        callback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), EmmaStatus.UNKNOWN);
                    }
                } else {
                    callback.onResult(error, EmmaStatus.UNKNOWN);
                }
                break;
            }
            case 4: {
                Criteria criteria = (Criteria) value;
                // Stored on the shared service even when error is set, and before the callback
                // runs, so anything the callback reaches that reads service.criteria already sees
                // this value.
                this.service.criteria = criteria;
                // Error and criteria are forwarded as received; this branch makes no request.
                this.callback.onResult(error, criteria);
                break;
            }
            case 5: {
                RefEnum refEnum = (RefEnum) value;
                TalneRenRequestService.deliverReferencePaths(this.service, error, refEnum, this.callback);
                break;
            }
            // Covers every kind other than 0 to 5, for example 6 or -1.
            default: {
                RefEnum refEnum = (RefEnum) value;
                TalneRenRequestService.deliverReferencePaths(this.service, error, refEnum, this.callback);
                break;
            }
        }

    }
}
