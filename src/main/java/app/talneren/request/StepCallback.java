/*
 * Handles the result of one earlier asynchronous request and performs the next action, which the
 * step value selects. Steps 0 to 6 take the system Criteria, build a request setup or path for
 * extra hot water, holiday mode or heating circuit data, and send it through the request service's
 * adapter. Steps 7 to 9 combine or chain holiday mode results. Step 10 stores a gateway password.
 * Any other step shows an error on the UI thread. The four Object fields change meaning by step,
 * so each branch casts them to the types it expects, and a mismatched constructor call fails with
 * a ClassCastException.
 */
package app.talneren.request;

import app.core2.CounterHolder;
import app.tasks.HolidayConfigCallback;
import app.evlazo.callbacks.HolidayModeRetryCallback;
import app.callbacks.ResultDispatcher;

import android.util.Log;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.exception.RequestNotSupportedException;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeController;
import com.bosch.de.tt.heathub.service.GatewayAdministrationService;
import com.bosch.de.tt.heathub.service.talneren.TalneRenRequestService;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.service.talneren.request.setup.PutRequestSetup;
import com.bosch.de.tt.heathub.service.talneren.request.setup.RequestSetup;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.heathub.util.AsyncAwait;
import com.bosch.de.tt.heathub.util.EnumParser;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import app.common.ConfigFlagHolder;

import app.util.Joiner;

import app.ui.ErrorRunnable;

import java.util.List;

/**
 * Steps 0 to 6 expect a Criteria result. Each one forwards an incoming request error to the result
 * callback with a null value instead of sending anything.
 */
public final class StepCallback implements Callback {
  // selects which request continuation this callback performs
  public final int step;
  /**
   * Holds the request service in steps 0 to 6, the holiday mode configuration in step 7, the
   * resource manager service in steps 8 and 9, the administration service in step 10, and the
   * controller in the default branch.
   */
  public final Object service;
  /**
   * A Callback in most steps, but a String id in step 8 and the EMSHolidayModeConfiguration in
   * step 9.
   */
  public final Object callback;
  /**
   * The payload to write or use, such as a Measurement, status, mode or circuit list; in steps 7
   * and 9 it holds a flag holder or counter holder instead.
   */
  public final Object value;
  /**
   * The object the request addresses: a DHW circuit in steps 0 and 1, a HolidayMode in steps 2 to
   * 5 and 7, a String id in step 6, a HolidayConfigCallback in step 8, an AsyncAwait in step 9,
   * and the password in step 10.
   */
  public final Object target;

  public StepCallback(Object service, Object value, Object callback, Object target, int step) {
    this.step = step;
    this.service = service;
    this.value = value;
    this.callback = callback;
    this.target = target;
  }

  @Override
  public final void onResult(Error requestError, Object result) {
    // Only step 7 assigns this, and it stays null when all four collected results succeeded.
    Error error = null;
    switch(this.step) {
      case 0: {
        Criteria criteria = (Criteria)result;
        TalneRenRequestService requestService = (TalneRenRequestService)this.service;
        Callback resultCallback = (Callback)this.callback;
        if (requestError == null) {
          try {
            PutRequestSetup<FloatValue> setup = requestService.requestSetupBuilder.setExtraDHWTimePutRequestSetup(criteria,
              (Measurement)this.value, resultCallback);
            // The setup path is a format pattern filled with the DHW circuit's path id. Any
            // exception thrown while building the setup is mapped to a FEATURE_NOT_SUPPORTED or
            // COMMUNICATION_ERROR result.
            requestService.communicationAdapter.putRequest(String.format(setup.getPath(), ((DHWCircuit)this.target).getPathID()),
              setup.getValue(), setup.getCallback());
          } catch (RequestNotSupportedException ex) {
            Log.e("TalneRenRequestService", "Feature not supported!");
            resultCallback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
          } catch (SemanticException ex) {
            Log.e("TalneRenRequestService", "Semantic exception for dto creation!", ex);
            resultCallback.onResult(new Error("Semantic exception for dto creation!", ErrorType.COMMUNICATION_ERROR), null);
          }
        } else {
          resultCallback.onResult(requestError, null);
        }
        break;
      }
      case 1: {
        Criteria criteria = (Criteria)result;
        TalneRenRequestService requestService = (TalneRenRequestService)this.service;
        ExtraDHWActivationStatus status = (ExtraDHWActivationStatus)this.value;
        Callback resultCallback = (Callback)this.callback;
        if (requestError == null) {
          try {
            RequestSetup setup = requestService.requestSetupBuilder.setExtraDHWActivationStatusPutRequestSetup(criteria, status,
              resultCallback);
            // The status text depends on the bus: EMS2 and CAN each have their own string form,
            // and any other bus reports the feature as unsupported.
            StringValue stringValue = new StringValue(new StringValueTemplate());
            if (BusType.BUS_TYPE_EMS2.equals(criteria.getBusType())) {
              stringValue.setValue(EnumParser.ems2ExtraDHWActivationStatusToString(status));
            } else if (BusType.BUS_TYPE_CAN.equals(criteria.getBusType())) {
              stringValue.setValue(EnumParser.canExtraDHWActivationStatusToString(status));
            } else {
              resultCallback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
            }
            // The PUT is sent only when one of the bus branches has set a value.
            if (stringValue.getValue() != null) {
              requestService.communicationAdapter.putRequest(String.format(setup.getPath(), ((DHWCircuit)this.target).getPathID()),
                stringValue, setup.getCallback());
            }
          } catch (SemanticException ex) {
            Log.e("TalneRenRequestService", "Semantic exception for extra dhw dto creation!", ex);
            resultCallback.onResult(new Error("Semantic exception for dto creation!", ErrorType.COMMUNICATION_ERROR), null);
          } catch (RequestNotSupportedException ex) {
            Log.e("TalneRenRequestService", "Feature not supported!");
            resultCallback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
          }
        } else {
          resultCallback.onResult(requestError, null);
        }
        break;
      }
      case 2: {
        Criteria criteria = (Criteria)result;
        TalneRenRequestService requestService = (TalneRenRequestService)this.service;
        Callback resultCallback = (Callback)this.callback;
        if (requestError == null) {
          try {
            PutRequestSetup<ArrayData> holidayModeAssignedToCircuitsPutRequestSetup = requestService.requestSetupBuilder
              .getHolidayModeAssignedToCircuitsPutRequestSetup(criteria, (List)this.value, resultCallback);
            // A null setup means nothing is sent, and the callback is not called from this branch.
            if (holidayModeAssignedToCircuitsPutRequestSetup != null) {
              // For a holiday mode id hm1 the path becomes /system/holidayModes/hm1/assignedTo.
              // This branch answers through the setup's callback, while steps 3 to 5 pass the
              // result callback to the PUT directly.
              String path = "/system/holidayModes/" + ((HolidayMode)this.target).getHolidayModeID() + "/assignedTo";
              requestService.communicationAdapter.putRequest(path, holidayModeAssignedToCircuitsPutRequestSetup.getValue(),
                holidayModeAssignedToCircuitsPutRequestSetup.getCallback());
            }
          } catch (RequestNotSupportedException ex) {
            Log.e("TalneRenRequestService", "Feature not supported!");
            resultCallback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
          }
        } else {
          resultCallback.onResult(requestError, null);
        }
        break;
      }
      case 3: {
        Criteria criteria = (Criteria)result;
        TalneRenRequestService requestService = (TalneRenRequestService)this.service;
        Callback resultCallback = (Callback)this.callback;
        if (requestError == null) {
          try {
            PutRequestSetup holidayModeHcModePutRequestSetup = requestService.requestSetupBuilder.getHolidayModeHcModePutRequestSetup(criteria,
              (EMSHolidayModeHCMode)this.value, resultCallback);
            if (holidayModeHcModePutRequestSetup != null) {
              // Steps 3, 4 and 5 share this form, differing only in the setup builder, the payload
              // type and the last path segment: hcMode, dhwMode or fixTemperature.
              String path = "/system/holidayModes/" + ((HolidayMode)this.target).getHolidayModeID() + "/hcMode";
              requestService.communicationAdapter.putRequest(path, holidayModeHcModePutRequestSetup.getValue(), resultCallback);
            }
          } catch (SemanticException ex) {
            Log.e("TalneRenRequestService", "Can't set the holiday mode!");
            resultCallback.onResult(new Error("Semantic exception for dto creation!", ErrorType.COMMUNICATION_ERROR), null);
          } catch (RequestNotSupportedException ex) {
            resultCallback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
          }
        } else {
          resultCallback.onResult(requestError, null);
        }
        break;
      }
      case 4: {
        Criteria criteria = (Criteria)result;
        TalneRenRequestService requestService = (TalneRenRequestService)this.service;
        Callback resultCallback = (Callback)this.callback;
        if (requestError == null) {
          try {
            PutRequestSetup holidayModeDHWModePutRequestSetup = requestService.requestSetupBuilder.getHolidayModeDHWModePutRequestSetup(criteria,
              (EMSHolidayModeDHWMode)this.value, resultCallback);
            if (holidayModeDHWModePutRequestSetup != null) {
              String path = "/system/holidayModes/" + ((HolidayMode)this.target).getHolidayModeID() + "/dhwMode";
              requestService.communicationAdapter.putRequest(path, holidayModeDHWModePutRequestSetup.getValue(), resultCallback);
            }
          } catch (SemanticException ex) {
            Log.e("TalneRenRequestService", "Semantic Exception");
            resultCallback.onResult(new Error("Semantic exception for dto creation!", ErrorType.COMMUNICATION_ERROR), null);
          } catch (RequestNotSupportedException ex) {
            resultCallback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
          }
        } else {
          resultCallback.onResult(requestError, null);
        }
        break;
      }
      case 5: {
        Criteria criteria = (Criteria)result;
        TalneRenRequestService requestService = (TalneRenRequestService)this.service;
        Callback resultCallback = (Callback)this.callback;
        if (requestError == null) {
          try {
            PutRequestSetup holidayModeFixTemperaturePutRequestSetup = requestService.requestSetupBuilder.getHolidayModeFixTemperaturePutRequestSetup(criteria,
              (Measurement)this.value, resultCallback);
            if (holidayModeFixTemperaturePutRequestSetup != null) {
              String path = "/system/holidayModes/" + ((HolidayMode)this.target).getHolidayModeID() + "/fixTemperature";
              requestService.communicationAdapter.putRequest(path, holidayModeFixTemperaturePutRequestSetup.getValue(), resultCallback);
            }
          } catch (SemanticException ex) {
            Log.e("TalneRenRequestService", "Semantic Exception");
            resultCallback.onResult(new Error("Semantic exception for dto creation!", ErrorType.COMMUNICATION_ERROR), null);
          } catch (RequestNotSupportedException ex) {
            resultCallback.onResult(new Error("Feature not supported!", ErrorType.FEATURE_NOT_SUPPORTED), null);
          }
        } else {
          resultCallback.onResult(requestError, null);
        }
        break;
      }
      case 6: {
        Criteria criteria = (Criteria)result;
        Callback resultCallback = (Callback)this.callback;
        Circuit circuit = (HeatingCircuit)this.value;
        if (requestError == null) {
          // On CAN the supply temperature setpoint is read; on any other bus the actual supply
          // temperature is read. The target string is passed as the request id.
          String path = criteria.getBusType() == BusType.BUS_TYPE_CAN
            ? Joiner.concat("/heatingCircuits/", circuit.getPathID(), "/supplyTemperatureSetpoint")
            : Joiner.concat("/heatingCircuits/", circuit.getPathID(), "/actualSupplyTemperature");
          ((TalneRenRequestService)this.service).communicationAdapter.getRequest(path, Measurement.class, (String)this.target, resultCallback);
        } else {
          resultCallback.onResult(requestError, null);
        }
        break;
      }
      case 7: {
        ConfigFlagHolder holder = (ConfigFlagHolder)this.value;
        Error firstError = (Error)holder.firstError;
        // Any non-null error among the four slots makes the overall result an error. If at least
        // one of them is FEATURE_NOT_SUPPORTED, the combined error says some holiday mode requests
        // are unsupported; otherwise it is a communication error naming the holiday mode id.
        if (firstError != null || (Error)holder.secondError != null
            || (Error)holder.thirdError != null
            || (Error)holder.fourthError != null) {
          if (firstError != null) {
            if (firstError.getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
              error = new Error("Some of the holiday mode requests are not supported for this appliance.", ErrorType.FEATURE_NOT_SUPPORTED);
            }
          }
          Error secondError = (Error)holder.secondError;
          if (secondError != null) {
            if (secondError.getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
              error = new Error("Some of the holiday mode requests are not supported for this appliance.", ErrorType.FEATURE_NOT_SUPPORTED);
            }
          }
          Error thirdError = (Error)holder.thirdError;
          if (thirdError != null) {
            if (thirdError.getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
              error = new Error("Some of the holiday mode requests are not supported for this appliance.", ErrorType.FEATURE_NOT_SUPPORTED);
            }
          }
          Error fourthError = (Error)holder.fourthError;
          if (fourthError != null) {
            if (fourthError.getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
              error = new Error("Some of the holiday mode requests are not supported for this appliance.", ErrorType.FEATURE_NOT_SUPPORTED);
            }
          }
          if (error == null) {
            error = new Error("An error occurred while requesting holiday mode " + ((HolidayMode)this.target).getHolidayModeID(), ErrorType.COMMUNICATION_ERROR);
          }
        }
        ((Callback)this.callback).onResult(error, (EMSHolidayModeConfiguration)this.service);
        break;
      }
      case 8: {
        EMSHolidayModeHCMode mode = (EMSHolidayModeHCMode)result;
        HolidayConfigCallback configCallback = (HolidayConfigCallback)this.target;
        if (requestError == null) {
          // A fixed-temperature mode needs one more request for the temperature, and the mode
          // travels along to that follow-up callback. Every other mode is answered at once:
          // UNDEFINED becomes a communication error, and any other mode succeeds with a null
          // error.
          if (mode == EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP) {
            ((CoreResourceManagerService)this.service).requestService
              .getFixTemperatureForHolidayMode((HolidayMode)this.value, (String)this.callback,
                new app.callbacks.StepCallback(5, this, mode));
          } else {
            configCallback.onResult(mode == EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED
              ? new Error("Unsupported HC mode detected", ErrorType.COMMUNICATION_ERROR) : requestError, mode, null);
          }
        } else {
          // On a failed request the mode is reported as UNDEFINED together with the original
          // error.
          configCallback.onResult(requestError, EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED, null);
        }
        break;
      }
      case 9: {
        EMSHolidayModeConfiguration configuration = (EMSHolidayModeConfiguration)this.callback;
        ((CounterHolder)this.value).error = requestError;
        // Only a successful request for a fixed-temperature configuration sends the further
        // temperature PUT, wrapped in a retry callback. Every other case counts down the
        // AsyncAwait latch here.
        if (requestError == null && configuration.getHcMode() == EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP) {
          CoreResourceManagerService resourceService = (CoreResourceManagerService)this.service;
          ResultDispatcher dispatcher = new ResultDispatcher(this, 6);
          HolidayMode holidayMode = configuration.getHolidayMode();
          Measurement fixTemperature = configuration.getFixTemperature();
          HolidayModeRetryCallback retryCallback = new HolidayModeRetryCallback(resourceService, 3, dispatcher, configuration);
          resourceService.requestService.setHolidayModeFixTemperature(holidayMode, fixTemperature, retryCallback);
        } else {
          ((AsyncAwait)this.target).countDown();
        }
        break;
      }
      case 10: {
        Callback resultCallback = (Callback)this.callback;
        Gateway gateway = (Gateway)this.value;
        if (requestError != null) {
          resultCallback.onResult(requestError, null);
        } else {
          // The password is set on the gateway and saved to the repository before success is
          // reported, so the stored gateway already holds it when the callback runs.
          gateway.setPersonalPassword((String)this.target);
          ((GatewayAdministrationService)this.service).persistenceStoreService.getGatewayRepository().saveGateway(gateway);
          resultCallback.onResult(null, gateway);
        }
        break;
      }
      default:
        ((EMSHolidayModeController)this.service).activity.runOnUiThread(new ErrorRunnable(this, requestError));
        break;
    } 
  }

  /**
   * Builds a step 10 instance that stores the password on the gateway after a successful request.
   */
  public StepCallback(GatewayAdministrationService administrationService, Callback resultCallback, Gateway gateway, String password) {
    this.step = 10;
    this.service = administrationService;
    this.callback = resultCallback;
    this.value = gateway;
    this.target = password;
  }

  /**
   * Builds a step 7 instance. The configuration goes into the service field, which is what step 7
   * passes on as its result.
   */
  public StepCallback(ConfigFlagHolder holder, HolidayMode holidayMode, Callback resultCallback, EMSHolidayModeConfiguration configuration) {
    this.step = 7;
    this.value = holder;
    this.target = holidayMode;
    this.callback = resultCallback;
    this.service = configuration;
  }

  /**
   * Builds a step 6 instance whose target is the id used for the GET request.
   */
  public StepCallback(TalneRenRequestService requestService, HeatingCircuit heatingCircuit, String id, Callback resultCallback) {
    this.step = 6;
    this.service = requestService;
    this.value = heatingCircuit;
    this.target = id;
    this.callback = resultCallback;
  }
}
