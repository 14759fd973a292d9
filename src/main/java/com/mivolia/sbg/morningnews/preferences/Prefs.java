/*
 * Declares the shared preference for the units sent with each weather request, defaulting to
 * "metric".
 */
package com.mivolia.sbg.morningnews.preferences;

import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface Prefs {

    @DefaultString("metric")
    String units();

}
