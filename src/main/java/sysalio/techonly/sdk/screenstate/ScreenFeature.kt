package sysalio.techonly.sdk.screenstate

import com.garvevik.mtools.signup.businesslayer.repository.model.AccountFeatureFields
import sysalio.techonly.sdk.feature.FeatureType

/**
 * One onboarding screen as the account-feature list describes it: [isMandatory] is false when the
 * user may skip it, [isEnabled] when its content may be edited, [isCompleted] when the user has
 * already done it.
 */
data class ScreenFeature(
    val type: FeatureType,
    val isMandatory: Boolean,
    val isEnabled: Boolean,
    val isCompleted: Boolean,
    val fields: AccountFeatureFields?
)
