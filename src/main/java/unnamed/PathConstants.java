/*
 * Holds a folder name, and that name followed by the platform file separator.
 */
package unnamed;

import java.io.File;

public class PathConstants
{
  public static final String folderName = "shanai";
  public static final String folderPath = folderName + File.separator;
}
