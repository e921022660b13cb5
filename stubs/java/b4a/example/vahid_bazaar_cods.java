// Stands in for the b4a.example library class vahid_bazaar_cods: opens the store's rating page for a package.
package b4a.example;

import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class vahid_bazaar_cods extends B4AClass.ImplB4AClass {
    public String _initialize(BA _ba) {
        ba = new BA(_ba, this, null, "b4a.example.vahid_bazaar_cods");
        return "";
    }

    /** The store app's comment page for the package; nothing comes back. */
    public String _rateapp(String _packagename) {
        Intent i = new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + _packagename));
        i.setPackage("com.farsitel.bazaar");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(i);
        return "";
    }
}
