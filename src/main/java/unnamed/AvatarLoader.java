/*
 * Puts a user's head photo into an ImageView, falling back to the drawable AvatarUtils gives for
 * the user's sex. loadByUserId reads the user from UserInfoCache and picks a url. Both it and
 * loadAvatar end in loadImageWithSkipCache, which sets the default at once for an empty url.
 * Otherwise it lets Glide show the default while loading and on failure.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * Loads head photos into avatar views, with the default avatar of the user's sex while loading
 * and when there is no photo.
 */
public class AvatarLoader {

    /**
     * The head photo of a user known to the local user cache; the default avatar otherwise.
     */
    public static void loadByUserId(String userId, ImageView imageView) {
        // An empty id skips the cache lookup and ends the same way as a user missing from the
        // cache: the default for an empty sex.
        OtherUserInfoReqParam info = StringUtils.isEmpty(userId) ? null : UserInfoCache.get(userId);
        if (info == null) {
            imageView.setImageResource(AvatarUtils.getDefaultAvatarRes(""));
            return;
        }
        // The small photo wins when it is non-empty; otherwise headpho is used, and if that is
        // empty too the sex default is shown.
        String url = !StringUtils.isEmpty(info.smallheadpho) ? info.smallheadpho : info.headpho;
        loadAvatar(url, imageView, info.sex);
    }

    public static void loadAvatar(String url, ImageView imageView, String sex) {
        loadImageWithSkipCache(url, imageView, false, sex);
    }

    /**
     * As loadAvatar; skipCache leaves the photo out of the memory cache.
     */
    public static void loadImageWithSkipCache(String url, ImageView imageView, boolean skipCache, String sex) {
        // Resolved before the url check because the empty-url case and Glide's placeholder and
        // error drawable all use the same resource.
        int defaultRes = AvatarUtils.getDefaultAvatarRes(sex);
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .skipMemoryCache(skipCache)
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(imageView);
    }
}
