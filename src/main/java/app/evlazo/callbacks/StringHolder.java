/*
 * Two public fields, each null until its own read sets it.
 */
package app.evlazo.callbacks;

import java.util.List;

/**
 * Collects the two parallel reads behind the active switch program: its id and the levels that
 * its switch points may use.
 */
public final class StringHolder {
	public String programId;
	public List names;
}
