/*
 * Estimates the text direction at the start and at the end of a string from Unicode bidi classes,
 * tracking explicit embedding and override marks (LRE, LRO, RLE, RLO) and their closing PDF.
 * getEntryDirectionality walks forward from index 0 and getExitDirectionality walks backward from
 * the end, each through a BidiCharacterIterator whose index holds the position. The shared LTR and
 * RTL instances and the LRM and RLM mark strings are set once at class load.
 */
package unnamed;

public final class BidiFormatter {
  public static final String lrmString;
  public static final String rlmString;
  public static final BidiFormatter ltrInstance;
  public static final BidiFormatter rtlInstance;
  public final boolean isRtlContext;

  static {
    TextDirectionRule staticRule = TextDirectionRules.STATIC_RULE;
    lrmString = "\u200e";
    rlmString = "\u200f";
    ltrInstance = new BidiFormatter(false);
    rtlInstance = new BidiFormatter(true);
  }

  public BidiFormatter(boolean rtlContext) {
    TextDirectionRule defaultRule = TextDirectionRules.DEFAULT_RULE;
    this.isRtlContext = rtlContext;
  }

  // Both scans return -1 for left-to-right, 1 for right-to-left and 0 when unknown.
  // Case labels are Character.DIRECTIONALITY_* codes.
  public static int getEntryDirectionality(String str) {
    BidiCharacterIterator iterator = new BidiCharacterIterator(str);
    iterator.index = 0;
    int firstNonEmptyLevel = 0;
    int lastEmbeddingDirection = 0;
    int embeddingLevel = 0;
    while (true) {
      int index = iterator.index;
      if (index >= iterator.length || firstNonEmptyLevel != 0) {
        break;
      }
      String text = iterator.text;
      // Characters below U+0700 take their class from the iterator's table. Other characters ask
      // Character.getDirectionality, and a surrogate pair is decoded to one code point with index
      // moved past both units.
      boolean highSurrogate = Character.isHighSurrogate(iterator.lastChar = text.charAt(index));
      int position = iterator.index;
      byte dir;
      if (highSurrogate) {
        int codePoint = Character.codePointAt(text, position);
        int current = iterator.index;
        iterator.index = Character.charCount(codePoint) + current;
        dir = Character.getDirectionality(codePoint);
      } else {
        position++;
        iterator.index = position;
        char lastChar = iterator.lastChar;
        if (lastChar < '\u0700') {
          dir = BidiCharacterIterator.DIR_TYPE_CACHE[lastChar];
        } else {
          dir = Character.getDirectionality(lastChar);
        }
      }
      // A strong LTR (0) or RTL (1, 2) character outside any embedding decides at once. Inside an
      // embedding, a strong character ends the forward scan, as does any class other than
      // boundary-neutral (9) and the marks.
      if (dir != 0) {
        if (dir != 1 && dir != 2) {
          if (dir == 9) {
            continue;
          }
          switch (dir) {
            case 14:
            case 15:
              embeddingLevel++;
              lastEmbeddingDirection = -1;
              continue;
            case 16:
            case 17:
              embeddingLevel++;
              lastEmbeddingDirection = 1;
              continue;
            case 18:
              embeddingLevel--;
              lastEmbeddingDirection = 0;
              continue;
            default:
              break;
          }
        } else if (embeddingLevel == 0) {
          return 1;
        }
      } else if (embeddingLevel == 0) {
        return -1;
      }
      firstNonEmptyLevel = embeddingLevel;
    }

    // After a PDF, lastEmbeddingDirection is 0 and the backward walk looks for the opening mark.
    // Example: for RLE, LRE, PDF, 'a', 'a' sits at level 1; going back, PDF raises the level to 2,
    // LRE drops it to 1, and RLE at level 1 returns 1.
    if (firstNonEmptyLevel != 0) {
      if (lastEmbeddingDirection != 0) {
        return lastEmbeddingDirection;
      }
      // Scan backward for the embedding that opened the first strong character.
      while (iterator.index > 0) {
        switch (iterator.previous()) {
          case 14:
          case 15:
            if (firstNonEmptyLevel == embeddingLevel) {
              return -1;
            }
            break;
          case 16:
          case 17:
            if (firstNonEmptyLevel == embeddingLevel) {
              return 1;
            }
            break;
          case 18:
            embeddingLevel++;
            continue;
          default:
            continue;
        }
        embeddingLevel--;
      }
    }
    return 0;
  }

  public static int getExitDirectionality(String str) {
    BidiCharacterIterator iterator = new BidiCharacterIterator(str);
    iterator.index = iterator.length;
    int embeddingLevel = 0;
    scan:
    while (true) {
      // lastNonEmptyLevel is the level of the last non-neutral character found inside an
      // embedding. The outer loop restarts to record it, and the mark that opens that level
      // decides. Example: for RLE, 'x', 'y', PDF, PDF sets level 1, 'y' restarts with
      // lastNonEmptyLevel 1, 'x' is skipped, and RLE returns 1.
      int lastNonEmptyLevel = embeddingLevel;
      while (iterator.index > 0) {
        byte dir = iterator.previous();
        if (dir != 0) {
          if (dir != 1 && dir != 2) {
            if (dir != 9) {
              switch (dir) {
                case 14:
                case 15:
                  if (lastNonEmptyLevel != embeddingLevel) {
                    break;
                  }
                  return -1;
                case 16:
                case 17:
                  if (lastNonEmptyLevel == embeddingLevel) {
                    return 1;
                  }
                  break;
                case 18:
                  embeddingLevel++;
                  continue;
                default:
                  if (lastNonEmptyLevel == 0) {
                    continue scan;
                  }
                  continue;
              }
              embeddingLevel--;
            }
            continue;
          }
          if (embeddingLevel != 0) {
            if (lastNonEmptyLevel == 0) {
              continue scan;
            }
            continue;
          }
          return 1;
        }
        if (embeddingLevel == 0) {
          return -1;
        }
        if (lastNonEmptyLevel == 0) {
          continue scan;
        }
      }
      // With nothing deciding, the result is 0, as for an empty string or one holding only digits
      // outside any embedding.
      return 0;
    }
  }
}
