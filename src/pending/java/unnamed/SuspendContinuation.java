/*
 * Continuation that stores the resumed result, sets the top bit of labelBits and then calls
 * contHandler.h with itself.
 */
package unnamed;

public final class SuspendContinuation extends vz {
   public int labelBits;
   public final cn contHandler;
   public Object result;

   public SuspendContinuation(cn contHandler, uz completion) {
      super(completion);
      this.contHandler = contHandler;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // -2147483648 is 0x80000000, the sign bit, and OR keeps the other bits of labelBits.
      this.labelBits |= -2147483648;
      return this.contHandler.h(this);
   }
}
