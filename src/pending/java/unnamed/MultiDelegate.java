/*
 * Gathers many unrelated callbacks in one class whose only per-instance state is the delegate,
 * cast to a different type in each method. Ad component frame layout view calls are forwarded
 * unchanged, and RecyclerView adapter updates shift, mark or find attached and cached holders. A
 * stream descriptor is parsed into caption formats, and navigation drawer clicks start activities,
 * store pages or the consent form. The delegate must be set, by a constructor or the public field,
 * to the type the called method casts to, since nothing checks it first.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.preference.Preference;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;
import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.R;
import com.valnovan.phonto.preference.PhontoPreferenceActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

/**
 * Shared callback implementation; each method treats the wrapped delegate object as the type it needs.
 */
public class MultiDelegate implements AdComponentViewParentApi, MenuPresenterCallback, ConnectionResultCallback, DecodedResult, ProfileInstallDiagnostics, MenuActionListener, ImageSaveCallback, InstanceProvider, ServiceFactory, MessageWriter {

    /**
     * Filled by getInstance on first use; that instance comes from the no-argument constructor, so
     * its delegate stays null until a caller assigns one, and every method that dereferences the
     * delegate fails until then.
     */
    public static MultiDelegate instance;
    public static final DelegateConfig DEFAULT_CONFIG = new DelegateConfig(0, false, false, 0, 0);
    /**
     * Public and mutable; a mismatched object fails with ClassCastException only when a method
     * casting it runs, and a null one fails with NullPointerException once a method dereferences
     * it.
     */
    public Object delegate;

    public MultiDelegate() {
    }

    /**
     * Kind 19 wraps a new DelegateTarget built with byte 3; every other kind leaves the delegate
     * null.
     */
    public MultiDelegate(byte kind) {
        switch (kind) {
            case 19:
                this.delegate = new DelegateTarget((byte) 3);
                return;
            default:
                this.delegate = null;
                return;
        }
    }

    public MultiDelegate(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Unlike the Object overload, this one rejects null up front, so a host given here is non-null
     * when onConnectionResult casts it.
     */
    public MultiDelegate(FragmentHost delegate) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    /**
     * Both the static synchronized method and the inner block lock on MultiDelegate.class, so
     * concurrent first calls cannot create two instances; later calls return the same object.
     */
    public static synchronized MultiDelegate getInstance() {
        MultiDelegate multiDelegate;
        synchronized (MultiDelegate.class) {
            multiDelegate = instance;
            if (multiDelegate == null) {
                multiDelegate = new MultiDelegate();
                instance = multiDelegate;
            }
        }
        return multiDelegate;
    }

    /**
     * Turns off favicon downloads on the WebSettings boundary object held as the delegate.
     */
    public void disableDownloadFavicons() {
        ((WebSettingsBoundaryInterface) this.delegate).setDownloadFaviconsEnabled(false);
    }

    /**
     * Writes one embedded message as a length-delimited field: the tag with wire type 2, then the
     * byte size from the schema, then the body written by the schema back through this writer. The
     * size goes out before the body, so getSerializedSize must match exactly what writeTo emits,
     * or readers will misplace every following field.
     */
    public final void writeMessageField(int fieldNumber, Object obj, ProtoSchema schema) {
        CodedOutput output = (CodedOutput) this.delegate;
        ProtoMessage message = (ProtoMessage) obj;
        output.writeTag(fieldNumber, 2);
        output.writeVarint32(message.getSerializedSize(schema));
        schema.writeTo(message, this);
    }

    @Override
    public final void onConnectionResult(ConnectionStatus status) {
        // Status code 0 alone counts as success. On success the host asks for its remote service
        // with a null first argument and its own scopes. Any other code goes to the
        // connection-failed listener with the same status, and is dropped when no listener is set.
        boolean success;
        if (status.statusCode == 0) {
            success = true;
        } else {
            success = false;
        }
        FragmentHost fragmentHost = (FragmentHost) this.delegate;
        if (success) {
            fragmentHost.getRemoteService(null, fragmentHost.getScopes());
        } else if (fragmentHost.getConnectionFailedListener() != null) {
            fragmentHost.getConnectionFailedListener().onConnectionFailed(status);
        }
    }

    @Override
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        // Forwards to the wrapped AdComponentFrameLayout through its static accessor; each view
        // callback below from the ad view parent interface follows this same one-line pattern with
        // its own accessor.
        AdComponentFrameLayout.access$801((AdComponentFrameLayout) this.delegate, view, i, layoutParams);
    }

    @Override
    public final void onInstallResult(int code, Serializable serializable) {
        // Maps the install result code to a name for logging; code 9 and any unknown code log an
        // empty string. After logging, the code is stored on the ProfileInstallReceiver held as
        // the delegate, whatever its value.
        String str;
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 log at error level with the second argument cast to Throwable, so for
        // those codes the caller must pass a Throwable or null, or the cast throws
        // ClassCastException. Other codes log at debug level and ignore that argument.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(code);
    }

    @Override
    public final void bringChildToFront(View view) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) this.delegate, view);
    }

    /**
     * Only hands the action mode handle to the window delegate's close check; the
     * all-menus-closing flag is not used.
     */
    @Override
    public final void onMenuClosed(ActionModeHandle actionModeHandle, boolean allMenusAreClosing) {
        ((CompatWindowDelegate) this.delegate).checkCloseActionMenu(actionModeHandle);
    }

    /**
     * Handles navigation drawer clicks through the activity registered as the NavigationView's
     * listener, assuming that listener is the activity class. Nothing happens when no listener is
     * set, and false is returned for every item, including after a consent retry is started.
     */
    @Override
    public final boolean onActionItemClicked(ActionModeHandle actionModeHandle, MenuItem menuItem) {
        NavigationItemListener itemListener = ((NavigationView) this.delegate).listener;
        if (itemListener != null) {
            PhontoActivity phontoActivity = (PhontoActivity) itemListener;
            menuItem.getClass();
            int itemId = menuItem.getItemId();
            if (itemId == R.id.add_image) {
                // With 5 or more item views in the editor, the drawer closes and a warning dialog
                // asks before adding another image. Its answer comes back through the listener
                // registered under requestKey, and the dialog is kept as the activity's current
                // dialog. With 4 or fewer, the image picker opens directly.
                if (phontoActivity.getBinding().editorView.getItemViews().size() >= 5) {
                    phontoActivity.getBinding().drawerLayout.closeDrawers(true);
                    FragmentUtils.setResultListener(phontoActivity, "requestKey", new ActivityAction(phontoActivity, (byte) 1));
                    AppBottomSheetFragment dialog = DialogFactory.createAlertDialog(null, 0, R.string.warning, null, R.string.add_image_count_alert, null, R.string.continue_anyway, R.color.orange, 299);
                    dialog.showIn(phontoActivity);
                    phontoActivity.currentDialog = dialog;
                } else {
                    phontoActivity.pickImage();
                }
            } else if (itemId == R.id.add_text) {
                PackageManager packageManager = phontoActivity.getPackageManager();
                packageManager.getClass();
                PackageInfo packageInfo = null;
                // Looks up another app's package, with the flags-object overload on API 33 and
                // above. A NameNotFoundException leaves packageInfo null, which sends the user to
                // that app's store listing instead of launching it.
                try {
                    if (Build.VERSION.SDK_INT >= 33) {
                        packageInfo = packageManager.getPackageInfo("com.valnovan.vont", Api33Helper.packageInfoFlags());
                    } else {
                        packageInfo = packageManager.getPackageInfo("com.valnovan.vont", 1);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                // If the package is installed but has no launch intent, nothing starts, and a
                // missing activity is ignored.
                if (packageInfo != null) {
                    try {
                        Intent launchIntentForPackage = phontoActivity.getPackageManager().getLaunchIntentForPackage("com.valnovan.vont");
                        if (launchIntentForPackage != null) {
                            phontoActivity.startActivity(launchIntentForPackage);
                        }
                    } catch (ActivityNotFoundException ignored) {
                    }
                } else {
                    // The market URI needs a store app to handle it; without one, the same listing
                    // is opened as a web page instead.
                    try {
                        phontoActivity.startActivity(new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("market://details?id=com.valnovan.vont"))));
                    } catch (ActivityNotFoundException ignored) {
                        phontoActivity.startActivity(new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("https://play.google.com/store/apps/details?id=com.valnovan.vont"))));
                    }
                }
            } else if (itemId == R.id.playstore) {
                try {
                    // Opens this app's own listing by its package name, again falling back from
                    // the market scheme to the web page.
                    phontoActivity.startActivity(new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("market://details?id=" + phontoActivity.getPackageName()))));
                } catch (ActivityNotFoundException ignored) {
                    phontoActivity.startActivity(new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("https://play.google.com/store/apps/details?id=" + phontoActivity.getPackageName()))));
                }
            } else if (itemId == R.id.home) {
                try {
                    // If nothing can open the page, the exception is ignored and the click has no
                    // effect.
                    phontoActivity.startActivity(new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("https://app.example/download"))));
                } catch (ActivityNotFoundException ignored) {
                }
            } else if (itemId == R.id.ad_privacy) {
                // The drawer closes before the consent check. The privacy form path runs only when
                // a consent helper exists and the controller's consent status is 3.
                phontoActivity.getBinding().drawerLayout.closeDrawers(false);
                ConsentHelper consentHelper = phontoActivity.consentHelper;
                if (consentHelper != null) {
                    ConsentController controller = consentHelper.controller;
                    if (((ConsentState) controller.consentInfo).getConsentStatus() == 3) {
                        PhontoActivity formActivity = (PhontoActivity) controller.activity;
                        PrivacyFormListener formListener = new PrivacyFormListener();
                        // The form loader and the consent state both come from lazily resolved
                        // providers on the activity's consent component, and all checks below run
                        // after ensureMainThread.
                        FormLoader formLoader = (FormLoader) ((LazyValue) ConsentComponent.of(formActivity).formLoaderProvider).get();
                        formLoader.getClass();
                        MainThreadUtil.ensureMainThread();
                        ConsentState consentState = (ConsentState) ((LazyValue) ConsentComponent.of(formActivity).consentInfoProvider).get();
                        // Outcomes that skip the form post a dismiss runnable to the main handler
                        // with a distinct kind: 0 with no consent state, 1 when no form is pending
                        // and status is not 2, 2 when status is 2, 3 when no form has been loaded.
                        if (consentState == null) {
                            MainThreadUtil.mainHandler.post(new DismissCallbackRunnable(formListener, (byte) 0));
                        } else if (consentState.formManager.pendingForm.get() == null && consentState.getConsentStatus() != 2) {
                            MainThreadUtil.mainHandler.post(new DismissCallbackRunnable(formListener, (byte) 1));
                            // A retry starts only after the info update has been called and while
                            // no retry is running. The flag is set under the lock before the
                            // request task goes to the component's executor, so a later click in
                            // this state takes the logging path.
                            if (consentState.isInfoUpdateCalled()) {
                                boolean inProgress;
                                synchronized (consentState.lock) {
                                    inProgress = consentState.retryInProgress;
                                }
                                if (!inProgress) {
                                    synchronized (consentState.lock) {
                                        consentState.retryInProgress = true;
                                    }
                                    ConsentComponent component = consentState.component;
                                    ConsentRequestParams requestParams = consentState.requestParams;
                                    RetrySuccessListener successListener = new RetrySuccessListener(consentState);
                                    RetryFailureListener failureListener = new RetryFailureListener();
                                    failureListener.consentState = consentState;
                                    ConsentRequestTask requestTask = new ConsentRequestTask(component, formActivity, requestParams, successListener, failureListener, (byte) 1);
                                    ((TaskExecutor) component.executor).execute(requestTask);
                                    return false;
                                }
                            }
                            // Reached when no retry was started; both conditions are read again
                            // here and logged as a warning.
                            boolean infoUpdateCalled = consentState.isInfoUpdateCalled();
                            boolean retryInProgress;
                            synchronized (consentState.lock) {
                                retryInProgress = consentState.retryInProgress;
                            }
                            Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + infoUpdateCalled + ", retryRequestIsInProgress=" + retryInProgress);
                        } else if (consentState.getConsentStatus() == 2) {
                            MainThreadUtil.mainHandler.post(new DismissCallbackRunnable(formListener, (byte) 2));
                        } else {
                            // A loaded form is shown on the activity, and a loader runnable of
                            // kind 11 is then queued on the loader's executor.
                            LoadedForm loadedForm = (LoadedForm) formLoader.loadedForm.get();
                            if (loadedForm == null) {
                                MainThreadUtil.mainHandler.post(new DismissCallbackRunnable(formListener, (byte) 3));
                            } else {
                                loadedForm.show(formActivity, formListener);
                                formLoader.executor.execute(new FormLoaderRunnable(formLoader, (byte) 11));
                            }
                        }
                    }
                }
            } else if (itemId == R.id.settings) {
                // Opens the preference screen from the activity's own context, with one launch
                // flag added to the intent.
                Intent intent = new Intent(phontoActivity, PhontoPreferenceActivity.class);
                intent.addFlags(268435456);
                phontoActivity.startActivity(intent);
            }
        }
        return false;
    }

    /**
     * Returns 0 for a negative time and -1 for zero or any positive time; for example, -5 gives 0
     * and 0 gives -1.
     */
    @Override
    public final int getSignFlag(long timeUs) {
        if (timeUs < 0) {
            return 0;
        }
        return -1;
    }

    @Override
    public final void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Accepts only index 0, checked through checkArgument, and returns 0.
     */
    @Override
    public final long requireZero(int index) {
        ViewFinder.checkArgument(index == 0);
        return 0;
    }

    /**
     * Provides the package name of the context held by the module. A null name goes to the error
     * reporter, after which null is returned.
     */
    @Override
    public final Object get() {
        String packageName = ((Context) ((ContextModule) this.delegate).context).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        ErrorReporter.reportNullValue("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    /**
     * Builds the deep link service with the delegate used as a Context.
     */
    @Override
    public final Object createDeepLinkService() {
        return HsdpDeepLinkServiceFactory._lambda$createInternal$1((Context) this.delegate);
    }

    /**
     * A null exception still shows the failure message, just without detail text.
     */
    @Override
    public final void onSaveImageFailed(Exception exc) {
        String str;
        PhontoActivity phontoActivity = (PhontoActivity) this.delegate;
        if (exc != null) {
            str = exc.getMessage();
        } else {
            str = null;
        }
        PhontoActivity.showMessage(phontoActivity, R.string.failed_to_save_image, 0, str, null, 26);
    }

    /**
     * A time of zero or more returns the wrapped list itself, and a negative time gives the shared
     * immutable empty list; for example, -1 yields an empty list and 0 yields the delegate.
     */
    @Override
    public final List getListOrEmpty(long timeUs) {
        if (timeUs >= 0) {
            return (List) this.delegate;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Walks the playback items and stops each unfinished movie item that is still playing,
     * resetting its position to 0 when its play mode is succession. Finished items, items not
     * playing and other media types are left as they are.
     */
    public final void attemptRemoteAuthClientBlockingConnect() {
        Iterator it = ((ArrayList) this.delegate).iterator();
        while (it.hasNext()) {
            PlaybackItem playbackItem = (PlaybackItem) it.next();
            if (!playbackItem.finished) {
                MediaInfo mediaInfo = playbackItem.media;
                if (mediaInfo.type == MediaType.MOVIE && playbackItem.playing) {
                    if (mediaInfo.playMode == PlayMode.SUCCESSION) {
                        playbackItem.position = 0L;
                    }
                    playbackItem.playing = false;
                }
            }
        }
    }

    @Override
    public final void onFileSaved(File file) {
        PhontoActivity phontoActivity = (PhontoActivity) this.delegate;
        // The saved file is not used; the message carries an activity action of kind 8.
        PhontoActivity.showMessage(phontoActivity, R.string.saved_successfully, 0, null, new ActivityAction(phontoActivity, (byte) 8), 6);
    }

    @Override
    public final int getFixedValue() {
        return 1;
    }

    /**
     * Logs at fatal severity with one message: the exception's string form, a dash, then its full
     * stack trace.
     */
    public final void reportFatalError(Exception exc) {
        String message = exc + " - " + Log.getStackTraceString(exc);
        ((ErrorLogger) this.delegate).log(new LogEvent(Severity.FATAL, null, null, message));
    }

    /**
     * Maps the command to a layout manager notification with the update's start and count: 1
     * added, 2 removed, 4 updated, 8 moved. Any other command is ignored.
     */
    public final void dispatchUpdate(AdapterUpdate update) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        byte cmd = update.cmd;
        if (cmd == 1) {
            recyclerView.mLayout.onItemsAdded(update.positionStart, update.itemCount);
            return;
        }
        if (cmd == 2) {
            recyclerView.mLayout.onItemsRemoved(update.positionStart, update.itemCount);
            return;
        }
        if (cmd == 4) {
            recyclerView.mLayout.onItemsUpdated(update.positionStart, update.itemCount);
        } else if (cmd == 8) {
            recyclerView.mLayout.onItemsMoved(update.positionStart, update.itemCount);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) this.delegate);
    }

    @Override
    public final void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) this.delegate);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) this.delegate, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) this.delegate, view, visibility);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) this.delegate, hasWindowFocus);
    }

    /**
     * Scans every attached child, hidden ones included, for a valid holder at the given position.
     * A match whose view is hidden still yields null, even if it is the only one; for example, if
     * position 3 exists only as a hidden view, the result is null, with a debug log when verbose
     * logging is on.
     */
    public final ViewWrapper findViewHolderForPosition(int position) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        ViewWrapper viewWrapper = null;
        for (int i = 0; i < childCount; i++) {
            ViewWrapper candidate = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(i));
            if (candidate != null && !candidate.isInvalid() && candidate.position == position) {
                viewWrapper = candidate;
                // A visible holder wins; a hidden one is only remembered
                if (!((ArrayList) recyclerView.mChildHelper.hiddenViews).contains(candidate.itemView)) {
                    break;
                }
            }
        }
        if (viewWrapper != null) {
            if (!((ArrayList) recyclerView.mChildHelper.hiddenViews).contains(viewWrapper.itemView)) {
                return viewWrapper;
            }
            if (RecyclerView.sVerboseLoggingEnabled) {
                Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden");
            }
        }
        return null;
    }

    /**
     * Parses the elementary stream's descriptor bytes into caption formats. The result starts as
     * the delegate's format list and is replaced by a new list for each descriptor with tag 134.
     * So the last such descriptor wins, and input without one returns the delegate list unchanged.
     */
    public final List parseCaptionServiceDescriptors(EsInfo esInfo) {
        int accessibilityChannel;
        String mimeType;
        List list = (CaptionFormatList) this.delegate;
        ByteReader reader = new ByteReader((byte[]) esInfo.descriptorBytes);
        while (reader.bytesLeft() > 0) {
            int descriptorTag = reader.readUnsignedByte();
            // Each descriptor is a tag byte and a length byte. The end is computed after the
            // length byte is read, so setPosition skips whatever the parsing below leaves unread;
            // for example, a length byte at position 4 holding 10 puts the next descriptor at 15.
            int nextPosition = reader.readUnsignedByte() + reader.position;
            if (descriptorTag == 134) {
                list = new ArrayList();
                // Only the low 5 bits give the service count, so at most 31 entries; for example,
                // a byte of 35 gives 3.
                int serviceCount = reader.readUnsignedByte() & 31;
                for (int i = 0; i < serviceCount; i++) {
                    String language = reader.readString(3, TextCharsets.LANGUAGE_CHARSET);
                    int serviceFlags = reader.readUnsignedByte();
                    // The top bit marks a digital service, whose channel is the low 6 bits and
                    // whose MIME type is the 708 one; for example, flags 133 give channel 5.
                    // Otherwise the 608 type is used with channel 1.
                    boolean isDigital = (serviceFlags & 128) != 0;
                    if (isDigital) {
                        accessibilityChannel = serviceFlags & 63;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        accessibilityChannel = 1;
                    }
                    // One more flags byte is read and one byte skipped, so each service entry
                    // takes 6 bytes: 3 of language, the flags, the extra flags and the skipped
                    // byte.
                    byte extraFlags = (byte) reader.readUnsignedByte();
                    reader.skipBytes(1);
                    // Digital services carry one initialization byte, 1 when bit 64 of the extra
                    // flags is set and 0 otherwise; analog services get none.
                    List initializationData = isDigital ? Collections.singletonList(new byte[]{(byte) ((extraFlags & 64) != 0 ? 1 : 0)}) : null;
                    FormatBuilder formatBuilder = new FormatBuilder();
                    formatBuilder.sampleMimeType = MimeTypeUtil.normalize(mimeType);
                    formatBuilder.language = language;
                    formatBuilder.accessibilityChannel = accessibilityChannel;
                    formatBuilder.initializationData = initializationData;
                    list.add(new MediaFormat(formatBuilder));
                }
            }
            reader.setPosition(nextPosition);
        }
        return list;
    }

    /**
     * Tells the window callback that the menu opened when a callback exists; true is returned
     * either way.
     */
    @Override
    public final boolean onPanelOpened(ActionModeHandle actionModeHandle) {
        Window.Callback callback = ((CompatWindowDelegate) this.delegate).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, actionModeHandle);
            return true;
        }
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionModeHandle actionModeHandle) {
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) this.delegate, layoutParams);
    }

    @Override
    public final void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) this.delegate, measuredWidth, measuredHeight);
    }

    /**
     * Marks attached holders whose positions fall in [positionStart, positionStart + itemCount)
     * with flag 2; for example, start 4 and count 3 touch positions 4, 5 and 6. Each such child's
     * layout params also get insetsDirty set. Holders flagged to be ignored are skipped.
     */
    public final void markRangeUpdated(int positionStart, int itemCount, Preference preference) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.mChildHelper.getUnfilteredChildAt(i);
            ViewWrapper holder = RecyclerView.getChildViewHolderInt(child);
            if (holder != null && !holder.shouldIgnore()) {
                int position = holder.position;
                if (position >= positionStart && position < itemCount + positionStart) {
                    holder.addFlags(2);
                    // A null preference adds flag 1024 instead of a payload. A payload is appended
                    // only while 1024 is unset, and the payload list is created on first use with
                    // an unmodifiable view of it stored alongside.
                    if (preference == null) {
                        holder.addFlags(1024);
                    } else if ((1024 & holder.flags) == 0) {
                        if (holder.payloads == null) {
                            ArrayList payloads = new ArrayList();
                            holder.payloads = payloads;
                            holder.unmodifiedPayloads = Collections.unmodifiableList(payloads);
                        }
                        holder.payloads.add(preference);
                    }
                    ((RecyclerLayoutParams) child.getLayoutParams()).insetsDirty = true;
                }
            }
        }
        ViewRecycler recycler = recyclerView.mRecycler;
        ArrayList cachedViews = recycler.cachedViews;
        // Cached holders in the same range are flagged and recycled; walking backward keeps the
        // remaining indices valid if recycling removes the entry at index.
        for (int index = cachedViews.size() - 1; index >= 0; index--) {
            ViewWrapper viewWrapper = (ViewWrapper) cachedViews.get(index);
            if (viewWrapper != null) {
                int position = viewWrapper.position;
                if (position >= positionStart && position < itemCount + positionStart) {
                    viewWrapper.addFlags(2);
                    recycler.recycleCachedViewAt(index);
                }
            }
        }
        // Set once after both passes, however many holders matched, including none.
        recyclerView.mItemsChanged = true;
    }

    /**
     * Runs the queued actions of the controller on the pending host held as the delegate.
     */
    public final void flushPending() {
        ((PendingHost) this.delegate).controller.executePendingActions();
    }

    /**
     * Shifts attached and cached holders at or after positionStart by itemCount; for example,
     * inserting 2 at 3 moves a holder at 3 to 5 and leaves one at 2 alone. Attached holders
     * flagged to be ignored are skipped, but cached ones are not checked for that.
     */
    public final void offsetPositionsForInsert(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.mChildHelper.getUnfilteredChildAt(i);
            ViewWrapper holder = RecyclerView.getChildViewHolderInt(child);
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                if (RecyclerView.sVerboseLoggingEnabled) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert attached child " + i + " holder " + holder + " now at position " + (holder.position + itemCount));
                }
                // Each shifted attached holder marks the state's structure as changed; the cached
                // pass does not.
                holder.offsetPosition(itemCount, false);
                recyclerView.mState.mStructureChanged = true;
            }
        }
        ViewRecycler recycler = recyclerView.mRecycler;
        ArrayList arrayList = recycler.cachedViews;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ViewWrapper viewWrapper = (ViewWrapper) arrayList.get(i);
            if (viewWrapper != null && viewWrapper.position >= positionStart) {
                if (RecyclerView.sVerboseLoggingEnabled) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert cached " + i + " holder " + viewWrapper + " now at position " + (viewWrapper.position + itemCount));
                }
                viewWrapper.offsetPosition(itemCount, false);
            }
        }
        // Both passes end before the layout request, so the layout sees every shifted position.
        recyclerView.requestLayout();
        recyclerView.mItemsAddedOrRemoved = true;
    }

    /**
     * Rewrites positions in the closed range between from and to: the moved holder jumps by to -
     * from, and every other holder in range shifts one step to fill the gap. For from 2 to 5, the
     * holder at 2 becomes 5 and 3, 4, 5 become 2, 3, 4. For from 5 to 2, the holder at 5 becomes 2
     * and 2, 3, 4 become 3, 4, 5.
     */
    public final void offsetPositionsForMove(int from, int to) {
        int end;
        int cachedStart;
        int start;
        int inBetweenOffset;
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        // start and end bound the range whichever way the move goes; inBetweenOffset is -1 when
        // from < to and +1 otherwise.
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            end = from;
            start = to;
            inBetweenOffset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.mChildHelper.getUnfilteredChildAt(i);
            ViewWrapper holder = RecyclerView.getChildViewHolderInt(child);
            // Unlike the insert pass, attached holders here are not checked for the ignore flag.
            if (holder != null) {
                int position = holder.position;
                if (position >= start && position <= end) {
                    if (RecyclerView.sVerboseLoggingEnabled) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove attached child " + i + " holder " + holder);
                    }
                    if (holder.position == from) {
                        holder.offsetPosition(to - from, false);
                    } else {
                        holder.offsetPosition(inBetweenOffset, false);
                    }
                    recyclerView.mState.mStructureChanged = true;
                }
            }
        }
        ViewRecycler recycler = recyclerView.mRecycler;
        // The cached pass recomputes the same bounds, reusing start as the upper end, so cached
        // holders get the same range and offsets.
        if (from < to) {
            cachedStart = from;
            start = to;
            inBetweenOffset = -1;
        } else {
            start = from;
            cachedStart = to;
            inBetweenOffset = 1;
        }
        ArrayList arrayList = recycler.cachedViews;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ViewWrapper viewWrapper = (ViewWrapper) arrayList.get(i);
            if (viewWrapper != null) {
                int position = viewWrapper.position;
                if (position >= cachedStart && position <= start) {
                    if (position == from) {
                        viewWrapper.offsetPosition(to - from, false);
                    } else {
                        viewWrapper.offsetPosition(inBetweenOffset, false);
                    }
                    if (RecyclerView.sVerboseLoggingEnabled) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove cached child " + i + " holder " + viewWrapper);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.mItemsAddedOrRemoved = true;
    }

    /**
     * Logs the sink error, then posts it to the handler of the renderer's event dispatcher; with
     * no handler, nothing is posted.
     */
    public final void onAudioSinkError(Exception exc) {
        LogHelper.logErrorWithThrowable("MediaCodecAudioRenderer", "Audio sink error", exc);
        AudioEventDispatcher eventDispatcher = ((AudioRenderer) this.delegate).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventRunnable(eventDispatcher, exc, (byte) 6));
        }
    }

    /**
     * Stores a drawable only when both the bitmap and the referenced context are present;
     * otherwise the result field is left unchanged.
     */
    public final void applyBitmapDrawable(Bitmap bitmap) {
        BitmapLoader bitmapLoader = (BitmapLoader) this.delegate;
        Context context = (Context) bitmapLoader.contextRef.get();
        if (bitmap != null && context != null) {
            bitmapLoader.result = new DrawableHolder(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    @Override
    public final void addView(View view) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) this.delegate, view);
    }

    @Override
    public final void addView(View view, int i) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) this.delegate, view, i);
    }

    @Override
    public final void addView(View view, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) this.delegate, view, layoutParams);
    }

    @Override
    public final void addView(View view, int width, int height) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) this.delegate, view, width, height);
    }
}
