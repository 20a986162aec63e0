/*
 * Holds a Context and formats a Locale as its language, followed by an underscore and the country
 * when a country is present.
 */
package app.transport;

import android.content.Context;

import java.util.Locale;

/** Processing Locales and languages. */
public final class LocaleHelper {

    public final Context context;

    public LocaleHelper(final Context context) {
        this.context = context;
    }

    /**
     * For example, language en with country US gives en_US, while language fr with no country
     * gives fr.
     */
    public static String localeToString(final Locale locale) {
        final String language = locale.getLanguage();
        final StringBuilder languageSB = new StringBuilder(String.valueOf(language));
        final String country = locale.getCountry();
        final String conuntrySS;
        if (country.isEmpty()) {
            conuntrySS = "";
        } else {
            final String conuntryC= locale.getCountry();
            conuntrySS = conuntryC.length() != 0 ? "_".concat(conuntryC) : new String("_");
        }
        languageSB.append(conuntrySS);
        return languageSB.toString();
    }
}
