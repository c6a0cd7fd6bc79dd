/*
 * Writes the image fields into a Parcel and reads them back using one fixed field order, and
 * CREATOR lets Android rebuild single items and arrays from that Parcel.
 */
package com.galvinia.mobile.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An image with its size in pixels. It is Parcelable because image lists are passed to the preview
 * screens in a Bundle.
 */
public class ImageEntity implements Parcelable, Serializable {
    public String id;
    public String fileUrl;
    public String thumbnailFileUrl;
    public int width;
    public int height;
    public String cursor;

    public ImageEntity() {
    }

    /**
     * Field order must match writeToParcel exactly (id, fileUrl, thumbnailFileUrl, width, height,
     * cursor); a mismatch misreads every later field.
     */
    protected ImageEntity(Parcel in) {
        id = in.readString();
        fileUrl = in.readString();
        thumbnailFileUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        cursor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fileUrl);
        dest.writeString(thumbnailFileUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(cursor);
    }

    @Override
    public int describeContents() {
        // 0 flags no special contents, such as file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name when unparcelling ImageEntity.
     */
    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel in) {
            return new ImageEntity(in);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };
}
