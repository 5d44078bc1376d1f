/*
 * Shows a full-screen pager over a list of profile photos, opening at a chosen index, with a page
 * counter, like and dislike counts, and a top menu that depends on whether the photos are the
 * viewer's own. getIntentData reads the list, index, owner flag, user id and the rectangle of the
 * tapped thumbnail. initView then checks the index, builds the adapter and a page listener that
 * keeps currentIndex, currentPhoto and the header in step. The back key, the top back icon, a tap
 * on a page and deleting the last photo all close through runExitAnimation. That method shrinks
 * the root view toward the targetX/targetY offsets computed by runEnterAnimation, then finishes.
 * Server calls for rating, cover and deletion update currentPhoto and photoList on success and
 * post EventBus events.
 */
package com.mm.michat.home.ui.activity;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.PhotoModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageCacheCleaner;
import unnamed.PhotoPagerAdapter;
import unnamed.ConfirmDialog;
import unnamed.PhotoEvent;
import unnamed.OnItemActionListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import unnamed.ToastUtil2;

/**
 * 主要参数:isSelf,photoList,currentIndex,isCover<br>
 * isSelf自己和别人的个人资料页会传入不同的响应菜单操作事件,别人资料页有点赞,点碎和举报 自己资料页点赞,点碎还有删除和更换封面<br>
 * photoList则是总数据,在初始化时候会传入<br>
 * currentIndex当前选中的位置<br>
 * isCover只有自己的资料页面会去初始化他的值
 */
public class PhotoPreViewActivity2 extends MichatBaseActivity
    implements View.OnClickListener
{

  @BindView(R.id.rootView)
  public RelativeLayout rootView;
  @BindView(R.id.viewPager)
  public HackyViewPager viewPager;
  @BindView(R.id.tv_pager)
  public RoundButton tvPager;
  @BindView(R.id.iv_topback)
  public ImageView ivTopback;
  @BindView(R.id.iv_topaccusationuser)
  public ImageView ivTopaccusationuser;
  @BindView(R.id.iv_topmore)
  public ImageView ivTopmore;
  @BindView(R.id.sb_evaluationok)
  public ShineButton sbEvaluationok;
  @BindView(R.id.tv_evaluationok)
  public TextView tvEvaluationok;
  @BindView(R.id.layout_evaluationok)
  public RelativeLayout layoutEvaluationok;
  @BindView(R.id.sb_evaluationno)
  public ShineButton sbEvaluationno;
  @BindView(R.id.tv_evaluationno)
  public TextView tvEvaluationno;
  @BindView(R.id.layout_evaluationno)
  public RelativeLayout layoutEvaluationno;
  @BindView(R.id.layout_other)
  public RelativeLayout layout_other;


  /**
   * Comes from the intent extra and may be null; initView finishes the screen when it is null or
   * empty. It is always indexed by currentIndex, deletePhotos removes from it, and updateCover
   * edits its items in place.
   */
  private List<PhotoModel> photoList ;
  /**
   * Holds the photoList element at currentIndex, not a copy, so count and cover edits made through
   * it also show when paging back. The empty default covers field reads before initView assigns
   * it.
   */
  public PhotoModel currentPhoto = new PhotoModel();
  private int currentIndex = 0;


  public static final String EXTRA_PHOTO_INFO="PHOTO_INFO";
  public static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
  public static final String EXTRA_IS_SELF="IS_SELF";

  /**
   * Chooses in refreshEvaluation between the owner's more menu and the report icon for someone
   * else's photos.
   */
  public boolean isSelf=false;
  /**
   * Recomputed from currentPhoto.iscover only when isSelf. It picks the menu label and whether
   * updateCover sends "0" or "1".
   */
  private boolean isCover=false;
  private PhotoPagerAdapter photoAdapter;
  private String userId; //用户id
  public UserApiClient photoApi=new UserApiClient();


  /**
   * These default to 0 when the extras are missing; runEnterAnimation uses left and top in place
   * of a photo's zero picPosition coordinates.
   */
  private int left; //用于列表过渡动画
  private int top; //用于列表过渡动画
  private int width; //用于列表过渡动画
  private int height; //用于列表过渡动画

  /**
   * Translations for the exit shrink. They stay 0 until a pre-draw pass has run for a page, and
   * then the root view shrinks in place.
   */
  private int targetX; //目标移动坐标X
  private int targetY; //目标移动坐标Y
  private float scale;
  private float pivot;

  private ImageView sourceImage; //当前图片对象
  /**
   * When it is 1, runEnterAnimation corrects only the vertical offset; any other value corrects
   * both axes.
   */
  private int from=0;
  @Override
  public void beforeCreate(Bundle savedInstanceState){
    // requestWindowFeature must run before any content is set on the window, so it is called in
    // this pre-create hook.
    requestWindowFeature(Window.FEATURE_NO_TITLE);



  };
  @Override
  public void getIntentData(){
    super.getIntentData();
    // If the extra is absent the cast yields null, and initView then closes the screen.
    photoList = (List<PhotoModel>) getIntent().getSerializableExtra(EXTRA_PHOTO_INFO);
    currentIndex=getIntent().getIntExtra(EXTRA_CURRENT_ITEM,0);
    isSelf=getIntent().getBooleanExtra(EXTRA_IS_SELF,false);
    userId=getIntent().getStringExtra("userid"); //用户id
    //用于列表过渡动画
    left = getIntent().getIntExtra("LEFT", 0);
    top = getIntent().getIntExtra("TOP", 0);
    width = getIntent().getIntExtra("WIDTH", 0);
    height = getIntent().getIntExtra("HEIGHT", 0);
    height = getIntent().getIntExtra("HEIGHT", 0);
    // The field's initial value 0 is the default, so any caller that does not pass FROM gets the
    // non-1 branch.
    from = getIntent().getIntExtra("FROM", from);


  }

  @Override
  public int getLayoutResId()
  {
    return R.layout.activity_photopreview;
  }

  @Override
  public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Clears the image cache held for this context when the screen is destroyed.
    ImageCacheCleaner.clear(this);
  }

  @Override public void onStop() {
    super.onStop();

  }

  @Override
  public void initView(){
    titleBar.setVisibility(View.GONE);
    ivTopback.setOnClickListener(this);
    ivTopaccusationuser.setOnClickListener(this);
    layoutEvaluationno.setOnClickListener(this);
    layoutEvaluationok.setOnClickListener(this);
    ivTopmore.setOnClickListener(this);
    // All rating and menu controls start hidden; refreshEvaluation decides which ones appear for
    // the current photo.
    ivTopaccusationuser.setVisibility(View.GONE);
    layoutEvaluationno.setVisibility(View.GONE);
    layoutEvaluationok.setVisibility(View.GONE);
    // The ShineButtons ignore taps so that clicks reach their parent layouts, which carry the
    // listeners.
    sbEvaluationok.setClickable(false);
    sbEvaluationno.setClickable(false);



    // Only a negative index is corrected here; an index past the end fails the check below and
    // closes the screen.
    if(currentIndex<0){
      currentIndex=0;
    }
    if(photoList!=null && photoList.size()>0 && currentIndex<=photoList.size()-1){
      currentPhoto=photoList.get(currentIndex);
    }else {
      // finish() does not stop this method, so the setup below is skipped by returning here.
      finishWithZoomExit();
      return;
    }

    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);

    refreshEvaluation();



    photoAdapter = new PhotoPagerAdapter(photoList, this, userId);
    photoAdapter.setOnItemActionListener(adapterListener);
    viewPager.setAdapter(photoAdapter);
    viewPager.setCurrentItem(currentIndex);
    // R.string.select receives a 1-based position and the total, so index 2 in a list of 5 gives
    // the values 3 and 5.
    tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, photoList.size()));
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
      {
        // Called repeatedly while a drag is in progress. Besides refreshing the header, it
        // registers a one-shot pre-draw listener on the page's image, so targetX/targetY follow
        // the page now showing.
        currentIndex = position;
        tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, photoList.size()));
        currentPhoto=photoList.get(position);
        refreshEvaluation();
        //过渡动画用
        if (photoAdapter != null) {
          sourceImage = photoAdapter.getImageView(position);
          if (sourceImage != null) {
            runEnterAnimation(position);
          }

        }
      }
      @Override
      public void onPageSelected(int position)
      {
        currentIndex = position;
        tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, photoList.size()));
        currentPhoto=photoList.get(position);
        refreshEvaluation();
        // Clears the checked state of the ShineButtons so that a like or dislike animated on the
        // previous page does not carry over.
        sbEvaluationno.setChecked(false);
        sbEvaluationok.setChecked(false);

      }

      @Override
      public void onPageScrollStateChanged(int state)
      {
      }
    });

  }

  //点击事件统一回调监听器
  private OnItemActionListener adapterListener=new OnItemActionListener()
  {
    @Override
    public void onclick(int position, Object o)
    {
      // A tap on a page image leaves through the same shrink animation as the back key.
      runExitAnimation();
    }
  };


  @Override public void onBackPressed(){
    runExitAnimation();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId(
    )){
      case R.id.iv_topback:
        runExitAnimation();
        break;
      case R.id.iv_topaccusationuser:
        // Opens the report dialog for the profile owner and the photo on the current page.
        new AccusationDialog(userId,"1",currentPhoto.id).show(getSupportFragmentManager());
        break;
      case R.id.iv_topmore:
        ActionSheetDialog.OnSheetItemClickListener moreListener=new ActionSheetDialog.OnSheetItemClickListener(){
          @Override
          public void onClick(int which)
          {
            // which matches the order of addSheetItem below: 1 is the cover toggle and 2 is
            // delete.
            switch (which){
              case 1:
                // Works as a toggle: a photo that is already the cover sends "0" to unset it, any
                // other sends "1".
                if(isCover){
                  updateCover(currentPhoto.id,"0");
                }else {
                  updateCover(currentPhoto.id,"1");
                }
                break;
              case 2:
                // The photo is deleted only from the positive button; the negative button does
                // nothing, so the dialog just closes.
                ConfirmDialog ck=new ConfirmDialog(PhotoPreViewActivity2.this).builder();
                ck.setMessage("确认删除该照片？");
                ck.setPositiveButton("删除", new View.OnClickListener()
                {
                  @Override
                  public void onClick(View v)
                  {
                    // The delete API takes a list of ids; only the current photo's id is sent
                    // here.
                    List<String> list=new ArrayList<>();
                    list.add(currentPhoto.id);
                    deletePhotos(list);
                  }
                });
                ck.setNegativeButton("取消", new View.OnClickListener()
                {
                  @Override
                  public void onClick(View v)
                  {

                  }
                });
                ck.show();
                break;
            }

          }
        };
        String aa="设为个人资料封面图";
        if(isCover){
          aa="取消个人资料封面图";
        }else {
          aa="设为个人资料封面图";
        }
        // Back cannot dismiss the sheet, but a touch outside it can.
        ActionSheetDialog ak=new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true);
        ak.addSheetItem(aa, ActionSheetDialog.SheetItemColor.Blue,moreListener)
        .addSheetItem("删除该照片", ActionSheetDialog.SheetItemColor.Blue,moreListener)
            .show();



        break;
      case R.id.layout_evaluationok:
        // Integer.valueOf throws on a count string that is not numeric. The parsed value is the
        // base that onSuccess adds one to.
        updateEvaluation(currentPhoto.id,"Y",Integer.valueOf(currentPhoto.evaluationok));
        break;
      case R.id.layout_evaluationno:
        updateEvaluation(currentPhoto.id,"N",Integer.valueOf(currentPhoto.evaluationno));
        break;
    }
  }

  /**
   * 退出
   */
  private void runExitAnimation() {
    animateExit(new Runnable() {
      @Override
      public void run() {
        // The window has already been shrunk by the animator, so the system close transition is
        // turned off.
        finish();
        overridePendingTransition(0, 0);
      }
    });
  }

  /**
   * 退出
   */
  private void finishWithZoomExit() {
    // Used when there is no valid photo to show and when the animated exit throws; it plays a
    // simple zoom-out instead.
    finish();
    //关闭过渡动画（简单缩小）
    overridePendingTransition(0, R.anim.zoom_exit);
  }


  /**
   * 执行 Exit 动画
   */
  private void animateExit(Runnable runnable) {
    try {
      // The background becomes a ColorDrawable so that its alpha can fade to 0 over the same 400
      // ms in which the root scales to 10% and moves by targetX/targetY.
      ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this,R.color.transparent0));
      rootView.setBackground(colorDrawable);

      //退出前隐藏其他布局
      layout_other.setVisibility(View.GONE);


      // 退出时候的动画效果
      AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
      ViewPropertyAnimator viewPropertyAnimator = rootView.animate().setDuration(400)
          .scaleX(0.1F).scaleY(0.1F)
          .translationX(targetX).translationY(targetY)
          .setInterpolator(accelerateInterpolator)
          .withEndAction(runnable);
      // ofInt on the "alpha" property drives ColorDrawable.setAlpha from its current value down to
      // 0.
      ObjectAnimator ofInt = ObjectAnimator.ofInt(colorDrawable, "alpha", 0);
      ofInt.setDuration(400);
      ofInt.start();
    } catch (Exception e) {
      e.printStackTrace();
      Logger.debug("缩小动画报错，e:" + e.getMessage());
      finishWithZoomExit(); //出错的时候也能关闭
    }
  }

  /**
   * 在绘制前计算退出动画的目标位移
   * @param currentItem 当前的position
   */
  private void runEnterAnimation(final int currentItem) {
    try {
      // Waiting for the next pre-draw ensures the image has been laid out, so its size and screen
      // position are real.
      ViewTreeObserver viewTreeObserver = sourceImage.getViewTreeObserver();
      viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
          if (sourceImage != null) {
            //获取完毕后就移除它,避免重复获取
            if (sourceImage.getViewTreeObserver() != null) {
              // Removing the listener makes the measurement run once per call; returning true
              // below lets the frame draw.
              sourceImage.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            int sourceWidth = sourceImage.getWidth(); //原始宽
            int sourceHeight = sourceImage.getHeight();//原始高
            int[] sourceLocation = new int[2]; //屏幕坐标系
            sourceImage.getLocationOnScreen(sourceLocation);
            final int sourceOffsetX = sourceLocation[0]; //x坐标
            final int sourceOffsetY = sourceLocation[1]; //y坐标
            PhotoModel baseLocalMediaBean=photoList.get(currentItem);
            if(baseLocalMediaBean!=null){
              // This is the model's own array, so replacing zero coordinates with left/top below
              // changes photoList permanently.
              int[] targetLocation= baseLocalMediaBean.picPosition;
              //没有坐标的图片使用传入的位置
              if(targetLocation[0]==0){
                targetLocation[0]=left;
              }
              if(targetLocation[1]==0){
                targetLocation[1]=top;
              }
              int offsetX=0;
              int offsetY=0;

              // Example (not from 1): target (100,800), left 100, top 600, picWidth 200, source at
              // (0,0) sized 1080x1920. Then offsetY is 200 and offsetX is 0, targetX =
              // 100+100-0-0-540 = -340 and targetY = 800+100-200-0-960 = -260.
              if(from==1){
                // An offset is applied only when the intent supplied a positive top that differs
                // from the stored coordinate.
                if(top>0 && targetLocation[1]!=top){
                  offsetY=targetLocation[1]-top;
                }
                targetX = targetLocation[0] + baseLocalMediaBean.picWidth / 2  - offsetX  -sourceOffsetX - sourceWidth / 2;
                targetY = targetLocation[1] + baseLocalMediaBean.picWidth/2 - offsetY  -sourceOffsetY - sourceHeight / 2;
              }else {

                if(left>0 && targetLocation[0]!=left){
                  offsetX= targetLocation[0]-left;
                }
                if(top>0 && targetLocation[1]!=top){
                  offsetY=targetLocation[1]-top;
                }


                targetX = targetLocation[0] + baseLocalMediaBean.picWidth / 2 - offsetX  -sourceOffsetX - sourceWidth / 2;
                targetY = targetLocation[1] + baseLocalMediaBean.picWidth/2 - offsetY  -sourceOffsetY - sourceHeight / 2;
              }

            }else {
              // With no model, the intent's corner is used and no half-width of the picture is
              // added.
              targetX = left -sourceOffsetX - sourceWidth / 2;
              targetY = top -sourceOffsetY - sourceHeight / 2;
            }


          }
          return true;
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      Logger.debug("缩小动画初始化报错，e:" + e.getMessage());
    }
  }


  /**
   *   type Y:点赞 N:点碎
   * @param id 照片id
   * @param type 评价类型
   * @param count 当前个数
   */


  public void updateEvaluation(final String id, final String type, final int count)
  {
    photoApi.updatePhotoCmd(id, type, new HttpCallback2<String>()
    {


      @Override
      public void onSuccess(String s)
      {
        // One is added to the count captured at click time. The string is written to currentPhoto,
        // so refreshEvaluation shows the new value later.
        int num=count+1;
        if(type.equals("Y")){
          currentPhoto.evaluationok=String.valueOf(num);
          sbEvaluationok.setChecked(true,true);
          tvEvaluationok.setText(String.valueOf(num));
        }else {
          ToastUtil2.show("已踩~");
          currentPhoto.evaluationno=String.valueOf(num);
          sbEvaluationno.setChecked(true, true);
          tvEvaluationno.setText(String.valueOf(num));
        }
      }

      @Override
      public void onFail(int code, String message)
      {
         ToastUtil2.show(message);
      }

    });
  }

  /**
   * 设置Cover值
   * @param id 照片id
   * @param cover 1:是封页照 0:不是
   */
  public void updateCover(final String id, final String cover)
  {
    photoApi.updatePhotoCover(id, cover, new HttpCallback2<String>()
    {
      @Override
      public void onSuccess(String s)
      {
        // Only list items whose id equals the sent id get the new flag; other photos' iscover
        // values are left as they are.
        if(cover.equals("0")){
          isCover=false;
          currentPhoto.iscover="0";
          for (int i=0;i<photoList.size();i++){
            if(photoList.get(i).id.equals(id)){
              photoList.get(i).iscover="0";
            }
          }
        }else  if(cover.equals("1")){
          isCover=true;
          currentPhoto.iscover="1";
          for (int i=0;i<photoList.size();i++){
            if(photoList.get(i).id.equals(id)){
              photoList.get(i).iscover="1";
            }
          }
        }
        showShortToast(s);
        // Other screens listening on EventBus receive the photo id and the new cover value.
        EventBus.getDefault().post(new PhotoEvent.PhotoCoverEvent(id,cover));
      }

      @Override public void onFail(int code, String message) {
        ToastUtil2.show(message);
      }
    });
  }

  public void deletePhotos(final List<String> idStrings){
    photoApi.deleteIds(idStrings,new HttpCallback2<String>()
    {
      @Override
      public void onSuccess(String s)
      {
        showShortToast(s);
        // The removal is by position at currentIndex, the page the menu was opened from. Setting
        // the adapter again makes the pager rebuild its pages.
        photoList.remove(currentIndex);
        photoAdapter. setData(photoList);
        viewPager.setAdapter(photoAdapter);
        try
        {
          if (photoList.size() > 0)
          {
            // Example: with 3 photos, deleting index 2 leaves 2, so the index is pulled back to 1.
            if (currentIndex > (photoList.size() - 1))
            {
              currentIndex = photoList.size() - 1;
            }
            currentPhoto = photoList.get(currentIndex);
            tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, photoList.size()));
            viewPager.setCurrentItem(currentIndex);
          }  else
          {
            // Deleting the only photo that was left closes the screen with the shrink animation.
            runExitAnimation();
          }

        }  catch(Exception e){
          // A failure while refreshing the pager is sent to the analytics error report instead of
          // crashing.
          MobclickAgent.reportError(PhotoPreViewActivity2.this,"deleteMyPhoto:错误码:"+e.getMessage());
        }

        // The deleted ids are broadcast after the local list and pager have been updated.
        EventBus.getDefault().post(new PhotoEvent.PhotoDeleteEvent(idStrings));

      }

      @Override public void onFail(int code, String message) {
        ToastUtil2.show(message);
      }
    });
  }
  /**
   * 按当前照片刷新评价和菜单显示
   */
  public void refreshEvaluation(){

    if(isSelf){//自己
      // On the viewer's own photos the counts are shown but the layouts are disabled, so the
      // viewer cannot rate them.
      layoutEvaluationno.setEnabled(false);
      layoutEvaluationok.setEnabled(false);

      ivTopaccusationuser.setVisibility(View.GONE);
      ivTopmore.setVisibility(View.VISIBLE);
      layoutEvaluationok.setVisibility(View.VISIBLE);
      layoutEvaluationno.setVisibility(View.VISIBLE);

      sbEvaluationno.setChecked(false);
      sbEvaluationok.setChecked(false);

      tvEvaluationno.setText(currentPhoto.evaluationno);
      tvEvaluationok.setText(currentPhoto.evaluationok);
      // isCover is true only when iscover is exactly "1"; null, empty or any other value counts as
      // not the cover.
      if(!StringUtils.isEmpty(currentPhoto.iscover) && "1".equals(currentPhoto.iscover) ){
        isCover=true;
      }else {
        isCover=false;
      }


    }else {
      // On others' photos the report icon replaces the more menu, and the rating layouts keep
      // their enabled state.
      ivTopmore.setVisibility(View.GONE);
      ivTopaccusationuser.setVisibility(View.VISIBLE);
      ivTopaccusationuser.setVisibility(View.VISIBLE);
      layoutEvaluationok.setVisibility(View.VISIBLE);
      layoutEvaluationno.setVisibility(View.VISIBLE);
      tvEvaluationno.setText(currentPhoto.evaluationno);
      tvEvaluationok.setText(currentPhoto.evaluationok);
    }
  }

}
