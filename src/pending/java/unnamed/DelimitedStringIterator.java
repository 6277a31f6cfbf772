/*
 * Splits a string lazily on commas, one piece per next() call. hasNext() does the scanning and
 * caches the piece until next() takes it. Empty pieces are kept: "a,,b" yields "a", "", "b", a
 * trailing comma adds a final "", and an empty input yields one "". A byte state shared by both
 * methods records whether a piece is cached, still to be computed, the input is used up, or a scan
 * is under way. remaining caps how many pieces are cut before the rest of the input becomes the
 * last one.
 */
package unnamed;

import java.util.Iterator;

public final class DelimitedStringIterator implements Iterator {
  /**
   * 2 means a piece must be computed, 1 means nextValue holds one, 3 means the input is exhausted,
   * and 4 means a scan is in progress.
   */
  public byte state = 2;
  public int searchStart = 0;
  public final String input;
  public int remaining = Integer.MAX_VALUE;
  public String nextValue;

  public DelimitedStringIterator(String input) {
    this.input = input;
  }

  /**
   * If a scan throws, state stays 4, and every later call goes to
   * MiniSchedulerImpl.throwIllegalStateEmpty instead of scanning again.
   */
  @Override
  public final boolean hasNext() {
    String next = null;
    if (state == 4) {
      MiniSchedulerImpl.throwIllegalStateEmpty();
    } else {
      switch (state - 1) {
        case 0:
          return true;
        case 2:
          return false;
      }
      int end;
      state = (byte) 4;
      int start = searchStart;
      while (true) {
        end = searchStart;
        if (end == -1) {
          state = (byte) 3;
          break;
        }
        String localInput = input;
        int len = localInput.length();
        AppendElementDescriptorsNS3.checkBounds(end, len);
        int i = end;
        while (true) {
          if (i >= len) {
            i = -1;
            break;
          } else if (localInput.charAt(i) == ',') {
            break;
          } else {
            i++;
          }
        }
        int nextDelim = i;
        // With no comma left, this piece runs to the end, and searchStart = -1 makes the next scan
        // report exhaustion.
        if (i == -1) {
          nextDelim = localInput.length();
          searchStart = -1;
          end = -1;
        } else {
          end = i + 1;
          searchStart = end;
        }
        // Skip an empty piece right at the start position
        if (end == start) {
          searchStart = end + 1;
          if (end + 1 > localInput.length()) {
            searchStart = -1;
          }
          continue;
        }
        if (start < nextDelim) {
          localInput.charAt(start);
          localInput.charAt(nextDelim - 1);
        }
        int remainingCount = remaining;
        // When remaining is 1, this piece swallows the rest of the input, commas included, and
        // scanning ends; otherwise one allowance is used up.
        if (remainingCount == 1) {
          searchStart = -1;
          nextDelim = localInput.length();
          if (nextDelim > start) {
            localInput.charAt(nextDelim - 1);
          }
        } else {
          remaining = remainingCount - 1;
        }
        next = localInput.subSequence(start, nextDelim).toString();
        break;
      }
      nextValue = next;
      if (state == 3) {
        return false;
      }
      state = (byte) 1;
      return true;
    }
    return false;
  }

  /**
   * Resetting state to 2 makes the following hasNext scan for a new piece; clearing nextValue
   * drops the reference just handed out.
   */
  @Override
  public final Object next() {
    if (hasNext()) {
      state = 2;
      String valueToReturn = nextValue;
      nextValue = null;
      return valueToReturn;
    }
    MiniSchedulerImpl.throwNoSuchElement();
    return null;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
