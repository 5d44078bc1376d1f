/*
 * Shows the current user's photos in a three-column grid, with an "add photo" placeholder (id
 * "addphoto") in the first cell outside edit mode. initData first fills the grid from a locally
 * stored photo response, then requests the list again through getPhotoListB and replaces the grid
 * with the result. Edit mode removes the placeholder and shows checkboxes whose photo ids collect
 * in selectedIds; the delete button sends them to deleteIds and then reloads. Images picked with
 * request code 108 come back in onActivityResult and are uploaded one by one. EventBus cover and
 * delete events also trigger a reload.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.MyUserInfoForSelfModel_Table;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.utils.FileUtil;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityLauncher;
import unnamed.ApiResponse;
import unnamed.BaseApi;
import unnamed.BaseViewHolder2;
import unnamed.ConfigKeys;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.LoadingDialogUtil;
import unnamed.Logger;
import unnamed.PhotoEvent;
import unnamed.PictureSelectManager;
import unnamed.PictureSelectorUtil;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.GridSpacingItemDecoration;

/**
 * 我的相册
 */

public class MyPhotoActivity extends MichatBaseActivity implements View.OnClickListener{

    @BindView(R.id.easyrecyclerview)
    public
    EasyRecyclerView easyrecyclerview;
    @BindView(R.id.ll_delete)
    public
    LinearLayout llDelete;
    @BindView(R.id.tv_deletecount)
    public
    TextView tvDeletecount;
    private RecyclerAdapter<PhotoModel> adapter;
    @BindView(R.id.tv_delete)
    public
    TextView tvDelete;
    @BindView(R.id.iv_back)
    public
    ImageView ivBack;
    @BindView(R.id.tv_hint)
    public
    TextView tvHint;
    @BindView(R.id.tv_edit)
    public
    TextView tvEdit;
    /**
     * Decides whether the placeholder is in the list and whether holders show checkboxes; tv_edit
     * toggles it, and a successful delete resets it.
     */
    private boolean editMode = false;

    public @BindView(R.id.rl_deletephoto)
    RelativeLayout rlDeletephoto;
    public UserApiClient photoRepository = new UserApiClient();
    /**
     * Ids of the checked photos in edit mode; cleared when edit mode is left or a delete succeeds.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Mirrors the adapter's contents, so outside edit mode index 0 is the placeholder.
     */
    public List<PhotoModel> photos = new ArrayList<>();
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_myphoto2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy ties the subscriber methods to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PhotoEvent.PhotoCoverEvent photoCoverEvent) {
        // isDestroyed only exists from API 17, so on older devices only the event handling below
        // runs.
        if(android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) return;
        }
        if (photoCoverEvent!=null){
            // The cover flag is set on the matching item, then initData reloads the list from
            // storage and server.
            for (int i = 0; i < adapter.getAllData().size(); i++) {
                if (adapter.getAllData().get(i).id.equals(photoCoverEvent.getPhotoId())) {
                    adapter.getAllData().get(i).iscover=photoCoverEvent.isCover();
                    initData();
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PhotoEvent.PhotoDeleteEvent photoDeleteEvent) {
        if(android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) return;
        }
        if (photoDeleteEvent!=null){
            // This also receives the delete event this activity posts itself from onClick, so its
            // own deletions reload the grid.
            initData();
        }
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background);
        tvEdit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlDeletephoto.setOnClickListener(this);
        easyrecyclerview.setLayoutManager(new GridLayoutManager(this,3));
        easyrecyclerview.addItemDecoration(new GridSpacingItemDecoration(3,
                20, true));
        adapter=new RecyclerAdapter<PhotoModel>(this){
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new PhotoHolder(parent);
            }
        };
        easyrecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // The placeholder is stripped from a copy, so photos keeps mirroring the grid and
                // positions passed to preview refer to real photos only.
                List<PhotoModel> previewPhotos=removeAddPhotoItem(new ArrayList<>(photos));
                // In edit mode there is no placeholder, so the grid position is already the
                // preview index.
                if (editMode){
                    ActivityLauncher.openPhotoPreview(MyPhotoActivity.this, UserSession.getInstance().getUserid(), previewPhotos, position,true);
                }else {
                    if (position==0){
                        // the first cell is the "add photo" placeholder
                        PictureSelectManager.getInstance().selectMultiImage(MyPhotoActivity.this,108);
                    }else{
                        previewPhotos=removeAddPhotoItem(previewPhotos);
                        // The minus one accounts for the placeholder: tapping the fourth cell
                        // (position 3) opens the preview at photo index 2.
                        ActivityLauncher.openPhotoPreview(MyPhotoActivity.this, UserSession.getInstance().getUserid(), previewPhotos, position-1,true);
                    }
                }

            }
        });

    }

    public class PhotoHolder extends BaseViewHolder2<PhotoModel>{

        public ImageView ivPhoto;
        public CheckBox cbSelected;
        public TextView tvVerify;
        public ImageView ivCover;
        public PhotoHolder(ViewGroup parent) {
            super(parent, R.layout.item_myphoto);
            ivPhoto = (ImageView) findView(R.id.iv_photo);
            cbSelected = (CheckBox) findView(R.id.cb_isselected);
            tvVerify = (TextView) findView(R.id.tv_verify);
            ivCover = (ImageView) findView(R.id.iv_iscover);
        }

        @Override
        public void setData(PhotoModel photoModel) {
            // Both views are hidden first because holders are recycled and may still show state
            // from an earlier item.
            cbSelected.setVisibility(View.GONE);
            tvVerify.setVisibility(View.GONE);
            // The cover badge shows only when iscover is exactly "1".
            if (!StringUtils.isEmpty(photoModel.iscover)&&"1".equals(photoModel.iscover)){
                ivCover.setVisibility(View.VISIBLE);
            }else{
                ivCover.setVisibility(View.GONE);
            }
            if (editMode){
                if (StringUtils.isEmpty(photoModel.reason)) {
                    tvVerify.setVisibility(View.GONE);
                }else{
                    tvVerify.setVisibility(View.VISIBLE);
                    tvVerify.setText(photoModel.reason);
                    tvVerify.setSelected(true);
                }
                cbSelected.setVisibility(View.VISIBLE);
                // Each bind starts unchecked; the previous listener is still attached at this
                // point, so unchecking a recycled box goes through the earlier item's listener.
                cbSelected.setChecked(false);
                cbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked){
                            // Checking adds the id; unchecking removes matching entries, and the
                            // badge below shows the new count, e.g. three checked boxes show "3".
                            selectedIds.add(photoModel.id);
                        }else {
                            for (int i = 0; i <selectedIds.size() ; i++) {
                                if (selectedIds.get(i).equals(photoModel.id)){
                                    selectedIds.remove(i);
                                }
                            }
                        }
                        if (selectedIds.size()!=0){
                            tvDeletecount.setVisibility(View.VISIBLE);
                            tvDeletecount.setText(String.valueOf(selectedIds.size()));
                        }else{
                            tvDeletecount.setVisibility(View.GONE);
                        }

                    }
                });
            }else{
                // Outside edit mode position 0 is the placeholder: it gets the add drawable and
                // returns before Glide, since the placeholder has no url set.
                if(getPosition()==0){
                    ivPhoto.setImageResource(R.drawable.bg_addphoto);
                    return;
                }else{
                    if (StringUtils.isEmpty(photoModel.reason)) {
                        tvVerify.setVisibility(View.GONE);
                    }else{
                        tvVerify.setVisibility(View.VISIBLE);
                        tvVerify.setText(photoModel.reason);
                        tvVerify.setSelected(true);
                    }
                }
            }
            // Memory cache is skipped, so each bind reads from the disk cache or the network.
            Glide.with(getContext())
                    .load(photoModel.url)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.qq_skin_aio_panel_image_nor)

                    .into(ivPhoto);


        }
    }

    /**
     * Inserts the placeholder into the given list itself and returns that same list, e.g. [a,b]
     * becomes [addphoto,a,b]; if the placeholder is already first, nothing changes, so repeated
     * calls never stack it.
     */
    public List<PhotoModel> addAddPhotoItem(List<PhotoModel> photoModel) {
        if (photoModel.size()!=0&&photoModel.get(0).id.equals("addphoto")){
            return photoModel;
        }
        PhotoModel addPhotoModel=new PhotoModel();
        addPhotoModel.id = "addphoto";
        photoModel.add(0, addPhotoModel);
        return photoModel;
    }
    /**
     * Changes the given list in place; callers that must keep photos intact pass a copy, as the
     * item click does.
     */
    public List<PhotoModel> removeAddPhotoItem(List<PhotoModel> photos) {
        if (photos.size()!=0&&photos.get(0).id.equals("addphoto")){
            photos.remove(0);
        }
        return photos;
    }

    @Override
    public void initData() {
        // The cached copy is the row of type PHOTO; its responsejson is parsed by BaseApi, and the
        // data part is decoded by Gson into the photo list.
        MyUserInfoForSelfModel myUserInfoForSelfModel = new Select()
                .from(MyUserInfoForSelfModel.class)
                .where(MyUserInfoForSelfModel_Table.type.eq(ConfigKeys.SelfInfoType.PHOTO))
                .querySingle();
        if (myUserInfoForSelfModel!=null){
            String responsejson1 = myUserInfoForSelfModel.responsejson;
            if (responsejson1 != null) {
                ApiResponse apiResponse1 = BaseApi.parseResponse(responsejson1);
                List<PhotoModel> photoModels = (List<PhotoModel>) new Gson().fromJson(apiResponse1.getData(), new TypeToken<List<PhotoModel>>() {
                }.getType());
                if (photoModels!=null){
                    adapter.clear();
                    photos.clear();
                    photos=photoModels;
                    // The placeholder is added only outside edit mode, so in edit mode every cell
                    // is a real photo.
                    if (!editMode){
                        photos=addAddPhotoItem(photoModels);
                    }
                    adapter.addAll(photos);
                }else{
                    // When the data decodes to null, the grid shows only the placeholder in normal
                    // mode and stays empty in edit mode.
                    adapter.clear();
                    photos.clear();
                    if (!editMode){
                        photos=addAddPhotoItem(photos);
                    }
                    adapter.addAll(photos);
                }
            }

        }
        // The network request runs whether or not a cached copy existed, and its list replaces
        // what the cache showed; on failure the cached list stays and the error is only logged.
        photoRepository.getPhotoListB(new HttpCallback2<List<PhotoModel>>() {

            @Override
            public void onSuccess(List<PhotoModel> photoModels) {
                if (photoModels!=null){
                    adapter.clear();
                    photos.clear();
                    photos=photoModels;
                    if (!editMode){
                        photos=addAddPhotoItem(photos);
                    }
                    adapter.addAll(photos);
                }else{
                    adapter.clear();
                    photos.clear();
                    if (!editMode){
                        photos=addAddPhotoItem(photos);
                    }
                    adapter.addAll(photos);
                }

            }

            @Override
            public void onFail(int errCode, String error) {
                Log.i("MyPhotoFragment", error);
            }
        });
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Leaving edit mode puts the placeholder back into photos itself before refilling
                // the grid.
                if (editMode){
                    tvEdit.setText("编辑");
                    editMode=false;
                    ivBack.setVisibility(View.VISIBLE);
                    llDelete.setVisibility(View.GONE);
                    selectedIds.clear();
                    tvDeletecount.setVisibility(View.GONE);
                    adapter.clear();
                    adapter.addAll(addAddPhotoItem(photos));
                }else{
                    // photos still holds the placeholder here, so size 1 (just [addphoto]) means
                    // there is nothing to edit.
                    if (photos.size()<=1){
                        return;
                    }
                    adapter.clear();
                    // removeAddPhotoItem changes photos itself, so photos keeps matching the grid
                    // in edit mode.
                    adapter.addAll(removeAddPhotoItem(photos));
                    tvEdit.setText("取消");
                    editMode=true;
                    ivBack.setVisibility(View.GONE);
                    llDelete.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_deletephoto:
                //删除

                if (selectedIds.size()!=0){
                    // The event is posted before deleteIds is sent, so subscribers, this activity
                    // included, react without waiting for the server result.
                    EventBus.getDefault().post(new PhotoEvent.PhotoDeleteEvent(selectedIds));
                    photoRepository.deleteIds(selectedIds, new HttpCallback2<String>() {
                        @Override
                        public void onSuccess(String s) {
                            tvEdit.setText("编辑");
                            // Leaving edit mode before initData makes the reload put the
                            // placeholder back.
                            editMode=false;
                            ivBack.setVisibility(View.VISIBLE);
                            llDelete.setVisibility(View.GONE);
                            selectedIds.clear();
                            initData();
                        }

                        @Override
                        public void onFail(int errCode, String error) {
                            Logger.error(error);
                        }
                    });
                }
                break;
        }
    }


    /**
     * Static accessors give code that holds an instance access to the private editMode, adapter
     * and selectedIds.
     */
    public static boolean isEditMode(MyPhotoActivity myPhotoFragment) {
        return myPhotoFragment.editMode;
    }

    public static boolean setEditMode(MyPhotoActivity myPhotoFragment, boolean edit) {
        myPhotoFragment.editMode = edit;
        return myPhotoFragment.editMode;
    }

    public static RecyclerAdapter getAdapter(MyPhotoActivity myPhotoFragment) {
        return myPhotoFragment.adapter;
    }

    public static List getSelectedIds(MyPhotoActivity myPhotoFragment) {
        return myPhotoFragment.selectedIds;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking is keyed by the class's simple name, ended here and started
        // again in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode ==RESULT_OK) {
            // 108 is the request code passed to selectMultiImage for the placeholder tap.
            if (requestCode == 108){
                LoadingDialogUtil.showLoadingDialog(this, "上传照片中");
                List<LocalMedia> selected = PictureSelectorUtil.getSelectedMedia(data);
                if(selected.size()==0){
                    return;
                }
                for (LocalMedia localMedia: selected) {
                    File file=null;
                    // The compressed file is preferred when the picker produced one; otherwise the
                    // original path is used.
                    if (localMedia.isCompressed()){
                        file=FileUtil.toFile(localMedia.getCompressPath());
                    }else{
                        file=FileUtil.toFile(localMedia.getPath());
                    }
                    if (file==null){
                        continue;
                    }
                    // Each file is uploaded in its own request; every success reloads the grid,
                    // posts a refresh event and dismisses the dialog, so the dialog closes when
                    // the first response arrives.
                    photoRepository.uploadPhoto("N", file, new HttpCallback2<AddPhotoCallbackBean>() {
                        @Override
                        public void onSuccess(AddPhotoCallbackBean addPhotoCallbackBean) {
                            initData();
                            EventBus.getDefault().post(
                                    new PhotoEvent.PhotoRefreshEvent()
                            );
                            LoadingDialogUtil.dismissLoadingDialog();
                        }

                        @Override
                        public void onFail(int errCode, String error) {
                            Logger.error(error);
                            LoadingDialogUtil.dismissLoadingDialog();
                            // Codes below -101 show the server's message; any other failure shows
                            // a generic message asking the user to check the network.
                            if(errCode<-101){
                                ToastUtil2.show(error);
                            }else{
                                ToastUtil2.show("上传失败，请检查网络重新上传");
                            }

                        }
                    });
                }
                dismissLoading();
            }

        }
    }
}
