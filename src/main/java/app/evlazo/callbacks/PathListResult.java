/*
 * Plain holder for path names, paths and a listing error, read by mode 1 of SwitchProgramCallback.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Error;

import java.util.ArrayList;
import java.util.List;

public final class PathListResult {
	public List names;
	public ArrayList paths;
	public Error error;
}
