/*
 * Singleton whose value() asks the provider for the secondary value on every call.
 */
package constants;

import provider.ValueProvider;

public final class AltValueSource {
	public static final AltValueSource INSTANCE;

	static {
		INSTANCE = new AltValueSource();
	}

	public final int value() {
		return ValueProvider.getSecondaryValue();
	}
}
