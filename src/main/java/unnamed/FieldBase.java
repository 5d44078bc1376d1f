/*
 * Returns a signature's modifiers, name and declaring type either as given or parsed on demand
 * from one encoded string. Each decoded part is cached in its field after the first call.
 * Subclasses read their later parts through the same extract helpers. The three string methods all
 * delegate to format with different formatter settings.
 */
package unnamed;

import java.util.StringTokenizer;

import org.aspectj.lang.Signature;

/**
 * Base of the join point signatures. A signature is either given by its parts or as one encoded
 * string whose parts are separated by '-' (modifiers in hex, name, declaring type, then the
 * parts of the subclass); parts are decoded when first asked for.
 */
public abstract class FieldBase implements Signature {

    static final char SEP = '-';
    static final String[] EMPTY_STRING_ARRAY = new String[0];
    static final Class[] EMPTY_CLASS_ARRAY = new Class[0];

    /**
     * -1 marks the modifiers as not yet decoded from stringRep.
     */
    private int modifiers = -1;
    private String name;
    private String declaringTypeName;
    private Class declaringType;
    private String stringRep;

    /**
     * With the parts given directly, stringRep stays null and the getters return the stored
     * values.
     */
    public FieldBase(int modifiers, String name, Class declaringType) {
        this.modifiers = modifiers;
        this.name = name;
        this.declaringType = declaringType;
    }

    /**
     * Only stringRep is set here; each getter decodes its part on its first call.
     */
    public FieldBase(String stringRep) {
        this.stringRep = stringRep;
    }

    /** This signature as text in the given format. */
    public abstract String format(MethodSignatureFormatter formatter);

    @Override
    public final String toString() {
        return format(MethodSignatureFormatter.FORMAT_MEDIUM);
    }

    @Override
    public final String toShortString() {
        return format(MethodSignatureFormatter.FORMAT_SIMPLE);
    }

    @Override
    public final String toLongString() {
        return format(MethodSignatureFormatter.FORMAT_FULL);
    }

    @Override
    public int getModifiers() {
        if (modifiers == -1) {
            // The part is read as hex: for example "1" gives 1 and "19" gives 25.
            modifiers = Integer.parseInt(extractString(0), 16);
        }
        return modifiers;
    }

    @Override
    public String getName() {
        if (name == null) {
            name = extractString(1);
        }
        return name;
    }

    @Override
    public Class getDeclaringType() {
        if (declaringType == null) {
            // If loading fails, makeClass returns ClassNotFoundException.class, and that result is
            // cached like any other.
            declaringType = extractType(2);
        }
        return declaringType;
    }

    @Override
    public String getDeclaringTypeName() {
        // Taken from the resolved class rather than from the text, and cached after the first
        // call.
        if (declaringTypeName == null) {
            declaringTypeName = getDeclaringType().getName();
        }
        return declaringTypeName;
    }

    /** Part n of the encoded string, or "" if there is no such part. */
    String extractString(int n) {
        // Walks forward over n separators. For "1-run-a.B" with n=1, start becomes 2 and end
        // becomes 5, giving "run". With n=2 no further separator is found, so end becomes the
        // length and the result is "a.B".
        int startIndex = 0;
        int endIndex = stringRep.indexOf(SEP);
        while (n-- > 0) {
            startIndex = endIndex + 1;
            endIndex = stringRep.indexOf(SEP, startIndex);
        }
        // The last part has no separator after it, so it runs to the end of the string.
        if (endIndex == -1) {
            endIndex = stringRep.length();
        }
        return stringRep.substring(startIndex, endIndex);
    }

    /** Part n as a list of names separated by ':'. */
    String[] extractStrings(int n) {
        String s = extractString(n);
        StringTokenizer st = new StringTokenizer(s, ":");
        // StringTokenizer skips empty tokens, so an empty part gives an empty array and "a::b"
        // gives two names.
        String[] ret = new String[st.countTokens()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = st.nextToken();
        }
        return ret;
    }

    /** Part n as a class. */
    Class extractType(int n) {
        return makeClass(extractString(n));
    }

    /** Part n as a list of classes separated by ':'. */
    Class[] extractTypes(int n) {
        String[] names = extractStrings(n);
        Class[] ret = new Class[names.length];
        for (int i = 0; i < names.length; i++) {
            ret[i] = makeClass(names[i]);
        }
        return ret;
    }

    /** The class of the given name; primitive names give primitive classes. */
    private Class makeClass(String className) {
        // Primitive names are mapped by hand because Class.forName does not resolve them.
        switch (className) {
            // "*" yields null, so callers must allow a null class.
            case "*":
                return null;
            case "void":
                return void.class;
            case "boolean":
                return boolean.class;
            case "byte":
                return byte.class;
            case "char":
                return char.class;
            case "short":
                return short.class;
            case "int":
                return int.class;
            case "long":
                return long.class;
            case "float":
                return float.class;
            case "double":
                return double.class;
            default:
                try {
                    // Passing false skips static initialization, so decoding a signature never
                    // runs the type's initializers. The loader used is the one that loaded this
                    // signature class.
                    return Class.forName(className, false, getClass().getClassLoader());
                } catch (ClassNotFoundException e) {
                    // Like the woven runtime: an unknown type stands as ClassNotFoundException.
                    return ClassNotFoundException.class;
                }
        }
    }
}
