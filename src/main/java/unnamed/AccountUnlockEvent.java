/*
 * Carries one unlocked flag, fixed in the constructor and read back only through isUnlocked.
 */
package unnamed;

/**
 * Posted by the unlock dialog once the account's lock password was entered right.
 */
public class AccountUnlockEvent {

    private final boolean unlocked;

    public AccountUnlockEvent(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
