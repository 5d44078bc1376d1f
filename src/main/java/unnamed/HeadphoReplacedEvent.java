package unnamed;

/**
 * Posted when one of my head photos was replaced by another.
 */
public class HeadphoReplacedEvent {

    public String oldHeadpho;
    public String newHeadpho;

    public HeadphoReplacedEvent(String oldHeadpho, String newHeadpho) {
        this.oldHeadpho = oldHeadpho;
        this.newHeadpho = newHeadpho;
    }
}
