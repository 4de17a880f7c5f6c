/*
 * Converts a SecureDoorsAction into an OrderAction holding a central locking action of type
 * SECURE; no fields of the action are read, and the cast throws ClassCastException for any other
 * VehicleAction.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.CentralLockingActionOuterClass.CentralLockingAction;
import de.sysalio.odm.techonlysdk.components.actions.SecureDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class SecureDoorsMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    SecureDoorsAction action = (SecureDoorsAction) vehicleAction;
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setCentralLockingAction(CentralLockingAction.newBuilder()
            .setActionType(CentralLockingAction.ActionType.SECURE)
            .build())
        .build();
  }
}
