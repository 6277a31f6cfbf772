/*
 * Decodes a byte buffer into DecodedMessages in one of two formats, chosen by the kind byte. Kind
 * 0 walks a bit-packed table: a header with a section length, then entries, each with an 8-bit id
 * and a block of typed, length-prefixed descriptors, keeping an entry only when both a title and a
 * description descriptor were found. Any other kind reads two strings, two longs and a trailing
 * byte range into a single GeobFrame.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public final class MessageDecoder extends AdAdapterMarker {
    /**
     * 0 selects the table parser; every other value selects the frame parser.
     */
    public final byte kind;

    public MessageDecoder(byte kind) {
        super((byte) 17);
        this.kind = (byte) kind;
    }

    @Override
    public final DecodedMessages decode( DecodeInput input, ByteBuffer byteBuffer) {
        switch (kind) {
            case 0 -> {
                // Advances the buffer's position, but the bit reader below is built from the
                // backing array and limit, not from that position.
                byte firstByte = byteBuffer.get();
                if (firstByte != 116) {
                    return null;
                } else {
                    byte[] data = byteBuffer.array();
                    BitReader bitReader = new BitReader(data, byteBuffer.limit());
                    bitReader.skipBits(12);
                    int sectionLength = bitReader.readBits(12);
                    // Marks where entry parsing stops, excluding the last 4 units of the section
                    // length; for example, length 100 read at position 3 stops at 99.
                    int endBitPosition = bitReader.getBitPosition() + sectionLength - 4;
                    bitReader.skipBits(44);
                    int descLength = bitReader.readBits(12);
                    bitReader.skipBytes(descLength);
                    bitReader.skipBits(16);

                    var entries = new ArrayList();
                    while (bitReader.getBitPosition() < endBitPosition) {
                        bitReader.skipBits(48);
                        int catId2 = bitReader.readBits(8);
                        bitReader.skipBits(4);
                        int descriptorsLength = bitReader.readBits(12);
                        int endBitPosition2 = bitReader.getBitPosition() + descriptorsLength;
                        String title = null;
                        String desc = null;
                        while (bitReader.getBitPosition() < endBitPosition2) {
                            int typeCode = bitReader.readBits(8);
                            int length = bitReader.readBits(8);
                            int endBitPosition3 = bitReader.getBitPosition() + length;
                            if (typeCode == 0x02) {
                                int channelCode = bitReader.readBits(16);
                                bitReader.skipBits(8);
                                if (channelCode == 0x03) {
                                    // When several names follow, each overwrites title, so the
                                    // last one wins; the counted, length-prefixed items after each
                                    // name are skipped.
                                    while (bitReader.getBitPosition() < endBitPosition3) {
                                        int length2 = bitReader.readBits(8);
                                        byte[] bytes = new byte[length2];
                                        bitReader.readBytes(bytes, length2);
                                        title = new String(bytes, Charsets.UTF8);
                                        int count = bitReader.readBits(8);
                                        for (int i = 0; i < count; i++) {
                                            int length3 = bitReader.readBits(8);
                                            bitReader.skipBytes(length3);
                                        }
                                    }
                                }
                            } else if (typeCode == 0x15) {
                                byte[] bytes = new byte[length];
                                bitReader.readBytes(bytes, length);
                                desc = new String(bytes, Charsets.UTF8);
                            }
                            // Seeks to the descriptor's end whatever was consumed, so unknown type
                            // codes are skipped; the shift by 3 turns the byte-based bound into
                            // bits.
                            bitReader.setBitPosition(endBitPosition3 << 3);
                        }
                        bitReader.setBitPosition(endBitPosition2 << 3);
                        // Entries missing either descriptor are dropped; the kept text is the
                        // title directly followed by the description.
                        if (title != null && desc != null) {
                            title += desc;
                            entries.add(new MessageEntry(catId2, title));
                        }
                    }
                    // Null instead of an empty result when no entry survived.
                    return entries.isEmpty() ? null : new DecodedMessages(entries);
                }
            }
            default -> {
                String mimeType;
                ByteReader byteReader = new ByteReader(byteBuffer.array(), byteBuffer.limit());
                mimeType = byteReader.readString();
                // getClass() throws NullPointerException if the string read back is null, failing
                // before the frame is built.
                mimeType.getClass();
                String filename = byteReader.readString();
                filename.getClass();
                long position = byteReader.readLong();
                long length = byteReader.readLong();
                // The bytes between the reader's start and end marks become the frame payload.
                byte[] data2 = Arrays.copyOfRange(byteReader.data, byteReader.start, byteReader.end);
                Parcelable2[] frames = {new GeobFrame(mimeType, filename, position, length, data2)};
                return new DecodedMessages(frames);
            }
        }
    }
}
