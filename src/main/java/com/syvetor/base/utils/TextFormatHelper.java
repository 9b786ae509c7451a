/*
 * Formats text for TextViews. It hard-wraps a string to a pixel width with the view's own Paint
 * and cleans text with decoded regular expressions. It builds spans that vary size, color or
 * strikethrough over parts of a string, and turns prices and counts into short strings. The
 * methods are independent static helpers: the wrapping pair shares cleanText, the price formatters
 * share formatDoubleTrimZero, and the count formatters return an empty string when parsing fails.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class TextFormatHelper {
    public static void setWrappedText(TextView tv, String essay) {
        // A width of 0 makes the callee measure the view itself.
        setWrappedTextWidth(tv, essay, 0);
    }

    // Inserts manual line breaks so each line fits the given (or measured) width
    public static void setWrappedTextWidth(TextView tv, String essay, int width) {
        String cleanEssay = cleanText(essay);
        Paint p = tv.getPaint();
        // With no width given, the raw text is set and measured with an unspecified spec, so the
        // width becomes the single-line text width minus horizontal padding.
        if (width == 0) {
            tv.setText(essay);
            int len = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv.measure(len, len);
            width = (tv.getMeasuredWidth() - tv.getPaddingLeft()) - tv.getPaddingRight();
        }
        float rawTextLineWidth = (float) width;
        // A non-positive width leaves the uncleaned text in place and skips wrapping.
        if (((int) rawTextLineWidth) <= 0) {
            tv.setText(essay);
            return;
        }
        StringBuilder sbNewText = new StringBuilder();
        // Carriage returns are dropped before splitting; split discards trailing empty strings,
        // and an empty string yields one empty line.
        for (String line : cleanEssay.replaceAll("\r", "").split("\n")) {
            if (p.measureText(line) <= rawTextLineWidth) {
                sbNewText.append(line);
            } else {
                // Overflowing lines are broken per character: with each char 30 px wide and width
                // 100, "abcd" fits a, b and c (90), then d would reach 120, so a newline goes in
                // and d starts the next line.
                float lineWidth = 0.0f;
                int c = 0;
                while (c != line.length()) {
                    char ch = line.charAt(c);
                    float charWidth = p.measureText(String.valueOf(ch));
                    lineWidth += charWidth;
                    // The lineWidth == charWidth check lets a character wider than the whole width
                    // stand alone on its line, which stops the loop from retrying it forever.
                    if (lineWidth <= rawTextLineWidth || lineWidth == charWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        // Stepping back one index, together with the c++ below, retries the same
                        // character on the fresh line.
                        c--;
                        lineWidth = 0.0f;
                    }
                    c++;
                }
            }
            sbNewText.append("\n");
        }
        // The loop gave every line a trailing newline; the last one is removed unless the cleaned
        // text ends in a newline, so an empty input yields an empty string.
        if (!cleanEssay.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        tv.setText(sbNewText.toString());
    }

    public static String cleanText(String text) {
        // Four regex replacements run in order, each pattern and replacement decoded at call time;
        // a null text throws NullPointerException.
        String r = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Whatever the last decoded pattern matches is deleted, then leading and trailing
        // whitespace is trimmed.
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(r).replaceAll("").trim();
    }

    public static boolean matchesValidPattern(String text) {
        // matches() requires the decoded pattern to cover the whole text, not just part of it.
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text).matches();
    }

    public static String formatDoubleTrimZero(double d) {
        String val = String.valueOf(d);
        // When the Double text form ends in the decoded suffix, the int cast of the value is
        // returned, which truncates toward zero and clamps to the int range.
        if (val.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return String.valueOf((int) d);
        }
        return val;
    }

    public static SpannableStringBuilder createSizedSpan(CharSequence originText, int textSize) {
        SpannableString redSpan = SpannableString.valueOf(originText);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(redSpan);
        // Text of zero or one character is returned without a size span.
        if (ssb.length() > 1) {
            ssb.setSpan(new AbsoluteSizeSpan(textSize), 0, originText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static SpannableStringBuilder createDualSizeSpan(CharSequence text1, int size1, CharSequence text2, int size2) {
        SpannableString redSpan = SpannableString.valueOf(text1);
        SpannableString blackSpan = SpannableString.valueOf(text2);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(redSpan).append(blackSpan);
        if (ssb.length() > 1) {
            AbsoluteSizeSpan ss1 = new AbsoluteSizeSpan(size1);
            AbsoluteSizeSpan ss2 = new AbsoluteSizeSpan(size2);
            // text1 gets size1, and everything appended after it gets size2.
            ssb.setSpan(ss1, 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(ss2, text1.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static SpannableStringBuilder createDualColorSpan(CharSequence originText, int split, int color1, int color2) {
        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(originText);
        // split must lie within 0..length, or setSpan throws IndexOutOfBoundsException; texts
        // shorter than two characters get no colors.
        if (originText.length() > 1) {
            ForegroundColorSpan span1 = new ForegroundColorSpan(color1);
            ForegroundColorSpan span2 = new ForegroundColorSpan(color2);
            ssb.setSpan(span1, 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(span2, split, originText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static CharSequence createStrikethroughText(CharSequence prefix, CharSequence suffix) {
        // Only the suffix part, from prefix.length() on, is struck through; text of one character
        // or less comes back as a plain string.
        CharSequence originText = "" + prefix + suffix;
        if (originText.length() <= 1) {
            return originText;
        }
        SpannableString spanStr = new SpannableString(originText);
        spanStr.setSpan(new StrikethroughSpan(), prefix.length(), originText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    public static CharSequence formatPriceNonNegative(double price) {
        if (price > 0.0d) {
            // setScale(2, 4) rounds half up to two places, but new BigDecimal(double) keeps the
            // exact binary value, so 2.675 becomes 2.67. Zero, negatives and NaN all take the
            // branch below.
            return formatDoubleTrimZero(new BigDecimal(price).setScale(2, 4).doubleValue());
        }
        return formatDoubleTrimZero(0.0d);
    }

    public static CharSequence formatPrice(double price) {
        // Unlike formatPriceNonNegative, negatives are kept; NaN or infinity makes the BigDecimal
        // constructor throw NumberFormatException.
        return formatDoubleTrimZero(new BigDecimal(price).setScale(2, 4).doubleValue());
    }

    public static String formatLargeCount(String countString) {
        try {
            int count = Integer.parseInt(countString);
            // Counts from 1,000,000 are divided by a million, and counts from 10,000 by ten
            // thousand, before going to the decoded format. "25000" passes 2.5 and "1234567"
            // passes 1.234567; smaller or negative counts come back unchanged.
            if (count >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(((double) count) / 1000000.0d));
            } else if (count >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(((double) count) / 10000.0d));
            } else {
                return countString;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatWanCount(String countString) {
        try {
            int count = Integer.parseInt(countString);
            // Works like formatLargeCount with only the ten-thousand tier, so 2,000,000 passes
            // 200.0.
            if (count >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(((double) count) / 10000.0d));
            } else {
                return countString;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
