/*
 * Turns an UnlockDoorsAction into an OrderAction carrying a central-locking action of type UNLOCK.
 * The action argument is never read, so every instance gives the same output, and no other
 * central-locking fields are filled.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.CentralLockingActionOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction;

public class UnlockDoorsConverter implements OrderActionMapper.ActionConverter<UnlockDoorsAction> {
    @Override
    public OrderActionOuterClass.OrderAction convert(UnlockDoorsAction action) {
        return OrderActionOuterClass.OrderAction.newBuilder()
                .setCentralLockingAction(CentralLockingActionOuterClass.CentralLockingAction.newBuilder()
                        .setActionType(CentralLockingActionOuterClass.CentralLockingAction.ActionType.UNLOCK)
                        .build())
                .build();
    }
}
