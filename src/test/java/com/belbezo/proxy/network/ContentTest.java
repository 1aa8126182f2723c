/*
 * Calls the home and start view models against the shared server and checks what they deliver:
 * banners per position, messages, stored init settings, the update offer and the cached country
 * list. Each await pumps the main looper until the LiveData gets its next value.
 */
package com.belbezo.proxy.network;

import static com.belbezo.proxy.TestServer.await;
import static com.belbezo.proxy.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.bean.BannerBean;
import com.belbezo.proxy.bean.CheckAppBean;
import com.belbezo.proxy.bean.CountryBean;
import com.belbezo.proxy.bean.ListBean;
import com.belbezo.proxy.home.HomeViewModelProxy;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.storage.CountryCache;
import com.belbezo.proxy.viewmodel.start.StartViewModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentTest extends TestServer {

    /**
     * JUnit builds a new instance for each test, so each test gets fresh view models.
     */
    private final HomeViewModelProxy home = new HomeViewModelProxy();
    private final StartViewModel start = new StartViewModel();

    @Test
    public void bannersComeByPosition() {
        home.loadBanner("buy");
        BannerBean buy = await(home.bannerResult);
        assertEquals(2, buy.getBuys().size());
        assertTrue(buy.getUsers().isEmpty());
        home.loadBanner("user");
        assertEquals(1, await(home.bannerResult).getUsers().size());
    }

    @Test
    public void messagesAreListed() {
        home.loadMessages();
        ListBean messages = await(home.messageListResult);
        assertEquals(2, messages.getList().size());
        assertEquals(1700000000L, messages.getList().get(0).getCreateTime());
    }

    @Test
    public void settingsAreStoredAndReadBack() {
        start.loadInit();
        await(start.initResult);
        // The init result is checked through AppSettings, which shows that loadInit stored it.
        assertEquals("10001", AppSettings.getInstance().getInitBean().getServiceQQ());
        assertTrue(AppSettings.getInstance().getInitBean().getPrivacyPolicy().endsWith("page/privacy"));
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersion() {
        start.checkUpdate();
        // With no newer version offered, the result still arrives, but with an empty download URL.
        assertEquals("", await(start.updateCheckResult).getDownUrl());
        // The server is shared by every test in the JVM, so the offer is cleared in finally to
        // keep later update checks from seeing it.
        TestServer.get().offerVersionForTest(4, "1.0.2");
        try {
            start.checkUpdate();
            CheckAppBean update = await(start.updateCheckResult);
            assertEquals("1.0.2", update.getVersion());
            assertTrue(update.getDownUrl().endsWith("download/app.apk"));
        } finally {
            TestServer.get().offerVersionForTest(null, null);
        }
    }

    @Test
    public void countriesAreFetchedAndCached() {
        // No LiveData is used here, so the cache is polled until it holds a list.
        CountryCache.getInstance().fetchCountries();
        idleUntil(() -> CountryCache.getInstance().getCountries() != null);
        List<CountryBean> countries = CountryCache.getInstance().getCountries();
        assertEquals(3, countries.size());
        assertEquals(-1, countries.get(0).getList().get(2).getDelay());
    }
}
