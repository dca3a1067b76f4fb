/*
 * Loads switch programs for a circuit, and the constructor used picks the mode through argument
 * order. Mode 0 takes one program ID with its names and either builds the HP_OPTIMIZED program
 * locally or requests the program. Mode 1 sends one request per listed path, merges the answers
 * through AsyncAwaitCallback in mode 4, and then calls await on the shared AsyncAwait.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.HpOptimizedSwitchProgram;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.heathub.util.AsyncAwait;
import com.bosch.tt.talneren.path.PathID;

import java.util.ArrayList;
import java.util.List;

public final class SwitchProgramCallback implements Callback {

	public final int mode;
	public final CoreResourceManagerService service;
	public final Callback target;
	public final Circuit circuit;
	public final String programName;

	public SwitchProgramCallback(CoreResourceManagerService service, Callback target,
			Circuit circuit, String programName) {
		this.mode = 0;
		this.service = service;
		this.target = target;
		this.circuit = circuit;
		this.programName = programName;
	}

	public SwitchProgramCallback(CoreResourceManagerService service,
			Circuit circuit, String programName, Callback target) {
		this.mode = 1;
		this.service = service;
		this.circuit = circuit;
		this.programName = programName;
		this.target = target;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Error error, Object value) {
		Error listError;
		ArrayList paths;
		switch (mode) {
		case 0:
			StringHolder holder = (StringHolder) value;
			// For this ID no request is sent, and the program is built straight from the names.
			if ("HP_OPTIMIZED".equals(holder.programId)) {
				HpOptimizedSwitchProgram program = HpOptimizedSwitchProgram.newInstance(holder.names);
				target.onResult(null, program);
			} else {
				service.requestService.getSwitchProgram(circuit, holder.programId, holder.names, programName, target);
			}
			break;
		default:
			PathListResult result = (PathListResult) value;
			listError = result.error;
			// A failed path listing stops here, before any AsyncAwait is created or any request is
			// sent.
			if (listError != null) {
				target.onResult(listError, null);
				return;
			}
			paths = result.paths;
			List names = result.names;
			ArrayList switchPrograms = new ArrayList<>();
			// one count per path; the collected programs are handed to the target when all have answered
			AsyncAwait await = new AsyncAwait<>(paths.size(), target);
			await.setValue(switchPrograms);
			for (Object obj : paths) {
				String path = (String) obj;
				// The last component of each path serves as its program ID. For three paths, the
				// await starts at 3 and each of the three answers counts it down once.
				service.requestService.getSwitchProgram(circuit,
					new PathID(path).getLastComponent(), names, programName,
					new AsyncAwaitCallback(await, 4));
			}
			await.await();
			break;
		}
	}

}
