/*
 * Callback that receives a PreviewModel through onPreview.
 */
package unnamed;

public interface PreviewListener {
  void onPreview(PreviewModel model);
}
