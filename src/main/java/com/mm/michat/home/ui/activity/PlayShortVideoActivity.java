/*
 * Full-screen, title-less activity around a two-page horizontal pager. It reads a parcelable
 * TrendsModel list and a start position from its intent. A page listener records the selected page
 * so that back first returns to page 0 and only finishes from there. EventBus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.widget.HorizontalViewPager;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.Logger;

public class PlayShortVideoActivity extends MichatBaseActivity {

    public static final String TAG = PlayShortVideoActivity.class.getSimpleName();

    @BindView(R.id.horizontalViewPager)
    public HorizontalViewPager horizontalViewPager;
    private List<TrendsModel> trendsModelList = new ArrayList<>();
    public int startPosition = 0;
    private int currentPosition = 0;

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // The base class calls this before the content exists; Android only honours
        // requestWindowFeature when it runs before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Null when the intent lacks the extra; neither list nor startPosition is read anywhere
        // else in this class.
        trendsModelList = getIntent().getParcelableArrayListExtra("TrendsModelList");
        startPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_playshortvideo;
    }

    @Override
    public void initView() {
        horizontalViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return null;
            }

            @Override
            public int getCount() {
                // The pager always reports exactly two pages.
                return 2;
            }
        });

        horizontalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with the visible page, which onBackPressed relies
                // on.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                Logger.debug(TAG, "onPageScrollStateChanged: " + position);
            }
        });
        // currentPosition is still 0 here, so the pager opens on its first page.
        horizontalViewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // From page 1, the first back press selects page 0, which updates currentPosition through
        // the listener; a second press then finishes.
        if (currentPosition == 0) {
            finish();
        } else {
            horizontalViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView field horizontalViewPager from this activity's views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate so the default bus no longer holds this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
