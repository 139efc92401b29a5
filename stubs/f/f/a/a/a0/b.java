// Stand-in for the image picker's bottom bar style, under the name the app calls.
package f.f.a.a.a0;

public class b {
    private int x;
    private int A;
    private int z;
    private boolean B;
    private int w;
    private int y;

    public void x(int value) { x = value; }

    public void A(int value) { A = value; }

    public void z(int value) { z = value; }

    public void B(boolean value) { B = value; }

    public void w(int value) { w = value; }

    public void y(int value) { y = value; }
}
