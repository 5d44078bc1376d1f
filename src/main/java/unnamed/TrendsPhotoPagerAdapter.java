/*
 * Feeds a pager with one fragment per trend picture. getItem picks the address to show and passes
 * it, with the screen size, to a fragment that loads it with Glide into a full-size ImageView
 * scaled to fit. The values travel in fragment arguments, so a fragment rebuilt by the system
 * still has them.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

/**
 * Pages of the pictures of a trend, each shown whole and fitted to the screen.
 */
public class TrendsPhotoPagerAdapter extends FragmentStatePagerAdapter {
    private final List<TrendsModel.PicturesBean> pictures;
    private final int screenWidth;
    private final int screenHeight;

    public TrendsPhotoPagerAdapter(FragmentManager fm, List<TrendsModel.PicturesBean> pictures, int screenWidth, int screenHeight) {
        // With this behavior only the page in view reaches the resumed state; the pages beside it
        // stay merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pictures = pictures;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public Fragment getItem(int position) {
        TrendsModel.PicturesBean picture = pictures.get(position);
        // A picture's url is its image; converurl is the cover of a video or a fallback.
        String url = !TextUtils.isEmpty(picture.url) && !"1".equals(picture.isvideo) ? picture.url : picture.converurl;
        return PhotoPageFragment.newInstance(url, screenWidth, screenHeight);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pictures == null ? 0 : pictures.size();
    }

    public static class PhotoPageFragment extends Fragment {

        public static PhotoPageFragment newInstance(String url, int width, int height) {
            // The values go in the arguments bundle rather than fields, because a restored
            // fragment is built with its no-argument constructor and only its arguments come back.
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putInt("width", width);
            args.putInt("height", height);
            PhotoPageFragment fragment = new PhotoPageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(inflater.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Bundle args = getArguments();
            // With no arguments or an empty url, the page stays a blank ImageView.
            if (args != null && !TextUtils.isEmpty(args.getString("url"))) {
                int width = args.getInt("width");
                int height = args.getInt("height");
                // A size of 0 or less in either dimension loads the image at its own size, without
                // scaling it down to the screen; for example, width 1080 and height 0 take the
                // else branch.
                if (width > 0 && height > 0) {
                    Glide.with(this).load(args.getString("url")).override(width, height).fitCenter().into(imageView);
                } else {
                    Glide.with(this).load(args.getString("url")).into(imageView);
                }
            }
            return imageView;
        }
    }
}
