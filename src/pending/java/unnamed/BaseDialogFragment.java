/*
 * Abstract base whose no-argument constructor passes null and false to the gf1 constructor.
 */
package unnamed;

public abstract class BaseDialogFragment extends ads_mobile_sdk.gf1 {
    public BaseDialogFragment() {
        super(null, false);
    }
}
