/*
 * Lookup table from EventSource.Kind ordinals to compact case numbers 1 to 5 for switch
 * statements, with unlisted ordinals left at 0.
 */
package unnamed;

import ads_mobile_sdk.EventSource;

public abstract class EventSwitchMap {
	// Maps EventSource.Kind ordinals to switch labels.
	public static final int[] $SwitchMap$ads_mobile_sdk$EventSource$Kind = new int[EventSource.Kind.values().length];

	static {
		// Ordinal 3 maps to case 1, then ordinals 4, 2, 5 and 6 map to cases 2 through 5, each in
		// its own guarded assignment.
		try {
			$SwitchMap$ads_mobile_sdk$EventSource$Kind[3] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$ads_mobile_sdk$EventSource$Kind[4] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$ads_mobile_sdk$EventSource$Kind[2] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$ads_mobile_sdk$EventSource$Kind[5] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$ads_mobile_sdk$EventSource$Kind[6] = 5;
		} catch (NoSuchFieldError e) {}
	}
}
