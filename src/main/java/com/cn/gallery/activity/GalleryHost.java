package com.cn.gallery.activity;

import app.gallery.model.FolderItem;

/**
 * What the gallery fragments ask of their Activity: the pick mode, the reactions to a tap on the
 * camera cell or a photo, and the folder currently shown.
 */
public interface GalleryHost {

    GalleryActivity.CropType getCropType();

    /**
     * The camera cell at grid position 0 was tapped.
     */
    void onCameraClick();

    /**
     * A photo was tapped in SINGLE or MULTI mode. position is the index in the shown folder, not
     * counting the camera cell.
     */
    void onPhotoClick(int position);

    /**
     * A photo was tapped in CROP mode.
     */
    void onCropPath(String path);

    /**
     * null means the all-photos entry.
     */
    void setCurrentDir(FolderItem dir);

    FolderItem getCurrentDir();
}
