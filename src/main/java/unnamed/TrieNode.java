/*
 * Binary trie. put walks a key one character per level, creating children on demand, and stores or
 * overwrites the value where the key ends. getChild takes one step.
 */
package unnamed;

public class TrieNode {
    private TrieNode zeroChild;
    private TrieNode oneChild;
    private Object value;

    public void put(String key, Object value) {
        if (key.length() == 0) {
            this.value = value;
        } else if (key.charAt(0) == '0') {
            if (zeroChild == null) {
                zeroChild = new TrieNode();
            }
            zeroChild.put(key.substring(1), value);
        } else {
            // Any character other than '0' takes this branch, so "10" stores under
            // oneChild.zeroChild.
            if (oneChild == null) {
                oneChild = new TrieNode();
            }
            oneChild.put(key.substring(1), value);
        }
    }

    public TrieNode getChild(int bit) {
        return bit == 0 ? zeroChild : oneChild;
    }

    public Object getValue() {
        return value;
    }
}
