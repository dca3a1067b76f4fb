/*
 * Builds a RefEnum that lists one circuit's temperature-level paths as references. The path prefix
 * comes from the resource manager service, and the prefix also serves as the enum's id. If the
 * RefEnum constructor or setReferences throws SemanticException, it is logged and null is
 * returned.
 */
package com.bosch.de.tt.heathub.util;

import android.util.Log;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.Reference;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.ReferenceTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

/**
 * This util creates RefEnum objects.
 *
 */
public class RefEnumUtils {

  private static final String TAG = "RefEnumUtils";


  /**
   * Create a RefEnum from a list of {@link TemperatureLevel} and a {@link Circuit}.
   */
  public static RefEnum refEnumForTemperatureLevels(
      List<TemperatureLevel> temperatureLevels, Circuit circuit) {
    ResourceManagerService serviceManager = ServiceFactory.getInstance().getResourceManagerService();

    String prefix = serviceManager.temperatureLevelPathForCircuit(circuit);

    List<Reference> references = new ArrayList<>();
    for (TemperatureLevel temperatureLevel : temperatureLevels) {
      // For example, prefix "p/levels" and level name "eco" give "p/levels/eco". String.valueOf
      // turns a null name into "null". The same string is passed as both template arguments.
      String fullName = prefix.concat("/").concat(String.valueOf(temperatureLevel.getName()));
      ReferenceTemplate referenceTemplate = new ReferenceTemplate(fullName, fullName);
      references.add(new Reference(referenceTemplate));
    }

    RefEnumTemplate refEnumTemplate = new RefEnumTemplate();
    refEnumTemplate.setId(prefix);

    // Stays null when a SemanticException is caught, so callers receive null in that case.
    RefEnum refEnum = null;
    try {
      refEnum = new RefEnum(refEnumTemplate);
      refEnum.setReferences(references);
    } catch (SemanticException e) {
      Log.e(TAG, "Semantic exception while creating the RefEnum object");
    }

    return refEnum;
  }
}
