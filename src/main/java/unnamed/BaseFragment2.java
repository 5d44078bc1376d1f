/*
 * Base class for fragments that inflate their layout once, keep that root view when the view is
 * recreated, and start loading data once the view exists and the fragment is visible to the user.
 * onViewCreated, setUserVisibleHint(true) and onResume all lead into loadDataIfReady, which runs
 * onDataReady at most once per instance. Loading indicators and toasts go to the host activity,
 * which must be a BaseHintActivity, and each such helper does nothing while that reference is
 * null. Permission results pass through PermissionChecker, which calls back into the granted and
 * denied hooks here.
 */
package unnamed;

import androidx.annotation.Nullable;


import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.mm.framework.base.BaseHintActivity;
import com.mm.michat.R;

import java.util.List;

public abstract class BaseFragment2 extends Fragment implements PermissionChecker.PermissionCallback {
    /**
     * Set in the first onCreateView by casting getActivity(), so a host of any other type fails
     * there with ClassCastException.
     */
    public BaseHintActivity hostActivity;
    private static final String TAG = BaseFragment2.class.getSimpleName();
    /**
     * True between onViewCreated and onDestroyView, and one of the three conditions
     * loadDataIfReady checks.
     */
    public boolean viewCreated;
    public boolean dataReadyCalled = false;
    /**
     * Called from onViewCreated and setUserVisibleHint(true), so whichever comes last triggers
     * loading. dataReadyCalled is never reset in this class, so a recreated view does not load again.
     */
    private void loadDataIfReady() {
        if (!getUserVisibleHint()||dataReadyCalled||!viewCreated) {
            return;
        }
        dataReadyCalled = true;
        onDataReady();
    }
    public void dismissLoading() {
        if (this.hostActivity != null) {
            this.hostActivity.dismissLoading();
        }
    }

    /**
     * Searches only the cached root view, and returns null for a negative id or before the first
     * onCreateView.
     */
    @Nullable
    public final <T extends View> T findViewById(@IdRes int id) {
        if (id >= 0 && this.rootView != null) {
            return this.rootView.findViewById(id);
        }
        return null;
    }
    public Context hostContext;
    public View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built once per fragment instance and then reused, so inflation,
        // ButterKnife binding and initView run only on the first call.
        if (this.rootView == null) {
            this.hostActivity = (BaseHintActivity) getActivity();
            this.hostContext = getActivity();

            // Inflated without a parent, and the container attaches the returned view itself.
            this.rootView = hostActivity.getLayoutInflater().inflate(getContentView(), null);
            ButterKnife.bind(this, this.rootView);
            initView();

        }else {
            ViewGroup parent = (ViewGroup)this.rootView.getParent();
            //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除
            if(parent != null) {
                parent.removeView(this.rootView);
            }
        }
        return this.rootView;
    }
    /**
     * Runs once, right after the first inflation and view binding.
     */
    public abstract void initView();
    @Override
    public void onDestroy() {
        // Also hides any loading indicator the host may still show for this fragment.
        super.onDestroy();
        if (this.hostActivity != null) {
            this.hostActivity.dismissLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
       
        Logger.debug(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        Logger.debug(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

       // PermissionChecker turns the raw result arrays into calls to onPermissionsGranted and
       // onPermissionsDenied on this fragment.
       PermissionChecker.handleResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sends the visible hint so that a fragment that is visible on resume goes through
        // loadDataIfReady again.
        if(getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Layout resource id that onCreateView inflates.
     */
    public abstract int getContentView();
    public abstract void initData();
    public abstract void onDataReady();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        loadDataIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadDataIfReady();
        }
    }

    /**
     * Resolves the string resource and then uses the String overload.
     */
    public void showActionLoading(int resId) {
        showActionLoading(getString(resId));
    }

    public void showActionLoadingProgress(String msg) {
        if (this.hostActivity != null) {
            this.hostActivity.showActionLoadingProgress(msg);
        }
    }

    public void showLoading(int resId) {
        showLoading(getString(resId));
    }

    public void showLongToast(int resId) {
        if (this.hostActivity != null) {
            this.hostActivity.showLongToast(resId);
        }
    }

    public void showShortToast(int resId) {
        if (this.hostActivity != null) {
            this.hostActivity.showShortToast(resId);
        }
    }

    /**
     * A type of 1 gives the microphone-only wording, and every other value gives the
     * camera-and-microphone wording. Both messages insert the app name from resources.
     */
    public void showPermissionDialog(int type) {


        try {

            final ConfirmDialog confirmDialog = new ConfirmDialog(getContext()).builder();

            String title = "";
            String content = "";
            if(type == 1) {
                title = "麦克风没有声音";
                content = "请打开手机设置中"+ getResources().getString(R.string.appname)+ "的麦克风权限";

            }else {
                title = "摄像头和麦克风启动失败";
                content = "请打开手机设置中"+ getResources().getString(R.string.appname)+ "的相机和麦克风权限";
            }
            confirmDialog.setTitle(title);
            confirmDialog.setMessage(content);
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both dialog types open the same settings route, and this button does not
                    // dismiss the dialog.
                    SchemeRouter.handleUri("in://power?type=sound",getContext());
                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } catch (Exception e1) {
            // Failures while building or showing the dialog, for example when no context is
            // attached, are only logged.
            Logger.error(e1.getMessage());
        }
    }
    public void showActionLoading(String msg) {
        if (this.hostActivity != null) {
            this.hostActivity.showActionLoading(msg);
        }
    }

    public void showLoading(String msg) {
        if (this.hostActivity != null) {
            this.hostActivity.showLoading(msg);
        }
    }

    public void showLongToast(String msg) {
        if (this.hostActivity != null) {
            this.hostActivity.showLongToast(msg);
        }
    }

    public void showShortToast(String msg) {
        if (this.hostActivity != null) {
            this.hostActivity.showShortToast(msg);
        }
    }
}
