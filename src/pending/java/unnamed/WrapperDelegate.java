/*
 * Passes its PropertyDescriptor straight to PropertyDelegateBase, adding no behavior.
 */
package unnamed;

public final class WrapperDelegate extends PropertyDelegateBase
{
    public WrapperDelegate( final PropertyDescriptor mutablePropertyReference ) {
        super( mutablePropertyReference );
    }
}
