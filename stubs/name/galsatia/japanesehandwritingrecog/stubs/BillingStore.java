/*
 * Stand-in for Google Play's billing service, which can't run here. It owns nothing and answers
 * every purchase unpaid, with a message. Only a test's own call to setPaid(true) makes a purchase
 * go through; nothing in the app calls it.
 */
package name.galsatia.japanesehandwritingrecog.stubs;

import name.galsatia.japanesehandwritingrecog.billing.BillingInventory;
import name.galsatia.japanesehandwritingrecog.billing.BillingResult;
import name.galsatia.japanesehandwritingrecog.billing.PurchaseFinishedListener;
import name.galsatia.japanesehandwritingrecog.billing.QueryFinishedListener;

public class BillingStore {
    /**
     * Static: shared by every instance.
     */
    private static boolean paid;

    public static void setPaid(boolean paid) {
        BillingStore.paid = paid;
    }

    public void queryPurchases(QueryFinishedListener listener) {
        // Ignores paid, so a purchase that went through still leaves this reporting nothing owned.
        listener.onResult(new BillingResult(false, "Nothing is owned."));
    }

    public void purchase(PurchaseFinishedListener listener) {
        if (paid) {
            listener.onResult(new BillingResult(true, "Paid."), new BillingInventory());
        } else {
            listener.onResult(new BillingResult(false, "Not paid: the store here is a stand-in."),
                    new BillingInventory());
        }
    }
}
