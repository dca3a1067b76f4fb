package com.bosch.tt.icomdata.pojo;

import V2.h_2;

import com.bosch.tt.icomdata.pojo.exception.UnsupportedTemplateException;

import json.n_2;

public class TemplateFactory {

    /**
     * The concrete template class is chosen by the "type" field of the JSON, not by clazz. clazz
     * only narrows the result, so clazz.cast throws ClassCastException when the chosen class is
     * not assignable to it.
     */
    public static <T> T create(String jsonString, Class<T> clazz) throws UnsupportedTemplateException {

        TemplateType type = TemplateType
                .fromString(h_2.q(jsonString).b().g("type").d());

        // fromString yields null for an absent or unrecognised type, and switching on a null enum
        // throws NullPointerException before any case is tried. Every constant has a case, so
        // default is reached only by a constant not listed here.
        switch (type) {
            case STRING_VALUE:
                return clazz.cast(
                        new n_2().d(jsonString, new w4.a_2<>(StringValueTemplate.class)));
            case FLOAT_VALUE:
                return clazz.cast(
                        new n_2().d(jsonString, new w4.a_2<>(FloatValueTemplate.class)));
            case REF_ENUM:
                return clazz
                        .cast(new n_2().d(jsonString, new w4.a_2<>(RefEnumTemplate.class)));
            case SWITCH_PROGRAM:
                return clazz.cast(
                        new n_2().d(jsonString, new w4.a_2<>(SwitchProgramTemplate.class)));
            case Y_RECORDING:
                return clazz
                        .cast(new n_2().d(jsonString, new w4.a_2<>(RecordingTemplate.class)));
            case ERROR_LIST:
                return clazz
                        .cast(new n_2().d(jsonString, new w4.a_2<>(NotificationsTemplate.class)));
            case HC_MODE_LIST:
                return clazz.cast(new n_2().d(jsonString, new w4.a_2<>(HCModeTemplate.class)));
            case ARRAY_DATA:
                return clazz
                        .cast(new n_2().d(jsonString, new w4.a_2<>(ArrayDataTemplate.class)));
            case AP_LIST:
                return clazz
                        .cast(new n_2().d(jsonString, new w4.a_2<>(ApListTemplate.class)));
            case AP_PROP:
                return clazz
                        .cast(new n_2().d(jsonString, new w4.a_2<>(ApPropTemplate.class)));
            case GROUP_VALUE:
                return clazz
                        .cast(new n_2().d(jsonString, new w4.a_2<>(GroupValueTemplate.class)));
            case HISTORICAL_DATA:
                return clazz
                        .cast(new n_2().d(jsonString, new w4.a_2<>(HistoricalDataTemplate.class)));
            case SYSTEM_INFO:
                return clazz
                        .cast(new n_2().d(jsonString, new w4.a_2<>(SystemInfoTemplate.class)));
            default:
                throw new UnsupportedTemplateException(type);
        }
    }
}
