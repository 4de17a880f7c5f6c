/*
 * An action that sets the head unit language to one LanguageKey constant, which must not be null;
 * equality and hashing add the key to the class check of BaseVehicleAction, so two actions are
 * equal exactly when they name the same constant.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import java.util.Objects;

/**
 * Sets the language of the head unit.
 */
public class SetInCarLanguageAction extends BaseVehicleAction implements VehicleAction {

    /** The languages of the head unit, as language and country. */
    public enum LanguageKey {
        /**
         * Constant names join language and country with an underscore, for example EN_GB; the last
         * two have extra parts between language and country.
         */
        EL_GR,
        AR_AE,
        ZH_CN,
        CS_CZ,
        DA_DK,
        NL_NL,
        EN_US,
        EN_GB,
        FI_FI,
        FR_FR,
        DE_DE,
        HE_IL,
        HU_HU,
        IT_IT,
        JA_JP,
        KO_KR,
        NO_NO,
        PL_PL,
        PT_PT,
        NL_BE,
        RO_RO,
        FR_CA,
        DI_DE,
        PT_BR,
        RU_RU,
        SK_SK,
        SL_SI,
        ES_ES,
        ES_MX,
        SV_SE,
        ZH_TW,
        TH_TH,
        TR_TR,
        UK_UA,
        VI_VN,
        ID_ID,
        ZH_YUE_HANT_CN,
        ZH_YUE_HANS_CN
    }

    private final LanguageKey languageKey;

    /**
     * Rejecting null here lets equals compare with == and keeps getLanguageKey from returning
     * null; get always goes through this check.
     */
    private SetInCarLanguageAction(LanguageKey languageKey) {
        if (languageKey == null) {
            throw new ValueNullException("The language key must not be null");
        }
        this.languageKey = languageKey;
    }

    public static SetInCarLanguageAction get(LanguageKey languageKey) {
        return new SetInCarLanguageAction(languageKey);
    }

    public LanguageKey getLanguageKey() {
        return languageKey;
    }

    @Override
    public String simpleName() {
        return "Set In-Car Language";
    }

    @Override
    public String toString() {
        return "SetInCarLanguageAction{languageKey=" + languageKey + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Enum constants are singletons, so == compares the keys by identity.
        return languageKey == ((SetInCarLanguageAction) o).languageKey;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), languageKey);
    }
}
