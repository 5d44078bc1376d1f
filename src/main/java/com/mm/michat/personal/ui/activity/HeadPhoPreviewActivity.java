/*
 * Reads the URL list and start index from the intent. initView then builds a ViewPager whose
 * adapter creates one PhotoView per page on demand and removes it when the pager drops that page.
 * A page-change listener keeps the index label in step. initView also sets the start page and the
 * label directly, because opening on page 0 triggers no page change.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages of a user's head photos ("userHeadphoUrl"), opened at "currentItem", with the
 * page number on top. A tap on a photo closes the screen.
 */
public class HeadPhoPreviewActivity extends MichatBaseActivity {

    /**
     * Starts as an empty list rather than null, so getCount and the label still work when the
     * extra is missing; getIntentData replaces it with the list that was passed.
     */
    private List<String> urls = new ArrayList<>();
    private int currentItem;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_headpho_preview;
    }

    @Override
    public boolean hasTitleBar() {
        // Returns false so the base activity shows no title bar over the photos.
        return false;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        ArrayList<String> list = getIntent().getStringArrayListExtra("userHeadphoUrl");
        if (list != null) {
            urls = list;
        }
        // Defaults to 0; values out of range are clamped later in initView.
        currentItem = getIntent().getIntExtra("currentItem", 0);
    }

    @Override
    public void initView() {
        final TextView tvIndex = findViewById(R.id.tv_headpho_index);
        ViewPager viewPager = findViewById(R.id.vp_headpho);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the PhotoView itself, since instantiateItem returns
                // it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                // A failed load shows default_image instead of leaving the page blank.
                Glide.with(HeadPhoPreviewActivity.this).load(urls.get(position)).error(R.drawable.default_image).into(photoView);
                photoView.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        // A tap on any page closes the whole screen.
                        finish();
                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pairs with instantiateItem: the pager keeps only the pages near the current one,
                // and the pages it drops are removed here.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown 1-based, so position 0 of 3 reads 1/3.
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        // An index out of range falls back to 0: with 3 URLs, both currentItem 5 and -1 open the
        // first page and show 1/3.
        int start = currentItem >= 0 && currentItem < urls.size() ? currentItem : 0;
        viewPager.setCurrentItem(start);
        // With no URLs, the label is empty rather than showing 1/0.
        tvIndex.setText(urls.isEmpty() ? "" : (start + 1) + "/" + urls.size());
    }

    @Override
    public void initData() {
    }
}
