package unnamed;

import com.mm.michat.personal.model.TrendsModel;

/**
 * What the rows of a trends list report to their list.
 */
public interface TrendsActionListener {

    /** The head of the author: its live room, video chat or profile. */
    void onUserClick(TrendsModel trend);

    void onShareClick(TrendsModel trend);

    void onCommentClick(TrendsModel trend);

    /**
     * A picture or the video of the trend.
     *
     * @param isVideo  whether the media is a video
     * @param isSelf   whether the trend is the viewer's own
     * @param position the row position
     */
    void onMediaClick(TrendsModel trend, boolean isVideo, boolean isSelf, int position);

    /** The text or topic of the trend. */
    void onContentClick(TrendsModel trend, int position);

    void onLikeClick(TrendsModel trend);

    void onCommentCountClick(TrendsModel trend, int position);

    /** The status badge of the author: its live room or video chat. */
    void onAvatarClick(TrendsModel trend);
}
