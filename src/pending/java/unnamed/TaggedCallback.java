/*
 * Dispatches many unrelated callbacks through one object whose kind byte picks the branch, while
 * target and payload hold the two captured objects that each branch casts to the types it needs.
 * The handlers cover ad-load results, signal building, event storage in SQLite, sandboxed script
 * evaluation and service binding, signing-certificate checks, fragment results, track selection,
 * playback statistics, billing and the in-app review flow. Every member is final and set once by a
 * constructor, so an instance carries no mutable state of its own. Shared state lives in the
 * captured objects, such as static font caches, a global bind flag and handler fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.PreviewLayout;
import com.valnovan.phonto.color.ColorPatternActivity;
import com.valnovan.phonto.fontinstall.FontInstallActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One implementation of many single-method interfaces. Methods that switch on kind expect the
 * target and payload types of the chosen branch. Methods that do not switch cast unconditionally,
 * so a mismatched pairing fails only as a ClassCastException when the callback runs.
 */
public final class TaggedCallback implements ResultCallback, SignalsCallback, AdLoadListener, ResultListener, EventInvoker, IterationListener, TrackInfoFactory, ItemDescriber, Listener, DatabaseFunction, GuardedBlock {
    /**
     * Compared against literal values in the switching methods; a value that matches no case falls
     * into that method's default branch, so kind 1 in onResult(ImpressionLock) builds a rewarded
     * ad.
     */
    public final byte kind;
    /**
     * First captured object; its type depends on the method and kind, for example an AdLoadContext
     * for ad results or an EventStore for apply.
     */
    public final Object target;
    /**
     * Second captured object, cast per branch; for kinds 11 and 12 it is the script as a String or
     * a byte array.
     */
    public final Object payload;

    /**
     * Takes payload before owner and stores the owner as target, the reverse argument order of the
     * constructor at the end of the class.
     */
    public TaggedCallback(Object payload, AdLoadContext owner, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = owner;
    }

    @Override
    public final void onResult(ImpressionLock loader) {
        // Kind 0 forwards the result to a listener, 2 wraps it as a native ad, 3 as an
        // interstitial, and any other kind as a rewarded ad that is assembled inline.
        switch (this.kind) {
            case 0: {
                AdLoadContext parent = (AdLoadContext) this.target;
                AdLoadListener callback = (AdLoadListener) this.payload;
                // Posting hands the listener call to the thread of the context's handler instead
                // of running it on the thread that delivered the result.
                parent.handler.post(new TaggedTripleRunnable(callback, loader, parent, (byte) 0));
                return;
            }
            case 2: {
                Holder wrapper = (Holder) this.payload;
                AdLoadContext parent = (AdLoadContext) this.target;
                Context context = parent.context;
                AdConfig config = parent.config;
                InlineAdView wrapped = new InlineAdView(context, config, loader);
                NativeAdLoader nativeLoader = (NativeAdLoader) wrapper.value;
                // The wrapped ad is stored on the loader before the sound setting is applied and
                // before the continuation, which receives the loader, is started.
                nativeLoader.nativeAd = wrapped;
                MuteSetting muteSetting = (MuteSetting) nativeLoader.muteSettings.value;
                // With no mute setting stored, the ad keeps the sound state its controller started
                // with.
                if (muteSetting != null) {
                    boolean soundEnabled = !muteSetting.muted;
                    ((TaskExecutor) wrapped.soundController).setSoundEnabled(soundEnabled);
                }
                CloseHelper.startCoroutine(nativeLoader.scope, null, new NativeAdLoadContinuation(nativeLoader, null, (byte) 0), 3);
                return;
            }
            case 3: {
                Runnable0Holder holder = (Runnable0Holder) this.payload;
                AdLoadContext parent = (AdLoadContext) this.target;
                Context context = parent.context;
                AdConfig config = parent.config;
                InterstitialAdImpl wrapped = new InterstitialAdImpl(context, config, loader);
                InterstitialAdHandler handler = (InterstitialAdHandler) holder.target;
                handler.interstitialAd = wrapped;
                // Sound is on when the preference was never written.
                boolean sound = handler.preferences.getBoolean("enableAdSound", true);
                wrapped.soundController.setSoundEnabled(sound);
                // The load callback runs and its return value is stored before the event bridges
                // below are attached to the ad.
                handler.adCallback = (ads_mobile_sdk.mz1) handler.loadCallback.onSuccess(handler);
                InterstitialAdImpl interstitialAd = handler.interstitialAd;
                // Re-reads the field after the callback; if throwUninitialized returns, throw null
                // still ends the branch with a NullPointerException.
                if (interstitialAd == null) {
                    RuntimeChecks.throwUninitialized("interstitialAd");
                    throw null;
                }
                // Both bridges capture the handler and the ad and are set into the references on
                // the ad's event holder.
                AdHolder adHolder = interstitialAd.eventHolder;
                AdCallbackBridge adCallback = new AdCallbackBridge(handler, interstitialAd, (byte) 1);
                adHolder.callbackRef.set(adCallback);
                AdEventState adListener = new AdEventState(handler, interstitialAd, (byte) 0);
                adHolder.listenerRef.set(adListener);
                return;
            }
            default: {
                DispatchingHolder holder = (DispatchingHolder) this.payload;
                AdLoadContext parent = (AdLoadContext) this.target;
                Context context = parent.context;
                AdConfig config = parent.config;
                // The rewarded ad is built field by field, and each collaborator created here is
                // shared through the EventBus fields.
                EventBus eventBus = new EventBus();
                eventBus.lockOrCallbacks = new Object();
                // Bound to the main looper, whatever thread this result arrives on.
                eventBus.mainHandler = new Handler(Looper.getMainLooper());
                eventBus.config = config;
                eventBus.context = context;
                EventBus dispatcher = new EventBus((byte) 2);
                eventBus.dispatcher = dispatcher;
                // Takes the request carried in the loaded result's ad data.
                eventBus.request = (EventTarget) loader.adData.request;
                AdHolder adHolder = new AdHolder(eventBus, dispatcher);
                adHolder.attach();
                eventBus.adHolder = adHolder;
                TaskExecutor soundController = new TaskExecutor(config.audioSettings.get());
                eventBus.soundController = soundController;
                AdDispatcher adDispatcher = config.dispatcher;
                eventBus.adDispatcher = adDispatcher;
                // Starts in LOADED because it is built from an already loaded result.
                eventBus.stateOrListeners = AdState.LOADED;
                AdEventListener eventListener = new AdEventListener(eventBus, (byte) 3);
                eventBus.eventListener = eventListener;
                // The controller gets the same holder, sound controller, loader, ad dispatcher and
                // dispatcher bus created above. The event listener is then added to both lists on
                // the dispatcher bus before the ad reaches the handler.
                eventBus.controller = DialogController.create(context, config, null, adHolder, soundController, loader, adDispatcher, dispatcher);
                ((CopyOnWriteArrayList) dispatcher.lockOrCallbacks).add(eventListener);
                ((CopyOnWriteArrayList) dispatcher.stateOrListeners).add(eventListener);
                RewardedAdHandler handler = (RewardedAdHandler) holder.target;
                handler.rewardedAd = eventBus;
                // Same default as the interstitial branch: sound stays on unless the preference
                // says otherwise.
                boolean sound = handler.preferences.getBoolean("enableAdSound", true);
                ((TaskExecutor) eventBus.soundController).setSoundEnabled(sound);
                handler.adCallback = (ads_mobile_sdk.qz1) handler.loadCallback.onSuccess(handler);
                EventBus rewardedAd = handler.rewardedAd;
                if (rewardedAd == null) {
                    RuntimeChecks.throwUninitialized("rewardedAd");
                    throw null;
                }
                // The holder is read back from the stored ad, so the bridges attach to the holder
                // created for it above.
                AdHolder rewardedHolder = (AdHolder) rewardedAd.adHolder;
                AdCallbackBridge adCallback = new AdCallbackBridge(handler, rewardedAd, (byte) 2);
                rewardedHolder.callbackRef.set(adCallback);
                AdEventState adListener = new AdEventState(handler, rewardedAd, (byte) 1);
                rewardedHolder.listenerRef.set(adListener);
                return;
            }
        }
    }

    @Override
    public final Object apply(Object database) {
        // Runs inside a database call: it loads up to loadBatchSize events for the key's priority,
        // tops the batch up from the other priorities in enum order, then attaches metadata rows
        // to each event.
        EventStore store = (EventStore) this.target;
        TransportKey key = (TransportKey) this.payload;
        SQLiteDatabase db = (SQLiteDatabase) database;
        StoreConfig config = store.config;
        // The key's own priority is loaded first and gets the whole batch size as its limit.
        List events = store.loadEvents(db, key, config.loadBatchSize);

        // Fill the rest of the batch with events of the other priorities.
        for (EventPriority priority : EventPriority.values()) {
            if (priority != key.priority) {
                // Example: a batch size of 200 with 150 events already loaded leaves 50 for the
                // next priority; once the batch reaches 200 the loop stops.
                int remaining = config.loadBatchSize - events.size();
                if (remaining <= 0) {
                    break;
                }

                TransportKeyBuilder builder = TransportKey.builder();
                builder.setBackendName(key.backendName);
                // Reports and ends the whole call with null when the priority is null.
                if (priority == null) {
                    ErrorReporter2.reportNull("Null priority");
                    return null;
                }

                builder.priority = priority;
                // The query key differs from the original only in priority, keeping the backend
                // name and extras.
                builder.extras = key.extras;
                events.addAll(store.loadEvents(db, builder.build(), remaining));
            }
        }

        HashMap metadataById = new HashMap<>();
        // Builds a literal id list, so events 4, 7 and 9 give event_id IN (4,7,9). With no events
        // the text is event_id IN ().
        StringBuilder selection = new StringBuilder("event_id IN (");

        for (int index = 0; index < events.size(); index++) {
            selection.append(((StoredEvent) events.get(index)).id);
            // The comma is left off after the last id.
            if (index < events.size() - 1) {
                selection.append(',');
            }
        }

        selection.append(')');
        // Selects exactly the three columns read below by index 0, 1 and 2.
        Cursor cursor = db.query(
            "event_metadata",
            new String[]{"event_id", "name", "value"},
            selection.toString(),
            null,
            null,
            null,
            null
        );

        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // One HashSet per event id; how far duplicate name/value pairs collapse depends on
                // EventMetadata's equality.
                Set metadata = (Set) metadataById.get(eventId);
                if (metadata == null) {
                    metadata = new HashSet<>();
                    metadataById.put(eventId, metadata);
                }

                metadata.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }

        // A ListIterator lets each event be replaced in place while keeping the batch order.
        ListIterator iterator = events.listIterator();

        while (iterator.hasNext()) {
            StoredEvent event = (StoredEvent) iterator.next();
            long id = event.id;
            if (metadataById.containsKey(id)) {
                // Events are rebuilt, not mutated: metadata is added to a builder copy and the
                // list entry is swapped for a new StoredEvent with the same id and key.
                ClickTarget eventBuilder = event.event.toBuilder();

                for (EventMetadata entry : (Set<EventMetadata>) metadataById.get(id)) {
                    eventBuilder.addMetadata(entry.name, entry.value);
                }

                TransportKey eventKey = event.key;
                InternalEvent rebuilt = eventBuilder.build();
                iterator.set(new StoredEvent(id, eventKey, rebuilt));
            }
        }

        // Returns the list produced by the first loadEvents call, extended by the other priorities
        // and updated in place; events without metadata keep their original object.
        return events;
    }

    @Override
    public final String describe(FutureCompleter completer) {
        // Kinds 11 and 12 evaluate a script given as text or as bytes, 13 binds the sandbox
        // service, and any other kind checks the app's signing certificates. The returned string
        // labels the future.
        switch (this.kind) {
            case 11: {
                ColorFormatValue isolate = (ColorFormatValue) this.target;
                String script = (String) this.payload;
                // The callback receives the completer so the evaluation result can settle it.
                EvaluationCallback callback = new EvaluationCallback(isolate, completer);

                try {
                    ((JsSandboxIsolateProxy) (JsSandboxIsolate) isolate.isolateStub).evaluateJavascript(script, callback);
                    // The completer is added to the pending set only after the remote call is
                    // accepted, so a call that throws never leaves it there.
                    synchronized (isolate.lock) {
                        ((Set) isolate.pendingCompleters).add(completer);
                    }
                } catch (DeadObjectException e) {
                    // A dead remote process fails only this future, with the exception built by
                    // the isolate's handler, and nothing is thrown to the caller.
                    completer.setException(isolate.handleException(e).toException());
                } catch (RemoteException | RuntimeException e) {
                    // Other remote or runtime failures go through the isolate's handler and are
                    // rethrown, with a RemoteException wrapped in a RuntimeException.
                    isolate.handleException(e);
                    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
                break;
            }
            case 12: {
                ColorFormatValue isolate = (ColorFormatValue) this.target;
                byte[] script = (byte[]) this.payload;
                StreamEvaluationCallback callback = new StreamEvaluationCallback(isolate, completer);

                try {
                    Executor executor = ((SandboxConnection) isolate.sandbox).service.executor;
                    // The isolate reads from the read end while a background task writes the
                    // script bytes into the write end, so evaluation can start before the write
                    // finishes.
                    ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
                    ParcelFileDescriptor readSide = pipe[0];
                    ParcelFileDescriptor writeSide = pipe[1];
                    ParcelFileDescriptor.AutoCloseOutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(writeSide);

                    // The script is written to the pipe in the background while the isolate reads it.
                    try {
                        executor.execute(new TaggedRunnable(script, stream, (byte) 18));
                    } catch (RejectedExecutionException e) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }

                        throw e;
                    }

                    // The descriptor declares the exact script length starting at offset 0;
                    // try-with-resources closes it, and with it the read end, once the call
                    // returns.
                    try (AssetFileDescriptor descriptor = new AssetFileDescriptor(readSide, 0L, script.length)) {
                        try {
                            ((JsSandboxIsolateProxy) (JsSandboxIsolate) isolate.isolateStub).evaluateJavascriptWithFd(descriptor, callback);
                            synchronized (isolate.lock) {
                                ((Set) isolate.pendingCompleters).add(completer);
                            }
                        } catch (DeadObjectException e) {
                            completer.setException(isolate.handleException(e).toException());
                        } catch (RemoteException | RuntimeException e) {
                            isolate.handleException(e);
                            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                        }
                    }
                    break;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            case 13: {
                Context context = (Context) this.target;
                Intent intent = (Intent) this.payload;
                SandboxServiceConnection connection = new SandboxServiceConnection(context, completer);
                // This shared flag allows one binding at a time. compareAndSet claims it
                // atomically, and the failure paths below set it back to true.
                AtomicBoolean bindAvailable = SandboxBindState.bindAvailable;
                if (bindAvailable.compareAndSet(true, false)) {
                    try {
                        // BIND_AUTO_CREATE | BIND_EXTERNAL_SERVICE
                        if (context.bindService(intent, connection, -2147483647)) {
                            // On success the connection is unbound on the main executor when the
                            // completer's fallback future finishes; with no such future, no unbind
                            // is scheduled here.
                            Executor mainExecutor = context.getMainExecutor();
                            TaggedRunnable unbind = new TaggedRunnable(context, connection, (byte) 11);
                            CompletionFuture future = completer.fallbackFuture;
                            if (future != null) {
                                future.addListener(unbind, mainExecutor);
                            }
                        } else {
                            // Even after a false return the connection is unbound and the flag
                            // released before the future fails.
                            context.unbindService(connection);
                            bindAvailable.set(true);
                            completer.setException(new RuntimeException("bindService() returned false " + intent));
                        }
                    } catch (SecurityException e) {
                        // A SecurityException takes the same cleanup path as a false return, then
                        // fails the future with that exception.
                        context.unbindService(connection);
                        bindAvailable.set(true);
                        completer.setException(e);
                    }
                } else {
                    // A second request while a binding is held fails at once without attempting to
                    // bind.
                    completer.setException(new IllegalStateException("Binding to already bound service"));
                }
                return "JavaScriptSandbox Future";
            }
            default: {
                Context context = (Context) this.target;
                ads_mobile_sdk.ab certificateSource = (ads_mobile_sdk.ab) this.payload;
                // Below API level 31 no check is made and the future completes immediately.
                if (Build.VERSION.SDK_INT < 31) {
                    completer.set("");
                } else {
                    try {
                        String packageName = context.getPackageName();
                        CertificateFactory factory = CertificateFactory.getInstance("X.509");
                        // The first non-empty entry wins; the built-in certificate is the fallback.
                        String[] releaseCandidates = {certificateSource.R(),
                                "308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a"};
                        int releaseIndex = 0;
                        String releaseHex;
                        while (true) {
                            if (releaseIndex >= 2) {
                                releaseHex = "";
                                break;
                            }
                            releaseHex = releaseCandidates[releaseIndex];
                            if (!TextUtils.isEmpty(releaseHex)) {
                                break;
                            }
                            releaseIndex++;
                        }
                        // The chosen hex text is decoded to bytes and parsed as one X.509
                        // certificate.
                        byte[] releaseBytes = ByteEncoding.HEX.lowercase().decode(releaseHex);
                        ArrayList certificates = new ArrayList<>();
                        certificates.add(factory.generateCertificate(new ByteArrayInputStream(releaseBytes)));
                        // Builds whose type is not user also accept a second certificate, chosen
                        // from its own two candidates in the same way.
                        if (!Build.TYPE.equals("user")) {
                            String[] debugCandidates = {certificateSource.B(),
                                    "308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"};
                            int debugIndex = 0;
                            String debugHex;
                            while (true) {
                                if (debugIndex >= 2) {
                                    debugHex = "";
                                    break;
                                }
                                debugHex = debugCandidates[debugIndex];
                                if (!TextUtils.isEmpty(debugHex)) {
                                    break;
                                }
                                debugIndex++;
                            }
                            byte[] debugBytes = ByteEncoding.HEX.lowercase().decode(debugHex);
                            certificates.add(factory.generateCertificate(new ByteArrayInputStream(debugBytes)));
                        }

                        // The verdict comes through the callback, which settles the completer; the
                        // return value carries no result.
                        PackageCertificateChecker.verify(context.getPackageManager(), packageName, certificates, new CertificateCheckCallback(completer));
                        return "";
                    } catch (PackageManager.NameNotFoundException | CertificateException | NoClassDefFoundError e) {
                        completer.set("");
                    }
                }

                return "";
            }
        }

        // Reached only by kinds 11 and 12 after their break.
        return "evaluateJavascript Future";
    }

    @Override
    public final void onResult(String requestKey, Bundle result) {
        // Fragment result handlers; the requestKey.getClass() calls throw NullPointerException for
        // a null key and do nothing else.
        switch (this.kind) {
            case 5: {
                ColorSwatchView swatch = (ColorSwatchView) this.target;
                ColorPatternActivity activity = (ColorPatternActivity) this.payload;
                requestKey.getClass();
                // Clears and deactivates the swatch, re-renders the pattern, then selects the
                // first slot when any slot views exist.
                swatch.setColor(0);
                swatch.active = false;
                activity.refreshPattern();
                if (!activity.getBinding().slotContainer.getSlotViews().isEmpty()) {
                    ((ColorSwatchView) activity.getBinding().slotContainer.getSlotViews().get(0)).performClick();
                }
                return;
            }
            case 10: {
                FontInstallActivity activity = (FontInstallActivity) this.target;
                File file = (File) this.payload;
                requestKey.getClass();
                // A font name in the result marks success; otherwise the int stored under
                // ERROR_KEY is passed to showError.
                if (result.getString("FONT_NAME_KEY") != null) {
                    FontListAdapter adapter = activity.getBinding().fontListView.fontAdapter;
                    // indexOf relies on File equality; a file that is no longer listed leaves the
                    // adapter unchanged.
                    int index = adapter.files.indexOf(file);
                    if (index >= 0) {
                        adapter.removeItem(index);
                    }

                    // Each static font list is cleared and then nulled. Clearing also empties any
                    // other holder of the same list object, and nulling leaves the next reader to
                    // rebuild the list.
                    Log.d("MyFont", "clearAllFonts...");
                    ArrayList fonts = FontItem.downloadedFonts;
                    if (fonts != null) {
                        fonts.clear();
                    }

                    FontItem.downloadedFonts = null;
                    fonts = FontItem.userFonts;
                    if (fonts != null) {
                        fonts.clear();
                    }

                    FontItem.userFonts = null;
                    fonts = FontItem.systemFonts;
                    if (fonts != null) {
                        fonts.clear();
                    }

                    FontItem.systemFonts = null;
                    fonts = FontItem.pendingFonts;
                    if (fonts != null) {
                        fonts.clear();
                    }

                    FontItem.pendingFonts = null;
                    fonts = FontItem.favoriteFonts;
                    if (fonts != null) {
                        fonts.clear();
                    }

                    FontItem.favoriteFonts = null;
                } else {
                    activity.showError(result.getInt("ERROR_KEY"));
                }
                return;
            }
            case 14: {
                DatabaseConfig billing = (DatabaseConfig) this.target;
                FragmentHost2 host = (FragmentHost2) this.payload;
                requestKey.getClass();
                // Starts the purchase flow for a fixed product id through the given host.
                billing.launchPurchase(host, "com.valnovan.phonto.imagepack");
                return;
            }
            default: {
                BackPressHandler callback = (ExitBackCallback) this.target;
                PhontoActivity activity = (PhontoActivity) this.payload;
                requestKey.getClass();
                // When finishing, the back callback is disabled first so it no longer intercepts
                // back presses; otherwise the preview selection is cleared and the options menu
                // rebuilt.
                if (result.getBoolean("finish")) {
                    callback.setEnabled(false);
                    activity.finish();
                } else {
                    PreviewLayout preview = activity.getBinding().previewLayout;
                    preview.selectItem(null, false);
                    activity.invalidateOptionsMenu();
                }
                return;
            }
        }
    }

    @Override
    public final Object cleanup() {
        UploaderContext uploader = (UploaderContext) this.target;
        // Kind 20 deletes stored events by id; any other kind records dropped-event counts per log
        // source.
        switch (this.kind) {
            case 20: {
                Iterable ids = (Iterable) this.payload;
                EventStore store = (EventStore) uploader.eventStore;
                store.getClass();
                // With an empty id collection no statement is compiled or run.
                if (ids.iterator().hasNext()) {
                    // The ids are inlined into the SQL text through toInClause, not bound as
                    // arguments.
                    String statement = "DELETE FROM events WHERE _id in ".concat(EventStore.toInClause(ids));
                    store.getDatabase().compileStatement(statement).execute();
                }
                return null;
            }
            default:
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                    EventStore healthStore = (EventStore) uploader.healthStore;
                    // Each entry maps a log source to an Integer count, which is widened to long
                    // for the health store.
                    long count = ((Integer) entry.getValue()).intValue();
                    String logSource = (String) entry.getKey();
                    healthStore.recordDroppedEvent(count, DropReason.INVALID_PAYLOD, logSource);
                }
                return null;
        }
    }

    @Override
    public final ReadOnlySeq createTasks(int groupIndex, TrackGroupInfo group, int[] supports) {
        SelectorParameters params = (SelectorParameters) this.target;
        // Kind 8 builds video track infos limited by the viewport; any other kind builds
        // language-aware infos for every track.
        switch (this.kind) {
            case 8: {
                // The group's adaptive support is read from the payload array at the group index.
                int adaptiveSupport = ((int[]) this.payload)[groupIndex];
                int viewportWidth = params.viewportWidth;
                int viewportHeight = params.viewportHeight;
                boolean orientationMayChange = params.orientationMayChange;
                // Smallest track that still fills the viewport; larger ones are not retained.
                int maxPixels = Integer.MAX_VALUE;
                // An unbounded viewport on either axis skips the search, leaving maxPixels at
                // MAX_VALUE so every track counts as within size.
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    for (int index = 0; index < group.length; index++) {
                        TrackFormat format = group.formats[index];
                        int width = format.width;
                        int height = format.height;
                        if (width > 0 && height > 0) {
                            Point size;
                            // When orientation may change and the track's landscape or portrait
                            // shape differs from the viewport's, the viewport axes are swapped; a
                            // 1920x1080 track with a 1080x1920 viewport is measured against
                            // 1920x1080.
                            if (orientationMayChange && width > height != viewportWidth > viewportHeight) {
                                size = new Point(viewportHeight, viewportWidth);
                            } else {
                                size = new Point(viewportWidth, viewportHeight);
                            }

                            // Fits the track's aspect ratio inside the viewport, rounding up.
                            // Example: for a 1280x720 track in a 1000x1000 viewport, 1280*1000 >=
                            // 1000*720, so the size becomes 1000 by ceil(720000/1280) = 563.
                            if (width * size.y >= size.x * height) {
                                size = new Point(size.x, AndroidBuild.ceilDivide(size.x * height, width));
                            } else {
                                size = new Point(AndroidBuild.ceilDivide(size.y * width, height), size.y);
                            }

                            int pixels = width * height;
                            // A 2% tolerance lets a slightly smaller track still count as filling
                            // the viewport: against 1000x563 a track needs at least 980 by 551
                            // pixels, and the smallest such pixel count is kept.
                            if (format.width >= (int) ((float) size.x * 0.98F) && format.height >= (int) ((float) size.y * 0.98F) && pixels < maxPixels) {
                                maxPixels = pixels;
                            }
                        }
                    }
                }

                ImmutableSeqBuilder builder = ImmutableSeq.builder();

                for (int index = 0; index < group.length; index++) {
                    TrackFormat format = group.formats[index];
                    int pixelCount;
                    // Unknown dimensions give -1, which fails the size test whenever a limit was
                    // found.
                    if (format.width != -1 && format.height != -1) {
                        pixelCount = format.width * format.height;
                    } else {
                        pixelCount = -1;
                    }

                    // A track is within size when no limit was found, or when its known pixel
                    // count does not exceed the limit.
                    boolean withinMaxSize = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
                    builder.add(new VideoTrackInfo(groupIndex, group, index, params, supports[index], adaptiveSupport, withinMaxSize));
                }
                return builder.build();
            }
            default: {
                // Every track in the group gets an info carrying the payload language.
                String language = (String) this.payload;
                ImmutableSeqBuilder builder = ImmutableSeq.builder();

                for (int index = 0; index < group.length; index++) {
                    builder.add(new LanguageTrackInfo(groupIndex, group, index, params, supports[index], language));
                }
                return builder.build();
            }
        }
    }

    @Override
    public final void buildSignals(FontInstallViews request) {
        AdLoadContext parent = (AdLoadContext) this.target;
        Handler handler = parent.handler;
        DispatchingHolder holder = (DispatchingHolder) this.payload;
        ClickTarget sources = parent.signalSources;
        SessionStore sessionStore = parent.sessionStore;
        EventTarget adRequest = (EventTarget) request.request;
        RequestOptions options = (RequestOptions) request.options;
        // Null checks only; a null session store or request throws NullPointerException here.
        sessionStore.getClass();
        adRequest.getClass();
        String session = (String) sessionStore.sessionId.get();
        DisplayInfo display = (DisplayInfo) sources.displayInfo;
        DeviceState device = (DeviceState) sources.deviceState;
        AppInfo app = (AppInfo) sources.appInfo;
        ContextHolder contextHolder = (ContextHolder) ((Holder) sources.networkHolder).value;

        // Metered defaults to false; any failure while reading connectivity, including a missing
        // service, is swallowed.
        boolean metered = false;
        try {
            metered = ((ConnectivityManager) contextHolder.context.getSystemService("connectivity")).isActiveNetworkMetered();
        } catch (Throwable ignored) {
        }

        CloseHelper outcome;
        // A JSON error breaks out of this labelled block with a failure outcome and skips the
        // encoding step.
        signals: {
            String json;
            try {
                JSONObject signals = new JSONObject();
                // Short keys are the field names in the JSON; ty and ses are added only when their
                // values are non-null.
                signals.put("dt", "Android");
                signals.put("sv", "20260910");
                signals.put("ssv", "3.2.0");
                signals.put("dv", Build.VERSION.RELEASE);
                signals.put("pv", (String) app.packageVersion);
                signals.put("s", (String) app.packageName);
                signals.put("i", device.installId);
                signals.put("hw", Build.MODEL);
                signals.put("cr", (String) app.carrier);
                signals.put("l", Locale.getDefault().toString());
                Rect bounds = display.getScreenBounds();
                signals.put("sw", bounds.width());
                signals.put("sh", bounds.height());
                signals.put("sui", display.uiMode);
                String type = options.type;
                if (type != null) {
                    signals.put("ty", type);
                }

                signals.put("nt", options.testMode ? "1" : "0");
                int networkCode = device.networkCode;
                // A zero network code or rating is replaced by 1 before being mapped to its name.
                signals.put("ncd", SignalCodes.networkCodeName(networkCode == 0 ? 1 : networkCode));
                int rating = device.maxAdContentRating;
                signals.put("maar", SignalCodes.ratingName(rating != 0 ? rating : 1));
                signals.put("sl", adRequest.slotDescriptor);
                signals.put("ld", adRequest.loadDescriptor);
                signals.put("nexp", metered);
                if (session != null) {
                    signals.put("ses", session);
                }

                json = signals.toString();
            } catch (JSONException e) {
                AdErrorCode code = AdErrorCode.LOAD_AD_ERROR_SIGNAL_STRING_JSON_ERROR;
                LoadError error = new LoadError(code, null, e, 0);
                outcome = new FailureOutcome(error);
                break signals;
            }

            // Signals are sent as versioned, base64-encoded JSON.
            json.getClass();
            Charset charset = StandardCharsets.UTF_8;
            charset.getClass();
            byte[] bytes = json.getBytes(charset);
            bytes.getClass();
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks.
            byte[] encoded = Base64.encode(bytes, 2);
            encoded.getClass();
            // Example: the JSON {} encodes to e30= and is sent as v1:e30=.
            outcome = new SuccessOutcome("v1:".concat(new String(encoded, TextCharsets.UTF8)));
        }

        // Both outcomes are posted to the context's handler: success with the encoded string,
        // failure with the error, the context and the request.
        if (outcome instanceof SuccessOutcome) {
            SuccessOutcome success = (SuccessOutcome) outcome;
            handler.post(new TaggedRunnable(holder, success, (byte) 0));
        } else {
            // Any other outcome type is handed to throwUnchecked, and the method returns without
            // posting.
            if (!(outcome instanceof FailureOutcome)) {
                ExceptionThrower.throwUnchecked();
                return;
            }

            LoadError error = ((FailureOutcome) outcome).error;
            handler.post(new TaggedQuadRunnable(holder, error, parent, adRequest, (byte) 0));
        }
    }

    @Override
    public final void addListener(Object listener, SparseBooleanArrayWrapper flags) {
        EventCollector collector = (EventCollector) this.target;
        EventSnapshot snapshot = (EventSnapshot) this.payload;
        PlaybackListener playbackListener = (PlaybackListener) listener;
        // Pairs the event flags with the collector's event times so the listener receives both in
        // one object.
        CompositeValue events = new CompositeValue(flags, collector.eventTimes);
        ((PlaybackStatsListener) playbackListener).onEvents(snapshot, events);
    }

    public final Object getService(ServiceRequest request) {
        ServiceRegistry registry = (ServiceRegistry) this.target;
        ServiceKind serviceKind = (ServiceKind) this.payload;
        RuntimeChecks owner = request.owner;
        Class serviceClass;
        // Maps the kind's type code to a service class; codes 0 to 3 are explicit, and any other
        // code selects the rewarded interstitial service.
        switch (serviceKind.type) {
            case 0:
                serviceClass = BannerAdService.class;
                break;
            case 1:
                serviceClass = InterstitialAdService.class;
                break;
            case 2:
                serviceClass = NativeAdService.class;
                break;
            case 3:
                serviceClass = RewardedAdService.class;
                break;
            default:
                serviceClass = RewardedInterstitialAdService.class;
                break;
        }

        // The lookup uses the requesting owner together with the chosen class.
        return registry.lookup(owner, serviceClass);
    }

    public final void launchBilling(BillingOutcome billingResult, AdRequestListener response) {
        DatabaseConfig billing = (DatabaseConfig) this.target;
        Activity activity = (Activity) this.payload;
        billingResult.getClass();
        Log.d("MyBillingHelper", "billingResult.getResponseCode() = " + billingResult.responseCode);
        // Only response code 0 continues; any other code is logged above and otherwise ignored.
        if (billingResult.responseCode == 0) {
            // Index 0 is read directly, so the response must hold at least one product.
            ProductInfo product = (ProductInfo) ((List) response.items).get(0);
            CompositeValue paramsBuilder = new CompositeValue((byte) 11, false);
            paramsBuilder.details = product;
            // The offer token is copied only when both the offer details and their token are
            // non-null.
            if (product.getOfferDetails() != null) {
                product.getOfferDetails().getClass();
                String offerToken = product.getOfferDetails().offerToken;
                if (offerToken != null) {
                    paramsBuilder.token = offerToken;
                }
            }

            if ((ProductInfo) paramsBuilder.details != null) {
                List params = AdCacheUtil.singletonList(new ProductParams(paramsBuilder));
                ArrayList paramsList = new ArrayList<>(params);
                // Checks every entry for null before building the flow, so any null entry stops
                // the whole launch.
                if (!paramsList.isEmpty()) {
                    int size = paramsList.size();
                    int index = 0;
                    while (index < size) {
                        Object item = paramsList.get(index);
                        index++;
                        if ((ProductParams) item == null) {
                            ErrorReporter2.reportInvalid("ProductDetailsParams cannot be null.");
                            return;
                        }
                    }

                    FlowParams flowParams = new FlowParams();
                    // True when the first product's JSON has a non-empty packageName; optString
                    // yields an empty value for a missing key.
                    flowParams.hasPackageName = !((ProductParams) paramsList.get(0)).product.json.optString("packageName").isEmpty();
                    flowParams.updateParams = new FragmentUtils((byte) 18);
                    flowParams.subscriptionUpdates = new ArrayList<>();
                    // The flow receives its own copy of the params list.
                    flowParams.productParamsList = ListCopies.copyOf(paramsList);
                    BillingConnection client = (BillingConnection) billing.billingClient;
                    activity.getClass();
                    client.launchFlow(activity, flowParams);
                    return;
                }

                ErrorReporter2.reportInvalid("Details of the products must be provided.");
                return;
            }

            ErrorReporter2.reportNull("ProductDetails is required for constructing ProductDetailsParams.");
        }
    }

    @Override
    public final void invoke(Object listener) {
        EventContext eventContext = (EventContext) this.target;
        LoadInfo loadInfo = (LoadInfo) this.payload;
        PlaybackStatsListener statsListener = (PlaybackStatsListener) (PlaybackListener) listener;
        PeriodKey periodId = eventContext.periodId;
        // Without a period there is no session to attribute the load to, so nothing is recorded.
        if (periodId != null) {
            TrackFormat format = loadInfo.format;
            format.getClass();
            PlaybackSessions sessions = statsListener.sessionManager;
            ItemList timeline = eventContext.timeline;
            periodId.getClass();
            String sessionId = sessions.getSessionForPeriod(timeline, periodId);
            // Pairs the loaded format with the period's session id as the pending entry.
            DatabaseConfig pending = new DatabaseConfig(format, sessionId, (byte) 11);
            int trackType = loadInfo.trackType;
            // Track types 0 and 2 set the pending video format, 1 sets audio and 3 sets text; any
            // other type is ignored.
            if (trackType != 0) {
                if (trackType == 1) {
                    statsListener.pendingAudioFormat = pending;
                    return;
                }
                if (trackType != 2) {
                    if (trackType != 3) {
                        return;
                    }
                    statsListener.pendingTextFormat = pending;
                    return;
                }
            }
            statsListener.pendingVideoFormat = pending;
        }
    }

    @Override
    public final void onComplete(PlayTask task) {
        switch (this.kind) {
            case 18: {
                ReviewManagerImpl manager = (ReviewManagerImpl) this.target;
                ActivityHolder holder = (ActivityHolder) this.payload;
                task.getClass();
                // A failed review request is only logged, and no flow starts.
                if (task.isSuccessful()) {
                    ReviewDetails reviewInfo = (ReviewDetails) task.getResult();
                    Activity activity = (Activity) holder.activity;
                    PlayTask flowTask;
                    // A no-op review yields an already completed task, so no dialog activity is
                    // started.
                    if (((ReviewDetailsImpl) reviewInfo).isNoOp) {
                        flowTask = new PlayTask();
                        flowTask.setResult(null);
                    } else {
                        // The wrapper activity receives the confirmation intent, the current
                        // system UI flags and a receiver that completes the source's task on the
                        // manager's handler.
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", ((ReviewDetailsImpl) reviewInfo).pendingIntent);
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskSource source = new TaskSource();
                        Handler handler = (Handler) manager.handler;
                        intent.putExtra("result_receiver", new ReviewResultReceiver(handler, source));
                        activity.startActivity(intent);
                        flowTask = source.task;
                    }

                    flowTask.getClass();
                    // The completion listener is attached to the flow task in both cases,
                    // including the one that is already complete.
                    flowTask.addCompletionListener(new TaggedCompletionListener((byte) 11));
                } else {
                    Log.d("ReviewHelper", "Failed to request review");
                }
                return;
            }
            default: {
                ads_mobile_sdk.pk3 tracker = (ads_mobile_sdk.pk3) this.target;
                TaskSource source = (TaskSource) this.payload;
                // The source is removed inside a block synchronized on the tracker member,
                // whatever the task's outcome.
                synchronized (tracker.f) {
                    tracker.e.remove(source);
                }
                return;
            }
        }
    }

    /**
     * Target-first constructor; the other constructor takes payload first and accepts only an
     * AdLoadContext as target.
     */
    public TaggedCallback(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
