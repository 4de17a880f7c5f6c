/*
 * Translates the SDK language choice of a SetInCarLanguageAction into the protobuf LanguageKey and
 * wraps it in an InCarLanguageAction inside a new OrderAction. The switch pairs each SDK constant
 * with the protobuf constant of the same name, so the two enums are kept in step by hand, and a
 * constant added on either side needs its own case here. Any value without a case stops the
 * conversion with InternalTechOnlyException instead of falling back to a default language.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.InCarLanguageActionOuterClass;
import de.sysalio.odm.proto.primitives.LanguageKeyOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.SetInCarLanguageAction;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;

public class SetInCarLanguageConverter implements OrderActionMapper.ActionConverter<SetInCarLanguageAction> {

    @Override
    public OrderActionOuterClass.OrderAction convert(SetInCarLanguageAction action) {
        // Every case that breaks out of the switch assigns this variable, and the default case
        // throws. That is why the compiler treats it as definitely assigned at the builder call
        // below.
        LanguageKeyOuterClass.LanguageKey languageKey;

        // The selector is an enum, so a null language key throws NullPointerException here before
        // any case is tested, and the 38 named cases handle every other listed value. For example,
        // EN_GB breaks out with LanguageKey.EN_GB, and the result is an OrderAction whose in-car
        // language action carries EN_GB.
        switch (action.getLanguageKey()) {
            case EL_GR:
                languageKey = LanguageKeyOuterClass.LanguageKey.EL_GR;
                break;
            case AR_AE:
                languageKey = LanguageKeyOuterClass.LanguageKey.AR_AE;
                break;
            case ZH_CN:
                languageKey = LanguageKeyOuterClass.LanguageKey.ZH_CN;
                break;
            case CS_CZ:
                languageKey = LanguageKeyOuterClass.LanguageKey.CS_CZ;
                break;
            case DA_DK:
                languageKey = LanguageKeyOuterClass.LanguageKey.DA_DK;
                break;
            case NL_NL:
                languageKey = LanguageKeyOuterClass.LanguageKey.NL_NL;
                break;
            case EN_US:
                languageKey = LanguageKeyOuterClass.LanguageKey.EN_US;
                break;
            // EN_US and EN_GB stay distinct in the result, as do the other regional pairs such as
            // PT_PT and PT_BR or ES_ES and ES_MX. No case folds two SDK constants into one
            // protobuf key.
            case EN_GB:
                languageKey = LanguageKeyOuterClass.LanguageKey.EN_GB;
                break;
            case FI_FI:
                languageKey = LanguageKeyOuterClass.LanguageKey.FI_FI;
                break;
            case FR_FR:
                languageKey = LanguageKeyOuterClass.LanguageKey.FR_FR;
                break;
            case DE_DE:
                languageKey = LanguageKeyOuterClass.LanguageKey.DE_DE;
                break;
            case HE_IL:
                languageKey = LanguageKeyOuterClass.LanguageKey.HE_IL;
                break;
            case HU_HU:
                languageKey = LanguageKeyOuterClass.LanguageKey.HU_HU;
                break;
            case IT_IT:
                languageKey = LanguageKeyOuterClass.LanguageKey.IT_IT;
                break;
            case JA_JP:
                languageKey = LanguageKeyOuterClass.LanguageKey.JA_JP;
                break;
            case KO_KR:
                languageKey = LanguageKeyOuterClass.LanguageKey.KO_KR;
                break;
            case NO_NO:
                languageKey = LanguageKeyOuterClass.LanguageKey.NO_NO;
                break;
            case PL_PL:
                languageKey = LanguageKeyOuterClass.LanguageKey.PL_PL;
                break;
            case PT_PT:
                languageKey = LanguageKeyOuterClass.LanguageKey.PT_PT;
                break;
            case NL_BE:
                languageKey = LanguageKeyOuterClass.LanguageKey.NL_BE;
                break;
            case RO_RO:
                languageKey = LanguageKeyOuterClass.LanguageKey.RO_RO;
                break;
            case FR_CA:
                languageKey = LanguageKeyOuterClass.LanguageKey.FR_CA;
                break;
            case DI_DE:
                languageKey = LanguageKeyOuterClass.LanguageKey.DI_DE;
                break;
            case PT_BR:
                languageKey = LanguageKeyOuterClass.LanguageKey.PT_BR;
                break;
            case RU_RU:
                languageKey = LanguageKeyOuterClass.LanguageKey.RU_RU;
                break;
            case SK_SK:
                languageKey = LanguageKeyOuterClass.LanguageKey.SK_SK;
                break;
            case SL_SI:
                languageKey = LanguageKeyOuterClass.LanguageKey.SL_SI;
                break;
            case ES_ES:
                languageKey = LanguageKeyOuterClass.LanguageKey.ES_ES;
                break;
            case ES_MX:
                languageKey = LanguageKeyOuterClass.LanguageKey.ES_MX;
                break;
            case SV_SE:
                languageKey = LanguageKeyOuterClass.LanguageKey.SV_SE;
                break;
            case ZH_TW:
                languageKey = LanguageKeyOuterClass.LanguageKey.ZH_TW;
                break;
            case TH_TH:
                languageKey = LanguageKeyOuterClass.LanguageKey.TH_TH;
                break;
            case TR_TR:
                languageKey = LanguageKeyOuterClass.LanguageKey.TR_TR;
                break;
            case UK_UA:
                languageKey = LanguageKeyOuterClass.LanguageKey.UK_UA;
                break;
            case VI_VN:
                languageKey = LanguageKeyOuterClass.LanguageKey.VI_VN;
                break;
            case ID_ID:
                languageKey = LanguageKeyOuterClass.LanguageKey.ID_ID;
                break;
            case ZH_YUE_HANT_CN:
                languageKey = LanguageKeyOuterClass.LanguageKey.ZH_YUE_HANT_CN;
                break;
            case ZH_YUE_HANS_CN:
                languageKey = LanguageKeyOuterClass.LanguageKey.ZH_YUE_HANS_CN;
                break;
            // Reached for any enum constant not listed above, such as one added to the SDK enum
            // without a matching case here. The exception ends the conversion, so no OrderAction
            // is produced and the caller receives the failure.
            default:
                throw new InternalTechOnlyException("No valid language key was provided or the language key is missing");
        }

        // Builds the nested InCarLanguageAction first and sets it as the OrderAction's in-car
        // language field. Built protobuf messages are immutable, so the returned object keeps the
        // key chosen above.
        return OrderActionOuterClass.OrderAction.newBuilder()
                .setInCarLanguageAction(InCarLanguageActionOuterClass.InCarLanguageAction.newBuilder()
                        .setLanguageKey(languageKey)
                        .build())
                .build();
    }
}
