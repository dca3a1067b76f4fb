/*
 * Feeds the results of parallel requests into a shared AsyncAwait, and the mode decides how each
 * result is merged. Modes 0 and 1 append a returned list to the await's value list. Modes 2 and 3
 * only record an error. Any other mode adds one SwitchProgram. Every call ends with exactly one
 * countDown, whether or not it failed.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.util.AsyncAwait;

import java.util.List;

public final class AsyncAwaitCallback implements Callback {

	public final int mode;
	public final AsyncAwait await;

	public AsyncAwaitCallback(AsyncAwait await, int mode) {
		this.mode = mode;
		this.await = await;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Error error, Object value) {
		// In modes 0 and 1, a non-null list is appended even when an error is also reported, so
		// partial results are kept.
		switch (mode) {
		case 0:
			List<String> stringList = (List<String>) value;
			if (error != null) {
				await.setError(error);
			}
			if (stringList != null) {
				((List<String>) await.getValue()).addAll(stringList);
			}
			await.countDown();
			break;
		case 1:
			List resultList = (List) value;
			if (error != null) {
				await.setError(error);
			}
			if (resultList != null) {
				((List) await.getValue()).addAll(resultList);
			}
			await.countDown();
			break;
		case 2:
			if (error != null) {
				await.setError(error);
			}
			await.countDown();
			break;
		case 3:
			if (error != null) {
				await.setError(error);
			}
			await.countDown();
			break;
		// SwitchProgramCallback reaches this branch with mode 4. The program is added only on
		// success, and the caller's error is replaced by a generic message.
		default:
			SwitchProgram program = (SwitchProgram) value;
			if (error == null) {
				((List<SwitchProgram>) await.getValue()).add(program);
			} else {
				await.setError(new Error("An error occurred while requesting the switch programs."));
			}
			await.countDown();
			break;
		}
	}

}
