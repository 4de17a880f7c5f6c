package sysalio.techonly.sdk.n0

import android.os.Bundle
import androidx.core.os.bundleOf

/** AndroidX's bundleOf under the name the code uses: a(...) calls the real function. */
object b {
    fun a(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
