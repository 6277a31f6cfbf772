/*
 * Base Android view that hosts player content in a ContentContainer stretched to fill it, leaving
 * loading, the attach hook and position reporting to subclasses. Window attach and detach are
 * passed on to the attach observers on eventHub before the subclass hooks onAttach and onDetach
 * run. A measure pass with new specs sizes every child of the container to the exact spec size.
 * Any failure there is reported as a FATAL ErrorEvent to each error observer instead of escaping.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BasePlayerView extends FrameLayout {
  public static final int NO_VALUE;

  public int lastWidthSpec;
  public int lastHeightSpec;

  public final Context context;
  public final ImpressionLock eventDispatcher;
  public final DialogController playerController;
  public final EventBus eventHub;
  public final ContentContainer contentContainer;

  static {
    NO_VALUE = 0;
    BasePlayerView.class.toString();
  }

  public BasePlayerView(Context context1, ImpressionLock eventDispatcher,
      DialogController playerController, EventBus eventHub) {
    super(context1);
    this.context = context1;
    this.eventDispatcher = eventDispatcher;
    this.playerController = playerController;
    new Handler(Looper.getMainLooper());
    this.eventHub = eventHub;
    // The container starts with 0x0 child params; the first measure pass with changed specs
    // replaces them.
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0);
    ContentContainer container = new ContentContainer(context1, (byte) 2);
    container.childLayoutParams = lp;
    contentContainer = container;
    addView(
        contentContainer
        , new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
  }

  public void setPlayerRetained(boolean retainPlayer) {
  }

  public boolean isSupported() {
    return false;
  }

  public void onDetach() {
  }

  public void onRelease() {
  }

  public void onReset() {
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Only observers not yet attached are flagged, so a repeated attach does not call onAttached
    // twice; a disabled observer is flagged but not notified. A CopyOnWriteArrayList is iterated
    // over a snapshot, so callbacks may add or remove observers without
    // ConcurrentModificationException.
    for (AttachObserver observer : (CopyOnWriteArrayList<AttachObserver>) eventHub.attachObservers) {
      if (!observer.attached) {
        observer.attached = true;
        if (observer.enabled) {
          observer.target.onAttached();
        }
      }
    }
    onAttach();
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    for (AttachObserver observer : (CopyOnWriteArrayList<AttachObserver>) eventHub.attachObservers) {
      boolean attached = observer.attached;
      // wasActive is read before the flag is cleared, so only observers that were both attached
      // and enabled get onDetached, and a second detach notifies nobody.
      boolean wasActive = attached && observer.enabled;
      if (attached) {
        observer.attached = false;
        if (wasActive) {
          observer.target.onDetached();
        }
      }
    }
    onDetach();
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    try {
      // Equal specs on consecutive passes skip the rebuild; both fields start at 0, so a first
      // pass with two 0 specs also skips it.
      if (lastWidthSpec != widthMeasureSpec || lastHeightSpec != heightMeasureSpec) {
        lastWidthSpec = widthMeasureSpec;
        lastHeightSpec = heightMeasureSpec;

        // getSize drops the mode bits: an AT_MOST or an EXACTLY spec of 500px both give 500.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        ContentContainer container = contentContainer;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        container.childLayoutParams = params;
        for (int i = 0; i < container.getChildCount(); i++) {
          container.getChildAt(i).setLayoutParams(params);
        }
      }
    } catch (Throwable error) {
      // Measuring failures are reported to the error observers as fatal events.
      String stackTrace = Log.getStackTraceString(error);
      stackTrace.getClass();
      EventBus hub = this.eventHub;
      hub.getClass();
      // Each observer gets its own ErrorEvent built from its session and details plus the shared
      // stack trace text.
      for (ErrorObserver observer : (CopyOnWriteArrayList<ErrorObserver>) hub.errorObservers) {
        ErrorReporter reporter = observer.reporter;
        SessionInfo session = observer.session;
        ErrorContext details = observer.details;
        session.getClass();
        reporter.report(new ErrorEvent(ErrorLevel.FATAL, session, details, stackTrace));
      }
    }
    // Runs on both the normal and the failure path, so the view is still measured after a reported
    // error.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public abstract void load(MediaSource mediaSource);

  public abstract void onAttach();

  public abstract int getCurrentPositionMs();
}
