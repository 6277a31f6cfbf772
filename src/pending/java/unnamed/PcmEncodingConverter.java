/*
 * Converts buffers of PCM samples to a target encoding chosen by the encoding byte: 0 targets
 * encoding 4 with four-byte samples, any other value targets encoding 2 with two-byte samples.
 * getOutputFormat checks the input format and names the output, and convert then reads
 * inputFormat.encoding to pick a loop. Each convert call sizes its output through
 * replaceOutputBuffer, rebuilds every sample, marks the input fully consumed and flips the output
 * for reading.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class PcmEncodingConverter extends AudioProcessorBase {
    public final byte encoding;

    public PcmEncodingConverter(byte b) {
        this.encoding = b;
    }

    /**
     * Multiplies the int by the fixed factor, stores the float's raw bits as four bytes, and
     * writes zero bits instead when the bits equal the one pattern tested.
     */
    public static void putNormalizedFloat(int i, ByteBuffer byteBuffer) {
        int floatToIntBits = Float.floatToIntBits((float) (((double) i) * 4.656612875245797E-10d));
        if (floatToIntBits == 2143289344) {
            floatToIntBits = 0;
        }
        byteBuffer.putInt(floatToIntBits);
    }

    @Override // unnamed.AudioProcessorBase
    public final void convert(ByteBuffer byteBuffer) {
        switch (this.encoding) {
            default:
                int position = byteBuffer.position();
                int limit = byteBuffer.limit();
                // Output length comes from this byte count: 300 bytes of three-byte samples give
                // 200, 100 one-byte samples give 200, four-byte samples halve it and two-byte
                // samples keep it.
                int i = limit - position;
                int i2 = inputFormat.encoding;
                if (i2 != 3) {
                    if (i2 == 4) {
                        i /= 2;
                    } else if (i2 != 21) {
                        if (i2 == 22) {
                            i /= 2;
                        } else if (i2 != 268435456) {
                            if (i2 != 1342177280) {
                                if (i2 != 1610612736) {
                                    ExceptionThrower.throwIllegalStateEmpty();
                                    return;
                                }
                                i /= 2;
                            } else {
                                i = (i / 3) * 2;
                            }
                        }
                    } else {
                        i = (i / 3) * 2;
                    }
                } else {
                    i *= 2;
                }
                // Every loop below steps by a whole input sample, so the input byte count must be
                // a multiple of that size.
                ByteBuffer output = replaceOutputBuffer(i);
                int i3 = inputFormat.encoding;
                if (i3 != 3) {
                    if (i3 != 4) {
                        if (i3 != 21) {
                            if (i3 != 22) {
                                if (i3 != 268435456) {
                                    if (i3 != 1342177280) {
                                        if (i3 != 1610612736) {
                                            ExceptionThrower.throwIllegalStateEmpty();
                                            return;
                                        } else {
                                            // Keeps bytes 1 then 0 of each four-byte sample; case
                                            // 0 treats byte 0 of this encoding as most
                                            // significant.
                                            while (position < limit) {
                                                output.put(byteBuffer.get(position + 1));
                                                output.put(byteBuffer.get(position));
                                                position += 4;
                                            }
                                        }
                                    } else {
                                        while (position < limit) {
                                            output.put(byteBuffer.get(position + 1));
                                            output.put(byteBuffer.get(position));
                                            position += 3;
                                        }
                                    }
                                } else {
                                    // Two-byte samples keep their length but have each byte pair
                                    // swapped.
                                    while (position < limit) {
                                        output.put(byteBuffer.get(position + 1));
                                        output.put(byteBuffer.get(position));
                                        position += 2;
                                    }
                                }
                            } else {
                                // Keeps bytes 2 and 3 in order; case 0 treats byte 3 of this
                                // encoding as most significant, so the top two bytes survive.
                                while (position < limit) {
                                    output.put(byteBuffer.get(position + 2));
                                    output.put(byteBuffer.get(position + 3));
                                    position += 4;
                                }
                            }
                        } else {
                            // Drops byte 0 of each three-byte sample and keeps bytes 1 and 2, the
                            // top two in the order case 0 uses.
                            while (position < limit) {
                                output.put(byteBuffer.get(position + 1));
                                output.put(byteBuffer.get(position + 2));
                                position += 3;
                            }
                        }
                    } else {
                        while (position < limit) {
                            // The float is clamped to [-1, 1] and scaled by 32767, then written
                            // low byte first: 0.5 gives 16383, bytes 0xFF and 0x3F, and 2.0 is
                            // clamped to 32767.
                            short g = (short) ((int) (AndroidBuild.constrain(byteBuffer.getFloat(position), -1.0f, 1.0f) * 32767.0f));
                            output.put((byte) (g & 255));
                            output.put((byte) ((g >> 8) & 255));
                            position += 4;
                        }
                    }
                } else {
                    // Each one-byte sample becomes a zero low byte and a high byte shifted down by
                    // 128: 128 gives 0, 255 gives 0x7F00, 0 gives 0x8000.
                    while (position < limit) {
                        output.put((byte) 0);
                        output.put((byte) ((byteBuffer.get(position) & 255) - 128));
                        position++;
                    }
                }
                byteBuffer.position(byteBuffer.limit());
                output.flip();
                return;
            // Four-byte target: each input sample is assembled into a 32-bit int with its most
            // significant byte at the top, then normalized by putNormalizedFloat.
            case 0:
                int position2 = byteBuffer.position();
                int limit2 = byteBuffer.limit();
                int i4 = limit2 - position2;
                int i5 = inputFormat.encoding;
                ByteBuffer output2;
                if (i5 != 21) {
                    if (i5 != 22) {
                        if (i5 != 1342177280) {
                            if (i5 != 1610612736) {
                                ExceptionThrower.throwIllegalStateEmpty();
                                return;
                            } else {
                                output2 = replaceOutputBuffer(i4);
                                while (position2 < limit2) {
                                    // Byte 0 goes to bits 24 to 31, so this encoding is read most
                                    // significant byte first.
                                    putNormalizedFloat(((byteBuffer.get(position2 + 1) & 255) << 16) | ((byteBuffer.get(position2) & 255) << 24) | ((byteBuffer.get(position2 + 2) & 255) << 8) | (byteBuffer.get(position2 + 3) & 255), output2);
                                    position2 += 4;
                                }
                            }
                        } else {
                            // Three-byte samples grow to four, so 300 bytes give 400, with byte 0
                            // on top and the low eight bits left zero.
                            output2 = replaceOutputBuffer((i4 / 3) * 4);
                            while (position2 < limit2) {
                                putNormalizedFloat(((byteBuffer.get(position2 + 1) & 255) << 16) | ((byteBuffer.get(position2) & 255) << 24) | ((byteBuffer.get(position2 + 2) & 255) << 8), output2);
                                position2 += 3;
                            }
                        }
                    } else {
                        // Same length; byte 3 is most significant, so bytes are read least
                        // significant first.
                        output2 = replaceOutputBuffer(i4);
                        while (position2 < limit2) {
                            putNormalizedFloat((byteBuffer.get(position2) & 255) | ((byteBuffer.get(position2 + 1) & 255) << 8) | ((byteBuffer.get(position2 + 2) & 255) << 16) | ((byteBuffer.get(position2 + 3) & 255) << 24), output2);
                            position2 += 4;
                        }
                    }
                } else {
                    // Byte 2 lands in the top eight bits and the low eight stay zero, so 24-bit
                    // values fill the 32-bit range before normalizing.
                    output2 = replaceOutputBuffer((i4 / 3) * 4);
                    while (position2 < limit2) {
                        putNormalizedFloat(((byteBuffer.get(position2) & 255) << 8) | ((byteBuffer.get(position2 + 1) & 255) << 16) | ((byteBuffer.get(position2 + 2) & 255) << 24), output2);
                        position2 += 3;
                    }
                }
                byteBuffer.position(byteBuffer.limit());
                output2.flip();
                return;
        }
    }

    @Override // unnamed.AudioProcessorBase
    public final PcmFormat getOutputFormat(PcmFormat format) throws UnhandledFormatException {
        // Both branches keep sample rate and channel count, return NOT_SET when the input already
        // has the target encoding, and throw UnhandledFormatException for any encoding they do not
        // list.
        switch (this.encoding) {
            default:
                int i = format.encoding;
                if (i == 3 || i == 2 || i == 268435456 || i == 21 || i == 1342177280 || i == 22 || i == 1610612736 || i == 4) {
                    return i != 2 ? new PcmFormat(format.sampleRate, format.channelCount, 2) : PcmFormat.NOT_SET;
                }
                throw new UnhandledFormatException(format);
            case 0:
                int i2 = format.encoding;
                if (i2 == 21 || i2 == 1342177280 || i2 == 22 || i2 == 1610612736 || i2 == 4) {
                    return i2 != 4 ? new PcmFormat(format.sampleRate, format.channelCount, 4) : PcmFormat.NOT_SET;
                }
                throw new UnhandledFormatException(format);
        }
    }
}
