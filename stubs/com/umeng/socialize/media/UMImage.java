// Stand-in for the share service's image: it keeps where the image is, as a URI string.
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UMImage {
    public final String uri;

    public UMImage(Context context, String url) {
        // Only keeps the string, unlike UMImage, which loads the image itself.
        uri = url;
    }

    public UMImage(Context context, File file) {
        uri = Uri.fromFile(file).toString();
    }

    public UMImage(Context context, int resId) {
        uri = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }
}
