package unnamed;

/**
 * Posted when the anchor accepted a PK and its parameters are in LiveRoomState.pkParam.
 */
public class PkStartEvent {
}
