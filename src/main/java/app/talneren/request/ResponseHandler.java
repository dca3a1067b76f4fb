/*
 * Serves as one callback class for several unrelated gateway steps, with kind choosing the step in
 * onResult. The fields state, context and callback hold different objects for each kind and are
 * cast back there. A constructor call must therefore put each object in the slot its kind expects;
 * the two four-argument constructors differ only in argument order. Kind 6 uses a CountDownLatch
 * to hand one result to a blocked thread, and kind 3 does the same for a batch of setpoint
 * requests.
 */
package app.talneren.request;

import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;
import com.bosch.de.tt.heathub.service.GatewayAdministrationService;
import com.bosch.de.tt.heathub.service.talneren.TalneRenRequestService;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;
import com.bosch.tt.talneren.path.Path;
import com.bosch.tt.icomdata.block.SwitchProgram;

import app.callbacks.StepCallback;
import app.core.Dispatcher;
import app.evlazo.callbacks.ActiveHolidayCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class ResponseHandler implements Callback {
  public final int kind;
  /**
   * Not final because kind 6 overwrites callback and context with the delivered error and result.
   */
  public Object callback;
  public Object context;
  public final Object state;

  public ResponseHandler(Object state, Object context, Object callback, int kind){
    this.kind = kind; 
    this.state = state;
    this.context = context;
    this.callback = callback;
  }

  public ResponseHandler(int kind, Serializable context, Object callback, Object state){
    this.kind = kind;
    this.context = context;
    this.callback = callback;
    this.state = state;
  }

  /**
   * Leaves callback and context null until onResult fills them, so a waiting thread should read
   * them only after the latch's await returns.
   */
  public ResponseHandler(CountDownLatch state) {
    this.kind = 6;
    this.state = state;
  }

  @Override
  public void onResult(Error error, Object result) {
    switch (this.kind) {
    case 0:
      Criteria criteriaFromDb = (Criteria) result;
      Circuit c = (Circuit) this.context;
      String uniqueID = (String) this.state;
      Callback callback = (Callback) this.callback;
      if (error == null) {
        // Builds a program path from the circuit and the ID held in state; CAN DHW circuits use
        // dhwTimePrograms and are checked before the general DHW case. Example: a heating circuit
        // with path ID hc1 and ID A gives /heatingCircuits/hc1/switchPrograms/A.
        if (criteriaFromDb.getBusType() == BusType.BUS_TYPE_CAN && c instanceof DHWCircuit) {
          callback.onResult(null, "/dhwCircuits/" + c.getPathID() + "/dhwTimePrograms/"
                  + uniqueID);
        } else if (c instanceof HeatingCircuit) {
          callback.onResult(null, "/heatingCircuits/" + c.getPathID() + "/switchPrograms/"
                  + uniqueID);
        } else if (c instanceof DHWCircuit) {
          callback.onResult(null, "/dhwCircuits/" + c.getPathID() + "/switchPrograms/"
                  + uniqueID);
        } else {
          callback.onResult(null, null);
        }
      } else {
        callback.onResult(error, null);
      }
      break;

    case 1:
      String path = (String) result;
      callback = (Callback) this.callback;
      if (error == null) {
        TalneRenRequestService cpService = (TalneRenRequestService) this.state;

        // Writes the SwitchProgram held in context to the path from the previous step, and the
        // reply goes straight to the stored callback.
        cpService.communicationAdapter.putRequest(path, (SwitchProgram)this.context, callback);
      } else {
        callback.onResult(error, null);
      }
      break;

    case 2:
      Date endDateFromGateway = (Date) result;
      Dispatcher guard = (Dispatcher) this.state;
      Calendar hmEndDate = (Calendar) this.callback;
      Calendar hmStartDate = (Calendar) this.context;

      // Without an error, now becomes the gateway's date; on error it keeps the device time, but
      // the check below then fails anyway.
      Calendar now = Calendar.getInstance();
      if (error == null) {
        now.setTime(endDateFromGateway);
      }

      HolidayMode activeHoliday = null;
      // The comparisons are strict: with the start at day 1 and the end at day 10, a gateway date
      // of day 5 gives an active holiday, while day 1 or day 10 gives null.
      if ((error == null) && (hmStartDate.compareTo(now) < 0) && (hmEndDate.compareTo(now) > 0)) {
        // The holiday ID is the Dispatcher's primary value. The result goes to the callback of the
        // ActiveHolidayCallback in its secondary value, with a null holiday when none is active or
        // on error.
        activeHoliday = new HolidayMode((String) guard.primary);
        activeHoliday.setStartDate(hmStartDate);
        activeHoliday.setEndDate(hmEndDate);
      }
      ActiveHolidayCallback as = (ActiveHolidayCallback) guard.secondary;
      as.callback.onResult(error, activeHoliday);
      break;

    case 3:
      SetpointLevel setpointLevel = (SetpointLevel) result;
      if (error != null) {
        ArrayList<Error> errors = (ArrayList<Error>) this.context;
        errors.add(error);
      } else {
        ArrayList<SetpointLevel> setpointLevelList = (ArrayList<SetpointLevel>) this.callback;
        // Only the success list is locked here. The latch is counted down on both paths, so a
        // waiter sized to the number of requests wakes after the last reply.
        synchronized (setpointLevelList) {
          setpointLevelList.add(setpointLevel);
        }
      }
      ((CountDownLatch) this.state).countDown();
      break;

    case 4:
      Set<Path> temperatureLevelPaths = (Set<Path>) result;
      Callback temperatureCallback = (Callback) this.callback;
      Circuit circuit = (Circuit) this.context;
      if (error == null) {
        ArrayList<TemperatureLevel> temperatureLevels = new ArrayList<TemperatureLevel>();
        // Makes one TemperatureLevel per returned path, named after its last component, in the
        // set's iteration order. The list replaces the circuit's levels and is stored in the
        // repository before the callback runs.
        for (Path path1 : temperatureLevelPaths) {
          TemperatureLevel temperatureLevel = new TemperatureLevel();
          temperatureLevel.setName(path1.getLastComponent());
          temperatureLevels.add(temperatureLevel);
        }
        circuit.setTemperatureLevels(temperatureLevels);
        CoreResourceManagerService coreResourceManager = (CoreResourceManagerService) this.state;
        coreResourceManager.persistenceStore.getTemperatureLevelRepository()
            .addTemperatureLevels(temperatureLevels, circuit);
        temperatureCallback.onResult(null, circuit.getTemperatureLevels());
      } else {
        // On error the circuit's existing levels are returned together with the error.
        temperatureCallback.onResult(error, circuit.getTemperatureLevels());
      }
      break;

    case 5:
      List allowedDhwModes = (List) result;
      Callback holidayModeCallback = (Callback) this.callback;
      // FEATURE_NOT_SUPPORTED is handled like success: the configuration falls back to all main
      // circuits of the current gateway, heating mode AUTO_SAT and hot water OFF, with the
      // received list as the allowed hot-water values.
      if ((error == null) || (error.getType() == ErrorType.FEATURE_NOT_SUPPORTED)) {
        EMSHolidayModeConfiguration holidayModeConfig = new EMSHolidayModeConfiguration(
            (HolidayMode) this.context);
        CoreResourceManagerService crService = (CoreResourceManagerService) this.state;
        holidayModeConfig.setAssignedToCircuits(crService.getCurrentGateway().getMainCircuits());
        holidayModeConfig.setHcMode(EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT);
        holidayModeConfig.setDhwMode(EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_OFF);
        holidayModeConfig.setDhwModeAllowedValues(allowedDhwModes);
        holidayModeCallback.onResult(null, holidayModeConfig);
      } else {
        holidayModeCallback.onResult(error, null);
      }
      break;

    case 6:
      // Stores the result for a waiting thread and releases it
      this.callback = error;
      this.context = result;
      ((CountDownLatch) this.state).countDown();
      break;

    default:
      String token = (String) result;
      DualCallback callbackDual = (DualCallback) this.context;
      if (error == null) {
        // The third argument is false on every path of this branch.
        callbackDual.onResult(null, token, false);
      } else if (error instanceof ApiError) {
        ApiError apiError = (ApiError) error;
        if (apiError.getCode() == 403) {
          // Retry the request without the personal password
          Gateway g = new Gateway((Gateway) this.callback);
          GatewayAdministrationService gatewayAdminService = (GatewayAdministrationService) this.state;
          g.setPersonalPassword("");
          // The reply to the uuid request goes to a StepCallback with step 12, this handler and
          // the original 403 error.
          gatewayAdminService.getOrCreateAdapter(g).getRequest(
              "/gateway/uuid",
              String.class,
              new StepCallback(12, this, error));
        } else {
          callbackDual.onResult(error, null, false);
        }
      } else {
        callbackDual.onResult(error, null, false);
      }
    }
  }
}
