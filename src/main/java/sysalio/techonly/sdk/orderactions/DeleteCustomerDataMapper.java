/*
 * Converts a DeleteCustomerDataAction into an OrderAction carrying a DeletePersonalDataAction,
 * translating each requested personal data type into the matching protocol enum value. Translation
 * goes by each SDK type's ordinal, so the cases are tied to the declaration order of
 * DeleteCustomerDataAction.PersonalDataType: reordering or inserting constants there changes which
 * protocol value is sent without any error. Ordinals with no case are logged and left out instead
 * of failing the conversion.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.DeletePersonalDataActionOuterClass;
import de.sysalio.odm.proto.actions.DeletePersonalDataActionOuterClass.DeletePersonalDataAction;
import de.sysalio.odm.techonlysdk.components.actions.DeleteCustomerDataAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

import sysalio.techonly.sdk.util.LoggerHolder;

import java.util.HashSet;
import java.util.Set;

public class DeleteCustomerDataMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    DeleteCustomerDataAction action = (DeleteCustomerDataAction) vehicleAction;

    OrderActionOuterClass.OrderAction.Builder orderActionBuilder = OrderActionOuterClass.OrderAction.newBuilder();
    DeletePersonalDataAction.Builder deletePersonalDataActionBuilder = DeletePersonalDataAction
        .newBuilder();

    // An empty set yields a DeletePersonalDataAction with no types; a null set throws
    // NullPointerException on size() below.
    Set<DeleteCustomerDataAction.PersonalDataType> types = action.getPersonalDataTypes();
    // Collecting into a set means two SDK types mapping to one protocol value would be sent only
    // once.
    Set<DeletePersonalDataActionOuterClass.DeletePersonalDataAction.PersonalDataType> result = new HashSet<>(types.size());
    for (DeleteCustomerDataAction.PersonalDataType type : types) {
      // Ordinals follow the declaration order of DeleteCustomerDataAction.PersonalDataType
      switch (type.ordinal()) {
        // Example: the SDK constant declared first (ordinal 0) becomes DELETE_MUSIC_COLLECTION,
        // the nineteenth (ordinal 18) DELETE_LAST_DESTINATIONS.
        case 0:
          result.add(DeletePersonalDataAction.PersonalDataType.DELETE_MUSIC_COLLECTION);
          break;
        case 1:
          result.add(DeletePersonalDataAction.PersonalDataType.RESET_TRAVEL_DATA);
          break;
        case 2:
          result.add(DeletePersonalDataAction.PersonalDataType.RESET_RDC);
          break;
        case 3:
          result.add(DeletePersonalDataAction.PersonalDataType.SET_CHARGING_CURRENT_VALUE);
          break;
        case 4:
          result.add(DeletePersonalDataAction.PersonalDataType.SET_MGU_TIME_AND_DATA);
          break;
        case 5:
          result.add(DeletePersonalDataAction.PersonalDataType.SET_SOC_VALUE);
          break;
        case 6:
          result.add(DeletePersonalDataAction.PersonalDataType.SET_DEPARTURE_TIME);
          break;
        case 7:
          result.add(DeletePersonalDataAction.PersonalDataType.DELETE_BLUETOOTH_DEVICE_LIST);
          break;
        case 8:
          result.add(DeletePersonalDataAction.PersonalDataType.CB_FOLDING_EXTERIOR_MIRRORS);
          break;
        case 9:
          result.add(DeletePersonalDataAction.PersonalDataType.CB_SPEED_LIMIT);
          break;
        case 10:
          result.add(DeletePersonalDataAction.PersonalDataType.CB_SNOW_CHAINS);
          break;
        case 11:
          result.add(DeletePersonalDataAction.PersonalDataType.CB_SET_TIME_AUTOMATICALLY);
          break;
        case 12:
          result.add(DeletePersonalDataAction.PersonalDataType.CB_CHARGING_CURRENT);
          break;
        case 13:
          result.add(DeletePersonalDataAction.PersonalDataType.CB_MAX_EDRIVE);
          break;
        case 14:
          result.add(DeletePersonalDataActionOuterClass.DeletePersonalDataAction.PersonalDataType.SET_CHARGING_MODE);
          break;
        case 15:
          result.add(DeletePersonalDataAction.PersonalDataType.CB_BLUETOOTH);
          break;
        case 16:
          result.add(DeletePersonalDataAction.PersonalDataType.CB_TURN_HEADUNIT_OFF);
          break;
        case 17:
          result.add(DeletePersonalDataAction.PersonalDataType.DELETE_PROFILE);
          break;
        case 18:
          result.add(DeletePersonalDataAction.PersonalDataType.DELETE_LAST_DESTINATIONS);
          break;
        // The unknown type is only logged as a warning and skipped; the remaining types of the set
        // still convert.
        default:
          LoggerHolder.logger.warn("The type is not known: " + type);
      }
    }

    // Types are added in HashSet iteration order, which need not match the order of the input set.
    return orderActionBuilder.setDeletePersonalDataAction(deletePersonalDataActionBuilder
        .addAllPersonalDataType(result)
        .build())
        .build();
  }
}
