/*
 * Converts a FlashLightsAction into an OrderAction holding an exterior lights action of type
 * FLASH_LIGHTS; no fields of the action are read, and the cast throws ClassCastException for any
 * other VehicleAction.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.ExteriorLightsActionOuterClass.ExteriorLightsAction;
import de.sysalio.odm.techonlysdk.components.actions.FlashLightsAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class FlashLightsMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    FlashLightsAction action = (FlashLightsAction) vehicleAction;
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setExteriorLightsAction(ExteriorLightsAction.newBuilder()
                .setActionType(ExteriorLightsAction.ActionType.FLASH_LIGHTS)
                .build())
        .build();
  }
}
