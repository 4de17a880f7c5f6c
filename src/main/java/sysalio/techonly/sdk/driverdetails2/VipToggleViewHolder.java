/*
 * Shows the VIP checkbox row. The checkbox is found in the row layout on first use and cached.
 * bind sets its checked state from a SetAsVip item and then lets any later change call
 * toggleListener, which the adapter sets once after creating the holder.
 */
package sysalio.techonly.sdk.driverdetails2;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.minisharing.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VipToggleViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final Lazy checkBox$delegate;
    /**
     * Set by the adapter after creation; while null, checkbox changes are ignored.
     */
    private Function0<Unit> toggleListener;

    final class CheckBoxLookup extends Lambda<MaterialCheckBox> implements Function0<MaterialCheckBox> {
        CheckBoxLookup() {
            super(0);
        }

        @Override
        public final MaterialCheckBox invoke() {
            return (MaterialCheckBox) VipToggleViewHolder.this.getItemView().findViewById(R.id.app_mini_driver_details_screen_toggle_vip_driver_layout_checkbox);
        }
    }

    public VipToggleViewHolder(View view) {
        super(view);
        Lazy lazy;
        Intrinsics.checkNotNullParameter(view, "view");
        this.itemView = view;
        lazy = LazyKt.lazy(new CheckBoxLookup());
        this.checkBox$delegate = lazy;
    }

    public final void bind(DriverDetailsAdapter.ListItem.SetAsVip item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Detach the listener while restoring the state so rebinding does not report a toggle.
        getCheckBox().setOnCheckedChangeListener(null);
        getCheckBox().setChecked(item.isVip());
        // The listener ignores the new checked value and only signals that a change happened; the
        // item's isVip is not updated here and keeps its old value until the list is replaced
        // through setItems.
        getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                Function0<Unit> listener = VipToggleViewHolder.this.getToggleListener();
                if (listener != null) {
                    listener.invoke();
                }
            }
        });
    }

    public final Function0<Unit> getToggleListener() {
        return this.toggleListener;
    }

    public final View getItemView() {
        return this.itemView;
    }

    public final void setToggleListener(Function0<Unit> function0) {
        this.toggleListener = function0;
    }

    public final MaterialCheckBox getCheckBox() {
        return (MaterialCheckBox) this.checkBox$delegate.getValue();
    }
}
