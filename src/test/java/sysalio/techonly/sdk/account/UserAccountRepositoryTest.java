/*
 * Calls UserAccountRepository, obtained from AppHarness, against a harness backend started for
 * each test, blocking on each RxJava Single with blockingGet. The tests cover sign-up followed by
 * sign-in and loading the account, the error code a wrong password maps to, and a call made after
 * the backend expired the access tokens. That last call must succeed, leaving a new token pair in
 * the component's AccessTokenManager.
 */
package sysalio.techonly.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;
import com.garvevik.mtools.core.session.model.AppCredentials;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import sysalio.techonly.sdk.auth.AccessTokenManager;
import sysalio.techonly.sdk.errors2.ServiceException;

/**
 * The account repository over the app's own OkHttp/Retrofit stack (header interceptor, error interceptor,
 * TokenAuthenticator) against the stubs backend.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserAccountRepositoryTest {
    private AppHarness harness;
    private UserAccountRepository repository;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        repository = AppHarness.userAccountRepository();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void signUpSignInAndLoadTheAccount() {
        // Sign-up by itself already yields credentials with a non-empty access token, before any
        // sign-in.
        SignUpResult signedUp = repository.signUp("carla@example.com", "Passw0rd3").blockingGet();
        assertTrue(signedUp instanceof SignUpResult.Success);
        assertFalse(((SignUpResult.Success) signedUp).getCredentials().getAccessToken().isEmpty());

        // The account is loaded after AppHarness.signIn as the new user; it is unverified because
        // no verification code has been used.
        AppHarness.signIn("carla@example.com", "Passw0rd3");
        UserAccountDetails account = repository.getUserAccountDetails().blockingGet();

        assertEquals("carla@example.com", account.getEmail());
        assertFalse(account.isVerified());
    }

    @Test
    public void wrongPasswordIsMappedToUnauthorized() {
        try {
            // blockingGet rethrows the failed Single's ServiceException; reaching fail means the
            // sign-in succeeded.
            repository.signIn(AppHarness.ANNA, "Wrong0ne", false).blockingGet();
            fail("sign-in with a wrong password succeeded");
        } catch (ServiceException e) {
            // SignInFragment shows its unknown-credentials dialog for this code.
            assertEquals(MiniServerErrorCode.UNAUTHORIZED, e.getErrorCode());
        }
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRetried() {
        AppCredentials first = AppHarness.signIn(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        // Expiring the tokens after sign-in makes the next call get refused; new access and
        // refresh tokens, together with the loaded account, show that a refresh took place and the
        // call was repeated.
        harness.backend.state().expireAccessTokens(AppHarness.ANNA);

        UserAccountDetails account = repository.getUserAccountDetails().blockingGet();

        assertEquals(AppHarness.ANNA, account.getEmail());
        AccessTokenManager tokens = AppHarness.component().accessTokenManager();
        assertNotEquals(first.getAccessToken(), tokens.getAccessToken());
        assertNotEquals(first.getRefreshToken(), tokens.getRefreshToken());
    }
}
