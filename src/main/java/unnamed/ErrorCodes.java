/*
 * Holds numeric error codes as public static int fields, grouped by blank lines into the 1200xx
 * and 1201xx ranges; each field starts out equal to the number in its name, and nothing here
 * reassigns them.
 */
package unnamed;

public class ErrorCodes {

  public static int errorCode120004 = 120004;
  public static int errorCode120101 = 120101;

  public static int errorCode120001 = 120001;
  public static int errorCode120002 = 120002;
  public static int errorCode120003 = 120003;

  public static int errorCode120006 = 120006;
  public static int errorCode120007 = 120007;
  public static int errorCode120008 = 120008;
  public static int errorCode120009 = 120009;
  public static int errorCode120010 = 120010;

  public static int errorCode120011 = 120011;
  public static int errorCode120012 = 120012;

  public static int errorCode120102 = 120102;
  public static int errorCode120103 = 120103;
  public static int errorCode120104 = 120104;
}
