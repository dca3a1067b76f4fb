package constants;

import provider.ValueProvider;

/**
 * Singleton whose value() reads the provider's primary value anew each call.
 */
public final class ValueSource {
	public static final ValueSource INSTANCE;

	static {
		INSTANCE = new ValueSource();
	}

	public final int value() {
		return ValueProvider.getPrimaryValue();
	}
}
