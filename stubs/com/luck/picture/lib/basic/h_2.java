// Stand-in for the image picker library, under the names the app calls: the system's image
// picker does the picking.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import f.f.a.a.t.a;

public class h_2 {
    private final Activity activity;

    private h_2(Activity activity) {
        this.activity = activity;
    }

    /** The picker for activity. */
    public static h_2 a(Activity activity) {
        return new h_2(activity);
    }

    /** The selection settings for a choice of mime type. */
    public g_2 e(int mimeType) {
        // mimeType is ignored here; the picker always asks for images.
        return new g_2(activity);
    }

    /** The selected items in the picker's answer: the ClipData's URIs, or the single data URI. */
    public static List<a> d(Intent data) {
        List<a> items = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                items.add(new a(clipData.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            items.add(new a(data.getData()));
        }
        return items;
    }
}
