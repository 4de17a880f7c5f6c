/*
 * Converts a DeactivatePhysicalKeyAction into an OrderAction holding a physical key action of type
 * DISABLE for the key index taken from the action.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.PhysicalKeyActionOuterClass.PhysicalKeyAction;
import de.sysalio.odm.techonlysdk.components.actions.DeactivatePhysicalKeyAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class DeactivatePhysicalKeyMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    DeactivatePhysicalKeyAction action = (DeactivatePhysicalKeyAction) vehicleAction;
    // The cast above throws ClassCastException for any other VehicleAction type; the key index is
    // copied as is, without range checks.
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setPhysicalKeyAction(PhysicalKeyAction.newBuilder()
                .setActionType(PhysicalKeyAction.ActionType.DISABLE)
                .setKeyIndex(action.getIndex())
                .build())
        .build();
  }
}
