package com.cn.gallery.activity;

import app.gallery.model.FolderItem;
import app.gallery.model.ImageItem;

import io.reactivex.Observable;

import java.util.List;

/**
 * The picked paths and the photo queries shared by the gallery fragments. The Observables deliver
 * on the main thread.
 */
public interface SelectionHost {

    /**
     * The live list of picked file paths; callers add to and remove from it directly.
     */
    List<String> getSelected();

    int getMaxCount();

    /**
     * Columns of the photo grid.
     */
    int spanCount();

    /**
     * Every image on the device, newest first, as a new list on each call.
     */
    Observable<List<ImageItem>> scanPhotos();

    /**
     * One entry per folder, in the order the folders first appear in photos. An entry's path is the
     * thumbnail of its first photo and its coverPath is the folder path.
     */
    Observable<List<FolderItem>> groupByDir(List<ImageItem> photos);

    /**
     * The photos whose folder is dirPath, in their order in photos.
     */
    Observable<List<ImageItem>> filterByDir(List<ImageItem> photos, String dirPath);
}
