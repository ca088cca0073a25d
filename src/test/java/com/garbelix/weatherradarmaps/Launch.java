/*
 * Runs the app once against a forecast file and reports what it shows. Two system properties drive
 * it: location (name,lat,lng, with a default) and forecast (a file path). A local ForecastServer
 * serves the file while a WeatherRequest fetches it for a newly added address. The result is
 * printed and the server closed before MainActivity starts, so the screen shows only what that
 * request stored. The decor view is then drawn to a bitmap and saved as a PNG, and each visible,
 * non-empty text is printed.
 */
package com.garbelix.weatherradarmaps;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbelix.weatherradarmaps.ui.home.main.MainActivity;
import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;
import com.jndwork.weathersdk.network.callback.WeatherCallback;
import com.jndwork.weathersdk.network.request.WeatherRequest;
import com.theweather.channel.radar.storm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app (README's start command): a location (-Dlocation=name,lat,lng) whose forecast is
 * the JSON file -Dforecast=path, served from this machine, then the home screen's Now tab.
 * Writes target/screen.png and prints the texts on the screen. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
public class Launch {

    @Test
    public void launch() throws Exception {
        // Split on commas, so the name must not contain one, and the property needs all three
        // parts or indexing fails.
        String[] location = System.getProperty("location", "Hanoi,21.03,105.85").split(",");
        try (TestSupport.ForecastServer server = new TestSupport.ForecastServer()) {
            // This property has no default; it must name a readable file, read as UTF-8.
            server.body = new String(Files.readAllBytes(Paths.get(System.getProperty("forecast"))), "UTF-8");
            Address address = WeatherSdk.getInstance().getDataManager().addAddress(new Address(location[0],
                    Double.parseDouble(location[1]), Double.parseDouble(location[2])));
            // A one-element array lets the anonymous callback record the outcome. Null means the
            // request has not answered yet, which is what idleUntil waits on.
            String[] result = {null};
            new WeatherRequest(RuntimeEnvironment.getApplication(), new WeatherCallback() {
                public void onSuccess(String uuid, long id) {
                    result[0] = "fetched";
                }

                public void onFailure(String error, long id) {
                    // A failure stores the error text, so the printed line shows either "fetched"
                    // or the reason.
                    result[0] = error;
                }
            }).requestWeather(address.getLatitude(), address.getLongitude(), address.getId());
            TestSupport.idleUntil(() -> result[0] != null);
            System.out.println("Forecast: " + result[0]);
        }
        // Started after the server is closed, so the screen works only from what the request
        // saved.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the Config qualifiers fix at 400
        // by 780 dp.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // A text is printed only if some part of it is visible on screen and it is not empty. The
        // loop below still walks every child, so hidden pages and views are skipped while the rest
        // of the tree is searched.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
