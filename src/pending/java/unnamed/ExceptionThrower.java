/*
 * Static helpers that each build and throw one exception, so a caller can fail in a single call.
 * They are declared void, so a caller's compiler still treats the following statement as
 * reachable. The class also implements mp1 with an inset handler that pads a view and paints it
 * white.
 */
package unnamed;

import android.view.View;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

public final class ExceptionThrower implements mp1 {

    public static void throwUnchecked() {
        throw new ParcelReadException();
    }

    public static void throwLengthTooLarge(int length) {
        throw new IllegalArgumentException("Length too large: " + length);
    }

    public static void throwLengthTooLargeWithTail(int length, int tail) {
        // Length and tail are joined with no separator, so 12 and 3 give "Length too large: 123".
        String msg = "Length too large: " + length + tail;
        throw new IllegalArgumentException(msg);
    }

    public static void throwIllegalArgumentWithParts(int capacity, int suffix, Object value) {
        // capacity only sizes the builder; the message is value followed by suffix.
        String msg = new StringBuilder(capacity).append(value).append(suffix).toString();
        throw new IllegalArgumentException(msg);
    }

    public static void throwSubfieldNullState(int index, Object name) {
        String msg = "Source subfield " + index + " is present but null: " + name;
        throw new IllegalStateException(msg);
    }

    public static void throwUtf8LengthOverflow(long length) {
        String msg = "UTF-8 length does not fit in int: " + length;
        throw new IllegalArgumentException(msg);
    }

    public static void throwAssertionObject(Object payload) {
        throw new AssertionError(payload);
    }

    public static void throwIllegalArgumentWithPrefix(Object value, String prefix) {
        String msg = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(msg);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwAssertionWithCause(String message, Throwable cause) {
        throw new AssertionError(message, cause);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwSubfieldNullStateString(int index, Object obj) {
        // Unlike the sibling that takes name, a null obj throws NullPointerException from toString
        // instead of printing null.
        String msg = "Source subfield " + index + " is present but null: " + obj.toString();
        throw new IllegalStateException(msg);
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwUnsupportedOperation() {
        throw new UnsupportedOperationException();
    }

    public static void throwGeneralSecurity(String msg) {
        // The checked exception escapes without a throws clause; the outer throw never runs
        // because sneakyThrow does not return.
        throw sneakyThrow(new GeneralSecurityException(msg));
    }

    public static void throwIllegalStateEmpty() {
        throw new IllegalStateException();
    }

    public static void throwIo(String message) {
        throw sneakyThrow(new IOException(message));
    }

    public static void throwChecked() throws CheckedFailure {
        throw new CheckedFailure();
    }

    public static void throwParseFailure(String msg) throws ParseFailure {
        throw new ParseFailure(msg);
    }

    public static void throwTransportException(String message) throws TransportException {
        throw new TransportException(message);
    }

    public static void throwUnsupportedWithMessage(String message) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final ky2 q(View v, ky2 insets) {
        // Pads only the bottom, by the d of the insets from h(2), and sets the other three sides
        // to 0.
        v.setPadding(0, 0, 0, insets.a.h(2).d);
        // Opaque white as an ARGB colour int.
        v.setBackgroundColor(0xFFFFFFFF);

        // Returns ky2.b instead of the insets it received.
        return ky2.b;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so the cast is erased and the
        // original checked exception is thrown unchanged.
        throw (T) thrown;
    }
}
