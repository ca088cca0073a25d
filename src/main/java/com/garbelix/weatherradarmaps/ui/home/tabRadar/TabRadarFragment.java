/*
 * Shows a radar web page centred on an address and lets the user switch the radar overlay shown on
 * it. updateAddress stores the address and passes it to the presenter. loadRadarWebView builds the
 * page URL from latitude, longitude and the current radar type, and installs clients that follow
 * progress and failures. Page start shows the progress panel, hides the map and controls, and arms
 * the timeout. Page finish reverses that and, after the first good load, schedules the centring
 * and overlay calls through JavaScript. The flags loadFailed and reloadScheduled are shared by
 * these callbacks and by the reload button, and decide whether a tap reloads the page or only
 * re-centres it.
 */
package com.garbelix.weatherradarmaps.ui.home.tabRadar;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jndwork.weathersdk.models.Address;
import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.models.radar.RadarType;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BaseFragment;
import com.garbelix.weatherradarmaps.ui.base.mvp.core.fragment.BasePresenter;
import com.garbelix.weatherradarmaps.ui.radar.RadarTypeListener;
import com.garbelix.weatherradarmaps.ui.radar.menu.RadarOverlayMenu;
import com.garbelix.weatherradarmaps.utils.radar.RadarUtils;
import com.theweather.channel.radar.storm.R;
import com.common.Logger;
import com.common.NetworkUtils;

public class TabRadarFragment
        extends BaseFragment<TabRadarContract.TabRadarPresenter>
        implements TabRadarContract.TabRadarView, RadarTypeListener {

    @BindView(R.id.tv_type_radar)
    TextView tvTypeRadar;
    @BindView(R.id.iv_drop_menu)
    ImageView ivDropMenu;
    @BindView(R.id.web_view_radar)
    WebView webViewRadar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.fr_drop_menu_radar)
    FrameLayout frDropMenuRadar;
    @BindView(R.id.rl_content_radar)
    RelativeLayout rllContentRadar;
    @BindView(R.id.lnl_action_radar)
    LinearLayout lnlActionRadar;
    @BindView(R.id.iv_radar_reload)
    ImageView ivRadarReload;

    /**
     * Null until updateAddress runs; while null, loadRadarWebView returns without loading and
     * moveRadarToPosition does nothing.
     */
    private Address address;
    /**
     * True while the overlay menu is shown; toggleDropMenu flips it, and a type selection or an
     * address update sets it back to false.
     */
    private boolean dropMenuOpen = false;
    /**
     * Becomes true after the first successful page finish and is reset only when the view is
     * destroyed, so the delayed centring step runs once per view.
     */
    private boolean reloadScheduled = false;
    /**
     * Set by every error callback and by the JavaScript timeout, and cleared at each page start;
     * together with reloadScheduled it picks the branch in onReload.
     */
    private boolean loadFailed = false;
    /**
     * Current overlay key, used both in the page URL and in every applyRadarType call; replaced
     * from AppSettings or by a menu selection.
     */
    private String radarType = RadarUtils.DEFAULT_RADAR_TYPE;
    /**
     * Created lazily by scheduleTimeout or onPageFinished; it carries both the timeout and the
     * delayed centring, so onDestroyView can drop both with one call.
     */
    private Handler timeoutHandler;

    public static Fragment newInstance() {
        return new TabRadarFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_radar;
    }

    @Override
    public void onViewCreated(View view) {
        // A view made again (the tabs are back from another screen) loads the page of the address
        // that the presenter already holds; a first view waits for the presenter's first address.
        if (address != null) {
            refreshRadarType();
            loadRadarWebView();
        }
    }

    @Override
    protected Class<? extends BasePresenter> getPresenterClass() {
        return TabRadarPresenterImpl.class;
    }

    @Override
    public void refreshRadarType() {
        // Reads the saved type so that the title and the next page load both match the settings.
        radarType = AppSettings.getInstance().getRadarType();
        tvTypeRadar.setText(RadarUtils.getRadarTitle(getFragmentContext(), radarType));
    }

    private void toggleDropMenu() {
        // Only opening is blocked when offline; closing always goes through. The early return
        // leaves dropMenuOpen unchanged, so the next tap tries to open again.
        if (!dropMenuOpen && !NetworkUtils.isNetworkAvailable(getFragmentContext())) {
            NetworkUtils.showToast(getFragmentContext(), getString(R.string.network_not_found));
            return;
        }

        dropMenuOpen = !dropMenuOpen;
        if (dropMenuOpen) {
            showDropMenu();
        } else {
            hideDropMenu();
        }
    }

    private void showDropMenu() {
        frDropMenuRadar.setVisibility(View.VISIBLE);
        ivDropMenu.setImageResource(R.drawable.ic_close_white_24dp);
        if (frDropMenuRadar != null) {
            // Each opening adds a new RadarOverlayMenu with this fragment as listener;
            // hideDropMenu removes all children, so menus do not pile up across toggles.
            frDropMenuRadar.addView(new RadarOverlayMenu(getFragmentContext(), this));
        }
    }

    private void hideDropMenu() {
        // Without bound views this is a no-op, and dropMenuOpen is not touched here.
        if (frDropMenuRadar != null && ivDropMenu != null) {
            frDropMenuRadar.removeAllViews();
            frDropMenuRadar.setVisibility(View.GONE);
            ivDropMenu.setImageResource(R.drawable.ic_layers_white_24dp);
        }
    }

    @OnClick(R.id.iv_radar_reload)
    void onReload() {
        // Read as (loadFailed && !reloadScheduled) || web view GONE. Example: a first load fails,
        // so loadFailed is true and reloadScheduled is false, and the page is loaded again. After
        // a successful load with the map visible, the tap only re-centres the map and reapplies
        // the overlay.
        if (loadFailed && !reloadScheduled || (webViewRadar != null && webViewRadar.getVisibility() == View.GONE)) {
            loadRadarWebView();
        } else {
            moveRadarToPosition();
            RadarUtils.applyRadarType(getContext(), webViewRadar, radarType);
        }
    }

    @OnClick(R.id.iv_drop_menu)
    void onShowMenuRadarOverlayType() {
        toggleDropMenu();
    }

    @Override
    public void onRadarTypeSelected(RadarType radarType) {
        // Reset before hiding, so the next tap on the menu icon opens the menu again.
        dropMenuOpen = false;
        tvTypeRadar.setText(radarType.title);
        this.radarType = radarType.type;
        hideDropMenu();
        // The overlay changes on the loaded page without a reload; the stored radarType keeps
        // later loads and reload taps on the same type.
        RadarUtils.applyRadarType(getContext(), webViewRadar, radarType.type);
    }

    public void updateAddress(Address address) {
        this.address = address;
        // The field is stored even when there is no presenter yet, so onViewCreated can still load
        // the page later.
        if (getPresenter() != null) {
            getPresenter().setAddress(this.address);
            dropMenuOpen = false;
            hideDropMenu();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadRadarWebView() {
        // Posted to the current thread's looper, so it runs after the current message; the view
        // may be unbound by then, which the null checks cover.
        new Handler().post(() -> {
            if (webViewRadar == null || webViewRadar.getSettings() == null || address == null) {
                return;
            }
            webViewRadar.getSettings().setJavaScriptEnabled(true);
            // The query takes lat and lng from the address and overlay from RadarUtils.getOverlay,
            // and the text from getUrlParams is appended unchanged.
            webViewRadar.loadUrl("http://radar.example/en/radar-mobile?lat=" + address.getLatitude() + "&lng=" + address.getLongitude() + "&overlay=" + RadarUtils.getOverlay(radarType) + RadarUtils.getUrlParams(getContext(), radarType));
            // The layout behind shows through.
            webViewRadar.setBackgroundColor(Color.TRANSPARENT);
            webViewRadar.getSettings().setSupportZoom(true);
            try {
                // Resumes the web view in case an earlier onPause left it paused; a failure is
                // only logged so setup goes on.
                webViewRadar.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webViewRadar.setWebChromeClient(new WebChromeClient() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    try {
                        // "%%" writes a literal percent sign, so a progress of 42 shows as "42%".
                        tvProgress.setText(String.format("%d%%", newProgress));
                    } catch (Exception e) {
                    }
                }

                @Override
                public boolean onJsTimeout() {
                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.GONE);
                    }
                    // Hiding the web view makes the next reload tap take the full-reload branch.
                    setViewsVisibility(View.GONE);
                    loadFailed = true;
                    return super.onJsTimeout();
                }
            });
            webViewRadar.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.VISIBLE);
                    }
                    setViewsVisibility(View.GONE);
                    // Each page start cancels any earlier timeout and arms a new one.
                    scheduleTimeout();
                    // Cleared at start so only errors of this load count; an error callback later
                    // in the same load sets it again.
                    loadFailed = false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Normally already made by scheduleTimeout; this covers a finish that arrives
                    // without a matching start.
                    if (timeoutHandler == null) {
                        timeoutHandler = new Handler();
                    }
                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.GONE);
                        // The controls become visible only together with hiding the progress
                        // panel; with rlProgress unbound, neither changes.
                        setViewsVisibility(View.VISIBLE);
                    }

                    timeoutHandler.removeCallbacks(timeoutRunnable);

                    // Centring is scheduled at most once per view, and never after a load that
                    // reported an error.
                    if (reloadScheduled || loadFailed)
                        return;

                    // After the first successful load, centre the map on the address and apply the overlay
                    reloadScheduled = true;
                    // Runs 3.5 seconds after the finish; it is posted on timeoutHandler, so
                    // onDestroyView cancels it if the view goes first.
                    timeoutHandler.postDelayed(() -> {
                        Logger.log(RadarUtils.needReload);
                        moveRadarToPosition();
                        RadarUtils.applyRadarType(getContext(), webViewRadar, radarType);
                        if (getPresenter() != null) {
                            // reloadScheduled is always true at this point, so the presenter is
                            // told the radar has loaded.
                            getPresenter().setRadarLoaded(reloadScheduled);
                        }

                        // If the shared RadarUtils.needReload flag is set, a simulated reload tap
                        // follows 3 seconds later (6.5 s after the finish). The flag is cleared at
                        // once, so each setting gives one tap. This handler is not timeoutHandler,
                        // so the null check covers views that are unbound by then.
                        if (RadarUtils.needReload) {
                            new Handler().postDelayed(() -> {
                                if (ivRadarReload != null) {
                                    ivRadarReload.performClick();
                                }
                            }, 3000);

                            RadarUtils.needReload = false;
                        }
                    }, 3500);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    // Cancelling refuses the request that hit the certificate error, so the load
                    // is treated as failed like the other errors.
                    handler.cancel();

                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.GONE);
                    }
                    setViewsVisibility(View.GONE);
                    loadFailed = true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.GONE);
                    }
                    setViewsVisibility(View.GONE);
                    loadFailed = true;
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);

                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.GONE);
                    }
                    setViewsVisibility(View.GONE);
                    loadFailed = true;
                }

                // Older overload of the error callback; it gets the same handling as the
                // request-based one above.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);

                    if (rlProgress != null) {
                        rlProgress.setVisibility(View.GONE);
                    }
                    setViewsVisibility(View.GONE);
                    loadFailed = true;
                }
            });
        });
    }

    /**
     * The web view, title and action bar are shown or hidden together. An exception is logged, and
     * the views after the failing one keep their old state.
     */
    private void setViewsVisibility(int visibility) {
        try {
            webViewRadar.setVisibility(visibility);
            tvTypeRadar.setVisibility(visibility);
            lnlActionRadar.setVisibility(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reloadDefaultRadar() {
        // Applies the saved type to the page already loaded; the title text is not updated here.
        radarType = AppSettings.getInstance().getRadarType();
        RadarUtils.applyRadarType(getContext(), webViewRadar, radarType);
    }

    @Override
    public void moveRadarToPosition() {
        try {
            if (address != null) {
                StringBuilder stringBuilder = new StringBuilder();
                // Builds, for example, "W.maps.setView([52.5,13.4])" and runs it through a
                // javascript: URL, which evaluates it in the loaded page.
                stringBuilder.append("W.maps.setView([");
                stringBuilder.append(address.getLatitude());
                stringBuilder.append(",");
                stringBuilder.append(address.getLongitude());
                stringBuilder.append("])");
                webViewRadar.loadUrl("javascript:" + stringBuilder.toString());
                Logger.debug("moveRadarToPosition\n" + stringBuilder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentVisibility(int visibility) {
        if (rllContentRadar != null) {
            rllContentRadar.setVisibility(visibility);
        }
    }

    @Override
    public void onAddressChanged(Address address) {
        // Only the title is refreshed from the saved type; the address passed in is not used, and
        // the page is neither moved nor reloaded.
        tvTypeRadar.setText(RadarUtils.getRadarTitle(getFragmentContext(), AppSettings.getInstance().getRadarType()));
    }

    // Stops loading if the page has not finished within 90 seconds
    private void scheduleTimeout() {
        if (timeoutHandler == null) {
            timeoutHandler = new Handler();
        }
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, 90000);
    }

    /**
     * Stops the load and hides the progress panel, but leaves loadFailed alone and the controls
     * hidden; because the web view is still GONE, the next reload tap does a full reload.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (webViewRadar != null) {
                webViewRadar.stopLoading();
                rlProgress.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (webViewRadar != null) {
            // Pauses the web view together with the fragment; onResume below restarts it.
            webViewRadar.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webViewRadar != null) {
            webViewRadar.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // clearCache(true) also clears the web view's disk cache, not just memory. It has to run
        // before destroy, because the view is unusable after that call.
        webViewRadar.clearCache(true);
        webViewRadar.stopLoading();
        webViewRadar.destroy();
        // The timeout and the delayed centring would run against the destroyed web view.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        reloadScheduled = false;
        super.onDestroyView();
    }
}
