/*
 * Base for fragments that build their view once: the first onCreateView inflates getLayoutId(),
 * then calls initViews and initData in that order. Subclasses can therefore rely on their views
 * existing when data loading starts.
 */
package app.gallery.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseGalleryFragment extends Fragment {

    private View rootView;

    protected abstract void initViews(View rootView);

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused across view recreations
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            initViews(rootView);
            initData();
        } else {
            // A reused root is still attached to its old parent, and Android refuses to add a view
            // that already has a parent, so it is detached first.
            ViewGroup group = (ViewGroup) rootView.getParent();
            if (group != null) {
                group.removeView(rootView);
            }
        }
        return rootView;
    }

}
