/*
 * ArrayList subtype with no members of its own; TBSOOptionBinding holds one.
 */
package app.fenlano;

import java.util.ArrayList;

public final class OptionList extends ArrayList {
}
