package name.galsatia.japanesehandwritingrecog.billing;

/**
 * What the store reports as owned after a purchase. The app reads nothing from it.
 */
public class BillingInventory {
}
