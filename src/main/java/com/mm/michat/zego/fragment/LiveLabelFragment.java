/*
 * Shows live-room labels in two horizontal lists, one for image labels and one for text labels,
 * built from a LiveLabelBean passed in the arguments. initView reads the arguments and attaches
 * one LabelAdapter to each list. onDataReady then fills them: in "recent" mode with the locally
 * stored labels whose image also appears in the bean, and in "all" mode with the bean's lists as
 * given. Tapping an item posts a "show_live_label" bus event carrying that label, unless the
 * hosting ZegoLiveActivity is in its PK rank state. The fragment also stays on the default
 * EventBus from onCreate to onDestroy, and puts bitmaps from each SvgaDownloadEvent into that
 * event's image view.
 */
package com.mm.michat.zego.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.BaseListAdapter;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.GlideImageLoader;
import unnamed.HomeHelper;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SvgaDownloadEvent;
import unnamed.ToastUtil2;

/**
 * 标签内容
 */
public class LiveLabelFragment extends BaseFragment2 {
    /**
     * Only "recent" and "all" lead to any filling in onDataReady; any other value leaves both
     * lists untouched. It must be non-null by then, because equals is called on it directly.
     */
    private String type;// recent,all

    /**
     * In "recent" mode its data and both of its lists are used without null checks, so they must
     * be present; "all" mode checks each level first.
     */
    private LiveLabelBean labelBean;

    /**
     * Both lists use the same adapter class; the text styling in getView applies only to beans of
     * type "2", so the same adapter serves image and text labels.
     */
    private LabelAdapter imgAdapter;
    private LabelAdapter textAdapter;

    @BindView(R.id.hlv_label_img)
    public HorizontialListView hlv_label_img;
    @BindView(R.id.hlv_label_text)
    public HorizontialListView hlv_label_text;
    @BindView(R.id.tv_no)
    public TextView tv_no;

    /**
     * 创建 LiveLabelFragment
     */
    public static LiveLabelFragment newInstance(String type, LiveLabelBean labelBean) {
        // Type and bean travel in the arguments bundle, so the bean must be Serializable and both
        // values are read back only once initView runs.
        Bundle args = new Bundle();
        LiveLabelFragment gradeItemFragment = new LiveLabelFragment();
        args.putString("type", type);
        args.putSerializable("label", labelBean);
        gradeItemFragment.setArguments(args);
        return gradeItemFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's whole lifetime rather than its visible period, so
        // events can arrive while the view is hidden; the handler's checks cover detach and a
        // finishing activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }


    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        try {
            // onDataReady relies on these fields and both adapters, so it depends on initView
            // having completed without throwing.
            type = getArguments().getString("type");
            labelBean = (LiveLabelBean) getArguments().getSerializable("label");
            imgAdapter = new LabelAdapter(getActivity());
            textAdapter = new LabelAdapter(getActivity());
            hlv_label_img.setAdapter(imgAdapter);
            hlv_label_text.setAdapter(textAdapter);
            if (type.equals("recent")) {

            } else if (type.equals("all")) {

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SvgaDownloadEvent event) {
        try {
            // The detach check runs only on API 18 and above; on older versions only the activity
            // checks below decide whether to continue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (isDetached()) return;
            }

            if (event == null) return;
            Activity activity = getActivity();
            // A missing or finishing activity means the screen is going away, so the bitmap is
            // dropped.
            if (activity == null || activity.isFinishing()) return;

            // The event names its own target view, which need not belong to this fragment; both
            // the bitmap and the view must be present.
            if (event.bitmap != null && event.imageView != null) {
                event.imageView.setImageBitmap(event.bitmap);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_live_label;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }



    @Override
    public void onDataReady() {
        // "recent" mode compares each locally stored label with every bean entry by image string.
        // A local label is added once per matching entry, so duplicate images in the bean give
        // duplicate rows and repeated saves. Example: local text labels with images A and B
        // against bean entries with images A and C give textData = [A].
        if (type.equals("recent")) {
            List<LiveLabelBean.DataBean> textLabels = HomeHelper.getInstance().getTextLabels();
            List<LiveLabelBean.DataBean> imageLabels = HomeHelper.getInstance().getImageLabels();
            //通过image 去对比
            List<LiveLabelBean.DataBean> textData = new ArrayList<>();
            for (int a = 0; a < textLabels.size(); a++) {
                LiveLabelBean.DataBean localLabel = textLabels.get(a);
                for (int b = 0; b < labelBean.getData().getImg_text().size(); b++) {
                    // getImage on the local label must be non-null because equals is called on it;
                    // a null image on the bean side simply fails to match.
                    if (localLabel.getImage().equals(labelBean.getData().getImg_text().get(b).getImage())) {
                        textData.add(localLabel);
                        // Each matching pair also passes the local label back to
                        // HomeHelper.saveLabel, inside the inner loop.
                        HomeHelper.getInstance().saveLabel(localLabel);
                    }
                }
            }
            // An empty match result leaves the adapter contents and list visibility exactly as
            // they were.
            if (textData.size() > 0) {
                textAdapter.clear();
                textAdapter.addAll(textData);
                hlv_label_text.setVisibility(View.VISIBLE);
                textAdapter.notifyDataSetChanged();
            }
            //通过image 去对比
            List<LiveLabelBean.DataBean> imgData = new ArrayList<>();
            for (int a = 0; a < imageLabels.size(); a++) {
                LiveLabelBean.DataBean localLabel = imageLabels.get(a);
                for (int b = 0; b < labelBean.getData().getImg().size(); b++) {
                    if (localLabel.getImage().equals(labelBean.getData().getImg().get(b).getImage())) {
                        imgData.add(localLabel);
                        HomeHelper.getInstance().saveLabel(localLabel);
                    }
                }
            }
            if (imgData.size() > 0) {
                imgAdapter.clear();
                imgAdapter.addAll(imgData);
                hlv_label_img.setVisibility(View.VISIBLE);
                imgAdapter.notifyDataSetChanged();
            }
        } else if (type.equals("all")) {
            // Unlike "recent" mode, each level of the bean is null-checked here, and a list is
            // shown only when it holds at least one entry.
            if (labelBean != null && labelBean.getData() != null) {
                if (labelBean.getData().getImg_text() != null && labelBean.getData().getImg_text().size() > 0) {
                    textAdapter.clear();
                    textAdapter.addAll(labelBean.getData().getImg_text());
                    hlv_label_text.setVisibility(View.VISIBLE);
                    textAdapter.notifyDataSetChanged();
                }
                if (labelBean.getData().getImg() != null && labelBean.getData().getImg().size() > 0) {
                    imgAdapter.clear();
                    imgAdapter.addAll(labelBean.getData().getImg());
                    hlv_label_img.setVisibility(View.VISIBLE);
                    imgAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Recycles rows through a tag-held LabelViewHolder; data and inflater come from
     * BaseListAdapter.
     */
    public class LabelAdapter extends BaseListAdapter<LiveLabelBean.DataBean> {
        public LabelAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LabelViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new LabelViewHolder();
                convertView = inflater.inflate(R.layout.item_live_label, null, false);
                viewHolder.labelText = (TextView) convertView.findViewById(R.id.tv_label);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_label);
                viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.layout_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LabelViewHolder) convertView.getTag();
            }
            // The row's bean is read by position on each bind, since recycled views carry no bean
            // of their own.
            LiveLabelBean.DataBean bean = data.get(position);
            try {
                // Only type "2" labels get text and color set; the icon below is loaded for any
                // type whose image string is non-empty.
                if (bean.getType().equals("2")) {//文字标签
                    if (!StringUtils.isEmpty(bean.getText())) {
                        viewHolder.labelText.setText(bean.getText());
                    } else {
                        viewHolder.labelText.setText("");
                    }
                    if (!StringUtils.isEmpty(bean.getColor())) {
                        // Color.parseColor throws on a malformed string; the catch below then also
                        // skips the icon load and click binding for that row.
                        viewHolder.labelText.setTextColor(Color.parseColor(bean.getColor()));
                    }
                }
                if (!StringUtils.isEmpty(bean.getImage())) {
                    GlideImageLoader.displayImageDefault(LiveLabelFragment.this.hostContext, bean.getImage(), viewHolder.iconView);
                }
                // A fresh listener is attached on every bind, and it reads data.get(position) at
                // click time rather than the bean captured here.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires hostContext to be a ZegoLiveActivity; while its
                        // showPkRankList flag is true, selection is refused with a toast.
                        if (!((ZegoLiveActivity) LiveLabelFragment.this.hostContext).showPkRankList) {
                            LiveLabelBean.DataBean clickedBean = data.get(position);
                            // The bean is changed in place, so the posted event and this adapter's
                            // list share the same object with isShow set to "1".
                            clickedBean.setIsShow("1");
                            EventBus.getDefault().post(new BusEvent("show_live_label", clickedBean));
                        } else {
                            ToastUtil2.show("请在PK结束后再设置标签");
                        }


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        public class LabelViewHolder {
            public TextView labelText;
            public ImageView iconView;
            public RelativeLayout itemLayout;
        }

    }
}
