/*
 * Byte sequence that views a window of a shared array, with its offset and length fixed at
 * construction, and adds the offset to every index.
 */
package unnamed;

public final class ByteArraySlice extends eo {

  public final int offset;

  public final int length;

  public ByteArraySlice(byte[] buffer, int offset, int length) {
    super(buffer);
    // Windows that fall outside the array are rejected before any field is set.
    ByteSequence.checkRange(offset, offset + length, buffer.length);
    this.offset = offset;
    this.length = length;
  }

  @Override
  public byte byteAt(int index) {
    int bound = index + 1;
    // A single sign test covers both bounds: with length 4, index 4 gives 4-5 = -1, and index -1
    // makes the OR negative, so either case sets the sign bit.
    if ((length - bound | index) < 0) {
      if (index < 0) {
        throw new ArrayIndexOutOfBoundsException(Strings.indexMessage(index, "Index < 0: "));
      }
      throw new ArrayIndexOutOfBoundsException(Strings.rangeMessage(index, length, "Index > length: ", ", "));
    }
    return bytes[offset + index];
  }

  @Override
  public byte uncheckedByteAt(int index) {
    return bytes[offset + index];
  }

  @Override
  public int size() {
    return length;
  }

  @Override
  public int getOffset() {
    return offset;
  }

  @Override
  public void copyTo(byte[] target, int bytes) {
    // Copies the first 'bytes' bytes of the window to the start of target.
    System.arraycopy(this.bytes, offset, target, 0, bytes);
  }

}
