/*
 * Dispatches one ad event chosen by eventType. 0 reports an opened ad, 1 a closed ad, and any
 * other value passes the holder's entry to its listener. For the first two, the type byte of the
 * state held by adHolder decides whether the listener is treated as an interstitial or a rewarded
 * handler. Each of those paths logs a line and then uses that handler's callback if one is set.
 * Nothing happens when the referenced state or listener is absent.
 */
package unnamed;

import android.util.Log;

public final class AdEventRunnable2 implements Runnable {
    /**
     * 0 means opened, 1 means closed, and anything else means entry selected; see run.
     */
    public final byte eventType;
    public final AdHolder adHolder;

    public AdEventRunnable2(AdHolder adHolder, byte eventType) {
        this.eventType = eventType;
        this.adHolder = adHolder;
    }

    @Override
    public final void run() {
        switch (eventType) {
            case 0:
                // The state reference may yield null, and in that case the opened event is dropped
                // without logging.
                AdEventState eventState = (AdEventState) adHolder.stateRef.get();
                if (eventState != null) {
                    byte b = eventState.type;
                    FragmentEventListener listener = eventState.listener;
                    // A type of 0 casts the listener to an interstitial handler, and every other
                    // type casts it to a rewarded handler.
                    switch (b) {
                        case 0: {
                            InterstitialAdHandler handler = (InterstitialAdHandler) listener;
                            Log.d(InterstitialAdHandler.TAG, "Line interstitial video ad opened");
                            ads_mobile_sdk.mz1 callback = handler.callback;
                            // The callback is optional; when none is set, only the log line is
                            // written.
                            if (callback != null) {
                                callback.a.c();
                            }
                            break;
                        }
                        default: {
                            RewardedAdHandler handler = (RewardedAdHandler) listener;
                            Log.d(RewardedAdHandler.TAG, "Line rewarded ad opened");
                            ads_mobile_sdk.qz1 callback = handler.callback;
                            if (callback != null) {
                                callback.a.c();
                            }
                            break;
                        }
                    }
                }
                return;
            case 1:
                // Same lookup as the opened case, but on close the callback's state is fetched
                // instead of being notified directly.
                AdEventState eventState2 = (AdEventState) adHolder.stateRef.get();
                if (eventState2 != null) {
                    byte b = eventState2.type;
                    FragmentEventListener listener = eventState2.listener;
                    switch (b) {
                        case 0: {
                            InterstitialAdHandler handler = (InterstitialAdHandler) listener;
                            Log.d(InterstitialAdHandler.TAG, "Line interstitial ad closed");
                            ads_mobile_sdk.mz1 callback = handler.callback;
                            if (callback != null) {
                                // Only when the callback exists and returns a non-null state is a
                                // task built from that state launched asynchronously.
                                ads_mobile_sdk.nz3 adState = callback.a.a();
                                if (adState != null) {
                                    AsyncLauncher.launch(new ads_mobile_sdk.az3(adState, null, (byte) 4));
                                }
                            }
                            break;
                        }
                        default: {
                            RewardedAdHandler handler = (RewardedAdHandler) listener;
                            Log.d(RewardedAdHandler.TAG, "Line rewarded ad closed");
                            ads_mobile_sdk.qz1 callback = handler.callback;
                            if (callback != null) {
                                ads_mobile_sdk.nz3 adState = callback.a.a();
                                if (adState != null) {
                                    // Mirrors the interstitial close path, using the rewarded
                                    // handler's callback.
                                    AsyncLauncher.launch(new ads_mobile_sdk.az3(adState, null, (byte) 4));
                                }
                            }
                            break;
                        }
                    }
                }
                return;
            default:
                // Any other event type ignores stateRef and hands adHolder.entry to the listener
                // in listenerRef, but only if that reference still yields one.
                FragmentEventListener listener2 = (FragmentEventListener) adHolder.listenerRef.get();
                if (listener2 != null) {
                    listener2.onEntrySelected(adHolder.entry);
                }
                return;
        }
    }
}
