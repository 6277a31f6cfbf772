/*
 * SourceBase variant with a shared DEFAULT instance built on SerializerHolder.DEFAULT_ENABLED.
 */
package unnamed;

public final class FallbackSource extends SourceBase {

    public static final FallbackSource DEFAULT = new FallbackSource(SerializerHolder.DEFAULT_ENABLED);

    public FallbackSource(Serializer2 serializer2) {
        super(serializer2);
    }
}
