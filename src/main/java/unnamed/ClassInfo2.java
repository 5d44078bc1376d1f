package unnamed;

public class ClassInfo2 implements ClassInfo {

    private TypeMeta<?> owner;

    private TypeMeta<?> resolved;

    public String className;
    private int modifiers;


    @Override
    public TypeMeta<?> getClassType() {
        return owner;
    }

    @Override
    public int getModifiers() {
        return modifiers;
    }

    /**
     * Throws with the stored name when resolution failed at construction.
     */
    @Override
    public TypeMeta<?> loadClassType() throws ClassNotFoundException {
        if (resolved == null) {
            throw new ClassNotFoundException(className);
        }
        return resolved;
    }

    /**
     * resolved must be non-null, because its name is read here.
     */
    public ClassInfo2(TypeMeta<?> owner, TypeMeta<?> resolved, int modifiers) {
        this.owner = owner;
        this.resolved = resolved;
        this.className = resolved.getName();
        this.modifiers = modifiers;
    }

    public ClassInfo2(TypeMeta<?> owner, String className, int modifiers) {
        this.owner = owner;
        this.className = className;
        this.modifiers = modifiers;
        // A resolution failure is ignored here; resolved stays null and loadClassType reports it
        // later.
        try {
            resolved = (TypeMeta<?>) TypeResolver.resolve(className, owner.getJavaClass());
        } catch (ClassNotFoundException ignored) {
        }
    }
}
