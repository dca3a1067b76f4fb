package app.system;

import app.dialog.DialogActionListener;

/**
 * Passed to DialogLauncher by SettingsModelListener for its error dialogs.
 */
public final class DismissAction implements DialogActionListener {
	private final int code;

	public DismissAction(int code) {
		super();
		this.code = code;
	}

	// Dismissing the dialog needs no further action
	@Override
	public void onAction() {
	}

	private void cleanup() {
	}

	private void reset() {
	}
}
