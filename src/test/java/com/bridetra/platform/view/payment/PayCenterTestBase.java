/*
 * Shared fixture for the pay channel tests, built before each test and torn down after it. It
 * makes a Robolectric host activity, initializes Platform, starts a StandInServer that HttpClient
 * and RequestFactory both use, and logs in a player. Tests call pay, or open then tap, to start
 * the pay center as the game does and click a channel tile. They then find views by resource name
 * with screen, view, text and dialogWith. The controller is kept so that stop can destroy the
 * activity.
 */
package com.bridetra.platform.view.payment;

import static com.bridetra.platform.ui.ScreensTest.await;
import static com.bridetra.platform.ui.ScreensTest.logIn;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.android.pay.request.RequestFactory;
import com.bridetra.platform.Platform;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.util.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** What the pay channels' tests share: a logged-in player, the stand-ins, the pay center the game opens and its tiles. */
public abstract class PayCenterTestBase {
    protected StandInServer server;
    protected Activity game;
    protected DKPaycenterActivity center;
    private ActivityController<DKPaycenterActivity> opened;
    /**
     * Collects each answer string the Platform hands the game, in arrival order; tests parse
     * answers.get(0) as JSON.
     */
    protected final List<String> answers = new ArrayList<>();

    @Before
    public void start() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        network(true);
        // Platform is initialized with the host activity as its context, after the network is
        // reported as connected.
        Platform.getInstance().init(game, "1001", "key-1", "channel-9");
        server = StandInServer.start();
        HttpClient.setServer(server.url());
        // The pay library's base URLs point at the same server, so its requests stay local too.
        RequestFactory.wwwBaseUrl = RequestFactory.secureBaseUrl = server.url();
        // The login name carries a number taken from nanoTime, so the name varies between tests.
        logIn("payer" + System.nanoTime() % 100000);
    }

    @After
    public void stop() {
        // opened stays null when a test never opened the center.
        if (opened != null) {
            opened.destroy();
        }
        server.stop();
    }

    protected void network(boolean connected) {
        // Connected means an active Wi-Fi NetworkInfo in CONNECTED state; disconnected means no
        // active network at all.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The game opens the pay center for an order of this amount ("0": the player picks it) and taps a channel. */
    protected void pay(String amount, int channel) throws Exception {
        open(amount);
        tap(channel);
    }

    protected void open(String amount) {
        // Platform.pay starts the center; the activity is built from the intent it started, so it
        // gets that intent's extras, and answers::add receives the result.
        Platform.getInstance().pay(amount, "CP1", "60元宝", answers::add);
        opened = Robolectric.buildActivity(DKPaycenterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        center = opened.get();
    }

    protected void tap(int channel) throws Exception {
        GridView grid = (GridView) screen("dk_grid_view_other");
        // The grid's adapter arrives after loading, so the test waits before searching it.
        await(() -> grid.getAdapter() != null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            // A channel is matched by the view id the adapter gives each tile; if no tile has that
            // id, the test fails.
            if (tile.getId() == channel) {
                tile.performClick();
                return;
            }
        }
        fail("no tile " + channel);
    }

    /** A view of the pay center's current screen. */
    protected View screen(String id) {
        return view(center.getWindow().getDecorView(), id);
    }

    protected static View view(Object parent, String id) {
        // Resolves the name to an id at each call; a parent that is neither a Dialog nor a View
        // throws ClassCastException.
        int res = ResourceUtil.getId(RuntimeEnvironment.getApplication(), id);
        return parent instanceof Dialog ? ((Dialog) parent).findViewById(res) : ((View) parent).findViewById(res);
    }

    protected static String text(Object parent, String id) {
        return ((TextView) view(parent, id)).getText().toString();
    }

    /** Waits for the latest dialog to hold this view (a progress dialog shows first). */
    protected static Dialog dialogWith(String id) throws Exception {
        // All three must hold at once: a latest dialog exists, it holds the view and it is
        // showing.
        await(() -> ShadowDialog.getLatestDialog() != null && view(ShadowDialog.getLatestDialog(), id) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
