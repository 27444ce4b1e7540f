/*
 * An immutable value passed to the store's listeners, holding a success flag and the store's
 * message text.
 */
package name.galsatia.japanesehandwritingrecog.billing;

/**
 * The outcome of a store request: whether it succeeded, and the store's message.
 */
public class BillingResult {
	private final boolean success;
	private final String message;

	public BillingResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
