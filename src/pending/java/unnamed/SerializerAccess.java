/*
 * Returns the shared ClassSerializer instance as the serializer.
 */
package unnamed;

public final class SerializerAccess {

    public final Serializer2 serializer() {
        return ClassSerializer.INSTANCE;
    }
}
