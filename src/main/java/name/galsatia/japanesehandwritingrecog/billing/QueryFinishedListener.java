/*
 * Callback for the ownership query, receiving only the outcome.
 */
package name.galsatia.japanesehandwritingrecog.billing;

/**
 * Called when the store has answered what is owned.
 */
public interface QueryFinishedListener {
	void onResult(BillingResult result);
}
