/*
 * A single static table of 18 custom type codes in ascending order.
 */
package unnamed;

/**
 * Custom message types (MessageFactory.filterTMVoipCallRecord) that are kept as chat records and
 * shown in the chat: call records (129 to 136), gift (800), small games (808: 猜拳, 骰子),
 * location (809), image (813), voice (814), short video (815), truth questions and replies (8907,
 * 8908), medals (8909) and game invites (9001). Every other custom type is a command that is acted
 * on and not stored.
 */
public class MsgTypes {
    /**
     * Boxed Integers, so Arrays.asList(SAVED_TYPES) yields a List<Integer> whose contains()
     * matches an autoboxed int; an int[] would give a one-element list instead.
     */
    public static final Integer[] SAVED_TYPES = {
            129, 130, 131, 132, 133, 134, 135, 136,
            800, 808, 809, 813, 814, 815,
            8907, 8908, 8909, 9001
    };
}
