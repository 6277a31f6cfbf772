/*
 * Three-argument callback that passes the scope's tag, the stored value and the owner's value to
 * d21.g unless the stored value is the UNDEFINED marker, then returns the unit result.
 */
package unnamed;

public final class ExceptionHandlerAction implements TripleFunction {
  public final Object value;
  public final Reporter scope;
  public final ErrorSink owner;

  public ExceptionHandlerAction(Object value, Reporter scope, ErrorSink owner) {
    this.value = value;
    this.scope = scope;
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object cause, Object unused, Object context) {
    // All three arguments are ignored, and the data comes only from the fields captured at
    // construction.
    if (this.value != Markers.UNDEFINED) {
      d21.g(this.scope.tag, this.value, this.owner.value);
    }

    return UnitResult.UNIT;
  }
}
