/*
 * Keeps the conditional user properties that an AnalyticsBridge stores under one origin in step
 * with a replacement list of experiments given as string maps. setExperiments turns each map into
 * an ExperimentInfo. It clears stored properties whose names are not in the new list, then adds
 * the entries whose IDs were not already stored. When the stored count reaches the bridge's
 * per-origin maximum, it evicts from the head of a freshly reloaded list. clearAll removes every
 * property under the origin, and both public methods first reject a null bridge. The maximum is
 * read from the bridge once and cached in maxConditions.
 */
package sysalio.techonly.sdk.analytics;

import android.content.Context;
import android.text.TextUtils;

import sysalio.techonly.sdk.connector.AnalyticsBridge;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@KeepForSdk
public class ExperimentManager {
    private final AnalyticsBridge analytics;
    private final String origin;
    /**
     * Null until the first setExperiments call with a non-empty list reaches the limit lookup.
     * After that it is reused for the life of this instance, even if the bridge's limit changes.
     */
    private Integer maxConditions;

    /**
     * The Context is not kept. A null bridge is accepted here and is only rejected by
     * checkAvailable when a public method runs.
     */
    @KeepForSdk
    public ExperimentManager(Context context, AnalyticsBridge analyticsBridge, String templatePackage) {
        this.analytics = analyticsBridge;
        this.origin = templatePackage;
        this.maxConditions = null;
    }

    private final void clearExperiment(String experimentId) {
        analytics.clearConditionalUserProperty(experimentId, null, null);
    }

    private final void clearExperiments(Collection<AnalyticsBridge.UserProperty> experiments) {
        Iterator<AnalyticsBridge.UserProperty> it = experiments.iterator();

        while(it.hasNext()) {
            AnalyticsBridge.UserProperty conditionalUserProperty = it.next();
            clearExperiment(conditionalUserProperty.name);
        }

    }

    private final void checkAvailable() throws AnalyticsException {
        if (analytics == null) {
            throw new AnalyticsException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        }
    }

    /**
     * Each call queries the bridge again, so setExperiments reloads after clearing to see what
     * actually remains.
     */
    private final List<AnalyticsBridge.UserProperty> loadExperiments() {
        return analytics.getConditionalUserProperties(origin, "");
    }

    @KeepForSdk
    public void clearAll() throws AnalyticsException {
        checkAvailable();
        this.clearExperiments(loadExperiments());
    }

    @KeepForSdk
    public void setExperiments(List<Map<String, String>> replacementExperiments) throws AnalyticsException {
        checkAvailable();
        // The availability check runs first, so a null bridge raises AnalyticsException even when
        // the list is also null.
        if (replacementExperiments != null) {
            ArrayList<ExperimentInfo> experiments = new ArrayList<>();
            Iterator<Map<String, String>> iter = replacementExperiments.iterator();

            while(iter.hasNext()) {
                Map<String, String> map = iter.next();
                experiments.add(ExperimentInfo.fromMap(map));
            }

            // An empty but non-null list is treated as a request to remove every experiment under
            // this origin.
            if (experiments.isEmpty()) {
                this.clearAll();
            } else {
                // Duplicate IDs in the input collapse here, so a repeated ID keeps a stored
                // property alive only once.
                Set<String> experimentIds = new HashSet<>();
                for (ExperimentInfo experiment : experiments) {
                    experimentIds.add(experiment.getExperimentId());
                }

                // This snapshot is taken before any clearing. Its IDs decide which new entries are
                // skipped: an experiment whose ID is already stored is left untouched, even if its
                // variant or timing in the new list differs.
                List<AnalyticsBridge.UserProperty> currentExperiments = loadExperiments();
                Set<String> currentExperimentIds = new HashSet<>();
                Iterator<AnalyticsBridge.UserProperty> currentIter = currentExperiments.iterator();

                while(currentIter.hasNext()) {
                    AnalyticsBridge.UserProperty currentExperiment = currentIter.next();
                    currentExperimentIds.add(currentExperiment.name);
                }

                ArrayList<AnalyticsBridge.UserProperty> experimentsToClear = new ArrayList<>();
                Iterator<AnalyticsBridge.UserProperty> clearIter = currentExperiments.iterator();

                AnalyticsBridge.UserProperty property;
                while(clearIter.hasNext()) {
                    property = clearIter.next();
                    // Only names missing from the replacement list are cleared; properties still
                    // wanted are not rewritten.
                    if (!experimentIds.contains(property.name)) {
                        experimentsToClear.add(property);
                    }
                }

                this.clearExperiments(experimentsToClear);
                ArrayList<ExperimentInfo> experimentsToAdd = new ArrayList<>();
                Iterator<ExperimentInfo> addIter = experiments.iterator();

                while(addIter.hasNext()) {
                    ExperimentInfo experiment = addIter.next();
                    // If the input repeats an ID that is not yet stored, each occurrence passes
                    // this test and is added separately.
                    if (!currentExperimentIds.contains(experiment.getExperimentId())) {
                        experimentsToAdd.add(experiment);
                    }
                }

                // The list is reloaded after the stale entries were cleared. Eviction takes from
                // the head, in the order the bridge returned the properties. New properties go on
                // the tail, so they are evicted only after all older ones.
                Deque<AnalyticsBridge.UserProperty> activeExperiments = new ArrayDeque<>(loadExperiments());
                if (this.maxConditions == null) {
                    this.maxConditions = analytics.getMaxUserProperties(origin);
                }

                // Example: a limit of 3, two properties still stored, and two to add. The first
                // add sees size 2, evicts nothing and grows the deque to 3. The second add sees 3,
                // polls and clears the head, then adds, so the size is back to 3.
                int maxCount = this.maxConditions;
                Iterator<ExperimentInfo> toAddIter = experimentsToAdd.iterator();

                while(toAddIter.hasNext()) {
                    ExperimentInfo experiment = toAddIter.next();

                    // drop the oldest experiments until there is room for a new one
                    while(activeExperiments.size() >= maxCount) {
                        property = activeExperiments.pollFirst();
                        this.clearExperiment(property.name);
                    }

                    property = new AnalyticsBridge.UserProperty();
                    property.origin = this.origin;
                    property.creationTimestamp = experiment.getStartTime();
                    property.name = experiment.getExperimentId();
                    property.value = experiment.getVariantId();
                    // An empty trigger name is passed as null rather than as an empty string.
                    property.triggerEventName = TextUtils.isEmpty(experiment.getTriggerEventName()) ? null : experiment.getTriggerEventName();
                    property.triggerTimeout = experiment.getTriggerTimeout();
                    property.timeToLive = experiment.getTimeToLive();
                    this.analytics.setConditionalUserProperty(property);
                    // The new property is tracked so that later iterations count it toward the
                    // limit.
                    activeExperiments.offer(property);
                }

            }
        } else {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }
    }
}
