/*
 * Tracks whether the device is charging by registering a broadcast receiver and publishing a
 * Boolean through setState. startTracking registers the receiver with the filter from
 * createIntentFilter, and stopTracking unregisters that same receiver. The two calls must
 * therefore alternate: Android throws IllegalArgumentException when asked to unregister a receiver
 * that is not registered. handleIntent turns each received action into true or false. It also
 * recognises power connected and disconnected, which arrive only if a subclass widens the filter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BatteryChargingTracker extends ConstraintStateTracker {
    public static final String TAG = WorkLogger.tagFor("BrdcstRcvrCnstrntTrckr");
    /**
     * A single receiver instance is used for both register and unregister, so stopTracking removes
     * exactly what startTracking added.
     */
    public final BatteryBroadcastReceiver receiver = new BatteryBroadcastReceiver(this, (byte) 2);

    public BatteryChargingTracker(Context context, BackgroundExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public final void startTracking() {
        WorkLogger.get().debug(TAG, getClass().getSimpleName().concat(": registering receiver"), new Throwable[0]);
        BatteryBroadcastReceiver bcr = receiver;
        IntentFilter intentFilter = createIntentFilter();
        // Registration goes through the app context, so delivery continues until stopTracking
        // runs.
        appContext.registerReceiver(bcr, intentFilter);
    }

    @Override
    public final void stopTracking() {
        WorkLogger.get().debug(TAG, getClass().getSimpleName().concat(": unregistering receiver"), new Throwable[0]);
        appContext.unregisterReceiver(receiver);
    }

    /**
     * Overridable; by default only the charging and discharging actions are delivered.
     */
    public IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.os.action.CHARGING");
        filter.addAction("android.os.action.DISCHARGING");
        return filter;
    }

    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        // An intent without an action is ignored, and the state is left as it was.
        if (action == null) {
            return;
        }
        WorkLogger.get().debug(BatteryChargeTracker.TAG, "Received ".concat(action));
        // actionOffset starts at 0, which is also the value for power disconnected; unknown
        // actions set it to -1 and leave the state unchanged.
        int actionOffset = 0;

        switch (action) {
            case "android.os.action.CHARGING":
                actionOffset = 2;
                break;
            case "android.os.action.DISCHARGING":
                actionOffset = 1;
                break;
            case "android.intent.action.ACTION_POWER_CONNECTED":
                actionOffset = 3;
                break;
            case "android.intent.action.ACTION_POWER_DISCONNECTED":
                break;
            default:
                actionOffset = -1;
                break;
        }

        // Offsets 0 and 1 (power disconnected, discharging) report not charging, and 2 and 3
        // (charging, power connected) report charging. For example, a DISCHARGING intent sets
        // offset 1, which leads to setState(FALSE).
        switch (actionOffset) {
            case 0:
            case 1:
                setState(Boolean.FALSE);
                break;
            case 2:
            case 3:
                setState(Boolean.TRUE);
                break;
        }
    }
}
