/*
 * Immutable token record holding a char symbol, a byte code, a label and an index. The
 * three-argument constructor sets index to -1, and the casts keep only the low 16 and 8 bits.
 */
package unnamed;

public final class TokenEntry {
  public final char symbol;
  public final String label;
  public final byte code;
  public final int index;
  public TokenEntry(int codepoint, int numVal, int index, String token) {
    this.symbol = (char) codepoint;
    this.code = (byte) numVal;
    this.index = index;
    this.label = token;
  }

  public TokenEntry(String label, int symbol, int code) {
    this.label = label;
    this.symbol = (char) symbol;
    this.code = (byte) code;
    this.index = -1;
  }
}
