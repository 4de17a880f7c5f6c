/*
 * Holds a registry that pairs each SDK vehicle-action class with a converter that produces the
 * protobuf OrderAction for it. The constructor fills the map with 21 pairs, and getInstance
 * creates one shared mapper on its first call and hands back that same object afterwards.
 * Converters implement the nested ActionConverter interface. The map stores them with raw types,
 * so whoever picks a converter by an action's class relies on each key matching that converter's
 * type parameter.
 */
package sysalio.techonly.sdk.orderactions;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.ActivatePhysicalKeyAction;
import de.sysalio.odm.techonlysdk.components.actions.DeactivatePhysicalKeyAction;
import de.sysalio.odm.techonlysdk.components.actions.DeleteCustomerDataAction;
import de.sysalio.odm.techonlysdk.components.actions.DetectKeysAction;
import de.sysalio.odm.techonlysdk.components.actions.DisableIgnitionAction;
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction;
import de.sysalio.odm.techonlysdk.components.actions.FlashLightsAction;
import de.sysalio.odm.techonlysdk.components.actions.FoldMirrorAction;
import de.sysalio.odm.techonlysdk.components.actions.GetFullVehicleStateAction;
import de.sysalio.odm.techonlysdk.components.actions.HonkHornAction;
import de.sysalio.odm.techonlysdk.components.actions.LockDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.ResetHardwareAction;
import de.sysalio.odm.techonlysdk.components.actions.SecureDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.SetInCarLanguageAction;
import de.sysalio.odm.techonlysdk.components.actions.ShowCcmAction;
import de.sysalio.odm.techonlysdk.components.actions.ShowInCarScreenAction;
import de.sysalio.odm.techonlysdk.components.actions.StartNavigationAction;
import de.sysalio.odm.techonlysdk.components.actions.StopNavigationAction;
import de.sysalio.odm.techonlysdk.components.actions.UnfoldMirrorAction;
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.UpdatePersonalPointsOfInterestAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.HashMap;
import java.util.Map;

public class OrderActionMapper {
    public static final DebugLogger logger = DebugLogger.getLogger(OrderActionMapper.class);
    /**
     * Null until the first getInstance call. It is public and not final, so any code can replace
     * or clear it, and getInstance builds a fresh mapper whenever it finds null.
     */
    public static OrderActionMapper instance;

    /**
     * Keyed by the Class object of each action type, and a second put for the same key replaces
     * the earlier converter. Raw types let converters for different action types share one map,
     * but the compiler no longer checks them. Handing a converter an action of another type
     * therefore fails with ClassCastException at the call.
     */
    public final Map<Class, ActionConverter> converters = new HashMap<>();

    /**
     * Registration order has no effect because HashMap keeps no order. A new action type needs its
     * own put here, pairing its class with its converter, or the map holds no entry for it.
     */
    public OrderActionMapper() {
        converters.put(ActivatePhysicalKeyAction.class, new ActivatePhysicalKeyMapper());
        converters.put(DeactivatePhysicalKeyAction.class, new DeactivatePhysicalKeyMapper());
        converters.put(DeleteCustomerDataAction.class, new DeleteCustomerDataMapper());
        converters.put(DisableIgnitionAction.class, new DisableIgnitionMapper());
        converters.put(EnableIgnitionAction.class, new EnableIgnitionMapper());
        converters.put(FlashLightsAction.class, new FlashLightsMapper());
        converters.put(LockDoorsAction.class, new LockDoorsMapper());
        converters.put(ResetHardwareAction.class, new ResetHardwareMapper());
        converters.put(SecureDoorsAction.class, new SecureDoorsMapper());
        converters.put(UnlockDoorsAction.class, new UnlockDoorsConverter());
        converters.put(GetFullVehicleStateAction.class, new GetFullVehicleStateMapper());
        converters.put(DetectKeysAction.class, new DetectKeysMapper());
        converters.put(ShowInCarScreenAction.class, new ShowInCarScreenConverter());
        converters.put(SetInCarLanguageAction.class, new SetInCarLanguageConverter());
        converters.put(StartNavigationAction.class, new StartNavigationConverter());
        converters.put(StopNavigationAction.class, new StopNavigationConverter());
        converters.put(UpdatePersonalPointsOfInterestAction.class, new UpdatePersonalPointsOfInterestConverter());
        converters.put(HonkHornAction.class, new HonkHornMapper());
        converters.put(FoldMirrorAction.class, new FoldMirrorMapper());
        converters.put(UnfoldMirrorAction.class, new UnfoldMirrorConverter());
        converters.put(ShowCcmAction.class, new ShowCcmMapper());
    }

    /**
     * Returns the cached mapper when one exists. Otherwise it constructs one, which builds all 21
     * converters once, stores it in instance and returns it, so later calls get that same object.
     */
    public static OrderActionMapper getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new OrderActionMapper();
        return instance;
    }

    /**
     * Turns one action of type T into a fully built OrderAction message. UnlockDoorsConverter, for
     * example, sets only the central-locking field on a fresh OrderAction builder.
     */
    public interface ActionConverter<T extends VehicleAction> {
        OrderActionOuterClass.OrderAction convert(T action);
    }
}
