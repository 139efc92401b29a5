/*
 * Holds the text and links of one share as plain fields with getters and setters and no checks, so
 * every field is null until it is set.
 */
package com.valriria.cncplat;

/** The data of a share: createShareInfo fills it, shareWeb reads it. */
public class ShareInfo {
    private String title;
    private String name;
    private String thumb;
    private String url;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }
}
