/*
 * Shows a list-row ad banner from AdBaseBean.content. With content, the banner regains any size
 * saved by an earlier collapse, gets its pages, and auto-rotates every 3 s only when there are two
 * or more ads. With no content, the banner's original height and top margin are saved once and it
 * is collapsed to zero height. The saved size lives on the holder, so it carries over when the
 * holder is rebound to another item.
 */
package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.AdBaseBean;

import java.util.List;

import unnamed.AdBannerViewHolder;
import unnamed.BaseViewHolder2;
import unnamed.HolderCreator;
import unnamed.SchemeRouter;
import unnamed.ViewHolder;

/**
 * @describe 直播--列表广告条目
 */
public class LiveAdListInfoViewHolder extends BaseViewHolder2<AdBaseBean> {


    @BindView(R.id.adbanner)
    public MZBannerView adBanner;

    /**
     * Set once the original size is captured and never cleared, so later collapses cannot
     * overwrite it with the collapsed values.
     */
    private boolean mBannerSizeSaved;
    private int mBannerHeight;
    private int mBannerTopMargin;


    public LiveAdListInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.blinddate_ad_live_list);

        this.adBanner = (MZBannerView) findView(R.id.adbanner);
    }

    private void setupBanner(final AdBaseBean adBase, MZBannerView adbanner) {
        // Without a context or banner the bind is skipped and the banner keeps its previous state.
        if (getContext() == null || adbanner == null)
            return;
        adbanner.setVisibility(View.VISIBLE);
        adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Reads adBase.content at click time, using the page position as its index, and
                // routes that ad's shortlink.
                SchemeRouter.handleUri(adBase.content.get(position).shortlink, getContext());
            }
        });
        List<AdBaseBean.AdContent> adbean = adBase.content;
        if (adbean != null && adbean.size() != 0) {
            // Restores the saved size first, so a recycled holder that was collapsed shows the
            // banner again.
            if (mBannerSizeSaved && adbanner.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams savedParams = (ViewGroup.MarginLayoutParams) adbanner.getLayoutParams();
                savedParams.height = mBannerHeight;
                savedParams.topMargin = mBannerTopMargin;
                adbanner.setLayoutParams(savedParams);
            }
            // Looping is turned off before setting pages so a single ad stays still; it is
            // re-enabled only for two or more.
            adbanner.setmIsCanLoop(false);
            adbanner.setPages(adbean, new HolderCreator() {
                @Override
                public ViewHolder createViewHolder() {
                    return new AdBannerViewHolder();
                }
            });
            // 多于一条广告时才自动轮播
            if (adbean.size() > 1) {
                adbanner.setmIsCanLoop(true);
                if (adbanner != null) {
                    adbanner.setDelayedTime(3000);
                    adbanner.start();
                }


            }
        } else {
            // 没有广告内容时收起广告条
            if (!mBannerSizeSaved && adbanner.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams originalParams = (ViewGroup.MarginLayoutParams) adbanner.getLayoutParams();
                mBannerHeight = originalParams.height;
                mBannerTopMargin = originalParams.topMargin;
                mBannerSizeSaved = true;
            }
            // Collapses to zero height with a 1 px top margin; a parent that is neither
            // RelativeLayout nor LinearLayout leaves the banner at its current size.
            if (adbanner.getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adbanner.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.topMargin = 1;
                adbanner.setLayoutParams(layoutParams);
            }
            if (adbanner.getParent() instanceof LinearLayout) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adbanner.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.topMargin = 1;
                adbanner.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void setData(final AdBaseBean adBase) {
        super.setData(adBase);
        setupBanner(adBase, adBanner);
    }
}
