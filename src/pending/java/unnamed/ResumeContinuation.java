/*
 * Carries state, result and a step label for ResumeOperations.resume; invokeSuspend stores the
 * result, sets the label's top bit and re-enters that method.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationImpl {
   public ResumeState state;
   public Object result;
   public int label;

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ResumeOperations.resume(null, this);
   }

   public ResumeContinuation(Continuation completion) {
      super(completion);
   }
}
