/*
 * Raw LinkedHashMap subtype with no added members; iteration follows insertion order.
 */
package com.bosch.tt.icomdata.block;

import java.util.LinkedHashMap;

public final class OrderedMap extends LinkedHashMap {
}
