/*
 * Exposes a development flag that the static initializer always sets to zero.
 */
package unnamed;

public abstract class KtorConfig {

    public static final int DEVELOPMENT;
    static {
        DEVELOPMENT = 0;
        System.getProperty("io.ktor.development");
    }
}
