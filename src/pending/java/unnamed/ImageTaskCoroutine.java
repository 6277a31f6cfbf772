/*
 * Runs one of six short coroutine bodies, chosen by kind: showing a banner ad, comparing view
 * states, loading or rendering a bitmap into PhontoActivity, binding to a lifecycle, and building
 * a database flow. As a two-argument suspend lambda, invoke casts its scope or state argument and
 * its continuation. create then builds a fresh instance of the same kind carrying target and
 * argument, and invokeSuspend runs the body straight through with no suspension point. Every body
 * first passes its resume value to ResultUtils.throwOnFailure. Kinds 2 and 3 share the cache file
 * Phonto-tmp.png and point PhontoActivity.imageUri at it before preparing and showing the bitmap.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.image.ThemeManager;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageTaskCoroutine extends AbstractSuspendLambda implements Function2 {
    // Selects which of the merged coroutine blocks this instance runs.
    public final byte kind;
    /**
     * The receiver of the body: a view, activity, theme manager or config for most kinds, or
     * create's value parameter for kinds 1 and 4. It is not final because those two kinds set it
     * after construction.
     */
    public Object target;
    public final Object argument;

    /**
     * Used for kinds 0, 2, 3 and 5, which carry both a receiver and an argument from the start.
     */
    public ImageTaskCoroutine(final Object target, final Object argument, final Continuation continuation, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        super(2, continuation);
    }

    /**
     * Used for kinds 1 and 4, whose target is filled in afterwards by create from the lambda's
     * first parameter.
     */
    public ImageTaskCoroutine(final Object argument, final Continuation continuation, final byte kind) {
        this.kind = kind;
        this.argument = argument;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Continuation continuation, final Object value) {
        final byte kind = this.kind;
        final Object argument = this.argument;
        switch (kind) {
            default: {
                // Any byte other than 0 to 4 lands here and is rebuilt as kind 5 with the same
                // banner view and ad.
                return new ImageTaskCoroutine((BannerAdView) this.target, (BannerAd) argument, continuation, (byte) 5);
            }
            case 4: {
                final ImageTaskCoroutine stateCoroutine = new ImageTaskCoroutine((ViewState) argument, continuation, (byte) 4);
                // Kind 4 compares against the value it is invoked with, so that value becomes the
                // new target.
                stateCoroutine.target = value;
                return stateCoroutine;
            }
            case 3: {
                return new ImageTaskCoroutine((PhontoActivity) this.target, (Uri) argument, continuation, (byte) 3);
            }
            case 2: {
                return new ImageTaskCoroutine((ThemeManager) this.target, (PhontoActivity) argument, continuation, (byte) 2);
            }
            case 1: {
                final ImageTaskCoroutine lifecycleCoroutine = new ImageTaskCoroutine((LifecycleScope) argument, continuation, (byte) 1);
                // Kind 1 keeps the scope it is launched in as target, so its body can reach that
                // scope's Job.
                lifecycleCoroutine.target = value;
                return lifecycleCoroutine;
            }
            case 0: {
                return new ImageTaskCoroutine((DatabaseConfig) this.target, (String) argument, continuation, (byte) 0);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final byte kind = this.kind;
        switch (kind) {
            case 0: {
                // The first parameter is the coroutine scope, or a ViewState for kind 4, and the
                // second is the continuation. Each call goes through create, so the body runs on a
                // fresh instance.
                return ((ImageTaskCoroutine)this.create((Continuation)o2, (CoroutineScope)o)).invokeSuspend(UnitResult.INSTANCE);
            }
            case 1: {
                final CoroutineScope scope = (CoroutineScope)o;
                ((ImageTaskCoroutine)this.create((Continuation)o2, scope)).invokeSuspend(UnitResult.INSTANCE);
                return UnitResult.INSTANCE;
            }
            case 2: {
                return ((ImageTaskCoroutine)this.create((Continuation)o2, (CoroutineScope)o)).invokeSuspend(UnitResult.INSTANCE);
            }
            case 3: {
                return ((ImageTaskCoroutine)this.create((Continuation)o2, (CoroutineScope)o)).invokeSuspend(UnitResult.INSTANCE);
            }
            case 4: {
                return ((ImageTaskCoroutine)this.create((Continuation)o2, (ViewState)o)).invokeSuspend(UnitResult.INSTANCE);
            }
            default: {
                final CoroutineScope scope = (CoroutineScope)o;
                final Continuation continuation = (Continuation)o2;
                // Builds the kind 5 instance directly rather than through create, which would
                // build the same one, then returns UnitResult.INSTANCE.
                new ImageTaskCoroutine((BannerAdView)this.target, (BannerAd)this.argument, continuation, (byte)5).invokeSuspend(UnitResult.INSTANCE);
                return UnitResult.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object originalValue) {
        try {
            final byte kind = this.kind;
            final Object argument = this.argument;
            switch (kind) {
                default: {
                    ResultUtils.throwOnFailure(originalValue);
                    final BannerAdView adView = (BannerAdView)this.target;
                    final BannerAd ad = (BannerAd)argument;
                    final int classInit = BannerAdView.classInit;
                    final Context context = adView.getContext();
                    Activity activity;
                    if (context instanceof Activity) {
                        activity = (Activity)context;
                    }
                    else {
                        activity = null;
                    }
                    // Clears any earlier banner from the view before the new ad is stored and
                    // attached, so only the new banner view remains as a child.
                    adView.removeAllViews();
                    adView.ad = ad;
                    final ads_mobile_sdk.n83 bannerImpl = (ads_mobile_sdk.n83)ad;
                    adView.adConfig = ((ads_mobile_sdk.um1)bannerImpl.e.u.a("The backing field has not yet been initialized.")).l();
                    adView.applyAdConfig();
                    // The runtime call is made only when the view's context is itself an Activity;
                    // a wrapped context skips it.
                    if (activity != null) {
                        AdsRuntime.INSTANCE.getClass();
                        ((ads_mobile_sdk.i0)((ads_mobile_sdk.vh0)ads_mobile_sdk.d21.a()).E.get()).a$1(activity, 4);
                    }
                    final View bannerView = bannerImpl.c;
                    final ViewParent parent = bannerView.getParent();
                    // Android lets a view have only one parent, and addView fails on a view that
                    // already has one, so an existing parent gives it up first and the case is
                    // logged.
                    if (parent instanceof ViewGroup) {
                        ads_mobile_sdk.q.c("Banner view provided from " + ((LoadedAd)ad).getAd().getResponseInfo().b()
                                + " already has a parent view. Removing its old parent.", null);
                        ((ViewGroup)parent).removeView(bannerView);
                    }
                    adView.addView(bannerView);
                    return UnitResult.INSTANCE;
                }
                case 4: {
                    ResultUtils.throwOnFailure(originalValue);
                    // Returns a Boolean that is true only when both refer to the same object and
                    // that object is neither a UniqueViewState nor a UniqueViewEvent. For example,
                    // the same plain state twice gives true, two separate states give false even
                    // if equal, and the same UniqueViewEvent twice gives false.
                    return ((ViewState)this.target) == (ViewState)argument && !(argument instanceof UniqueViewState) && !(argument instanceof UniqueViewEvent);
                }
                case 3: {
                    ResultUtils.throwOnFailure(originalValue);
                    final PhontoActivity phontoActivity = (PhontoActivity)this.target;
                    final Uri uri = (Uri)argument;
                    final int classInit = PhontoActivity.classInit;
                    // Decodes the Uri with the Phonto-tmp.png cache file passed along; a null
                    // result ends the task with null and leaves imageUri unchanged.
                    final Bitmap decoded = BitmapLoader.decode(phontoActivity, uri, BitmapLoader.getFile(phontoActivity, "Phonto-tmp.png"));
                    if (decoded == null) {
                        return null;
                    }
                    // imageUri moves to the cache file only after a successful decode, but before
                    // preparing, so it stays set even when prepareBitmap then returns null.
                    phontoActivity.imageUri = Uri.fromFile(BitmapLoader.getFile(phontoActivity, "Phonto-tmp.png"));
                    final Bitmap prepared = phontoActivity.prepareBitmap(decoded);
                    if (prepared != null) {
                        phontoActivity.showBitmap(prepared);
                        return prepared;
                    }
                    return null;
                }
                case 2: {
                    ResultUtils.throwOnFailure(originalValue);
                    final Bitmap bitmap = ((ThemeManager)this.target).createBitmap();
                    final PhontoActivity phontoActivity = (PhontoActivity)argument;
                    final int classInit = PhontoActivity.classInit;
                    final File file = BitmapLoader.getFile(phontoActivity, "Phonto-tmp.png");
                    final Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                    // getClass throws NullPointerException if the bitmap or the format is null,
                    // before the file is opened.
                    bitmap.getClass();
                    format.getClass();
                    final FileOutputStream fileOutputStream = new FileOutputStream(file);
                    boolean compress = false;
                    try {
                        // Quality 100 is passed, though Android ignores quality for lossless PNG.
                        compress = bitmap.compress(format, 100, fileOutputStream);
                    }
                    catch (Throwable t) {
                        // On failure the throwable and the stream go to
                        // CloseHelper.closeSuppressed, and the throwable then propagates; the
                        // success path closes the stream itself.
                        try {
                            throw t;
                        }
                        finally {
                            CloseHelper.closeSuppressed(fileOutputStream, t);
                        }
                    }
                    fileOutputStream.close();
                    // A failed compress ends the task with null without touching imageUri or the
                    // display.
                    if (!compress) {
                        return null;
                    }
                    phontoActivity.imageUri = Uri.fromFile(BitmapLoader.getFile(phontoActivity, "Phonto-tmp.png"));
                    final Bitmap prepared = phontoActivity.prepareBitmap(bitmap);
                    if (prepared != null) {
                        phontoActivity.showBitmap(prepared);
                        return prepared;
                    }
                    return null;
                }
                case 1: {
                    ResultUtils.throwOnFailure(originalValue);
                    final CoroutineScope scope = (CoroutineScope)this.target;
                    final LifecycleScope lifecycleScope = (LifecycleScope)argument;
                    final LifecycleRegistry lifecycle = lifecycleScope.lifecycle;
                    // If the state is at or past INITIALIZED in LifecycleState's order, the
                    // lifecycle scope starts observing it. Otherwise the launching scope's Job, if
                    // its context has one, is cancelled with no cause.
                    if (lifecycle.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycle.addObserver(lifecycleScope);
                        return UnitResult.INSTANCE;
                    }
                    final Job job = (Job)scope.getCoroutineContext().get(ContextKeys.JOB);
                    if (job != null) {
                        job.cancel(null);
                        return UnitResult.INSTANCE;
                    }
                    return UnitResult.INSTANCE;
                }
                case 0: {
                    ResultUtils.throwOnFailure(originalValue);
                    // Only builds the flow: the DatabaseTask for this config and string is wrapped
                    // and handed back, and nothing in this body runs it.
                    return new TaskFlow(new DatabaseTask((DatabaseConfig)this.target, (String)argument, null, (byte)0));
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only satisfies the compiler and the
            // original throwable propagates unwrapped, including an IOException from the PNG
            // write.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
