/*
 * Binds calendar days to their cells but leaves their look to the caller. For each day, bind
 * passes the day and a callback to onDayModelRequired, and the DayModel handed back through that
 * callback is written into the DayViewHolder's text, text colour, font, dot indicator and
 * background. A click on the cell reports the day to onDayClick. DayModel and DotModel are
 * immutable value holders that compare field by field. create builds the holder that bind later
 * fills.
 */
package sysalio.techonly.sdk.calendar;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import sysalio.techonly.sdk.functions.Function1;
import kotlin.jvm.functions.Function2;
import sysalio.techonly.sdk.helpers.ViewExtensionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.kizitonwose.calendarview.model.CalendarDay;

import com.sysalio.minisharing.R;
import com.kizitonwose.calendarview.ui.DayBinder;

@SuppressWarnings("all")
public final class CalendarDayBinder implements DayBinder<DayViewHolder> {

    /**
     * Immutable description of how one day cell looks. textColor is a colour resource id, not a
     * packed colour value, because applyDayModel resolves it with ContextCompat.getColor.
     */
    public static final class DayModel {

        private final String value;
        private final Drawable backgroundDrawable;
        private final int textColor;
        private final Typeface textFont;
        private final DotModel dotModel;

        public DayModel(
                String value,
                Drawable backgroundDrawable,
                int textColor,
                Typeface textFont,
                DotModel dotModel
        ) {
            this.value = value;
            this.backgroundDrawable = backgroundDrawable;
            this.textColor = textColor;
            this.textFont = textFont;
            this.dotModel = dotModel;
        }

        public final Drawable getBackgroundDrawable() {
            return this.backgroundDrawable;
        }

        public final DotModel getDotModel() {
            return this.dotModel;
        }

        public final int getTextColor() {
            return this.textColor;
        }

        public final Typeface getTextFont() {
            return this.textFont;
        }

        public final String getValue() {
            return this.value;
        }

        /**
         * Each set bit in the mask swaps one argument for its default, in parameter order: 1 makes
         * value null, 2 background null, 4 textColor R.color.black, 8 font null, 16 dot null. For
         * example, mask 6 keeps value, font and dot but forces no background and black text.
         */
        public DayModel(
                String str,
                Drawable drawable,
                int i,
                Typeface typeface,
                DotModel dotModel,
                int dotType,
                DefaultConstructorMarker defaultConstructorMarker
        ) {
            this((dotType & 1) != 0 ? (String) null : str,
                    (dotType & 2) != 0 ? null : drawable,
                    (dotType & 4) != 0 ? R.color.black : i,
                    (dotType & 8) != 0 ? null : typeface,
                    (dotType & 16) != 0 ? null : dotModel);
        }

        /**
         * Mask 31 sets all five bits, so an empty model has no text, background, font or dot, and
         * black text colour; the 0 passed as colour is replaced.
         */
        public DayModel() {
            this(null, null, 0, null, null, 31, null);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof DayModel) {
                    DayModel aDayModel = (DayModel) o;
                    // Equal only when all five fields match: the colour is compared as an int, the
                    // rest through Intrinsics.areEqual.
                    if ((Intrinsics.areEqual(this.value, aDayModel.value) && Intrinsics.areEqual(this.backgroundDrawable, aDayModel.backgroundDrawable) && this.textColor == aDayModel.textColor && Intrinsics.areEqual(this.textFont, aDayModel.textFont)) && Intrinsics.areEqual(this.dotModel, aDayModel.dotModel))
                        return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31, counting null as 0. Trace:
            // value "5" (hash 53), textColor 0 and everything else null gives 53 * 31^4 =
            // 48,946,613; larger inputs wrap in int arithmetic.
            int hashCode = this.value != null ? this.value.hashCode() : 0;
            int hashCode2 = this.backgroundDrawable != null ? this.backgroundDrawable.hashCode() : 0;
            int hashCode3;
            int i = (((hashCode * 31) + hashCode2) * 31) + this.textColor;
            if (this.textFont != null) {
                hashCode3 = this.textFont.hashCode();
            } else {
                hashCode3 = 0;
            }
            int i2 = (i * 31) + hashCode3;
            if (this.dotModel != null) {
                return (i2 * 31) + this.dotModel.hashCode();
            }
            // A null dot counts as 0, so this is the same formula with the last term left out.
            return i2 * 31;
        }

        @Override
        public String toString() {
            return "DayModel(value=" + this.value + ", backgroundDrawable=" + this.backgroundDrawable + ", textColor=" + this.textColor + ", textFont=" + this.textFont + ", dotModel=" + this.dotModel + ")";
        }
    }

    /**
     * Marks that a day shows a dot; applyDayModel copies selected into the dot view's selected
     * state.
     */
    public static final class DotModel {

        private final boolean selected;

        public DotModel(boolean selected) {
            this.selected = selected;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        /**
         * Bit 1 of the mask replaces z with false.
         */
        public DotModel(
                boolean z,
                int mask,
                DefaultConstructorMarker defaultConstructorMarker
        ) {
            this((mask & 1) != 0 ? false : z);
        }

        public DotModel() {
            this(false, 1, null);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof DotModel && this.selected == ((DotModel) obj).selected) {
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Returns 1 for selected and 0 otherwise, consistent with equals, which compares only
            // that flag.
            boolean z = this.selected;
            if (z) {
                return 1;
            }
            return z ? 1 : 0;
        }

        @Override
        public String toString() {
            return "DotModel(isSelected=" + this.selected + ")";
        }
    }

    /**
     * Called with the day when its cell is clicked.
     */
    private final Function1<CalendarDay, Unit> onDayClick;
    /**
     * Asked for each bound day's look. It receives the day and a callback to pass the chosen
     * DayModel to; the cell changes only when that callback runs.
     */
    private final Function2<CalendarDay, Function1<? super DayModel, Unit>, Unit> onDayModelRequired;

    public CalendarDayBinder(
            Function1<? super CalendarDay, Unit> onDayClick,
            Function2<? super CalendarDay, ? super Function1<? super DayModel, Unit>, Unit> onDayModelRequired
    ) {
        Intrinsics.checkNotNullParameter(onDayClick, "onDayClick");
        Intrinsics.checkNotNullParameter(onDayModelRequired, "onDayModelRequired");
        // The casts only narrow the wildcard types, so the fields can be invoked with CalendarDay
        // and DayModel directly.
        this.onDayClick = (Function1<CalendarDay, Unit>) onDayClick;
        this.onDayModelRequired = (Function2<CalendarDay, Function1<? super DayModel, Unit>, Unit>) (Function2) onDayModelRequired;
    }

    /**
     * Writes all five parts of the model into the holder, so nothing from an earlier bind of the
     * same holder survives. A null dot hides the indicator and a null background removes the
     * drawable.
     */
    public static final void applyDayModel(
            CalendarDayBinder dayBinder,
            DayViewHolder dayViewHolder,
            DayModel dayModel
    ) {
        TextView dayText = dayViewHolder.getDayText();
        dayText.setText(dayModel.getValue());
        // The stored colour is looked up as a resource against the text view's context, so it must
        // be a colour resource id.
        dayText.setTextColor(ContextCompat.getColor(dayText.getContext(), dayModel.getTextColor()));
        dayText.setTypeface(dayModel.getTextFont());
        // The dot is shown and given its selected state only when a dot model exists. Otherwise it
        // is hidden and its selected state is left as it was.
        if (dayModel.getDotModel() != null) {
            ViewExtensionsKt.show(dayViewHolder.getDotIndicator());
            dayViewHolder.getDotIndicator().setSelected(dayModel.getDotModel().isSelected());
        } else {
            ViewExtensionsKt.hide(dayViewHolder.getDotIndicator());
        }
        dayViewHolder.getBackView().setBackground(dayModel.getBackgroundDrawable());
    }

    /**
     * Asks for the day's model first, then sets the click listener. The listener replaces any
     * earlier one, so a click reports the day most recently bound to this container. Whether the
     * model arrives before bind returns is up to onDayModelRequired.
     */
    @Override
    public void bind(DayViewHolder container, CalendarDay calendarDay) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(calendarDay, "day");
        // Applies the model handed back by onDayModelRequired to this container
        final class ModelCallback extends Lambda<Unit> implements Function1<DayModel, Unit> {
            public final void applyModel(DayModel dayModel) {
                Intrinsics.checkNotNullParameter(dayModel, "model");
                applyDayModel(CalendarDayBinder.this, container, dayModel);
            }

            @Override
            public Unit invoke(DayModel dayModel) {
                applyModel(dayModel);
                return Unit.INSTANCE;
            }

            ModelCallback() {
                super(1);
            }
        }
        // Each bind makes a new callback tied to this container.
        this.onDayModelRequired.invoke(calendarDay, new ModelCallback());
        container.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads onDayClick through the static accessor and passes the day captured by this
                // bind.
                getOnDayClick(CalendarDayBinder.this).invoke(calendarDay);
            }
        });
    }

    /**
     * Only wraps the view; its child views are looked up on first access through DayViewHolder's
     * lazies.
     */
    @Override
    public DayViewHolder create(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new DayViewHolder(view);
    }

    public static final Function1 getOnDayClick(CalendarDayBinder dayBinder) {
        return dayBinder.onDayClick;
    }
}
