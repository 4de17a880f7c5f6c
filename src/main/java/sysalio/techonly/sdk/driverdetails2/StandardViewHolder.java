/*
 * Shows a standard driver detail row: a left icon, a title, a subtitle and up to two optional
 * right icons. The five views are looked up in the row layout on first access and cached through
 * Lazy delegates. bind fills them from a Standard item, shows or hides each right icon depending
 * on whether its resource id is null, and routes taps on the icons to two callbacks. The adapter
 * sets those callbacks once, right after creating the holder; they are read only when an icon is
 * tapped, so their order relative to bind does not matter.
 */
package sysalio.techonly.sdk.driverdetails2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.helpers.ViewExtensionsKt;

import com.sysalio.minisharing.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StandardViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final Lazy leftImage$delegate;
    private final Lazy rightImage1$delegate;
    private final Lazy rightImage2$delegate;
    private final Lazy subtitle$delegate;
    private final Lazy title$delegate;
    /**
     * Set by the adapter after creation; while null, taps on the first right icon do nothing.
     */
    private Function0<Unit> rightClickListener1;
    /**
     * Same as rightClickListener1, for the second right icon.
     */
    private Function0<Unit> rightClickListener2;

    final class LeftImageLookup extends Lambda<ImageView> implements Function0<ImageView> {
        LeftImageLookup() {
            super(0);
        }

        @Override
        public final ImageView invoke() {
            return (ImageView) StandardViewHolder.this.getItemView().findViewById(R.id.app_mini_driver_details_screen_standard_layout_left_image);
        }
    }

    final class TitleLookup extends Lambda<TextView> implements Function0<TextView> {
        TitleLookup() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            return (TextView) StandardViewHolder.this.getItemView().findViewById(R.id.app_mini_driver_details_screen_standard_layout_title);
        }
    }

    final class SubtitleLookup extends Lambda<TextView> implements Function0<TextView> {
        SubtitleLookup() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            return (TextView) StandardViewHolder.this.getItemView().findViewById(R.id.app_mini_driver_details_screen_standard_layout_subtitle);
        }
    }

    final class RightImage1Lookup extends Lambda<ImageView> implements Function0<ImageView> {
        RightImage1Lookup() {
            super(0);
        }

        @Override
        public final ImageView invoke() {
            return (ImageView) StandardViewHolder.this.getItemView().findViewById(R.id.app_mini_driver_details_screen_standard_layout_right_image_1);
        }
    }

    final class RightImage2Lookup extends Lambda<ImageView> implements Function0<ImageView> {
        RightImage2Lookup() {
            super(0);
        }

        @Override
        public final ImageView invoke() {
            return (ImageView) StandardViewHolder.this.getItemView().findViewById(R.id.app_mini_driver_details_screen_standard_layout_right_image_2);
        }
    }

    /**
     * Only stores the view and creates the Lazy delegates; no findViewById runs until a getter is
     * first called.
     */
    public StandardViewHolder(View view) {
        super(view);
        Lazy lazy;
        Lazy lazy2;
        Lazy lazy3;
        Lazy lazy4;
        Lazy lazy5;
        Intrinsics.checkNotNullParameter(view, "view");
        this.itemView = view;
        lazy = LazyKt.lazy(new LeftImageLookup());
        this.leftImage$delegate = lazy;
        lazy2 = LazyKt.lazy(new TitleLookup());
        this.title$delegate = lazy2;
        lazy3 = LazyKt.lazy(new SubtitleLookup());
        this.subtitle$delegate = lazy3;
        lazy4 = LazyKt.lazy(new RightImage1Lookup());
        this.rightImage1$delegate = lazy4;
        lazy5 = LazyKt.lazy(new RightImage2Lookup());
        this.rightImage2$delegate = lazy5;
    }

    public final void bind(DriverDetailsAdapter.ListItem.Standard item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The left icon is always set, since its id is a plain int with no null case.
        getLeftImage().setImageResource(item.getLeftDrawableResId());
        TextView title = getTitle();
        // These checks fail at once, naming the view, when the layout lacks the title or subtitle
        // view, rather than failing later inside setText.
        Intrinsics.checkNotNullExpressionValue(title, "title");
        title.setText(item.getTitle());
        TextView subtitle = getSubtitle();
        Intrinsics.checkNotNullExpressionValue(subtitle, "subtitle");
        subtitle.setText(item.getSubtitle());
        // Each right icon is shown and set when its id is non-null and hidden otherwise, so a
        // recycled holder never keeps an icon from an earlier row; an item with only
        // rightDrawableResId1 shows the first icon and hides the second.
        if (item.getRightDrawableResId1() != null) {
            ImageView rightImage1 = getRightImage1();
            Intrinsics.checkNotNullExpressionValue(rightImage1, "rightImage1");
            ViewExtensionsKt.show(rightImage1);
            getRightImage1().setImageResource(item.getRightDrawableResId1().intValue());
        } else {
            ImageView rightImage12 = getRightImage1();
            Intrinsics.checkNotNullExpressionValue(rightImage12, "rightImage1");
            ViewExtensionsKt.hide(rightImage12);
        }
        if (item.getRightDrawableResId2() != null) {
            ImageView rightImage2 = getRightImage2();
            Intrinsics.checkNotNullExpressionValue(rightImage2, "rightImage2");
            ViewExtensionsKt.show(rightImage2);
            getRightImage2().setImageResource(item.getRightDrawableResId2().intValue());
        } else {
            ImageView rightImage22 = getRightImage2();
            Intrinsics.checkNotNullExpressionValue(rightImage22, "rightImage2");
            ViewExtensionsKt.hide(rightImage22);
        }
        // New listeners are set on each bind; they only forward to whatever callback is stored at
        // tap time, and the adapter's actions work out the row position when called.
        getRightImage1().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function0<Unit> listener = StandardViewHolder.this.getRightClickListener1();
                if (listener != null) {
                    listener.invoke();
                }
            }
        });
        getRightImage2().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function0<Unit> listener = StandardViewHolder.this.getRightClickListener2();
                if (listener != null) {
                    listener.invoke();
                }
            }
        });
    }

    public final Function0<Unit> getRightClickListener1() {
        return this.rightClickListener1;
    }

    public final Function0<Unit> getRightClickListener2() {
        return this.rightClickListener2;
    }

    public final View getItemView() {
        return this.itemView;
    }

    public final void setRightClickListener1(Function0<Unit> function0) {
        this.rightClickListener1 = function0;
    }

    public final void setRightClickListener2(Function0<Unit> function0) {
        this.rightClickListener2 = function0;
    }

    public final ImageView getLeftImage() {
        return (ImageView) this.leftImage$delegate.getValue();
    }

    public final ImageView getRightImage1() {
        return (ImageView) this.rightImage1$delegate.getValue();
    }

    public final ImageView getRightImage2() {
        return (ImageView) this.rightImage2$delegate.getValue();
    }

    public final TextView getSubtitle() {
        return (TextView) this.subtitle$delegate.getValue();
    }

    public final TextView getTitle() {
        return (TextView) this.title$delegate.getValue();
    }
}
