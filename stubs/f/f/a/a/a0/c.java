// Stand-in for the image picker's style, under the name the app calls: it keeps its bars' styles.
package f.f.a.a.a0;

public class c {
    private f_2 titleBarStyle;
    private b bottomBarStyle;
    private e_2 selectMainStyle;

    public void h(f_2 style) { titleBarStyle = style; }

    public void f(b style) { bottomBarStyle = style; }

    public void g(e_2 style) { selectMainStyle = style; }
}
