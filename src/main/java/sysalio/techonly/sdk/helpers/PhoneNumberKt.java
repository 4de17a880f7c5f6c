/*
 * Normalises and classifies phone numbers with libphonenumber, logging or printing parse failures
 * and returning null or false rather than throwing.
 */
package sysalio.techonly.sdk.helpers;

import sysalio.techonly.sdk.mh.Logger;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

public final class PhoneNumberKt {
    /**
     * Region used to read numbers written without a leading plus sign.
     */
    private static String defaultRegion = "DE";

    public static final String formatToE164(String str) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            // With region DE, an input such as "030 1234567" is read as a German number and comes
            // back as "+49301234567"; input that fails to parse returns null.
            return phoneNumberUtil.format(phoneNumberUtil.parse(str, defaultRegion), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            Logger.k("Failed to parse phone number!");
            return null;
        }
    }

    public static final boolean isMobileOrFixedLine(String str) {
        if (str == null) {
            return false;
        }
        try {
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            // With no default region, only numbers in international form with a leading plus
            // parse; a number in national format throws here and yields false.
            PhoneNumber number = phoneNumberUtil.parse(str, null);
            if (phoneNumberUtil.isValidNumber(number)) {
                PhoneNumberUtil.PhoneNumberType type = phoneNumberUtil.getNumberType(number);
                if (type == PhoneNumberUtil.PhoneNumberType.MOBILE || type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE) {
                    return true;
                }
                // Any other valid type, such as toll-free or VoIP, returns false.
                return type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE;
            }
            return false;
        } catch (NumberParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
