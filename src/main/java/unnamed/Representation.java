/*
 * Holds one final int id, fixed at construction; nothing else is stored.
 */
package unnamed;

/**
 * One encoding of a media track, identified by its id within the track.
 */
public class Representation {

    public final int id;

    public Representation(int id) {
        this.id = id;
    }
}
