/*
 * Android Service that fetches weather over HTTP for the theme. onStartCommand and ACTION_REFLUSH
 * broadcasts both call refresh. refresh either answers from the last answer or sends fetch to a
 * single worker thread. fetch builds the URL, parse turns the JSON into a WeatherInfo, and toBean
 * turns that into a WeatherDataBean. Results are posted back to the main thread, which is the only
 * place that touches lastInfo and lastRequest and sends broadcasts. Success is broadcast with a
 * full set of extras, failure with issucced false and a message.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.evrotia.goscreenlock.theme.skyline.getjar.weather.model.WeatherInfo;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.model.WeatherSnapshot;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The theme's own weather, used when the host's weather service is off. On start, and on each
 * refresh broadcast, it asks the weather server (WeatherSettings.KEY_SERVER) for the current city,
 * or in auto-locate mode for the city the server locates, caches the answer for
 * WeatherDataLoader and broadcasts it to the theme.
 */
public class WeatherService extends Service {
    /**
     * Refresh request; the boolean extra "weather_isforce_reflush" chooses whether the request is
     * forced.
     */
    public static final String ACTION_REFLUSH = "com.evrotia.goscreenlock.theme.skyline.getjar.weatherreflush";
    /**
     * Answer broadcast carrying "issucced", "msg" and, on success, the weather extras and the bean
     * as "content".
     */
    public static final String ACTION_RESULT = "com.evrotia.goscreenlock.theme.skyline.getjar.weatherdfilter";
    /** How long an answer stays fresh enough for a non-forced request. */
    static final long FRESH_MILLIS = 30 * 60 * 1000L;

    /**
     * One thread, so fetches run one at a time, in the order they were asked for.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Results come back through this handler, so the cache fields and the broadcasts stay on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The last successful answer; a failure leaves it in place.
     */
    private WeatherInfo lastInfo;
    /**
     * The city id that lastInfo was fetched for, "" in auto-locate mode.
     */
    private String lastRequest;

    private final BroadcastReceiver reflushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to false, so a bare refresh broadcast may be answered from the last answer.
            refresh(intent.getBooleanExtra("weather_isforce_reflush", false));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with the unregister in onDestroy.
        registerReceiver(reflushReceiver, new IntentFilter(ACTION_REFLUSH));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start always asks the server, even when a fresh answer is held.
        refresh(true);
        // Android is not asked to restart the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(reflushReceiver);
        // Interrupts a fetch that is running and drops those still queued.
        worker.shutdownNow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A non-forced request is answered from the last answer while it is fresh and for the same
     * city; otherwise the server is asked, off the main thread.
     */
    void refresh(boolean force) {
        // An empty id means "let the server locate". That is the case in auto-locate mode, and
        // also in mode 0 when no city is saved.
        final String city = WeatherSettings.getLocationMode(this) == 1 ? ""
                : WeatherSettings.getCurrentCity(this).getCityId();
        // Example: with an answer fetched at time t, a non-forced request for the same city at t +
        // 10 min is answered here, while one at t + 31 min goes to the server.
        if (!force && lastInfo != null && city.equals(lastRequest)
                && System.currentTimeMillis() < lastInfo.expireTime) {
            // Sent synchronously; the cache file is not rewritten.
            sendResult(toBean(lastInfo));
            return;
        }
        // Read on the main thread at request time, so the worker uses the address as it was when
        // the request was made.
        final String server = WeatherSettings.getServerAddress(this);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking network and parse work, which is why it runs on the worker.
                    final WeatherInfo info = fetch(server, city);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            lastInfo = info;
                            lastRequest = city;
                            WeatherDataBean data = toBean(info);
                            // The cache is written before the broadcast, so a receiver that reads
                            // WeatherDataLoader sees the new answer.
                            new WeatherDataLoader(WeatherService.this).save(data);
                            sendResult(data);
                        }
                    });
                } catch (IOException | JSONException e) {
                    // Covers a missing server, an HTTP error, a network failure and malformed JSON
                    // alike; any other exception type is not caught here.
                    final String reason = e.getMessage();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent failed = new Intent(ACTION_RESULT);
                            failed.putExtra("issucced", false);
                            failed.putExtra("msg", reason);
                            sendBroadcast(failed);
                        }
                    });
                }
            }
        });
    }

    /** Asks the server for the city, or, when the id is empty, for the city it locates. */
    static WeatherInfo fetch(String server, String city) throws IOException, JSONException {
        if (server == null)
            throw new IOException("no weather server is set");
        // A server address S gives S/weather?city=ID, or just S/weather when the id is empty.
        Uri.Builder uri = Uri.parse(server).buildUpon().appendPath("weather");
        if (!city.isEmpty())
            uri.appendQueryParameter("city", city);
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString())
                .openConnection();
        try {
            int status = connection.getResponseCode();
            // An answer that is not 200 must carry a JSON body with an "error" string, which
            // becomes the failure message; a body that isn't JSON ends as a JSONException instead.
            if (status != HttpURLConnection.HTTP_OK)
                throw new IOException(new JSONObject(read(connection.getErrorStream()))
                        .getString("error"));
            return parse(new JSONObject(read(connection.getInputStream())));
        } finally {
            // Runs whether the request succeeded or threw.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies 4 KB at a time until read reports no more bytes, then decodes the whole body as
        // UTF-8.
        for (int n; (n = in.read(buffer)) > 0;)
            out.write(buffer, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * Every key is required: id, name, time, type, curr, high and low, plus weekday, type, high
     * and low for each forecast day. Any missing key throws JSONException and fails the whole
     * answer.
     */
    static WeatherInfo parse(JSONObject answer) throws JSONException {
        WeatherInfo info = new WeatherInfo(answer.getString("id"), answer.getString("name"));
        info.observedTime = WeatherInfo.parseDate(answer.getString("time"));
        info.conditions.setIconCode(answer.getInt("type"));
        info.conditions.setTemperature((float) answer.getDouble("curr"));
        info.conditions.setHigh((float) answer.getDouble("high"));
        info.conditions.setLow((float) answer.getDouble("low"));
        JSONArray forecast = answer.getJSONArray("forecast");
        for (int i = 0; i < forecast.length(); i++) {
            JSONObject day = forecast.getJSONObject(i);
            WeatherSnapshot snapshot = new WeatherSnapshot();
            snapshot.setWeekday(day.getString("weekday"));
            snapshot.setIconIndex(day.getInt("type"));
            snapshot.setHigh((float) day.getDouble("high"));
            snapshot.setLow((float) day.getDouble("low"));
            info.dailyForecasts.add(snapshot);
        }
        info.fetchTime = System.currentTimeMillis();
        // Fresh for 30 minutes from the time it was fetched, not from the time it was observed.
        info.expireTime = info.fetchTime + FRESH_MILLIS;
        info.errorCode = 0;
        return info;
    }

    /** The theme's view of the answer; a forecast day's current temperature is its high. */
    static WeatherDataBean toBean(WeatherInfo info) {
        WeatherDataBean data = new WeatherDataBean(info.cityCode, info.cityName,
                info.conditions.getIconCode(), info.conditions.getTemperature(),
                info.conditions.getHigh(), info.conditions.getLow());
        for (WeatherSnapshot day : info.dailyForecasts) {
            // Each forecast day carries the city's id and name alongside its own type.
            data.getWeaterThemePreList().add(new WeatherDataBean(info.cityCode, info.cityName,
                    day.getIconIndex(), day.getHigh(), day.getHigh(), day.getLow()));
        }
        return data;
    }

    private void sendResult(WeatherDataBean data) {
        Intent result = new Intent(ACTION_RESULT);
        result.putExtra("issucced", true);
        result.putExtra("msg", "");
        // The main values go out as flat extras, and the whole bean, forecast included, goes out
        // as "content"; answers from the last answer and fresh ones look the same.
        result.putExtra("cityname", data.getmCityName());
        result.putExtra("type", data.getmWeatherType());
        result.putExtra("curr", data.getmWeatherCurrT());
        result.putExtra("high", data.getmWeatherHighT());
        result.putExtra("low", data.getmWeatherLowT());
        result.putExtra("content", data);
        sendBroadcast(result);
    }
}
