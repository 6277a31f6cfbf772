/*
 * A bound one-argument function reference whose kind byte picks the call made on the stored
 * receiver. Kind 0 awaits a SuspendingCall with the argument as its continuation and returns that
 * result. Kind 1 passes a Throwable to a FailureHandler. Any other kind passes a Payload to the
 * receiver's b method; these last two return UnitResult.INSTANCE.
 */
package unnamed;

public final class ReceiverInvoker extends FunctionReferenceImpl implements Function1 {
    // Selects which bound receiver call this reference performs.
    public final byte kind;

    public ReceiverInvoker(final int n, final Object o, final Class clazz, final String s, final String s2, final int n2, final byte b) {
        this.kind = b;
        super(n, o, clazz, s, s2, n2);
    }

    @Override
    public final Object invoke(final Object o) {
        final byte kind = this.kind;
        final UnitResult unit = UnitResult.INSTANCE;
        final Object receiver = this.receiver;
        switch (kind) {
            default: {
                final Payload payload = (Payload)o;
                // getClass throws NullPointerException on a null payload before the receiver is
                // called.
                payload.getClass();
                ((ads_mobile_sdk.uh3)receiver).b(payload);
                return unit;
            }
            case 1: {
                ((FailureHandler)receiver).onFailure((Throwable)o);
                return unit;
            }
            case 0: {
                return ((SuspendingCallImpl)(SuspendingCall)receiver).await((Continuation)o);
            }
        }
    }
}
