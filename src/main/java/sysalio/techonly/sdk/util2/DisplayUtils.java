/*
 * Small display helpers for converting density-independent units and mixing colours.
 */
package sysalio.techonly.sdk.util2;

import android.content.Context;
import android.graphics.Color;

public class DisplayUtils {

	public static float dpToPx(float dp, Context context) {
		// 160 dpi is the baseline, so at 480 dpi, 10 dp gives 30 px.
		return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / 160);
	}

	public static int blendColors(int a, int b) {
		// Each channel is halved before adding, so 255 and 255 give 254; alpha is dropped and the
		// result is opaque.
		return Color.rgb(
				Color.red(a) / 2 + Color.red(b) / 2,
				Color.green(a) / 2 + Color.green(b) / 2,
				Color.blue(a) / 2 + Color.blue(b) / 2);
	}

}
