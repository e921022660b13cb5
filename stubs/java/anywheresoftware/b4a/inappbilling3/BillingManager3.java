// Billing stand-in for B4A's In-App Billing v3 library. It answers unpaid: billing is supported and the user owns
// no products. Only test code may give it a product, through the static list testOwnedProducts.
package anywheresoftware.b4a.inappbilling3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

public class BillingManager3 {
    /** Test hook: products the stand-in reports as owned (empty = unpaid). */
    public static final java.util.List<Prchase> testOwnedProducts = new ArrayList<>();
    private String eventName;

    public void Initialize(BA ba, String eventName, String publicKey) {
        this.eventName = eventName.toLowerCase(BA.cul);
        ba.raiseEventFromDifferentThread(this, null, 0, this.eventName + "_billingsupported", false, new Object[]{true, ""});
    }

    public void GetOwnedProducts(BA ba) {
        Map m = new Map();
        m.Initialize();
        for (Prchase p : testOwnedProducts) m.Put(p.getProductId(), p);
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_ownedproducts", false, new Object[]{true, m});
    }

    public void ConsumeProduct(BA ba, Prchase product) { testOwnedProducts.remove(product); }

    public static class Prchase {
        private final String productId;
        private final int state;

        public Prchase(String productId, int purchaseState) {
            this.productId = productId;
            state = purchaseState;
        }

        public String getProductId() { return productId; }
        public int getPurchaseState() { return state; }
    }
}
