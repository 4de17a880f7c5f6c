package sysalio.techonly.sdk.compat

import android.os.Bundle

/** AndroidX's bundleOf under the names the code uses: each member calls the real function. */
object BundleBuilder {
    operator fun invoke(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    fun build(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
