/*
 * Holds screen state for recent searches and country sections as LiveData. Recent searches are
 * kept per document type in insertion-ordered maps keyed by title. setRecentSearches loads them
 * from encoded strings; addRecentSearch and removeRecentSearch edit that map in place and
 * republish it; getRecentSearches copies its values out. findCurrentSection picks a country key
 * from the loaded sections and writes the choice back to CountryPreference.country. The edit and
 * read methods expect setRecentSearches to have run for that type first, since the holders start
 * with no value.
 */
package app.search;

import app.ui.RecentSearchCodec;

import app.ui2.DocumentType;

import api.CountryPreference;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obdadex.carplates.data.models.RecentSearch;
import com.obdadex.carplates.data.models.SectionInfo;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecentSearchViewModel extends ViewModel {
    private final MutableLiveData<Boolean> tokenRefreshAllowed = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> signingIn = new MutableLiveData<>(false);
    /**
     * Country code chosen by the user; findCurrentSection falls back to it when the stored
     * preference is not a section key.
     */
    private final MutableLiveData<String> selectedCode = new MutableLiveData<>();
    /**
     * Sections keyed by country code; findCurrentSection reads this value and expects it to be
     * set.
     */
    private final MutableLiveData<Map<String, SectionInfo>> sectionsByCode = new MutableLiveData<>();
    /**
     * Fixed to three entries, one per document type, each holder starting with no value.
     */
    private final Map<DocumentType, MutableLiveData<Map<String, RecentSearch>>> recentSearchesByType;

    {
        recentSearchesByType = MapsKt.mutableMapOf(
                TuplesKt.to(DocumentType.PLATE, new MutableLiveData<Map<String, RecentSearch>>()),
                TuplesKt.to(DocumentType.VIN, new MutableLiveData<Map<String, RecentSearch>>()),
                TuplesKt.to(DocumentType.REGCERT, new MutableLiveData<Map<String, RecentSearch>>())
        );
    }

    public Map<DocumentType, MutableLiveData<Map<String, RecentSearch>>> getRecentSearchesByType() {
        return recentSearchesByType;
    }

    public MutableLiveData<String> getSelectedCode() {
        return selectedCode;
    }

    public MutableLiveData<Boolean> getSigningIn() {
        return signingIn;
    }

    /**
     * Returns a new mutable list in the map's order, so changing the list does not alter the
     * stored map.
     */
    public List<RecentSearch> getRecentSearches(DocumentType reportType) {
        Map<String, RecentSearch> searches = recentSearchesByType.get(reportType).getValue();
        return CollectionsKt.toMutableList(searches.values());
    }

    public MutableLiveData<Map<String, SectionInfo>> getSectionsState() {
        return sectionsByCode;
    }

    /**
     * Decoded searches are sorted by RecentSearch's own ordering and then put by title. Strings
     * that do not decode to a RecentSearch are dropped. A repeated title keeps the position of its
     * first occurrence but takes the later value. An empty set publishes an empty map.
     */
    public void setRecentSearches(Set<String> set, DocumentType reportType) {
        MutableLiveData<Map<String, RecentSearch>> liveSearches = recentSearchesByType.get(reportType);
        Map<String, RecentSearch> searches = new LinkedHashMap<>();
        if (!set.isEmpty()) {
            ArrayList<RecentSearch> decoded = new ArrayList<>();
            for (String s : set) {
                Object obj = RecentSearchCodec.decode(s);
                RecentSearch value = (obj instanceof RecentSearch) ? (RecentSearch) obj : null;
                if (value != null) {
                    decoded.add(value);
                }
            }
            CollectionsKt.sort(decoded);
            for (RecentSearch value : decoded) {
                searches.put(value.title, value);
            }
        }
        // Under LiveData rules setValue must run on the main thread, which holds for this and the
        // edit methods below.
        liveSearches.setValue(searches);
    }

    public static void addRecentSearch(RecentSearchViewModel recentSearchViewModel, RecentSearch recentSearch, DocumentType reportType, int index, int mask, Object marker) {
        // Bit 4 in mask selects the default index 0; otherwise the caller's index is passed
        // through.
        if ((mask & 4) != 0) {
            index = 0;
        }
        recentSearchViewModel.addRecentSearch(recentSearch, reportType, index);
    }

    public void addRecentSearch(RecentSearch recentSearch, DocumentType reportType, int index) {
        MutableLiveData<Map<String, RecentSearch>> liveSearches = recentSearchesByType.get(reportType);
        Map<String, RecentSearch> searches = liveSearches.getValue();
        // Removing first makes a repeated title move to its new position instead of keeping its
        // old one.
        searches.remove(recentSearch.title);
        // index counts back from the newest end: 0 gives position size, which appends, and 1
        // places the entry before the last one. Example with entries a, b, c and index 1: insertAt
        // gets 2 and the result is a, b, new, c. An index larger than the size gives a negative
        // position, which insertAt rejects.
        companion.insertAt(searches, searches.size() - index, recentSearch.title, recentSearch);
        // Caps the map at 15 by dropping the first entry, the oldest under this append order.
        // Example: a sixteenth new title is appended, then the first key is removed, leaving 15.
        if (searches.size() > 15) {
            searches.remove(searches.keySet().iterator().next());
        }
        // The same map object is edited and set again, which still notifies observers.
        liveSearches.setValue(searches);
    }

    public void removeRecentSearch(String title, DocumentType reportType) {
        MutableLiveData<Map<String, RecentSearch>> liveSearches = recentSearchesByType.get(reportType);
        Map<String, RecentSearch> searches = liveSearches.getValue();
        // A title that is not present leaves the map unchanged but still republishes it.
        searches.remove(title);
        liveSearches.setValue(searches);
    }


    public SectionInfo findCurrentSection() {
        // Lookup order: the stored preference, then the selected code, then the first system
        // locale whose uppercased country is a key, then the first locale whose language maps to a
        // key. Each step runs only if the previous steps left no match.
        Set<String> set = sectionsByCode.getValue().keySet();
        String current = CountryPreference.country;
        if (!set.contains(current)) {
            String selected = selectedCode.getValue();
            if (selected != null && set.contains(selected)) {
                // This branch writes the selected code only when it is itself a section key.
                CountryPreference.country = selected;
            }
            if (!set.contains(CountryPreference.country)) {
                // Device locales from the system configuration are tried in their list order.
                LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
                Intrinsics.checkNotNullExpressionValue(locales, "getLocales(...)");
                int size = locales.size();
                for (int i = 0; i < size; i++) {
                    Locale it = locales.get(i);
                    Intrinsics.checkNotNull(it);
                    String country = it.getCountry();
                    Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                    // Country codes are uppercased before the lookup, so a lower-case region still
                    // matches an upper-case key.
                    String countryCode = country.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(countryCode, "toUpperCase(...)");
                    if (set.contains(countryCode)) {
                        CountryPreference.country = countryCode;
                        break;
                    }
                }
                if (!set.contains(CountryPreference.country)) {
                    for (int i = 0; i < size; i++) {
                        Locale it = locales.get(i);
                        Intrinsics.checkNotNull(it);
                        String language = it.getLanguage();
                        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                        String languageCode = language.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(languageCode, "toLowerCase(...)");
                        // Maps a language to a country only for the listed languages, e.g. sl to
                        // SI and uk to UA; any other language leaves code at its initial value.
                        String code = "";
                        // Each case checks equals after the hash match, so two languages with
                        // equal hashes cannot pick the wrong code.
                        switch (languageCode.hashCode()) {
                            case 3184:
                                if (languageCode.equals("cs")) {
                                    code = "CZ";
                                    break;
                                }
                                break;
                            case 3276:
                                if (languageCode.equals("fr")) {
                                    code = "FR";
                                    break;
                                }
                                break;
                            case 3338:
                                if (languageCode.equals("hr")) {
                                    code = "HR";
                                    break;
                                }
                                break;
                            case 3371:
                                if (languageCode.equals("it")) {
                                    code = "IT";
                                    break;
                                }
                                break;
                            case 3580:
                                if (languageCode.equals("pl")) {
                                    code = "PL";
                                    break;
                                }
                                break;
                            case 3645:
                                if (languageCode.equals("ro")) {
                                    code = "RO";
                                    break;
                                }
                                break;
                            case 3672:
                                if (languageCode.equals("sk")) {
                                    code = "SK";
                                    break;
                                }
                                break;
                            case 3673:
                                if (languageCode.equals("sl")) {
                                    code = "SI";
                                    break;
                                }
                                break;
                            case 3734:
                                if (languageCode.equals("uk")) {
                                    code = "UA";
                                    break;
                                }
                                break;
                        }
                        // Example: a locale with language uk whose country is not a key, with UA
                        // among the sections, sets the preference to UA and stops the loop.
                        if (set.contains(code)) {
                            CountryPreference.country = code;
                            break;
                        }
                    }
                }
            }
        }
        // If no step matched, the preference stays as it was and this lookup can return null.
        return sectionsByCode.getValue().get(CountryPreference.country);
    }

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Places key at position index. index equal to size appends directly, 0 puts it first, and
         * any other valid index copies the entries in order with key inserted before the entry at
         * that position. Values below 0 or above size throw IndexOutOfBoundsException.
         */
        public final void insertAt(Map<String, RecentSearch> input, int index, String key, RecentSearch value) {
            Intrinsics.checkNotNullParameter(input, "input");
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            if (index == input.size()) {
                input.put(key, value);
                return;
            } else if (index < 0 || index >= input.size()) {
                throw new IndexOutOfBoundsException("index " + index + " must be equal or greater than zero and less than size of the map");
            } else {
                Map<String, RecentSearch> tmpMap = new LinkedHashMap<>();
                if (index == 0) {
                    tmpMap.put(key, value);
                    tmpMap.putAll(input);
                } else {
                    int i = 0;
                    for (Map.Entry<String, RecentSearch> entry : input.entrySet()) {
                        if (i == index) {
                            tmpMap.put(key, value);
                        }
                        tmpMap.put(entry.getKey(), entry.getValue());
                        i++;
                    }
                }
                // The copy is written back with clear and putAll, so callers keep holding the same
                // map instance they passed in.
                input.clear();
                input.putAll(tmpMap);
                tmpMap.clear();
            }
        }
    }

    public final MutableLiveData<Boolean> getTokenRefreshAllowed() {
        return tokenRefreshAllowed;
    }

}
