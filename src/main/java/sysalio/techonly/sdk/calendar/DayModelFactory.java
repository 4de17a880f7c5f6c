/*
 * Builds the DayModel for each kind of day cell from a date and a dot flag: background-only,
 * current, grey, plain, override, range preselect and range select. The two fonts and four
 * background drawables are loaded from the constructor's context through lazies on first use and
 * then reused. So the same Drawable or Typeface instance goes into every model that needs it. Most
 * builders use DayModel's bitmask constructor to fall back to black text or no background where
 * they set none.
 */
package sysalio.techonly.sdk.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.Lazy;
import sysalio.techonly.sdk.kotlin.LazyKt;

import com.sysalio.minisharing.R;

import java.time.LocalDate;

public final class DayModelFactory {

    private final Lazy regularFont;
    private final Lazy boldFont;
    private final Lazy rangeSelectBackground;
    private final Lazy currentDayBackground;
    private final Lazy overrideBackground;
    private final Lazy rangePreselectBackground;

    public DayModelFactory(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the loaders are created here; no resource is read until a getter runs.
        this.regularFont = LazyKt.lazy(new RegularFontLazy(context));
        this.boldFont = LazyKt.lazy(new BoldFontLazy(context));
        this.rangeSelectBackground = LazyKt.lazy(new RangeSelectBackgroundLazy(context));
        this.currentDayBackground = LazyKt.lazy(new CurrentDayBackgroundLazy(context));
        this.overrideBackground = LazyKt.lazy(new OverrideBackgroundLazy(context));
        this.rangePreselectBackground = LazyKt.lazy(new RangePreselectBackgroundLazy(context));
    }

    /**
     * Returns null, which hides the dot, unless showDot is true; selected becomes the dot's
     * selected state.
     */
    private final CalendarDayBinder.DotModel createDotModel(boolean showDot, boolean selected) {
        if (!showDot) {
            return null;
        }
        return new CalendarDayBinder.DotModel(selected);
    }

    /**
     * Mask 29 (1+4+8+16) keeps only the background argument: no text, font or dot, and black as
     * the colour id. With selected false the background is null as well, which gives an empty
     * cell.
     */
    public final CalendarDayBinder.DayModel createBackgroundModel(boolean selected) {
        return new CalendarDayBinder.DayModel(
                null,
                selected ? getRangeSelectBackground() : null,
                0,
                null,
                null,
                29,
                null
        );
    }

    /**
     * Bit 1 of mask means selected was left out, so it defaults to false.
     */
    public static CalendarDayBinder.DayModel createBackgroundModel$default(DayModelFactory factory, boolean selected, int mask, Object marker) {
        if ((mask & 1) != 0) {
            selected = false;
        }
        return factory.createBackgroundModel(selected);
    }

    /**
     * Mask 4 turns the passed 0 into R.color.black. The selected flag only decides whether a dot
     * shows; that dot is never in the selected state.
     */
    public final CalendarDayBinder.DayModel createCurrentDayModel(LocalDate date, boolean selected) {
        Intrinsics.checkNotNullParameter(date, "date");
        return new CalendarDayBinder.DayModel(
                String.valueOf(date.getDayOfMonth()),
                getCurrentDayBackground(),
                0,
                getRegularFont(),
                createDotModel(selected, false),
                4,
                null
        );
    }

    /**
     * Mask 2 only forces the background that is already null, so grey_c5 passes through as the
     * text colour.
     */
    public final CalendarDayBinder.DayModel createGreyDayModel(LocalDate date, boolean showDot) {
        Intrinsics.checkNotNullParameter(date, "date");
        return new CalendarDayBinder.DayModel(
                String.valueOf(date.getDayOfMonth()),
                null,
                R.color.grey_c5,
                getRegularFont(),
                createDotModel(showDot, false),
                2,
                null
        );
    }

    /**
     * Uses the full constructor, so every argument is kept. A dot appears only when dotSelected is
     * true, and it is then always selected; false means no dot at all.
     */
    public final CalendarDayBinder.DayModel createOverrideDayModel(LocalDate date, boolean dotSelected) {
        Intrinsics.checkNotNullParameter(date, "date");
        return new CalendarDayBinder.DayModel(
                String.valueOf(date.getDayOfMonth()),
                getOverrideBackground(),
                R.color.white,
                getBoldFont(),
                createDotModel(dotSelected, true)
        );
    }

    /**
     * Mask 6 gives no background and black text; the dot, when shown, is never selected.
     */
    public final CalendarDayBinder.DayModel createPlainDayModel(LocalDate date, boolean dotSelected) {
        Intrinsics.checkNotNullParameter(date, "date");
        return new CalendarDayBinder.DayModel(
                String.valueOf(date.getDayOfMonth()),
                null,
                0,
                getRegularFont(),
                createDotModel(dotSelected, false),
                6,
                null
        );
    }

    /**
     * Same as the override model apart from the preselect background. A dot shows only when
     * dotSelected is true, and it is then selected.
     */
    public final CalendarDayBinder.DayModel createRangePreselectDayModel(LocalDate date, boolean dotSelected) {
        Intrinsics.checkNotNullParameter(date, "date");
        return new CalendarDayBinder.DayModel(
                String.valueOf(date.getDayOfMonth()),
                getRangePreselectBackground(),
                R.color.white,
                getBoldFont(),
                createDotModel(dotSelected, true)
        );
    }

    /**
     * Same as the preselect model apart from the background, which is the same instance that
     * createBackgroundModel(true) uses.
     */
    public final CalendarDayBinder.DayModel createRangeSelectDayModel(LocalDate date, boolean dotSelected) {
        Intrinsics.checkNotNullParameter(date, "date");
        return new CalendarDayBinder.DayModel(
                String.valueOf(date.getDayOfMonth()),
                getRangeSelectBackground(),
                R.color.white,
                getBoldFont(),
                createDotModel(dotSelected, true)
        );
    }

    /**
     * Each getter casts its lazy's value; the first call for each resource loads it from the
     * context.
     */
    private final Drawable getCurrentDayBackground() {
        return (Drawable) currentDayBackground.getValue();
    }

    private final Typeface getRegularFont() {
        return (Typeface) regularFont.getValue();
    }

    private final Drawable getOverrideBackground() {
        return (Drawable) overrideBackground.getValue();
    }

    private final Drawable getRangePreselectBackground() {
        return (Drawable) rangePreselectBackground.getValue();
    }

    private final Drawable getRangeSelectBackground() {
        return (Drawable) rangeSelectBackground.getValue();
    }

    private final Typeface getBoldFont() {
        return (Typeface) boldFont.getValue();
    }
}
