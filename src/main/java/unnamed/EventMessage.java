package unnamed;

/**
 * Posted when the user's balance was topped up; screens waiting on the balance (a pending mic
 * renewal, an invitation) try again.
 */
public class EventMessage {
}
