/*
 * Raw ArrayList subtype that adds no members, only a distinct type.
 */
package com.bosch.tt.icomdata.block;

import java.util.ArrayList;

public final class BlockList extends ArrayList {
}
