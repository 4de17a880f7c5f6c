/*
 * Builds a one-line message from an action list and hands it to a.g. executeActions passes a new
 * instance holding its batch as the success Action.
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.mh.a;
import io.reactivex.functions.Action;

import java.util.List;

final class BulkActionLogAction implements Action {
    final List actionList;

    public final void run() {
        StringBuilder append = new StringBuilder().append("BULK ACTION INITIATED : ");
        Iterable actions = this.actionList;
        String joined;
        // A null list prints as null. An empty list gives "{  }" with two spaces, and a list [A,
        // B] gives "{ A, B }", because the separator is added only before the second and later
        // items.
        if (actions == null) {
            joined = "null";
        } else {
            // Actions are listed as "{ first, second }"
            StringBuilder builder = new StringBuilder("{ ");
            int index = 0;
            for (Object action : actions) {
                if (index != 0) {
                    builder.append(", ");
                }
                builder.append(String.valueOf(action));
                index++;
            }
            joined = builder.append(" }").toString();
        }
        a.g(append.append(joined).toString());
    }

    BulkActionLogAction(List list) {
        this.actionList = list;
    }
}
