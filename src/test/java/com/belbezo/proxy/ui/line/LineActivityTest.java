/*
 * Exercises the line-picking screen under Robolectric once the country cache has been filled from
 * the server. The first test launches LineActivity through its start method and checks several
 * things: the country rows, each row's icon ratio, that only one country is expanded at a time,
 * and that tapping a line posts it on the "select_line" bus, records its id and finishes the
 * screen. The second test binds one row holder to two countries in turn and checks that none of
 * the first country's lines are left in the row. The layout helper idles the looper and then
 * measures and lays out a list, so its rows exist before getChildAt reads them.
 */
package com.belbezo.proxy.ui.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.proxy.R;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.bean.CountryBean;
import com.belbezo.proxy.bean.ServerLineBean;
import com.belbezo.proxy.common.LiveDataBus;
import com.belbezo.proxy.storage.CountryCache;
import com.belbezo.proxy.storage.GlobalSwitchCache;
import com.belbezo.proxy.binding.CountryItemBindingBase;
import com.belbezo.proxy.ui.line.activity.LineActivity;
import com.belbezo.proxy.ui.line.adapter.LineCountryAdapter;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineActivityTest extends TestServer {

    @Test
    public void oneCountryOpensAtATimeAndALineTapIsPostedAndCloses() {
        // fetchCountries completes asynchronously; idleUntil keeps running the looper until the
        // cache is non-null, so the activity finds its countries when it is created.
        CountryCache.getInstance().fetchCountries();
        TestServer.idleUntil(() -> CountryCache.getInstance().getCountries() != null);

        // LineActivity.start only fires an intent from a plain host activity;
        // getNextStartedActivity takes that intent, so the screen under test is built from exactly
        // what start put into it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LineActivity.start(host);
        LineActivity line = Robolectric.buildActivity(LineActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView countries = line.findViewById(R.id.recycler_view);
        // The RecyclerView creates its rows only after a measure and layout pass, so this must
        // come before counting or reading children.
        layout(countries);
        assertEquals(3, countries.getAdapter().getItemCount());
        assertEquals("线路选择", ((TextView) line.findViewById(R.id.title_text)).getText().toString());
        // each country's icon is the image at its address (the server's are 64 x 24)
        ImageView icon = countries.getChildAt(0).findViewById(R.id.right_image);
        // The icon arrives asynchronously, so this waits until a bitmap wider than twice its
        // height is shown, which a 64 x 24 image is (64 > 48).
        TestServer.idleUntil(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() > ((BitmapDrawable) icon.getDrawable()).getBitmap().getHeight() * 2);
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // The drawn bitmap may be scaled but keeps its ratio: a height of 48 expects a width of 64
        // * 48 / 24 = 128, and the delta of 1 allows for integer rounding.
        assertEquals(64 * shown.getHeight() / 24, shown.getWidth(), 1);

        // open the first country, then the second: only the second shows its lines
        countries.getChildAt(0).performClick();
        // Each click changes the adapter state, so the list is laid out again before the expanded
        // row's nested list is read.
        layout(countries);
        assertEquals(View.VISIBLE, countries.getChildAt(0).findViewById(R.id.country_recycler).getVisibility());
        countries.getChildAt(1).performClick();
        layout(countries);
        // Expanding the second country has collapsed the first one.
        assertEquals(View.GONE, countries.getChildAt(0).findViewById(R.id.country_recycler).getVisibility());
        RecyclerView lines = countries.getChildAt(1).findViewById(R.id.country_recycler);
        assertEquals(View.VISIBLE, lines.getVisibility());
        layout(lines);
        // The nested list must be laid out on its own before its two line rows exist.
        assertEquals(2, lines.getChildCount());
        assertEquals("380", ((TextView) lines.getChildAt(1).findViewById(R.id.name_value_text)).getText().toString());

        // A lambda can only capture effectively final locals, so the observer writes into a
        // one-element array instead.
        ServerLineBean[] posted = {null};
        // observeForever needs no lifecycle owner, so the value is caught even as the activity
        // finishes.
        LiveDataBus.get().with("select_line").observeForever(v -> posted[0] = (ServerLineBean) v);
        lines.getChildAt(1).performClick();
        // Idling delivers the posted value and runs the finish that follows the tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(posted[0]);
        assertEquals("纽约 01", posted[0].getName());
        // The tapped line's id is also kept in the static selectedLineId.
        assertEquals(5, GlobalSwitchCache.selectedLineId);
        assertTrue(line.isFinishing());
    }

    @Test
    public void aRowBoundAgainToACountryWithoutLinesShowsNoneOfTheLastOnes() {
        // The cache is filled directly with two countries, the second having an empty list, so no
        // server fetch is needed for this case.
        CountryCache.getInstance().saveCountries(GsonUtils.fromJson("[{\"title\":\"日本\",\"list\":[{\"id\":1,\"name\":\"东京 01\"}]},"
                + "{\"title\":\"韩国\",\"list\":[]}]", new TypeToken<List<CountryBean>>() {}.getType()));
        // Built without an intent from start, the activity reads its countries straight from the
        // cache saved above.
        LineActivity line = Robolectric.buildActivity(LineActivity.class).setup().get();
        RecyclerView countries = line.findViewById(R.id.recycler_view);
        LineCountryAdapter adapter = (LineCountryAdapter) countries.getAdapter();
        // as the list recycles a row: the same holder bound to the first country, then the second
        BaseDataBindingHolder<CountryItemBindingBase> row = adapter.onCreateViewHolder(countries, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        RecyclerView lines = row.itemView.findViewById(R.id.country_recycler);
        // Either outcome passes, no adapter or an empty one; what must not happen is the first
        // country's single line still showing.
        assertTrue(lines.getAdapter() == null || lines.getAdapter().getItemCount() == 0);
    }

    /**
     * Idles first so pending posts such as adapter updates and click handlers have run, then
     * measures exactly at 1080 x 1920 and lays out from the origin.
     */
    private static void layout(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
