/*
 * Callback for a purchase, receiving the outcome and the inventory the store reports.
 */
package name.galsatia.japanesehandwritingrecog.billing;

/**
 * Called when the store has answered a purchase.
 */
public interface PurchaseFinishedListener {
	void onResult(BillingResult result, BillingInventory inv);
}
