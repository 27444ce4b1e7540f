/*
 * Billing query callback built around the main activity; when a query finishes it asks the result
 * whether it succeeded and takes no further action.
 */
package name.galsatia.japanesehandwritingrecog;

import name.galsatia.japanesehandwritingrecog.billing.BillingResult;
import name.galsatia.japanesehandwritingrecog.billing.QueryFinishedListener;

class PurchaseQueryListener implements QueryFinishedListener {
    final ActivityMain activity;

    @Override
    public void onResult(BillingResult result) {
        result.isSuccess();
    }

    PurchaseQueryListener(ActivityMain activity) {
        this.activity = activity;
    }
}
