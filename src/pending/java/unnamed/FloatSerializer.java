/*
 * Holds one shared serializer whose descriptor names the primitive kind FLOAT as kotlin.Float.
 */
package unnamed;

public final class FloatSerializer implements Serializer2 {
    public static final FloatSerializer instance = new FloatSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKinds.FLOAT);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
