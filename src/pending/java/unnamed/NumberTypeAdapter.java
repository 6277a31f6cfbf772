/*
 * Reads a number token, or a null token, through one number policy and writes values as numbers;
 * FACTORY wraps an adapter using policy 2.
 */
package unnamed;

import java.io.IOException;

public final class NumberTypeAdapter extends ValueAdapter {
    public static final SingleTypeFactory FACTORY = new SingleTypeFactory(new NumberTypeAdapter(2), (byte) 0);
    public final int numberPolicy;

    public NumberTypeAdapter(int i) {
        this.numberPolicy = i;
    }

    @Override // unnamed.ValueAdapter
    public final Object read(TokenReader reader) throws ReadException {
        int token = reader.peek();
        int kind = TokenKinds.indexOf(token);
        // Kinds 5 and 6 are parsed by the policy, kind 8 yields null, and any other token throws
        // with its name and the reader path.
        if (kind == 5 || kind == 6) {
            return StringUtils.readNumber(this.numberPolicy, reader);
        }
        if (kind == 8) {
            reader.nextNull();
            return null;
        }
        throw new TokenMismatchException("Expecting number, got: " + TokenKinds.nameOf(token) + "; at path " + reader.getPath());
    }

    @Override // unnamed.ValueAdapter
    public final void write(TokenWriter writer, Object obj) throws IOException {
        writer.value((Number) obj);
    }
}
