/*
 * Produces a navigation OrderAction with action type STOP and nothing else. Unlike the START path
 * it sets no POI, and it never reads the incoming StopNavigationAction, so every instance yields
 * the same message.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.NavigationActionOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.StopNavigationAction;

public class StopNavigationConverter implements OrderActionMapper.ActionConverter<StopNavigationAction> {
    @Override
    public OrderActionOuterClass.OrderAction convert(StopNavigationAction action) {
        return OrderActionOuterClass.OrderAction.newBuilder()
                .setNavigationAction(NavigationActionOuterClass.NavigationAction.newBuilder()
                        .setActionType(NavigationActionOuterClass.NavigationAction.ActionType.STOP).build())
                .build();
    }
}
