// Stand-in for a helper under the name the app calls: a string as an int.
package f.j.a.a;

public class a {
    /** The string as an int, 0 when it is null or not a number. */
    public static int a(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
