/*
 * Converts an ActivatePhysicalKeyAction into an OrderAction holding a physical key action of type
 * ENABLE for the key index taken from the action.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.PhysicalKeyActionOuterClass.PhysicalKeyAction;
import de.sysalio.odm.techonlysdk.components.actions.ActivatePhysicalKeyAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class ActivatePhysicalKeyMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    ActivatePhysicalKeyAction action = (ActivatePhysicalKeyAction) vehicleAction;
    // The cast above throws ClassCastException if this converter is handed any other
    // VehicleAction; the index is passed through unchanged.
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setPhysicalKeyAction(PhysicalKeyAction.newBuilder()
                .setActionType(PhysicalKeyAction.ActionType.ENABLE)
                .setKeyIndex(action.getIndex())
                .build())
        .build();
  }
}
