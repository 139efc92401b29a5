// Stand-in for a helper under the name the app calls: it hands an APK to the system installer.
package f.j.a.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class a {
    /** Starts the system installer on the APK at path; false when there is no such file. */
    public static boolean b(Context context, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
