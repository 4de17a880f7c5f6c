/*
 * Implements the account operations (sign-in, sign-up, password change and reset, email
 * verification, profile, features, market policies, sign-out, push deregistration) on top of
 * UserSdkService. Each method builds one RxJava chain, subscribes the service call on
 * backgroundScheduler, and attaches a matching error mapper via onErrorResumeNext. Where a mapping
 * step applies, it adds a converter via map. The order of map and onErrorResumeNext decides which
 * failures get translated. The chain is then wrapped in the SDK's Single or Completable type.
 * Nothing runs until the returned value is subscribed.
 */
package sysalio.techonly.sdk.account;

import io.reactivex.functions.Function;
import sysalio.techonly.sdk.helpers.CountryEntry;
import sysalio.techonly.sdk.helpers.CountryHelper;
import sysalio.techonly.sdk.helpers.DateUtil;
import sysalio.techonly.sdk.helpers.DateUtil.DateFormatType;
import retrofit2.HttpException;
import retrofit2.Response;
import sysalio.techonly.sdk.internal.Intrinsics;
import com.google.gson.Gson;
import sysalio.techonly.sdk.reactive.Completable;
import io.reactivex.Scheduler;
import sysalio.techonly.sdk.reactive.Single;
import sysalio.techonly.sdk.userapi.UserSdkService;
import sysalio.techonly.sdk.text.StringsKt;

import com.garvevik.mtools.core.session.model.AppCredentials;
import com.garvevik.mtools.map.businesslayer.model.Address;
import com.garvevik.mtools.map.businesslayer.model.AddressKt;
import com.garvevik.mtools.signup.businesslayer.repository.model.AccountFeature;
import com.garvevik.mtools.signup.businesslayer.repository.model.BmwMarketPolicies;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;
import com.garvevik.mtools.signup.businesslayer.repository.model.common.CredentialsResponseKt;
import com.garvevik.mtools.signup.datalayer.model.BmwPolicyMarketIdNm;
import com.garvevik.mtools.signup.datalayer.model.ChangePasswordNm;
import com.garvevik.mtools.signup.datalayer.model.EmailVerificationNm;
import com.garvevik.mtools.signup.datalayer.model.ResetPasswordRequestNm;
import com.garvevik.mtools.signup.datalayer.model.SignInRequestNm;
import com.garvevik.mtools.signup.datalayer.model.SignUpRequestNm;
import com.garvevik.mtools.signup.datalayer.model.UserEmailNm;
import com.garvevik.mtools.signup.datalayer.model.UserProfileUpdateRequestNm;
import com.garvevik.mtools.signup.datalayer.model.common.CredentialsResponseNm;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class UserAccountRepository {

    /**
     * Used only by signUp, to parse a plain-string success body into a credentials response.
     */
    private final Gson gson;
    private final UserSdkService userSdkService;
    /**
     * Every chain subscribes on this scheduler. No observeOn is added, so callers receive results
     * on whatever thread the service emits on unless they switch threads themselves.
     */
    private final Scheduler backgroundScheduler;

    public UserAccountRepository(Gson gson, UserSdkService userSdkService, Scheduler backgroundScheduler) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(userSdkService, "userSdkService");
        Intrinsics.checkNotNullParameter(backgroundScheduler, "backgroundScheduler");
        this.gson = gson;
        this.userSdkService = userSdkService;
        this.backgroundScheduler = backgroundScheduler;
    }

    /**
     * Static accessor through which the anonymous mapping function in signUp reaches the gson
     * field.
     */
    public static final Gson getGson(UserAccountRepository instance) {
        return instance.gson;
    }

    // stayLoggedIn falls back to false when bit 4 of the mask is set
    public static Single signIn$default(UserAccountRepository instance, String username, String password, boolean stayLoggedIn, int mask, Object defaultsMarker) {
        // With mask 4 the passed stayLoggedIn is discarded and false is sent. With mask 0 the
        // caller's value is kept. Other mask bits do not change the call.
        return instance.signIn(username, password, (mask & 4) != 0 ? false : stayLoggedIn);
    }

    public final sysalio.techonly.sdk.reactive.Completable acceptMarketPolicy(String marketId) {
        Intrinsics.checkNotNullParameter(marketId, "marketId");
        // The error mapper is the last operator, so each failure of the policy acceptance reaches
        // the caller in mapped form.
        Completable completable = new Completable(userSdkService.acceptAllPolicies(new BmwPolicyMarketIdNm(marketId)).subscribeOn(backgroundScheduler).onErrorResumeNext(AcceptMarketPolicyErrorMapper.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(completable, "userSdkService.acceptAll\u2026on() ?: it)\n            }");
        return completable;
    }

    public final sysalio.techonly.sdk.reactive.Completable changePassword(String newPassword, String newPasswordConfirm, String verificationCode) {
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(newPasswordConfirm, "newPasswordConfirm");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        // The new password, its confirmation and the code go in one request body. Any comparison
        // of the two passwords is not done here.
        Completable completable = new Completable(userSdkService.changePassword(new ChangePasswordNm(newPassword, newPasswordConfirm, verificationCode)).subscribeOn(backgroundScheduler).onErrorResumeNext(ChangePasswordErrorMapper.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(completable, "userSdkService.changePas\u2026on() ?: it)\n            }");
        return completable;
    }

    public final Single<List<AccountFeature>> getAccountFeatures() {
        // onErrorResumeNext comes before map, so request errors are translated but a failure
        // inside AccountFeaturesMapper passes through raw.
        Single<List<AccountFeature>> result = new Single<>(userSdkService.getAccountFeatures().subscribeOn(backgroundScheduler).onErrorResumeNext(AccountFeaturesErrorMapper.INSTANCE).map(AccountFeaturesMapper.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(result, "userSdkService.getAccoun\u2026apNotNull { it.toBm() } }");
        return result;
    }

    public final Single<List<BmwMarketPolicies>> getBmwMarketPolicies() {
        // Here map comes before onErrorResumeNext, so conversion errors from
        // BmwMarketPoliciesMapper are translated too, unlike the features and details chains.
        Single<List<BmwMarketPolicies>> result = new Single<>(userSdkService.getBmwPolicies().subscribeOn(backgroundScheduler).map(BmwMarketPoliciesMapper.INSTANCE).onErrorResumeNext(BmwMarketPoliciesErrorMapper.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(result, "userSdkService.getBmwPol\u2026on() ?: it)\n            }");
        return result;
    }

    public final Single<UserAccountDetails> getUserAccountDetails() {
        // Request errors are translated before mapping, and the mapper then converts
        // response.user.
        Single<UserAccountDetails> result = new Single<>(userSdkService.getUserAccountDetails().subscribeOn(backgroundScheduler).onErrorResumeNext(UserAccountDetailsErrorMapper.INSTANCE).map(UserAccountDetailsMapper.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(result, "userSdkService.getUserAc\u2026-> response.user.toBm() }");
        return result;
    }

    public final Single<UserProfileDetails> getUserProfileDetails() {
        // Request errors are translated first. UserProfileMapper then converts the profile without
        // the null check that the submitUserProfile path applies.
        Single<UserProfileDetails> result = new Single<>(userSdkService.getUserProfileDetails().subscribeOn(backgroundScheduler).onErrorResumeNext(UserProfileErrorMapper.INSTANCE).map(UserProfileMapper.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(result, "userSdkService.getUserPr\u2026map { it.profile.toBm() }");
        return result;
    }

    public final sysalio.techonly.sdk.reactive.Completable requestVerificationEmail() {
        // Completes without a value. Errors are translated by VerificationRequestErrorMapper.
        Completable completable = new Completable(userSdkService.requestVerificationEmail().subscribeOn(backgroundScheduler).onErrorResumeNext(VerificationRequestErrorMapper.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(completable, "userSdkService.requestVe\u2026on() ?: it)\n            }");
        return completable;
    }

    public final Single<AppCredentials> signIn(String username, String password, boolean stayLoggedIn) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        // stayLoggedIn goes to the service as a separate argument, not inside SignInRequestNm.
        // CredentialsMapper runs after error translation.
        Single<AppCredentials> result = new Single<>(userSdkService.signIn(new SignInRequestNm(username, password), stayLoggedIn).subscribeOn(backgroundScheduler).onErrorResumeNext(SignInErrorMapper.INSTANCE).map(CredentialsMapper.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(result, "userSdkService.signIn(\n \u2026{ it.toAppCredentials() }");
        return result;
    }

    public final sysalio.techonly.sdk.reactive.Completable signOut() {
        // No error mapper is attached, so sign-out failures reach the caller as the raw throwable.
        Completable completable = new Completable(userSdkService.signOut().subscribeOn(backgroundScheduler));
        Intrinsics.checkNotNullExpressionValue(completable, "userSdkService.signOut()\u2026beOn(backgroundScheduler)");
        return completable;
    }

    public final Single<SignUpResult> signUp(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        // The service returns the raw Response<String>. The map below decides between success and
        // activation-required, and SignUpErrorMapper is attached after it so errors thrown in the
        // map are translated as well.
        Single<SignUpResult> result = new Single<>(userSdkService.signUp(new SignUpRequestNm(username, password)).subscribeOn(backgroundScheduler).map(new Function<Response<String>, SignUpResult>() {
            @Override
            public final SignUpResult apply(Response<String> stringResponse) {
                SignUpResult signUpResult;
                Intrinsics.checkNotNullParameter(stringResponse, "stringResponse");
                // Any non-2xx status becomes an HttpException carrying the response, which then
                // flows into SignUpErrorMapper.
                if (!stringResponse.isSuccessful()) {
                    throw new HttpException(stringResponse);
                }
                String body = stringResponse.body();
                // A successful response without a body cannot be interpreted, so the Single fails
                // with IllegalArgumentException.
                if (body == null) {
                    throw new IllegalArgumentException("Mini Throw if null. ");
                }
                // HTTP 202 or an "activation_required" body means the account still has to be activated
                if (stringResponse.code() != 202 && !StringsKt.contains$default(body, "activation_required", false, 2, null)) {
                    // Reached only when the status is not 202 and the body lacks
                    // "activation_required", for example a 200 response whose body is a
                    // credentials JSON.
                    Gson gsonInstance = UserAccountRepository.getGson(UserAccountRepository.this);
                    String json = stringResponse.body();
                    // The body is read a second time and checked again before parsing.
                    if (json == null) {
                        throw new IllegalArgumentException("Mini Throw if null. ");
                    }
                    // A body that is not valid credentials JSON makes fromJson throw, which also
                    // fails the Single through SignUpErrorMapper.
                    Object fromJson = gsonInstance.fromJson(json, CredentialsResponseNm.class);
                    Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(\n         \u2026                        )");
                    AppCredentials credentials = CredentialsResponseKt.toAppCredentials((CredentialsResponseNm) fromJson);
                    signUpResult = new SignUpResult.Success(credentials);
                } else {
                    // Carries the submitted username and password, so the caller has them after
                    // activation. A 202 response, or a 200 response whose body contains
                    // "activation_required", lands here.
                    signUpResult = new SignUpResult.ActivationRequired(username, password);
                }
                return signUpResult;
            }
        }).onErrorResumeNext(SignUpErrorMapper.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(result, "userSdkService.signUp(\n \u2026on() ?: it)\n            }");
        return result;
    }

    /**
     * The country of the address must match a known country before any request is built. Without a
     * match the method throws synchronously instead of returning a failing Single.
     */
    public final Single<UserProfileDetails> submitUserProfile(String firstName, String lastName, Long birthday, String phoneNumber, Address address) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Iterator<CountryEntry> it = CountryHelper.INSTANCE.listCountries().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            CountryEntry next = it.next();
            // The address country name is compared case-insensitively against both the country
            // name and the ISO 3166 code, so "de" or "Germany" could match the same entry. The
            // first match in listCountries order wins.
            if (StringsKt.equals(next.getCountryName(), address != null ? address.getCountryName() : null, true) || StringsKt.equals(next.getIso3166v2Code(), address != null ? address.getCountryName() : null, true)) {
                // The ISO code sent comes from the matched entry, not from the address. The
                // birthday, in epoch milliseconds, is formatted as a date only. Fields missing
                // from a null address are sent as null. The error mapper is last, so it also
                // covers UserProfileNmMapper's null-profile exception.
                Single<UserProfileDetails> result = new Single<>(userSdkService.submitUserProfile(new UserProfileUpdateRequestNm(firstName, lastName, birthday != null ? DateUtil.formatDate$default(DateUtil.INSTANCE, new Date(birthday.longValue()), DateFormatType.DATE_ONLY, null, 4, null) : null, phoneNumber, address != null ? address.getCityName() : null, next.getIso3166v2Code(), address != null ? address.getPostalCode() : null, address != null ? AddressKt.getStreetWithNumber(address) : null, null, null, null)).map(UserProfileNmMapper.INSTANCE).subscribeOn(backgroundScheduler).onErrorResumeNext(SubmitUserProfileErrorMapper.INSTANCE));
                Intrinsics.checkNotNullExpressionValue(result, "userSdkService.submitUse\u2026on() ?: it)\n            }");
                return result;
            }
        }
        // Thrown when no country entry matches the address, including when listCountries is empty.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final sysalio.techonly.sdk.reactive.Completable submitVerificationCode(String verificationCode) {
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        // The code is wrapped in EmailVerificationNm. Errors are translated by
        // SubmitVerificationErrorMapper.
        Completable completable = new Completable(userSdkService.submitVerificationCode(new EmailVerificationNm(verificationCode)).subscribeOn(backgroundScheduler).onErrorResumeNext(SubmitVerificationErrorMapper.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(completable, "userSdkService.submitVer\u2026on() ?: it)\n            }");
        return completable;
    }

    public final sysalio.techonly.sdk.reactive.Completable triggerPasswordReset(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        // The email is nested as UserEmailNm inside ResetPasswordRequestNm.
        Completable completable = new Completable(userSdkService.triggerResetPassword(new ResetPasswordRequestNm(new UserEmailNm(email))).subscribeOn(backgroundScheduler).onErrorResumeNext(PasswordResetErrorMapper.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(completable, "userSdkService.triggerRe\u2026on() ?: it)\n            }");
        return completable;
    }

    public final sysalio.techonly.sdk.reactive.Completable deletePushRegistration() {
        // Like signOut, this has no error mapper, so failures are delivered unchanged.
        Completable completable = new Completable(userSdkService.deletePushRegistration().subscribeOn(backgroundScheduler));
        Intrinsics.checkNotNullExpressionValue(completable, "userSdkService.deletePus\u2026beOn(backgroundScheduler)");
        return completable;
    }
}
