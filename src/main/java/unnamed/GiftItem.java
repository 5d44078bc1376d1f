/*
 * Mutable gift entity whose public fields can be read or written either directly or through the
 * matching getters and setters, with the same effect.
 */
package unnamed;

import android.graphics.Bitmap;

import com.mm.michat.animal.giftanimal.TIMGiftType;

//礼物实体
public class GiftItem {

	public String title;
	public long id;
	/**
	 * Holds the decoded Bitmap itself rather than a reference to it, so each item keeps its image
	 * in memory.
	 */
	public Bitmap icon;
	public TIMGiftType giftType;
	public String description;//礼物描述
	public boolean selected;

	public String getTitle() {
		return title;
	}

	public long getId() {
		return id;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public TIMGiftType getGiftType() {
		return giftType;
	}

	public String getDescription() {
		return description;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setGiftType(TIMGiftType giftType) {
		this.giftType = giftType;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
