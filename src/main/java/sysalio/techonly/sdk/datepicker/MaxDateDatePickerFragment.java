/*
 * Shows a date picker dialog that opens on a maximum date taken from the fragment arguments and
 * refuses any later date, then passes the chosen day as a Calendar to a callback. newInstance
 * stores the limit in an arguments bundle, onCreateDialog reads it back, and the fragment itself
 * is the dialog's listener, so onDateSet forwards the pick to whatever setDateSetCallback last
 * received.
 */
package sysalio.techonly.sdk.datepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import sysalio.techonly.sdk.functions.Function1;

import java.util.Calendar;
import java.util.HashMap;

/**
 * A {@link android.app.Dialog} with date picker selection
 */
public final class MaxDateDatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {


    /**
     * Not kept in the arguments, so a fragment rebuilt from saved state starts with it null, and
     * while it is null a chosen date is dropped.
     */
    private Function1<? super Calendar, Unit>  dateSetCallback;

    public final void setDateSetCallback(Function1<? super Calendar, Unit>  callback) {
        dateSetCallback = callback;
    }

    /**
     * Create {@link Dialog} for Selecting a Date
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        // maxDate is null only when no arguments bundle exists; the value is epoch milliseconds,
        // as stored by newInstance.
        Long maxDate = args != null ? args.getLong(ARG_MAX_DATE) : null;
        if (maxDate == null) {
            String b = "Mini Throw if null. " + "";
            throw new IllegalArgumentException(b.toString());
        }

        // Use the maximum date as the default date in the picker
        Calendar c = Calendar.getInstance();
        // The limit is split into fields in the default time zone; MONTH is zero based, which is
        // the form DatePickerDialog takes, so it passes through unchanged.
        c.setTimeInMillis(maxDate.longValue());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        Context context = getContext();
        if (context == null) {
            String b = "Mini Throw if null. " + "";
            throw new IllegalArgumentException(b.toString());
        }
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(context, this, year, month, day);
        DatePicker datepicker = datePickerDialog.getDatePicker();
        // Because the initial date equals this maximum, the picker opens on the latest allowed day
        // and cannot move past it.
        datepicker.setMaxDate(maxDate.longValue());
        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Only year, month and day are overwritten, so the hour, minute and second of the result
        // come from the moment of selection, not midnight.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        Function1<? super Calendar, Unit>  callback = dateSetCallback;
        if (callback != null) callback.invoke(c);
    }

    private static final String ARG_MAX_DATE = "arg::m-tools::datepickerdialog::maxDate";

    public static final class Companion {
        private Companion() {
        }
        /**
         * The limit travels in the arguments bundle, which survives fragment recreation, unlike
         * the callback field.
         */
        public final MaxDateDatePickerFragment newInstance(long maxDateTimeInMills) {
            Bundle args = new Bundle();

            args.putLong(ARG_MAX_DATE, maxDateTimeInMills);
            MaxDateDatePickerFragment fragment = new MaxDateDatePickerFragment();
            fragment.setArguments(args);
            return fragment;
        }


    }

    public static final MaxDateDatePickerFragment.Companion Companion = new MaxDateDatePickerFragment.Companion();

    /**
     * A picker that opens at the given date and offers no later date, see {@link Companion#newInstance}.
     */
    public static MaxDateDatePickerFragment newInstance(long maxDateTimeInMills) {
        return Companion.newInstance(maxDateTimeInMills);
    }
    private HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
