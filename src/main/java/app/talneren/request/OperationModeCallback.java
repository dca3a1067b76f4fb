/*
 * Turns gateway replies about a circuit's operation mode into values for the stored callback. Kind
 * 0 builds the path of the circuit's active program from the bus type and the circuit class. Kind
 * 1, set by the two-argument constructor, maps a program URL to an operation mode object from the
 * configuration service. Any other kind narrows the configured supported modes to those the
 * gateway reported.
 */
package app.talneren.request;

import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;

import java.util.ArrayList;
import java.util.List;

public final class OperationModeCallback implements Callback {
  public final Callback callback;
  public final Circuit circuit;
  public final int kind;
  
  /**
   * Defaults to kind 1, the URL-to-mode mapping.
   */
  public OperationModeCallback(Circuit circuit, Callback callback) {
    this.kind = 1;
    this.callback = callback;
    this.circuit = circuit;
  }

  public OperationModeCallback(Circuit circuit, Callback callback, int kind) {
    this.kind = kind;
    this.circuit = circuit;
    this.callback = callback;
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public final void onResult(Error error, Object result) {
    switch(this.kind){
      case 0 : {

        Criteria criteriaFromDb = (Criteria) result;
        if (error == null) {
          // The CAN check must come first: a DHW circuit on CAN gets activeDhwTimeProgram, while
          // on other buses it falls through to activeSwitchProgram. A circuit that is neither a
          // heating nor a DHW circuit gets a null path with no error.
          if (criteriaFromDb.getBusType() == BusType.BUS_TYPE_CAN
              && this.circuit instanceof DHWCircuit) {
            this.callback.onResult(null, "/dhwCircuits/" + this.circuit.getPathID()
                + "/activeDhwTimeProgram");
          } else if (this.circuit instanceof HeatingCircuit) {
            String path = "/heatingCircuits/" + this.circuit.getPathID() + "/activeSwitchProgram";
            this.callback.onResult(null, path);
          } else if (this.circuit instanceof DHWCircuit) {
            String path = "/dhwCircuits/" + this.circuit.getPathID() + "/activeSwitchProgram";
            this.callback.onResult(null, path);
          } else {
            this.callback.onResult(null, null);
          }
        } else {
          this.callback.onResult(error, null);
        }
        return;
      }
      case 1:{
        String url = (String) result;
        ApiError apiError = null;
        if (error instanceof ApiError) {
          apiError = (ApiError) error;
        }
        // Any error other than an ApiError with code 404 is passed on. Without an error, the
        // result is used as URL for getOperationMode.
        if (error != null && (apiError == null || apiError.getCode() != 404)) {
          this.callback.onResult(error, null);
        } else {
          // A 404 means the gateway has no such resource, so a dummy mode is used instead
          Object operationMode;
          // Reached only with a 404 ApiError or with no error at all. Example: code 404 yields the
          // dummy mode and ignores the URL, while no error maps the URL; both report a null error.
          if (apiError != null && apiError.getCode() == 404) {
            operationMode = ServiceFactory.getInstance().getConfigurationService()
                .getDummyOperationModeForCircuit(this.circuit);
          } else {
            operationMode = ServiceFactory.getInstance().getConfigurationService()
                .getOperationMode(this.circuit, url);
          }
          this.callback.onResult(null, operationMode);

        }
        return;
      }
      default : {

        List<String> unsupportedActiveModes = (List<String>) result;

        // Created before the error check, so an error is still delivered with an empty list rather
        // than null.
        ArrayList<OperationModeConfig> supportedActiveModes = new ArrayList();

        if (error == null) {
          List<OperationModeConfig> supportedModes = ServiceFactory.getInstance()
              .getConfigurationService().getSupportedOperationModes(this.circuit);

          List<String> lowercaseActiveOperationModeConfigs
              = new ArrayList<String>(unsupportedActiveModes.size());

          // Lowercasing both sides makes the match case-insensitive: a reported "Eco" matches a
          // config named "eco".
          for (String itLowercaseActiveOperationModeConfig : unsupportedActiveModes) {
            lowercaseActiveOperationModeConfigs
                .add(itLowercaseActiveOperationModeConfig.toLowerCase());
          }

          // Iterating the configured modes keeps their order in the output and yields only
          // configs. A reported name without a config is dropped, and two configs with the same
          // name are both kept.
          for (OperationModeConfig operationModeConfig : supportedModes) {
            if (lowercaseActiveOperationModeConfigs
                .contains(operationModeConfig.getName().toLowerCase())) {
              supportedActiveModes.add(operationModeConfig);
            }
          }
        }
        this.callback.onResult(error, supportedActiveModes);
     }
    }
    
  }
}
