package com.bosch.tt.demoprovider;

import java.util.Map;

import w4.a_2;

/**
 * Declared as a subclass so its generic supertype keeps Map<String, String>, which reflection can
 * read at runtime.
 */
class StringMapTypeToken extends a_2<Map<String, String>>
{
}
