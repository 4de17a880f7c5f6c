/*
 * Picasso transformation that center-crops a bitmap to its largest square. It paints that square
 * through a clamped BitmapShader as an anti-aliased circle on a new square bitmap.
 */
package sysalio.techonly.sdk.circle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import sysalio.techonly.sdk.mf.Intrinsics;
import kotlin.ranges.RangesKt;

import com.squareup.picasso.Transformation;

/** Crops a bitmap to a centered square and draws it as a circle. */
public final class CircleTransformation implements Transformation {
    @Override // com.squareup.picasso.Transformation
    public String key() {
        // hashCode is not overridden here, so each instance yields its own cache key.
        return "circle " + hashCode();
    }

    @Override // com.squareup.picasso.Transformation
    public Bitmap transform(Bitmap bitmap) {
        Intrinsics.checkNotNull(bitmap);
        // Example: a 300x200 input gives side 200 and a crop starting at x 50, y 0. Odd
        // differences round down.
        int side = RangesKt.coerceAtMost(bitmap.getWidth(), bitmap.getHeight());
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // Unless Intrinsics.areEqual reports the crop equal to the input, the input is recycled
        // here. The crop itself is recycled after drawing.
        if (!Intrinsics.areEqual(createBitmap, bitmap)) {
            bitmap.recycle();
        }
        Bitmap createBitmap2 = Bitmap.createBitmap(side, side, bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap2);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(createBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Center and radius both equal half the side, so the circle touches all four edges of the
        // output.
        float f = side / 2.0f;
        canvas.drawCircle(f, f, f, paint);
        createBitmap.recycle();
        Intrinsics.checkNotNullExpressionValue(createBitmap2, "bitmap");
        return createBitmap2;
    }
}
