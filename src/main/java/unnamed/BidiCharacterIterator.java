/*
 * Walks a string backwards one code point at a time and returns each code point's Unicode
 * bidirectional class. position marks the index just past the next code point to read; the caller
 * sets it, and it must be above zero before each call.
 */
package unnamed;

public final class BidiCharacterIterator {
  public char currentChar;
  public static final byte[] directionTable = new byte[1792];
  public int position;
  public final String text;
  public final int length;

  static {
    // Caches directionality for code points below 1792, so common characters skip the Character
    // lookup.
    for (int i = 0; i < 1792; ++i) {
      directionTable[i] = (byte) Character.getDirectionality(i);
    }
  }

  public BidiCharacterIterator(String text) {
    this.text = text;
    length = this.text.length();
  }

  public final byte previousDirectionality() {
    currentChar = text.charAt(position - 1);
    // A low surrogate ends a pair, so the whole code point is read and position steps back by its
    // char count, which is two for a valid pair.
    if (Character.isLowSurrogate(currentChar)) {
      int codePoint = Character.codePointBefore(text, position);
      position -= Character.charCount(codePoint);

      return (byte) Character.getDirectionality(codePoint);
    } else {
      --position;
      return currentChar < 1792
          ? directionTable[currentChar]
          : (byte) Character.getDirectionality(currentChar);
    }
  }
}
