/*
 * Shows a centered dialog that asks in one step for location, storage, camera and microphone
 * permissions. When the view is created, each permission already granted has its row hidden. Each
 * one not yet granted starts checked and goes into selectedPermissions. Tapping a row toggles its
 * check state, its drawables and its list membership together, and updateButtonState then enables
 * the request button only while the list is non-empty. The request button passes the list to
 * ActivityCompat.requestPermissions on the host activity, so the result arrives in that activity's
 * callback, and the dialog dismisses itself.
 */
package com.mm.michat.home.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;

import java.util.LinkedList;

import unnamed.BaseDialogFragment;
import unnamed.PermissionHelper;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;

/**
 * Dialog对话框
 *
 */
@SuppressLint("ValidFragment")
public class OncePermissionDialog extends BaseDialogFragment {

    public Unbinder unbinder;

    @BindView(R.id.btn_once_permission)
    public TextView btn_once_permission;

    @BindView(R.id.layout_once_permission_location)
    public RelativeLayout layout_once_permission_location;
    @BindView(R.id.iv_location_check)
    public ImageView iv_location_check;
    @BindView(R.id.iv_location_head)
    public ImageView iv_location_head;

    @BindView(R.id.layout_once_permission_album)
    public RelativeLayout layout_once_permission_album;
    @BindView(R.id.iv_album_check)
    public ImageView iv_album_check;
    @BindView(R.id.iv_album_head)
    public ImageView iv_album_head;

    @BindView(R.id.layout_once_permission_camera)
    public RelativeLayout layout_once_permission_camera;
    @BindView(R.id.iv_camera_check)
    public ImageView iv_camera_check;
    @BindView(R.id.iv_camera_head)
    public ImageView iv_camera_head;

    @BindView(R.id.layout_once_permission_mic)
    public RelativeLayout layout_once_permission_mic;
    @BindView(R.id.iv_mic_check)
    public ImageView iv_mic_check;
    @BindView(R.id.iv_mic_head)
    public ImageView iv_mic_head;

    /**
     * Raw list of Manifest permission strings to request. A string is added only when its row's
     * check view goes from unselected to selected and removed when it goes back, so no duplicates
     * build up. For example, if only the camera is already granted, the list starts as location,
     * storage, microphone.
     */
    private LinkedList selectedPermissions = new LinkedList();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无边框
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        setWidthPercent(0.8);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // checkSelfPermission needs a non-null activity, so the dialog must be attached when its
        // view is created.
        boolean hasPermissionLocation = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hasPermissionAlbum = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean hasPermissionCamera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean hasPermissionMic = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

        // A granted permission gets neither a row nor a list entry. An ungranted one starts
        // checked and in the list, so the row click handlers read it as selected.
        if (hasPermissionLocation) {
            layout_once_permission_location.setVisibility(View.GONE);
        } else {
            iv_location_check.setSelected(true);
            selectedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (hasPermissionAlbum) {
            layout_once_permission_album.setVisibility(View.GONE);
        } else {
            iv_album_check.setSelected(true);
            selectedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (hasPermissionCamera) {
            layout_once_permission_camera.setVisibility(View.GONE);
        } else {
            iv_camera_check.setSelected(true);
            selectedPermissions.add(Manifest.permission.CAMERA);
        }
        if (hasPermissionMic) {
            layout_once_permission_mic.setVisibility(View.GONE);
        } else {
            iv_mic_check.setSelected(true);
            selectedPermissions.add(Manifest.permission.RECORD_AUDIO);
        }

        // The button starts selected whatever the list holds. Its state is only recomputed by
        // updateButtonState after a row is tapped.
        btn_once_permission.setSelected(true);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlike the notification dialog, this guards against a binding that never happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.center_dialog_once_permission;
    }

    @Override
    public void initView(View view) {
        // Overwrites unbinder with this binding, so onDestroyView releases the most recent one.
        unbinder = ButterKnife.bind(this, view);
    }


    /**
     * The request button and the close area both end in dismiss. The four row areas only toggle
     * their own permission and refresh the button.
     */
    @OnClick({R.id.btn_once_permission, R.id.layout_once_permission_location, R.id.layout_once_permission_album, R.id.layout_once_permission_mic, R.id.layout_once_permission_camera, R.id.layout_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_once_permission:
                try {
                    // 请求权限
                    if (selectedPermissions != null && selectedPermissions.size() > 0) {
                        // Copies the list into an array of exactly its size, the form
                        // requestPermissions takes. With three selected, strings has length 3, in
                        // selection order.
                        String[] strings = new String[selectedPermissions.size()];
                        selectedPermissions.toArray(strings);
                        // Request code 1 is what the host activity sees in
                        // onRequestPermissionsResult. Any exception here is swallowed and the
                        // dialog still dismisses.
                        androidx.core.app.ActivityCompat.requestPermissions(getActivity(), strings, 0x001);
                    }
                } catch (Exception e) {
                }
                dismiss();
                break;
            case R.id.layout_close:
                dismiss();
                break;
            case R.id.layout_once_permission_location:
                // 选中之后取消
                if (iv_location_check.isSelected()) {
                    // 未选中
                    layout_once_permission_location.setBackgroundResource(R.drawable.bg_once_permission_unselect);
                    iv_location_head.setBackgroundResource(R.drawable.once_permission_weizhi_normal);
                    iv_location_check.setBackgroundResource(R.drawable.once_permission_icon_normal);
                    iv_location_check.setSelected(false);
                    // LinkedList.remove(Object) matches by equals, so the permission string
                    // removes its single entry.
                    selectedPermissions.remove(Manifest.permission.ACCESS_FINE_LOCATION);
                } else {
                    layout_once_permission_location.setBackgroundResource(R.drawable.bg_once_permission_selected);
                    iv_location_head.setBackgroundResource(R.drawable.once_permission_weizhi_select);
                    iv_location_check.setBackgroundResource(R.drawable.once_permission_icon_select);
                    iv_location_check.setSelected(true);
                    selectedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                // Must run after every toggle. Removing the last selected permission, for example
                // going from one entry to none, disables the request button.
                updateButtonState();
                break;
            case R.id.layout_once_permission_album:
                // Same toggle as the location row, for READ_EXTERNAL_STORAGE.
                if (iv_album_check.isSelected()) {
                    // 未选中
                    layout_once_permission_album.setBackgroundResource(R.drawable.bg_once_permission_unselect);
                    iv_album_head.setBackgroundResource(R.drawable.once_permission_xiangce_normal);
                    iv_album_check.setBackgroundResource(R.drawable.once_permission_icon_normal);

                    iv_album_check.setSelected(false);
                    selectedPermissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    layout_once_permission_album.setBackgroundResource(R.drawable.bg_once_permission_selected);
                    iv_album_head.setBackgroundResource(R.drawable.once_permission_xiangce_select);
                    iv_album_check.setBackgroundResource(R.drawable.once_permission_icon_select);
                    iv_album_check.setSelected(true);
                    selectedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                updateButtonState();
                break;
            case R.id.layout_once_permission_camera:
                // Same toggle as the location row, for CAMERA.
                if (iv_camera_check.isSelected()) {
                    // 未选中
                    layout_once_permission_camera.setBackgroundResource(R.drawable.bg_once_permission_unselect);
                    iv_camera_head.setBackgroundResource(R.drawable.once_permission_camera_normal);
                    iv_camera_check.setBackgroundResource(R.drawable.once_permission_icon_normal);
                    iv_camera_check.setSelected(false);
                    selectedPermissions.remove(Manifest.permission.CAMERA);
                } else {
                    layout_once_permission_camera.setBackgroundResource(R.drawable.bg_once_permission_selected);
                    iv_camera_head.setBackgroundResource(R.drawable.once_permission_camera_select);
                    iv_camera_check.setBackgroundResource(R.drawable.once_permission_icon_select);
                    iv_camera_check.setSelected(true);
                    selectedPermissions.add(Manifest.permission.CAMERA);
                }
                updateButtonState();
                break;
            case R.id.layout_once_permission_mic:
                // Same toggle as the location row, for RECORD_AUDIO.
                if (iv_mic_check.isSelected()) {
                    // 未选中
                    layout_once_permission_mic.setBackgroundResource(R.drawable.bg_once_permission_unselect);
                    iv_mic_head.setBackgroundResource(R.drawable.once_permission_maikefeng_normal);
                    iv_mic_check.setBackgroundResource(R.drawable.once_permission_icon_normal);
                    iv_mic_check.setSelected(false);
                    selectedPermissions.remove(Manifest.permission.RECORD_AUDIO);
                } else {
                    layout_once_permission_mic.setBackgroundResource(R.drawable.bg_once_permission_selected);
                    iv_mic_head.setBackgroundResource(R.drawable.once_permission_maikefeng_select);
                    iv_mic_check.setBackgroundResource(R.drawable.once_permission_icon_select);
                    iv_mic_check.setSelected(true);
                    selectedPermissions.add(Manifest.permission.RECORD_AUDIO);
                }
                updateButtonState();
                break;
        }

    }

    /**
     * Derives the request button's state from the list size alone. A size of 1 or more makes it
     * clickable and selected, and 0 makes it unclickable and unselected, so an empty request
     * cannot be sent from a tap. Exceptions are only printed.
     */
    private void updateButtonState() {
        try {
            if (selectedPermissions != null && selectedPermissions.size() > 0) {
                btn_once_permission.setClickable(true);
                btn_once_permission.setSelected(true);
            } else {
                btn_once_permission.setClickable(false);
                btn_once_permission.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
