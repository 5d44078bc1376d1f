/*
 * One static text that both screens read and write; it starts empty.
 */
package unnamed;

/**
 * The length of the call in progress as shown ("05:12"), shared by the call page and its
 * floating window.
 */
public class CallTimeText {
    public static String text = "";
}
