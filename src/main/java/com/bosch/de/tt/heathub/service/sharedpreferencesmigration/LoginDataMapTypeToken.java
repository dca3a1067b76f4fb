package com.bosch.de.tt.heathub.service.sharedpreferencesmigration;

import com.bosch.tt.icomdata.block.LoginData;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps the full generic type, keyed by gateway id, available to JsonMapper despite
 * erasure.
 */
class LoginDataMapTypeToken extends TypeToken<Map<String, LoginData>> {
    public LoginDataMapTypeToken() {
    }
}
