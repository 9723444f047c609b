package com.special.accountdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.special.accountdetect.widget.StatusRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import account.breach.PwnCache;
import app.router.HomeRouter;
import breach.model.BreachItem;
import breach.model.CountItem;
import breachserver.BreachServer;

@RunWith(RobolectricTestRunner.class)
public class DetectMainActivityTest {
    BreachServer server;
    Application app;

    @Before
    public void startServer() throws Exception {
        server = BreachServer.start(0);
        System.setProperty("server.breach", "http://127.0.0.1:" + server.getPort());
        PwnCache.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("server.breach");
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Types the account, checks it and opens the detail page it leads to (null if none). */
    DetectDetailActivity check(DetectMainActivity main, String account) throws InterruptedException {
        main.input.setText(account);
        main.findViewById(R.id.detect_main_check).performClick();
        idleUntil(() -> !main.inputLocked);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        final DetectDetailActivity detail = Robolectric.buildActivity(DetectDetailActivity.class, next).setup().get();
        idleUntil(() -> detail.statusView.status == StatusRecyclerView.STATUS_CONTENT);
        return detail;
    }

    @Test
    public void accountCardChecksAccountsAtTheBreachServerAndKeepsTheirHistory() throws Exception {
        HomeRouter.getInstance().openAccountDetect();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("from", 0));
        ActivityController<DetectMainActivity> controller = Robolectric.buildActivity(DetectMainActivity.class, opened).setup();
        DetectMainActivity main = controller.get();

        // an empty and a malformed account are refused
        for (String refused : new String[] {"", "not-an-account"}) {
            ShadowToast.reset();
            assertNull(check(main, refused));
            assertEquals("Enter a valid e-mail address or phone number", ShadowToast.getTextOfLatestToast());
        }

        // an address in two breaches: the count, then the breaches by domain
        DetectDetailActivity leaky = check(main, "leaky@example.com");
        assertEquals(3, leaky.adapter.getItemCount());
        assertEquals(2, ((CountItem) leaky.adapter.items.get(0)).count);
        BreachItem shop = (BreachItem) leaky.adapter.items.get(1);
        assertEquals("shop.example", shop.name);
        assertEquals("2019-04-06", shop.breachDate);
        assertEquals("Email addresses,Passwords,IP addresses", shop.compromisedData);

        // a phone number in none (404): the header and the four safety tips
        DetectDetailActivity clean = check(main, "13900000000");
        assertEquals(5, clean.adapter.getItemCount());
        assertEquals(3, clean.adapter.getItemViewType(0));

        // back on the main page both are listed; within the day a history entry is read from the cache
        controller.pause().resume();
        assertEquals(2, main.historyAdapter.getItemCount());
        assertEquals("leaky@example.com", main.historyAdapter.items.get(0).getName());
        assertEquals("2 leaks", main.historyAdapter.items.get(0).getDomain());
        assertEquals("Safe", main.historyAdapter.items.get(1).getDomain());
        server.stop();
        DetectDetailActivity.start(main, "leaky@example.com", 1, 2);
        DetectDetailActivity cached = Robolectric.buildActivity(DetectDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(StatusRecyclerView.STATUS_CONTENT, cached.statusView.status);
        assertEquals(3, cached.adapter.getItemCount());
    }

    @Test
    public void withoutAnAnswerTheDetailOffersARetry() throws Exception {
        server.stop();
        DetectMainActivity main = Robolectric.buildActivity(DetectMainActivity.class).setup().get();
        main.input.setText("someone@example.com");
        main.findViewById(R.id.detect_main_check).performClick();
        idleUntil(() -> !main.inputLocked);
        final DetectDetailActivity detail = Robolectric.buildActivity(DetectDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idleUntil(() -> detail.statusView.status != StatusRecyclerView.STATUS_LOADING);
        assertEquals(StatusRecyclerView.STATUS_NO_NETWORK, detail.statusView.status);

        server = BreachServer.start(0);
        System.setProperty("server.breach", "http://127.0.0.1:" + server.getPort());
        detail.statusView.retryView.performClick();
        idleUntil(() -> detail.statusView.status == StatusRecyclerView.STATUS_CONTENT);
        assertEquals(5, detail.adapter.getItemCount());
    }
}
