/*
 * Maps any UnfoldMirrorAction to an OrderAction whose mirrors action has type UNFOLD. The action
 * object supplies no data, so every call returns an equal message with no other mirror fields set.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.MirrorsActionOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.UnfoldMirrorAction;

public class UnfoldMirrorConverter implements OrderActionMapper.ActionConverter<UnfoldMirrorAction> {
    @Override
    public OrderActionOuterClass.OrderAction convert(UnfoldMirrorAction action) {
        return OrderActionOuterClass.OrderAction.newBuilder()
                .setMirrorsAction(MirrorsActionOuterClass.MirrorsAction.newBuilder()
                        .setActionType(MirrorsActionOuterClass.MirrorsAction.ActionType.UNFOLD).build())
                .build();
    }
}
