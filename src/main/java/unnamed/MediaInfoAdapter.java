/*
 * Supplies a media notification's title, text, large icon, sub text and tap intent from a Track's
 * media metadata, falling back field by field when one is empty.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import androidx.annotation.Nullable;

/** Provides information about the media being played. */
public final class MediaInfoAdapter implements NotificationManager2.MediaDescriptionAdapter {

  @Nullable
  private final PendingIntent contentIntent;

  public MediaInfoAdapter( @Nullable PendingIntent contentIntent) {
    this.contentIntent = contentIntent;
  }

  @Override
  public CharSequence getContentTitle(Track player) {
    // Falls back to displayTitle when title is null or empty, and to "" when that is null too, so
    // the title is never null.
    CharSequence title = player.getMediaMetadata().title;
    if (!TextUtils.isEmpty(title)) {
      return title;
    } else {
      CharSequence displayTitle = player.getMediaMetadata().displayTitle;
      return displayTitle == null ? "" : displayTitle;
    }
  }

  @Override
  @Nullable
  public CharSequence getContentText(Track player) {
    CharSequence artist = player.getMediaMetadata().artist;
    if (!TextUtils.isEmpty(artist)) {
      return artist;
    } else {
      // Can return null when artist is empty and no album is set.
      return player.getMediaMetadata().album;
    }
  }

  @Nullable
  @Override
  public Bitmap getLargeIcon( Track player, NotificationManager2.BitmapCallback callback) {
    // Decodes the embedded art synchronously and never uses the callback; returns null when there
    // are no art bytes.
    byte[] artBytes = player.getMediaMetadata().artBytes;
    if (artBytes == null) {
      return null;
    } else {
      return BitmapFactory.decodeByteArray(artBytes, 0, artBytes.length);
    }
  }

  @Override
  @Nullable
  public PendingIntent getContentIntent(Track player) {
    return contentIntent;
  }

  @Override
  public CharSequence getSubText(Track player) {
    return PlaceholderTextProvider.getPlaceholderText(this, player);
  }
}
