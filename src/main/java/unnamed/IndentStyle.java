/*
 * Holds a checked newline string, indent string and compact flag, with two presets: all empty, and
 * one newline with two spaces.
 */
package unnamed;

public final class IndentStyle {
    public static final IndentStyle NONE = new IndentStyle("", "", false);
    public static final IndentStyle PRETTY = new IndentStyle("\n", "  ", true);
    public final String newline;
    public final String indent;
    public final boolean compact;

    /**
     * Either string may be empty; newline is checked first, so its error wins when both are
     * invalid.
     */
    public IndentStyle(String newline, String indent, boolean compact) {
        if (!newline.matches("[\r\n]*")) {
            throw new IllegalArgumentException("Only combinations of \\n and \\r are allowed in newline.");
        } else if (indent.matches("[ \t]*")) {
            this.newline = newline;
            this.indent = indent;
            this.compact = compact;
        } else {
            throw new IllegalArgumentException("Only combinations of spaces and tabs are allowed in indent.");
        }
    }
}
