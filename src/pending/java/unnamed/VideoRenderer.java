/*
 * Coordinates video frame release. The constructor gives the frame release control this renderer's
 * clock, wraps it in a FrameRenderControl whose callback points back to this renderer, and
 * registers its own sink proxy as a listener. renderFrame looks at the oldest queued presentation
 * timestamp and updates the stream start when a new one applies. It then asks the release control
 * for an action: the render path reports size changes and the first frame to listeners, and
 * actions 2 to 4 dequeue the timestamp and notify listeners. It does nothing while pendingFrames
 * is nonzero or the queue is empty.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import java.util.concurrent.CopyOnWriteArraySet;

public final class VideoRenderer {
	
	 public static final DefaultFactory DEFAULT_CONFIG = (new DefaultFactory((byte) 1));
	  public final VideoSinkProxy videoSinkProxy;
	  public final TimeSource clock;
	  public final SinkConfig sinkConfig;
	  public final FrameReleaseControl trackOutput;
	  /**
	   * A copy-on-write set lets renderFrame iterate listeners over a snapshot while other threads
	   * add or remove them.
	   */
	  public final CopyOnWriteArraySet<VideoSinkProxy> listeners;
	  public final FrameRenderControl frameReleaser;
	  public byte mode;
	  public int pendingFrames;
	  public Pair latestPair;
	  public Format format;
	  public OutputFrameRenderer renderer;
	  public HandlerMessenger sink;
	  
	  public VideoRenderer(VideoRendererBuilder builder) {
		     super();
		     Context context = (Context)builder.context;
		     this.videoSinkProxy = new VideoSinkProxy(this, context);
		     this.clock = (TimeSource)builder.clock;
		     this.trackOutput = (FrameReleaseControl)builder.trackOutput;
		     // The release control receives the clock before FrameRenderControl wraps it.
		     this.trackOutput.clock = this.clock;
		     this.frameReleaser = new FrameRenderControl(new RendererCallback(this, (byte)6), trackOutput);
		     SinkConfig config = (SinkConfig)builder.sinkConfig;
		     ViewFinder.checkNotNull(config);
		     this.sinkConfig = config;
		     this.listeners = new CopyOnWriteArraySet<>();
		     this.mode = 0;
		     // The renderer's own sink proxy is registered from construction, so notifications
		     // always reach it.
		     this.listeners.add(this.videoSinkProxy);
		  }
	  
	  public void renderFrame(long positionUs, long elapsedRealtimeUs) {
		    // A nonzero pendingFrames skips the whole release step for this call.
		    if(this.pendingFrames == 0) {
		    	FrameRenderControl releaser = this.frameReleaser;
		    	VideoRenderer outerInstance = (VideoRenderer)releaser.callback.owner;
		    	FrameReleaseControl releaseControl = releaser.releaseControl;
		    	LongQueue availableTimestampsUs = releaser.presentationTimestamps;
		    	int size = availableTimestampsUs.size;
		    	if(size != 0) {
		    		if(size != 0) {
		    			// Reads the head timestamp without removing it, so a frame that is not
		    			// acted on stays queued for the next call.
		    			long presentationTimeUs = ((long[])availableTimestampsUs.elements)[availableTimestampsUs.head];
		    			// A start position found for this timestamp that differs from the stored
		    			// one replaces it and lowers the first-frame state to 2.
		    			Long streamStartPositionUs = (Long)releaser.streamStartPositions.pollFloor(presentationTimeUs);
		    			if(streamStartPositionUs != null && streamStartPositionUs.longValue() != releaser.outputStreamStartPositionUs) {
		    				releaser.outputStreamStartPositionUs = streamStartPositionUs;
		    				releaseControl.lowerFirstFrameState(2);
		    			}
		    			// The result chooses the path: 0 and 1 take the render path, 2 to 4
		    			// dequeue and notify, 5 returns with the frame still queued, and any other
		    			// value goes to ExceptionThrower.throwIllegalState.
		    			int action = releaser.releaseControl.getFrameReleaseAction(presentationTimeUs, positionUs, elapsedRealtimeUs, releaser.outputStreamStartPositionUs, false, releaser.releaseInfo);
		    			if(action == 0 || action == 1) {
		    				releaser.lastPresentationTimeUs = presentationTimeUs;
		    				long timestampUs = availableTimestampsUs.remove();
		    				VideoDimensions videoSize = (VideoDimensions)releaser.videoSizeChanges.pollFloor(timestampUs);
		    				// A size is reported only when it is known and differs from the last
		    				// one reported, so consecutive frames of the same size notify nobody.
		    				if(videoSize != null && !videoSize.equals(VideoDimensions.UNKNOWN) && !videoSize.equals(releaser.reportedVideoSize)) {
		    					releaser.reportedVideoSize = videoSize;
		    					FormatBuilder formatBuilder = new FormatBuilder();
		    					formatBuilder.width = videoSize.width;
		    					formatBuilder.height = videoSize.height;
		    					formatBuilder.sampleMimeType = MimeTypeUtil.normalize("video/raw");
		    					outerInstance.format = new Format(formatBuilder);
		    					// Each proxy receives the size change on its own listener
		    					// executor.
		    					for(VideoSinkProxy proxy : outerInstance.listeners) {
		    						VideoSinkListener listener = proxy.listener;
		    						proxy.listenerExecutor.execute(new SizeChangeTask(proxy, listener, videoSize));
		    					}
		    				}
		    				// firstFrame is true whenever the state was not already 3; setting it
		    				// to 3 suppresses the notice for later frames until a new stream start
		    				// lowers it again.
		    				boolean firstFrame = releaseControl.firstFrameState != 3;
		    				releaseControl.firstFrameState = 3;
		    				releaseControl.lastReleaseRealtimeUs = AndroidBuild.msToUs(SystemClock.elapsedRealtime());
		    				// The first-frame notice goes out only when latestPair is set.
		    				if(firstFrame && outerInstance.latestPair != null) {
		    					for(VideoSinkProxy proxy : outerInstance.listeners) {
		    						VideoSinkListener listener = proxy.listener;
		    						proxy.listenerExecutor.execute(new ListenerNotifyTask(proxy, listener, (byte) 1));
		    					}
		    				}
		    				if(outerInstance.renderer != null) {
		    					if(outerInstance.format == null) {
		    						FormatBuilder fallbackBuilder = new FormatBuilder();
		    						new Format(fallbackBuilder);
		    					}
		    					OutputFrameRenderer frameRenderer = outerInstance.renderer;
		    					System.nanoTime();
		    					frameRenderer.render();
		    				}
		    				ViewFinder.checkNotNull(null);
		    				throw null;
		    			}
		    			// These actions consume the timestamp without the size or first-frame
		    			// handling, and each proxy gets a notify task with byte 0 instead of 1.
		    			if(action == 2 || action == 3 || action == 4) {
		    				releaser.lastPresentationTimeUs = presentationTimeUs;
		    				availableTimestampsUs.remove();
		    				for(VideoSinkProxy proxy : outerInstance.listeners) {
		    					VideoSinkListener listener = proxy.listener;
		    					proxy.listenerExecutor.execute(new ListenerNotifyTask(proxy, listener, (byte) 0));
		    				}
		    				ViewFinder.checkNotNull(null);
		    				throw null;
		    			}
		    			// Action 5 falls out of the method with the timestamp still at the head of
		    			// the queue.
		    			if(action != 5) {
		    				ExceptionThrower.throwIllegalState(String.valueOf(action));
		    				return;
		    			}
		    		} else {
		    			ExceptionThrower.throwNoSuchElement();
		    		}
		    	}
		    }
		  }
	  
}
