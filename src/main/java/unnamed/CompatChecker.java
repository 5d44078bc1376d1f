package unnamed;

/**
 * 兼容性检查
 */
public class CompatChecker {
    /**
     * Only mode 2 is remapped: 2 becomes 1 while ModeFallback is present, and 3 stays 3.
     */
    public int normalizeMode(int mode) {
        // mode 2 falls back to 1 while the fallback component is present
        return Components.getComponent(ModeFallback.class) != null && mode == 2 ? 1 : mode;
    }
}
