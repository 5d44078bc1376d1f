/*
 * Shows a user's photos as a three-column grid, loaded through UserApiClient when onDataReady
 * runs. initView reads the user id, builds the grid, its adapter and the empty and error views,
 * and wires the error view's reload button back to the same loader. A successful response is
 * stored in photos and added to photoAdapter. Each OtherPhotoViewHolder draws one cover and opens
 * a preview of the whole photos list at its own position. The view is registered as page 1 of the
 * hosting OtherUserInfoActivityK1's pager.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityK1;
import com.mm.michat.personal.model.PhotoModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback2;
import unnamed.LiveEvent;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApiClient;
import unnamed.ActivityLauncher;

public class PersonalPhotoFragment extends BaseFragment2 {
    public static final String TITLE = "title";

    public Unbinder binder;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    private RecyclerAdapter<PhotoModel> photoAdapter;
    private String userId = "";
    public UserApiClient photoRepository = new UserApiClient();


    /**
     * Replaced by the last non-empty response; a tile click hands this list to the preview, so its
     * order has to match the grid's.
     */
    private List<PhotoModel> photos = new ArrayList<>();

    /**
     * Static bridge called by the error view's reload button.
     */
    public static void reloadPhotos(PersonalPhotoFragment frag) {
        frag.loadPhotos();
    }

    public static RecyclerAdapter getPhotoAdapter(PersonalPhotoFragment frag) {
        return frag.photoAdapter;
    }

    public static List getPhotos(PersonalPhotoFragment frag) {
        return frag.photos;
    }

    public static List setPhotos(PersonalPhotoFragment frag, List photos) {
        frag.photos = photos;
        return photos;
    }

    public static String getUserId(PersonalPhotoFragment frag) {
        return frag.userId;
    }

    public PersonalPhotoFragment() {
    }

    /**
     * Shows the progress view, then requests the list asynchronously; the callbacks switch the
     * grid to empty, filled or error. It uses easyrectclerview and photoAdapter, so it has to run
     * after initView.
     */
    private void loadPhotos() {
        easyrectclerview.showProgress();
        photoRepository.getPhotoList(userId, new HttpCallback2<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> data) {
                try {
                    // A null list and an empty list both end on the empty view with its "no photos
                    // uploaded" message.
                    if (data == null || data.size() == 0) {
                        easyrectclerview.showEmpty();
                        return;
                    }
                    // photos is set before addAll, so the grid and the preview list come from the
                    // same response in the same order.
                    photos = data;
                    photoAdapter.addAll(photos);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                try {
                    easyrectclerview.showError();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Only "userid" is passed; initView reads it back under the same key.
     */
    public static PersonalPhotoFragment newInstance(String userid) {
        PersonalPhotoFragment f = new PersonalPhotoFragment();
        Bundle args = new Bundle();
        args.putString("userid", userid);
        f.setArguments(args);
        return f;
    }

    /**
     * Redraws the current tiles and does nothing before initView has created the adapter.
     */
    public void refreshAdapter() {
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userid");
        }

        // Three columns; vertical scrolling is turned off, so the grid never scrolls on its own.
        easyrectclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // 10dp of spacing for the 3 columns, converted to pixels for the current screen density.
        easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(getActivity(), 10.0F), true));
        photoAdapter = new RecyclerAdapter<PhotoModel>(getActivity()) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherPhotoViewHolder(parent);
            }
        };

        // The reload button sits in the grid's error view; it reruns loadPhotos, which shows the
        // progress view again.
        TextView rightText = (RoundButton) easyrectclerview.getErrorView().findViewById(R.id.rb_reloading);
        View view = easyrectclerview.getEmptyView();
        ImageView ivEmpty = view.findViewById(R.id.iv_empty);
        // The empty view gets its own image and a message saying the user has not uploaded photos
        // yet.
        ivEmpty.setImageResource(R.mipmap.rectcleview_homeenpty);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("该用户还未上传照片");

        rightText.setOnClickListener(view1 -> reloadPhotos(PersonalPhotoFragment.this));


        easyrectclerview.setAdapter(photoAdapter);
        // Footer error layout for the adapter; showing it or clicking it calls resumeMore.
        photoAdapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.AdapterErrorListener() {
            @Override
            public void onErrorShow() {
                getPhotoAdapter(PersonalPhotoFragment.this).resumeMore();
            }

            @Override
            public void onErrorClick() {
                getPhotoAdapter(PersonalPhotoFragment.this).resumeMore();
            }
        });
        easyrectclerview.setAdapterWithProgress(photoAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_personal_photo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binder = ButterKnife.bind(this, view);
        Logger.error("onCreateView" + this.getClass().getName() + "====" + this.toString());
        // The host must be OtherUserInfoActivityK1 because the cast is unchecked; this view is
        // page 1 of its pager, the info tab's view page 0.
        OtherUserInfoActivityK1 activity = (OtherUserInfoActivityK1) getActivity();
        if (activity != null && activity.getViewPager() != null) {
            activity.getViewPager().setObjectForPosition(view, 1);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
        Logger.error("onDestroyView" + this.getClass().getName() + "====" + this.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveEvent event) {
    }

    @Override
    public void onDataReady() {
        // Each call starts a new request.
        loadPhotos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end are keyed by the class's simple name, pairing each onResume with the
        // next onPause in Umeng statistics.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    public class OtherPhotoViewHolder extends BaseViewHolder2<PhotoModel> {
        @BindView(R.id.iv_photo)
        public ImageView ivPhoto;

        public OtherPhotoViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otherphoto);
            ivPhoto = findView(R.id.iv_photo);
        }

        @Override
        public void setData(final PhotoModel item) {
            super.setData(item);
            // Unlike the honors tiles, covers use the memory cache and show a gray placeholder
            // while loading.
            Glide.with(getContext())
                    .load(item.converurl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .placeholder(R.color.background_gray2)
                    .into(ivPhoto);

            // The listener is set on every bind, so a recycled holder passes its current
            // getLayoutPosition; the preview receives the full photos list and this index.
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openPhotoPreview(getActivity(), getUserId(PersonalPhotoFragment.this), getPhotos(PersonalPhotoFragment.this), getLayoutPosition(), false);
                }
            });
        }
    }
}
