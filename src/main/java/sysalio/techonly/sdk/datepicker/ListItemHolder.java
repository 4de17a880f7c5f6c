/*
 * Holds one selection-dialog list row for a RecyclerView adapter, resolving its text view once
 * here so each bind can reuse it without searching the row again.
 */
package sysalio.techonly.sdk.datepicker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.drawable2.IdResources;
import sysalio.techonly.sdk.internal.Intrinsics;

/**
 * This class wraps the view for binding to an item.
 */
public final class ListItemHolder extends RecyclerView.ViewHolder {

  private final View rootView;
  private final TextView listItemText;

  public ListItemHolder(final View view) {
    super(view);
    Intrinsics.e(view, "view");
    this.rootView = view;
    // If the row layout lacks this id, findViewById returns null and getListItemText then returns
    // null.
    this.listItemText = (TextView) view.findViewById(IdResources.mtc_selection_dialog_list_item);
  }

  public TextView getListItemText() {
    return listItemText;
  }

  public View getRootView() {
    return rootView;
  }
}
