/*
 * Shows an indeterminate circular spinner as the image of an ImageView and ties its animation to
 * visibility. show starts the drawable only if it is not already running, then makes the view
 * visible; hide makes it GONE and stops the animation. The constructor creates and configures the
 * one drawable both methods use, then sets it as the image.
 */
package com.garvevik.mtools.core.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import sysalio.techonly.sdk.drawable2.Styleable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MiniCircularLoadingIndicator extends ImageView {
   private final CircularProgressDrawable spinnerDrawable;

   public final void show() {
      if (!spinnerDrawable.isRunning()) {
         spinnerDrawable.start();
      }

      this.setVisibility(VISIBLE);
   }

   public final void hide() {
      this.setVisibility(GONE);
      spinnerDrawable.stop();
   }

   public MiniCircularLoadingIndicator(Context context, AttributeSet attrs, int i, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of the mask replaces attrs with null and bit 4 replaces the style with 0.
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : i);
   }

   public MiniCircularLoadingIndicator(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public MiniCircularLoadingIndicator(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      CircularProgressDrawable drawable = new CircularProgressDrawable(context);
      drawable.setStyle(1);
      spinnerDrawable = drawable;
      if (attrs != null) {
         // The tint attribute is read only when attrs is given; otherwise the drawable keeps its
         // own default colors.
         TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MiniCircularLoadingIndicator, 0, 0);
         ColorStateList attrTint = typedArray.getColorStateList(Styleable.MiniCircularLoadingIndicator_mtc_progressTint);
         ColorStateList tint;

         if (attrTint != null) {
           tint = attrTint;
         } else {
            tint = ColorStateList.valueOf(Color.BLACK);
         }

         // Only the list's default color is used, so state-specific colors are ignored; a missing
         // attribute gives black.
         drawable.setColorSchemeColors(tint.getDefaultColor());
         typedArray.recycle();
      }

      this.setElevation(10.0F);
      this.setImageDrawable(drawable);
   }
}
