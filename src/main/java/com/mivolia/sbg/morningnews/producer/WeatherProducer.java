/*
 * Singleton that passes weather answers from the client to one registered listener. produce runs
 * on the UI thread, so a listener can update views directly. A listener must be set before the
 * first answer arrives.
 */
package com.mivolia.sbg.morningnews.producer;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.json.JSONObject;

@EBean(scope = EBean.Scope.Singleton)
public class WeatherProducer {

    public interface Listener {

        void onWeather(boolean conditions, JSONObject answer);

    }

    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @UiThread
    public void produce(boolean conditions, JSONObject answer) {
        // The boolean tells the listener which request answered: true for current conditions,
        // false for weather.
        mListener.onWeather(conditions, answer);
    }

}
