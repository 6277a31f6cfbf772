/*
 * Renders protobuf-style messages as indented text using reflection. printMessageFields inspects a
 * message's getters, has-methods and setters, decides which fields to print, and hands each value
 * to printField. printField writes one "name: value" or "name { ... }" entry per element,
 * recursing into nested messages and map entries at two more spaces of indent. Lists and maps
 * expand into repeated entries under one name. Strings and byte strings are escaped and quoted,
 * and unknown fields are printed by field number. Output is appended to a caller-supplied
 * StringBuilder, with each entry starting on a new line.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter {
    /**
     * Eighty spaces shared by appendIndent, so indentation needs no per-call allocation.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    public static void appendIndent(int indent, StringBuilder sb) {
        // Writes the indent in chunks of at most 80; for example, indent 170 appends 80, then 80,
        // then 10. Zero or a negative indent appends nothing.
        while (indent > 0) {
            int l = 80;
            if (indent <= 80) {
                l = indent;
            }
            sb.append(SPACES, 0, l);
            indent -= l;
        }
    }

    public static void printField(StringBuilder str, int indent, String name, Object obj) {
        // Each list element is printed as its own field with the same name, so an empty list
        // prints nothing at all.
        if (obj instanceof List) {
            for (Object element : (List) obj) {
                printField(str, indent, name, element);
            }
            return;
        }
        String fieldName;
        if (obj instanceof Map) {
            // Each map entry comes back in as a Map.Entry, which the entry branch below prints as
            // a key/value block.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                printField(str, indent, name, entry);
            }
            return;
        }
        // Every entry starts on a new line, so the printed text begins with a newline.
        str.append('\n');
        appendIndent(indent, str);
        // An empty name is kept as it is. Numeric names from unknown fields contain no uppercase
        // letters and pass through unchanged.
        if (name.isEmpty()) {
            fieldName = name;
        } else {
            // Convert camelCase to snake_case.
            StringBuilder stringBuilder = new StringBuilder();
            // The first character is lowercased without a leading underscore, so "FooBarId"
            // becomes "foo_bar_id" rather than "_foo_bar_id".
            stringBuilder.append(Character.toLowerCase(name.charAt(0)));
            for (int i = 1; i < name.length(); i++) {
                char charAt = name.charAt(i);
                if (Character.isUpperCase(charAt)) {
                    stringBuilder.append("_");
                }
                stringBuilder.append(Character.toLowerCase(charAt));
            }
            fieldName = stringBuilder.toString();
        }
        str.append(fieldName);
        if (obj instanceof String) {
            str.append(": \"");
            LiteralByteString byteString = ByteString.EMPTY;
            // Strings are encoded as UTF-8 and then escaped exactly like ByteString values.
            str.append(TextFormatEscaper.escapeBytes(new LiteralByteString(((String) obj).getBytes(Charsets.UTF_8))));
            str.append('\"');
        } else if (obj instanceof ByteString) {
            str.append(": \"");
            str.append(TextFormatEscaper.escapeBytes((ByteString) obj));
            str.append('\"');
        } else if (obj instanceof ProtoMessage) {
            str.append(" {");
            // A nested message's fields go two spaces deeper, and its closing brace returns to
            // this field's indent.
            printMessageFields((ProtoMessage) obj, str, indent + 2);
            str.append("\n");
            appendIndent(indent, str);
            str.append("}");
        } else if (obj instanceof Map.Entry) {
            str.append(" {");
            Map.Entry entry = (Map.Entry) obj;
            int childIndent = indent + 2;
            printField(str, childIndent, "key", entry.getKey());
            printField(str, childIndent, "value", entry.getValue());
            str.append("\n");
            appendIndent(indent, str);
            str.append("}");
        } else {
            // Numbers, booleans, enums and any other values are printed through
            // StringBuilder.append(Object).
            str.append(": ");
            str.append(obj);
        }
    }

    public static void printMessageFields(ProtoMessage obj, StringBuilder str, int indent) {
        boolean z;
        // hashSet collects setter names and hashMap maps has-method names to methods. treeMap
        // holds getters sorted by name, which fixes the alphabetical print order.
        Set hashSet = new HashSet();
        Map hashMap = new HashMap();
        Map treeMap = new TreeMap();
        Method[] declaredMethods = obj.getClass().getDeclaredMethods();
        int length = declaredMethods.length;
        for (int i = 0; i < length; i++) {
            Method method = declaredMethods[i];
            // Static methods and names shorter than three characters are skipped. Setters are
            // collected whatever their visibility or parameters, while has- and get-methods count
            // only when public and parameterless.
            if (!(Modifier.isStatic(method.getModifiers()) || method.getName().length() < 3)) {
                if (method.getName().startsWith("set")) {
                    hashSet.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hashMap.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            // Strips the "get" prefix, so getItemsList gives "ItemsList".
            String substring = ((String) entry.getKey()).substring(3);
            // Repeated fields come from getters ending in "List" (but not "OrBuilderList" or
            // exactly "List") that return java.util.List. They print under the name without
            // "List", so "ItemsList" prints as "items".
            if (!(!substring.endsWith("List") || substring.endsWith("OrBuilderList") || substring.equals("List"))) {
                Method listGetter = (Method) entry.getValue();
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    printField(str, indent, substring.substring(0, substring.length() - 4), ProtoMessage.invokeGetter(listGetter, obj));
                    continue;
                }
            }
            // Map fields come from public, non-deprecated getters ending in "Map" (but not exactly
            // "Map") that return java.util.Map. They print under the name without "Map".
            if (!(!substring.endsWith("Map") || substring.equals("Map"))) {
                Method mapGetter = (Method) entry.getValue();
                if (!(mapGetter == null || !mapGetter.getReturnType().equals(Map.class) || mapGetter.isAnnotationPresent(Deprecated.class) || !Modifier.isPublic(mapGetter.getModifiers()))) {
                    printField(str, indent, substring.substring(0, substring.length() - 3), ProtoMessage.invokeGetter(mapGetter, obj));
                    continue;
                }
            }
            // A singular field needs a matching setter. A name ending in "Bytes" is skipped when a
            // getter without that suffix also exists, so getNameBytes is dropped whenever getName
            // is present.
            if (hashSet.contains("set" + substring) && (!substring.endsWith("Bytes") || !treeMap.containsKey("get" + substring.substring(0, substring.length() - 5)))) {
                Method getter = (Method) entry.getValue();
                Method hasMethod = (Method) hashMap.get("has" + substring);
                if (getter != null) {
                    Object invokeGetter = ProtoMessage.invokeGetter(getter, obj);
                    if (hasMethod == null) {
                        // Without a has-method, a field is printed only when it differs from its default value.
                        Object valueOf;
                        // Each branch checks for the type's default value: false, 0, raw-bit zero
                        // for float and double (so -0.0 counts as set), an empty string, an empty
                        // ByteString, enum number 0, or ordinal 0. Any other type never counts as
                        // default.
                        if (invokeGetter instanceof Boolean) {
                            valueOf = Boolean.valueOf(!((Boolean) invokeGetter).booleanValue());
                        } else if (invokeGetter instanceof Integer) {
                            valueOf = Boolean.valueOf(((Integer) invokeGetter).intValue() == 0);
                        } else if (invokeGetter instanceof Float) {
                            valueOf = Boolean.valueOf(Float.floatToRawIntBits(((Number) invokeGetter).floatValue()) == 0);
                        } else if (invokeGetter instanceof Double) {
                            valueOf = Boolean.valueOf(Double.doubleToRawLongBits(((Number) invokeGetter).doubleValue()) == 0);
                        } else if (invokeGetter instanceof String) {
                            valueOf = Boolean.valueOf(invokeGetter.equals(""));
                        } else if (invokeGetter instanceof ByteString) {
                            valueOf = Boolean.valueOf(invokeGetter.equals(ByteString.EMPTY));
                        } else if (invokeGetter instanceof EnumLite) {
                            if (((EnumLite) invokeGetter).getNumber() != 0) {
                                z = false;
                            } else {
                                z = true;
                            }
                            valueOf = Boolean.valueOf(z);
                        } else if (invokeGetter instanceof Enum) {
                            valueOf = Boolean.valueOf(((Enum) invokeGetter).ordinal() == 0);
                        } else {
                            valueOf = Boolean.FALSE;
                        }
                        // z ends up true exactly when the value is not the default.
                        z = !((Boolean) valueOf).booleanValue();
                    } else {
                        // With a has-method present, its result alone decides printing, even when
                        // the value equals the default.
                        z = ((Boolean) ProtoMessage.invokeGetter(hasMethod, obj)).booleanValue();
                    }
                    if (z) {
                        printField(str, indent, substring, invokeGetter);
                    }
                }
            }
        }
        UnknownFieldSet unknownFieldSet = obj.unknownFields;
        if (unknownFieldSet != null) {
            for (int i = 0; i < unknownFieldSet.count; i++) {
                // The tag's low three bits are dropped to get the field number; for example, tag
                // 26 prints as field 3.
                printField(str, indent, String.valueOf(unknownFieldSet.tags[i] >>> 3), unknownFieldSet.values[i]);
            }
        }
    }
}
