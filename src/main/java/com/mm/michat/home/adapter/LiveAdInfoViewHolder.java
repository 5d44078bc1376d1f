/*
 * Holds the list's header ad slot, a NewAdLayout configured on each bind and registered with this
 * holder as its window-visibility listener. Visibility changes are passed on, together with the ad
 * layout, to the AdVisibilityCallback given at construction, if there is one.
 */
package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.collect.activity.BlindDateActivity;
import com.mm.michat.home.entity.AdBaseBean;

import unnamed.BaseViewHolder2;
import unnamed.StringUtils;

/**
 * @describe 直播--头部广告位
 */
public class LiveAdInfoViewHolder extends BaseViewHolder2<AdBaseBean> implements NewAdLayout.WindowVisibilityListener {


    @BindView(R.id.newAdLayout)
    public NewAdLayout adLayout;

    public AdVisibilityCallback listener;

    public LiveAdInfoViewHolder(ViewGroup parent, AdVisibilityCallback listener) {
        super(parent, R.layout.blinddate_header_live_list);
        this.listener = listener;
        this.adLayout = (NewAdLayout) findView(R.id.newAdLayout);

    }

    @Override
    public void onVisibilityChange(boolean isVisible) {
        // With no callback, visibility changes are dropped.
        if (listener != null) {
            listener.onAdVisibilityChanged(adLayout, isVisible);
        }
    }

    public NewAdLayout getAdLayout() {
        return adLayout;
    }

    @Override
    public void setData(final AdBaseBean ad) {
        super.setData(ad);
        if (adLayout != null) {
            // Inside BlindDateActivity a fixed mode 3 and scene "100" are used, and the bean's url
            // and mode are ignored.
            if (getContext() instanceof BlindDateActivity) {
                adLayout.setMode(3);
                adLayout.setScene("100");
            } else {
                if (!StringUtils.isEmpty(ad.url)) {
                    adLayout.setUrl(ad.url);
                }
                if (!StringUtils.isEmpty(ad.mode)) {
                    // A non-numeric mode makes Integer.valueOf throw NumberFormatException, which
                    // this method does not catch.
                    adLayout.setMode(Integer.valueOf(ad.mode));
                }
            }
            adLayout.setVisibility(View.VISIBLE);
            adLayout.setWindowVisibilityChangedListener(this);
        }
    }

    public interface AdVisibilityCallback {
        void onAdVisibilityChanged(NewAdLayout ad, boolean isVisible);
    }
}
