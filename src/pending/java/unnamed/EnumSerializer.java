/*
 * Serializer for an enum whose descriptor is built lazily from the serial name and the values
 * through EnumDescriptorFactory2. The first descriptor() or toString call triggers that build.
 */
package unnamed;

public final class EnumSerializer implements Serializer2 {

    public final Lazy descriptor;
    public final Enum[] values;

    public EnumSerializer(String serialName, Enum[] values) {
        // Throws a NullPointerException right away when values is null.
        values.getClass();
        this.values = values;
        EnumDescriptorFactory2 enumDescriptorFactory = new EnumDescriptorFactory2(this, serialName);
        this.descriptor = new Lazy(enumDescriptorFactory);
    }

    @Override
    public final SerialDescriptor descriptor() {
        return (SerialDescriptor) this.descriptor.getValue();
    }

    @Override
    public final String toString() {
        return "kotlinx.serialization.internal.EnumSerializer<" + descriptor().serialName() + '>';
    }
}
