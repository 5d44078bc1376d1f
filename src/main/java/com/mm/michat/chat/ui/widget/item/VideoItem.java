/*
 * A FileItem that also carries a video duration and a cover image path, and reports Type.Video as
 * its kind.
 */
package com.mm.michat.chat.ui.widget.item;

public class VideoItem extends FileItem {
	private long mDuration;
	private String mCoverPath = "";

	public VideoItem(String id, String name, String path, String folder,
			long duration, String cover) {
		super(id, name, path, folder);
		this.mDuration = duration;
		// The constructor's cover replaces the empty default, so it is null if a caller passes
		// null.
		this.mCoverPath = cover;
	}

	@Override
	public Type getType() {
		return Type.Video;
	}

	public long getDuration() {
		return mDuration;
	}

	public void setDuration(long mDuration) {
		this.mDuration = mDuration;
	}

	public String getCoverPath() {
		return mCoverPath;
	}

	public void setCoverPath(String mCoverPath) {
		this.mCoverPath = mCoverPath;
	}

}
