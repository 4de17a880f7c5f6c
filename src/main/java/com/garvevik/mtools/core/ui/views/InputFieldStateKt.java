/*
 * Reads and changes the hovered and enabled flags in a MaterialShapeDrawable's state array, and
 * converts MiniInputField end-icon enums to the matching ActionEditText modes case by case. Each
 * public method forwards to one private helper that holds the logic. setEnabled replaces the
 * drawable's whole state with a single entry, so it drops a hovered flag set earlier, while
 * setHovered keeps the other entries; a caller wanting both flags must call setEnabled first.
 * observeTextChanges wraps a caller's action in a text watcher attached to the field.
 */
package com.garvevik.mtools.core.ui.views;

import kotlin.Unit;
import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.lf.l;
import sysalio.techonly.sdk.lf.r;
import sysalio.techonly.sdk.mf.k;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.List;

/**
 * Helpers for the hovered and enabled state of MaterialShapeDrawable, and for mapping MiniInputField options onto
 * their ActionEditText counterparts.
 */
public final class InputFieldStateKt {
    /**
     * True when the drawable's current state array holds state_hovered, as tested in
     * hasHoveredState.
     */
    public static final boolean isHovered(MaterialShapeDrawable isHovered) {
        return hasHoveredState(isHovered);
    }

    public static final void setEnabled(MaterialShapeDrawable setEnabled, boolean enabled) {
        setEnabledState(setEnabled, enabled);
    }

    public static final void setHovered(MaterialShapeDrawable setHovered, boolean hovered) {
        setHoveredState(setHovered, hovered);
    }

    public static final ActionEditText.ActionBehaviorMode toActionEditTextAction(MiniInputField.EndIconBehavior action) {
        return mapActionType(action);
    }

    public static final ActionEditText.ActionDisplayMode toActionEditTextVisibility(MiniInputField.EndIconDisplay visibility) {
        return mapVisibilityType(visibility);
    }

    private static final boolean hasHoveredState(MaterialShapeDrawable stateDrawable) {
        return sysalio.techonly.sdk.bf.g.m(stateDrawable.getState(), android.R.attr.state_hovered);
    }

    private static final void setEnabledState(MaterialShapeDrawable stateDrawable, boolean enabled) {
        // The new array has exactly one entry: state_enabled when enabled, or its negation
        // otherwise, which Android state lists read as "not enabled". Every other entry, hovered
        // included, is discarded.
        stateDrawable.setState(new int[]{enabled ? android.R.attr.state_enabled : -android.R.attr.state_enabled});
    }

    // Replaces the hovered flag in the drawable state while keeping all other states
    private static final void setHoveredState(MaterialShapeDrawable stateDrawable, boolean hovered) {
        List<Integer> mutableList = sysalio.techonly.sdk.bf.g.D(stateDrawable.getState());
        // Boxing to Integer selects List.remove(Object), which deletes the first matching value; a
        // plain int would call remove(int) and delete by index instead.
        mutableList.remove(Integer.valueOf(android.R.attr.state_hovered));
        if (hovered) {
            // The flag is appended at the end, so after setHovered(true) it is the last entry of
            // the new state array.
            mutableList.add(Integer.valueOf(android.R.attr.state_hovered));
        }
        stateDrawable.setState(m.e0(mutableList));
    }

    private static final ActionEditText.ActionBehaviorMode mapActionType(MiniInputField.EndIconBehavior action) {
        // Maps each constant to the ActionEditText constant of the same name. A null action makes
        // the switch throw NullPointerException, and any constant not listed here reaches default,
        // which throws.
        switch (action) {
            case NONE:
                return ActionEditText.ActionBehaviorMode.NONE;
            case CLEAR_TEXT:
                return ActionEditText.ActionBehaviorMode.CLEAR_TEXT;
            case SHOW_PASSWORD:
                return ActionEditText.ActionBehaviorMode.SHOW_PASSWORD;
            default:
                throw new sysalio.techonly.sdk.af.m();
        }
    }

    private static final ActionEditText.ActionDisplayMode mapVisibilityType(MiniInputField.EndIconDisplay visibility) {
        // Same one-to-one mapping by name as mapActionType, with the same behaviour on null or on
        // an unlisted constant.
        switch (visibility) {
            case ALWAYS:
                return ActionEditText.ActionDisplayMode.ALWAYS;
            case WHEN_NON_EMPTY:
                return ActionEditText.ActionDisplayMode.WHEN_NON_EMPTY;
            case WHEN_EMPTY:
                return ActionEditText.ActionDisplayMode.WHEN_EMPTY;
            default:
                throw new sysalio.techonly.sdk.af.m();
        }
    }

    /**
     * Each call builds a new callback and a new watcher and hands the watcher to addTextWatcher;
     * nothing here removes it again.
     */
    public static final void observeTextChanges(MiniInputField miniInputField, l<? super CharSequence, Unit> function1) {
        k.e(miniInputField, "$this$whenTextChanged");
        k.e(function1, "action");
        // Forwards only the changed text of each text change to the action
        final class TextChangeCallback extends sysalio.techonly.sdk.mf.l implements r {
            public final void onTextChanged(CharSequence text, int start, int before, int count) {
                function1.h(text);
            }

            TextChangeCallback() {
                super(4);
            }

            /**
             * Receives the four arguments boxed as Object. It casts the text, unboxes start,
             * before and count through Number, calls onTextChanged, and returns Unit.INSTANCE,
             * which carries no result.
             */
            @Override
            public Object j(Object text, Object start, Object before, Object count) {
                onTextChanged((CharSequence) text, ((Number) start).intValue(), ((Number) before).intValue(),
                        ((Number) count).intValue());
                return Unit.INSTANCE;
            }
        }
        miniInputField.addTextWatcher(new sysalio.techonly.sdk.textwatch.TextChangeWatcher(new TextChangeCallback()));
    }
}
