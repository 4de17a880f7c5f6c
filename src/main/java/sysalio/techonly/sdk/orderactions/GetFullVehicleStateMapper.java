/*
 * Converts a GetFullVehicleStateAction into an OrderAction carrying a GetVehicleStatusAction built
 * with no fields set; the cast only rejects other VehicleAction types with ClassCastException.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.GetVehicleStatusActionOuterClass.GetVehicleStatusAction;
import de.sysalio.odm.techonlysdk.components.actions.GetFullVehicleStateAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class GetFullVehicleStateMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    GetFullVehicleStateAction action = (GetFullVehicleStateAction) vehicleAction;
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setGetVehicleStatusAction(GetVehicleStatusAction.newBuilder()
            .build())
        .build();
  }
}
