/*
 * Extends an AppCompat edit text with one action drawable in its right compound slot. A display
 * mode swaps that drawable with a placeholder built from its size, and a behavior mode decides
 * what a tap on it does. The constructor reads tint, display mode, behavior and drawable from XML
 * in that order. It then refreshes the slot and registers a text watcher whose afterTextChanged
 * feeds updateActionDrawable, so the slot follows every text change. Touch handling reads the slot
 * back through getCompoundDrawables and runs customBehavior, which setCustomActionBehavior or
 * setPredefinedActionBehavior fill; the password behavior also drives an extra selected state in
 * onCreateDrawableState.
 */
package com.garvevik.mtools.core.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import sysalio.techonly.sdk.drawable2.Colors;
import sysalio.techonly.sdk.drawable2.Styleable;
import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.placeholder3.PlaceholderDrawable;
import kotlin.reflect.KFunction;
import androidx.core.content.res.ResourcesCompat;

/**
 * An EditText that can show an optional action drawable as its right compound drawable.
 */
public final class ActionEditText extends AppCompatEditText {
	/**
	 * Null until setActionDrawable runs. The right slot holds either this or placeholderDrawable,
	 * and onTouchEvent compares the slot against this one to decide whether a tap counts.
	 */
	private Drawable actionDrawable;
	/**
	 * Built alongside actionDrawable from its intrinsic width and height; shown instead of it when
	 * the display mode hides the action.
	 */
	private Drawable placeholderDrawable;
	private ActionDisplayMode actionDisplayMode = ActionDisplayMode.ALWAYS;
	private ActionBehaviorMode actionBehaviorMode = ActionBehaviorMode.NONE;
	/**
	 * Field initializers run after the superclass constructor, so resources and theme are
	 * available here; throws IllegalArgumentException if the default list resolves to null.
	 */
	private ColorStateList actionDrawableTint = getDefaultTintColorList();
	/**
	 * Checked by onMeasure, onTouchEvent and updateActionDrawable; only setActionDrawable sets it
	 * to true.
	 */
	private boolean hasActionDrawable;
	/**
	 * Held as a field so the constructor can register this single watcher after the XML attributes
	 * are read.
	 */
	private final TextWatcher textChangeListener = getTextChangeListener();
	public static final ActionBehaviorFactory factory = new ActionBehaviorFactory();

	/**
	 * Run by onTouchEvent on a tap in the action area; null under NONE, so such taps do nothing.
	 */
	private Function0<Unit> customBehavior;

	/**
	 * While SHOW_PASSWORD is active and the text is shown through SingleLineTransformationMethod,
	 * adds state_selected to the view's drawable state, reserving one extra slot for it, so a
	 * state-list action drawable can pick its shown-password look; otherwise the normal state is
	 * returned.
	 */
	@Override
	protected int[] onCreateDrawableState(final int extraSpace) {
		if (actionBehaviorMode == ActionBehaviorMode.SHOW_PASSWORD
				&& getTransformationMethod() instanceof SingleLineTransformationMethod) {
			return mergeStates(super.onCreateDrawableState(extraSpace + 1),
					new int[]{android.R.attr.state_selected});
		} else {
			return super.onCreateDrawableState(extraSpace);
		}
	}

	/**
	 * Only an action drawable can raise the height. Under AT_MOST or UNSPECIFIED the height
	 * becomes the larger of the measured height and the icon's intrinsic height, e.g. measured 40
	 * with a 48 px icon gives 48. Under EXACTLY the measured height stays, and the width is kept
	 * in both branches.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (hasActionDrawable) {
			final boolean measuredHeightUndetermined = View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY;
			final int heightPadding = getMeasuredHeight();
			final Drawable drawable = actionDrawable;
			if (drawable == null) {
				throw new IllegalArgumentException("Mini Throw if null. " + "");
			}
			final int iconHeight = drawable.getIntrinsicHeight();
			final int heightWithPadding = Math.max(heightPadding, iconHeight);
			final int height = measuredHeightUndetermined ? heightWithPadding : getMeasuredHeight();
			setMeasuredDimension(getMeasuredWidth(), height);
		} else {
			setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
		}
	}

	/**
	 * A release counts as an action tap only when the right slot holds the action drawable, not
	 * the placeholder, and x lies in a strip as wide as that drawable's bounds at the view's right
	 * edge: width 300 and bounds width 48 trigger for x ≥ 252. Such a release runs customBehavior
	 * and returns false without reaching the superclass; every other event goes to super.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP
				&& hasActionDrawable
				&& Intrinsics.areEqual(getActionDrawable(), actionDrawable)) {
			final float eventX = event.getX();
			final int rightBound = getWidth() - getActionDrawable().getBounds().width();
			if (eventX >= rightBound) {
				if (customBehavior != null) customBehavior.invoke();
				return false;
			}
		}
		return super.onTouchEvent(event);
	}

	public final ActionBehaviorMode getActionBehaviorMode() {
		return actionBehaviorMode;
	}

	/**
	 * @param colorStateList The state list for the action drawable.
	 */
	public final void setActionDrawableTint(final ColorStateList colorStateList) {
		// Calls made before an action drawable exists are stored, so setActionDrawable then
		// applies the earlier tint.
		actionDrawableTint = colorStateList;
		if (actionDrawable != null) {
			actionDrawable.setTintList(colorStateList);
		}
	}

	/**
	 * @param value The color int for the action drawable tint.
	 */
	public final void setActionDrawableTint(final int value) {
		// Wraps one color in a single-state list, so it applies in every state.
		final ColorStateList colorStateList = ColorStateList.valueOf(value);
		setActionDrawableTint(colorStateList);
	}

	public final void setActionDisplayMode(final ActionDisplayMode actionDisplayMode) {
		// Refreshing at once makes the right slot match the current text under the new mode.
		this.actionDisplayMode = actionDisplayMode;
		refreshActionDrawable();
	}

	/**
	 * Tints the action drawables with this instances actionDrawableTint and
	 * make an action drawable from it.
	 * @param drawable the action drawable
	 */
	public final void setActionDrawable(final Drawable drawable) {
		// Uses whatever actionDrawableTint holds now, which is how a tint read earlier from XML
		// reaches the drawable.
		drawable.setTintList(actionDrawableTint);
		// Replaced on every call so the placeholder always matches the latest action drawable's
		// intrinsic size.
		placeholderDrawable = new PlaceholderDrawable(
				drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		actionDrawable = drawable;
		hasActionDrawable = true;
		refreshActionDrawable();
	}

	public final void setActionDrawableRes(final int drawableRes) {
		// Loaded with the current theme; a resource that yields no drawable throws
		// IllegalArgumentException.
		final Drawable drawable = ResourcesCompat.getDrawable(getResources(), drawableRes, getContext().getTheme());
		if (drawable != null) {
			setActionDrawable(drawable);
		} else {
			throw new IllegalArgumentException("Mini Throw if null. " + "");
		}
	}

	public final void clearText() {
		// Empty text fires the text watcher, so the slot updates too, e.g. it switches to the
		// placeholder under WHEN_NON_EMPTY.
		setText("");
	}

	public final boolean getHasActionDrawable() {
		return hasActionDrawable;
	}

	public final ActionDisplayMode getActionDisplayMode() {
		return actionDisplayMode;
	}

	/**
	 * Replaces any predefined behavior; the function runs on each action tap.
	 */
	public final void setCustomActionBehavior(final Function0<Unit> behavior) {
		this.actionBehaviorMode = ActionBehaviorMode.CUSTOM;
		this.customBehavior = behavior;
	}

	public final void setPredefinedActionBehavior(final ActionBehaviorMode actionBehaviorMode) {
		// CUSTOM is rejected because no function can be attached through this path; each other
		// mode takes its callback from the shared factory.
		if (actionBehaviorMode == ActionBehaviorMode.CUSTOM) {
			throw new IllegalArgumentException("Custom behaviours are not suppored here. " +
					"Please use setCustomActionBehavior.");
		}
		this.actionBehaviorMode = actionBehaviorMode;
		switch (actionBehaviorMode) {
			case NONE:
				this.customBehavior = null;
				break;
			case CLEAR_TEXT:
				// ClearTextAction implements Function0, so the factory's KFunction can be cast and
				// invoked as one.
				this.customBehavior = (Function0<Unit>) factory.createClearAction(this);
				break;
			case SHOW_PASSWORD:
				final Function0<Unit> passwordAction = factory.createPasswordAction(this);
				// start with the password hidden
				final boolean passwordHidden =
						getTransformationMethod() instanceof PasswordTransformationMethod;
				if (!passwordHidden) {
					passwordAction.invoke();
				}
				this.customBehavior = passwordAction;
				break;
		}
	}

	private void refreshActionDrawable() {
		updateActionDrawable(getText());
	}

	private Drawable getActionDrawable() {
		// Index 2 of getCompoundDrawables is the right slot; the array order is left, top, right,
		// bottom.
		return getCompoundDrawables()[2];
	}

	private ColorStateList getDefaultTintColorList() {
		final ColorStateList colorStateList = ResourcesCompat.getColorStateList(getResources(),
				Colors.mtc_action_edit_text_drawable_default_color_state_list,
				getContext().getTheme());
		if (colorStateList == null) {
			throw new IllegalArgumentException("Mini Throw if null. " + "");
		}
		return colorStateList;
	}

	private Drawable getRightDrawable() {
		return getCompoundDrawables()[2];
	}

	/**
	 * @return the new Listener for text changes.
	 */
	private TextWatcher getTextChangeListener() {
		// Only afterTextChanged does work: it hands the final text to updateActionDrawable through
		// notifyTextChanged.
		return new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				notifyTextChanged(ActionEditText.this, s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		};
	}

	/**
	 * An attribute that is present but resolves to no drawable throws IllegalArgumentException; an
	 * absent one leaves the view without an action.
	 */
	private void readActionDrawableAttr(final TypedArray typedArray) {
		final boolean isAvailable = typedArray.hasValue(Styleable.ActionEditText_mtc_actionDrawable);
		if (isAvailable) {
			final Drawable actionDrawable = typedArray.getDrawable(Styleable.ActionEditText_mtc_actionDrawable);
			if (actionDrawable != null) {
				setActionDrawable(actionDrawable);
			} else {
				throw new IllegalArgumentException("Mini Throw if null. " + "");
			}
		} else {
			hasActionDrawable = false;
		}
	}

	/**
	 * Keeps the current default when the attribute is absent; it runs before
	 * readActionDrawableAttr so setActionDrawable applies this tint.
	 */
	private void readTintAttr(final TypedArray typedArray) {
		final ColorStateList attrValue = typedArray.getColorStateList(
				Styleable.ActionEditText_mtc_actionDrawableTint);
		actionDrawableTint = attrValue != null ? attrValue : actionDrawableTint;
	}

	/**
	 * An absent attribute falls back to ALWAYS's ordinal, 0; a value outside 0 to 2 makes
	 * fromValue throw IllegalStateException.
	 */
	private void readDisplayModeAttr(final TypedArray typedArray) {
		@SuppressWarnings("WrongConstant")
		final int displayModeId = typedArray.getInt(Styleable.ActionEditText_mtc_actionDisplayMode,
				ActionDisplayMode.ALWAYS.ordinal());
		final ActionDisplayMode displayMode = ActionDisplayMode.Companion.fromValue(displayModeId);
		setActionDisplayMode(displayMode);
	}

	private void readBehaviorAttr(final TypedArray typedArray) {
		@SuppressWarnings("WrongConstant")
		final int behaviorId = typedArray.getInt(Styleable.ActionEditText_mtc_actionDrawableBehavior, -1);
		final ActionBehaviorMode behaviorMode = ActionBehaviorMode.Companion.fromValue(behaviorId);
		setPredefinedActionBehavior(behaviorMode);
	}

	/**
	 * Does nothing until a drawable is set. WHEN_NON_EMPTY shows the action for text such as "a"
	 * and the placeholder for empty or null text, WHEN_EMPTY is the reverse, and ALWAYS sets the
	 * action drawable on every call.
	 */
	private void updateActionDrawable(final Editable text) {
		if (!hasActionDrawable) return;
		switch (actionDisplayMode) {
			case WHEN_NON_EMPTY:
				selectRightDrawable(text != null && text.length() != 0);
				break;
			case WHEN_EMPTY:
				selectRightDrawable(text == null || text.length() == 0);
				break;
			case ALWAYS:
				if (actionDrawable == null) {
					throw new IllegalArgumentException("Mini Throw if null. " + "");
				}
				setRightDrawable(actionDrawable);
				break;
		}
	}

	private void setRightDrawable(final Drawable right) {
		// Intrinsic bounds give the drawable its own size; the left, top and bottom slots are
		// cleared.
		setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
	}

	private void selectRightDrawable(final boolean showDrawable) {
		final Drawable drawable;
		if (showDrawable) {
			drawable = actionDrawable;
			if (drawable == null) {
				throw new IllegalArgumentException("Mini Throw if null. " + "");
			}
		} else {
			drawable = placeholderDrawable;
			if (drawable == null) {
				throw new IllegalArgumentException("Mini Throw if null. " + "");
			}
		}
		// Resets the compound drawables only when the choice differs from the current right
		// drawable, so typing that keeps the same choice leaves them alone.
		if (!Intrinsics.areEqual(getRightDrawable(), drawable)) setRightDrawable(drawable);
	}

	/**
	 * Static accessor so TogglePasswordAction can reach the private field; returns null before any
	 * action drawable is set.
	 */
	public static final Drawable peekActionDrawable(ActionEditText actionEditText) {
		return actionEditText.actionDrawable;
	}

	public static final int[] mergeStates(int[] stateSet, int[] newStates) {
		// View.mergeDrawableStates copies newStates into the spare room at the end of stateSet,
		// which onCreateDrawableState reserves.
		return View.mergeDrawableStates(stateSet, newStates);
	}

	public static final void notifyTextChanged(ActionEditText actionEditText, Editable text) {
		actionEditText.updateActionDrawable(text);
	}

	/**
	 * Bit 2 of the mask replaces attrs with null and bit 4 replaces defStyle with 0; the
	 * two-argument constructor passes 0, so editTextStyle is kept.
	 */
	public ActionEditText(Context context, AttributeSet attrs, int defStyle, int i, DefaultConstructorMarker defaultConstructorMarker) {
		this(context, (i & 2) != 0 ? (AttributeSet)null : attrs, (i & 4) != 0 ? 0 : defStyle);
	}

	public ActionEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle, 0, (DefaultConstructorMarker)null);
	}

	public ActionEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// XML attributes are read only when attrs is given; a view built without them has no
		// action until setActionDrawable is called.
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ActionEditText);
			readTintAttr(typedArray);
			readDisplayModeAttr(typedArray);
			readBehaviorAttr(typedArray);
			readActionDrawableAttr(typedArray);
			typedArray.recycle();
		} else {
			hasActionDrawable = false;
		}

		// Runs before the watcher is added, so the slot reflects the initial text; later changes
		// arrive through the watcher.
		refreshActionDrawable();
		addTextChangedListener(textChangeListener);
	}

	/**
	 * Ordinals 0, 1 and 2 match the integers fromValue accepts from XML.
	 */
	public static enum ActionDisplayMode {
		ALWAYS,
		WHEN_NON_EMPTY,
		WHEN_EMPTY;

		public static final ActionDisplayModeCompanion Companion = new ActionDisplayModeCompanion((DefaultConstructorMarker)null);

		public static final class ActionDisplayModeCompanion {
			public final ActionDisplayMode fromValue(int value) {
				switch(value) {
					case 0:
						return ActionDisplayMode.ALWAYS;
					case 1:
						return ActionDisplayMode.WHEN_NON_EMPTY;
					case 2:
						return ActionDisplayMode.WHEN_EMPTY;
					default:
						throw new IllegalStateException("Value \"" + value + "\" cannot be converted to an ActionDisplayMode.");
				}
			}

			private ActionDisplayModeCompanion() {
			}

			public ActionDisplayModeCompanion(DefaultConstructorMarker defaultConstructorMarker) {
				this();
			}
		}
	}

	/**
	 * fromValue maps -1 to NONE and 0 to 2 to the other modes in order; any other integer also
	 * gives NONE.
	 */
	public static enum ActionBehaviorMode {
		NONE,
		CLEAR_TEXT,
		SHOW_PASSWORD,
		CUSTOM;

		public static final ActionBehaviorModeCompanion Companion = new ActionBehaviorModeCompanion((DefaultConstructorMarker)null);

		public static final class ActionBehaviorModeCompanion {
			public final ActionBehaviorMode fromValue(int value) {
				switch(value) {
					case -1:
						return ActionBehaviorMode.NONE;
					case 0:
						return ActionBehaviorMode.CLEAR_TEXT;
					case 1:
						return ActionBehaviorMode.SHOW_PASSWORD;
					case 2:
						return ActionBehaviorMode.CUSTOM;
					default:
						return ActionBehaviorMode.NONE;
				}
			}

			private ActionBehaviorModeCompanion() {
			}

			public ActionBehaviorModeCompanion(DefaultConstructorMarker defaultConstructorMarker) {
				this();
			}
		}
	}

	public static final class ActionBehaviorFactory {
		public final KFunction<Unit> createClearAction(ActionEditText actionEditText) {
			return new ClearTextAction(actionEditText);
		}

		public final Function0<Unit> createPasswordAction(ActionEditText actionEditText) {
			return new TogglePasswordAction(actionEditText);
		}

		private ActionBehaviorFactory() {
		}

		public ActionBehaviorFactory(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
