/*
 * Policy bound to FloatSerializer.instance, with one shared default instance.
 */
package unnamed;

public final class DefaultPolicy extends PolicyBase {
  public static final DefaultPolicy DEFAULT_INSTANCE =
      new DefaultPolicy(FloatSerializer.instance);

  public DefaultPolicy(Serializer2 encoder) {
    super(encoder);
  }
}
