/*
 * A Pair whose equals and hashCode defer to the platform Pair above API 16 and use their own
 * versions otherwise. Both branches must agree, so equal pairs hash alike.
 */
package sysalio.techonly.sdk.util2;

import android.os.Build;
import android.util.Pair;

/**
 * Up to API 16 equals/hashCode compare first and second null-safely here instead of using Pair's own implementation.
 */
public class CompatPair<F, S> extends Pair<F, S> {
	public CompatPair(F first, S second) {
		super(first, second);
	}

	@Override
	public boolean equals(Object o) {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			return super.equals(o);
		} else {
			// Accepts any Pair, not only CompatPair.
			if (!(o instanceof Pair)) {
				return false;
			}
			final Pair<?, ?> other = (Pair<?, ?>) o;
			return (other.first == first || (other.first != null && other.first.equals(first)))
					&& (other.second == second || (other.second != null && other.second.equals(second)));
		}
	}

	@Override
	public int hashCode() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			return super.hashCode();
		} else {
			// Null members count as 0; XOR makes (x, y) and (y, x) hash alike, since hashes 3 and
			// 5 give 6 either way.
			return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
		}
	}
}
