package sysalio.techonly.sdk.compat

import android.os.Bundle
import androidx.core.os.bundleOf

/** AndroidX's bundleOf under the names the code uses: each function calls the real one. */
fun bundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

fun build(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
