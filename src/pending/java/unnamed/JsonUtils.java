/*
 * Static helpers of several kinds: mappings between small integer codes, JSON number reading by a
 * chosen strategy, hash combining, string building, resource closing and a work-state name lookup.
 * readNumber picks its strategy from the int argument and can fall back to parseDouble.
 * parseDouble rejects NaN and infinities unless the reader's strictness is 1. The code mappings
 * throw on values outside their tables, except toOneBased, which returns 0.
 */
package unnamed;

import android.content.res.TypedArray;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class JsonUtils {

    /**
     * Maps codes 1 to 7 onto 0 to 6; for example, 3 gives 2. Code 8 first calls the error helper
     * and then leaves through throw null. Any other code throws NullPointerException through throw
     * null.
     */
    public static final int getNumber(int rawValue) {
        if (rawValue == 8) {
            ads_mobile_sdk.rk1.a();
            throw null;
        }
        switch (rawValue) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            case 5: return 4;
            case 6: return 5;
            case 7: return 6;
            case 8: return -1;
            default:
                throw null;
        }
    }

    /**
     * Shifts codes 1 to 13 down by one, so 5 gives 4. Anything else throws NullPointerException.
     */
    public static byte toZeroBased(int i) {
        switch (i) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            case 5: return 4;
            case 6: return 5;
            case 7: return 6;
            case 8: return 7;
            case 9: return 8;
            case 10: return 9;
            case 11: return 10;
            case 12: return 11;
            case 13: return 12;
            default: throw null;
        }
    }

    /**
     * Inverse of toZeroBased for 0 to 12, so 4 gives 5. Out-of-range input yields 0 instead of
     * throwing.
     */
    public static int toOneBased(int i) {
        switch (i) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            case 5: return 6;
            case 6: return 7;
            case 7: return 8;
            case 8: return 9;
            case 9: return 10;
            case 10: return 11;
            case 11: return 12;
            case 12: return 13;
            default: return 0;
        }
    }

    /**
     * Maps 1, 2 and 3 to 0, 1 and 2, and maps 4 to -1. Other inputs throw NullPointerException.
     */
    public static int toSign(int i) {
        switch (i) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return -1;
            default: throw null;
        }
    }

    /**
     * True only for codes 3, 4 and 6.
     */
    public static final boolean isNumberType(int i) {
        return i == 3 || i == 4 || i == 6;
    }

    /**
     * Reads the next JSON number by strategy i. 1 reads a double, 2 wraps the raw text in a
     * LazyNumber, and 3 prefers a long with a fallback to double. Any other value hands the text
     * to NumberParser.
     */
    public static Number readNumber(int i, JsonInput reader) throws MalformedJsonError {
        switch (i) {
            case 1:
                return reader.nextDouble();
            case 2:
                return new LazyNumber(reader.nextString());
            case 3:
                String stringValue = reader.nextString();
                // 46 is the '.' character. Any decimal point goes straight to double, so "1.5"
                // gives 1.5 while "15" gives the long 15.
                if (stringValue.indexOf(46) >= 0) {
                    return parseDouble(stringValue, reader);
                }
                try {
                    return Long.parseLong(stringValue);
                } catch (NumberFormatException e) {
                    return parseDouble(stringValue, reader);
                }
            default:
                String stringValue2 = reader.nextString();
                try {
                    return NumberParser.parseNumber(stringValue2);
                } catch (NumberFormatException e3) {
                    // The error names the unparsable text and the reader's current path.
                    throw new JsonSyntaxError("Cannot parse " + stringValue2 + "; at path " + reader.getPath(), e3);
                }
        }
    }

    public static Double parseDouble(String s, JsonInput reader) throws MalformedJsonError {
        try {
            Double valueOf = Double.valueOf(s);
            // NaN and infinities pass only when the reader's strictness equals 1; ordinary finite
            // values always pass this check.
            if ((valueOf.isInfinite() || valueOf.isNaN()) && reader.strictness != 1) {
                throw new MalformedJsonError("JSON forbids NaN and infinities: " + valueOf + "; at path " + reader.getPath());
            }
            return valueOf;
        } catch (NumberFormatException e) {
            // Text that is not a number at all becomes a syntax error carrying the path.
            throw new JsonSyntaxError("Cannot parse " + s + "; at path " + reader.getPath(), e);
        }
    }

    /**
     * Adds the long's hash to the running value and multiplies by the factor. For example, i=1,
     * j=2, j2=31 gives (2+1)*31 = 93. int overflow wraps silently.
     */
    public static final int hashCombineLong(int i, long j, int j2) {
        return (Long.hashCode(j) + i) * j2;
    }

    /**
     * Same formula using the string's hash. A null str throws NullPointerException.
     */
    public static final int hashCombineString(int i, String str, int i2) {
        return (str.hashCode() + i) * i2;
    }

    public static final ads_mobile_sdk.dn2 createErrorResult(Exception exception) {
        ads_mobile_sdk.z14 builder = ads_mobile_sdk.p24.a();
        builder.a(exception);
        return builder.e();
    }

    /**
     * Puts value into the first map but wraps the separate result map in the returned object.
     */
    public static final ads_mobile_sdk.ux1 append(LinkedHashMap linkedHashMap, String str, MapEntryValue value, LinkedHashMap result) {
        linkedHashMap.put(str, value);
        return new ads_mobile_sdk.ux1(result);
    }

    /**
     * Touching obj makes a null argument throw NullPointerException. The returned exception has no
     * message and is not thrown here.
     */
    public static final ClassCastException newClassCastException(Object obj) {
        obj.getClass();
        return new ClassCastException();
    }

    /**
     * Concatenates head, the decimal form of body and tail, so ("a", 3, "b") gives "a3b".
     */
    public static final String buildString(String head, int body, String tail) {
        StringBuilder sb = new StringBuilder(head);
        sb.append(body);
        sb.append(tail);
        return sb.toString();
    }

    public static final String concatenate(String s1, String s2) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static final String concatThree(String s1, String s2, String s3) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    public static final String concatFive(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb.toString();
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after the call returns.
     */
    public static final String buildIntString(StringBuilder sb, int value, String str) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    public static final String buildTwoStrings(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    /**
     * Returns the builder itself, not a String, so callers can keep appending.
     */
    public static final StringBuilder newBuilderWithLong(long value, String s1, String s2) {
        return new StringBuilder(s1).append(value).append(s2);
    }

    public static final StringBuilder newBuilderFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static final void closeResource(AutoCloseable closes) throws Exception {
        // The parameter is typed AutoCloseable, so any non-null argument is closed here, and null
        // falls through to the final branch.
        if (closes instanceof AutoCloseable) {
            closes.close();
        } else if (closes instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) closes;
            // The common pool is never shut down. Other executors are shut down and then waited on
            // in one-day slices until they terminate.
            if (executorService != ForkJoinPool.commonPool()) {
                boolean isTerminated = executorService.isTerminated();
                if (!isTerminated) {
                    executorService.shutdown();
                    boolean interrupted = false;
                    while (!isTerminated) {
                        try {
                            isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            // The first interrupt escalates to shutdownNow. Waiting still
                            // continues until termination, and the thread's interrupt flag is
                            // restored afterwards.
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (closes instanceof TypedArray) {
            ((TypedArray) closes).recycle();
        } else {
            ErrorReporter2.reportUnsupported();
        }
    }

    /**
     * Joins the three parts into one message before passing it on with the throwable.
     */
    public static final void logError(String a, String b, String c, Throwable t) {
        ads_mobile_sdk.q.b(a + b + c, t);
    }

    /**
     * Appends in order to the caller's builder and returns nothing.
     */
    public static final void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Names work states 1 to 6. Any other value gives the text "null", not a null reference.
     */
    public static final String workStateName(int state) {
        switch (state) {
            case 1: return "ENQUEUED";
            case 2: return "RUNNING";
            case 3: return "SUCCEEDED";
            case 4: return "FAILED";
            case 5: return "BLOCKED";
            case 6: return "CANCELLED";
            default: return "null";
        }
    }
}
