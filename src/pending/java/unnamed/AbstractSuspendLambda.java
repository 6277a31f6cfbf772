/*
 * Base for suspend lambdas that stores their parameter count. When there is no completion
 * continuation, it renders itself through LambdaRenderer instead of the inherited text.
 */
package unnamed;

public abstract class AbstractSuspendLambda extends ContinuationImpl implements ArityProvider {
    private final byte arity;

    public AbstractSuspendLambda(int arity, Continuation completion) {
        super(completion);
        // Narrowed to a byte, so an arity above 127 would wrap to a negative value.
        this.arity = (byte) arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (getCompletion() == null) {
            ReflectionHolder.factory.getClass();
            return LambdaRenderer.render(this);
        }
        return super.toString();
    }
}
