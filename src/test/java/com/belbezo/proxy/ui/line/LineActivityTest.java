package com.belbezo.proxy.ui.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.proxy.R;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.bean.ServerLineBean;
import com.belbezo.proxy.common.LiveDataBus;
import com.belbezo.proxy.storage.CountryCache;
import com.belbezo.proxy.storage.GlobalSwitchCache;
import com.belbezo.proxy.ui.line.activity.LineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineActivityTest extends TestServer {

    @Test
    public void oneCountryOpensAtATimeAndALineTapIsPostedAndCloses() {
        CountryCache.getInstance().fetchCountries();
        TestServer.idleUntil(() -> CountryCache.getInstance().getCountries() != null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LineActivity.start(host);
        LineActivity line = Robolectric.buildActivity(LineActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView countries = line.findViewById(R.id.recycler_view);
        layout(countries);
        assertEquals(3, countries.getAdapter().getItemCount());
        assertEquals("线路选择", ((TextView) line.findViewById(R.id.title_text)).getText().toString());

        // open the first country, then the second: only the second shows its lines
        countries.getChildAt(0).performClick();
        layout(countries);
        assertEquals(View.VISIBLE, countries.getChildAt(0).findViewById(R.id.country_recycler).getVisibility());
        countries.getChildAt(1).performClick();
        layout(countries);
        assertEquals(View.GONE, countries.getChildAt(0).findViewById(R.id.country_recycler).getVisibility());
        RecyclerView lines = countries.getChildAt(1).findViewById(R.id.country_recycler);
        assertEquals(View.VISIBLE, lines.getVisibility());
        layout(lines);
        assertEquals(2, lines.getChildCount());
        assertEquals("380", ((TextView) lines.getChildAt(1).findViewById(R.id.name_value_text)).getText().toString());

        ServerLineBean[] posted = {null};
        LiveDataBus.get().with("select_line").observeForever(v -> posted[0] = (ServerLineBean) v);
        lines.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(posted[0]);
        assertEquals("纽约 01", posted[0].getName());
        assertEquals(5, GlobalSwitchCache.defaultIndex);
        assertTrue(line.isFinishing());
    }

    private static void layout(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
