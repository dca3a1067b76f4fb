/*
 * Plugs into Gson as a TypeAdapterFactory that declines every type it is asked about.
 */
package com.bosch.de.tt.heathub.service.configuration;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * The adapter factory of the configuration file. Every type of the configuration model is declared
 * by its concrete class, so Gson's own adapters read them: this factory adds none.
 */
public final class ConfigurationTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so Gson goes on to its
        // other factories.
        return null;
    }
}
