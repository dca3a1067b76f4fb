package dial;

/**
 * Gives a dial the text of its tool tip. The dial keeps none, so it shows no tool tip.
 */
public interface ToolTipTextAdapter {
}
