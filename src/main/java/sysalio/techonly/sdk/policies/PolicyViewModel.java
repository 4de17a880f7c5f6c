/*
 * Lets a user pick a market, read its legal and privacy policy links, and accept its policies,
 * exposing progress and results as LiveData. setCountryCode starts a single load through the user
 * account repository. That load turns each non-empty market into a CountryPolicyInfo with a
 * display country, then preselects the entry matching the stored country code. Later calls to
 * setSelectedIndex, the policy getters and acceptPolicies all index into that same countryPolicies
 * list through selectedIndex. So the getters and acceptPolicies need a successful load and a valid
 * selection first. Every state change is posted with postValue, so results can arrive off the main
 * thread.
 */
package sysalio.techonly.sdk.policies;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.collections.ListUtils;
import sysalio.techonly.sdk.drawable2.Event2;
import io.reactivex.functions.Action;
import sysalio.techonly.sdk.functions.Consumer2;
import sysalio.techonly.sdk.functions.Function2;
import sysalio.techonly.sdk.helpers.CountryEntry;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import io.reactivex.SingleSource;
import sysalio.techonly.sdk.rx.DisposableExtensions;
import sysalio.techonly.sdk.text.StringUtils;

import com.garvevik.mtools.signup.businesslayer.repository.model.BmwMarketPolicies;
import com.garvevik.mtools.signup.businesslayer.repository.model.BmwPolicyInfo;
import com.garvevik.mtools.signup.businesslayer.repository.model.PolicyName;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class PolicyViewModel extends BaseViewModel {

    /**
     * Stored only by the first setCountryCode call; read when a load finishes to choose the
     * initial selection.
     */
    private String countryCode;
    /**
     * Position in countryPolicies, or -1 while nothing is selected.
     */
    private int selectedIndex;

    /**
     * Null until the first load succeeds; each later successful load replaces the whole list.
     */
    private List<CountryPolicyInfo> countryPolicies;
    private final UserAccountRepository userRepository;

    /**
     * Captured once per instance and scanned for every market during a load to find a matching
     * locale.
     */
    private final Locale[] availableLocales = Locale.getAvailableLocales();

    /**
     * Makes setCountryCode effective only once per instance.
     */
    private boolean loadStarted;

    /**
     * Set true on subscribe and false in doFinally by both loadPolicies and acceptPolicies, so
     * overlapping calls can clear it while one is still running.
     */
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final MutableLiveData<Event2<Throwable>> updateErrorState = new MutableLiveData<>();
    private final MutableLiveData<Event2<PoliciesAndAccountDetails>> accountUpdateState = new MutableLiveData<>();
    private final MutableLiveData<Event2<Throwable>> loadErrorState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> policiesLoadedState = new MutableLiveData<>();

    /**
     * Read-only views of the mutable states above, handed out by the getters so observers cannot
     * post values.
     */
    private final LiveData<Boolean> loading = loadingState;
    private final LiveData<Event2<Throwable>> updateErrors = updateErrorState;
    private final LiveData<Event2<PoliciesAndAccountDetails>> accountUpdates = accountUpdateState;
    private final LiveData<Event2<Throwable>> loadErrors = loadErrorState;
    private final LiveData<Boolean> policiesLoaded = policiesLoadedState;

    public PolicyViewModel(UserAccountRepository mToolsUserRepository) {
        this.userRepository = mToolsUserRepository;
        // The has*Policy methods return false while the index is -1.
        selectedIndex = -1;
    }

    /**
     * Requires a loaded list and an in-range selectedIndex, since list.get throws otherwise.
     * Returns the URL of the first LEGAL_POLICY entry and throws NoSuchElementException when the
     * market has none, so call hasLegalPolicy first.
     */
    public final String getLegalPolicyText() {
        String url;
        CountryPolicyInfo policyInfo = countryPolicies.get(selectedIndex);
        if (policyInfo == null) {
            throw new IllegalArgumentException("Mini Throw if null. ");
        }
        BmwMarketPolicies marketPolicies = policyInfo.getMarketPolicies();
        List<BmwPolicyInfo> policies = marketPolicies.getPolicies();
        BmwPolicyInfo policyUrl = null;
        for (BmwPolicyInfo policy : policies) {
            boolean matched = true;

            if (!(policy.getPolicyName() == PolicyName.LEGAL_POLICY)) {
                matched = false;
            }

            if (matched) {
                policyUrl = policy;
                break;
            }
        }

        if (policyUrl == null) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        // A policy without a URL yields an empty string rather than null.
        if (policyUrl.getUrl() != null) {
            url = policyUrl.getUrl();
        } else {
            url = "";
        }
        return url;
    }

    /**
     * Unlike getPrivacyPolicyText, this returns false instead of throwing before a load or while
     * nothing is selected.
     */
    public final boolean hasPrivacyPolicy() {
        boolean hasPrivacyPolicy = false;

        if (countryPolicies != null && selectedIndex != -1) {
            CountryPolicyInfo policyInfo = countryPolicies.get(selectedIndex);
            if (policyInfo == null) {
                throw new IllegalArgumentException("Mini Throw if null. ");
            }
            BmwMarketPolicies marketPolicies = policyInfo.getMarketPolicies();
            for (BmwPolicyInfo policy : marketPolicies.getPolicies()) {
                if (policy.getPolicyName() == PolicyName.PRIVACY_POLICY) {
                    hasPrivacyPolicy = true;
                    break;
                }
            }
        }
        return hasPrivacyPolicy;
    }

    /**
     * Same checks as hasPrivacyPolicy, looking for LEGAL_POLICY; a true result means
     * getLegalPolicyText will find an entry.
     */
    public final boolean hasLegalPolicy() {
        boolean hasLegalPolicy = false;

        if (countryPolicies != null && selectedIndex != -1) {
            CountryPolicyInfo policyInfo = countryPolicies.get(selectedIndex);
            if (policyInfo == null) {
                throw new IllegalArgumentException("Mini Throw if null. ");
            }
            BmwMarketPolicies marketPolicies = policyInfo.getMarketPolicies();
            for (BmwPolicyInfo policy : marketPolicies.getPolicies()) {
                if (policy.getPolicyName() == PolicyName.LEGAL_POLICY) {
                    hasLegalPolicy = true;
                    break;
                }
            }
        }
        return hasLegalPolicy;
    }

    /**
     * Later calls are ignored even with a different country, because loadStarted stays true; call
     * loadPolicies directly to reload.
     */
    public final void setCountryCode(String country) {
        if (loadStarted) {
            return;
        }

        loadStarted = true;

        // Stored before loading so that the load's subscriber can see it when choosing the initial
        // selection.
        countryCode = country;

        loadPolicies();
    }

    /**
     * No range check here; getters and acceptPolicies rely on the caller passing a position taken
     * from getCountryNames.
     */
    public final void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Accepts the selected market's policies, then fetches fresh account details and posts them
     * with the market policies as one accountUpdates event. A failure in either step is posted to
     * updateErrors instead.
     */
    public final void acceptPolicies() {
        UserAccountRepository userAccountRepository = userRepository;
        BmwMarketPolicies marketPolicies = countryPolicies.get(selectedIndex).getMarketPolicies();
        // toSingleDefault turns the completion of the acceptance call into a Single emitting true,
        // so flatMap can chain the details request; the boolean itself is ignored.
        Disposable disposable = userAccountRepository.acceptMarketPolicy(marketPolicies.getMarketId())
                .toSingleDefault(true).flatMap(new Function2<Boolean, SingleSource<? extends UserAccountDetails>>() {
                    @Override
                    public final SingleSource<? extends UserAccountDetails> apply(Boolean it) {
                        return userRepository.getUserAccountDetails();
                    }
                }).doOnSubscribe(new Consumer2<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        loadingState.postValue(true);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public final void run() {
                        // doFinally runs after success, error or disposal, so the loading flag is
                        // cleared in all three cases.
                        loadingState.postValue(false);
                    }
                })
                .subscribe(new Consumer2<UserAccountDetails>() {
                    @Override
                    public final void accept(UserAccountDetails details) {
                        MutableLiveData<Event2<PoliciesAndAccountDetails>> updates = accountUpdateState;
                        // The selection is read again when the details arrive, so the event
                        // carries whatever market is selected at that moment.
                        BmwMarketPolicies policies = countryPolicies.get(getSelectedIndex()).getMarketPolicies();
                        PoliciesAndAccountDetails policiesAndDetails = new PoliciesAndAccountDetails(policies, details);
                        updates.postValue(new Event2<>(policiesAndDetails));
                    }
                }, new Consumer2<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        updateErrorState.postValue(new Event2<>(it));
                    }
                });

        // Registers the subscription with the container from getDisposables instead of keeping a
        // separate reference.
        DisposableExtensions.addTo(disposable, getDisposables());
    }

    /**
     * Fetches all markets, converts them to CountryPolicyInfo, stores the list, picks an initial
     * selection and then signals policiesLoaded. Errors from the fetch or the conversion go to
     * loadErrors, and countryPolicies keeps its previous value. This method does not check
     * loadStarted, so it can be called again to reload.
     */
    public final void loadPolicies() {
        Disposable disposable = userRepository.getBmwMarketPolicies()
                .doOnSubscribe(new Consumer2<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        loadingState.postValue(true);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public final void run() {
                        loadingState.postValue(false);
                    }
                })
                .map(new Function2<List<BmwMarketPolicies>, List<CountryPolicyInfo>>() {
                    @Override
                    public final List<CountryPolicyInfo> apply(List<BmwMarketPolicies> bmwPolicies) {
                        List<CountryPolicyInfo> result = new ArrayList<>();
                        for (BmwMarketPolicies policies : bmwPolicies) {
                            // Markets without policies are dropped, so positions in
                            // countryPolicies need not match positions in the repository's list.
                            if (policies.getPolicies().isEmpty()) {
                                continue;
                            }
                            // Find the locale of the market's country that speaks the language of its first policy
                            Locale locale = null;
                            for (Locale candidate : availableLocales) {
                                // A null or empty language falls back to the device default
                                // locale's language.
                                String language = ListUtils.first(policies.getPolicies()).getLanguage();
                                Locale comparedLocale;
                                if (language == null || language.length() == 0) {
                                    comparedLocale = Locale.getDefault();
                                } else {
                                    comparedLocale = new Locale(language);
                                }
                                // Example: market id "AT" whose first policy has language "de"
                                // picks the available locale with country AT and language de. With
                                // language "fr" and no French Austrian locale, locale stays null.
                                if (StringUtils.equals(candidate.getCountry(), policies.getMarketId(), true)
                                        && Objects.equals(candidate.getLanguage(), comparedLocale.getLanguage())) {
                                    locale = candidate;
                                    break;
                                }
                            }
                            // getDisplayCountry names the country in the default locale's
                            // language; with no matching locale, the market id serves as the name.
                            String countryName = locale != null ? locale.getDisplayCountry() : null;
                            if (countryName == null) {
                                countryName = policies.getMarketId();
                            }
                            // The code likewise falls back to the market id, so every entry gets a
                            // non-null code whenever the market id is non-null.
                            String iso3166v2Code = locale != null ? locale.getCountry() : null;
                            if (iso3166v2Code == null) {
                                iso3166v2Code = policies.getMarketId();
                            }
                            CountryEntry countryEntry = new CountryEntry(countryName, iso3166v2Code);
                            result.add(new CountryPolicyInfo(countryEntry, policies));
                        }
                        return result;
                    }
                })
                .subscribe(new Consumer2<List<CountryPolicyInfo>>() {
                    @Override
                    public final void accept(List<CountryPolicyInfo> countryListAndPolicies) {
                        countryPolicies = countryListAndPolicies;

                        // Preselects only when a country code was given and nothing is selected
                        // yet, taking the first entry whose code matches; with no match the index
                        // stays -1.
                        if (countryCode != null && getSelectedIndex() == -1) {
                            int index = 0;
                            int matchedIndex = -1;
                            for (CountryPolicyInfo info : countryPolicies) {
                                if (StringUtils.equals(info.getCountryEntry().getIso3166v2Code(), countryCode, true)) {
                                    matchedIndex = index;
                                    break;
                                }
                                index++;
                            }
                            if (matchedIndex != -1) {
                                setSelectedIndex(matchedIndex);
                            }
                        }

                        // Posted after the list and selection are assigned, so observers reacting
                        // to it can read both.
                        policiesLoadedState.postValue(true);
                    }
                }, new Consumer2<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        loadErrorState.postValue(new Event2<>(e));
                    }
                });

        DisposableExtensions.addTo(disposable, getDisposables());
    }

    public final LiveData<Event2<Throwable>> getLoadErrors() {
        return loadErrors;
    }

    public final LiveData<Boolean> getPoliciesLoaded() {
        return policiesLoaded;
    }

    /**
     * Names come out in countryPolicies order, so a name's position is the index to pass to
     * setSelectedIndex. Requires a finished load.
     */
    public final List<String> getCountryNames() {
        List<String> countryNames = new ArrayList<>(ListUtils.collectionSizeOrDefault(countryPolicies, 10));
        for (CountryPolicyInfo item : countryPolicies) {
            countryNames.add(item.getCountryEntry().getCountryName());
        }
        return countryNames;
    }

    public final LiveData<Boolean> getLoading() {
        return loading;
    }

    public final LiveData<Event2<Throwable>> getUpdateErrors() {
        return updateErrors;
    }

    public final LiveData<Event2<PoliciesAndAccountDetails>> getAccountUpdates() {
        return accountUpdates;
    }

    /**
     * Privacy counterpart of getLegalPolicyText, with the same preconditions, the same exception
     * when no PRIVACY_POLICY entry exists, and an empty string for a missing URL.
     */
    public final String getPrivacyPolicyText() {
        String url;
        CountryPolicyInfo policyInfo = countryPolicies.get(selectedIndex);
        if (policyInfo == null) {
            throw new IllegalArgumentException("Mini Throw if null. ");
        }
        BmwMarketPolicies marketPolicies = policyInfo.getMarketPolicies();
        List<BmwPolicyInfo> policies = marketPolicies.getPolicies();
        BmwPolicyInfo policyUrl = null;
        for (BmwPolicyInfo policy : policies) {
            boolean matched = true;
            if (!(policy.getPolicyName() == PolicyName.PRIVACY_POLICY)) {
                matched = false;
            }

            if (matched) {
                policyUrl = policy;
                break;
            }
        }

        if (policyUrl == null) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        if (policyUrl.getUrl() != null) {
            url = policyUrl.getUrl();
        } else {
            url = "";
        }
        return url;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Payload of accountUpdates, pairing the accepted market policies with account details fetched
     * after acceptance.
     */
    public final static class PoliciesAndAccountDetails {
        private final BmwMarketPolicies marketPolicies;
        private final UserAccountDetails accountDetails;

        public PoliciesAndAccountDetails(BmwMarketPolicies bmwMarketPolicies, UserAccountDetails accountDetails) {
            this.marketPolicies = bmwMarketPolicies;
            this.accountDetails = accountDetails;
        }

        public final UserAccountDetails getAccountDetails() {
            return accountDetails;
        }

        public final BmwMarketPolicies getMarketPolicies() {
            return marketPolicies;
        }

        /**
         * Value equality on both fields; either field may be null.
         */
        @Override
        public boolean equals(Object other) {
            boolean out;

            if (this != other) {
                if (other instanceof PoliciesAndAccountDetails) {
                    PoliciesAndAccountDetails policiesAndAccountDetails = (PoliciesAndAccountDetails) other;

                    if (Objects.equals(marketPolicies, policiesAndAccountDetails.marketPolicies) && Objects.equals(accountDetails, policiesAndAccountDetails.accountDetails)) {
                        out = true;
                    } else {
                        out = false;
                    }

                } else {
                    out = false;
                }
            } else {
                out = true;
            }

            return out;
        }

        /**
         * Computes 31 * hash(marketPolicies) + hash(accountDetails), with null counting as 0; for
         * example hashes 2 and 5 give 67. This matches equals, since equal fields give equal
         * hashes.
         */
        @Override
        public int hashCode() {
            int result;
            BmwMarketPolicies bmwMarketPolicies = this.marketPolicies;
            int res = 0;
            if (bmwMarketPolicies != null) {
                result = bmwMarketPolicies.hashCode();
            } else {
                result = 0;
            }
            int i = result * 31;
            UserAccountDetails userAccountDetails = this.accountDetails;
            if (userAccountDetails != null) {
                res = userAccountDetails.hashCode();
            }
            return i + res;
        }

        @Override
        public String toString() {
            return "BmwPoliciesAndAccountDetails(bmwMarketPolicies=" + marketPolicies + ", accountDetails=" + accountDetails + ")";
        }
    }

    /**
     * One entry per non-empty market, joining its display country and code with its policies;
     * countryPolicies is a list of these.
     */
    public final static class CountryPolicyInfo {
        private final BmwMarketPolicies marketPolicies;
        private final CountryEntry countryEntry;

        public CountryPolicyInfo(CountryEntry countryEntry, BmwMarketPolicies bmwMarketPolicies) {
            this.countryEntry = countryEntry;
            this.marketPolicies = bmwMarketPolicies;
        }

        public final BmwMarketPolicies getMarketPolicies() {
            return marketPolicies;
        }

        public final CountryEntry getCountryEntry() {
            return countryEntry;
        }

        @Override
        public boolean equals(Object other) {
            boolean out;

            if (this != other) {
                if (other instanceof CountryPolicyInfo) {
                    CountryPolicyInfo countryPolicyInfo = (CountryPolicyInfo) other;

                    // Equal when both the country entry and the market policies are equal, with
                    // nulls allowed.
                    if (Objects.equals(countryEntry, countryPolicyInfo.countryEntry) && Objects.equals(marketPolicies, countryPolicyInfo.marketPolicies)) {
                        out = true;
                    } else {
                        out = false;
                    }

                } else {
                    out = false;
                }
            } else {
                out = true;
            }

            return out;
        }

        /**
         * Same scheme as PoliciesAndAccountDetails: 31 * hash(countryEntry) +
         * hash(marketPolicies), with null counting as 0.
         */
        @Override
        public int hashCode() {
            int result;
            CountryEntry countryEntry = this.countryEntry;
            int res = 0;
            if (countryEntry != null) {
                result = countryEntry.hashCode();
            } else {
                result = 0;
            }
            int i = result * 31;
            BmwMarketPolicies bmwMarketPolicies = this.marketPolicies;
            if (bmwMarketPolicies != null) {
                res = bmwMarketPolicies.hashCode();
            }
            return i + res;
        }

        @Override
        public String toString() {
            return "BmwPolicyAndCountryInfo(countryEntry=" + countryEntry + ", bmwMarketPolicies=" + marketPolicies + ")";
        }
    }
}
