/*
 * Turns a JSON document into the template object named by its "type" member. create parses the
 * text once to read that member and maps it to a TemplateType through fromString. Gson then parses
 * the full text again into the concrete template class for that type, and the result is cast to
 * the class the caller asks for. Each case builds its own new Gson instance.
 */
package com.bosch.tt.icomdata.pojo;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import com.bosch.tt.icomdata.pojo.exception.UnsupportedTemplateException;

import com.google.gson.Gson;

public class TemplateFactory {

    /**
     * The input must be a JSON object whose "type" member holds a string; if it is not an object
     * or that member is missing, Gson throws before any template is made. clazz must be a
     * supertype of the concrete class: a "floatValue" document requested as
     * SystemInfoTemplate.class makes cast throw ClassCastException.
     */
    public static <T> T create(String jsonString, Class<T> clazz) throws UnsupportedTemplateException {

        TemplateType type = TemplateType
                .fromString(JsonParser.parseString(jsonString).getAsJsonObject().get("type").getAsString());

        // fromString returns null for any text that does not exactly match a description, so an
        // unknown type is handled here.
        if (type == null) {
            throw new UnsupportedTemplateException(type);
        }
        switch (type) {
            case STRING_VALUE:
                return clazz.cast(
                        new Gson().fromJson(jsonString, TypeToken.get(StringValueTemplate.class)));
            case FLOAT_VALUE:
                return clazz.cast(
                        new Gson().fromJson(jsonString, TypeToken.get(FloatValueTemplate.class)));
            case REF_ENUM:
                return clazz
                        .cast(new Gson().fromJson(jsonString, TypeToken.get(RefEnumTemplate.class)));
            case SWITCH_PROGRAM:
                return clazz.cast(
                        new Gson().fromJson(jsonString, TypeToken.get(SwitchProgramTemplate.class)));
            case Y_RECORDING:
                return clazz
                        .cast(new Gson().fromJson(jsonString, TypeToken.get(RecordingTemplate.class)));
            case ERROR_LIST:
                return clazz
                        .cast(new Gson().fromJson(jsonString, TypeToken.get(NotificationsTemplate.class)));
            case HC_MODE_LIST:
                return clazz.cast(new Gson().fromJson(jsonString, TypeToken.get(HCModeTemplate.class)));
            case ARRAY_DATA:
                return clazz
                        .cast(new Gson().fromJson(jsonString, TypeToken.get(ArrayDataTemplate.class)));
            case AP_LIST:
                return clazz
                        .cast(new Gson().fromJson(jsonString, TypeToken.get(ApListTemplate.class)));
            case AP_PROP:
                return clazz
                        .cast(new Gson().fromJson(jsonString, TypeToken.get(ApPropTemplate.class)));
            case GROUP_VALUE:
                return clazz
                        .cast(new Gson().fromJson(jsonString, TypeToken.get(GroupValueTemplate.class)));
            case HISTORICAL_DATA:
                return clazz
                        .cast(new Gson().fromJson(jsonString, TypeToken.get(HistoricalDataTemplate.class)));
            case SYSTEM_INFO:
                return clazz
                        .cast(new Gson().fromJson(jsonString, TypeToken.get(SystemInfoTemplate.class)));
            default:
                throw new UnsupportedTemplateException(type);
        }
    }
}
