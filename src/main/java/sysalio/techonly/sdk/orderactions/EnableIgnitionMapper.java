/*
 * Converts an EnableIgnitionAction into an OrderAction holding an ignition action of type ENABLE;
 * no fields of the action are read, and the cast throws ClassCastException for other VehicleAction
 * types.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.IgnitionActionOuterClass.IgnitionAction;
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class EnableIgnitionMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    EnableIgnitionAction action = (EnableIgnitionAction) vehicleAction;
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setIgnitionAction(IgnitionAction.newBuilder()
            .setActionType(IgnitionAction.ActionType.ENABLE)
            .build())
        .build();
  }
}
