/*
 * One network callback class that serves several owners, with _callbackId choosing what each
 * platform callback does with target. Id 0 logs the change and pushes the tracker's current state.
 * Id 1 launches an action carrying the elapsed time on the owner's scope. Id 2 records or clears
 * the network and its capabilities under the state object's lock. Id 3 refreshes subscribers when
 * a network becomes available, and id 4 rechecks the connection type. Any callback an id does not
 * handle falls back to the platform behaviour.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.net.NetworkChangeNotifierAutoDetect;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
  /**
   * target must be the type that this id casts it to, or the first callback that uses it throws
   * ClassCastException.
   */
  public final byte _callbackId;
  public final Object target;

  public NetworkChangeCallback(Object src, byte callbackId) {
    this._callbackId = callbackId;
    this.target = src;
  }

  @Override
  public final void onAvailable(Network network) {
    byte callbackId = this._callbackId;
    Object target = this.target;
    switch (callbackId) {
      case 1: {
         // These getClass calls act as null checks, so a null network or monitor throws before
         // anything is launched.
         network.getClass();
         ads_mobile_sdk.NetworkCallbackState state = (ads_mobile_sdk.NetworkCallbackState) target;
         state.monitor.getClass();
         // The timestamp comes from the monotonic elapsedRealtime clock, passed through ot3.I with
         // a millisecond unit, so changes to the wall clock do not affect it.
         long elapsed = ot3.I(SystemClock.elapsedRealtime(), wa0.MILLISECONDS);
         ads_mobile_sdk.Launcher.launch(state.scope, null, new ads_mobile_sdk.NetworkAvailableAction(state, elapsed, network, null), 3);
         return;
      }
      case 3: {
         super.onAvailable(network);
         Initializer initializer = (Initializer) target;
         initializer.getClass();

         // For each subscriber, both gates are refreshed and a dispatch task is posted to the
         // poster's handler. The copy-on-write list lets this loop iterate over a snapshot. An
         // exception stops the loop, so the remaining subscribers are skipped, and it is reported
         // through reportFatalError instead of propagating.
         try {
            for (Subscriber entry : (CopyOnWriteArrayList<Subscriber>) ((SubscriberHandler) initializer.subscriberHandler).subscribers) {
               entry.gateA.refresh();
               entry.gateB.refresh();
               Poster poster = entry.poster;
               ((Handler) poster.handler).post(new DispatchTask(poster, (byte) 25));
            }
         } catch (Exception e) {
            ((MultiDelegate) initializer.multiDelegate).reportFatalError(e);
         }
         return;
      }
      case 4: {
         NetworkChangeNotifierAutoDetect detect = (NetworkChangeNotifierAutoDetect) target;
         // Does nothing unless the notifier is still registered, so callbacks that arrive after
         // unregistering are ignored.
         if (detect.mRegistered) {
            detect.connectionTypeChanged();
         }
         return;
      }
      default:
         super.onAvailable(network);
         return;
    }
  }

   @Override
   public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
      switch (this._callbackId) {
         case 0: {
            Logger.get().log(ConnectivityTracker.TAG, "Network capabilities changed: " + networkCapabilities);
            ConnectivityTracker tracker = (ConnectivityTracker) this.target;
            // The tracker recomputes its whole current state instead of using the capabilities
            // passed in. Loss works the same way.
            tracker.onNetworkChanged(tracker.currentState());
            return;
         }
         case 1: {
            network.getClass();
            networkCapabilities.getClass();
            ads_mobile_sdk.NetworkCallbackState state = (ads_mobile_sdk.NetworkCallbackState) this.target;
            state.monitor.getClass();
            long elapsed = ot3.I(SystemClock.elapsedRealtime(), wa0.MILLISECONDS);
            ads_mobile_sdk.Launcher.launch(state.scope, null, new ads_mobile_sdk.CapabilitiesChangedAction(state, elapsed, network, networkCapabilities, null), 3);
            return;
         }
         case 2:
            // Holding the state object's lock while writing means a reader that takes the same
            // lock sees network and capabilities updated together.
            synchronized ((ads_mobile_sdk.NetworkState) this.target) {
               ads_mobile_sdk.NetworkState networkState = (ads_mobile_sdk.NetworkState) this.target;
               networkState.network = network;
               networkState.capabilities = networkCapabilities;
            }
            return;
         default:
            super.onCapabilitiesChanged(network, networkCapabilities);
            return;
      }
   }

   @Override
   public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
      switch (this._callbackId) {
         case 4:
            // Id 4 treats a link change like availability and passes null, because its branch in
            // onAvailable never reads the network.
            this.onAvailable((Network) null);
            return;
         default:
            super.onLinkPropertiesChanged(network, linkProperties);
      }
   }

   @Override
   public final void onLost(Network network) {
      switch (this._callbackId) {
         case 0: {
            Logger.get().log(ConnectivityTracker.TAG, "Network connection lost");
            ConnectivityTracker tracker = (ConnectivityTracker) this.target;
            tracker.onNetworkChanged(tracker.currentState());
            return;
         }
         case 1: {
            network.getClass();
            ads_mobile_sdk.NetworkCallbackState state = (ads_mobile_sdk.NetworkCallbackState) this.target;
            state.monitor.getClass();
            long elapsed = ot3.I(SystemClock.elapsedRealtime(), wa0.MILLISECONDS);
            // Unlike the other id-1 actions, the loss action is given null where the network would
            // go.
            ads_mobile_sdk.Launcher.launch(state.scope, null, new ads_mobile_sdk.NetworkLostAction((byte) 0, elapsed, null, state), 3);
            return;
         }
         case 2:
            synchronized ((ads_mobile_sdk.NetworkState) this.target) {
               // State is cleared only if the lost network is the one last recorded, so losing a
               // different network keeps the current one.
               if (network.equals(((ads_mobile_sdk.NetworkState) this.target).network)) {
                  ads_mobile_sdk.NetworkState networkState = (ads_mobile_sdk.NetworkState) this.target;
                  networkState.network = null;
                  networkState.capabilities = null;
               }
            }
            return;
         case 4:
            // Loss is handled the same way as availability: the connection type is rechecked.
            this.onAvailable((Network) null);
            return;
         default:
            super.onLost(network);
            return;
      }
   }
}
