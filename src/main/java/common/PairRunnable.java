/*
 * With kind 14, adds the loaded products to Premium_Activity's purchases list and shows the first
 * product's formatted price on its restore view. Other kinds do nothing.
 */
package common;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.Premium_Activity;

import java.util.ArrayList;

import billing.ProductInfo;

/** Kind 14: keeps the loaded products on the premium screen and shows the price of the first. */
public final class PairRunnable implements Runnable {
    public final int kind;
    public final Premium_Activity premium;
    public final ArrayList products;

    public PairRunnable(int kind, Premium_Activity premium, ArrayList products) {
        this.kind = kind;
        this.premium = premium;
        this.products = products;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 14: {
                premium.purchases.addAll(products);
                // products must not be empty, since get(0) is called unconditionally. A null offer
                // or an empty price leaves the restore text as it was.
                ProductInfo.OfferDetails offer = ((ProductInfo) products.get(0)).getOfferDetails();
                if (offer != null && !offer.formattedPrice.isEmpty()) {
                    premium.restore.setText(offer.formattedPrice);
                }
                break;
            }
        }
    }
}
