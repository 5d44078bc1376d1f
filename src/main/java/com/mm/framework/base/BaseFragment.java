/*
 * Fragment base that inflates its layout once, binds ButterKnife to it, then runs initView and
 * initData. The root view is cached so later onCreateView calls reuse it. The host must be a
 * BaseHintActivity, captured on first view creation. Every toast and loading helper forwards to
 * that activity. Permission results go to PermissionChecker, which reports back through the two
 * logging callbacks.
 */
package com.mm.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import java.util.List;

import androidx.annotation.IdRes;
import unnamed.Logger;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.PermissionChecker;

public abstract class BaseFragment extends Fragment implements PermissionChecker.PermissionCallback {

    /**
     * Null until the first onCreateView, so onDestroy and the forwarding helpers depend on the
     * view having been created.
     */
    public BaseHintActivity activity;
    private static final String TAG = BaseFragment.class.getSimpleName();

    public abstract int getContentView();

    public abstract void initData();

    public abstract void initView();

    public View rootLayout;

    /**
     * Searches the cached root rather than the activity. Returns null for a negative id or before
     * the root exists.
     */
    public final @Nullable View findViewById(@IdRes int id) {
        if(id >= 0 && this.rootLayout != null) {
            return this.rootLayout.findViewById(id);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootLayout outlives onDestroyView, so binding and init run only for this instance's
        // first view.
        if(rootLayout == null){
            // Throws ClassCastException if the host is not a BaseHintActivity.
            activity = (BaseHintActivity) getActivity();
            // Inflated with no parent, so the layout root's params are not resolved against the
            // container.
            rootLayout = activity.getLayoutInflater().inflate(getContentView(), null);
            ButterKnife.bind(this,rootLayout);
            initView();
            initData();
        } else {
            // A reused view can still be attached to its old parent. Detaching it first lets the
            // fragment manager add it again without a "child already has a parent" error.
            ViewGroup parent = (ViewGroup) rootLayout.getParent();
            if (parent != null) {
                parent.removeView(rootLayout);
            }
        }
        return rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog this fragment opened through the shared activity.
        activity.dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showLongToast(int id) {
        activity.showLongToast(id);
    }

    public void showShortToast(int id) {
        activity.showShortToast(id);
    }

    /**
     * Resolves the string resource here, then uses the String overload.
     */
    public void showActionLoading(int hint) {
        showActionLoading(getString(hint));
    }

    public void showActionLoading(String hint) {
        activity.showActionLoading(hint);
    }

    public void showActionLoadingProgress(String hint) {
        activity.showActionLoadingProgress(hint);
    }

    public void showLoading(int hint) {
        showLoading(getString(hint));
    }

    public void showLoading(String hint) {
        activity.showLoading(hint);
    }

    public void dismissLoading() {
        activity.dismissLoading();
    }

    public void showLongToast(String content) {
        activity.showLongToast(content);
    }

    public void showShortToast(String content) {
        activity.showShortToast(content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //接收权限授权回调
        PermissionChecker.handleResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Logger.debug(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.debug(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());

    }
}
