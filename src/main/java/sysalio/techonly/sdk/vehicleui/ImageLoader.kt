package sysalio.techonly.sdk.vehicleui

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * Loads row and header images with Picasso and sets plain drawables and clicks on row views. The
 * callers use several names for the same operation; each name below calls the one that does the
 * work.
 */
object ImageLoader {

    /** Loads [imageUrl] into [imageView] with the shared Picasso; [placeholderRes] shows until it arrives. */
    @JvmStatic
    fun load(imageView: ImageView, imageUrl: String?, @DrawableRes placeholderRes: Int) {
        load(imageView, Picasso.get(), imageUrl, placeholderRes, null)
    }

    /**
     * Loads [imageUrl] into [imageView] with the given [picasso]. The placeholder stays when the
     * url is null; [transformation] (e.g. a circle crop) is applied when set.
     */
    @JvmStatic
    fun load(
        imageView: ImageView,
        picasso: Picasso,
        imageUrl: String?,
        @DrawableRes placeholderRes: Int,
        transformation: Transformation?
    ) {
        val request = picasso.load(imageUrl).placeholder(placeholderRes)
        if (transformation != null) {
            request.transform(transformation)
        }
        request.into(imageView)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, imageUrl: String?, @DrawableRes placeholderRes: Int) =
        load(imageView, imageUrl, placeholderRes)

    @JvmStatic
    fun loadImage(
        imageView: ImageView,
        picasso: Picasso,
        imageUrl: String?,
        @DrawableRes placeholderRes: Int,
        transformation: Transformation?
    ) = load(imageView, picasso, imageUrl, placeholderRes, transformation)

    @JvmStatic
    fun loadTransformedImage(
        imageView: ImageView,
        picasso: Picasso,
        imageUrl: String?,
        @DrawableRes placeholderRes: Int,
        transformation: Transformation?
    ) = load(imageView, picasso, imageUrl, placeholderRes, transformation)

    @JvmStatic
    fun loadImageWithPicasso(
        imageView: ImageView,
        picasso: Picasso,
        imageUrl: String?,
        @DrawableRes placeholderRes: Int,
        transformation: Transformation?
    ) = load(imageView, picasso, imageUrl, placeholderRes, transformation)

    /** Shows [drawableResId] in [imageView], or hides the view when there is none. */
    @JvmStatic
    fun showDrawable(imageView: ImageView, @DrawableRes drawableResId: Int?) {
        if (drawableResId == null) {
            imageView.visibility = View.GONE
        } else {
            imageView.setImageResource(drawableResId)
            imageView.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    fun setImageResource(imageView: ImageView, @DrawableRes drawableResId: Int?) =
        showDrawable(imageView, drawableResId)

    /** Runs [onClick] when [view] is tapped; null removes the click listener. */
    @JvmStatic
    fun setClickListener(view: View, onClick: (() -> Unit)?) {
        view.setOnClickListener(onClick?.let { action -> View.OnClickListener { action() } })
    }

    @JvmStatic
    fun setOnClick(view: View, onClick: (() -> Unit)?) = setClickListener(view, onClick)
}

/** Loads [imageUrl] into this view with the shared Picasso, showing [placeholderRes] meanwhile. */
fun ImageView.loadImage(imageUrl: String?, @DrawableRes placeholderRes: Int) =
    ImageLoader.load(this, imageUrl, placeholderRes)
