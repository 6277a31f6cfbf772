/*
 * Forwarding-touch helper for a SpinnerView: it exposes the given presenter as its popup and, on a
 * forwarded touch, shows the spinner's dropdown with the spinner's text direction and alignment
 * unless its internal popup is already showing; it reports every such touch as handled.
 */
package unnamed;

public final class SpinnerDropdownHelper extends ForwardingListenerBase {

    public final SpinnerView spinner;
    public final SpinnerPopupPresenter popupPresenter;

    public SpinnerDropdownHelper(SpinnerView spinner, SpinnerView view, SpinnerPopupPresenter spinnerPopupPresenter) {
        super(view);
        this.spinner = spinner;
        this.popupPresenter = spinnerPopupPresenter;
    }

    @Override
    public final PopupPresenter getPopup() {
        return this.popupPresenter;
    }

    @Override
    public final boolean onForwardingTouch() {
        SpinnerView spinner = this.spinner;
        if (!spinner.getInternalPopup().isShowing()) {
            spinner.dropdownPopup.show(spinner.getTextDirection(), spinner.getTextAlignment());
        }
        return true;
    }
}
