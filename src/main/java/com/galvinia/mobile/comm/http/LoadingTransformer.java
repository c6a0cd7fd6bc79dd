/*
 * Wraps a Retrofit Observable of Response so it subscribes on the IO scheduler, delivers on the
 * Android main thread and drives a loading indicator chosen by LoadingType. LOADING shows a
 * LoadingDialog on subscribe and dismisses it on an item or an error. INIT_LOADING puts an
 * optional EmptyView into its loading state, removes it from its parent on the first item and
 * switches it to an error state on failure; NORMAL shows nothing. The context must be an Activity,
 * because the filter casts it. For INIT_LOADING to have any effect, setEmptyView must be called
 * before the returned Observable is subscribed.
 */
package com.galvinia.mobile.comm.http;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.dialog.LoadingDialog;

public class LoadingTransformer {

    private Context context;
    private LoadingDialog loadingDialog;
    private EmptyView emptyView;

    private LoadingTransformer(Context context) {
        this.context = context;
        // One dialog is created per transformer and is shared by every Observable it wraps.
        loadingDialog = new LoadingDialog(context);
    }

    public static LoadingTransformer create(Context context) {
        return new LoadingTransformer(context);
    }

    public <T> io.reactivex.Observable<Response<T>> applyLoading(final LoadingType loadingType, io.reactivex.Observable<Response<T>> observable) {
        // observeOn comes before the filter and the doOnNext and doOnError callbacks, so those
        // steps run on the main thread, where the dialog and views may be touched.
        return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter((io.reactivex.functions.Predicate<Response<T>>) response -> {
                    // Results that arrive once the activity is finishing or destroyed are dropped.
                    // Dropped items never reach the response callback, so a LOADING dialog is
                    // dismissed here instead while its window is still attached.
                    Activity activity = (Activity) context;
                    boolean keep = !activity.isFinishing() && !activity.isDestroyed();
                    if (!keep && loadingType == LoadingType.LOADING && !activity.isDestroyed()) {
                        loadingDialog.dismiss();
                    }
                    return keep;
                })
                .doOnSubscribe(disposable -> {
                    // Runs when the result is subscribed, so the indicator appears before the
                    // network call starts.
                    switch (loadingType) {
                        case LOADING:
                            loadingDialog.show();
                            break;
                        case INIT_LOADING:
                            if (emptyView != null) {
                                emptyView.setEmptyType(EmptyView.EmptyType.LOADING);
                            }
                            break;
                        default:
                            break;
                    }
                })
                .doOnNext(response -> {
                    switch (loadingType) {
                        case LOADING:
                            loadingDialog.dismiss();
                            break;
                        case INIT_LOADING:
                            if (emptyView != null) {
                                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                                emptyView = null;
                            }
                            break;
                        default:
                            break;
                    }
                })
                .doOnError((Consumer<Throwable>) throwable -> {
                    switch (loadingType) {
                        case LOADING:
                            loadingDialog.dismiss();
                            break;
                        case INIT_LOADING:
                            if (emptyView != null) {
                                // Unlike success, an error leaves the EmptyView in place, now
                                // showing its ERROR state.
                                emptyView.setEmptyType(EmptyView.EmptyType.ERROR);
                            }
                            break;
                        default:
                            break;
                    }
                });
    }

    /**
     * Only the INIT_LOADING type reads this view.
     */
    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * 页面loading显示类型
     */
    public enum LoadingType {
        /**
         * 数据加载中
         */
        LOADING,
        /**
         * 初始加载中
         */
        INIT_LOADING,
        /**
         * 正常加载状态
         */
        NORMAL

    }

}
