/*
 * Parses decimal strings into Integer or Long and returns null instead of throwing for empty,
 * malformed or out-of-range input. Both methods use the same scheme: an optional leading sign,
 * then digits folded into a non-positive result. Overflow is checked before each multiply and
 * subtract, and the sign is applied at the end.
 */
package unnamed;

public abstract class NumberParsing extends NumberParserBase {

    // Digits are accumulated as a negative value so that MIN_VALUE can be parsed.
    public static Integer parseInt(String str) {
        // Throws a NullPointerException for a null string.
        str.getClass();
        Preconditions.checkRadix(10);
        int length = str.length();
        if (length != 0) {
            char firstChar = str.charAt(0);
            int firstCharOrder = Intrinsics.compare((int) firstChar, 48);
            // A positive result must stay at or above -MAX_VALUE; a minus sign widens this to
            // MIN_VALUE.
            int limit = -2147483647;
            boolean isNegative = false;
            int index = 1;
            // Only a character below '0' can be a sign. A '+' or '-' skips index 0, any other such
            // character is rejected, and a sign on its own is rejected.
            if (firstCharOrder < 0) {
                if (length == 1) {
                    return null;
                }
                if (firstChar != '+') {
                    if (firstChar != '-') {
                        return null;
                    }
                    limit = Integer.MIN_VALUE;
                    isNegative = true;
                } else {
                    index = 1;
                }
            } else {
                index = 0;
            }
            int limitBeforeMultiply = -59652323;
            int result = 0;
            while (index < length) {
                // Character.digit accepts any Unicode decimal digit, not only ASCII; anything else
                // gives -1 and rejects the string.
                int digit = Character.digit((int) str.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                // A cheap coarse bound is tried first. The first time result drops below it, the
                // bound is narrowed once to limit / 10, and dropping below that narrowed bound
                // rejects. Example "2147483648": after nine digits result is -214748364, the bound
                // becomes -214748364, and the check passes.
                if (result < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -59652323) {
                        return null;
                    }
                    limitBeforeMultiply = limit / 10;
                    if (result < limitBeforeMultiply) {
                        return null;
                    }
                }
                int scaled = result * 10;
                // Checks that scaled - digit stays at or above limit without computing a
                // subtraction that could overflow. Example "2147483648": scaled -2147483640 is
                // below -2147483647 + 8 = -2147483639, so null. For "-2147483648", scaled equals
                // MIN_VALUE + 8, so it is accepted.
                if (scaled < limit + digit) {
                    return null;
                }
                result = scaled - digit;
                index++;
            }
            // Negating a positive result cannot overflow, because limit kept it at or above
            // -MAX_VALUE.
            return isNegative ? Integer.valueOf(result) : Integer.valueOf(-result);
        }
        return null;
    }

    // Digits are accumulated as a negative value so that MIN_VALUE can be parsed.
    public static Long parseLong(String str) {
        str.getClass();
        Preconditions.checkRadix(10);
        int length = str.length();
        if (length != 0) {
            char firstChar = str.charAt(0);
            int firstCharOrder = Intrinsics.compare((int) firstChar, 48);
            long limit = -9223372036854775807L;
            boolean isNegative = false;
            int startIndex = 1;
            if (firstCharOrder < 0) {
                if (length == 1) {
                    return null;
                }
                if (firstChar != '+') {
                    if (firstChar != '-') {
                        return null;
                    }
                    limit = Long.MIN_VALUE;
                    isNegative = true;
                }
            } else {
                startIndex = 0;
            }
            // Same two-stage overflow check as parseInt, with long bounds. For example,
            // "9223372036854775808" is rejected at its last digit, while "-9223372036854775808" is
            // accepted as Long.MIN_VALUE.
            long limitBeforeMultiply = -256204778801521550L;
            long result = 0;
            for (int index = startIndex; index < length; index++) {
                int digit = Character.digit((int) str.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                if (result < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -256204778801521550L) {
                        return null;
                    }
                    long newLimit = limit / 10;
                    limitBeforeMultiply = newLimit;
                    if (result < newLimit) {
                        return null;
                    }
                }
                long scaled = result * 10;
                // Like parseInt, compares against limit + digit so the subtraction below never
                // overflows.
                if (scaled < limit + digit) {
                    return null;
                }
                result = scaled - digit;
            }
            return isNegative ? Long.valueOf(result) : Long.valueOf(-result);
        }
        return null;
    }
}
