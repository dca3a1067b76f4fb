/*
 * Raw ArrayList subtype with no added members, only a distinct type.
 */
package com.bosch.tt.icomdata.block;

import java.util.ArrayList;

public final class TemplateList extends ArrayList {
    
}
