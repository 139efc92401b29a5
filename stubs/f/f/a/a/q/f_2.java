// Stand-in for the image picker's mime choices, under the name the app calls.
package f.f.a.a.q;

public class f_2 {
    /** The image choice. */
    public static int c() {
        return 1;
    }
}
