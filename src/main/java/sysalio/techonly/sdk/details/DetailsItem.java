/*
 * Models the three kinds of row a details list can show: a single line with icons and a click
 * action, a multi-line row with text, an image and two action buttons, and a map slot carrying a
 * bind callback. Each kind holds final fields, and its equals, hashCode and toString cover every
 * field, callbacks included. The base constructor is private, so subclasses reach it through the
 * marker constructor by calling super(null). DetailsAdapter picks a layout and view holder from
 * the concrete class of each item.
 */
package sysalio.techonly.sdk.details;

import sysalio.techonly.sdk.functions.Function0;
import sysalio.techonly.sdk.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.Unit;

public abstract class DetailsItem {

    public static final class SingleLineItem extends DetailsItem {
        /**
         * A plain int, so a left icon is always supplied; the right icon is a nullable Integer and
         * may be absent.
         */
        private final int leftImageResId;
        /**
         * Callbacks take part in equality, so two items with the same text and icons but callbacks
         * that do not compare equal are different values.
         */
        private final Function0<Unit> onClick;
        private final Integer rightImageResId;
        private final String title;

        public SingleLineItem(int leftImageResId, Integer rightImageResId, String title, Function0<Unit> onClick) {
            super(null);
            this.leftImageResId = leftImageResId;
            this.rightImageResId = rightImageResId;
            this.title = title;
            this.onClick = onClick;
        }

        public final int getLeftImageResId() {
            return this.leftImageResId;
        }

        public final Function0<Unit> getOnClick() {
            return this.onClick;
        }

        public final Integer getRightImageResId() {
            return this.rightImageResId;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object obj) {
            // The same instance returns true at once; otherwise the argument must be a
            // SingleLineItem and all four fields must match.
            if (this != obj) {
                if (obj instanceof SingleLineItem) {
                    SingleLineItem singleLineItem = (SingleLineItem) obj;
                    if (this.leftImageResId != singleLineItem.leftImageResId || !Intrinsics.a(this.rightImageResId, singleLineItem.rightImageResId) || !Intrinsics.a(this.title, singleLineItem.title) || !Intrinsics.a(this.onClick, singleLineItem.onClick)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the four fields in equals' order with factor 31, a null counting as 0, so
            // equal items hash equally; for leftImageResId 1 and every other field null it gives
            // ((1*31+0)*31+0)*31+0 = 29791. Overflow simply wraps in int arithmetic.
            int result = this.leftImageResId * 31;
            Integer rightImageResId = this.rightImageResId;
            int withRightImage = (result + (rightImageResId != null ? rightImageResId.hashCode() : 0)) * 31;
            String title = this.title;
            int withTitle = (withRightImage + (title != null ? title.hashCode() : 0)) * 31;
            Function0<Unit> onClick = this.onClick;
            return withTitle + (onClick != null ? onClick.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "SingleLine(leftImageResId=" + this.leftImageResId + ", rightImageResId=" + this.rightImageResId + ", title=" + this.title + ", onClick=" + this.onClick + ")";
        }
    }

    public static final class MultiLineItem extends DetailsItem {
        /**
         * When set, the row shows this URL as a profile image in place of leftImage; see
         * MultiLineViewHolder.bind.
         */
        private final String imageUrl;
        private final Integer leftImage;
        /**
         * Handlers for the two right-hand buttons, paired with rightImageAction1ResId and
         * rightImageAction2ResId.
         */
        private final Function0<Unit> onAction1Click;
        private final Function0<Unit> onAction2Click;
        private final Integer rightImageAction1ResId;
        private final Integer rightImageAction2ResId;
        private final String subtitle;
        private final String title;

        // Each set bit of mask replaces the matching argument with null.
        public MultiLineItem(Integer leftImage, String imageUrl, Integer rightImageAction1ResId, Integer rightImageAction2ResId, String title, String subtitle, Function0 onAction1Click, Function0 onAction2Click, int mask, DefaultConstructorMarker marker) {
            // Bits run 1, 2, 4 up to 128 in argument order; for mask 6 (2 plus 4) imageUrl and
            // rightImageAction1ResId become null and the other six arguments pass through. The
            // marker argument is not read.
            this((mask & 1) != 0 ? null : leftImage, (mask & 2) != 0 ? null : imageUrl, (mask & 4) != 0 ? null : rightImageAction1ResId, (mask & 8) != 0 ? null : rightImageAction2ResId, (mask & 16) != 0 ? null : title, (mask & 32) != 0 ? null : subtitle, (mask & 64) != 0 ? null : onAction1Click, (mask & 128) != 0 ? null : onAction2Click);
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public final Integer getLeftImage() {
            return this.leftImage;
        }

        public final Function0<Unit> getOnAction1Click() {
            return this.onAction1Click;
        }

        public final Function0<Unit> getOnAction2Click() {
            return this.onAction2Click;
        }

        public final Integer getRightImageAction1ResId() {
            return this.rightImageAction1ResId;
        }

        public final Integer getRightImageAction2ResId() {
            return this.rightImageAction2ResId;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object obj) {
            // Compares all eight fields in declaration order and stops at the first mismatch.
            if (this != obj) {
                if (obj instanceof MultiLineItem) {
                    MultiLineItem multiLineItem = (MultiLineItem) obj;
                    if (!Intrinsics.a(this.leftImage, multiLineItem.leftImage) || !Intrinsics.a(this.imageUrl, multiLineItem.imageUrl) || !Intrinsics.a(this.rightImageAction1ResId, multiLineItem.rightImageAction1ResId) || !Intrinsics.a(this.rightImageAction2ResId, multiLineItem.rightImageAction2ResId) || !Intrinsics.a(this.title, multiLineItem.title) || !Intrinsics.a(this.subtitle, multiLineItem.subtitle) || !Intrinsics.a(this.onAction1Click, multiLineItem.onAction1Click) || !Intrinsics.a(this.onAction2Click, multiLineItem.onAction2Click)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            Integer leftImage = this.leftImage;
            // i holds the last field's hash and stays 0 when onAction2Click is null, matching the
            // 0 used for every other null field.
            int i = 0;
            // The same 31-factor fold as SingleLineItem over eight fields, starting from
            // leftImage; with every field null each step adds 0 and the hash is 0.
            int withLeftImage = (leftImage != null ? leftImage.hashCode() : 0) * 31;
            String imageUrl = this.imageUrl;
            int withImageUrl = (withLeftImage + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
            Integer action1ResId = this.rightImageAction1ResId;
            int withAction1ResId = (withImageUrl + (action1ResId != null ? action1ResId.hashCode() : 0)) * 31;
            Integer action2ResId = this.rightImageAction2ResId;
            int withAction2ResId = (withAction1ResId + (action2ResId != null ? action2ResId.hashCode() : 0)) * 31;
            String title = this.title;
            int withTitle = (withAction2ResId + (title != null ? title.hashCode() : 0)) * 31;
            String subtitle = this.subtitle;
            int withSubtitle = (withTitle + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
            Function0<Unit> onAction1Click = this.onAction1Click;
            int withAction1Click = (withSubtitle + (onAction1Click != null ? onAction1Click.hashCode() : 0)) * 31;
            Function0<Unit> onAction2Click = this.onAction2Click;
            if (onAction2Click != null) {
                i = onAction2Click.hashCode();
            }
            return withAction1Click + i;
        }

        @Override
        public String toString() {
            return "MultiLine(leftImage=" + this.leftImage + ", imageUrl=" + this.imageUrl + ", rightImageAction1ResId=" + this.rightImageAction1ResId + ", rightImageAction2ResId=" + this.rightImageAction2ResId + ", title=" + this.title + ", subtitle=" + this.subtitle + ", onAction1Click=" + this.onAction1Click + ", onAction2Click=" + this.onAction2Click + ")";
        }

        /**
         * Main constructor; every argument may be null, which the no-argument and mask
         * constructors both rely on.
         */
        public MultiLineItem(Integer leftImage, String imageUrl, Integer rightImageAction1ResId, Integer rightImageAction2ResId, String title, String subtitle, Function0<Unit> onAction1Click, Function0<Unit> onAction2Click) {
            super(null);
            this.leftImage = leftImage;
            this.imageUrl = imageUrl;
            this.rightImageAction1ResId = rightImageAction1ResId;
            this.rightImageAction2ResId = rightImageAction2ResId;
            this.title = title;
            this.subtitle = subtitle;
            this.onAction1Click = onAction1Click;
            this.onAction2Click = onAction2Click;
        }

        public MultiLineItem() {
            // Mask 255 sets all eight bits, 1 through 128, so every field starts null.
            this(null, null, null, null, null, null, null, null, 255, null);
        }
    }

    public static final class MapItem extends DetailsItem {
        /**
         * Takes an Integer; MapItemViewHolder passes it the map container's resource id, and a
         * null onBind makes binding a no-op.
         */
        private final Function1<Integer, Unit> onBind;

        public MapItem() {
            // Mask 1 sets the only bit that is checked, so onBind is null and the null marker is
            // ignored.
            this(null, 1, null);
        }

        public final Function1<Integer, Unit> getOnBind() {
            return this.onBind;
        }

        @SuppressWarnings("unchecked")
        public MapItem(Function1<? super Integer, Unit> onBind) {
            super(null);
            // The unchecked cast only narrows the parameter type: a function taking any supertype
            // of Integer can also take an Integer, which is what MapItemViewHolder passes.
            this.onBind = (Function1<Integer, Unit>) onBind;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality rests on onBind alone; two items built with no callback are equal and both
            // hash to 0.
            if (this != obj) {
                if (obj instanceof MapItem) {
                    if (!Intrinsics.a(this.onBind, ((MapItem) obj).onBind)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            Function1<Integer, Unit> onBind = this.onBind;
            if (onBind != null) {
                return onBind.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "MapLine(onBind=" + this.onBind + ")";
        }

        // Bit 1 of mask replaces onBind with null.
        public MapItem(Function1 onBind, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : onBind);
        }
    }

    /**
     * Private, so the only way in is the marker constructor below, which each subclass reaches
     * with super(null).
     */
    private DetailsItem() {
    }

    /**
     * The marker is never read; null is the value every subclass here passes.
     */
    public DetailsItem(DefaultConstructorMarker marker) {
        this();
    }
}
