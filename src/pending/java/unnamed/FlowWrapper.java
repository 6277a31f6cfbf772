package unnamed;

/** Read-only view that delegates collection to the wrapped flow. */
public final class FlowWrapper implements ObservableFlow, SuspendFlow {
   public final UpstreamFlow flow;
   private final FlowJob job;

   public FlowWrapper(UpstreamFlow flow) {
      this.flow = flow;
      // job is always null here. Collection goes straight to the wrapped flow.
      job = null;
   }

   @Override
   public final Object collect(FlowReceiver collector, SuspendContinuation continuation) {
      return flow.collect(collector, continuation);
   }
}
