/*
 * Converts a DisableIgnitionAction into an OrderAction holding an ignition action of type DISABLE;
 * no fields of the action are read, and the cast throws ClassCastException for any other
 * VehicleAction.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.IgnitionActionOuterClass.IgnitionAction;
import de.sysalio.odm.techonlysdk.components.actions.DisableIgnitionAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class DisableIgnitionMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    DisableIgnitionAction action = (DisableIgnitionAction) vehicleAction;
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setIgnitionAction(IgnitionAction.newBuilder()
            .setActionType(IgnitionAction.ActionType.DISABLE)
            .build())
        .build();
  }
}
