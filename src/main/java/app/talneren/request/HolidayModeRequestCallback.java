/*
 * Reacts to criteria loaded for a holiday mode by sending the matching gateway read. The kind
 * picks the resource: 0 the circuits the mode is assigned to, 1 its heating-circuit mode, 2 its
 * hot-water mode, and any other value its fixed temperature. Each branch first asks the service's
 * request setup builder for a setup for the criteria, then builds the path from the holiday mode
 * ID. It then issues a GET through the service's communication adapter with the stored request
 * criteria. Errors and unsupported requests go straight to the stored callback.
 */
package app.talneren.request;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.exception.RequestNotSupportedException;
import com.bosch.de.tt.heathub.service.talneren.TalneRenRequestService;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.service.talneren.request.setup.RequestSetup;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;

import app.callbacks.ResultDispatcher;

public final class HolidayModeRequestCallback implements Callback {
  public final Callback callback;
  /**
   * Passed unchanged as the criteria argument of every GET this callback sends.
   */
  public final String requestCriteria;
  public final HolidayMode holidayMode;
  /**
   * Selects the branch in onResult; 0 to 2 have their own branches, and every other value reads
   * the fixed temperature.
   */
  public final int kind;
  public final TalneRenRequestService requestService;
  

  public HolidayModeRequestCallback(TalneRenRequestService requestService, Callback callback, HolidayMode holidayMode, String requestCriteria, int kind) {
    this.kind = kind;
    this.requestService = requestService;
    this.callback = callback;
    this.holidayMode = holidayMode;
    this.requestCriteria = requestCriteria;
  }

  @Override
  public void onResult(Error error, Object result){
    RequestSetup requestSetup;
    switch(this.kind){
      case 0:
      Criteria criteriaFromDb = (Criteria) result;
      if (error == null) {
        try {
          // Here the setup only acts as a gate: the reply goes to a ResultDispatcher built on this
          // object with 4, not to the setup's callback, and a null setup sends nothing and reports
          // nothing.
          requestSetup = this.requestService.requestSetupBuilder
              .getHolidayModeAssignedToCircuitsGetRequestSetup(criteriaFromDb, this.callback);
          if (requestSetup != null) {
            String path = "/system/holidayModes/"
                + this.holidayMode.getHolidayModeID() + "/assignedTo";
            this.requestService.communicationAdapter.getRequest(path, ArrayData.class, 
                this.requestCriteria, new ResultDispatcher(this, 4));
          }
        } catch (RequestNotSupportedException rnse) {
          // A RequestNotSupportedException from the builder becomes a FEATURE_NOT_SUPPORTED error
          // with a null value.
          this.callback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
        }
      } else {
        this.callback.onResult(error, null);
      }
      break;

      case 1: 
      criteriaFromDb = (Criteria) result;
      if (error == null) {
        try {
          requestSetup = this.requestService.requestSetupBuilder.getHolidayModeHCModeGetRequestSetup(
                  criteriaFromDb, this.callback);
          if (requestSetup != null) {
            // The setup's path is a format pattern whose placeholder receives the holiday mode ID,
            // and the reply goes to the setup's own callback.
            String path = String.format(
                requestSetup.getPath(), this.holidayMode.getHolidayModeID());
            this.requestService.communicationAdapter.getRequest(path, StringValue.class,
                this.requestCriteria, requestSetup.getCallback());
          } else {
            // Error is null in this branch, so the callback gets a success that carries the
            // undefined heating-circuit mode.
            this.callback.onResult(
                error,EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED);
          }
        } catch (RequestNotSupportedException rnse) {
          this.callback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
        }
      } else {
        // On an error the undefined mode is still sent along with it, while kind 0 sends null in
        // the same case.
        this.callback.onResult(error, EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED);
      }
      break;

      case 2:
      criteriaFromDb = (Criteria) result;
      if (error == null) {
        try {
          requestSetup = this.requestService.requestSetupBuilder
              .getHolidayModeDHWModeGetRequestSetup(criteriaFromDb, this.callback);

          if (requestSetup != null) {
            String path = String.format(
                requestSetup.getPath(), this.holidayMode.getHolidayModeID());
            this.requestService.communicationAdapter.getRequest(path, StringValue.class, 
                this.requestCriteria, requestSetup.getCallback());
          } else {
            // Same rule as kind 1: with no setup, the callback gets a null error with the
            // undefined hot-water mode.
            this.callback.onResult(
                error, EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED);
          }
        } catch (RequestNotSupportedException rnse) {
          this.callback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
        }
      } else {
        this.callback.onResult(error, EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED);
      }
      break;

      default:
      criteriaFromDb = (Criteria) result;
      if (error == null) {
        // In this branch, a null setup sends nothing and never calls the callback.
        requestSetup = this.requestService.requestSetupBuilder
            .getHolidayModeFixTemperatureGetRequestSetup(criteriaFromDb, this.callback);

        if (requestSetup != null) {
          // Unlike kinds 1 and 2, the path is fixed and the setup only supplies the callback; a
          // RequestNotSupportedException from the builder is not caught in this branch.
          String path = "/system/holidayModes/"
              + this.holidayMode.getHolidayModeID() + "/fixTemperature";
          this.requestService.communicationAdapter.getRequest(path, FloatValue.class,
              this.requestCriteria, requestSetup.getCallback());
        }
      } else {
        this.callback.onResult(error, null);
      }
      break;

    }
    
  }

}
