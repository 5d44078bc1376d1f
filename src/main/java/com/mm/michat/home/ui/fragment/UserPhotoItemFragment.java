/*
 * Shows another user's photos in a three-column grid and opens a preview on tap. initView reads
 * the user id, builds the grid and adapter, and then calls initData. initData fetches the photo
 * list through UserApiClient and adds it to the adapter on success. The fetched list is kept in
 * photos, and each row's click handler passes that list to the preview along with the row's
 * position.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import unnamed.RecyclerAdapter;
import unnamed.UserApiClient;

public class UserPhotoItemFragment extends BaseFragment2 {

    /**
     * initView reads the id stored under USERID before the fetch uses it.
     */
    public static UserPhotoItemFragment newInstance(String userId) {

        Bundle args = new Bundle();
        args.putString("USERID", userId);
        UserPhotoItemFragment fragment = new UserPhotoItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;

    private String userId;
    public UserApiClient presenter = new UserApiClient();
    private List<PhotoModel> photos = new ArrayList<>();
    private RecyclerAdapter<PhotoModel> photoAdapter;

    @Override
    public int getContentView() {
        return R.layout.fragment_userphotoitem;
    }

    @Override
    public void initData() {
        // userId must already be set, which initView ensures by reading it before calling this
        // method. Failures are ignored and leave the grid empty.
        presenter.getPhotoList(userId, new HttpCallback2<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> data) {
                // A null result is ignored. Otherwise the result replaces photos and the same
                // items are added to the adapter, so row positions line up with the list passed to
                // the preview.
                if (null != data) {
                    photos = data;
                    photoAdapter.addAll(photos);
                }
            }

            @Override
            public void onFail(int error_code, String msg) {
            }
        });
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void initView() {
        userId = getArguments().getString("USERID");
        // The span count of 3 matches the first argument of the spacing decoration.
        easyrectclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        photoAdapter = new RecyclerAdapter<PhotoModel>(getContext()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherPhotoViewHolder(parent);
            }
        };
        easyrectclerview.setAdapter(photoAdapter);

        // Fetching starts only after the adapter exists, because onSuccess adds items to
        // photoAdapter.
        initData();
    }

    public class OtherPhotoViewHolder extends BaseViewHolder2<PhotoModel> {
        @BindView(R.id.iv_photo)
        public ImageView ivPhoto = (ImageView) findView(R.id.iv_photo);

        public OtherPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otherphoto);
        }

        @Override
        public void setData(PhotoModel dataObject) {
            super.setData(dataObject);
            // Loads converurl with a gray placeholder. Unlike the profile tab, this load allows
            // memory caching.
            Glide.with(getContext()).load(dataObject.converurl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.color.background_gray2).into(ivPhoto);
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the full photos list together with this row's position.
                    ActivityLauncher.openPhotoPreview(getContext(), userId, photos, getPosition(), false);
                }
            });
        }
    }


}
