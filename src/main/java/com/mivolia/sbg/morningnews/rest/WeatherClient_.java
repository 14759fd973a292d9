/*
 * Subclass of WeatherClient that sets up its collaborators from an Android Context and runs the
 * four weather lookups off the calling thread. getInstance_ and rebind both run init_, which sets
 * the preferences, the service base URL from string resources and the weather producer. The
 * overridden lookups then wrap the matching superclass call in a BackgroundExecutor task and
 * return at once, so whatever the parent does with the response happens on the executor's thread.
 * A Throwable from any task is handed to the default uncaught exception handler.
 */
package com.mivolia.sbg.morningnews.rest;

import android.content.Context;

import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.preferences.Prefs_;
import com.mivolia.sbg.morningnews.producer.WeatherProducer_;

import org.androidannotations.api.BackgroundExecutor;

public final class WeatherClient_
    extends WeatherClient
{

    /**
     * Context used by init_ to build every dependency; replaced by rebind.
     */
    private Context context_;

    private WeatherClient_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Builds a new instance on every call, with no caching, so two callers get separate clients.
     */
    public static WeatherClient_ getInstance_(Context context) {
        return new WeatherClient_(context);
    }

    /**
     * Must run before any lookup, because the superclass methods read mPrefs, mServiceUrl and
     * mProducer.
     */
    private void init_() {
        mPrefs = new Prefs_(context_);
        mServiceUrl = context_.getResources().getString(R.string.service_weather_base);
        mProducer = WeatherProducer_.getInstance_(context_);
    }

    /**
     * Points the client at a new Context and rebuilds all three dependencies, replacing those made
     * from the old one.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void getCurrentConditions(final String location) {
        // The caller's location is captured as a final parameter and the superclass method runs
        // later on the executor, not before this method returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    WeatherClient_.super.getCurrentConditions(location);
                } catch (Throwable e) {
                    // Passes the Throwable to the thread's default handler so a failure is
                    // reported rather than vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getWeather(final String location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    WeatherClient_.super.getWeather(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getCurrentConditions(final float lat, final float lon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    WeatherClient_.super.getCurrentConditions(lat, lon);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getWeather(final float lat, final float lon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    WeatherClient_.super.getWeather(lat, lon);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
