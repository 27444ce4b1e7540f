/*
 * Handles the end of a purchase for the main activity. On success it unlocks the feature in
 * settings, thanks the user and removes the purchase prompts from the activity and the history
 * screen. On failure it shows the billing result's message.
 */
package name.galsatia.japanesehandwritingrecog;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import name.galsatia.japanesehandwritingrecog.billing.BillingInventory;
import name.galsatia.japanesehandwritingrecog.billing.BillingResult;
import name.galsatia.japanesehandwritingrecog.billing.PurchaseFinishedListener;

class PurchaseResultListener implements PurchaseFinishedListener {
    final ActivityMain activity;

    @Override
    public void onResult(BillingResult result, BillingInventory inv) {
        if (result.isSuccess()) {
            Log.d(ActivityMain.TAG, "### result.isSuccess()");
            activity.settings.enabled = true;
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.thank_msg), Toast.LENGTH_LONG).show();
            // The activity's own purchase views may not exist yet, so each is null-checked;
            // historyFragment is not checked, so it must already be set.
            if (activity.purchaseView != null) {
                activity.purchaseView.setVisibility(View.GONE);
            }
            if (activity.purchaseButton != null) {
                activity.purchaseButton.setVisibility(View.GONE);
            }
            activity.historyFragment.hidePurchaseView();
            // After unlocking, the history list is reloaded from its first page.
            activity.historyFragment.reloadHistory();
        } else {
            Log.d(ActivityMain.TAG, "### result.isFailure()");
            Toast.makeText(activity.getApplicationContext(), result.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    PurchaseResultListener(ActivityMain activity) {
        this.activity = activity;
    }
}
