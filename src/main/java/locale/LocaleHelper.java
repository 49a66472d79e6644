/*
 * Offers two ways to apply a language code. wrap builds a new context from a copy of the
 * configuration and leaves the original untouched. setAppLocale changes the live resources of an
 * activity and its application, along with the JVM default locale.
 */
package locale;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Applies a language code to a context's or an activity's resources. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** A context whose configuration carries the locale of the given code. */
    public static Context wrap(Context context, String code) {
        // The code is taken as a language only: "fr" gives French with no country part.
        Locale locale = new Locale(code);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /** Switches the activity's and the application's resources to the locale of the code. */
    public static void setAppLocale(Activity activity, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        // Both are updated because the activity and the application can hold separate Resources
        // objects; updating only one would leave the other's text in the old language.
        for (Resources resources : new Resources[]{activity.getResources(), activity.getApplicationContext().getResources()}) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
