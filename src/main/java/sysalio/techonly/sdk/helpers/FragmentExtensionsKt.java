package sysalio.techonly.sdk.helpers;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import sysalio.techonly.sdk.kf.JvmClassMappingKt;
import sysalio.techonly.sdk.mf.Intrinsics;
import kotlin.reflect.KClass;

/**
 * A extension class for {@link Fragment}
 */
public final class FragmentExtensionsKt {

    /**
     * @param $this$getColor Fragment
     * @param id             id of color resource
     * @return color of resource
     */
    public static final int getColor(Fragment $this$getColor, int id) {
        Intrinsics.checkNotNullParameter($this$getColor, "$this$getColor");
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        return ContextCompat.getColor($this$getColor.requireContext(), id);
    }

    /**
     * @param $this$mToolsTag {@link Fragment}
     * @return Canonical Name of {@link Fragment}
     */
    public static final String getFragmentTag(final Fragment $this$mToolsTag) {
        Intrinsics.checkNotNullParameter($this$mToolsTag, "$this$mToolsTag");
        // getCanonicalName returns null for anonymous and local classes, so such fragments get a
        // null tag.
        return $this$mToolsTag.getClass().getCanonicalName();
    }

    /**
     * @param $this$mToolsTag {@link KClass} of fragment
     * @return Canonical Name of {@link Fragment}
     */
    public static final String getClassTag(KClass<?> $this$mToolsTag) {
        Intrinsics.checkNotNullParameter($this$mToolsTag, "$this$mToolsTag");
        // For a given class this matches getFragmentTag of its instances, including the null
        // result for anonymous or local classes.
        return JvmClassMappingKt.getJavaClass($this$mToolsTag).getCanonicalName();
    }

    /**
     * Retrieves the dimension with dimenRes from {@link Fragment} in pixel size.
     *
     * @param $this$getPixelSize fragment whose resources are used.
     * @param dimenRes           resource ID of dimension.
     * @return pixel size of the dimension.
     */
    public static final int getPixelSize(final Fragment $this$getPixelSize, int dimenRes) {
        Intrinsics.checkNotNullParameter($this$getPixelSize, "$this$getPixelSize");
        // The size is rounded to whole pixels, and a nonzero dimension never becomes 0.
        return $this$getPixelSize.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Returns true if dialog already exists.
     *
     * @param $this$isDialogVisible fragment manager to look in.
     * @param dialogTag             dialog tag.
     * @return true in case of dialog exists with a given tag.
     */
    public static final boolean isDialogVisible(final FragmentManager $this$isDialogVisible, final String dialogTag) {
        Intrinsics.checkNotNullParameter($this$isDialogVisible, "$this$isDialogVisible");
        Intrinsics.checkNotNullParameter(dialogTag, "tag");
        Fragment fragment = $this$isDialogVisible.findFragmentByTag(dialogTag);
        // A fragment that is found but not added counts as absent; an added one counts even if it
        // is hidden.
        return fragment != null && fragment.isAdded();
    }


}
