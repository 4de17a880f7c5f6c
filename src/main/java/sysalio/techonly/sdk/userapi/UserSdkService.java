package sysalio.techonly.sdk.userapi;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import com.garvevik.mtools.signup.datalayer.model.AccountFeaturesResponseNm;
import com.garvevik.mtools.signup.datalayer.model.BmwPoliciesResponseNm;
import com.garvevik.mtools.signup.datalayer.model.BmwPolicyMarketIdNm;
import com.garvevik.mtools.signup.datalayer.model.ChangePasswordNm;
import com.garvevik.mtools.signup.datalayer.model.EmailVerificationNm;
import com.garvevik.mtools.signup.datalayer.model.ResetPasswordRequestNm;
import com.garvevik.mtools.signup.datalayer.model.SignInRequestNm;
import com.garvevik.mtools.signup.datalayer.model.SignUpRequestNm;
import com.garvevik.mtools.signup.datalayer.model.UserAccountDetailsResponseNm;
import com.garvevik.mtools.signup.datalayer.model.UserProfileResponseNm;
import com.garvevik.mtools.signup.datalayer.model.UserProfileUpdateRequestNm;
import com.garvevik.mtools.signup.datalayer.model.common.CredentialsResponseNm;

/**
 * The account endpoints of the app's backend (sign-up, sign-in, verification codes, password reset,
 * profile, account features, market policies), relative to the base URL. The Completable calls answer
 * 204 without a body. signUp reads its body as text, so the Retrofit behind it needs a scalars
 * converter ahead of Gson. The endpoints are listed in the README.
 */
public interface UserSdkService {
   @POST("sign_up")
   Single<Response<String>> signUp(@Body SignUpRequestNm request);

   // a wrong password is no expired session: no token refresh, no sign-out (VerifyUserFragment signs in while signed in)
   @Headers("X-MTOOLS-IGNORE-UNAUTHORIZED: true")
   @POST("sign_in")
   Single<CredentialsResponseNm> signIn(@Body SignInRequestNm request, @Query("stay_logged_in") boolean stayLoggedIn);

   @POST("sign_out")
   Completable signOut();

   @POST("password/reset")
   Completable triggerResetPassword(@Body ResetPasswordRequestNm request);

   @PUT("password")
   Completable changePassword(@Body ChangePasswordNm request);

   @POST("user/verification_email")
   Completable requestVerificationEmail();

   @POST("user/email_verification")
   Completable submitVerificationCode(@Body EmailVerificationNm request);

   @GET("user")
   Single<UserAccountDetailsResponseNm> getUserAccountDetails();

   @GET("user/account_features")
   Single<AccountFeaturesResponseNm> getAccountFeatures();

   @GET("user/profile")
   Single<UserProfileResponseNm> getUserProfileDetails();

   @PUT("user/profile")
   Single<UserProfileResponseNm> submitUserProfile(@Body UserProfileUpdateRequestNm request);

   @GET("policies")
   Single<BmwPoliciesResponseNm> getBmwPolicies();

   @POST("user/policies")
   Completable acceptAllPolicies(@Body BmwPolicyMarketIdNm request);

   @DELETE("push_notifications")
   Completable deletePushRegistration();
}
