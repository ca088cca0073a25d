/*
 * Supplies the home screen's weather pages to a view pager: three tabs (now, hourly, daily), or
 * four with a radar tab first when AppConfig.radarEnabled is set. The same flag drives getItem and
 * getPageTitle, so each position's fragment and title stay matched. setAddress stores the address
 * and calls notifyDataSetChanged, which makes the pager call getItemPosition for each live
 * fragment. That hook pushes the stored address into the existing fragment instead of recreating
 * it.
 */
package com.garbelix.weatherradarmaps.ui.home.main.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jndwork.weathersdk.models.Address;
import com.garbelix.weatherradarmaps.AppConfig;
import com.garbelix.weatherradarmaps.ui.home.tabRadar.TabRadarFragment;
import com.garbelix.weatherradarmaps.ui.home.tabdaily.DailyFragment;
import com.garbelix.weatherradarmaps.ui.home.tabhourly.HourlyFragment;
import com.garbelix.weatherradarmaps.ui.home.tabnow.NowFragment;
import com.theweather.channel.radar.storm.R;

/**
 * Adapter for home pager
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * Static, so every instance sees the value set by any constructor; the constructor only ever
   * raises it to 4 and never sets it back to 3.
   */
  private static int pageCount = 3;

  private Context context;
  private Address address;

  public MainPagerAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.context = context;

    if (AppConfig.radarEnabled) {
      pageCount = 4;
    }
  }

  @Override
  public Fragment getItem(int position) {

    if (!AppConfig.radarEnabled) {
      switch (position) {
        case 0:
          return NowFragment.newInstance();
        case 1:
          return HourlyFragment.newInstance();
        case 2:
          return DailyFragment.newInstance();
        default:
          break;
      }

    } else {
      // have radar page
      switch (position) {
        case 0:
          return TabRadarFragment.newInstance();
        case 1:
          return NowFragment.newInstance();
        case 2:
          return HourlyFragment.newInstance();
        case 3:
          return DailyFragment.newInstance();
        default:
          break;
      }
    }

    // Reached for any position outside the tabs of the chosen layout, for example position 3 when
    // radar is off.
    return null;
  }

  @Override
  public int getCount() {
    return pageCount;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Without a context no string can be loaded, so every title is null.
    if (context != null) {

      if (!AppConfig.radarEnabled) {
        switch (position) {
          case 0:
            return context.getString(R.string.now).trim();
          case 1:
            return context.getString(R.string.hourly).trim();
          case 2:
            return context.getString(R.string.daily).trim();
          default:
            break;
        }
      } else {

        // have radar page
        switch (position) {
          case 0:
            return context.getString(R.string.lbl_radar).trim();
          case 1:
            return context.getString(R.string.now).trim();
          case 2:
            return context.getString(R.string.hourly).trim();
          case 3:
            return context.getString(R.string.daily).trim();
          default:
            break;
        }
      }
    }
    return null;
  }

  @Override
  public int getItemPosition(Object object) {
    if (object instanceof NowFragment) {
      ((NowFragment) object).setAddress(address);
    } else if (object instanceof HourlyFragment) {
      ((HourlyFragment) object).setAddress(address);
    } else if (object instanceof DailyFragment) {
      ((DailyFragment) object).setAddress(address);
    } else if (object instanceof TabRadarFragment) {
      ((TabRadarFragment) object).updateAddress(address);
    }

    // The inherited result keeps each fragment at its current position, so fragments are only
    // updated with the address above, not destroyed and rebuilt.
    return super.getItemPosition(object);
  }

  public void setAddress(Address address) {
    this.address = address;
    // Starts the getItemPosition pass that hands the new address to every page.
    notifyDataSetChanged();
  }

  public Address getAddress() {
    return address;
  }
}
