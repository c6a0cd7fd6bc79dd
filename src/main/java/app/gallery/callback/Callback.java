/*
 * Single-method listener that receives the item the user picked.
 */
package app.gallery.callback;

public interface Callback<T> {
    void onSelected(T item);
}
