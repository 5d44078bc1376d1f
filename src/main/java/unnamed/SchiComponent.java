/*
 * Defines a box type whose name is always the constant "schi".
 */
package unnamed;

public class SchiComponent extends Mp4Box {

  /** Box type value. */
  public static final String NAME = "schi";

  public SchiComponent() {
    super(NAME);
  }
}
