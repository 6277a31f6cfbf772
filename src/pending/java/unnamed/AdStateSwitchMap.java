package unnamed;

import ads_mobile_sdk.z11$d;

// Maps z11$d ordinals to the case labels used by switches over it.
public abstract class AdStateSwitchMap {
	public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11$d.values().length];

	static {
		// Ordinals 3, 4, 2, 5 and 6 get labels 1 to 5. Ordinals 0 and 1 stay 0 and match no case.
		// z11$d needs at least seven constants.
		try { $SwitchMap$ads_mobile_sdk$z11$d[3] = 1; } catch (NoSuchFieldError e) {}
		try { $SwitchMap$ads_mobile_sdk$z11$d[4] = 2; } catch (NoSuchFieldError e) {}
		try { $SwitchMap$ads_mobile_sdk$z11$d[2] = 3; } catch (NoSuchFieldError e) {}
		try { $SwitchMap$ads_mobile_sdk$z11$d[5] = 4; } catch (NoSuchFieldError e) {}
		try { $SwitchMap$ads_mobile_sdk$z11$d[6] = 5; } catch (NoSuchFieldError e) {}
	}
}
