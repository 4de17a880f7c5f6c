package com.garvevik.mtools.core.ui.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import sysalio.techonly.sdk.drawable2.R
import sysalio.techonly.sdk.drawables.UnderlineDrawable
import sysalio.techonly.sdk.helpers.CountryHelper
import sysalio.techonly.sdk.helpers.formatToE164
import sysalio.techonly.sdk.helpers.recursiveSetEnabled
import sysalio.techonly.sdk.textwatch.AnimatorAdapter
import sysalio.techonly.sdk.textwatch.TextChangeWatcher
import com.rilixtech.CountryCodePicker

/**
 * Minimal input field with an optional label, an underline drawn below the input and an animated error text.
 *
 * When the configured input type is a phone input type, a phone layout with a [CountryCodePicker] is inflated.
 */
class MiniInputField @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  enum class EndIconBehavior {
    /**
     * No predefined behavior on the end drawable.
     * A custom behavior may be set through [setEndDrawableClickListener].
     * Default behavior.
     */
    NONE,

    /**
     * Uses the clear text predefined action behavior of the [ActionEditText].
     */
    CLEAR_TEXT,

    /**
     * Uses the show password predefined action behavior of the [ActionEditText].
     */
    SHOW_PASSWORD;

    companion object {
      /**
       * Unknown values, including the -1 default used for a missing attribute, fall back to NONE.
       */
      fun fromInt(value: Int): EndIconBehavior = when (value) {
        0 -> NONE
        1 -> CLEAR_TEXT
        2 -> SHOW_PASSWORD
        else -> NONE
      }
    }

  }

  enum class EndIconDisplay {
    /**
     * The end icon drawable is always shown.
     */
    ALWAYS,

    /**
     * The end icon drawable is shown while the input has text.
     */
    WHEN_NON_EMPTY,

    /**
     * The end icon drawable is shown while the input is empty.
     */
    WHEN_EMPTY;


    companion object {
      /**
       * Unlike EndIconBehavior.fromInt, an unknown value throws IllegalStateException. Callers
       * only pass values when the attribute is present.
       */
      fun fromInt(value: Int): EndIconDisplay {
        return when (value) {
          0 -> ALWAYS
          1 -> WHEN_NON_EMPTY
          2 -> WHEN_EMPTY
          else -> error("Value \"$value\" cannot be converted to an ActionDisplayMode.")
        }
      }
    }
  }

  /**
   * The label view in this view.
   */
  val label by lazy { findViewById<TextView>(R.id.mtools_text_input_field_label) }

  /**
   * The [ActionEditText] of this [MiniInputField].
   */
  val editText by lazy { findViewById<ActionEditText>(R.id.mtools_action_edit_text) }

  /**
   * The country code picker widget used by phone inputs.
   */
  val countryCodePicker by lazy { findViewById<CountryCodePicker>(R.id.mtools_country_code_picker) }
  private val mainContainer by lazy { findViewById<ViewGroup>(R.id.mtools_input_field_container) }
  private val errorView by lazy { findViewById<TextView>(R.id.mtools_error_text) }
  private val mToolsPhoneInputFieldWrapper by lazy { findViewById<ViewGroup>(R.id.mtools_text_input_field_phone_mode_input_wrapper) }

  private val underline = UnderlineDrawable()
  private val underlineBounds = Rect()
  private val underlineHeight = resources.getDimensionPixelSize(R.dimen.mtc_input_field_underline_height)
  private val underlineMarginTop = resources.getDimensionPixelSize(R.dimen.mtc_input_field_underline_margin_top)
  private val verticalMargin = resources.getDimensionPixelSize(R.dimen.margin_vertical_medium)

  private var updatingDrawableState = false
  private val phoneMode: Boolean
  private var showAnimator: ValueAnimator? = null
  private var hideAnimator: ValueAnimator? = null

  /**
   * Whether or not the error view is showing and not being hidden
   */
  fun isErrorShown() =
    errorView.visibility == View.VISIBLE && hideAnimator == null

  /**
   * Set a custom behavior that is invoked when the end drawable of the [ActionEditText] is clicked.
   */
  fun setEndDrawableClickListener(listener: () -> Unit) {
    editText.setCustomActionBehavior(listener)
  }

  /**
   * Specify whether the end drawables should be always shown, when there is text, or when there is no text.
   * @param endIconDisplay One of the [EndIconDisplay] options
   */
  fun setEndDrawableDisplay(endIconDisplay: EndIconDisplay) {
    editText.actionDisplayMode = endIconDisplay.toActionDisplayMode()
  }

  /**
   * Specify whether the end drawables should display nothing, clear the edit text's text when clicked, or toggle visibility of password masking when clicked.
   *
   * @param endIconBehavior One of the [EndIconBehavior] options
   */
  fun setEndDrawableBehavior(endIconBehavior: EndIconBehavior) {
    editText.setPredefinedActionBehavior(endIconBehavior.toPredefinedBehavior())
  }

  /**
   * Set the drawable resource used as the end drawable and always show it.
   *
   * @param drawableRes The id of the drawable to use as the end icon of the input field.
   */
  fun setEndDrawable(@DrawableRes drawableRes: Int) {
    // Setting a drawable forces ALWAYS, which overrides any earlier setEndDrawableDisplay.
    editText.actionDisplayMode = ActionEditText.ActionDisplayMode.ALWAYS
    editText.setActionDrawableRes(drawableRes)
  }

  /**
   * Sets a [ColorStateList] as the tint of the end drawable.
   *
   * @param drawableTint The tint to apply to the end drawable, ignored when null.
   */
  fun setEndDrawableTint(drawableTint: ColorStateList?) {
    // A null tint leaves the current tint unchanged.
    if (drawableTint != null) {
      editText.setActionDrawableTint(drawableTint)
    }
  }

  /**
   * Set an input type to be used for the [editText] view.
   *
   * @param inputType One of the [InputType]s.
   */
  fun setInputType(inputType: Int) {
    editText.inputType = inputType
  }

  /**
   * Set the label text for this [MiniInputField]
   *
   * @param labelText A [String] with the (non-hint) text of the label, or null or empty to hide the label.
   */
  fun setLabelText(labelText: String?) {
    if (labelText.isNullOrEmpty()) {
      label.visibility = View.GONE
    } else {
      label.text = labelText
      label.visibility = View.VISIBLE
    }
  }

  /**
   * Register a [TextChangeWatcher] to listen for changes in the text
   * of the [editText].
   *
   * @param listener A [TextChangeWatcher] that will be notified of changes in the text
   * of the input field.
   */
  fun addTextWatcher(listener: TextChangeWatcher) {
    editText.addTextChangedListener(listener)
  }

  /**
   * Retrieve the full phone number,
   * a "+" sign followed by the country code number and the number as entered by the user,
   * in E164 format where the number can be converted to it.
   *
   * This method throws an [IllegalStateException] if the [MiniInputField] was not set up with [phoneMode] set to `true`.
   */
  fun getFullPhoneNumberWithPlus(): String {
    return if (phoneMode) {
      val number = with(countryCodePicker) {
        fullNumberWithPlus
      }
      /* Prefer the E164 form of the number. */
      number.formatToE164() ?: number
    } else {
      error("getFullPhoneNumber only works on MiniInputFields configured as PhoneInputs.")
    }
  }

  /**
   * Set the full phone number.
   * A number that can be converted to E164 is handed to the country code picker,
   * any other number is set as plain text.
   *
   * This method throws an [IllegalStateException] if the [MiniInputField] was not set up with [phoneMode] set to `true`.
   */
  fun setFullPhoneNumber(phoneNumber: String?) {
    if (phoneMode) {
      val e164 = phoneNumber.formatToE164()
      // Only a number that can be formatted as E164 goes to the picker. Any other value is written
      // to the input as plain text and leaves the selected country unchanged.
      if (e164 != null) {
        countryCodePicker.setFullNumber(e164)
      } else {
        editText.setText(phoneNumber)
      }
    } else {
      error("setFullPhoneNumber only works on MiniInputFields configured as PhoneInputs.")
    }
  }

  /**
   * Set the hint for the [editText].
   *
   * @param hint A [String] with the input hint, or null to remove the hint.
   */
  fun setHint(hint: String?) {
    editText.hint = hint
  }

  /**
   * The current text in this [MiniInputField]; setting it replaces the text.
   */
  var text: String
    get() = editText.text?.toString().orEmpty()
    set(value) {
      editText.setText(value)
    }

  /**
   * The underline is drawn below the children, so its height is added to the measured height. An
   * EXACTLY height spec is kept as given.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val isExactHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
    val measuredHeight = if (isExactHeight) {
      measuredHeight
    } else {
      measuredHeight + underlineHeight
    }
    setMeasuredDimension(measuredWidth, measuredHeight)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // The bounds are recomputed on every layout, because the input's position inside this view can
    // move.
    updateUnderlineBounds()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    drawUnderline(canvas)
  }

  /**
   * Set the states on the [underline].
   */
  override fun drawableStateChanged() {
    // The flag stops nested drawableStateChanged calls made while the label and underline states
    // are being updated.
    if (updatingDrawableState) {
      return
    }
    updatingDrawableState = true
    super.drawableStateChanged()
    // The underline gets a copy, so it does not keep a reference to editText's own state array.
    val state = editText.drawableState.clone()
    val oldHasDrawable = isDrawableVisible(underline)
    val colorStateChanged = underline.setState(state)
    /* Setting the state may reset the flag, so apply it again. */
    if (oldHasDrawable && !isDrawableVisible(underline)) {
      setDrawableVisible(underline, true)
    }
    // The label follows the input: it is selected while the input is focused and enabled while the
    // input is enabled.
    label.isSelected = state.contains(android.R.attr.state_focused)
    label.isEnabled = state.contains(android.R.attr.state_enabled)
    // The view is redrawn only when the underline's colors actually changed for the new state.
    if (colorStateChanged) {
      invalidate()
    }
    updatingDrawableState = false
  }

  /**
   * Show the error view.
   *
   * @param text the text to display in the error view as an error.
   */
  fun showError(text: String) {
    errorView.text = text
    // While a show is running or the error is already shown, only the text is replaced and no new
    // animation starts.
    if (showAnimator == null && !isErrorShown()) {
      /* Cancel the hide animator. */
      hideAnimator?.cancel()

      val layoutParams = errorView.layoutParams as LinearLayout.LayoutParams
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      errorView.visibility = View.VISIBLE
      /* Drop the fixed height an earlier animation left, then perform the measurements */
      errorView.minHeight = 0
      errorView.maxHeight = Int.MAX_VALUE
      errorView.measure(0, 0)
      val fullHeight = errorView.measuredHeight
      /* Reset the size to 0 */
      errorView.height = 0
      layoutParams.topMargin = 0

      // Over 300 ms the height grows from 0 to fullHeight and the top margin from 0 to
      // verticalMargin. At a fraction of 0.5 with fullHeight 40, the height is 20.
      val valueAnimator = ValueAnimator.ofInt(0, fullHeight)
      showAnimator = valueAnimator
      valueAnimator.apply {
        duration = 300L
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
          errorView.height = (fullHeight * it.animatedFraction).toInt()
          layoutParams.topMargin = (verticalMargin * (it as ValueAnimator).animatedFraction).toInt()
        }
        addListener(object : AnimatorAdapter() {

          override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            super.onAnimationStart(animation, isReverse)

            setDrawableVisible(underline, true)
          }

          override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            showAnimator?.removeAllUpdateListeners()
            showAnimator?.removeAllListeners()
            showAnimator = null
          }
        })
        start()
      }

    }
  }

  /**
   * Hide the error view.
   */
  fun hideError() {
    // Hiding is only possible while the error is visible and no hide is already running. A show in
    // progress is cancelled, and its end callback clears showAnimator.
    if (hideAnimator == null && isErrorShown()) {
      /* Cancel the show animator. */
      showAnimator?.cancel()

      val layoutParams = errorView.layoutParams as LinearLayout.LayoutParams
      // This is the current height. A show that was interrupted therefore collapses from its
      // partial height, and that height is restored after the view is GONE.
      val fullHeight = errorView.height
      val valueAnimator = ValueAnimator.ofInt(0, errorView.height)
      hideAnimator = valueAnimator
      valueAnimator.apply {
        duration = 300L
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
          errorView.height = (fullHeight * it.animatedFraction).toInt()
          layoutParams.topMargin = (verticalMargin * (it as ValueAnimator).animatedFraction).toInt()
        }
        addListener(object : AnimatorAdapter() {

          override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            super.onAnimationStart(animation, isReverse)

            setDrawableVisible(underline, false)
          }

          override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            hideAnimator?.removeAllUpdateListeners()
            hideAnimator?.removeAllListeners()
            hideAnimator = null
            /* Set the visibility as GONE once the error view is collapsed. */
            errorView.visibility = View.GONE
            /* Change the size back to how it was before hiding */
            errorView.height = fullHeight
          }
        })
        // Reversing runs animatedFraction from 1 to 0, so the update listener shrinks the height
        // and margin back to 0.
        reverse()
      }
    }
  }

  /**
   * Handle the saving of the state of its child data members
   */
  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
    // Children are left out of the window-wide container, so several instances with the same child
    // ids do not overwrite each other. Children are saved in onSaveInstanceState instead.
    dispatchFreezeSelfOnly(container)
  }

  /**
   * Also handle restored child data members.
   */
  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
    dispatchThawSelfOnly(container)
  }

  /**
   * The underline, every child and this view all take the same enabled state.
   */
  override fun setEnabled(enabled: Boolean) {
    setDrawableEnabled(underline, enabled)
    recursiveSetEnabled(enabled)
    super.setEnabled(enabled)
  }

  /**
   * Handle freezing of the view and this view's children by overriding [onSaveInstanceState]
   */
  override fun onSaveInstanceState(): Parcelable {
    /*
     * Wrap our sparse array for freezing and thawing into a Parcelable so it's compliant to Parcelable standards.
     */
    return SparseArraySavedState(super.onSaveInstanceState()).apply {
      // Each child hierarchy is saved into this view's own sparse array, keyed by child id.
      sparseArray = SparseArray<Parcelable>()

      /*
       * Track down the hierarchy of the frozen (State Saved) Views
       * and save it down the sparse array.
       */
      repeat(childCount) { index ->
        getChildAt(index).saveHierarchyState(sparseArray as SparseArray<Parcelable>)
      }
    }
  }

  /**
   * Handle thawing of the view and this view's children by overriding [onRestoreInstanceState]
   */
  override fun onRestoreInstanceState(state: Parcelable) {

    /* Try to cast the retrieved Parcelable into our SparseArray Parcelable Class. */
    val savedState = state as SparseArraySavedState
    // The cast throws if the state did not come from onSaveInstanceState of this class.
    super.onRestoreInstanceState(savedState.getSuperState())

    /* Restore the hierarchy state of each child from the saved sparse array. */
    repeat(childCount) { index ->
      getChildAt(index).restoreHierarchyState(savedState.sparseArray as SparseArray<Parcelable>)
    }
  }

  /**
   * Draw the (updated) underline onto the parent canvas.
   */
  private fun drawUnderline(canvas: Canvas?) {
    canvas?.let {
      underline.draw(it)
    }
  }

  /**
   * Initialize this view's XML
   */
  private fun inflateInputLayout(phoneMode: Boolean) {
    if (phoneMode) {
      inflate(context, R.layout.mtools_phone_input_field, this)

      /* Preselect the detected country and attach the input to the picker. */
      countryCodePicker.setCountryForNameCode(CountryHelper.detectCountryCode(context))
      countryCodePicker.t(editText)
      // The wrapper takes on the focus and enabled states of its children, so the phone layout
      // passes them up like the plain layout does.
      mToolsPhoneInputFieldWrapper.setAddStatesFromChildren(true)
    } else {
      inflate(context, R.layout.mtools_input_field, this)
    }

    /* This is for selector inheritance. */
    mainContainer.setAddStatesFromChildren(true)
    // This view also takes on child states, so editText's focus reaches drawableStateChanged.
    setAddStatesFromChildren(true)

    /* onDraw(canvas) will not be called by default, causing a lack of invocation of this method. */
    setWillNotDraw(false)
  }

  /**
   * Set the underline drawable's [ColorStateList]
   */
  private fun applyUnderlineColor(typedArray: TypedArray) {
    /** Apply the [ColorStateList] through the [typedArray]'s attribute, falling back to the themed selector. */
    val colorStateList = typedArray.getColorStateList(R.styleable.MiniInputField_mtc_underlineColor) ?:
    ContextCompat.getColorStateList(context, R.color.selector_themed_input_field_underline)!!

    setUnderlineColorTint(colorStateList)
  }

  /**
   * Set the labelText of the [label].
   * If the text is null or empty, the label is hidden.
   */
  private fun applyLabelText(typedArray: TypedArray) =
    setLabelText(typedArray.getString(R.styleable.MiniInputField_mtc_labelText))

  /**
   * Apply the hint in the [typedArray] to the [editText]'s hint
   */
  private fun applyHint(typedArray: TypedArray) {
    val hint = typedArray.getString(R.styleable.MiniInputField_mtc_hint).orEmpty()
    // An empty or missing hint leaves any hint from the inflated layout unchanged.
    if (hint.isNotEmpty()) {
      setHint(hint)
    }
  }

  /**
   * Apply a [ColorStateList] of the end drawable in the [typedArray]'s attribute.
   */
  private fun applyEndIconTint(typedArray: TypedArray) =
    setEndDrawableTint(typedArray.getColorStateList(R.styleable.MiniInputField_mtc_endIconTint))

  /**
   * Apply a drawable of the end drawable in the [typedArray]'s attribute.
   */
  private fun applyEndIconDrawable(typedArray: TypedArray) {
    typedArray.getDrawable(R.styleable.MiniInputField_mtc_endIconDrawable)?.run {
      editText.setActionDrawable(this)
    }
  }

  /**
   * Apply a [EndIconBehavior] to the end drawable's action in the [typedArray]'s attribute.
   */
  private fun applyEndIconBehavior(typedArray: TypedArray) =
    setEndDrawableBehavior(EndIconBehavior.fromInt(typedArray.getInt(R.styleable.MiniInputField_mtc_endIconBehavior, -1)))

  /**
   * Apply a [EndIconDisplay] to the end drawable's display mode in the [typedArray]'s attribute.
   */
  private fun applyEndIconDisplay(typedArray: TypedArray) {
    // Without the attribute, editText keeps its own display mode.
    if (typedArray.hasValue(R.styleable.MiniInputField_mtc_endIconDisplay)) {
      setEndDrawableDisplay(EndIconDisplay.fromInt(typedArray.getInt(R.styleable.MiniInputField_mtc_endIconDisplay, -1)))
    }
  }

  /**
   * Set the tint of the underline.
   */
  fun setUnderlineColorTint(colorStateList: ColorStateList) {
    underline.setTintList(colorStateList)
    invalidate()
  }

  /**
   * Updates the bounds of the underline drawable.
   */
  private fun updateUnderlineBounds() {
    val underlineBounds = underlineBounds
    /* Calculate the input's bounds in this view, starting from its size. */
    ViewCoordinateMapper.INSTANCE.getDescendantRect(
      this, if (phoneMode) {
        mToolsPhoneInputFieldWrapper
      } else {
        editText
      }, underlineBounds

    )
    /* Place the underline below the input, offset by its top margin. */
    val bottom = underlineBounds.bottom + underlineMarginTop + underlineHeight
    // The underline spans the full width. With an input bottom of 100, a margin of 4 and a height
    // of 2, the bounds are 102 to 104.
    underline.setBounds(0, bottom - underlineHeight, width, bottom)
  }

  /**
   * Assign the appropriate attributes based on the attributes retrieved from the [AttributeSet]
   */
  init {
    if (attrs != null) {
      val typedArray = context.obtainStyledAttributes(
        attrs,
        R.styleable.MiniInputField, 0, 0
      )
      val inputType = typedArray.getInt(R.styleable.MiniInputField_mtc_textInputType, InputType.TYPE_CLASS_TEXT)
      // Phone mode needs both low class bits: TYPE_CLASS_PHONE (3) and 3 gives 3, so it is true,
      // while TYPE_CLASS_TEXT (1) and 3 gives 1, so it is false.
      phoneMode = inputType and InputType.TYPE_CLASS_PHONE == InputType.TYPE_CLASS_PHONE
      inflateInputLayout(phoneMode)
      setInputType(inputType)
      applyUnderlineColor(typedArray)
      applyLabelText(typedArray)
      applyHint(typedArray)
      applyEndIconDrawable(typedArray)
      applyEndIconTint(typedArray)
      applyEndIconBehavior(typedArray)
      applyEndIconDisplay(typedArray)
      typedArray.recycle()
    } else {
      phoneMode = false
      inflateInputLayout(false)
    }
  }


}
