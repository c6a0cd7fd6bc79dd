/*
 * Plain holder for a folder's path, name and cover image path.
 */
package app.gallery.model;

public class FolderItem {
    public String path;
    public String name;
    public String coverPath;
}
