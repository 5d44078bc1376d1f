/*
 * Declares apiHosts, a shared host-string array that holds no entries.
 */
package unnamed;

/**
 * Hosts the app no longer uses; a saved host among them is replaced by the default host.
 */
public class Constants {

    public static final String[] apiHosts = {};
}
