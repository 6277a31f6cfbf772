/*
 * Carries one playback event, coded as a byte, with its timestamp and position, and reports it to
 * an ImpressionOwner when run. Each code fires the matching impression event, most codes also
 * update the watch type, and some reach the current view state or the loaded rewarded ad. The
 * owner's flags shape the result: paused suppresses view callbacks and logs, viewThroughSent and
 * rewardGiven let view-through and reward fire only once, and state is set to 2 on resume and 3 on
 * replay. Codes 0 to 8 have their own case, and every other code is handled as a plain close.
 */
package unnamed;

import android.util.Log;

import ads_mobile_sdk.az3;
import ads_mobile_sdk.ck;
import ads_mobile_sdk.f34;
import ads_mobile_sdk.nz3;
import ads_mobile_sdk.qz1;

public final class AdEventRunnable implements Runnable {
	public final byte eventType;
	public final ImpressionOwner presenter;
	public final long timestampMs;
	public final double positionSec;

	/**
	 * The last argument is the event code that run switches on.
	 */
	public AdEventRunnable(ImpressionOwner presenter, long timestampMs, double positionSec, byte b) {
		this.eventType = b;
		this.presenter = presenter;
		this.timestampMs = timestampMs;
		this.positionSec = positionSec;
	}

	@Override
	public final void run() {
		byte eventType = this.eventType;
		// Preset to CLOSE for the two close paths: code 0 and the fallback after the switch, which
		// code 6 matches.
		WatchEventType watchType = WatchEventType.CLOSE;

		switch (eventType) {
			case 0: {
				ImpressionOwner adHandler = this.presenter;
				adHandler.fireEvent(ImpressionEventType.CLOSE, timestampMs, positionSec, null, null);
				adHandler.setWatchType(watchType);
				// The holder may have no banner state, so the close log is skipped when get
				// returns null. Type 0 logs a banner removal, and any other type logs a native
				// close.
				BannerAdState adState = adHandler.adHolder.bannerState.get();
				if (adState == null) {
					return;
				}
				switch (adState.type) {
					case 0: {
						Log.d(BannerAdHandler.TAG, "Line banner ad removed");
						return;
					}
					default: {
						Log.d(NativeAdHandler.TAG, "Line native ad closed");
						return;
					}
				}
			}
			case 1: {
				ImpressionOwner player = this.presenter;
				AdHolder adHolder = player.adHolder;
				// The transition result picks the path. 0 only resumes the view, 1 also fires
				// RESUME and sets the watch type, and any other result does neither. Every path
				// still sets state to 2.
				switch (AdTaskRunner.transition(player.state)) {
					case 0: {
						if (!player.paused) {
							AdViewState viewState = adHolder.viewState.get();
							if (viewState != null) {
								viewState.onPlaybackResumed();
							}
						}
						break;
					}
					case 1: {
						player.fireEvent(ImpressionEventType.RESUME, timestampMs, positionSec, null, null);
						player.setWatchType(WatchEventType.RESUME);
						if (!player.paused) {
							AdViewState viewState2 = adHolder.viewState.get();
							if (viewState2 != null) {
								viewState2.onPlaybackResumed();
							}
						}
						break;
					}
					default: {
						break;
					}
				}
				player.state = 2;
				return;
			}
			case 2: {
				ImpressionOwner player = this.presenter;
				// Setting the flag before firing makes later runs of code 2 skip VIEW_THROUGH for
				// this owner, while the view log below still runs each time.
				if (!player.viewThroughSent) {
					player.viewThroughSent = true;
					player.fireEvent(ImpressionEventType.VIEW_THROUGH, timestampMs, positionSec, null, null);
					player.setWatchType(WatchEventType.VT_100);
				}
				if (!player.paused) {
					AdViewState viewState2 = player.adHolder.viewState.get();
					if (viewState2 != null) {
						switch (viewState2.type) {
							case 0: {
								Log.d(BannerAdHandler.TAG, "Line banner ad viewed");
								break;
							}
							case 1: {
								Log.d(InterstitialAdHandler.TAG, "Line interstitial video ad viewed");
								break;
							}
							case 2: {
								// A view state of type 2 is assumed to hold a RewardedAdHandler;
								// any other object there would throw ClassCastException.
								RewardedAdHandler adHandler6 = (RewardedAdHandler) viewState2.ad;
								Log.d(RewardedAdHandler.TAG, "Line rewarded video ad viewed");
								qz1 loadedAd = adHandler6.loadedAd;
								if (loadedAd != null) {
									// Each link may be missing: with no loaded ad or no event
									// sink, only the log above happens.
									nz3 eventSink = loadedAd.a.a();
									if (eventSink != null) {
										f34.a(eventSink.a, null, new ck(eventSink, null, (byte) 5), 3);
									}
								}
								break;
							}
							default: {
								Log.d(NativeAdHandler.TAG, "Line video native ad viewed");
								break;
							}
						}
					}
				}
				return;
			}
			case 3: {
				ImpressionOwner adHandler = this.presenter;
				adHandler.fireEvent(ImpressionEventType.PAUSE, timestampMs, positionSec, null, null);
				adHandler.setWatchType(WatchEventType.PAUSE);
				// A paused owner still gets the PAUSE event and watch type but no log.
				if (!adHandler.paused) {
					AdViewState viewState2 = adHandler.adHolder.viewState.get();
					if (viewState2 == null) {
						return;
					}
					switch (viewState2.type) {
						case 0: {
							Log.d(BannerAdHandler.TAG, "Line banner ad paused");
							break;
						}
						case 1: {
							Log.d(InterstitialAdHandler.TAG, "Line interstitial video ad paused");
							break;
						}
						case 2: {
							Log.d(RewardedAdHandler.TAG, "Line rewarded ad paused");
							break;
						}
						default: {
							Log.d(NativeAdHandler.TAG, "Line video native ad paused");
							break;
						}
					}
				}
				return;
			}
			case 4: {
				ImpressionOwner impressionOwner = this.presenter;
				// Stall and recovery only fire their impression event; the watch type and view
				// state are left as they are.
				impressionOwner.fireEvent(ImpressionEventType.STALLED, timestampMs, positionSec, null, null);
				return;
			}
			case 5: {
				ImpressionOwner impressionOwner = this.presenter;
				impressionOwner.fireEvent(ImpressionEventType.RECOVERED, timestampMs, positionSec, null, null);
				return;
			}
			case 6: {
				ImpressionOwner adHandler = this.presenter;
				adHandler.fireEvent(ImpressionEventType.CLOSE, timestampMs, positionSec, null, null);
				adHandler.setWatchType(watchType);
				return;
			}
			case 7: {
				ImpressionOwner player = this.presenter;
				// Reward needs the owner unpaused and not yet rewarded. Because the flag is set
				// first, at most one REWARD event fires per owner.
				if (!player.paused && !player.rewardGiven) {
					player.rewardGiven = true;
					player.fireEvent(ImpressionEventType.REWARD, timestampMs, positionSec, null, null);
					AdEventState eventState = player.adHolder.eventState.get();
					if (eventState == null) {
						return;
					}
					// Event-state type 0 stops after the REWARD event, and any other type is
					// treated as a rewarded ad whose sink gets the reward event.
					switch (eventState.type) {
						case 0: {
							return;
						}
						default: {
							RewardedAdHandler adHandler8 = (RewardedAdHandler) eventState.ad;
							Log.d(RewardedAdHandler.TAG, "Line rewarded ad user earned reward");
							qz1 loadedAd = adHandler8.loadedAd;
							if (loadedAd != null) {
								nz3 eventSink = loadedAd.a.a();
								if (eventSink != null) {
									MathUtils2.post(new az3(eventSink, null, (byte) 3));
								}
							}
							return;
						}
					}
				}
				return;
			}
			case 8: {
				ImpressionOwner adHandler = this.presenter;
				adHandler.fireEvent(ImpressionEventType.REPLAY, timestampMs, positionSec, null, null);
				adHandler.setWatchType(WatchEventType.REWIND);
				if (!adHandler.paused) {
					AdViewState viewState2 = adHandler.adHolder.viewState.get();
					if (viewState2 != null) {
						viewState2.onPlaybackResumed();
					}
				}
				// State 3 marks a replay, unlike the 2 set on resume.
				adHandler.state = 3;
				return;
			}
		}
		// Reached only by codes outside 0 to 8, which close the same way as code 6.
		ImpressionOwner player = this.presenter;
		player.fireEvent(ImpressionEventType.CLOSE, timestampMs, positionSec, null, null);
		player.setWatchType(watchType);
	}
}
