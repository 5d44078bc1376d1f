package unnamed;

/** Provides high level manipulation of the playback. */
public interface PlaybackControl {

  /**
   * Sets the playback speed.
   *
   * @param speed Speed factor. 1.0f means same speed.
   */
  public void setSpeed(float speed);

  void play();


  /**
   * Seek to position give by position
   *
   * @param position Position to seek
   */
  public void seekTo(long position);


  /**
   * set the position of current playback
   *
   * @param position Position to seek
   */
  public void setPosition(long position);


  public void stop();

  public void pause();

  /**
   * Like the positions, duration is a long whose unit the interface does not fix.
   */
  public void setBufferDuration(long duration);
}
