/*
 * Loads one section of a JSON asset file into a Configuration object held in the configuration
 * field, and answers configuration queries from that object. readConfigurationJson picks the asset
 * file and the nested bus/system section, and loadConfiguration turns that section into a
 * Configuration with Gson. The scalar getters read the stored object directly, so they need a
 * successful loadConfiguration first. The operation-mode queries pick the heating-circuit or DHW
 * array by the circuit's runtime class. The level queries build on the supported operation modes,
 * and clearConfiguration returns the service to its unloaded state.
 */
package com.bosch.de.tt.heathub.service.configuration;



import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.exception.ConfigurationException;
import com.bosch.de.tt.heathub.service.ConfigurationService;
import com.bosch.de.tt.heathub.service.configuration.model.Configuration;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfigType;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;

/**
 * This class is the implementation of the service interface used to retrieve device specific configuration information.
 *
 */
public class EvlaZoConfigurationService implements ConfigurationService {
    /**
     * Used only to reach the app's assets when reading the configuration file.
     */
    public final Context context;
    /**
     * Null until loadConfiguration succeeds and again after clearConfiguration; the scalar getters
     * dereference it without a check, while getOperationModes treats null as having no modes.
     */
    public Configuration configuration;

    public EvlaZoConfigurationService(Context context) {
        this.context = context;
    }

    /**
     * Scans the circuit's modes in array order and returns the first whose type matches, or null
     * when none does or nothing is loaded; a mode with no type in JSON reports UNDEFINED and so
     * matches only an UNDEFINED request.
     */
    public final OperationModeConfig getOperationModeOfType(Circuit circuit, OperationModeConfigType operationModeConfigType) {
        List<OperationModeConfig> operationModeConfigs = getOperationModes(circuit);

        for (OperationModeConfig operationModeConfig : operationModeConfigs) {
            if (operationModeConfig.getType() == operationModeConfigType) {
                return operationModeConfig;
            }
        }

        return null;
    }

    /**
     * Selects the asset config/configuration_hmi_800_lite.json when isLite is set, otherwise
     * config/configuration.json, and returns only the sub-object for the given bus and system
     * type.
     */
    public final JSONObject readConfigurationJson(SystemType systemType, BusType busType, boolean isLite)
            throws IOException, JSONException {
        String configurationFileName;
        if (isLite) {
            configurationFileName = "configuration_hmi_800_lite";
        } else {
            configurationFileName = "configuration";
        }

        InputStream assetInputStream = context.getAssets().open("config/" + configurationFileName + ".json");
        int size = assetInputStream.available();
        byte[] buffer = new byte[size];
        assetInputStream.read(buffer);
        assetInputStream.close();
        // The file is keyed first by bus type and then by system type; with busType rendering as
        // "X" and systemType as "Y", the result is the object at root.X.Y, and getJSONObject
        // throws JSONException if either key is absent.
        return new JSONObject(new String(buffer, "UTF-8")).getJSONObject(busType.getStringRepresentation())
                .getJSONObject(systemType.getStringRepresentation());
    }

    @Override
    public void clearConfiguration() {
        configuration = null;
    }

    @Override
    public OperationModeConfig getAutoOperationModeForCircuit(Circuit circuit) {
        return getOperationModeOfType(circuit, OperationModeConfigType.AUTO);
    }

    @Override
    public float getDayCorrectionFactor() {
        return configuration.getDayCorrectionFactor();
    }

    @Override
    public OperationModeConfig getDummyOperationModeForCircuit(Circuit circuit) {
        return getOperationModeOfType(circuit, OperationModeConfigType.DUMMY);
    }

    @Override
    public OperationModeConfig getManualOperationModeForCircuit(Circuit circuit) {
        return getOperationModeOfType(circuit, OperationModeConfigType.MANUAL);
    }

    @Override
    public float getMonthCorrectionFactor() {
        return configuration.getMonthCorrectionFactor();
    }

    /**
     * Matches on the mode's name field with the argument as receiver, so name must be non-null;
     * returns the first match in array order or null.
     */
    @Override
    public OperationModeConfig getOperationMode(Circuit circuit, String name) {
        List<OperationModeConfig> operationModeConfigs = getOperationModes(circuit);

        for (OperationModeConfig operationModeConfig : operationModeConfigs) {
            if (name.equals(operationModeConfig.getName())) {
                return operationModeConfig;
            }
        }

        return null;
    }

    /**
     * Returns a new empty list when nothing is loaded, the circuit is neither kind, or the
     * matching array is null.
     */
    @Override
    public List<OperationModeConfig> getOperationModes(Circuit circuit) {
        List<OperationModeConfig> operationModeConfigs = new ArrayList<OperationModeConfig>();

        if (configuration != null) {
            // A HeatingCircuit with no hc modes gets the empty list and never falls through to the
            // DHW branch.
            if (circuit instanceof HeatingCircuit) {
                if (configuration.getHcOperationModes() != null) {
                    // Arrays.asList gives a fixed-size view backed by the configuration's array,
                    // so callers cannot add or remove entries, and setting an element writes
                    // through to the loaded configuration.
                    operationModeConfigs = Arrays.asList(configuration.getHcOperationModes());
                }
            } else if (circuit instanceof DHWCircuit && configuration.getDhwOperationModes() != null) {
                operationModeConfigs = Arrays.asList(configuration.getDhwOperationModes());
            }
        }

        return operationModeConfigs;
    }

    /**
     * Merges the levels of every supported mode into one list without repeats, compared by
     * TypedLevelConfig.equals (type, name, path and resource id); for example modes with levels
     * [eco, comfort] and [comfort, night] give [comfort, eco, night].
     */
    @Override
    public List<TypedLevelConfig> getSupportedLevels(Circuit circuit) {
        List<TypedLevelConfig> levels = new ArrayList<>();

        for (OperationModeConfig operationModeConfig : getSupportedOperationModes(circuit)) {
            for (TypedLevelConfig typedLevelConfig : getSupportedLevels(circuit, operationModeConfig)) {
                if (!levels.contains(typedLevelConfig)) {
                    levels.add(typedLevelConfig);
                }
            }
        }
        // Sorts by name in natural String order, so the result does not depend on the order of
        // modes or levels in the JSON.
        Collections.sort(levels, new Comparator<TypedLevelConfig>() {
            @Override
            public int compare(TypedLevelConfig lhs, TypedLevelConfig rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });
        
        return levels;
    }

    /**
     * Puts the mode's temperature levels first and its switch-point levels after them; the circuit
     * argument is not used.
     */
    @Override
    public List<TypedLevelConfig> getSupportedLevels(Circuit circuit, OperationModeConfig operationModeConfig) {
        List<TypedLevelConfig> typedLevelConfigs = new ArrayList<>();

        typedLevelConfigs.addAll(operationModeConfig.getTemperatureLevelConfigs());
        typedLevelConfigs.addAll(operationModeConfig.getSwitchPointLevelConfigs());

        return typedLevelConfigs;
    }

    /**
     * Keeps only modes that have a real type, dropping those whose type is missing or UNDEFINED;
     * the result is a new list, so callers may change it.
     */
    @Override
    public List<OperationModeConfig> getSupportedOperationModes(Circuit circuit) {
        List<OperationModeConfig> operationModeConfigs = new ArrayList<>();

        for (OperationModeConfig operationModeConfig : getOperationModes(circuit)) {
            if (operationModeConfig.getType() != null && 
                    operationModeConfig.getType() != OperationModeConfigType.UNDEFINED) {
                operationModeConfigs.add(operationModeConfig);
            }
        }

        return operationModeConfigs;
    }

    @Override
    public int getTimePrecision() {
        return configuration.getTimePrecision();
    }

    @Override
    public float getWeekCorrectionFactor() {
        return configuration.getWeekCorrectionFactor();
    }

    @Override
    public boolean isCumulative() {
        return configuration.isCumulative();
    }

    /**
     * Works in two phases, reading and then mapping, each wrapping its failure in a
     * ConfigurationException with its own message. The parsed JSONObject is turned back into a
     * string for Gson, with the custom type adapter factory registered.
     */
    @Override
    public void loadConfiguration(SystemType systemType, BusType busType, boolean isLite) {
        JSONObject configurationJson;
        try {
            configurationJson = readConfigurationJson(systemType, busType, isLite);
        } catch (IOException | JSONException e) {
            Log.e("EvlaZoConfigurationService", "An error occurred while loading the configuration file");
            throw new ConfigurationException("An error occurred while loading the configuration file", e);
        }

        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapterFactory(new ConfigurationTypeAdapterFactory());
            // The field is assigned only when mapping succeeds, so a failed load leaves any
            // earlier configuration in place.
            configuration = (Configuration) gsonBuilder.create().fromJson(configurationJson.toString(),
                    TypeToken.get(Configuration.class));
        } catch (JsonSyntaxException e) {
            Log.e("EvlaZoConfigurationService", "An error occurred while parsing the configuration file");
            throw new ConfigurationException("An error occurred while parsing the configuration file", e);
        }
    }
}
