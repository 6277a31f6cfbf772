/*
 * Invokable that casts its argument to FloatTarget and gives it the float fixed at construction.
 * Any other argument type raises ClassCastException.
 */
package unnamed;

public final class FloatSetterAction implements Invokable {
    public final float amount;

    public FloatSetterAction(float f) {
        this.amount = f;
    }

    @Override
    public final void invoke(Object it) {
        float amount = this.amount;
        ((FloatTarget) it).applyFloat(amount);
    }
}
