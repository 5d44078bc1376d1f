package unnamed;

/**
 * Mutable public-field record of a title, content text, a long timestamp and a string key.
 */
public class LocalRecord  {
    public String title;
    public String content;
    public long timestamp;
    public String key;


    public LocalRecord(String title, String content, long timestamp,String key) {
        this.key = key;
        this.title = title;
        this.content = content;
        this.timestamp = timestamp;
    }
}
