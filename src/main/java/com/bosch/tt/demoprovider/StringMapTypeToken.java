/*
 * Gson type token that captures Map<String, String> for generic deserialization.
 */
package com.bosch.tt.demoprovider;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

class StringMapTypeToken extends TypeToken<Map<String, String>>
{
}
