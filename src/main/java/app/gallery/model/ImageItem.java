/*
 * Plain holder for an image's path, folder, add time and thumbnail path.
 */
package app.gallery.model;

public class ImageItem {
    public String path;
    public String folderPath;
    public int dateAdded;
    public String thumbPath;
}
