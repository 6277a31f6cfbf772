/*
 * Exposes the wrapped ProtoMessage as a MessageSource and implements clone by returning copy()
 * instead of Object.clone.
 */
package unnamed;

public final class CloneableWrapper extends MessageBuilder implements MessageSource
{
    @Override
    public final ProtoMessage getMessage()
    {
        return super.message;
    }

    @Override
    public final Object clone()
    {
        return this.copy();
    }

    public CloneableWrapper( final ProtoMessage message ) {
        super( message );
    }
}
