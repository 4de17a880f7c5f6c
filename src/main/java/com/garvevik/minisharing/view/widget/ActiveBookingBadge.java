/*
 * Shows an active booking as a clickable, focusable badge. The badge inflates its own layout and
 * keeps references to a car-name label and a lock icon. bindDisplayInfo updates both views from an
 * ActiveBookingBadgeDisplayInfo.
 */
package com.garvevik.minisharing.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import sysalio.techonly.sdk.af.m;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.businesslayer.model.ActiveBookingBadgeDisplayInfo;

public final class ActiveBookingBadge extends FrameLayout {

    private final ImageView carLockImageView;

    private final TextView carNameTextView;

    public final ImageView getCarLockImageView() {
        return this.carLockImageView;
    }

    public final TextView getCarNameTextView() {
        return this.carNameTextView;
    }

    public ActiveBookingBadge(Context context, AttributeSet attributeSet) {
        // defaultsMask 4 sets only the defStyleAttr bit. The five-argument constructor therefore
        // keeps attributeSet and passes defStyleAttr 0.
        this(context, attributeSet, 0, 4, null);
    }

    public ActiveBookingBadge(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflating with this badge as root attaches the layout's children to it. That has to
        // happen before the two findViewById lookups below so they can find those children.
        FrameLayout.inflate(context, R.layout.app_mini_active_booking_badge, this);
        View findViewById = findViewById(R.id.app_mini_active_booking_badge_active_car_name);
        this.carNameTextView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.app_mini_active_booking_badge_unlock_icon);
        this.carLockImageView = (ImageView) findViewById2;
        // The badge itself takes clicks and focus as a single control.
        setClickable(true);
        setFocusable(true);
    }

    // Bits 2 and 4 of defaultsMask replace attributeSet and defStyleAttr with their defaults.
    public ActiveBookingBadge(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void bindDisplayInfo(ActiveBookingBadgeDisplayInfo displayInfo) {
        int drawableRes;
        this.carNameTextView.setText(displayInfo.getCarName());
        // UNKNOWN and LOCKED_AND_SECURED map to resource id 0 instead of a drawable. Any status
        // outside the five listed throws rather than setting an icon.
        switch (displayInfo.getCarStatus()) {
            case UNLOCKED:
                drawableRes = R.drawable.ic_unlock;
                break;
            case LOCKED:
                drawableRes = R.drawable.ic_lock;
                break;
            case DRIVE:
                drawableRes = R.drawable.ic_wheel;
                break;
            case UNKNOWN:
            case LOCKED_AND_SECURED:
                drawableRes = 0;
                break;
            default:
                throw new m();
        }
        // The car name is set before the switch, so a status that throws still leaves the new name
        // on screen with the previous icon.
        this.carLockImageView.setImageResource(drawableRes);
    }
}
