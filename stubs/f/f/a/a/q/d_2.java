// Stand-in for the image picker's path check, under the name the app calls.
package f.f.a.a.q;

public class d_2 {
    /** True for a content:// path. */
    public static boolean b(String path) {
        return path != null && path.startsWith("content://");
    }
}
