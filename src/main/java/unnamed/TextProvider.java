/*
 * Supplies a text value on request.
 */
package unnamed;

public interface TextProvider {
    String getText();
}
