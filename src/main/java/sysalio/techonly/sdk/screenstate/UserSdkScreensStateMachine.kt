package sysalio.techonly.sdk.screenstate

import com.garvevik.mtools.signup.businesslayer.repository.model.AccountFeature
import sysalio.techonly.sdk.feature.FeatureType

/**
 * Order of the onboarding screens that the server's account-feature list asks for: profile, then
 * policies, then e-mail verification ([FeatureType] order), each only while not completed. After
 * the last one the user is logged in ([FeatureType.USER_LOGGED_IN]).
 */
class UserSdkScreensStateMachine {

    private var features: List<ScreenFeature> = emptyList()
    private var current: FeatureType? = null

    /** Takes a new feature list and starts again before the first screen. */
    fun setFeatures(accountFeatures: List<AccountFeature>) {
        features = accountFeatures
            .filter { it.screen != FeatureType.USER_LOGGED_IN }
            .sortedBy { it.screen.ordinal }
            .map { ScreenFeature(it.screen, !it.skippable, it.editable, it.completed, it.fields) }
        current = null
    }

    /** The feature of the given screen; throws when the feature list has none for it. */
    fun getFeature(type: FeatureType): ScreenFeature =
        features.firstOrNull { it.type == type } ?: throw IllegalStateException("No account feature $type")

    /** The screen shown now, or null before the first one. */
    fun getCurrentState(): FeatureType? = current

    /** Makes the given screen the current one (e.g. after back went to it). */
    fun setAsCurrent(type: FeatureType) {
        current = type
    }

    /**
     * Moves on to the first not completed screen after the current one and returns it, or
     * [FeatureType.USER_LOGGED_IN] when none is left.
     */
    fun getNextState(): FeatureType {
        if (current == FeatureType.USER_LOGGED_IN) return FeatureType.USER_LOGGED_IN
        val from = features.indexOfFirst { it.type == current } + 1
        val next = features.drop(from).firstOrNull { !it.isCompleted }?.type ?: FeatureType.USER_LOGGED_IN
        current = next
        return next
    }
}
