// Stand-in for the image picker's selected item, under the name the app calls.
package f.f.a.a.t;

import android.net.Uri;

public class a {
    private final Uri uri;

    public a(Uri uri) {
        this.uri = uri;
    }

    /** Its path: the URI string. */
    public String b() { return uri.toString(); }

    /** Its file name: the URI's last segment. */
    public String n() { return uri.getLastPathSegment(); }

    public boolean D() { return false; }

    public boolean C() { return false; }

    /** Its scheme. */
    public String e() { return uri.getScheme(); }

    /** Its path within the scheme. */
    public String u() { return uri.getPath(); }
}
