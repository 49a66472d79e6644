// Stand-in for Google Play Billing's Purchase: the purchase's JSON as the store reports it.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    /**
     * The library's constructor takes the purchase's JSON text and its signature, not a parsed
     * object.
     */
    public Purchase(JSONObject json) {
        this.c = json;
    }
}
