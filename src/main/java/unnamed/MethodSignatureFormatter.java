/*
 * Builds text for method signatures from reflection data; boolean switches decide whether
 * parameters, exceptions and modifiers appear and how type names are shortened. Three presets are
 * built once in the static block. The append methods write into a StringBuffer the caller supplies
 * and use formatClass for each type.
 */
package unnamed;

import java.lang.reflect.Modifier;

public class MethodSignatureFormatter {
    public static MethodSignatureFormatter FORMAT_SIMPLE;
    public static MethodSignatureFormatter FORMAT_MEDIUM;
    public static MethodSignatureFormatter FORMAT_FULL;
    public int level;
    public boolean showAnnotations = true;
    public boolean showDeclaringType = true;
    public boolean showExceptions = false;
    public boolean showModifiers = false;
    public boolean showParameters = true;
    public boolean showReturnType = true;
    public boolean useQualifiedNames = true;
    public boolean useSimpleTypeNames = false;

    static {
        MethodSignatureFormatter formatSignature = new MethodSignatureFormatter();
        formatSignature.useQualifiedNames = true;
        formatSignature.showParameters = false;
        formatSignature.showExceptions = false;
        formatSignature.showModifiers = false;
        formatSignature.useSimpleTypeNames = true;
        formatSignature.showReturnType = false;
        formatSignature.showAnnotations = false;
        formatSignature.level = 0;
        FORMAT_SIMPLE = formatSignature;
        formatSignature = new MethodSignatureFormatter();
        formatSignature.useQualifiedNames = true;
        formatSignature.showParameters = true;
        formatSignature.showExceptions = false;
        formatSignature.showModifiers = false;
        formatSignature.useSimpleTypeNames = false;
        FORMAT_SIMPLE.level = 1;
        FORMAT_MEDIUM = formatSignature;
        formatSignature = new MethodSignatureFormatter();
        formatSignature.useQualifiedNames = false;
        formatSignature.showParameters = true;
        formatSignature.showExceptions = false;
        formatSignature.showModifiers = true;
        formatSignature.useSimpleTypeNames = false;
        formatSignature.showDeclaringType = false;
        formatSignature.level = 2;
        FORMAT_FULL = formatSignature;
    }

    /**
     * A null array appends nothing, not even parentheses; when parameters are hidden it writes
     * "()" for none and "(..)" otherwise.
     */
    public void appendParameters(StringBuffer buffer, Class[] types) {
        if (types == null)
            return;
        if (!showParameters) {
            if (types.length == 0)
                buffer.append("()");
            else
                buffer.append("(..)");
            return;
        }
        buffer.append("(");
        appendTypes(buffer, types);
        buffer.append(")");
    }

    /**
     * Writes " throws " and the types only when the switch is on and the array is non-empty.
     */
    public void appendExceptions(StringBuffer buffer, Class types[]) {
        if (!showExceptions || types == null || types.length == 0)
            return;
        buffer.append(" throws ");
        appendTypes(buffer, types);
    }

    /**
     * Types are separated by commas, so [int, String] with short names gives "int, String"; the
     * array and each of its entries must be non-null.
     */
    public void appendTypes(StringBuffer buffer, Class[] types) {
        for (int i = 0; i < types.length; i++) {
            if (i > 0)
                buffer.append(", ");
            buffer.append(formatClass(types[i]));
        }
    }

    /**
     * For example, "a-b-c" gives "c"; text with no dash is returned unchanged.
     */
    public String afterLastDash(String s) {
        int i = s.lastIndexOf('-');
        if (i != -1)
            return s.substring(i + 1);
        else
            return s;
    }

    /**
     * For example, the public and static bits give "public static " with a trailing space, and
     * zero gives "".
     */
    public String modifierPrefix(int modifiers) {
        if (!showModifiers)
            return "";
        String s = Modifier.toString(modifiers);
        if (s.length() == 0)
            return "";
        else
            return s + " ";
    }

    /**
     * Uses useSimpleTypeNames and the name text the caller passes in, not type.getName().
     */
    public String formatTypeName(Class type, String s) {
        return formatType(type, s, useSimpleTypeNames);
    }

    /**
     * Passes useQualifiedNames as the simpleNames flag, so true keeps only the part after the last
     * dot: java.util.Map$Entry gives "Map.Entry" when true and "java.util.Map.Entry" when false.
     */
    public String formatClass(Class type) {
        String s = type.getName();
        return formatType(type, s, useQualifiedNames);
    }

    /**
     * Arrays recurse on the component's own name and ignore s, adding "[]" for each level, so
     * int[][] gives "int[][]"; a null type gives "ANONYMOUS", and '$' becomes '.'.
     */
    public String formatType(Class type, String s, boolean simpleNames) {
        if (type == null)
            return "ANONYMOUS";
        if (type.isArray()) {
            Class componentType = type.getComponentType();
            return formatType(componentType, componentType.getName(), simpleNames) + "[]";
        }
        if (simpleNames)
            return simpleNameOf(s).replace('$', '.');
        else
            return s.replace('$', '.');
    }

    public String simpleNameOf(String s) {
        int i = s.lastIndexOf('.');
        if (i == -1)
            return s;
        else
            return s.substring(i + 1);
    }
}
