package com.valnovan.util;

/**
 * Character classes for laying out Japanese text vertically, one character at a time.
 */
public class MultiChar {

    /**
     * Long vowel mark, dashes, wave dashes, ellipses and brackets: drawn turned by 90 degrees in
     * a vertical line.
     */
    private static final String ROTATED = "ー－―—‐–～〜…‥＝「」『』（）〔〕［］｛｝〈〉《》【】〖〗＜＞：；";

    /**
     * Ideographic comma and full stop: drawn in the upper right of their cell in a vertical line.
     */
    private static final String PUNCTUATION = "、。，．";

    /**
     * Small kana.
     */
    private static final String SUTEGANA = "ぁぃぅぇぉっゃゅょゎゕゖァィゥェォッャュョヮヵヶ";

    /**
     * True if any character is hiragana or katakana, full or half width.
     */
    public static boolean containsKana(String s) {
        for (int i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);
            if ((c >= '\u3040' && c <= '\u30FF') || (c >= '\u31F0' && c <= '\u31FF')
                    || (c >= '\uFF66' && c <= '\uFF9F')) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldRotate90(String s) {
        return s.length() == 1 && ROTATED.indexOf(s.charAt(0)) >= 0;
    }

    public static boolean isPunctuation(String s) {
        return s.length() == 1 && PUNCTUATION.indexOf(s.charAt(0)) >= 0;
    }

    public static boolean isSutegana(String s) {
        return s.length() == 1 && SUTEGANA.indexOf(s.charAt(0)) >= 0;
    }

    /**
     * The full-width form of one half-width letter, digit or symbol ("A" gives "Ａ", "-" gives the
     * long vowel mark "ー"), or null when s is anything else.
     */
    public static String zenkakuAlphaNumjericIfExist(String s) {
        if (s == null || s.length() != 1) {
            return null;
        }
        final char c = s.charAt(0);
        if (c == '-') {
            return "ー";
        }
        if (c >= '!' && c <= '~') {
            return String.valueOf((char) (c + 0xFEE0));
        }
        return null;
    }

    /**
     * True for a full-width symbol that turns by 90 degrees in a vertical line, such as "（" or
     * "ー".
     */
    public static boolean isZenkakuSymbol(String s) {
        return shouldRotate90(s);
    }
}
