/*
 * Declares a readiness check and a release call for implementers.
 */
package unnamed;

public interface Checkable
{
    boolean isReady();
    
    void release();
}
