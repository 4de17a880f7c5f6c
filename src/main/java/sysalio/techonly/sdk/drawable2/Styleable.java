/*
 * Each array here is an attribute set passed to obtainStyledAttributes, and each index constant
 * picks one entry of the resulting TypedArray.
 */
package sysalio.techonly.sdk.drawable2;

/**
 * Attribute sets of the input views: each array and index is the R.styleable entry of the same name.
 */
public final class Styleable {
    public static final int[] ActionEditText = R.styleable.ActionEditText;
    public static final int[] MiniCircularLoadingIndicator = R.styleable.MiniCircularLoadingIndicator;
    /**
     * These indexes point into ActionEditText and hold only for a TypedArray obtained with that
     * array.
     */
    public static final int ActionEditText_mtc_actionDisplayMode = R.styleable.ActionEditText_mtc_actionDisplayMode;
    public static final int ActionEditText_mtc_actionDrawable = R.styleable.ActionEditText_mtc_actionDrawable;
    public static final int ActionEditText_mtc_actionDrawableBehavior = R.styleable.ActionEditText_mtc_actionDrawableBehavior;
    public static final int ActionEditText_mtc_actionDrawableTint = R.styleable.ActionEditText_mtc_actionDrawableTint;
    /**
     * This index points into MiniCircularLoadingIndicator's array, not ActionEditText's.
     */
    public static final int MiniCircularLoadingIndicator_mtc_progressTint = R.styleable.MiniCircularLoadingIndicator_mtc_progressTint;

    private Styleable() {
    }
}
