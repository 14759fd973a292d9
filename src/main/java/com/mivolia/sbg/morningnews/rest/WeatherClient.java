/*
 * Fetches weather JSON from a service by place name or by coordinates and hands each result to the
 * producer. The flag is true for conditions and false for weather. The service URL, preferences
 * and producer are set from outside before any request is made.
 */
package com.mivolia.sbg.morningnews.rest;

import android.net.Uri;

import com.mivolia.sbg.morningnews.preferences.Prefs_;
import com.mivolia.sbg.morningnews.producer.WeatherProducer;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

public class WeatherClient {

    Prefs_ mPrefs;
    String mServiceUrl;
    WeatherProducer mProducer;

    public void getCurrentConditions(String location) {
        // Uri.encode keeps spaces and symbols in the place name from breaking the query string.
        mProducer.produce(true, fetch("conditions?q=" + Uri.encode(location)));
    }

    public void getWeather(String location) {
        mProducer.produce(false, fetch("weather?q=" + Uri.encode(location)));
    }

    public void getCurrentConditions(float lat, float lon) {
        mProducer.produce(true, fetch("conditions?lat=" + lat + "&lon=" + lon));
    }

    public void getWeather(float lat, float lon) {
        mProducer.produce(false, fetch("weather?lat=" + lat + "&lon=" + lon));
    }

    private JSONObject fetch(String query) {
        // Every query gets the units preference appended. The "\\A" delimiter makes next() return
        // the whole response as one token.
        try (Scanner answer = new Scanner(new URL(mServiceUrl + query + "&units=" + mPrefs.units().get()).openStream())) {
            return new JSONObject(answer.useDelimiter("\\A").next());
        } catch (Exception e) {
            return null;
        }
    }

}
