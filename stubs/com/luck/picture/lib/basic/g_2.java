// Stand-in for the image picker's selection settings, under the names the app calls. a(int)
// opens the system's image picker.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;

import f.f.a.a.a0.c;

public class g_2 {
    private final Activity activity;
    private c style;
    private int maxSelectNum;
    private int minSelectNum;
    private int imageSpanCount;
    private int selectionMode;
    private ImageEngine imageEngine;
    private boolean f;
    private boolean g;
    private boolean e;
    private boolean b;
    private boolean h;
    private boolean c;
    private boolean d;

    g_2(Activity activity) {
        this.activity = activity;
    }

    public void o(c style) { this.style = style; }

    /** The maximum count of items. */
    public void k(int maxSelectNum) { this.maxSelectNum = maxSelectNum; }

    public void m(int minSelectNum) { this.minSelectNum = minSelectNum; }

    public void j(int imageSpanCount) { this.imageSpanCount = imageSpanCount; }

    public void n(int selectionMode) { this.selectionMode = selectionMode; }

    public void i(ImageEngine imageEngine) { this.imageEngine = imageEngine; }

    public void f(boolean value) { f = value; }

    public void g(boolean value) { g = value; }

    public void e(boolean value) { e = value; }

    public void b(boolean value) { b = value; }

    public void h(boolean value) { h = value; }

    public void c(boolean value) { c = value; }

    public void d(boolean value) { d = value; }

    /** Opens the picker; its answer comes back under requestCode. */
    public void a(int requestCode) {
        // Only maxSelectNum reaches the system picker; the style, counts, span, engine and flags
        // set above are stored but ignored, unlike PictureSelector, which applies them.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
