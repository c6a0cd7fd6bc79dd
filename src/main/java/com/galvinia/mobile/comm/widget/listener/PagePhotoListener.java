package com.galvinia.mobile.comm.widget.listener;

/**
 * Photo requests from a page's web content, passed on by JSHandler.
 */
public interface PagePhotoListener {
    void selectPhoto();

    /**
     * The position is the index of the tapped image among the page's images.
     */
    void showImageGallery(int position);
}
