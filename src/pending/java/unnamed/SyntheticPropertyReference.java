/*
 * Property reference for a synthetic Java property. Invoking it always throws, because it requires
 * a full Kotlin reflection implementation, and synthetic Java properties are rejected outright.
 */
package unnamed;

public final class SyntheticPropertyReference extends SyntheticPropertyBase implements SyntheticPropertyApi, OnItemClickListener {

    public SyntheticPropertyReference(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public final Object invoke(Object obj) {
        requireKotlinReflection();
        // If requireKotlinReflection returns normally, this throw raises a NullPointerException,
        // so invoke never returns a value.
        throw null;
    }

    @Override
    public final KCallableType getReflected() {
        ReflectionFactoryHolder.factory.getClass();
        // Returns this reference itself after touching the factory holder, so compute may yield
        // this object.
        return this;
    }

    public final void requireKotlinReflection() {
        if (!syntheticJavaProperty) {
            KCallableType reflected = compute();
            // compute returning this object means no separate reflected object exists, which is
            // treated as missing reflection support.
            if (reflected == this) {
                throw new ReflectionNotFoundException("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
            }
            ((SyntheticPropertyReference) ((SyntheticPropertyApi) reflected)).requireKotlinReflection();
            return;
        }
        // A synthetic Java property is rejected here whether or not reflection is present.
        ExceptionThrower.throwUnsupported("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
    }
}
