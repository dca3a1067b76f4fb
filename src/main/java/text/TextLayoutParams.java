/*
 * Holds the settings that shape a text layout: a TextPaint, a text direction heuristic, a break
 * strategy and a hyphenation frequency, either copied from PrecomputedText.Params or given
 * directly. Equality and hashing read attributes out of the paint, so instances built from
 * different paint objects with matching size, scale, skew, spacing, flags, locales and typeface
 * can compare equal. Build.VERSION.SDK_INT is checked in equals, hashCode and toString so that
 * locale lists are used where the platform has them.
 */
package text;

import compat.ParamsBuilderHelper;

import util.ExecutorUtils;

import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {

    public final TextPaint paint;

    public final TextDirectionHeuristic textDirection;

    public final int hyphenationFrequency;

    public final int breakStrategy;

    /**
     * PrecomputedText.Params exists from API 28; its four values are copied out here.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    /**
     * The given paint is kept by reference, so later changes to it also change what equals and
     * hashCode see.
     */
    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
        int v = Build.VERSION.SDK_INT;
        if (v >= 29) {
            ParamsBuilderHelper.build(ParamsBuilderHelper.newBuilder(paint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection));
        }
        this.paint = paint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams param = (TextLayoutParams) obj;

        final int v = Build.VERSION.SDK_INT;

        if (breakStrategy != param.breakStrategy || hyphenationFrequency != param.hyphenationFrequency) {
            return false;
        }

        final android.text.TextPaint paint1 = this.paint;
        final android.text.TextPaint paint2 = param.paint;

        if (paint1.getTextSize() != paint2.getTextSize() || paint1.getTextScaleX() != paint2.getTextScaleX()
                || paint1.getTextSkewX() != paint2.getTextSkewX() || paint1.getLetterSpacing() != paint2.getLetterSpacing() || !TextUtils.equals(paint1.getFontFeatureSettings(), paint2.getFontFeatureSettings()) || paint1.getFlags() != paint2.getFlags()) {
            return false;
        }

        // LocaleList exists from API 24, so newer versions compare the paint's whole locale list
        // and older ones its single locale.
        if (v >= 24) {
            LocaleList locales = ExecutorUtils.getTextLocales(paint1);
            if (!ExecutorUtils.areEqual(ExecutorUtils.getTextLocales(paint2), locales)) {
                return false;
            }
        } else if (!paint1.getTextLocale().equals(paint2.getTextLocale())) {
            return false;
        }

        // Typefaces match when both are null or equals holds.
        if (paint1.getTypeface() == null) {
            if (paint2.getTypeface() != null) {
                return false;
            }
        } else if (!paint1.getTypeface().equals(paint2.getTypeface())) {
            return false;
        }

        // Direction heuristics are compared by reference, not by behaviour.
        if (textDirection != param.textDirection) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        final android.text.TextPaint paint = this.paint;
        if (Build.VERSION.SDK_INT >= 24) {
            return Objects.hash(paint.getTextSize(), paint.getTextScaleX(),
                    paint.getTextSkewX(), paint.getLetterSpacing(), paint.getFlags(),
                    ExecutorUtils.getTextLocales(paint), paint.getTypeface(), paint.isElegantTextHeight(),
                    textDirection, breakStrategy, hyphenationFrequency);
        } else {
            return Objects.hash(paint.getTextSize(), paint.getTextScaleX(),
                    paint.getTextSkewX(), paint.getLetterSpacing(), paint.getFlags(),
                    paint.getTextLocale(), paint.getTypeface(), paint.isElegantTextHeight(),
                    textDirection, breakStrategy, hyphenationFrequency);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("textSize=" + paint.getTextSize());
        builder.append(", textScaleX=" + paint.getTextScaleX());
        builder.append(", textSkewX=" + paint.getTextSkewX());
        final int v = Build.VERSION.SDK_INT;
        builder.append(", letterSpacing=" + paint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + paint.isElegantTextHeight());
        if (v >= 24) {
            builder.append(", textLocale=" + ExecutorUtils.getTextLocales(paint));
        } else {
            builder.append(", textLocale=" + paint.getTextLocale());
        }
        builder.append(", typeface=" + paint.getTypeface());
        if (v >= 26) {
            builder.append(", variationSettings=" + paint.getFontVariationSettings());
        }
        builder.append(", textDir=" + textDirection);
        builder.append(", breakStrategy=" + breakStrategy);
        builder.append(", hyphenationFrequency=" + hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }
}
