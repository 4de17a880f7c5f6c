/*
 * Converts a DetectKeysAction into an OrderAction whose physical key action has type DETECT_ALL
 * and no key index; nothing is read from the action, the cast only rejects other VehicleAction
 * types.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.PhysicalKeyActionOuterClass.PhysicalKeyAction;
import de.sysalio.odm.techonlysdk.components.actions.DetectKeysAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class DetectKeysMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    DetectKeysAction action = (DetectKeysAction) vehicleAction;
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setPhysicalKeyAction(PhysicalKeyAction.newBuilder()
            .setActionType(PhysicalKeyAction.ActionType.DETECT_ALL)
            .build())
        .build();
  }
}
