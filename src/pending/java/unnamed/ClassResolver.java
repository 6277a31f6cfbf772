/*
 * Contract that maps a Class to its ClassInfo and reports whether a class is supported.
 */
package unnamed;

public interface ClassResolver {
    ClassInfo resolve(Class cls);

    boolean isSupported(Class cls);
}
