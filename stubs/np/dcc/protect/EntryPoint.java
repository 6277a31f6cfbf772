package np.dcc.protect;

/**
 * Stand-in for the code-protection library's entry point, which can't be had. The real one loads
 * the protected (native) method bodies of the calling class; here those bodies are plain Java, so
 * there is nothing to load.
 */
public final class EntryPoint {
    private EntryPoint() {
    }

    public static void stub(int classIndex) {
    }
}
