package unnamed;

/**
 * Posted when a missed call was added to CallMessageHandler.missCallRecords.
 */
public class MissCallUpdateEvent {
}
