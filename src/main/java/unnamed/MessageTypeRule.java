/*
 * Pairs a label and code with one or two message types and decides whether a given message type
 * fits the rule.
 */
package unnamed;

public class MessageTypeRule {
    public final String label;

    public final int code;

    public final int typeA;

    public final int typeB;

    public MessageTypeRule(String label, int code, int match) {
        this.label = label;
        this.code = code;
        this.typeA = match;
        // -1 fills the second slot for single-type rules, so a single-type rule also matches a
        // messageType of -1.
        this.typeB = -1;
    }

    public MessageTypeRule(String label, int code, int matchA, int matchB) {
        this.label = label;
        this.code = code;
        this.typeA = matchA;
        this.typeB = matchB;
    }

    public boolean isCompatible(int messageType) {
        // type 7 on either side matches everything
        if(typeA == 7 || messageType == 7) {
            return true;
        }

        if(typeA == messageType || typeB == messageType) {
            return true;
        }

        // The three widenings below go one way only. A rule holding 4 accepts 3, but a rule
        // holding 3 rejects 4 unless another check matches; the same holds for 9 and 8, and for 12
        // and 11.
        if((typeA == 4 || typeB == 4)
                && messageType == 3) {
            return true;
        }

        if((typeA == 9 || typeB == 9)
                && messageType == 8) {
            return true;
        }

        if((typeA == 12 || typeB == 12) && messageType == 11) {
            return true;
        }

        return false;
    }

}
