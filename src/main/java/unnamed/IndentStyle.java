package unnamed;

public final class IndentStyle {
    public static final IndentStyle NONE = new IndentStyle("", "", false);
    public static final IndentStyle PRETTY = new IndentStyle("\n", "  ", true);
    public final String newline;
    public final String indent;
    public final boolean compact;

    /**
     * The newline may contain only \r and \n, and the indent only spaces and tabs. Empty strings
     * pass both checks.
     */
    public IndentStyle(String str, String str2, boolean z) {
        if (!str.matches("[\r\n]*")) {
            throw new IllegalArgumentException("Only combinations of \\n and \\r are allowed in newline.");
        } else if (str2.matches("[ \t]*")) {
            this.newline = str;
            this.indent = str2;
            this.compact = z;
        } else {
            throw new IllegalArgumentException("Only combinations of spaces and tabs are allowed in indent.");
        }
    }
}
