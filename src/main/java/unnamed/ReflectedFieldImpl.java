/*
 * Describes one field of a reflected type. The name, modifiers and owner live in FieldBase, and
 * the field type is either given to the four-argument constructor or found later through
 * extractType. getField looks the java.lang.reflect.Field up by name on the declaring type. format
 * renders the field through a MethodSignatureFormatter and calls getFieldType and getDeclaringType
 * to do so.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectedFieldImpl extends FieldBase implements ReflectedField {
    private Field cachedField;
    /**
     * Null until the four-argument constructor or the first getFieldType call sets it; it is
     * public, so outside code can also replace it.
     */
    public Class fieldType;

    /**
     * Leaves fieldType null, so getFieldType falls back to extractType.
     */
    public ReflectedFieldImpl(String name) {
        super(name);
    }

    public ReflectedFieldImpl(int modifiers, String name, Class ownerClass, Class fieldType) {
        super(modifiers, name, ownerClass);
        this.fieldType = fieldType;
    }

    @Override
    public Field getField() {
        // The lookup result is cached. A failed lookup leaves it null, so each later call tries
        // again.
        if (this.cachedField == null) {
            try {
                // getDeclaredField only finds fields declared on that exact class, not inherited
                // ones.
                this.cachedField = this.getDeclaringType().getDeclaredField(this.getName());
            } catch (Exception e) {
                // lookup failed: the field stays null
            }
        }
        return this.cachedField;
    }

    @Override
    public Class getFieldType() {
        // Resolved lazily through extractType on first use, then reused.
        if (this.fieldType == null) {
            this.fieldType = this.extractType(3);
        }
        return this.fieldType;
    }

    @Override
    public String format(MethodSignatureFormatter formatter) {
        StringBuffer buf = new StringBuffer();
        buf.append(formatter.modifierPrefix(this.getModifiers()));
        // With showParameters set, the modifiers are followed by the type, a space, then
        // Owner.name.
        if (formatter.showParameters) {
            buf.append(formatter.formatClass(this.getFieldType()));
        }
        // Without showParameters the text is just the modifier prefix followed by Owner.name.
        if (formatter.showParameters) {
            buf.append(" ");
        }
        buf.append(formatter.formatTypeName(this.getDeclaringType(), this.getDeclaringTypeName())).append(".").append(this.getName());
        return buf.toString();
    }

}
