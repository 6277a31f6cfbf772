/*
 * Implements many callback interfaces behind one class: a `kind` byte picks the behaviour and a
 * single `target` object is cast to whatever type each method needs. Some methods (`accept`, `e`,
 * `j`) switch on `kind`; the rest assume one fixed target type. The calls cover location requests
 * over Binder parcels, MediaCodec input forwarding, turning an HttpURLConnection response into a
 * response record and body channel, EBML block and integer element parsing into an extractor's
 * state, zip entry extraction, popup callback scheduling, and sharing an image file. The caller
 * must pair each `kind` with a matching `target`; a mismatch fails with ClassCastException at the
 * first cast.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.os.WorkSource;
import android.system.Os;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;
import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.R;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

import org.zeroturnaround.zip.extra.AsiExtraField;

/**
 * Each instance serves only the interface methods whose casts match its `target`; calling any
 * other method fails at its cast.
 */
public final class DispatchingHolder implements ez, ai1, xd0, f33, qr1, we1, p12, mz3 {

	/**
	 * Switch selector, fixed at construction: 27 and any other value pick the two branches of
	 * `accept`, 10 and any other value pick the branches of `e` and `j`, and 7 and 22 shape the
	 * byte-only constructor.
	 */
	public final byte kind;
	/**
	 * Untyped payload that every method reinterprets with its own cast; it stays null only for the
	 * byte-only constructor with kind 22.
	 */
	public Object target;

	/**
	 * Builds a kind-19 holder whose target is a kind-24 `v4` wrapping `rr(c)`, so the character
	 * ends up two wrappers deep.
	 */
	public static DispatchingHolder ofChar(char c) {
		return new DispatchingHolder(new v4(new rr(c), (byte) 24), (byte) 19);
	}

	/**
	 * With kind 7 the target is an asynchronous Handler on the main looper, so posted messages
	 * skip vsync barriers; with kind 22 the target is left null; any other kind gets an empty
	 * CopyOnWriteArrayList, whose iteration tolerates concurrent add and remove.
	 */
	public DispatchingHolder(byte kind) {
		this.kind = kind;
		switch (kind) {
			case 7:
				this.target = Handler.createAsync(Looper.getMainLooper());
				break;
			case 22:
				break;
			default:
				this.target = new CopyOnWriteArrayList<>();
				break;
		}
	}

	/**
	 * Stores the application context instead of the given one, so the holder's lifetime is tied to
	 * the process rather than to the component that passed the context.
	 */
	public DispatchingHolder(Context appContext) {
		this.kind = 8;
		target = appContext.getApplicationContext();
	}

	/**
	 * General constructor; no check ties `kind` to the target's type, so the caller keeps them
	 * consistent.
	 */
	public DispatchingHolder(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Runs the runnable, then shuts down the resource if it is an ExecutorService other than the
	 * common ForkJoinPool, following the ExecutorService close pattern. If the resource is neither
	 * AutoCloseable nor an ExecutorService, control reaches `o62.g()` at the end.
	 */
	public final void runAndShutdownExecutor(Runnable runnable, String name) {
		re0 resource = re0.a;
		final TimeUnit timeUnit = TimeUnit.DAYS;
		kr1 tracer = kr1.c;
		w9 lock = tracer.a;
		if (Boolean.FALSE) {
			gw1 threads = tracer.b;
			Thread currentThread = Thread.currentThread();
			long id = currentThread.getId();
			el2 cachedThreadInfo = threads.e;
			el2 cachedThreadInfoFallback = threads.f;
			if (cachedThreadInfo == null || cachedThreadInfo.d != id) {
				if (cachedThreadInfoFallback != null && cachedThreadInfoFallback.d == id) {
					cachedThreadInfo = cachedThreadInfoFallback;
				} else {
					cachedThreadInfo = threads.b(id, Os.gettid(), currentThread.getName());
					threads.f = threads.e;
					threads.e = cachedThreadInfo;
				}
			}
			cachedThreadInfo.c.getClass();
			cachedThreadInfo.c.getClass();
			((go0) this.target).e.getClass();
		}
		boolean interrupted = false;
		shutdown: {
			try {
				runnable.run();
			} catch (Throwable e) {
				try {
					name.concat(".exception");
					k04.Y(tracer, e);
					throw null;
				} finally {
					if (!(resource instanceof AutoCloseable)) {
						if (!((Object) resource instanceof ExecutorService)) {
							break shutdown;
						}
						ExecutorService executorService = (ExecutorService) (Object) resource;
						// The shared common pool is never shut down, because other code depends on
						// it staying alive.
						if (executorService != ForkJoinPool.commonPool()) {
							boolean terminated = executorService.isTerminated();
							if (!terminated) {
								executorService.shutdown();
								while (!terminated) {
									try {
										// Waits in one-day slices until termination; the loop
										// exits only once `awaitTermination` reports true.
										terminated = executorService.awaitTermination(1L, timeUnit);
									} catch (InterruptedException e3) {
										if (!interrupted) {
											// The first interrupt turns the orderly shutdown into
											// shutdownNow; later interrupts are absorbed and the
											// loop keeps waiting.
											executorService.shutdownNow();
											interrupted = true;
										}
									}
								}
								if (interrupted) {
									// Restores the interrupt flag cleared by the caught
									// InterruptedException, so callers still see that the thread
									// was interrupted.
									Thread.currentThread().interrupt();
								}
							}
						}
					}
				}
			}
			if (resource instanceof AutoCloseable) {
				return;
			}
			// Success path: the same shutdown sequence as in the finally block, reached only when
			// `run()` returned normally.
			if ((Object) resource instanceof ExecutorService) {
				ExecutorService executorService = (ExecutorService) (Object) resource;
				if (executorService != ForkJoinPool.commonPool()) {
					boolean terminated = executorService.isTerminated();
					if (!terminated) {
						executorService.shutdown();
						while (!terminated) {
							try {
								terminated = executorService.awaitTermination(1L, timeUnit);
							} catch (InterruptedException e3) {
								if (!interrupted) {
									executorService.shutdownNow();
									interrupted = true;
								}
							}
						}
						if (interrupted) {
							Thread.currentThread().interrupt();
						}
					}
				}
				return;
			}
		}
		o62.g();
	}

	/**
	 * Starts one-shot background work on a private pool whose threads come from an `hx` factory
	 * built with the name "EmojiCompatInitializer". With zero core threads, at most one thread and
	 * a 15-second keep-alive, the worker exits once idle. The task receives the executor so it can
	 * manage that pool itself.
	 */
	@Override
	public final void a(g30 callback) {
		hx threadFactory = new hx("EmojiCompatInitializer", (byte) 0);
		ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0x0F, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
		// With a core size of zero this has no further effect, but it allows core threads to time
		// out should the core size ever rise above zero.
		executor.allowCoreThreadTimeOut(true);
		executor.execute(new p4(this, callback, executor, (byte) 3));
	}

	/**
	 * Sends a location call to a Binder service, chosen by `kind`. Any throwable, checked or not,
	 * leaves through sneakyThrow without being wrapped.
	 */
	@Override
	public final void accept(Object obj, Object object2) {
		try {
			byte kind = this.kind;
			boolean throttleValid = true;
			switch (kind) {
				case 27: {
					jj client = (zn3) obj;
					ri2 taskSource = (ri2) object2;
					um3 service = (un3) client.getService();
					vi2 request = (vi2) this.target;
					Parcel data = Parcel.obtain();
					// The interface token must come first so the remote side can check which
					// interface the parcel targets.
					data.writeInterfaceToken(service.c);
					int ignored = fn3.a;
					// Nullable parcelable convention: an int marker of 0 means absent; 1 is
					// followed by the object's own fields.
					if (request == null) {
						data.writeInt(0);
					} else {
						data.writeInt(1);
						request.writeToParcel(data, 0);
					}
					try {
						// Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) returns without
						// waiting, so no reply parcel is read and null is passed.
						service.b.transact(1, data, null, 1);
					} finally {
						data.recycle();
					}
					// Completes the caller's task with null right after the one-way send; it does
					// not wait for any remote acknowledgement.
					taskSource.a.f(null);
					return;
				}
				// Tries three routes in order. First, a feature "location_updates_with_callback"
				// at version 1 or higher (transaction 92). Next, "get_current_location" at version
				// 2 or higher (transaction 87). Otherwise it registers a one-shot location
				// listener.
				default: {
					ri2 taskSource = (ri2) object2;
					xy3 client = (xy3) obj;
					b20 currentLocationRequest = (b20) this.target;
					// Linear search for the first feature whose name matches; a missing match
					// leaves `feature` null, and a null array skips the route entirely.
					oj0[] availableFeatures = client.getAvailableFeatures();
					if (availableFeatures != null) {
						int index = 0;
						while (true) {
							oj0 feature;
							if (index < availableFeatures.length) {
								feature = availableFeatures[index];
								if (!"location_updates_with_callback".equals(feature.d)) {
									index++;
									continue;
								}
							} else {
								feature = null;
							}
							if (feature != null && feature.e() >= 1L) {
								um3 service = (zc4) client.getService();
								jy3 callback = new jy3(taskSource);
								oz3 listenerReference = new oz3(4, null, callback, null, null);
								Parcel data = Parcel.obtain();
								data.writeInterfaceToken(service.c);
								tu3.b(data, currentLocationRequest);
								tu3.b(data, listenerReference);
								// Unlike the kind-27 branch, this call waits for a reply; the
								// cancel token it returns is only queried and then dropped.
								Parcel reply = service.f(data, 92);
								IBinder cancelToken = reply.readStrongBinder();
								int ignored = fy0.j;
								if (cancelToken != null) {
									cancelToken.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
								}
								reply.recycle();
								return;
							}
							break;
						}
					}
					// Same search, now for the newer current-location call; for example, a service
					// reporting "get_current_location" at version 1 falls through to listener
					// registration.
					oj0[] availableFeatures1 = client.getAvailableFeatures();
					if (availableFeatures1 != null) {
						int index = 0;
						while (true) {
							oj0 feature;
							if (index < availableFeatures1.length) {
								feature = availableFeatures1[index];
								if (!"get_current_location".equals(feature.d)) {
									index++;
									continue;
								}
							} else {
								feature = null;
							}
							if (feature != null && feature.e() >= 2L) {
								um3 service = (zc4) client.getService();
								jy3 callback = new jy3(taskSource);
								Parcel data = Parcel.obtain();
								data.writeInterfaceToken(service.c);
								tu3.b(data, currentLocationRequest);
								data.writeStrongBinder(callback);
								Parcel reply = service.f(data, 87);
								IBinder cancelToken = reply.readStrongBinder();
								int ignored = fy0.j;
								if (cancelToken != null) {
									cancelToken.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
								}
								reply.recycle();
								return;
							}
							break;
						}
					}
					// Fall back to a one-shot location update registration
					d82 remoteCall = new d82(client, taskSource, (byte) 26, false);
					// The `d82` and `na1` objects built here become the listener and its key;
					// `registration.b` is the key used for the `client.d` lookup below.
					oa1 registration = new oa1();
					registration.a = remoteCall;
					ks3.f("GetCurrentLocation");
					registration.b = new na1(remoteCall);
					Objects.requireNonNull(registration.b);
					d82 listenerCall = new d82(registration, taskSource, (byte) 27);
					ri2 registrationTask = new ri2();
					int priority = currentLocationRequest.f;
					// The interval check always passes because the interval is the constant 0; the
					// duration check rejects 0 and negative values.
					ks3.d("intervalMillis must be greater than or equal to 0", 0L >= 0L);
					as3.C(priority);
					long durationMillis = currentLocationRequest.g;
					ks3.d("durationMillis must be greater than 0", durationMillis > 0L);
					int granularity = currentLocationRequest.e;
					int throttleArgument = 2;
					boolean granularityValid;
					int granularityArgument;
					// Granularity accepts only 0, 1 or 2; for example, 5 makes `granularityValid`
					// false and produces the message "granularity 5 must be …".
					if (granularity != 0 && granularity != 1) {
						if (granularity == 2) {
							granularityValid = true;
							granularityArgument = 2;
						} else {
							granularityValid = false;
							granularityArgument = granularity;
						}
					} else {
						granularityValid = true;
						granularityArgument = granularity;
					}
					Object[] granularityArgs = {granularityArgument};
					if (!granularityValid) {
						String message = String.format("granularity %d must be a Granularity.GRANULARITY_* constant", granularityArgs);
						throw new IllegalArgumentException(message);
					}
					// -1 is the only negative value accepted, and it is turned into 0 below.
					long maxUpdateAge = currentLocationRequest.d;
					ks3.d("maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE",
							maxUpdateAge == -1L || maxUpdateAge >= 0L);
					boolean bypass = currentLocationRequest.h;
					int throttleBehavior = currentLocationRequest.i;
					// Throttle behaviour accepts 0, 1 or 2 the same way; `throttleValid` starts
					// true, and `throttleArgument` starts at 2 so that 2 passes unchanged.
					if (throttleBehavior != 0 && throttleBehavior != 1) {
						if (throttleBehavior != 2) {
							throttleArgument = throttleBehavior;
							throttleValid = false;
						}
					} else {
						throttleArgument = throttleBehavior;
					}
					Object[] throttleArgs = {throttleArgument};
					if (!throttleValid) {
						String message = String.format("throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant",
								throttleArgs);
						throw new IllegalArgumentException(message);
					}
					WorkSource worksource = currentLocationRequest.j;
					long maxUpdateAgeMillis = maxUpdateAge == -1L ? 0L : maxUpdateAge;
					WorkSource workSource = new WorkSource(worksource);
					LocationRequest locationRequest = new LocationRequest(priority, 0L, 0L, 0L, Long.MAX_VALUE, durationMillis,
							Integer.MAX_VALUE, 0.0F, true, maxUpdateAgeMillis, granularity, throttleBehavior, bypass, workSource, null);
					na1 listenerKey = registration.b;
					Objects.requireNonNull(listenerKey);
					// Reads the feature list a third time to decide which registration transaction
					// fits this service.
					oj0[] availableFeatures2 = client.getAvailableFeatures();
					boolean supportsCallbackUpdates;
					featureCheck: {
						if (availableFeatures2 != null) {
							int index = 0;
							while (true) {
								oj0 feature;
								if (index < availableFeatures2.length) {
									feature = availableFeatures2[index];
									if (!"location_updates_with_callback".equals(feature.d)) {
										index++;
										continue;
									}
								} else {
									feature = null;
								}
								if (feature != null && feature.e() >= 1L) {
									supportsCallbackUpdates = true;
									break featureCheck;
								}
								break;
							}
						}
						supportsCallbackUpdates = false;
					}
					// Holding the `client.d` monitor makes the lookup and replacement of the
					// listener for this key atomic with respect to other registrations that
					// synchronize on the same map.
					synchronized (client.d) {
						ry3 existing = (ry3) client.d.get(listenerKey);
						// Without callback support, a second registration under the same key is
						// refused with IllegalStateException before anything is sent.
						if (existing != null && !supportsCallbackUpdates) {
							existing.j.getClass();
							throw new IllegalStateException();
						}
						ry3 listener = new ry3(listenerCall);
						client.d.put(listenerKey, listener);
						// Callback-capable services get transaction 88 with the previous listener,
						// if any, so the remote side can replace it. Otherwise a request wrapper
						// with an infinite expiry goes out as transaction 59.
						if (supportsCallbackUpdates) {
							um3 service = (zc4) client.getService();
							String tag = "GetCurrentLocation@" + System.identityHashCode(listenerKey.a);
							ry3 previous = existing == null ? null : existing;
							oz3 listenerReference = new oz3(2, previous, listener, null, tag);
							fy3 statusCallback = new fy3(null, registrationTask);
							Parcel data = Parcel.obtain();
							data.writeInterfaceToken(service.c);
							tu3.b(data, listenerReference);
							tu3.b(data, locationRequest);
							data.writeStrongBinder(statusCallback);
							service.h(data, 88);
						} else {
							um3 service = (zc4) client.getService();
							pz3 requestWrapper = new pz3(locationRequest, null, false, false, false, false, Long.MAX_VALUE);
							ay3 resultCallback = new ay3(registrationTask, listener);
							String tag = "GetCurrentLocation@" + System.identityHashCode(listenerKey.a);
							rz3 updateRequest = new rz3(1, requestWrapper, null, listener, null, resultCallback, tag);
							Parcel data = Parcel.obtain();
							data.writeInterfaceToken(service.c);
							tu3.b(data, updateRequest);
							service.h(data, 59);
						}
					}
					// Once registration completes, `wn3` links it back to the caller's task, so
					// the outcome is reported through `taskSource`.
					registrationTask.a.a(new wn3(taskSource));
					return;
				}
			}
		} catch (Throwable thrown) {
			// Throws the original throwable unchanged; the `throw` keyword only satisfies the
			// compiler that the method ends here.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Applies runtime codec parameters directly to the target MediaCodec.
	 */
	@Override
	public final void b(Bundle bundle) {
		((MediaCodec) this.target).setParameters(bundle);
	}

	/**
	 * Queues an encrypted input buffer with offset 0, passing the crypto info object held in
	 * `cryptoInfo.i`.
	 */
	@Override
	public final void c(int index, u10 cryptoInfo, long presentationTimeUs, int flags) {
		((MediaCodec) this.target).queueSecureInputBuffer(index, 0, cryptoInfo.i, presentationTimeUs, flags);
	}

	/**
	 * Following MediaCodec.queueInputBuffer, the second argument is the byte size, the long is the
	 * presentation time in microseconds and the last int is the flags; the offset is always 0.
	 */
	@Override
	public final void d(int index, int data1, long offset, int meta1) {
		((MediaCodec)this.target).queueInputBuffer(index, 0, data1, offset, meta1);
	}

	/**
	 * Kind 10 checks the listener for null, then calls `S(null)` on the target; any other kind
	 * passes the listener to `h(0, …)` on the target's `d` field.
	 */
	@Override
	public final void e(ef3 listener) {
		byte kind = this.kind;
		switch (kind) {
			case 10:
				listener.getClass();
				((km0) this.target).S(null);
				break;
			default:
				((nj3) this.target).d.h(0, listener);
				break;

		}
	}

	/**
	 * Cancels only the callbacks posted with this handle as token, which are the delayed posts
	 * scheduled by `k`.
	 */
	@Override
	public final void f(yh1 actionModeHandle, bi1 recyclerInfo) {
		((qp)this.target).f.removeCallbacksAndMessages(actionModeHandle);
	}

	/**
	 * No-op implementations of interface methods; `g`, `shutdown`, `start`, `reset`, `onSignal`
	 * and `onWarning` below are empty as well.
	 */
	@Override
	public final void flush() {
	}

	@Override
	public final void g() {
	}

	/**
	 * Turns a connected HttpURLConnection into a response record, then either follows a redirect
	 * or opens the body and reports "onResponseStarted". A null connection returns without doing
	 * anything.
	 */
	@Override
	public final void h_2() {
		try {
			lz3 httpConnection = (lz3) this.target;
			HttpURLConnection connection = httpConnection.q;
			vy3 callback = httpConnection.a;
			if (connection == null) {
				return;
			}
			ArrayList headers = new ArrayList<>();
			String negotiatedProtocol = "http/1.1";
			int index = 0;
			// Walks headers by index until the key is null. The transport header sets the
			// protocol, which is otherwise "http/1.1", and every key starting with "X-Android" is
			// left out of the list.
			for ( ; ; ) {
				String headerFieldKey = httpConnection.q.getHeaderFieldKey(index);
				if (headerFieldKey == null) {
					break;
				}
				if ("X-Android-Selected-Transport".equalsIgnoreCase(headerFieldKey)) {
					negotiatedProtocol = httpConnection.q.getHeaderField(index);
				}
				if (!headerFieldKey.startsWith("X-Android")) {
					headers.add(new AbstractMap.SimpleEntry(headerFieldKey, httpConnection.q.getHeaderField(index)));
				}
				index = index + 1;
			}

			int responseCode = httpConnection.q.getResponseCode();
			ArrayList urlChain = httpConnection.e;
			h04 responseInfo = new h04(new ArrayList<>(urlChain), responseCode, httpConnection.q.getResponseMessage(),
					Collections.unmodifiableList(headers), negotiatedProtocol);
			// For a 3xx code with a "location" header, only the first value is used, and the
			// redirect is handed to `e(1, 2, …)` before returning, so `o` and the body stream stay
			// unset.
			if (responseCode >= 300 && responseCode < 400) {
				List locations = (List) responseInfo.g.getAsMap().get("location");
				if (locations != null) {
					String newLocation = (String) locations.get(0);
					httpConnection.e(1, 2, new ly(httpConnection, newLocation, responseInfo, (byte) 14));
					return;
				}
			}
			// The response record is stored before the body is opened, so it is already set when
			// "onResponseStarted" is reported.
			httpConnection.o = responseInfo;
			httpConnection.d();
			HttpURLConnection currentConnection = httpConnection.q;
			// Codes of 400 and above read the error stream, which can be null; a null error stream
			// leaves `n` null.
			if (responseCode >= 400) {
				InputStream errorStream = currentConnection.getErrorStream();
				// A FileInputStream is used through its channel directly; any other stream is
				// wrapped in `rv3`.
				httpConnection.n = errorStream == null ? null
						: errorStream instanceof FileInputStream ? ((FileInputStream) errorStream).getChannel()
						: new rv3(errorStream);
				callback.getClass();
				callback.a(new r81(callback, (byte) 28), "onResponseStarted");
				return;
			}
			InputStream inputStream = currentConnection.getInputStream();
			httpConnection.n = inputStream instanceof FileInputStream ? ((FileInputStream) inputStream).getChannel()
					: new rv3(inputStream);
			callback.getClass();
			callback.a(new r81(callback, (byte) 28), "onResponseStarted");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Shows the save-failure message with the exception's text, or null text when no exception is
	 * given.
	 */
	@Override
	public final void i(Exception exc) {
		PhontoActivity.showMessage((PhontoActivity) this.target, R.string.failed_to_save_image, 0,
				exc != null ? exc.getMessage() : null, null, 26);
	}

	/**
	 * Kind 10 forwards a non-null bitmap to `S`; any other kind shows the bitmap in a new
	 * ImageView added to the holder's container.
	 */
	@Override
	public final void j(Bitmap bitmap) {
		byte kind = this.kind;
		switch (kind) {
			case 10:
				bitmap.getClass();
				((km0) this.target).S(bitmap);
				break;
			default:
				nj3 holder = (nj3) this.target;
				ImageView imageView = new ImageView(holder.a);
				holder.k = imageView;
				imageView.setImageBitmap(bitmap);
				th3 container = holder.c;
				container.addView(holder.k, (FrameLayout.LayoutParams) container.b);
				// The view is added before `i(-1L)` is called on the holder's `d`.
				holder.d.i(-1L);
				break;
		}
	}

	/**
	 * Schedules the follow-up for the entry whose `b` is this handle. Pending work is cleared
	 * first, then the entry after it (or null for the last entry) is posted 200 ms later, with the
	 * handle as token so `f` can cancel it.
	 */
	@Override
	public final void k(yh1 actionModeHandle, bi1 recyclerInfo) {
		qp popup = (qp) this.target;
		Handler handler = popup.f;
		// A null token removes every pending callback and message on this handler, not just those
		// for this handle.
		handler.removeCallbacksAndMessages(null);
		ArrayList infos = popup.h;
		int size = infos.size();
		int index = 0;
		// Identity search over `h`; no match leaves `index` at -1 and nothing is posted.
		while (true) {
			if (index >= size) {
				index = -1;
				break;
			}
			if (actionModeHandle == ((pp) infos.get(index)).b) {
				break;
			}
			index++;
		}
		if (index == -1) {
			return;
		}
		// Example: with three entries and a match at position 2, the next index is 3, which is out
		// of range, so `nextInfo` is null.
		index++;
		pp nextInfo = index < infos.size() ? (pp) infos.get(index) : null;
		handler.postAtTime(new di(this, nextInfo, recyclerInfo, actionModeHandle), actionModeHandle, SystemClock.uptimeMillis() + 200L);
	}

	/**
	 * Shares the file as an image by sending an ACTION_SEND intent whose stream extra is the URI
	 * returned by `FileProvider.c`.
	 */
	@Override
	public final void l(File file) {
		Context context = (PhontoActivity) this.target;
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("image/*");
		intent.setFlags(0x10000003);
		intent.putExtra("android.intent.extra.STREAM", FileProvider.c(context, file));
		// When no app handles the intent, ActivityNotFoundException is swallowed and nothing
		// happens.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	public final void onSignal(ga0 dispatcher) {
	}

	/**
	 * Handles binary elements for the extractor. IDs 161 and 163 carry blocks and are parsed as a
	 * resumable state machine in `I`: 0 means nothing read yet, 1 means the track number is known,
	 * and 2 means lacing and timing are set. ID 165 reads extra data for the current block; other
	 * listed IDs copy bytes into the current track `w`, and unlisted IDs throw.
	 */
	public final void readElement(int elementId, int contentSize, v40 input) throws EOFException, cz, fr1, ge, tj0, uq2, xy1, yv0 {
		oe1 extractor = (oe1) this.target;
		ss2 varintReader = extractor.b;
		SparseArray tracks = extractor.c;
		dr1 scratch = extractor.k;
		dr1 blockScratch = extractor.i;
		if (elementId == 161 || elementId == 163) {
			// The track number is read only once per block, so a call that re-enters after partial
			// input does not consume it again.
			if (extractor.I == 0) {
				extractor.O = (int) varintReader.b(input, false, true, 8);
				extractor.P = varintReader.a;
				extractor.K = -9223372036854775807L;
				extractor.I = 1;
				blockScratch.C(0);
			}
			// Blocks for unknown track numbers are skipped whole (content size minus the varint
			// length `P`), and the state returns to 0.
			ne1 track = (ne1) tracks.get(extractor.O);
			if (track == null) {
				input.i(contentSize - extractor.P);
				extractor.I = 0;
				return;
			}
			track.Y.getClass();
			if (extractor.I == 1) {
				extractor.k(input, 3);
				// Lacing comes from bits 1–2 of the flags byte at offset 2. For example, flags
				// 0x06 give lacing 3 and flags 0x00 give 0, a single unlaced sample.
				int lacing = (blockScratch.a[2] & 6) >> 1;
				// The sizes array is reused between blocks and grows to at least double its old
				// length, so its length can exceed `M`; only the first `M` entries are meaningful.
				if (lacing == 0) {
					extractor.M = 1;
					int[] sizes = extractor.N;
					if (sizes == null) {
						sizes = new int[1];
					} else if (sizes.length < 1) {
						sizes = new int[Math.max(sizes.length << 1, 1)];
					}
					extractor.N = sizes;
					// A single sample takes everything after the varint and the three header
					// bytes.
					sizes[0] = contentSize - extractor.P - 3;
				} else {
					extractor.k(input, 4);
					// The count byte stores the number of samples minus one; for example, 0x03
					// means four samples.
					int sampleCount = (blockScratch.a[3] & 0xff) + 1;
					extractor.M = sampleCount;
					int[] sizes = extractor.N;
					if (sizes == null) {
						sizes = new int[sampleCount];
					} else if (sizes.length < sampleCount) {
						sizes = new int[Math.max(sizes.length << 1, sampleCount)];
					}
					extractor.N = sizes;
					if (lacing != 2) {
						if (lacing == 1) {
							// Xiph lacing
							int sampleIndex = 0;
							int totalSize = 0;
							int headerSize = 4;
							int lastIndex;
							int[] laceSizes;
							// Each sample except the last sums bytes until one is below 255; for
							// example, 0xFF then 0x0A give 265. The last sample gets whatever
							// remains of the block.
							while (true) {
								lastIndex = extractor.M - 1;
								laceSizes = extractor.N;
								if (sampleIndex >= lastIndex) {
									break;
								}
								laceSizes[sampleIndex] = 0;
								while (true) {
									int nextHeaderSize = headerSize + 1;
									extractor.k(input, nextHeaderSize);
									int byteValue = blockScratch.a[headerSize] & 0xff;
									int laceSize = extractor.N[sampleIndex] += byteValue;
									if (byteValue != 255) {
										totalSize += laceSize;
										sampleIndex++;
										headerSize = nextHeaderSize;
										break;
									}
									headerSize = nextHeaderSize;
								}
							}
							laceSizes[lastIndex] = contentSize - extractor.P - headerSize - totalSize;
						} else {
							if (lacing != 3) {
								throw fr1.a("Unexpected lacing value: " + lacing, null);
							}
							// EBML lacing
							int sampleIndex = 0;
							int totalSize = 0;
							int headerSize = 4;
							int lastIndex;
							int[] laceSizes;
							while (true) {
								lastIndex = extractor.M - 1;
								laceSizes = extractor.N;
								if (sampleIndex >= lastIndex) {
									break;
								}
								laceSizes[sampleIndex] = 0;
								int readPosition = headerSize + 1;
								extractor.k(input, readPosition);
								// A zero first byte has no length-marker bit, so no varint length
								// can be found.
								if (blockScratch.a[headerSize] == 0) {
									throw fr1.a("No valid varint length mask found", null);
								}
								int lengthIndex = 0;
								int endPosition;
								long readValue;
								while (true) {
									if (lengthIndex >= 8) {
										readValue = 0L;
										endPosition = readPosition;
										break;
									}
									// The first set bit, counted from the top, gives the varint's
									// length: a mask of 0x80 means 1 byte, and 0x40 means 2.
									int lengthMask = 1 << 7 - lengthIndex;
									if ((blockScratch.a[headerSize] & lengthMask) == 0) {
										lengthIndex++;
										continue;
									}
									endPosition = readPosition + lengthIndex;
									extractor.k(input, endPosition);
									// The marker bit is cleared and any following bytes are
									// appended big-endian; for example, 0x81 decodes to 1.
									readValue = blockScratch.a[headerSize] & 0xff & ~lengthMask;
									for (; readPosition < endPosition; readPosition++) {
										readValue = readValue << 8 | blockScratch.a[readPosition] & 0xff;
									}
									if (sampleIndex > 0) {
										// After the first sample, values are signed differences,
										// centred by subtracting 2^(7n−1)−1 for an n-byte varint.
										// For example, one byte 0xBF gives 63 − 63 = 0, the same
										// size as the previous sample.
										readValue -= (1L << lengthIndex * 7 + 6) - 1L;
									}
									break;
								}
								// Rejects differences that would not fit in an int before they are
								// added to the previous size.
								if (readValue < -2147483648L || readValue > 2147483647L) {
									throw fr1.a("EBML lacing sample size out of range.", null);
								}
								int laceSize = (int) readValue;
								int[] currentSizes = extractor.N;
								if (sampleIndex != 0) {
									laceSize += currentSizes[sampleIndex - 1];
								}
								currentSizes[sampleIndex] = laceSize;
								totalSize += laceSize;
								sampleIndex++;
								headerSize = endPosition;
							}
							laceSizes[lastIndex] = contentSize - extractor.P - headerSize - totalSize;
						}
					} else {
						// Fixed-size lacing
						int blockSize = contentSize - extractor.P - 4;
						int count = extractor.M;
						// Every sample gets an equal share; for example, 400 bytes after the
						// header with `M` = 4 gives 100 each. Any remainder from the integer
						// division is not assigned.
						Arrays.fill(sizes, 0, count, blockSize / count);
					}
				}
				byte[] header = blockScratch.a;
				// Combines the high byte sign-extended and the low byte masked into a signed
				// 16-bit relative timecode; for example, 0xFF 0xFE gives −2.
				int timecode = header[0] << 8 | header[1] & 0xff;
				long clusterTimecode = extractor.D;
				// The block time is the converted relative timecode plus the cluster time `D`.
				extractor.J = extractor.n(timecode) + clusterTimecode;
				// The flag is 1 when the track's `d` is 2, or for ID 163 when bit 0x80 of the
				// flags byte is set.
				extractor.Q = track.d != 2 && (elementId != 163 || (blockScratch.a[2] & 0x80) != 128) ? 0 : 1;
				extractor.I = 2;
				extractor.L = 0;
			}
			// For ID 163 every sample is written and the state resets to 0. The per-sample time
			// adds `L × track.e / 1000` to the block time.
			if (elementId == 163) {
				while (true) {
					int sampleIndex = extractor.L;
					if (sampleIndex >= extractor.M) {
						break;
					}
					int sampleSize = extractor.o(input, track, extractor.N[sampleIndex], false);
					long blockTime = extractor.J;
					extractor.f(track, extractor.L * track.e / 1000 + blockTime, extractor.Q, sampleSize, 0);
					extractor.L++;
				}
				extractor.I = 0;
				return;
			}
			// ID 161 only reads the sample data, replacing each size with the value `o` returns,
			// and leaves the state at 2 so extra data (ID 165) can still be attached to this
			// block.
			while (true) {
				int sampleIndex = extractor.L;
				if (sampleIndex >= extractor.M) {
					return;
				}
				int[] sizes = extractor.N;
				sizes[sampleIndex] = extractor.o(input, track, sizes[sampleIndex], true);
				extractor.L++;
			}
		}
		if (elementId != 165) {
			if (elementId != 16877) {
				if (elementId != 16981) {
					if (elementId != 18402) {
						if (elementId != 21419) {
							if (elementId != 25506) {
								if (elementId != 30322) {
									throw fr1.a("Unexpected id: " + elementId, null);
								}
								extractor.e(elementId);
								input.a(extractor.w.w = new byte[contentSize], 0, contentSize, false);
								return;
							}
							extractor.e(elementId);
							input.a(extractor.w.k = new byte[contentSize], 0, contentSize, false);
							return;
						}
						Arrays.fill(scratch.a, (byte) 0);
						// Zeroes the scratch and places the bytes at offset 4 − contentSize, so
						// shorter values sit at the end of the first four bytes. For example, 0x12
						// 0x34 land at offsets 2–3 after two zero bytes.
						input.a(scratch.a, 4 - contentSize, contentSize, false);
						scratch.F(0);
						extractor.y = (int) scratch.v();
						return;
					}
					byte[] encryptionKeyId = new byte[contentSize];
					input.a(encryptionKeyId, 0, contentSize, false);
					extractor.e(elementId);
					extractor.w.j = new mm2(1, 0, 0, encryptionKeyId);
					return;
				}
				extractor.e(elementId);
				input.a(extractor.w.i = new byte[contentSize], 0, contentSize, false);
				return;
			}
			extractor.e(elementId);
			ne1 currentTrack = extractor.w;
			int codecFourCc = currentTrack.g;
			// Bytes are stored only for the two listed codec values; any other codec skips the
			// content.
			if (codecFourCc != 1685485123 && codecFourCc != 1685480259) {
				input.i(contentSize);
				return;
			}
			input.a(currentTrack.O = new byte[contentSize], 0, contentSize, false);
			return;
		}
		// Extra data counts only while a block is open (state 2), and it is kept only for
		// additional ID 4 on a "V_VP9" track; everything else is skipped.
		if (extractor.I == 2) {
			ne1 track = (ne1) tracks.get(extractor.O);
			int blockAdditionalId = extractor.R;
			dr1 supplementalData = extractor.p;
			if (blockAdditionalId == 4 && "V_VP9".equals(track.b)) {
				supplementalData.C(contentSize);
				input.a(supplementalData.a, 0, contentSize, false);
				return;
			}
			input.i(contentSize);
			return;
		}
	}

	/**
	 * Fixed answers: no format info, version 1, and the UUID from `no.a`.
	 */
	public final op0 getFormatInfo() {
		return null;
	}

	/**
	 * Returns the target cast to `ea0`.
	 */
	public final ea0 getOutput() {
		return (ea0) this.target;
	}

	public final UUID getUuid() {
		return no.a;
	}

	public final int getVersion() {
		return 1;
	}

	/**
	 * Handles integer elements for the extractor. Most IDs call `e(id)` and then store the value,
	 * narrowed to int where the field is an int, on the current track `w`. Version and algorithm
	 * IDs throw on unsupported values, and unrecognised IDs or unmapped values are ignored.
	 */
	public final void readIntegerElement(int elementId, long elementValue) throws fr1 {
		oe1 extractor = (oe1) this.target;
		// The two encoding IDs checked first are validated only: order must be 0 and scope must be
		// 1.
		if (elementId != 20529) {
			if (elementId != 20530) {
				switch (elementId) {
					case 131:
						extractor.e(elementId);
						extractor.w.d = (int) elementValue;
						return;
					case 136:
						extractor.e(elementId);
						extractor.w.W = elementValue == 1L;
						return;
					case 155:
						extractor.K = extractor.n(elementValue);
						return;
					case 159:
						extractor.e(elementId);
						extractor.w.P = (int) elementValue;
						return;
					case 176:
						extractor.e(elementId);
						extractor.w.m = (int) elementValue;
						return;
					case 179:
						extractor.c(elementId);
						extractor.E.a(extractor.n(elementValue));
						return;
					case 186:
						extractor.e(elementId);
						extractor.w.n = (int) elementValue;
						return;
					case 215:
						extractor.e(elementId);
						extractor.w.c = (int) elementValue;
						return;
					case 231:
						extractor.D = extractor.n(elementValue);
						return;
					case 238:
						extractor.R = (int) elementValue;
						return;
					case 241:
						// Only the first occurrence of this ID per `G` cycle is recorded; later
						// ones are ignored until `G` is cleared.
						if (!extractor.G) {
							extractor.c(elementId);
							extractor.F.a(elementValue);
							extractor.G = true;
							return;
						}
						break;
					case 251:
						extractor.S = true;
						return;
					case 16871:
						extractor.e(elementId);
						extractor.w.g = (int) elementValue;
						return;
					case 16980:
						// Each of these checks accepts exactly one value (or, for 17029, 1 or 2)
						// and stores nothing when it passes.
						if (elementValue != 3L) {
							throw fr1.a("ContentCompAlgo " + elementValue + " not supported", null);
						}
						break;
					case 17029:
						if (elementValue < 1L || elementValue > 2L) {
							throw fr1.a("DocTypeReadVersion " + elementValue + " not supported", null);
						}
						break;
					case 17143:
						if (elementValue != 1L) {
							throw fr1.a("EBMLReadVersion " + elementValue + " not supported", null);
						}
						break;
					case 18401:
						if (elementValue != 5L) {
							throw fr1.a("ContentEncAlgo " + elementValue + " not supported", null);
						}
						break;
					case 18408:
						if (elementValue != 1L) {
							throw fr1.a("AESSettingsCipherMode " + elementValue + " not supported", null);
						}
						break;
					case 21420:
						// The stored value is offset by `s`.
						extractor.z = elementValue + extractor.s;
						return;
					case 21432: {
						int stereoMode = (int) elementValue;
						extractor.e(elementId);
						// Maps the stereo value: 0→0, 1→2, 3→1, 15→3. Any other value leaves `x`
						// unchanged.
						if (stereoMode != 0) {
							if (stereoMode != 1) {
								if (stereoMode != 3) {
									if (stereoMode == 15) {
										extractor.w.x = 3;
										return;
									}
									break;
								}
								extractor.w.x = 1;
								return;
							}
							extractor.w.x = 2;
							return;
						}
						extractor.w.x = 0;
						return;
					}
					case 21680:
						extractor.e(elementId);
						extractor.w.p = (int) elementValue;
						return;
					case 21682:
						extractor.e(elementId);
						extractor.w.r = (int) elementValue;
						return;
					case 21690:
						extractor.e(elementId);
						extractor.w.q = (int) elementValue;
						return;
					case 21930:
						extractor.e(elementId);
						extractor.w.V = elementValue == 1L;
						return;
					case 21938: {
						extractor.e(elementId);
						ne1 currentTrack = extractor.w;
						currentTrack.y = true;
						currentTrack.o = (int) elementValue;
						return;
					}
					case 21998:
						extractor.e(elementId);
						extractor.w.f = (int) elementValue;
						return;
					case 22186:
						extractor.e(elementId);
						extractor.w.S = elementValue;
						return;
					case 22203:
						extractor.e(elementId);
						extractor.w.T = elementValue;
						return;
					case 25188:
						extractor.e(elementId);
						extractor.w.Q = (int) elementValue;
						return;
					case 30114:
						extractor.T = elementValue;
						return;
					case 30321: {
						extractor.e(elementId);
						int projectionType = (int) elementValue;
						// Projection values 0–3 are stored as they are; any other value is
						// ignored.
						if (projectionType != 0) {
							if (projectionType != 1) {
								if (projectionType != 2) {
									if (projectionType == 3) {
										extractor.w.s = 3;
										return;
									}
									break;
								}
								extractor.w.s = 2;
								return;
							}
							extractor.w.s = 1;
							return;
						}
						extractor.w.s = 0;
						return;
					}
					case 2352003:
						extractor.e(elementId);
						extractor.w.e = (int) elementValue;
						return;
					case 2807729:
						extractor.t = elementValue;
						return;
					default:
						switch (elementId) {
							case 21945: {
								extractor.e(elementId);
								int colorRange = (int) elementValue;
								// Range values are swapped: 1 is stored as 2 and 2 as 1. Anything
								// else leaves `B` unchanged.
								if (colorRange != 1) {
									if (colorRange == 2) {
										extractor.w.B = 1;
										return;
									}
									break;
								}
								extractor.w.B = 2;
								return;
							}
							case 21946: {
								extractor.e(elementId);
								// A -1 from the mapping means no match, and the stored transfer
								// stays unchanged; the colour-space case below follows the same
								// rule but sets `y` first regardless.
								int colorTransfer = nu.g((int) elementValue);
								if (colorTransfer != -1) {
									extractor.w.A = colorTransfer;
									return;
								}
								break;
							}
							case 21947: {
								extractor.e(elementId);
								extractor.w.y = true;
								int colorSpace = nu.f((int) elementValue);
								if (colorSpace != -1) {
									extractor.w.z = colorSpace;
									return;
								}
								break;
							}
							case 21948:
								extractor.e(elementId);
								extractor.w.C = (int) elementValue;
								return;
							case 21949:
								extractor.e(elementId);
								extractor.w.D = (int) elementValue;
								return;
							default:
								break;
						}
						break;
				}
			} else if (elementValue != 1L) {
				throw fr1.a("ContentEncodingScope " + elementValue + " not supported", null);
			}
		} else if (elementValue != 0L) {
			throw fr1.a("ContentEncodingOrder " + elementValue + " not supported", null);
		}
	}

	@Override
	public final void shutdown() {
	}

	@Override
	public final void start() {
	}

	public final void reset() {
	}

	/**
	 * Calls `k()` on the listener only when `result.a` is 0 and a listener is set; a null result
	 * throws at `getClass`.
	 */
	public final void completeIfSuccess(gk result) {
		result.getClass();
		if (result.a == 0) {
			rl1 listener = (rl1) this.target;
			if (listener != null) {
				listener.k();
			}
		}
	}

	/**
	 * Writes one zip entry under the output directory, creating parent directories first. The
	 * caller keeps ownership of the input stream, which is only read here and not closed.
	 */
	public final void extractEntry(InputStream inputStream, ZipEntry zipEntry) throws IOException {
		File outputDir = (File) this.target;
		String entryName = zipEntry.getName();
		if (entryName != null) {
			File file = new File(outputDir, entryName);
			if (!p03.a(entryName)) {
				// Unless `p03.a` returns true for the name, both paths are made canonical and
				// compared. Path.startsWith matches whole components, so "/out2/x" is not inside
				// "/out", and a name such as "../x" is rejected with `vc1`.
				Path outputPath = outputDir.getCanonicalFile().toPath();
				Path entryPath;
				try {
					entryPath = file.getCanonicalFile().toPath();
				} catch (IOException | InvalidPathException e) {
					throw new vc1(outputDir, entryName);
				}
				// Reject entries that would be written outside the output directory
				if (!entryPath.startsWith(outputPath)) {
					throw new vc1(outputDir, entryName);
				}
			}
			// Directory entries only create the directory; file entries create the parent
			// directory and then copy the data.
			if (zipEntry.isDirectory()) {
				wj0.a(file);
			} else {
				wj0.a(file.getParentFile());
				bc1 logger = p03.b;
				// An existing file is logged when `logger.c()` is true, but extraction still
				// overwrites it.
				if (logger.c() && file.exists()) {
					logger.f(zipEntry.getName());
				}
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
				try {
					int ignored = ty0.a;
					// Copies in 4 KB chunks until read returns -1; an empty entry produces an
					// empty file.
					byte[] buffer = new byte[0x1000];
					while (true) {
						int read = inputStream.read(buffer);
						if (-1 == read) {
							break;
						}
						bos.write(buffer, 0, read);
					}
				} finally {
					// Errors from closing the output are swallowed so they cannot hide an
					// exception thrown while copying.
					try {
						bos.close();
					} catch (IOException e) {
					}
				}
			}
			// Any `l03` from reading the extra fields, including a ZipException it wraps, is
			// swallowed here, so the extracted file is kept.
			try {
				jv1 permissions;
				try {
					ArrayList extraFields = ei0.b(zipEntry.getExtra());
					int size = extraFields.size();
					permissions = null;
					AsiExtraField asiField = null;
					int index = 0;
					while (index < size) {
						Object element = extraFields.get(index);
						index++;
						m03 extraField = (m03) element;
						if (extraField instanceof AsiExtraField) {
							asiField = (AsiExtraField) extraField;
						}
					}
					if (asiField != null) {
						i03 permissionsUtil = k03.a;
						permissions = new jv1();
					}
				} catch (ZipException e) {
					throw new l03(e);
				}
				if (permissions == null) {
					return;
				}
				boolean isOutputDir = false;
				if (!p03.a(entryName)) {
					isOutputDir = true;
					try {
						isOutputDir = file.getCanonicalFile().toPath().equals(outputDir.getCanonicalFile().toPath());
					} catch (InvalidPathException e) {
					}
				}
				if (!isOutputDir) {
					k03.a.getClass();
				}
			} catch (l03 e) {
			}
		}
	}

	public final void onWarning(ga0 dispatcher) {
	}

	/**
	 * Removes the child view at the index, first passing its view holder to the adapter's `p` when
	 * both the holder and the adapter exist.
	 */
	public final void removeItemAt(int i) {
		RecyclerView recyclerView = (RecyclerView) this.target;
		View child = recyclerView.getChildAt(i);
		if (child != null) {
			i02 holder = RecyclerView.M(child);
			lz1 adapter = recyclerView.m;
			if (adapter != null && holder != null) {
				adapter.p(holder);
			}
			child.clearAnimation();
		}
		// Runs even when no child was found at the index.
		recyclerView.removeViewAt(i);
	}

	/**
	 * Splits the sequence using the target's `f` iterator and collects every piece as a String; a
	 * null sequence throws at `getClass`.
	 */
	public final List tokenize(CharSequence sequence) {
		sequence.getClass();
		Iterator iterator = ((md2) this.target).f(this, sequence);
		ArrayList tokens = new ArrayList();
		for (;;) {
			ld2 splitIterator = (ld2) iterator;
			if (!splitIterator.hasNext()) {
				// The returned list is unmodifiable, so callers cannot add or remove tokens.
				return Collections.unmodifiableList(tokens);
			}
			tokens.add((String) splitIterator.next());
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so no check happens and the original throwable
		// propagates unchanged; T is inferred as RuntimeException at each call site.
		throw (T) thrown;
	}
}
