/*
 * Bundles the add-cash activity with its presenter so that presenter callbacks, such as the
 * deposit-wallet runnable, can reach both through one object.
 */
package app.ui.addcash.wallet;

import app.webview.AddCashPresenter;

import com.app.ui.main.addcash.AddCashActivity;

public class AddCashCallback implements AddCashPresenter.PresenterCallback {

    public final AddCashActivity activity;
    public final AddCashPresenter presenter;

    public AddCashCallback(AddCashActivity activity, AddCashPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

}
