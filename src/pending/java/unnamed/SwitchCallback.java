/*
 * Packs many unrelated one-argument callbacks into one class. caseId, fixed at construction, picks
 * the branch that invoke runs, and target is the object that branch casts and acts on. The
 * argument's meaning differs by branch: a completion Throwable (null on success), a list position,
 * a file, a scope or a view. Most branches return UnitResult.UNIT; cases 0, 3, 14, 16 and 18
 * return a computed value. A wrong pairing of caseId and target fails with ClassCastException at
 * the cast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valnovan.phonto.ImagePreviewActivity;
import com.valnovan.phonto.R;
import com.valnovan.phonto.WebViewActivity;
import com.valnovan.phonto.font.FontActivity;
import com.valnovan.phonto.fontinstall.FontInstallActivity;
import com.valnovan.phonto.image.ThemeEditActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CancellationException;

public final class SwitchCallback implements OnItemClickListener {
  public final byte caseId;
  public final Object target;

  public SwitchCallback(Object target, byte caseId) {
    this.caseId = caseId;
    this.target = target;
  }

  /**
   * The middle argument is ignored, so this behaves exactly like the two-argument constructor.
   */
  public SwitchCallback(Object target, Object unused, byte caseId) {
    this.caseId = caseId;
    this.target = target;
  }

  @Override
  public final Object invoke(Object obj) {
    byte caseId = this.caseId;
    CancellationException cancellation = null;
    UnitResult unitResult = UnitResult.UNIT;
    Object target = this.target;
    switch (caseId) {
      // Prints one element while a collection is rendered. An element that is the collection
      // itself prints as "(this Collection)", so rendering does not recurse into itself forever.
      case 0:
        return obj == target ? "(this Collection)" : String.valueOf(obj);
      // A non-null Throwable means the work failed, so the connection is disconnected; null leaves
      // it open.
      case 1:
        if (((Throwable) obj) != null) {
          ((HttpURLConnection) target).disconnect();
        }
        return unitResult;
      // Publishes the chosen mode's enum name, or null when none was chosen, as a fragment result
      // under "requestKey", then closes the dialog; a listener on that key in the parent fragment
      // manager receives it.
      case 2:
        BlendModeDialogFragment dialogFragment = (BlendModeDialogFragment) target;
        BlendMode2 blendMode2 = (BlendMode2) obj;
        FragmentManager parentFragmentManager = dialogFragment.getParentFragmentManager();
        Bundle mode = new Bundle();
        mode.putString("BLEND_MODE_NAME_KEY", blendMode2 != null ? blendMode2.name() : null);
        parentFragmentManager.setFragmentResult("requestKey", mode);
        dialogFragment.dismiss();
        return unitResult;
      // Builds a setup block from the request's job, the holder and an id derived from the
      // request. It runs the block through Coroutines.withContext on the default dispatcher with
      // the request's context and returns the resulting value as a ScopeJob.
      case 3:
        ServiceHolder serviceHolder = (ServiceHolder) target;
        RequestScope requestScope = (RequestScope) obj;
        ScopeJob scopeJob = requestScope.job();
        ScopeContext scopeContext = requestScope.context();
        Long scopeId = BundleFactory.createScopeId(requestScope);
        ServiceSetupBlock completableJobImpl = new ServiceSetupBlock(scopeJob, serviceHolder, scopeId, null);
        CallbackFlag scopeCoroutine = new CallbackFlag(true);
        return (ScopeJob) Coroutines.withContext(DispatcherProvider.DEFAULT_DISPATCHER, scopeContext, scopeCoroutine, completableJobImpl).value;
      // Passes a failure on by cancelling the job with the same Throwable; normal completion
      // (null) leaves the job alone.
      case 4:
        ScopeJob scopeJob2 = (ScopeJob) target;
        Throwable throwable = (Throwable) obj;
        if (throwable != null) {
          scopeJob2.cancel(throwable);
        }
        return unitResult;
      // Finishes the task whatever the argument is.
      case 5:
        ((ActionTask) target).finish();
        return unitResult;
      // The argument must be a non-null Integer position; unboxing null would throw
      // NullPointerException.
      case 6:
        FontActivity fontActivity = (FontActivity) target;
        int position = ((Integer) obj).intValue();
        fontActivity.getBinding().spinner.setSelection(position);
        return unitResult;
      // Font files open an install dialog; any other file is opened according to its extension.
      case 7:
        FontInstallActivity fontInstallActivity = (FontInstallActivity) target;
        File file = (File) obj;
        if (FontInstallActivity.isFontFile(file)) {
          // The result listener is registered before the dialog is shown, so the dialog's
          // "requestKey" result reaches a callback that already holds the file.
          FragmentUtils.registerResultListener(fontInstallActivity, "requestKey", new TaggedCallback(fontInstallActivity, file, (byte) 10));
          String path = file.getPath();
          File file2 = fontInstallActivity.fontDir;
          if (file2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fontDir");
            throw null;
          }
          String fontDirPath = file2.getPath();
          FontInstallFragment fontInstallFragment = new FontInstallFragment();
          Bundle bundle = new Bundle();
          bundle.putString("FILE_STRING_KEY", path);
          bundle.putString("FONT_DIRECTORY_KEY", fontDirPath);
          fontInstallFragment.setArguments(bundle);
          fontInstallFragment.show(fontInstallActivity);
        } else {
          String fileExtension = FileUtils.getFileExtension(file);
          // Locale.ROOT keeps case folding independent of the device language, so "JPG" matches
          // "jpg" on every device.
          String lowerCase = fileExtension.toLowerCase(Locale.ROOT);
          // A file with no extension is ignored.
          if (lowerCase.length() != 0) {
            switch (lowerCase) {
              case "jpg":
              case "jpeg":
              case "png":
              case "gif":
                // Images go to the preview screen through the activity's image launcher.
                Intent intent = new Intent(fontInstallActivity, ImagePreviewActivity.class);
                intent.putExtra("bitmapUri", Uri.fromFile(file));
                fontInstallActivity.imageLauncher.launch(intent, null);
                break;
              case "pdf":
                // PDFs are shared with other apps through a FileProvider content URI rather than a
                // file URI.
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("application/pdf");
                Uri uri = FileProvider.c(fontInstallActivity, file);
                intent2.putExtra("android.intent.extra.STREAM", uri);
                intent2.setFlags(268435459);
                fontInstallActivity.startActivity(intent2);
                break;
              // Any other extension opens the file in the web view screen with sharing enabled.
              default:
                ActivityLauncher activityLauncher = fontInstallActivity.webViewLauncher;
                Intent intent3 = new Intent(fontInstallActivity, WebViewActivity.class);
                intent3.putExtra("uri", Uri.fromFile(file));
                intent3.putExtra("share", true);
                activityLauncher.launch(intent3, null);
                break;
            }
          }
        }
        return unitResult;
      case 8:
        // Releases one reference, and only the release that brings the count to zero or below
        // shuts the holder down. With a count of 2, the first call leaves it open and the second
        // shuts it.
        ClosableHolder closableHolder = (ClientScope) target;
        Throwable cause = (Throwable) obj;
        if (ClosableHolder.REF_COUNT_UPDATER.decrementAndGet(closableHolder) <= 0) {
          // Normal completion closes the holder. A failure cancels the scope instead, reusing a
          // CancellationException as it is and wrapping any other cause with the message "Client
          // scope is canceled".
          if (cause == null) {
            closableHolder.close();
          } else {
            if (cause instanceof CancellationException) {
              cancellation = (CancellationException) cause;
            }
            ScopeUtils.cancelScope(closableHolder, cancellation == null ? CloseHelper.create("Client scope is canceled", cause) : cancellation);
          }
        }
        return unitResult;
      case 9:
        // Looks up the scope's listener registry, creating it on first use, then takes the factory
        // bound to the entry's key; a missing binding fails at requireNonNull. The value made by
        // the factory is bound to the scope and registered under that same key.
        BindingEntry bindingEntry = (BindingEntry) target;
        ContextScope contextScope = (ContextScope) obj;
        ListenerRegistry listenerRegistry = (ListenerRegistry) contextScope.registry.computeIfAbsent(ContextKeys.REGISTRY_KEY, new LazyProvider((byte) 10));
        Object factory = ((LinkedHashMap) contextScope.bindings.map).get(bindingEntry.getKey());
        Objects.requireNonNull(factory);
        Object value = bindingEntry.create((OnItemClickListener) factory);
        bindingEntry.bind(value, contextScope);
        listenerRegistry.register(bindingEntry.getKey(), value);
        return unitResult;
      // Any failure cancels the target's job with the fixed reason
      // TextFormatEscaper.CANCEL_REASON; success does nothing.
      case 10:
        if (((Throwable) obj) != null) {
          ((ContextScope) target).job.cancel(TextFormatEscaper.CANCEL_REASON);
        }
        return unitResult;
      // The engine's outcome decides the request's. A failure is logged when the logger allows it
      // and cancels the request, with the cause wrapped as "Engine failed"; normal completion is
      // logged and completes the job.
      case 11:
        EngineJob engineJob = (EngineJob) target;
        Throwable throwable4 = (Throwable) obj;
        ConstraintLogger log = Logging.LOGGER;
        if (throwable4 != null) {
          if (TextFormatEscaper.isLoggable(log)) {
            log.error("Cancelling request because engine Job failed with error", throwable4);
          }
          engineJob.cancel(CloseHelper.create("Engine failed", throwable4));
        } else {
          log.info("Cancelling request because engine Job completed");
          engineJob.complete();
        }
        return unitResult;
      // Cases 12, 13 and 15 ignore the argument and only dispose, cancel or complete the target,
      // passing null where a value is taken.
      case 12:
        ((Disposable) target).dispose();
        return unitResult;
      case 13:
        ((Cancellable) ((TaskHandle) target)).cancel(null);
        return unitResult;
      case 14:
        return ((IndexMapper) target).map((Integer) obj);
      case 15:
        ((ResultSlot) target).complete(null);
        return unitResult;
      // Describes one element by index: an element named "id" at index 0 gives "id: " followed by
      // the kind name of its descriptor.
      case 16:
        SerialDescriptor serialDescriptor = (SerialDescriptor) target;
        int descriptor = ((Integer) obj).intValue();
        return serialDescriptor.getElementName(descriptor) + ": " + serialDescriptor.getElementDescriptor(descriptor).getKindName();
      // Closes the channel when the producer failed. A CancellationException is passed on as it
      // is; any other cause is wrapped with its message, or with "Channel was cancelled" when it
      // has none. Null means success and leaves the channel open.
      case 17:
        SendChannel sendChannel = (SendChannel) target;
        Throwable source = (Throwable) obj;
        if (source != null) {
          cancellation = source instanceof CancellationException ? (CancellationException) source : null;
          if (cancellation == null) {
            Object message = source.getMessage();
            if (message == null) {
              message = "Channel was cancelled";
            }
            cancellation = CloseHelper.create((String) message, source);
          }
          sendChannel.close(cancellation);
        }
        return unitResult;
      // Returns whatever the provider yields; the argument is unused.
      case 18:
        LazyProvider lazyProvider = (LazyProvider) target;
        return lazyProvider.invoke();
      // Every caseId outside 0 to 18, negative bytes included, lands here.
      default:
        ThemeEditActivity themeEditActivity = (ThemeEditActivity) target;
        ActionView actionView = (ActionView) obj;
        int pattern = actionView.getThemeObject().getPattern();
        // Patterns other than these free ones need a purchase
        if (!(themeEditActivity.isPurchased || pattern == 101 || pattern == 1500 || pattern == 122 || pattern == 0)) {
          // Starts the purchase flow instead of applying the pattern.
          BillingHelper billingHelper = themeEditActivity.billingHelper;
          if (billingHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingHelper");
            throw null;
          }
          billingHelper.start(themeEditActivity);
        } else {
          // For a free or purchased pattern, applies it to the selected theme object; nothing
          // happens when no object is selected.
          ThemeObjectsView themeObjectsView = themeEditActivity.themeObjectLayout;
          if (themeObjectsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themeObjectLayout");
            throw null;
          }
          ActionView activeView = themeObjectsView.getActiveThemeObjectImageView();
          if (activeView != null) {
            // An inactive object is activated first, and the color button is reset to its color
            // label and the object's color before the pattern is set.
            if (!activeView.getThemeObject().isActive()) {
              activeView.getThemeObject().setActive(true);
              TextView textView = themeEditActivity.colorButton;
              if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorButton");
                throw null;
              }
              textView.setText(R.string.color);
              ColorPatternButton colorPatternButton = themeEditActivity.colorButton;
              if (colorPatternButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorButton");
                throw null;
              }
              colorPatternButton.setThemeColor(activeView.getThemeObject().getColor());
            }
            activeView.getThemeObject().updatePattern(pattern);
            // invalidate schedules a redraw with the new pattern before refreshUi runs.
            activeView.invalidate();
            themeEditActivity.refreshUi();
          }
        }
        return unitResult;
    }
  }
}
