package unnamed;

/** Posted when a web page closes itself on the page's own request ("close" link). */
public class WebCloseEvent {
}
