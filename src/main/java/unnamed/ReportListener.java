/*
 * Marks report callbacks as a subtype of BaseListener, adding no methods.
 */
package unnamed;

public interface ReportListener extends BaseListener {
}
