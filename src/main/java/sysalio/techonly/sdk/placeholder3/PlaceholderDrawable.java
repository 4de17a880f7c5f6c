/*
 * A ColorDrawable that draws fully transparent yet reports the width and height given at
 * construction as its intrinsic size, so it can reserve layout space while showing nothing.
 */
package sysalio.techonly.sdk.placeholder3;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public final class PlaceholderDrawable extends ColorDrawable {

    private final int width;
    private final int height;

    public PlaceholderDrawable(int width, int height) {
        super(Color.TRANSPARENT);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
