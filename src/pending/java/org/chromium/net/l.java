/*
 * Listens for Android network changes on behalf of NetworkChangeNotifierAutoDetect and forwards
 * each accepted event to it through runOnThread. Every callback first passes the filter a(Network,
 * caps), which drops events for networks other than the one tracked in field a, for networks
 * without capabilities, and for networks with capability 4 that the connectivity wrapper reports
 * as not VPN-accessible. Field a holds the network onAvailable marked as isVpn; onLost of that
 * network clears it and replays onAvailable for the networks still present.
 */
package org.chromium.net;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import unnamed.NetworkCapabilitiesWrapper;

public final class l extends ConnectivityManager.NetworkCallback {
    /**
     * Network marked isVpn by onAvailable; null until then and again after it is lost. While it is
     * set, events for any other network are ignored.
     */
    public Network a;
    public final NetworkChangeNotifierAutoDetect b;

    public l(NetworkChangeNotifierAutoDetect detector) {
        this.b = detector;
    }

    /**
     * Returns true when the event must be ignored. Example: with a set to network A, an event for
     * network B returns true before its capabilities are checked.
     */
    public final boolean a(Network network, NetworkCapabilitiesWrapper nc) {
        if (a != null && !a.equals(network)) {
            return true;
        }
        if (nc == null) {
            return true;
        }
        if (nc.hasCapability(4)
                && !b.mConnectivityManagerWrapper.vpnAccessible(network)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onAvailable(Network network) {
        NetworkCapabilitiesWrapper nc =
                b.mConnectivityManagerWrapper.getNetworkCapabilities(network);
        if (a(network, nc)) {
            return;
        }
        // At this point a is null or equals network, because a() already rejected other networks,
        // so isVpn is true only when nothing was tracked yet.
        boolean isVpn =
                nc.hasCapability(4) && (a == null || !network.equals(a));
        if (isVpn) {
            a = network;
        }
        long netId = ConnectivityManagerWrapper.networkToNetId(network);
        // The type comes from the capabilities when the global flag allows it, otherwise from the
        // connectivity wrapper for this network.
        int connectionType =
                ConnectivityManagerWrapper.getDeriveConnectionTypeFromCapabilities()
                        ? ConnectivityManagerWrapper.getConnectionTypeFromCapabilities(nc)
                        : b.mConnectivityManagerWrapper.getConnectionType(network);
        b.runOnThread(
                new g(
                        l.this,
                        netId,
                        connectionType,
                        isVpn));
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        NetworkCapabilitiesWrapper nc = new NetworkCapabilitiesWrapper(networkCapabilities);
        if (a(network, nc)) {
            return;
        }
        long netId = ConnectivityManagerWrapper.networkToNetId(network);
        int connectionType =
                ConnectivityManagerWrapper.getDeriveConnectionTypeFromCapabilities()
                        ? ConnectivityManagerWrapper.getConnectionTypeFromCapabilities(nc)
                        : b.mConnectivityManagerWrapper.getConnectionType(network);
        b.runOnThread(
                new h(
                        l.this,
                        netId,
                        connectionType));
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        NetworkCapabilitiesWrapper nc =
                b.mConnectivityManagerWrapper.getNetworkCapabilities(network);
        if (a(network, nc)) {
            return;
        }
        long netId = ConnectivityManagerWrapper.networkToNetId(network);
        b.runOnThread(
                new i(
                        l.this, netId));
    }

    @Override
    public final void onLost(Network network) {
        if (a != null && !a.equals(network)) {
            return;
        }
        b.runOnThread(new j(l.this, network));
        if (a != null) {
            // a must be cleared before the replay, otherwise a() would reject every other network
            // passed to onAvailable below.
            a = null;
            Network[] networks =
                    NetworkChangeNotifierAutoDetect.getAllNetworksFiltered(b.mConnectivityManagerWrapper, network);
            for (Network net : networks) {
                onAvailable(net);
            }
            b.updateCurrentNetworkState();
            int cType = b.getCurrentNetworkState().getConnectionType();
            b.runOnThread(
                    new k(l.this, cType));
        }
    }
}
