/*
 * Bundles many unrelated callbacks into one final class. Each instance holds a byte tag and a
 * payload object, and every interface method begins by casting the payload to the type it expects.
 * Only onEvent, invoke and createInstance switch on the tag; the other methods ignore it. Whoever
 * builds an instance must therefore pair the payload type with the one method that will be called,
 * or a ClassCastException follows. Both fields are final, so an instance's behaviour is fixed when
 * it is built. The work ranges from scaling numbers and updating counters to an HTTP POST of
 * gzip-compressed JSON, a SQLite transaction, reflective object creation and reacting to window
 * insets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;
import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.font.FontActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ConnectionTaskHandler implements wx, xo1, qa1, z60, LongMapper, dp0, kf1, md2, Refreshable, az, mp1, kh2 {
    /**
     * Selects the branch in onEvent, invoke and createInstance; for example, 17 shows the font
     * dialog in onEvent and 3 uses a no-argument constructor in createInstance.
     */
    public final byte type;
    /**
     * Single input for every method; its runtime type must match whatever the called method casts
     * it to.
     */
    public final Object payload;

    /**
     * Always tags the instance 5 and keeps only the task as payload; the callback and timeout
     * arguments are not stored.
     */
    public ConnectionTaskHandler(m9 callback, Object task, long timeout) {
        this.type = (byte) 5;
        this.payload = task;
    }

    /**
     * Multiplies value by the payload's e, divides by 1,000,000, then hands the result to
     * AndroidBuild.i with bounds 0 and j - 1; for example, value 2,000,000 with e 3 gives 6. The
     * multiplication happens in long before the division, so a product past Long.MAX_VALUE wraps.
     */
    @Override
    public final long convert(long value) {
        vk0 metadata = (vk0) this.payload;
        long scale = metadata.e;
        long limit = metadata.j;
        return AndroidBuild.i((value * scale) / 1000000, 0L, limit - 1);
    }

    /**
     * Forwards the argument, cast to z10, to the payload's a method; any other argument type
     * throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((g01) this.payload).a((z10) obj);
    }

    /**
     * Returns early with listener.a(null) when the check on the h provider reports true. Otherwise
     * it records the current time. If no form is held, it reports an error through the delegating
     * callbacks; if one is, it wires up the providers for that form and starts the loader with
     * both callbacks.
     */
    @Override
    public final void runTask() {
        nv0 request = (nv0) this.payload;

        PhontoActivity phontoActivity = (PhontoActivity) request.b;
        x4 listener = new x4(request);
        cq3 consent = cq3.c(phontoActivity);
        if (((r54) ((xc4) consent.h).k()).a()) {
            listener.a(null);
            return;
        }

        // The timestamp is queued before the form lookup, so it is recorded even when no form is
        // available and the method ends with an error.
        iw3 requestLog = (iw3) ((xc4) consent.g).k();
        ((Queue) requestLog.i.get()).add(Long.valueOf(System.currentTimeMillis()));
        tt3 formStore = (tt3) ((xc4) consent.e).k();

        ix3.a();
        d82 formLookupCallback = new d82(phontoActivity, listener, (byte) 23);
        DelegatingCallbacks delegatingCallbacks = new DelegatingCallbacks(listener);
        formStore.getClass();
        ix3.a();
        vt3 formHolder = (vt3) formStore.c.get();
        // An empty holder ends the call with an error object built from code 3 and the message
        // shown; the loader is never started.
        if (formHolder == null) {
            delegatingCallbacks.e(new l24(3, "No available form can be built.").a());
            return;
        }

        cq3 component = (cq3) ((DelegatingCallbacks) formStore.a.k()).a;
        i11 sourceRef = (i11) component.b;
        xc4 sourceProvider = xc4.a(new wp3(sourceRef, (byte) 1));
        i11 formRef = new i11(formHolder);
        // Handed to the builder while still empty and filled only below with formProvider, which
        // itself wraps the builder, so the builder and the provider can reach each other.
        r44 delegate = new r44();
        i11 contextRef = (i11) component.b;
        xc4 storeProvider = (xc4) component.f;
        zq3 handlerRef = (zq3) component.i;
        xc4 sharedProvider = (xc4) component.c;
        b builder = new b(contextRef, sourceProvider, storeProvider, handlerRef, delegate, sharedProvider);
        xc4 formProvider = xc4.a(new eb0(contextRef, (xc4) component.d, sourceProvider, sharedProvider, formRef, new d82(sourceProvider, builder, (byte) 24), (xc4) component.g, (byte) 10));
        // The delegate may be filled only once; if it already holds a target, the call falls
        // through to an IllegalStateException instead of starting the loader.
        if (delegate.a == null) {
            delegate.a = formProvider;
            ss3 loader = (ss3) delegate.k();
            // The flag is set on the loader before b is called with the lookup and result
            // callbacks.
            loader.n = true;
            loader.b(formLookupCallback, delegatingCallbacks);
            return;
        }
        ExceptionThrower.throwIllegalStateEmpty();
    }

    /**
     * Tag 17 opens the font download dialog; every other tag treats the payload as a request
     * result and acts on its request code. In both branches a null key throws NullPointerException
     * through getClass.
     */
    @Override
    public final void onEvent(String key, Bundle bundle) {
        switch (this.type) {
            case 17: {
                b dialogController = (b) this.payload;
                key.getClass();
                FontActivity fontActivity = (FontActivity) dialogController.a;
                FontItem fontItem = (FontItem) dialogController.b;
                FontDialogBinding dialogBinding = new FontDialogBinding(fontActivity, fontItem.name, new DialogClickListener(dialogController, (byte) 1));
                // The binding is stored on the controller before it is shown, so later work
                // through the controller can reach the open dialog.
                dialogController.f = dialogBinding;
                ((i9) dialogBinding.b).show();
                // Without a download component the dialog stays open, but no download work is
                // launched.
                if (fontItem.download == null) {
                    Log.e("FontDownloadDialog", "!!! DOWNLOAD COMPONENT IS MISSING !!!");
                    return;
                }
                c60 dispatcher = z80.a;
                // Launches the bm0 work, which receives the controller, on a scope built from
                // tc1.a; the dialog is already visible when it starts.
                CloseHelper.A(vl.a(tc1.a), null, null, new bm0(dialogController, null, (byte) 0), 3);
                return;
            }
            default: {
                pr1 result = (pr1) this.payload;
                key.getClass();
                // A null result is ignored and the method returns without effect.
                if (result != null) {
                    byte requestCode = result.a;
                    PhontoActivity phontoActivity = result.b;
                    switch (requestCode) {
                        case 8: {
                            // Calls F with the negation of L before setting L to true, so F
                            // receives true only on the first such event for this activity.
                            phontoActivity.F(!phontoActivity.L);
                            phontoActivity.L = true;
                            h4 adState = phontoActivity.C;
                            // Review is skipped only when the ad state exists, its b flag is set
                            // and its a value is neither 2 nor 3; a missing ad state or a false
                            // flag always goes on to the review check.
                            if (adState != null && adState.b) {
                                int state = adState.a;
                                if (state != 2 && state != 3) {
                                    break;
                                }
                            }
                            Log.d("PhontoBaseActivity", "requestReviewIfPossible !!!");
                            h9 reviewHelper = phontoActivity.D;
                            // The helper is created once per activity and cached in D. The stored
                            // launch count is incremented only at that moment, so it grows by one
                            // per activity instance rather than per event.
                            if (reviewHelper == null) {
                                reviewHelper = new h9();
                                reviewHelper.b = phontoActivity;
                                SharedPreferences sharedPreferences = phontoActivity.getSharedPreferences("android_rate_pref_file", 0);
                                sharedPreferences.getClass();
                                // A missing preference reads as 0, so the first creation stores 1.
                                int launchTimes = sharedPreferences.getInt("android_rate_launch_times", 0) + 1;
                                SharedPreferences sharedPreferences2 = phontoActivity.getSharedPreferences("android_rate_pref_file", 0);
                                sharedPreferences2.getClass();
                                SharedPreferences.Editor edit = sharedPreferences2.edit();
                                edit.getClass();
                                edit.putInt("android_rate_launch_times", launchTimes);
                                edit.apply();
                                phontoActivity.D = reviewHelper;
                            }
                            Activity activity = (Activity) reviewHelper.b;
                            SharedPreferences sharedPreferences3 = activity.getSharedPreferences("android_rate_pref_file", 0);
                            sharedPreferences3.getClass();
                            int storedLaunchTimes = sharedPreferences3.getInt("android_rate_launch_times", 0);
                            Log.d("ReviewHelper", "getLaunchTimes = " + storedLaunchTimes + " launchReviewFlowFinishedCount = " + reviewHelper.a);
                            SharedPreferences sharedPreferences4 = activity.getSharedPreferences("android_rate_pref_file", 0);
                            sharedPreferences4.getClass();
                            int currentLaunchTimes = sharedPreferences4.getInt("android_rate_launch_times", 0);
                            // Review is offered after five launches, on every fifth request.
                            boolean shouldRequestReview = currentLaunchTimes >= 5 && reviewHelper.a % 5 == 0;
                            // The counter advances on every call that reaches here, whether or not
                            // a review is requested, so the modulo counts calls. With at least
                            // five launches, a values of 0, 1 and 5 give pass, fail and pass.
                            reviewHelper.a++;
                            if (shouldRequestReview) {
                                // Any exception while starting the review flow is logged and
                                // swallowed, so the event handler never fails because of it.
                                try {
                                    Context applicationContext = activity.getApplicationContext();
                                    // Falls back to the activity itself when it has no application
                                    // context.
                                    if (applicationContext == null) {
                                        applicationContext = activity;
                                    }
                                    d82 reviewManager = new d82(new u44(applicationContext));
                                    hd4 reviewTask = reviewManager.w();
                                    reviewTask.getClass();
                                    // The TaggedCallback is given the manager and the helper and
                                    // is registered on the review task.
                                    reviewTask.a(new TaggedCallback(reviewManager, reviewHelper, (byte) 18));
                                } catch (Exception e) {
                                    Log.e("ReviewHelper", "Failed to launch review flow: " + e.getMessage());
                                }
                            }
                            break;
                        }
                        default: {
                            // Other request codes use the ad state as a counter. The first event
                            // with a at 0 only raises it to 1; any later event with a above 0
                            // calls F(false) and leaves a unchanged. No ad state means nothing
                            // happens.
                            h4 adState = phontoActivity.C;
                            if (adState != null) {
                                int count = adState.a;
                                if (count > 0) {
                                    phontoActivity.F(false);
                                    break;
                                }
                                adState.a = count + 1;
                            }
                            break;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Inside one SQLite transaction it deletes every row of log_event_dropped and stamps
     * last_metrics_upload_ms with the clock reading from helper.b. Always returns null.
     */
    @Override
    public final Object flushMetrics() {
        cq3 store = (cq3) this.payload;
        h52 helper = (h52) store.i;
        SQLiteDatabase database = helper.a();
        database.beginTransaction();
        try {
            database.compileStatement("DELETE FROM log_event_dropped").execute();
            long now = helper.b.d();
            database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + now).execute();
            // Only reached when both statements succeed. endTransaction in the finally block then
            // commits; if either statement threw, it rolls back both changes.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }

    /**
     * Builds one s60 entry per index from 0 to documentInfo.a - 1, each with that index's width,
     * and returns the built collection. widths needs at least documentInfo.a entries, or
     * ArrayIndexOutOfBoundsException is thrown; with documentInfo.a of 0 the result is empty.
     */
    @Override
    public final h12 createPadding(int length, km2 documentInfo, int[] widths) {
        v60 parameters = (v60) this.payload;
        g01 builder = j01.p();
        for (int index = 0; index < documentInfo.a; index++) {
            builder.a(new s60(length, documentInfo, index, parameters, widths[index]));
        }
        return builder.f();
    }

    /**
     * Returns a jd2 built from the holder, the search text and the payload matcher.
     */
    @Override
    public final Iterator findMatches(DispatchingHolder dispatchingHolder, CharSequence needle) {
        rr matcher = (rr) this.payload;
        return new jd2(dispatchingHolder, needle, matcher);
    }

    /**
     * Returns 1 when the decoder's mime type equals either the format's m or the value lf1.b
     * derives from the format, and the decoder's c check passes for the format with false;
     * otherwise 0. The argument must be a ye1, and its b must be non-null.
     */
    @Override
    public final int countMatches(Object needle) {
        un0 format = (un0) this.payload;
        ye1 decoder = (ye1) needle;
        String mimeType = decoder.b;
        if (mimeType.equals(format.m) || mimeType.equals(lf1.b(format))) {
            return decoder.c(format, false) ? 1 : 0;
        }
        return 0;
    }

    /**
     * Passes the payload's button together with its current content description to kl3.T.
     */
    @Override
    public final void refresh() {
        le2 delegate = (le2) this.payload;
        CheckableImageButton checkableImageButton = delegate.d;
        kl3.T(checkableImageButton, checkableImageButton.getContentDescription());
    }

    /**
     * POSTs a gzip-compressed JSON body to the URL in ct2.b and maps the outcome to a UrlRequest2.
     * Failures while connecting or writing become synthetic 500 or 400 results. A redirect returns
     * its status and Location URL, a 200 returns the value parsed from the body, and any other
     * status returns just the code. IOExceptions after the body is sent, such as from
     * getResponseCode, propagate to the caller.
     */
    public final UrlRequest2 postRequest(FontDialogBinding ct2) throws IOException {
        xp backend = (xp) this.payload;
        URL url = (URL) ct2.b;
        if (Log.isLoggable("TRuntime.CctTransportBackend", 4)) {
            Log.i("TRuntime.CctTransportBackend", String.format("Making request to: %s", url));
        }

        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Connect timeout is 30 seconds; read timeout is 130 seconds.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(130000);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here, so 301, 302 and 307 come back to the caller with the
        // Location URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) ct2.d;
        // The api key header is sent only when ct2.d is non-null.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // The nested try blocks close the gzip stream and then the raw stream on every path,
        // attaching any close failure to the original error as suppressed.
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    i41 config = (i41) backend.a.b;
                    ch request = (ch) ct2.c;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    a51 encoder = new a51(bufferedWriter, config.a, config.b, config.c, config.d);
                    encoder.e(request);
                    encoder.g();
                    // Pushes the writers' buffered characters into the gzip stream before it is
                    // closed; otherwise text still held in the writers would be lost.
                    encoder.b.flush();
                } catch (Throwable th) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
                // Closing the gzip stream writes the compressed trailer, which must happen before
                // the response is read.
                gZIPOutputStream.close();
            } catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                }
                throw th;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            // ConnectException and UnknownHostException are IOExceptions, so they are caught first
            // and mapped to 500, while any other write or encoding failure becomes 400.
            ViewFinder.u("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new UrlRequest2(500, null, 0L);
        } catch (jf0 | IOException e) {
            ViewFinder.u("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new UrlRequest2(400, null, 0L);
        }

        int responseCode = httpURLConnection.getResponseCode();
        Integer statusCode = Integer.valueOf(responseCode);
        if (Log.isLoggable("TRuntime.CctTransportBackend", 4)) {
            Log.i("TRuntime.CctTransportBackend", String.format("Status Code: %d", statusCode));
        }
        ViewFinder.s("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        ViewFinder.s("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // For example, 301 skips this block and returns the Location URL, 404 returns code 404
        // with no URL and 0, and 200 reads the body.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new UrlRequest2(responseCode, null, 0L);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            UrlRequest2 response;
            try {
                // The body is decompressed only when the response declares gzip encoding;
                // otherwise it is parsed as is.
                InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    NumberProvider parsed = kh.a(new BufferedReader(new InputStreamReader(gZIPInputStream)));
                    // The third field is taken from the parsed body, while the error and redirect
                    // paths use 0.
                    response = new UrlRequest2(responseCode, null, parsed.a);
                } catch (Throwable th) {
                    if (gZIPInputStream != null) {
                        try {
                            gZIPInputStream.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                    }
                    throw th;
                }
                if (gZIPInputStream != null) {
                    gZIPInputStream.close();
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                }
                throw th;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        }
        // A missing Location header makes the URL constructor fail, and that exception propagates
        // because this point is outside the try blocks.
        String headerField = httpURLConnection.getHeaderField("Location");
        return new UrlRequest2(responseCode, new URL(headerField), 0L);
    }

    /**
     * Applies the payload to the argument according to the tag. Tag 5 only casts the argument to
     * n9, so a wrong argument type throws ClassCastException and nothing else happens. Tag 7
     * stores the payload in m. Tags 10 to 13 pass the payload to a gt1 method, except that tag 12
     * passes the J of the payload's a.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 5:
                n9 target = (n9) obj;
                break;
            case 6:
                i30 counters = (i30) this.payload;
                eg1 stats = (eg1) obj;
                // Adds rather than replaces, so w of 10 with g of 3 becomes 13, and repeated calls
                // keep accumulating.
                stats.w += counters.g;
                stats.x += counters.e;
                break;
            case 7:
                ct1 value = (ct1) this.payload;
                ((eg1) obj).m = value;
                break;
            case 10:
                cg1 item = (cg1) this.payload;
                ((gt1) obj).r(item);
                break;
            case 11:
                x10 entry = (x10) this.payload;
                ((gt1) obj).k(entry);
                break;
            case 12:
                nh0 holder = (nh0) this.payload;
                ((gt1) obj).r(holder.a.J);
                break;
            case 13:
                bj1 element = (bj1) this.payload;
                ((gt1) obj).x(element);
                break;
            // Catches every unlisted tag, so a payload that is not a List throws
            // ClassCastException here.
            default:
                List list = (List) this.payload;
                ((gt1) obj).t(list);
                break;
        }
    }

    /**
     * Tag 3 calls the payload's no-argument constructor; every other tag asks or2.a to create an
     * instance of the payload class.
     */
    @Override
    public final Object createInstance() {
        switch (this.type) {
            case 3: {
                Constructor<?> constructor = (Constructor<?>) this.payload;
                Object obj = null;
                try {
                    // Passing null as the varargs array means no arguments.
                    obj = constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + u02.b(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // Uses the constructor's own exception, not the reflection wrapper, as the
                    // cause.
                    ExceptionThrower.throwRuntimeWithCause("Failed to invoke constructor '" + u02.b(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    MathUtils2 mathUtils2 = u02.a;
                    ExceptionThrower.throwRuntimeWithCause("Unexpected IllegalAccessException occurred (Gson 2.15.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
                // Only reached after newInstance succeeds, since each catch ends by throwing.
                return obj;
            }
            default: {
                Class<?> rawType = (Class<?>) this.payload;
                try {
                    return or2.a.a(rawType);
                } catch (Exception e) {
                    // Any failure from or2.a is rethrown unchecked, with the class named in the
                    // message.
                    throw new RuntimeException("Unable to create instance of " + rawType
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e);
                }
            }
        }
    }

    /**
     * Derives two Easing values from the insets, each from the results for 519 and 64: h for the
     * first, i for the second. Only when either differs from the stored pair does it store them
     * and push them to every listener, from last to first, calling c on each. The insets are
     * returned unchanged.
     */
    @Override
    public final ky2 q(View v, ky2 insets) {
        qh2 state = (qh2) this.payload;
        ArrayList listeners = state.b;
        Easing primary = Easing.b(insets.a.h(519), insets.a.h(64));
        Easing secondary = Easing.b(insets.a.i(519), insets.a.i(64));
        // Skipping unchanged values avoids re-running every listener's c on repeated inset passes.
        if (!primary.equals(state.c) || !secondary.equals(state.d)) {
            state.c = primary;
            state.d = secondary;
            for (int index = listeners.size() - 1; index >= 0; index--) {
                SlideListener listener = (SlideListener) listeners.get(index);
                listener.c = primary;
                listener.d = secondary;
                listener.c();
            }
        }
        return insets;
    }

    /**
     * Stores the tag and payload; the callback argument is not kept.
     */
    public ConnectionTaskHandler(m9 callback, Object payload, byte type) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Stores the tag and payload as given.
     */
    public ConnectionTaskHandler(Object payload, byte type) {
        this.type = type;
        this.payload = payload;
    }
}
