// Stand-in for the image picker's image engine type: the system's picker draws its own
// thumbnails and calls nothing on it.
package com.luck.picture.lib.engine;

/**
 * Declares no methods, unlike the library's ImageEngine.
 */
public interface ImageEngine {
}
