/*
 * Robolectric tests of the widget guide. open starts MainActivity, clicks its widgets entry,
 * builds AppWidgetsGuideActivity from the intent that click started, and clicks one row of its
 * widget list; field a keeps that activity for the helpers. One test steps through the guide
 * pages, reading the page indicator by drawing it into a bitmap. The other changes the widget
 * opacity, then checks the stored value, the toast and which providers get an update broadcast.
 */
package com.garbelix.weatherradarmaps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.*;
import android.content.*;
import android.graphics.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.garbelix.weatherradarmaps.ui.home.main.MainActivity;
import com.garbelix.weatherradarmaps.ui.widget_guide.AppWidgetsGuideActivity;
import com.garbelix.weatherradarmaps.ui.widgets.WidgetOpacityStore;
import com.theweather.channel.radar.storm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private AppWidgetsGuideActivity a;

    /**
     * Idles after each click so that handlers and fragment transactions it posted have run before
     * the next check.
     */
    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(int row) {
        var main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.lnl_weather_widgets));
        // Robolectric does not start activities by itself, so the started intent is taken from
        // main's shadow and used to build the guide activity.
        a = Robolectric.buildActivity(AppWidgetsGuideActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // getChildAt only finds rows already laid out, so row must be visible. In these tests, 0
        // opens the step guide and 1 the opacity screen.
        click(((RecyclerView) a.findViewById(R.id.rv_app_widgets)).getChildAt(row));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String dots() {
        View c = a.findViewById(R.id.circle_pager);
        // The indicator must already be laid out with a nonzero size, since createBitmap throws on
        // a zero width or height.
        var b = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
        c.draw(new Canvas(b));
        String s = "";
        // Samples only the middle row of pixels. A pixel value of 0 is fully transparent and
        // counts as background.
        for (int x = 0; x < b.getWidth(); x++) s += b.getPixel(x, b.getHeight() / 2) == 0 ? "." : "#";
        // Runs of 8 or more drawn pixels become O, shorter runs become |, and gaps are dropped. A
        // ring's two thin edges give ||, so O|||||| means a filled circle followed by three rings.
        return s.replaceAll("#{8,}", "O").replaceAll("#+", "|").replace(".", ""); // O filled circle, | ring edge
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void guideWalksFourStepsAndFinishes() {
        open(0);
        assertEquals("Next", text(R.id.tv_next_guide));
        assertEquals("Touch and hold an empty spot on your home screen.", text(R.id.tv_step_description));
        assertEquals("O||||||", dots());
        // Three Next clicks reach the fourth and last page, where the filled circle has moved to
        // the end.
        for (int i = 0; i < 3; i++) click(a.findViewById(R.id.ll_next_page));
        assertEquals("||||||O", dots());
        assertEquals("OK, got it", text(R.id.tv_next_guide));
        assertEquals(R.drawable.ic_check_black_24dp,
                shadowOf(((ImageView) a.findViewById(R.id.iv_next_guide)).getDrawable()).getCreatedFromResId());
        // On the last page the same button closes the guide and removes its fragment from the
        // container.
        click(a.findViewById(R.id.ll_next_page));
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fr_widgets_container));
    }

    @Test
    public void opacityPreviewsThenApplies() {
        var app = RuntimeEnvironment.getApplication();
        // Stored before the screen opens, so the seek bar starts at 70, which is 0.7 times 100.
        WidgetOpacityStore.setOpacity(app, 0.7f);
        // Only this provider is in the app's package. The other.app provider lets the last
        // assertion show that updates go only to the app's own widgets.
        var ours = new ComponentName(app, "WeatherWidget");
        for (ComponentName c : new ComponentName[]{ours, new ComponentName("other.app", "Widget")}) {
            var info = new AppWidgetProviderInfo();
            info.provider = c;
            shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(info);
        }
        open(1);
        SeekBar seek = a.findViewById(R.id.seek_bar_opacity);
        assertEquals(70, seek.getProgress());
        // Moving the bar changes the preview at once (0.4) but leaves the stored value at 0.7
        // until Apply is clicked.
        seek.setProgress(40);
        assertEquals(0.4f, a.findViewById(R.id.iv_background_preview).getAlpha(), 1e-6);
        assertEquals(0.7f, WidgetOpacityStore.getOpacity(app), 1e-6);
        click(a.findViewById(R.id.btn_apply));
        assertEquals(0.4f, WidgetOpacityStore.getOpacity(app), 1e-6);
        assertEquals("Widget opacity changed", ShadowToast.getTextOfLatestToast());
        // Collects the components of all update broadcasts and expects exactly one, addressed to
        // ours.
        assertArrayEquals(new Object[]{ours}, shadowOf(app).getBroadcastIntents().stream().filter(i ->
                AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())).map(Intent::getComponent).toArray());
    }
}
