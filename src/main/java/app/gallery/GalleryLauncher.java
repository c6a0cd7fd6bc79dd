package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cn.gallery.activity.GalleryActivity;

/**
 * Opens the gallery screen with the options collected by a {@link Builder}.
 */
public class GalleryLauncher {
    private Bundle args;

    private GalleryLauncher(Bundle args) {
        this.args = args;
    }

    private Intent createIntent(Context context) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtras(args);
        return intent;
    }

    /**
     * Starts the gallery for a result from an activity.
     */
    public void start(Activity activity, GalleryActivity.CropType cropType, int requestCode) {
        // This writes into the launcher's own Bundle, so calling start again replaces the mode an
        // earlier call stored.
        args.putInt("mode", cropType.getValue());
        activity.startActivityForResult(createIntent(activity), requestCode);
    }

    /**
     * Starts the gallery for a result from a fragment.
     */
    public void startFromFragment(Fragment fragment, GalleryActivity.CropType cropType, int requestCode) {
        args.putInt("mode", cropType.getValue());
        // The fragment must be attached, because the intent is built from its host activity.
        fragment.startActivityForResult(createIntent(fragment.getActivity()), requestCode);
    }

    /**
     * Collects the gallery options.
     */
    public static class Builder {
        private Bundle args = new Bundle();

        public Builder() {

        }

        public Builder setMaxCount(int maxCount) {
            args.putInt("maxCount", maxCount);
            return this;
        }

        public Builder setCropSize(int cropWidth, int cropHeight) {
            args.putInt("cropWidth", cropWidth);
            args.putInt("cropHeight", cropHeight);
            return this;
        }

        /**
         * The Bundle is handed over, not copied, so setters called on this builder after build
         * still change the launcher's extras.
         */
        public GalleryLauncher build() {
            return new GalleryLauncher(args);
        }
    }
}
