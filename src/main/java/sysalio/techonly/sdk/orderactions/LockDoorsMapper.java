/*
 * Converts a LockDoorsAction into an OrderAction holding a central locking action of type LOCK; no
 * fields of the action are read, and the cast throws ClassCastException for any other
 * VehicleAction.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.CentralLockingActionOuterClass.CentralLockingAction;
import de.sysalio.odm.techonlysdk.components.actions.LockDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class LockDoorsMapper implements OrderActionMapper.ActionConverter {
  @Override
  public OrderActionOuterClass.OrderAction convert(VehicleAction vehicleAction) {
    LockDoorsAction action = (LockDoorsAction) vehicleAction;
    return OrderActionOuterClass.OrderAction.newBuilder()
        .setCentralLockingAction(CentralLockingAction.newBuilder()
            .setActionType(CentralLockingAction.ActionType.LOCK)
            .build())
        .build();
  }
}
