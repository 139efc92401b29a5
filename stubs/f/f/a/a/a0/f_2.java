// Stand-in for the image picker's title bar style, under the name the app calls.
package f.f.a.a.a0;

public class f_2 {
    private int y;
    private int A;
    private int B;
    private int C;
    private int z;
    private boolean w;

    public void y(int value) { y = value; }

    public void A(int value) { A = value; }

    public void B(int value) { B = value; }

    public void C(int value) { C = value; }

    public void z(int value) { z = value; }

    public void w(boolean value) { w = value; }
}
