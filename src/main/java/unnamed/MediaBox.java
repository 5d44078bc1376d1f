/*
 * A container box of type mdia. Each of its three getters scans the child boxes in order and
 * returns the first one of the requested header class, or null if there is none.
 */
package unnamed;

import java.util.Iterator;

public class MediaBox extends Mp4Box {
    public static final String TYPE = "mdia";


    public MediaBox() {
        super(TYPE);
    }


    public VideoMediaHeaderBox getVideoMediaHeader() {
        Iterator<IsoBox> iterator = this.getBoxes().iterator();


        IsoBox isoBox;
        // hasNext is checked before each next, so an empty child list returns null instead of
        // throwing. The loop stops at the first match, so later boxes of the same class are
        // ignored.
        do {
            if(!iterator.hasNext()) {
                return null;
            }

            isoBox = iterator.next();
        } while(!(isoBox instanceof VideoMediaHeaderBox));

        return (VideoMediaHeaderBox)isoBox;
    }

    public SoundMediaHeaderBox getSoundMediaHeader() {
        Iterator<IsoBox> iterator = this.getBoxes().iterator();

        IsoBox box;
        do {
            if(!iterator.hasNext()) {
                return null;
            }

            box = iterator.next();
        } while(!(box instanceof SoundMediaHeaderBox));

        return (SoundMediaHeaderBox)box;
    }

    public NullMediaHeaderBox getNullMediaHeader() {
        Iterator<IsoBox> iterator = this.getBoxes().iterator();

        IsoBox box;
        do {
            if(!iterator.hasNext()) {
                return null;
            }

            box = iterator.next();
        } while(!(box instanceof NullMediaHeaderBox));

        return (NullMediaHeaderBox)box;
    }
}
