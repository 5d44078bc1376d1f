package unnamed;

/**
 * A sample entry box: a box that carries the id of the track it describes.
 */
public interface Trackable extends IsoBox {

    int getTrackId();

    void setTrackId(int trackId);
}
