/*
 * Carries a SparseArray of arbitrary values through a View's saved-state Parcel, next to the
 * superclass state held by View.BaseSavedState. A view wraps its parent state with the public
 * constructor and sets sparseArray. On restore, CREATOR rebuilds the object, reading fields in the
 * same order writeToParcel wrote them.
 */
package com.garvevik.mtools.core.ui.views

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View

internal class SparseArraySavedState : View.BaseSavedState {

    var sparseArray: SparseArray<*>? = null

    constructor(parcelable: Parcelable?) : super(parcelable)

    private constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel) {
        // super(parcel) has already consumed the base state, so the array is read next, mirroring
        // writeToParcel; the loader resolves custom element classes.
        sparseArray = parcel.readSparseArray<Any>(loader)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeSparseArray(sparseArray as SparseArray<Any>)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<SparseArraySavedState> =
            object : Parcelable.ClassLoaderCreator<SparseArraySavedState> {

                override fun createFromParcel(source: Parcel): SparseArraySavedState =
                    createFromParcel(source, null)

                override fun createFromParcel(source: Parcel, loader: ClassLoader?): SparseArraySavedState =
                    SparseArraySavedState(source, loader)

                override fun newArray(size: Int): Array<SparseArraySavedState?> = arrayOfNulls(size)

            }
    }

}
