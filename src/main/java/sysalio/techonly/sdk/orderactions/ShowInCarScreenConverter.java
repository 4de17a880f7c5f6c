/*
 * Wraps a ShowInCarScreenAction in an OrderAction that carries an InCarScreenAction holding the
 * screen id and, when present, the main text.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.actions.InCarScreenActionOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.ShowInCarScreenAction;

public class ShowInCarScreenConverter implements OrderActionMapper.ActionConverter<ShowInCarScreenAction> {

    @Override
    public OrderActionOuterClass.OrderAction convert(ShowInCarScreenAction action) {
        return OrderActionOuterClass.OrderAction.newBuilder()
                .setInCarScreenAction(getBuilderWithNullableFields(action).build())
                .build();
    }

    /**
     * Returns the builder still open so that convert decides when to build it. The screen id is
     * copied every time, while the main text is guarded because protobuf string setters throw
     * NullPointerException on null, so a missing text leaves the field unset.
     */
    private InCarScreenActionOuterClass.InCarScreenAction.Builder getBuilderWithNullableFields(ShowInCarScreenAction action) {
        InCarScreenActionOuterClass.InCarScreenAction.Builder builder =
                InCarScreenActionOuterClass.InCarScreenAction.newBuilder()
                        .setScreenId(action.getScreenId());

        if (action.getMainText() != null) {
            builder.setMainText(action.getMainText());
        }

        return builder;
    }
}
