/*
 * Receives an upload's progress, then either a T response or a failure code with message.
 */
package unnamed;

/**
 * Progress and outcome of an upload of a video with its cover picture (short videos):
 * progress is the fraction sent so far (0..1) of total bytes.
 */
public interface CoverUploadCallback<T> {
    void onProgress(float progress, long total, long current);

    void onSuccess(T response);

    void onFail(int code, String message);
}
