package com.mivolia.sbg.morningnews.rest;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class WeatherClientTest {

    private String mLog = "";

    @Test
    public void sendsQueriesAndHandsAnswersOn() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            mLog += exchange.getRequestURI() + " ";
            exchange.sendResponseHeaders(mLog.contains("lat") ? 404 : 200, 7);
            exchange.getResponseBody().write("{\"a\":1}".getBytes());
            exchange.close();
        });
        server.start();
        BackgroundExecutor.setExecutor(Runnable::run);
        WeatherClient_ client = WeatherClient_.getInstance_(RuntimeEnvironment.getApplication());
        client.mServiceUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        client.mProducer.setListener((conditions, answer) -> mLog += conditions + "" + answer);
        client.getCurrentConditions("New York");
        client.mPrefs.units().put("imperial");
        client.getWeather(1.5f, 2.5f);
        ShadowLooper.idleMainLooper();
        assertEquals("/conditions?q=New%20York&units=metric /weather?lat=1.5&lon=2.5&units=imperial true{\"a\":1}falsenull",
                mLog);
    }

}
