/*
 * Builds and shows three full-width detail dialogs: a current-conditions card, a fuller
 * current-conditions sheet with sunrise, sunset and moon phase, and a sheet for either a day or an
 * hour. On first use each method inflates its own layout and caches the child views in fields.
 * Later calls refill the same views and place them in a new Dialog, so a layout outlives any
 * single dialog and stays tied to the context of the first call. Values come from the weather SDK
 * models and are formatted by AppUtils and TimeFormatter, following the unit and clock settings in
 * AppSettings.
 */
package com.garbelix.weatherradarmaps.ui.home.tabhourly;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jndwork.weathersdk.models.weather.Currently;
import com.jndwork.weathersdk.models.weather.DataDay;
import com.jndwork.weathersdk.models.weather.DataHour;
import com.jndwork.weathersdk.models.weather.WeatherEntity;
import com.garbelix.weatherradarmaps.utils.AppUtils;
import com.garbelix.weatherradarmaps.utils.TimeFormatter;
import com.garbelix.weatherradarmaps.data.AppSettings;
import com.common.Logger;
import com.theweather.channel.radar.storm.R;

import java.text.DecimalFormat;

public class WeatherDetailDialogs {
  /**
   * Cached root of the detail sheet. It is null until the first showWeatherDetailDialog call,
   * which also fills the view fields that follow it.
   */
  private View weatherDetailView;

  private TextView humidityText;
  private TextView cloudCoverText;
  private TextView precipitationText;
  private TextView dewPointText;
  private TextView windChillText;
  private TextView uvIndexText;
  private TextView pressureText;
  private TextView sunsetText;
  private ImageView weatherCloseButton;
  private ImageView moonPhaseIcon;
  private ImageView weatherHomeIcon;
  private TextView moonPhasesText;
  private TextView sunriseText;
  private TextView chanceOfRainText;

  /**
   * Root of the current-conditions card. It and the fields up to currentlyCloseButton are filled
   * on the first showCurrentlyDialog call.
   */
  private View currentlyView;
  private TextView dateText;
  private TextView hourText;
  private TextView temperatureText;
  private TextView typeTemperatureText;
  private TextView maxTemperatureText;
  private TextView minTemperatureText;
  private TextView rainProbabilityText;
  private TextView windText;
  private TextView summaryText;
  private ImageView summaryIcon;

  private ImageView currentlyCloseButton;

  /**
   * Views of the day-or-hour sheet, all looked up together when hourlyItemView is first inflated.
   */
  private TextView hourlySummaryText;
  private TextView hourlyTimeText;
  private TextView hourlyDateText;
  private TextView hourlyHumidityText;
  private TextView hourlyChanceOfRainText;
  private TextView hourlyPrecipitationText;
  private TextView hourlyWindSpeedText;
  private TextView hourlyWindChillText;
  private TextView hourlyDewPointText;
  private TextView hourlyCloudCoverText;
  private TextView hourlyPressureText;
  private ImageView hourlyWeatherIcon;
  private TextView hourlyTemperatureText;
  private TextView hourlyMinTemperatureText;
  private TextView hourlyMaxTemperatureText;
  private TextView hourlyDayText;
  private TextView hourlyWindDirectionText;
  private TextView hourlyTypeTemperatureText;
  private LinearLayout hourlyTemperatureLayout;
  private LinearLayout hourlyMinMaxTemperatureLayout;
  private TextView hourlyOzoneText;
  private TextView hourlyUvIndexText;
  private TextView hourlyMoonPhasesText;
  private View hourlyItemView;
  private View hourlyCloseButton;

  /**
   * Fills the card from currently, takes the maximum and minimum from todayDataDay, and shows it.
   * Any failure, such as a null argument, is logged and ends the call, so the dialog may not
   * appear.
   */
  public void showCurrentlyDialog(Context mContext, Currently currently, int timeZoneOffset,
      DataDay todayDataDay) {
    // The layout is inflated once with no parent, and every later call reuses the views found
    // here.
    if (currentlyView == null) {
      currentlyView =
          LayoutInflater.from(mContext).inflate(R.layout.dialog_detail_currently, null);
      dateText = currentlyView.findViewById(R.id.tvDate);
      hourText = currentlyView.findViewById(R.id.tvHour);
      temperatureText = currentlyView.findViewById(R.id.tvTemperature);
      typeTemperatureText = currentlyView.findViewById(R.id.tvTypeTemperature);
      maxTemperatureText = currentlyView.findViewById(R.id.tvMaxTemperature);
      minTemperatureText = currentlyView.findViewById(R.id.tvMinTemperature);
      rainProbabilityText = currentlyView.findViewById(R.id.tv_rain_probability);
      windText = currentlyView.findViewById(R.id.tvWind);
      summaryText = currentlyView.findViewById(R.id.tvSummary);
      summaryIcon = currentlyView.findViewById(R.id.iv_summary);
      currentlyCloseButton = currentlyView.findViewById(R.id.iv_close_dialog);
    }
    try {
      // The view is reused, so detach it from a previous dialog first
      if (currentlyView.getParent() != null) {
        ((ViewGroup) currentlyView.getParent()).removeAllViews();
      }

      summaryIcon.setImageResource(AppUtils.getWeatherIcon(currently.getIcon(), currently.getSummary()));
      // The model time is multiplied by 1000 because formatTime is also given
      // System.currentTimeMillis, so the model value is in seconds: 1500000000 becomes
      // 1500000000000.
      dateText.setText(
          TimeFormatter.formatDate(mContext, currently.getTime() * 1000L, timeZoneOffset));

      // The clock line shows the device's current time in the location's offset, not the model
      // time; its pattern follows the 12- or 24-hour setting.
      if (AppSettings.getInstance().is12HourFormat()) {
        hourText.setText(
            TimeFormatter.formatTime(System.currentTimeMillis(), timeZoneOffset, "hh:mm a"));
      } else {
        hourText.setText(
            TimeFormatter.formatTime(System.currentTimeMillis(), timeZoneOffset, "HH:mm"));
      }
      summaryText.setText(AppUtils.getSummaryText(currently.getSummary(), mContext));
      // The maximum and minimum come from the day passed in; the main reading comes from
      // currently.
      maxTemperatureText.setText(AppUtils.formatTemperature(todayDataDay.getTemperatureMax()));
      temperatureText.setText(AppUtils.formatTemperature(currently.getTemperature()));
      minTemperatureText.setText(AppUtils.formatTemperature(todayDataDay.getTemperatureMin()));

      // Only the unit letter depends on this setting, since the numbers themselves come from
      // formatTemperature.
      if (AppSettings.getInstance().isFahrenheit()) {
        typeTemperatureText.setText("F");
      } else {
        typeTemperatureText.setText("C");
      }
      // The precipitation type goes in parentheses, directly followed by the formatted probability
      // with no space between them.
      String display =
          "(" + AppUtils.getPrecipTypeText(mContext, currently.getPrecipType()) + ")"
              + AppUtils.formatPrecipProbability(currently.getPrecipProbability());
      rainProbabilityText.setText(display);
      windText.setText(
          AppUtils.getWindDirection(currently.getWindBearing(), mContext));
      // The speed is appended after a space to the direction set just above, so these two calls
      // must stay in this order.
      windText.append(" " +
          AppUtils.formatWindSpeed(mContext, currently.getWindSpeed()));

      final Dialog dialog = new Dialog(mContext);
      // This must come before setContentView, because Android rejects window features once content
      // has been set.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(currentlyView);
      dialog.show();

      // Stretch the dialog to the full width and center it
      WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
      // Copying the window's current attributes keeps every other setting, so only width, height
      // and gravity are overridden.
      layoutParams.copyFrom(dialog.getWindow()
          .getAttributes());
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.gravity = Gravity.CENTER;
      dialog.getWindow().setAttributes(layoutParams);
      // The button is shared across calls, and setting a new listener replaces the old one, so it
      // dismisses the dialog from the latest call.
      currentlyCloseButton.setOnClickListener(v -> {
        try {
          dialog.dismiss();
        } catch (Exception e) {
          Logger.log(e);
        }
      });
    } catch (Exception e) {
      Logger.log(e);
    }
  }

  /**
   * Fills the fuller sheet from currently; sunrise, sunset and moon phase come from the first
   * daily entry of weatherEntity. Failures, including an empty daily list, are logged and end the
   * call.
   */
  public void showWeatherDetailDialog(Context mContext, WeatherEntity weatherEntity,
      final Currently currently, int timeZoneOffset) {
    if (weatherDetailView == null) {
      weatherDetailView =
          LayoutInflater.from(mContext).inflate(R.layout.dialog_weather_detail, null);
      humidityText = weatherDetailView.findViewById(R.id.tvHumidity);
      chanceOfRainText = weatherDetailView.findViewById(R.id.tv_chance_of_rain);
      precipitationText = weatherDetailView.findViewById(R.id.tvPrecipitation);
      windChillText = weatherDetailView.findViewById(R.id.tvWillHome);
      sunriseText = weatherDetailView.findViewById(R.id.tvSunrise);
      dewPointText = weatherDetailView.findViewById(R.id.tvDewPoint);
      cloudCoverText = weatherDetailView.findViewById(R.id.tvCloudCover);
      uvIndexText = weatherDetailView.findViewById(R.id.tv_uv_index);
      pressureText = weatherDetailView.findViewById(R.id.tvPressure);
      sunsetText = weatherDetailView.findViewById(R.id.tvSunset);
      moonPhasesText = weatherDetailView.findViewById(R.id.tv_moon_phases);
      weatherHomeIcon = weatherDetailView.findViewById(R.id.ivWeatherHome);
      moonPhaseIcon = weatherDetailView.findViewById(R.id.iv_moon_phases);
      weatherCloseButton = weatherDetailView.findViewById(R.id.iv_close_dialog);
    }
    try {
      // The cached view may still sit inside an earlier dialog. A View can have only one parent,
      // so setContentView would throw without this step.
      if (weatherDetailView.getParent() != null) {
        ((ViewGroup) weatherDetailView.getParent()).removeAllViews();
      }
      int icon = AppUtils.getWeatherIcon(currently.getIcon(), currently.getSummary());
      // Cloud cover is a fraction: 0.456 × 100 = 45.6, which rounds to 46 and shows as 46%.
      cloudCoverText.setText(
          String.valueOf(Math.round(currently.getCloudCover() * 100)) + "%");
      weatherHomeIcon.setImageResource(icon);

      // Humidity is scaled the same way, so 0.72 shows as 72%.
      humidityText.setText(
          String.valueOf(Math.round(currently.getHumidity() * 100.0)) + "%");
      dewPointText.setText(
          AppUtils.formatTemperature(currently.getDewPoint()));

      // Under the Fahrenheit setting the apparent temperature is shown rounded, exactly as
      // received; otherwise it goes through fahrenheitToCelsius before rounding. Either way the
      // text is a bare integer with no unit letter, unlike the dew point above.
      if (AppSettings.getInstance().isFahrenheit()) {
        windChillText.setText(String.valueOf(Math.round(currently.getApparentTemperature())));
      } else {
        windChillText.setText(String.valueOf(
            Math.round(
                AppUtils.fahrenheitToCelsius(currently.getApparentTemperature()))));
      }

      // Prints up to six fraction digits, drops trailing zeros and keeps at least one integer
      // digit: 0.0250 prints as 0.025, and 2.0 prints as 2.
      DecimalFormat decimalFormat = new DecimalFormat("#0.######");
      precipitationText.setText(
          AppUtils.formatPrecipIntensity(mContext, currently.getPrecipIntensity(), decimalFormat));

      pressureText.setText(
          AppUtils.formatPressure(mContext, currently.getPressure()));

      // The cast truncates the index, so 5.7 shows as 5, followed by its level in parentheses.
      String uvDisplay = String.valueOf((int) currently.getUvIndex())
          + " ("
          + AppUtils.getUvIndexLevel(mContext, currently.getUvIndex())
          + ")";
      uvIndexText.setText(uvDisplay);

      String display =
          "(" + AppUtils.getPrecipTypeText(mContext, currently.getPrecipType()) + ")"
              + AppUtils.formatPrecipProbability(currently.getPrecipProbability());
      chanceOfRainText.setText(display);

      // Sunrise and sunset are seconds from daily entry 0, converted to milliseconds and formatted
      // with the clock pattern from settings.
      if (AppSettings.getInstance().is12HourFormat()) {
        sunriseText.setText(TimeFormatter.formatTime(
            weatherEntity.getDaily().getData().get(
                0).getSunriseTime() * 1000L, timeZoneOffset, "hh:mm a"));
        sunsetText.setText(TimeFormatter.formatTime(
            weatherEntity.getDaily().getData().get(
                0).getSunsetTime() * 1000L, timeZoneOffset, "hh:mm a"));
      } else {
        sunriseText.setText(TimeFormatter.formatTime(
            weatherEntity.getDaily().getData().get(
                0).getSunriseTime() * 1000L, timeZoneOffset, "HH:mm"));
        sunsetText.setText(TimeFormatter.formatTime(
            weatherEntity.getDaily().getData().get(
                0).getSunsetTime() * 1000L, timeZoneOffset, "HH:mm"));
      }

      // The moon phase name and icon both come from the same value of daily entry 0.
      moonPhasesText.setText(AppUtils.getMoonPhaseName(
          weatherEntity.getDaily().getData().get(0).getMoonPhase(), mContext));
      moonPhaseIcon.setImageResource(
          AppUtils.getMoonPhaseIcon(weatherEntity.getDaily().getData().get(0).getMoonPhase()));

      final Dialog dialog = new Dialog(mContext);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(weatherDetailView);
      dialog.show();

      WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
      layoutParams.copyFrom(dialog.getWindow()
          .getAttributes());
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.gravity = Gravity.CENTER;
      dialog.getWindow().setAttributes(layoutParams);
      weatherCloseButton.setOnClickListener(v -> {
        try {
          dialog.dismiss();
        } catch (Exception e) {
          Logger.log(e);
        }
      });
    } catch (Exception e) {
      Logger.log(e);
    }
  }

  /**
   * Fills the third sheet from dataDay when it is non-null, otherwise from dataHour. The time zone
   * name is turned into an offset once and used for the time fields. Unlike the other two methods,
   * nothing here is caught, so an exception reaches the caller.
   */
  public void showHourlyDetailDialog(Context mContext, DataDay dataDay, DataHour dataHour,
      String timeZone, double moonPhase) {
    int timeZoneOffset = AppUtils.getTimeZoneOffset(timeZone);
    if (hourlyItemView == null) {
      hourlyItemView = LayoutInflater.from(mContext)
          .inflate(R.layout.dialog_weather_detail_item, null);

      hourlySummaryText = hourlyItemView.findViewById(R.id.tv_summary_item);
      hourlyTimeText = hourlyItemView.findViewById(R.id.tvTimeHour);
      hourlyDateText = hourlyItemView.findViewById(R.id.tvDateHourly);
      hourlyHumidityText = hourlyItemView.findViewById(R.id.tvHumidity);
      hourlyChanceOfRainText = hourlyItemView.findViewById(R.id.tv_chance_of_rain);
      hourlyPrecipitationText = hourlyItemView.findViewById(R.id.tvPrecipitation);
      hourlyWindSpeedText = hourlyItemView.findViewById(R.id.tvWidSpeed);
      hourlyWindChillText = hourlyItemView.findViewById(R.id.tvWillChill);
      hourlyDewPointText = hourlyItemView.findViewById(R.id.tvDewPoint);
      hourlyCloudCoverText = hourlyItemView.findViewById(R.id.tvCloudCover);
      hourlyPressureText = hourlyItemView.findViewById(R.id.tvPressure);
      hourlyWeatherIcon = hourlyItemView.findViewById(R.id.ivWeather);
      hourlyTemperatureText = hourlyItemView.findViewById(R.id.tvTemperature);
      hourlyMinTemperatureText = hourlyItemView.findViewById(R.id.tvMinTemperature);
      hourlyMaxTemperatureText = hourlyItemView.findViewById(R.id.tvMaxTemperature);
      hourlyWindDirectionText = hourlyItemView.findViewById(R.id.tvWindDrect);
      hourlyDayText = hourlyItemView.findViewById(R.id.tvDay);
      hourlyTypeTemperatureText = hourlyItemView.findViewById(R.id.tvTypeTemperature);
      hourlyTemperatureLayout = hourlyItemView.findViewById(R.id.llTemperature);
      hourlyMinMaxTemperatureLayout = hourlyItemView.findViewById(R.id.llMinMaxTemperature);
      hourlyOzoneText = hourlyItemView.findViewById(R.id.tv_ozone);
      hourlyUvIndexText = hourlyItemView.findViewById(R.id.tv_uv_index);
      hourlyMoonPhasesText = hourlyItemView.findViewById(R.id.tv_moon_phases);
      hourlyCloseButton = hourlyItemView.findViewById(R.id.iv_close_dialog);
    }
    // Keeps five fraction digits, one fewer than showWeatherDetailDialog; with the default
    // half-even rounding, 0.123456 prints as 0.12346.
    DecimalFormat decimalFormat = new DecimalFormat("#0.#####");
    // This icon is kept when both dataDay and dataHour are null. In that case no text changes, and
    // the reused views show whatever the previous call left.
    int weatherIcon = R.drawable.ic_cloudy_max;

    // Day mode hides the single-temperature row and shows the min/max row; the feels-like field
    // uses the day's apparent maximum.
    if (dataDay != null) {
      hourlyDayText.setVisibility(View.VISIBLE);
      hourlyTemperatureLayout.setVisibility(View.GONE);
      hourlyMinMaxTemperatureLayout.setVisibility(View.VISIBLE);
      hourlyWindChillText.setText(
          AppUtils.formatTemperature(dataDay.getApparentTemperatureMax()));

      hourlyDewPointText.setText(
          AppUtils.formatTemperature(dataDay.getDewPoint()));

      hourlyMaxTemperatureText.setText(AppUtils.formatTemperature(dataDay.getTemperatureMax()));
      hourlyMinTemperatureText.setText(AppUtils.formatTemperature(dataDay.getTemperatureMin()));

      hourlyPrecipitationText.setText(
          AppUtils.formatPrecipIntensity(mContext, dataDay.getPrecipIntensity(), decimalFormat));

      hourlyPressureText.setText(
          AppUtils.formatPressure(mContext, dataDay.getPressure()));

      hourlyWindSpeedText.setText(
          AppUtils.formatWindSpeed(mContext, dataDay.getWindSpeed()));

      String uvDisplay = String.valueOf((int) dataDay.getUvIndex())
          + " ("
          + AppUtils.getUvIndexLevel(mContext, dataDay.getUvIndex())
          + ")";
      hourlyUvIndexText.setText(uvDisplay);

      // Day cloud cover keeps a space before the sign, so 0.3 gives 30 %.
      hourlyCloudCoverText.setText(Math.round(dataDay.getCloudCover() * 100) + " %");

      String date = AppUtils.formatDayDate(dataDay.getTime(), timeZone, mContext);
      hourlySummaryText.setText(AppUtils.getSummaryText(dataDay.getSummary(), mContext));

      // The day line is made visible in this mode but emptied; the date is written to the date and
      // time lines instead.
      hourlyDayText.setText("");
      hourlyDateText.setText(date);
      // In day mode the time line shows the day's date, using the pattern AppSettings returns when
      // given MM/dd/yyyy.
      hourlyTimeText.setText(TimeFormatter.formatTime(dataDay.getTime() * 1000L,
          timeZoneOffset, AppSettings.getInstance().getDateFormat("MM/dd/yyyy")));
      hourlyHumidityText.setText(
          String.valueOf(Math.round(dataDay.getHumidity() * 100.0)) + " %");

      hourlyTemperatureText.setVisibility(View.GONE);

      hourlyWindDirectionText.setText(
          AppUtils.getWindDirection(dataDay.getWindBearing(), mContext));

      hourlyMoonPhasesText.setText(
          AppUtils.getMoonPhaseName(dataDay.getMoonPhase(), mContext));

      String display = "(" + AppUtils.getPrecipTypeText(mContext, dataDay.getPrecipType()) + ")"
          + AppUtils.formatPrecipProbability(dataDay.getPrecipProbability());
      hourlyChanceOfRainText.setText(display.trim());
      // Ozone is printed as received, followed by a space and the Dobson unit string.
      hourlyOzoneText.setText(dataDay.getOzone() + " " + mContext.getString(R.string.unit_dobson));
      weatherIcon = AppUtils.getWeatherIcon(dataDay.getIcon(), dataDay.getSummary());
    } else if (dataHour != null) {
      hourlyDayText.setVisibility(View.GONE);
      hourlyTemperatureLayout.setVisibility(View.VISIBLE);
      hourlyMinMaxTemperatureLayout.setVisibility(View.GONE);
      hourlyWindChillText.setText(AppUtils.formatTemperature(dataHour.getApparentTemperature()));
      hourlyDewPointText.setText(AppUtils.formatTemperature(dataHour.getDewPoint()));
      hourlyTemperatureText.setText(AppUtils.formatTemperature(dataHour.getTemperature()));

      if (AppSettings.getInstance().isFahrenheit()) {
        hourlyTypeTemperatureText.setText("F");
      } else {
        hourlyTypeTemperatureText.setText("C");
      }

      hourlyPrecipitationText.setText(
          AppUtils.formatPrecipIntensity(mContext, dataHour.getPrecipIntensity(), decimalFormat));
      hourlyPressureText.setText(
          AppUtils.formatPressure(mContext, dataHour.getPressure()));
      hourlyWindSpeedText.setText(
          AppUtils.formatWindSpeed(mContext, dataHour.getWindSpeed()));
      String uvDisplay = String.valueOf((int) dataHour.getUvIndex())
          + " ("
          + AppUtils.getUvIndexLevel(mContext, dataHour.getUvIndex())
          + ")";
      hourlyUvIndexText.setText(uvDisplay);

      if (AppSettings.getInstance().is12HourFormat()) {
        hourlyTimeText.setText(
            TimeFormatter.formatTime(dataHour.getTime() * 1000L, timeZoneOffset, "hh:mm a"));
      } else {
        hourlyTimeText.setText(
            TimeFormatter.formatTime(dataHour.getTime() * 1000L, timeZoneOffset, "HH:mm"));
      }

      hourlySummaryText.setText(
          AppUtils.getSummaryText(dataHour.getSummary(), mContext));
      hourlyDateText.setText(
          TimeFormatter.formatDate(mContext, dataHour.getTime() * 1000L, timeZoneOffset));
      hourlyCloudCoverText.setText(
          String.valueOf(Math.round(dataHour.getCloudCover() * 100.0)) + " %");

      hourlyHumidityText.setText(
          String.valueOf(Math.round(dataHour.getHumidity() * 100.0)) + " %");

      hourlyWindDirectionText.setText(
          AppUtils.getWindDirection(dataHour.getWindBearing(), mContext));
      // The name comes from the moonPhase argument, not from dataHour.
      hourlyMoonPhasesText.setText(
          AppUtils.getMoonPhaseName(moonPhase, mContext));

      String display = "(" + AppUtils.getPrecipTypeText(mContext, dataHour.getPrecipType()) + ")"
          + AppUtils.formatPrecipProbability(dataHour.getPrecipProbability());
      hourlyChanceOfRainText.setText(display.trim());
      hourlyOzoneText.setText(dataHour.getOzone() + " " + mContext.getString(R.string.unit_dobson));
      weatherIcon = AppUtils.getWeatherIcon(dataHour.getIcon(), dataHour.getSummary());
    }

    // The icon is set after both branches so the fallback also covers the case where both are
    // null.
    hourlyWeatherIcon.setImageResource(weatherIcon);
    // Detaches the view from any earlier dialog before it is reused, for the same single-parent
    // reason as in the other methods.
    if (hourlyItemView.getParent() != null) {
      ((ViewGroup) hourlyItemView.getParent()).removeAllViews();
    }
    final Dialog dialog = new Dialog(mContext);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(hourlyItemView);
    dialog.show();

    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    layoutParams.copyFrom(dialog.getWindow()
        .getAttributes());
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.gravity = Gravity.CENTER;
    dialog.getWindow().setAttributes(layoutParams);
    // This replaces the previous listener, so the shared close button dismisses only this call's
    // dialog.
    hourlyCloseButton.setOnClickListener(v -> {
      try {
        dialog.dismiss();
      } catch (Exception e) {
        Logger.log(e);
      }
    });
  }
}
