// Stand-in for the image picker's main selection style, under the name the app calls.
package f.f.a.a.a0;

public class e_2 {
    private int h0;
    private boolean a0;
    private int e0;
    private int g0;
    private int c0;
    private int d0;
    private String f0;
    private int b0;

    public void h0(int value) { h0 = value; }

    public void a0(boolean value) { a0 = value; }

    public void e0(int value) { e0 = value; }

    public void g0(int value) { g0 = value; }

    public void c0(int value) { c0 = value; }

    public void d0(int value) { d0 = value; }

    public void f0(String value) { f0 = value; }

    public void b0(int value) { b0 = value; }
}
