/*
 * Checks the purchase banner on the history screen for both store answers. When the store is not
 * paid, its message is shown, the app stays disabled and the banner stays visible. When it is
 * paid, the app is enabled, the banner is hidden, a thank-you toast appears and the list reloads.
 */
package name.galsatia.japanesehandwritingrecog;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import name.galsatia.japanesehandwritingrecog.db.HistoryDatabase;
import name.galsatia.japanesehandwritingrecog.model.DictionaryEntry;
import name.galsatia.japanesehandwritingrecog.stubs.BillingStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PurchaseTest extends AppDriver {
    private View banner(HistoryFragment history) {
        return history.getView().findViewById(R.id.purchase_view);
    }

    @Test
    public void unpaidPurchaseShowsTheStoresMessageAndKeepsTheBanner() {
        start();
        HistoryFragment history = openHistory();
        // The click goes to the purchase button inside the history fragment's banner.
        history.getView().findViewById(R.id.purchase_btn).performClick();
        assertEquals("Not paid: the store here is a stand-in.", ShadowToast.getTextOfLatestToast());
        assertFalse(Settings.getInstance().enabled);
        assertEquals(View.VISIBLE, banner(history).getVisibility());
    }

    @Test
    public void paidPurchaseHidesTheBannerThanksAndReloads() {
        start();
        HistoryFragment history = openHistory();
        DictionaryEntry entry = new DictionaryEntry();
        entry.kanji = "山";
        // The entry is saved after the history screen opened, so a count of 1 shows that the list
        // reloaded after the purchase.
        new HistoryDatabase(activity).insertEntry(entry);

        // The flag is set before the click so that this purchase succeeds.
        BillingStore.setPaid(true);
        history.getView().findViewById(R.id.purchase_btn).performClick();
        assertTrue(Settings.getInstance().enabled);
        assertEquals(View.GONE, banner(history).getVisibility());
        assertEquals(activity.getString(R.string.thank_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(1, history.getListAdapter().getCount());
    }
}
