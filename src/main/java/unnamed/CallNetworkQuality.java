package unnamed;

/**
 * Told the network quality of a call (VideoCallEngine.login / setNetworkQualityCallback).
 */
public interface CallNetworkQuality {
}
