package com.mivolia.sbg.morningnews.producer;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class WeatherProducer {

    public interface Listener {

        void onWeather(boolean conditions, JSONObject answer);

    }

    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void produce(final boolean conditions, final JSONObject answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onWeather(conditions, answer);
            }
        });
    }

}
