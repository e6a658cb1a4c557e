package selector;

import android.net.Uri;

import java.util.Objects;

/**
 * An image of the device's media store. Two items are equal when they have the same uri.
 */
public class ImageItem {
    public String displayName;
    public long size;
    public String path;
    public Uri uri;

    /**
     * The blank item of the grid's first cell, where a photo is taken.
     */
    public ImageItem() {
    }

    public ImageItem(String displayName, long size, String path, Uri uri) {
        this.displayName = displayName;
        this.size = size;
        this.path = path;
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && Objects.equals(uri, ((ImageItem) o).uri);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uri);
    }
}
