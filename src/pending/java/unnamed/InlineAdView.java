/*
 * Wraps an inline ad slot in a FrameLayout container and can switch it to a full-screen
 * presentation inside an activity. The fields are typed Object because the three constructors
 * store different kinds of objects in them. The first two build the event hub, lifecycle handler,
 * renderer factory and container view from SDK components, and add one logger to both listener
 * lists of the hub. The third takes ready-made full-screen pieces for an AdActivity.
 * launchAdActivity casts the fields to the types the third constructor stores, reads the display
 * rotation, turns it into an orientation through resolveOrientation and posts the activity start
 * to the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.five_corp.ad.AdActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InlineAdView implements SlotProvider {
   public Object lock;
   public final InlineAdViewEventHub eventHub;
   public final FrameLayout container;
   public final Object lifecycleHandler;
   public final Context context;
   public final Object loaderConfig;
   public final Object rendererFactory;
   public Object loadState;
   public final Object shouldStartActivityForAdIfExists;
   public final Object adView;
   public final Object sdkSettings;
   public final Object slotConfig;
   public final Handler handler;
   public InlineAdRenderer renderer;

   /**
    * Builds an already loaded view: loadState starts as LOADED and the renderer is created at once
    * from the given ad config. The container's height-to-width ratio is set only when both sides
    * of the configured size are positive. For example, 320 by 50 gives 50 / 320 = 0.15625.
    */
   public InlineAdView(Context context, SdkComponents components, ImpressionLock adConfig) {
      super();
      this.lock = new Object();
      this.context = context;
      this.sdkSettings = components;
      this.eventHub = new InlineAdViewEventHub((byte) 2);
      this.slotConfig = (SlotConfig) adConfig.slotRef.value;
      this.lifecycleHandler = new InlineAdViewLifecycleHandler(this, this.eventHub);
      ((InlineAdViewLifecycleHandler) this.lifecycleHandler).attach();
      this.rendererFactory = new AdRendererFactory(components.rendererSource.get());
      this.loaderConfig = components.config;
      this.container = new FrameLayout(context);
      this.loadState = LoadState.LOADED;
      this.shouldStartActivityForAdIfExists = new InlineAdLoadLogger(this, (byte) 2);
      this.renderer = InlineAdRenderer.create(context, components, this.container, (InlineAdViewLifecycleHandler) this.lifecycleHandler, (AdRendererFactory) this.rendererFactory, adConfig, (AdLoaderConfig) this.loaderConfig, this.eventHub);
      this.adView = new InlineAdContainer(context, this.container, Objects.requireNonNull(components.config));
      AdSize size = adConfig.display.size;
      if (size != null) {
         int width = size.width;
         if (width > 0) {
            int height = size.height;
            if (height > 0) {
               ((InlineAdContainer) this.adView).setConfigHeightToWidthRatio((double) height / width);
            }
         }
      }

      this.handler = new Handler(Looper.getMainLooper());
      ((CopyOnWriteArrayList) this.eventHub.primaryListeners).add(this.shouldStartActivityForAdIfExists);
      ((CopyOnWriteArrayList) this.eventHub.secondaryListeners).add(this.shouldStartActivityForAdIfExists);
   }

   /**
    * Builds a view for a slot found by id in the shared SDK components. loadState is NOT_LOADED
    * and renderer is null.
    */
   public InlineAdView(Context context, String slotId) {
      super();
      // getClass throws NullPointerException for a null slot id, and the later
      // loaderConfig.getClass does the same for a null config.
      slotId.getClass();
      this.lock = new Object();
      this.context = context;
      SdkComponents components = SdkHolder.getComponents();
      this.sdkSettings = components;
      this.eventHub = new InlineAdViewEventHub((byte) 2);
      this.slotConfig = components.slotRegistry.find(slotId);
      this.lifecycleHandler = new InlineAdViewLifecycleHandler(this, this.eventHub);
      ((InlineAdViewLifecycleHandler) this.lifecycleHandler).attach();
      this.rendererFactory = new AdRendererFactory(components.rendererSource.get());
      this.loaderConfig = components.config;
      this.container = new FrameLayout(context);
      this.loadState = LoadState.NOT_LOADED;
      this.shouldStartActivityForAdIfExists = new InlineAdLoadLogger(this, (byte) 2);
      this.renderer = null;
      this.loaderConfig.getClass();
      this.adView = new InlineAdContainer(context, this.container, (AdLoaderConfig) this.loaderConfig);
      this.handler = new Handler(Looper.getMainLooper());
      ((CopyOnWriteArrayList) this.eventHub.primaryListeners).add(this.shouldStartActivityForAdIfExists);
      ((CopyOnWriteArrayList) this.eventHub.secondaryListeners).add(this.shouldStartActivityForAdIfExists);
   }

   /**
    * Full-screen variant in which every collaborator is passed in. The container takes the
    * background colour parsed from the settings and gets an insets listener.
    * shouldStartActivityForAdIfExists holds an AtomicBoolean that starts false.
    */
   public InlineAdView(AdActivity context, BasePlayerView sdkSettings, ImpressionLock slotConfig, FullscreenSettings lifecycleHandler, InlineAdRenderer renderer, RendererProvider rendererFactory, InlineAdViewEventHub eventHub, LoaderConfig loaderConfig, AdViewBase adView) {
      super();
      this.shouldStartActivityForAdIfExists = new AtomicBoolean(false);
      this.context = context;
      this.sdkSettings = sdkSettings;
      this.slotConfig = slotConfig;
      this.lifecycleHandler = lifecycleHandler;
      this.renderer = renderer;
      this.rendererFactory = rendererFactory;
      this.eventHub = eventHub;
      this.loaderConfig = loaderConfig;
      int backgroundColor = ColorParser.parse((String) lifecycleHandler.backgroundColor);
      this.container = new FrameLayout(context);
      this.container.setBackgroundColor(backgroundColor);
      InsetsListener insetsListener = new InsetsListener((byte) 29);
      WeakHashMap views = ViewRegistry.views;
      ViewInsets.setListener(this.container, insetsListener);
      this.handler = new Handler(Looper.getMainLooper());
      this.adView = adView;
   }

   // Maps the display rotation and the orientation mode to a requested screen orientation value
   public static int resolveOrientation(int rotation, int orientationMode) {
      // The results are Android screen orientation constants. With mapped mode 0 the current
      // rotation is kept: rotation 1 gives 0 (landscape), 2 gives 9 (reverse portrait), 3 gives 8
      // (reverse landscape), and any other gives 1 (portrait). Mode 1 gives 8 for rotation 3 and 0
      // otherwise. Mode 2 gives 9 for rotation 2 and 1 otherwise. Any other mode gives -1
      // (unspecified).
      int mode = OrientationMapper.map(orientationMode);
      if (mode != 0) {
         if (mode != 1) {
            if (mode != 2) {
               return -1;
            } else {
               return rotation != 2 ? 1 : 9;
            }
         } else {
            return rotation != 3 ? 0 : 8;
         }
      } else if (rotation != 1) {
         if (rotation != 2) {
            return rotation != 3 ? 1 : 8;
         } else {
            return 9;
         }
      } else {
         return 0;
      }
   }

   /**
    * Below API 30 the rotation comes from the window manager's default display. From API 30 on,
    * activity.getDisplay is used, and if it throws or returns null the result carries success
    * false, an ErrorInfo with the matching code and no rotation.
    */
   public static DisplayRotationResult getDisplayRotation(Activity activity) {
      if (Build.VERSION.SDK_INT < 30) {
         Integer rotation = ((WindowManager) activity.getSystemService("window")).getDefaultDisplay().getRotation();
         return new DisplayRotationResult(true, null, rotation);
      }

      Display display;
      try {
         display = activity.getDisplay();
      } catch (Exception e) {
         ErrorInfo displayFailure = new ErrorInfo(ErrorCode.RESIZABLE_FULL_SCREEN_GET_DISPLAY_FAILURE, null, e, 0);
         return new DisplayRotationResult(false, displayFailure, null);
      }

      if (display == null) {
         ErrorInfo displayNull = new ErrorInfo(ErrorCode.RESIZABLE_FULL_SCREEN_GET_DISPLAY_NULL, null, null, 14, 0);
         return new DisplayRotationResult(false, displayNull, null);
      }

      Integer rotation = display.getRotation();
      return new DisplayRotationResult(true, null, rotation);
   }

   /**
    * Reads renderer under the lock, then returns its ad config outside the lock, or null when no
    * renderer is set.
    */
   public final ImpressionLock getAdConfig() {
      InlineAdRenderer renderer;
      synchronized(this.lock) {
         renderer = this.renderer;
      }

      return renderer != null ? renderer.adConfig : null;
   }

   @Override
   public final String getSlotId() {
      return ((SlotConfig) this.slotConfig).slotId;
   }

   /**
    * Only valid on an instance made by the AdActivity constructor, because every field is cast to
    * the type that constructor stores.
    */
   public final void launchAdActivity() {
      this.container.removeAllViews();
      this.loadState = null;
      Object view = this.adView;
      ((ArrayList) ((AdViewBase) view).items).clear();
      Activity activity = (AdActivity) this.context;
      RendererProvider factory = (RendererProvider) this.rendererFactory;
      BasePlayerView settings = (BasePlayerView) this.sdkSettings;
      ImpressionLock slot = (ImpressionLock) this.slotConfig;
      FullscreenSettings fullscreenSettings = (FullscreenSettings) this.lifecycleHandler;
      AdLayoutSpec spec = (AdLayoutSpec) ((ValueHolder) fullscreenSettings.content).value;
      LayoutSelection selection = new LayoutSelection();
      selection.primaryConfig = spec.primaryConfig;
      selection.secondaryConfig = spec.secondaryConfig;
      // Size and layout each keep the spec's plain value plus an effective value, which is the
      // override when one is present and the plain value otherwise.
      AdSize size = spec.size;
      selection.size = size;
      AdSize overrideSize = spec.overrideSize;
      if (overrideSize != null) {
         size = overrideSize;
      }

      selection.effectiveSize = size;
      LayoutInfo layout = spec.layout;
      selection.layout = layout;
      LayoutInfo overrideLayout = spec.overrideLayout;
      if (overrideLayout != null) {
         layout = overrideLayout;
      }

      selection.effectiveLayout = layout;
      LoaderConfig config = (LoaderConfig) this.loaderConfig;
      AdViewBase adViewBase = (AdViewBase) view;
      InlineAdViewEventHub hub = this.eventHub;
      // The controller is built and stored in lock before the rotation is checked, so it exists
      // even when the method returns early.
      this.lock = new FullscreenAdController(activity, factory, hub, settings, slot, selection, this, config, adViewBase);
      DisplayRotationResult rotationResult = getDisplayRotation(activity);
      // If the rotation cannot be read, the error is reported at the renderer's current playback
      // position. The method then returns without requesting an orientation or starting the
      // activity.
      if (!rotationResult.success) {
         ErrorInfo error = (ErrorInfo) rotationResult.error;
         InlineAdRenderer renderer = this.renderer;
         renderer.reportError(renderer.player.getCurrentPositionMs(), error);
         return;
      }

      int rotation = (Integer) rotationResult.rotation;
      int orientation = fullscreenSettings.orientation;
      int orientationMode = orientation;
      // An orientation of 0 in the settings defers to the spec's default orientation.
      if (orientation == 0) {
         orientationMode = ((AdLayoutSpec) ((ValueHolder) fullscreenSettings.content).value).defaultOrientation;
      }

      activity.setRequestedOrientation(resolveOrientation(rotation, orientationMode));
      // The start is posted to the main-thread handler, so it runs only after this call and the
      // orientation request have finished.
      AdActivityStarter starter = new AdActivityStarter(this, (byte) 1);
      this.handler.post(starter);
   }
}
