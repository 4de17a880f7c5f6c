/*
 * Builds one matrix from an ancestor down to a descendant and maps a rectangle through it.
 * accumulateMatrix recurses up the parent chain first, so transforms nearer the ancestor are
 * applied before those nearer the descendant. Each step subtracts an intermediate parent's scroll,
 * adds the child's left and top, and adds the child's own matrix when it is not identity. The
 * Matrix and RectF are cached per thread and reset or overwritten before each use.
 */
package com.garvevik.mtools.core.ui.views;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Maps rectangles from a descendant's coordinates into the coordinates of one of its ancestors.
 */
public final class ViewCoordinateMapper {
	public static final ViewCoordinateMapper INSTANCE = new ViewCoordinateMapper();
	private static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
	private static final ThreadLocal<RectF> rectCache = new ThreadLocal<>();

	private ViewCoordinateMapper() {
	}

	public final void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
		out.set(0, 0, descendant.getWidth(), descendant.getHeight());
		mapRectToAncestor(parent, descendant, out);
	}

	public final void mapRectToAncestor(ViewGroup parent, View descendant, Rect rect) {
		Matrix matrix = matrixCache.get();
		if (matrix == null) {
			matrix = new Matrix();
			matrixCache.set(matrix);
		} else {
			matrix.reset();
		}

		accumulateMatrix(parent, descendant, matrix);
		RectF rectF = rectCache.get();
		if (rectF == null) {
			rectF = new RectF();
			rectCache.set(rectF);
		}

		rectF.set(rect);
		matrix.mapRect(rectF);
		// Rounds each edge by adding 0.5 and truncating, e.g. 10.4 gives 10 and 10.6 gives 11.
		rect.set((int)(rectF.left + 0.5F), (int)(rectF.top + 0.5F), (int)(rectF.right + 0.5F), (int)(rectF.bottom + 0.5F));
	}

	private void accumulateMatrix(ViewParent parent, View view, Matrix matrix) {
		ViewParent viewParent = view.getParent();
		// Stops at the ancestor without subtracting its scroll, so the result is in the ancestor's
		// own coordinates. If the ancestor is never met, the walk continues to the top of the View
		// chain.
		if (viewParent instanceof View && viewParent != parent) {
			View parentView = (View)viewParent;
			accumulateMatrix(parent, parentView, matrix);
			matrix.preTranslate((float)(-parentView.getScrollX()), (float)(-parentView.getScrollY()));
		}

		matrix.preTranslate((float)view.getLeft(), (float)view.getTop());
		if (!view.getMatrix().isIdentity()) {
			matrix.preConcat(view.getMatrix());
		}
	}
}
