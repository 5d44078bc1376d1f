package unnamed;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;

import java.util.UUID;

/**
 * Provides DRM keys and provisioning data.
 */
public interface DrmCallback {

  /**
   * Executes a provisioning request.
   *
   * @param uuid The UUID of the content protection scheme.
   * @param request The request
   * @return The response data.
   * @throws MediaDrmCallbackException If the request could not be executed.
   */
  byte[] provideProvisionResponse(UUID uuid, ExoMediaDrm.ProvisionRequest request)
      throws MediaDrmCallbackException;

  /**
   * Executes a key request.
   *
   * @param uuid The UUID of the content protection scheme.
   * @param request The request.
   * @return The response data.
   * @throws MediaDrmCallbackException If the request could not be executed.
   */
  byte[] provideKeyResponse(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException;
}
