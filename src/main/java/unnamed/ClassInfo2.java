/*
 * Describes a class relative to an owning AspectJ type: its owner, modifiers, name and, when
 * found, the resolved AjType. One constructor copies the name from an already resolved type. The
 * other resolves a name at once through StringToType against the owner's Java class. A failed
 * lookup leaves resolved null, and loadClassType then throws ClassNotFoundException naming the
 * class.
 */
package unnamed;

import org.aspectj.lang.reflect.AjType;
import org.aspectj.internal.lang.reflect.StringToType;

public class ClassInfo2 implements ClassInfo {

    private AjType<?> owner;

    private AjType<?> resolved;

    public String className;
    private int modifiers;


    @Override
    public AjType<?> getClassType() {
        return owner;
    }

    @Override
    public int getModifiers() {
        return modifiers;
    }

    @Override
    public AjType<?> loadClassType() throws ClassNotFoundException {
        if (resolved == null) {
            throw new ClassNotFoundException(className);
        }
        return resolved;
    }

    public ClassInfo2(AjType<?> owner, AjType<?> resolved, int modifiers) {
        this.owner = owner;
        this.resolved = resolved;
        // resolved must be non-null here, because its name is read.
        this.className = resolved.getName();
        this.modifiers = modifiers;
    }

    public ClassInfo2(AjType<?> owner, String className, int modifiers) {
        this.owner = owner;
        this.className = className;
        this.modifiers = modifiers;
        try {
            resolved = (AjType<?>) StringToType.stringToType(className, owner.getJavaClass());
        } catch (ClassNotFoundException ignored) {
        }
    }
}
