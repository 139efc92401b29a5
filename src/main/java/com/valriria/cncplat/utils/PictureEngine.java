/*
 * Supplies the image picker with its ImageEngine, and create returns a new instance on every call.
 */
package com.valriria.cncplat.utils;

import com.luck.picture.lib.engine.ImageEngine;

/** The image engine handed to the image picker. */
public class PictureEngine implements ImageEngine {
    public static PictureEngine create() {
        return new PictureEngine();
    }
}
