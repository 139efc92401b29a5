// Stand-in for the colour lookup of androidx.core under the name the app calls: the value of a
// colour resource.
package androidx.core.content;

import android.content.Context;

public class a {
    public static int b(Context context, int id) {
        return context.getColor(id);
    }
}
