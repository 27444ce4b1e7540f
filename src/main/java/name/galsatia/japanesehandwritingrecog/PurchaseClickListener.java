/*
 * Click handler that starts a purchase through the hosting activity, which must be an ActivityMain
 * or the cast fails.
 */
package name.galsatia.japanesehandwritingrecog;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    @Override
    public void onClick(View v) {
        ActivityMain activity = (ActivityMain) fragment.getActivity();
        activity.startPurchase();
    }

    PurchaseClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
