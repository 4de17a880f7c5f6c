// Stand-in for rilixtech's CountryCodePicker (com.rilixtech:ccp, not served by the registry): countries and their calling codes come from libphonenumber.
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the selected country's calling code ("+49"); a click offers the countries libphonenumber knows. The number
 * itself is typed into the registered text field.
 */
public class CountryCodePicker extends TextView {

    /** Told whenever a country is selected. */
    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    private String selectedNameCode;
    private TextView phoneNumberTextView;
    private OnCountryChangeListener onCountryChangeListener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        String localeRegion = Locale.getDefault().getCountry();
        if (phoneUtil.getSupportedRegions().contains(localeRegion)) {
            selectedNameCode = localeRegion;
            showSelection();
        }
        setOnClickListener(v -> showCountryDialog());
    }

    /** Selects the country with the given ISO 3166 code (any case); an unknown code keeps the selection. */
    public void setCountryForNameCode(String nameCode) {
        String code = nameCode == null ? "" : nameCode.toUpperCase(Locale.ROOT);
        if (phoneUtil.getSupportedRegions().contains(code)) {
            select(code);
        }
    }

    /** Registers the field that holds the number without the country code (registerPhoneNumberTextView). */
    public void t(TextView textView) {
        phoneNumberTextView = textView;
    }

    /** "+", the selected country's calling code and the registered field's text. */
    public String getFullNumberWithPlus() {
        StringBuilder number = new StringBuilder("+");
        if (selectedNameCode != null) {
            number.append(phoneUtil.getCountryCodeForRegion(selectedNameCode));
        }
        if (phoneNumberTextView != null) {
            number.append(phoneNumberTextView.getText());
        }
        return number.toString();
    }

    /** Selects the country of an international number and puts the rest of the number into the registered field. */
    public void setFullNumber(String fullNumber) {
        String carrierNumber = fullNumber;
        try {
            PhoneNumber number = phoneUtil.parse(fullNumber, null);
            String region = phoneUtil.getRegionCodeForNumber(number);
            if (region != null && phoneUtil.getSupportedRegions().contains(region)) {
                select(region);
            }
            carrierNumber = phoneUtil.getNationalSignificantNumber(number);
        } catch (NumberParseException e) {
            // not an international number: the text goes into the field unchanged
        }
        if (phoneNumberTextView != null) {
            phoneNumberTextView.setText(carrierNumber);
        }
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        onCountryChangeListener = listener;
    }

    private void select(String nameCode) {
        selectedNameCode = nameCode;
        showSelection();
        if (onCountryChangeListener != null) {
            onCountryChangeListener.onCountrySelected();
        }
    }

    private void showSelection() {
        setText("+" + phoneUtil.getCountryCodeForRegion(selectedNameCode));
    }

    private void showCountryDialog() {
        List<String> codes = new ArrayList<>(phoneUtil.getSupportedRegions());
        codes.sort((a, b) -> new Locale("", a).getDisplayCountry().compareToIgnoreCase(new Locale("", b).getDisplayCountry()));
        String[] names = new String[codes.size()];
        for (int i = 0; i < names.length; i++) {
            String code = codes.get(i);
            names[i] = new Locale("", code).getDisplayCountry() + " (+" + phoneUtil.getCountryCodeForRegion(code) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(names, (dialog, which) -> select(codes.get(which)))
                .show();
    }
}
