// Billing stand-in for B4A's In-App Billing v3 library. It answers unpaid: billing is supported and the user owns
// no products.
package anywheresoftware.b4a.inappbilling3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class BillingManager3 {
    private String eventName;

    public void Initialize(BA ba, String eventName, String publicKey) {
        this.eventName = eventName.toLowerCase(BA.cul);
        ba.raiseEventFromDifferentThread(this, null, 0, this.eventName + "_billingsupported", false, new Object[]{true, ""});
    }

    public void GetOwnedProducts(BA ba) {
        Map m = new Map();
        m.Initialize();
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_ownedproducts", false, new Object[]{true, m});
    }

    public void ConsumeProduct(BA ba, Prchase product) { }

    public static class Prchase {
        private String productId;
        private int state;

        public String getProductId() { return productId; }
        public int getPurchaseState() { return state; }
    }
}
