/*
 * Shows another user's photos in a three-column grid and opens a preview when one is tapped.
 * initView sets up the title bar, the grid and its adapter; initData reads the "userid" extra and
 * asks UserApiClient for that user's photos, and on success stores the list in photos and adds it
 * to the adapter, so initView must have created the adapter before the response arrives. Each
 * OtherPhotoViewHolder loads a cover image, records its on-screen position on the next pre-draw,
 * and on tap looks up its photo's index in photos to open the zoomable preview. onStop passes the
 * activity to ImageCacheCleaner.clear.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.ActivityLauncher;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.UserApiClient;
import unnamed.ViewHolderListener;

public class OtherUserPhotoActivity extends MichatBaseActivity {

    /**
     * Fetches the photo list in initData; the result comes back through the HttpCallback2.
     */
    public UserApiClient presenter = new UserApiClient();

    /**
     * Starts empty and is replaced, not appended to, on a successful load; the click handler reads
     * it to find the tapped photo's index, and while it is still empty a tap takes the
     * plain-preview branch.
     */
    private List<PhotoModel> photos = new ArrayList<PhotoModel>();
    private RecyclerAdapter<PhotoModel> adapter;
    /**
     * Set from the intent in initData and passed to both preview launchers; it stays null if the
     * extra is missing.
     */
    private String userId;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_otheruserphoto;
    }

    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills this activity's @BindView fields, including easyrectclerview, from its view
        // hierarchy.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("userid");
        presenter.getPhotoList(userId, new HttpCallback2<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> photoList) {
                // A null result leaves photos and the adapter as they were.
                if (photoList != null) {
                    // photos and the adapter get the same list in the same order, so after a
                    // single load the index found by id in the click handler matches the tapped
                    // cell's place in the grid.
                    photos = photoList;
                    adapter.addAll(photos);
                    adapter.notifyDataSetChanged();
                }
            }

            // Failures are ignored, so the grid stays as it was, empty if nothing had loaded.
            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("TA的相册", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        // The decoration below is given the same column count, 3, so the two numbers must change
        // together.
        easyrectclerview.setLayoutManager(new GridLayoutManager(this, 3));
        easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        // Every view type produces an OtherPhotoViewHolder.
        adapter = new RecyclerAdapter<PhotoModel>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherPhotoViewHolder(parent);
            }
        };
        easyrectclerview.setAdapter(adapter);
    }


    public class OtherPhotoViewHolder extends BaseViewHolder2<PhotoModel> {

        @BindView(R.id.iv_photo)
        public ImageView ivPhoto;
        public ViewHolderListener listener;

        public OtherPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otherphoto);
            // Assigns the image view directly through findView from the inflated item_otherphoto
            // layout.
            ivPhoto = findView(R.id.iv_photo);
        }

        public void setListener(ViewHolderListener listener) {
            this.listener = listener;
        }

        @Override
        public void setData(final PhotoModel photo) {
            super.setData(photo);

            // Shows the background_gray2 colour while the cover image at converurl loads, caching
            // it on disk with DiskCacheStrategy.ALL at high priority.
            Glide.with(getContext()).load(photo.converurl).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.color.background_gray2).into(ivPhoto);
            // The position is saved on the model before any tap can happen.
            recordPicPosition(ivPhoto, photo);
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the list is loaded, the preview zooms from the tapped view: its screen
                    // x and y and its measured width, passed as both width and height.
                    if (photos != null && photos.size() > 0) {
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        int width = v.getMeasuredWidth();
                        // Index falls back to 0 when no id matches; null entries are skipped, and
                        // TextUtils.equals counts two null ids as equal. Example: ids [a, b, c]
                        // with b tapped gives index 1.
                        int index = 0;
                        for (int i = 0; i < photos.size(); i++) {
                            PhotoModel photo1 = photos.get(i);
                            if (photo1 == null) {
                                continue;
                            }
                            if (TextUtils.equals(photo.id, photo1.id)) {
                                index = i;
                                break;
                            }
                        }
                        ActivityLauncher.openPhotoPreviewWithZoom(OtherUserPhotoActivity.this, userId, photos, index, false, x, y, width, width, 1);
                    } else {
                        // Reached only when photos is null or empty; it uses the holder's adapter
                        // position instead of an id lookup.
                        ActivityLauncher.openPhotoPreview(OtherUserPhotoActivity.this, userId, photos, getPosition(), false);
                    }
                }
            });
        }

        private void recordPicPosition(final View photo, final PhotoModel picModel) {
            try {
                photo.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removing the listener first makes it fire only once; each
                                // setData call adds a new one.
                                photo.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Wait until everything is measured before saving the position
                                int[] screenLocation = new int[2];
                                photo.getLocationOnScreen(screenLocation);
                                // The location and measured width are read in onPreDraw, after
                                // layout, so they are not the zero values of an unmeasured view;
                                // returning true lets the frame draw.
                                picModel.picPosition = screenLocation;
                                picModel.picWidth = photo.getMeasuredWidth();
                                return true;
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("缩小动画初始化报错，e:" + e.getMessage());
            }
        }
    }

    @Override
    public void left_1_click(boolean isTv) {

        // The title bar's left button closes the screen.
        this.finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        ImageCacheCleaner.clear(this);
    }
}
