/*
 * Loads the system configuration JSON from the app assets and serves it as nested maps. The outer
 * key names a system type, and the inner map holds that type's settings. The file name comes from
 * the resource manager service. The file is first checked to exist, then read through FileUtils,
 * and Gson turns the text into maps. The class also gives the minimum firmware version for each
 * bus type.
 */
package com.bosch.de.tt.heathub.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.exception.SystemNotSupportedException;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads constants from a json file and serves them according to the system type.
 */

public class ConstantsUtils {

    public static final String CONSTANTS_FILE = "config/constants.json";
    public static final String CONSTANTS_HMI800_LITE_FILE = "config/constants_hmi800lite.json";
    public static final String KEY_OPERATION_MODE = "operationmode";
    public static final String KEY_TEMPERATURE_LEVELS = "temperaturelevels";
    private static final String TAG = "ConstantsUtils";

    /**
     * Returns a fixed version string per bus type. Any bus type without its own case, such as an
     * unsupported one, gets the fallback string.
     */
    public static String getMinimumRequiredFirmwareVersion(BusType busType) {
        switch (busType) {
            case BUS_TYPE_EMS1:
                return "01.10.03";
            case BUS_TYPE_EMS2:
                return "04.06.07";
            case BUS_TYPE_CAN:
                return "01.06.02";
            default:
                return "-1.-1.-1";
        }
    }

    public static String loadJsonConfigFromAssets(Context context) {
        String systemConfigurationJsonFileName =
            ServiceFactory.getInstance().getResourceManagerService().getSystemConfigurationFileName();

        AssetManager assets = context.getResources().getAssets();
        InputStream inputStream = null;
        try {

            // The stream is opened only to prove the file exists and is closed in the finally
            // block. A missing file ends in SystemNotSupportedException, not a null result.
            inputStream = assets.open(systemConfigurationJsonFileName);

        } catch (IOException e) {
            Log.e(TAG, "Constant file doesn't exists!");
            throw new SystemNotSupportedException();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignore) {
                    Log.e(TAG, "InputStream closing has failed!");
                }
            }
        }
        // The file is opened a second time here to read its text. This read returns null if it
        // fails.
        return FileUtils.loadJsonFromAssets(context, systemConfigurationJsonFileName);
    }

    public static Map<String, Map<String, Object>> lookupAllSystems(Context context) {
        Map<String, Map<String, Object>> result = new HashMap<>();
        final String jsonConfigAsString = loadJsonConfigFromAssets(context);
        // Null text leaves the empty map, so callers get an empty result and never null.
        if (jsonConfigAsString != null) {
            result =
                new Gson()
                    .fromJson(jsonConfigAsString, new TypeToken<Map<String, Map<String, Object>>>() {
                    }.getType());
        }
        return result;
    }

    public static Map<String, Object> lookupByType(Context context, SystemType systemType) {

        Map<String, Object> result = new HashMap<>();
        Map<String, Map<String, Object>> resultsMap = lookupAllSystems(context);
        // Looks up the system type's string form; an unknown type gives an empty map. Each call
        // reloads and reparses the whole file.
        if (resultsMap.containsKey(systemType.getStringRepresentation())) {
            result = resultsMap.get(systemType.getStringRepresentation());
        }
        return result;
    }
}
