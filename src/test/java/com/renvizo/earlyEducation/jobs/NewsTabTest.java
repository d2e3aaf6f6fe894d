/*
 * Exercises Main's news tab and the news search screen against the test server's notices and
 * banners. Helpers from MainScreenTest do the common steps: they open Main for hp1001, pick the
 * tab's fragment, and wait for a row or check that it is shown. Screens the app starts are read
 * with TestApp.nextStarted; where a test goes on inside one, it is built by hand from that intent.
 * Each test ends the process, so the next one starts fresh.
 */
package com.renvizo.earlyEducation.jobs;

import static com.renvizo.earlyEducation.jobs.MainScreenTest.openMain;
import static com.renvizo.earlyEducation.jobs.MainScreenTest.row;
import static com.renvizo.earlyEducation.jobs.MainScreenTest.shows;
import static com.renvizo.earlyEducation.jobs.MainScreenTest.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.MainActivity;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentNews;
import com.renvizo.earlyEducation.codes.ui.activity.message.ActMessageCenter;
import com.renvizo.earlyEducation.codes.ui.activity.news.ActNewsSearch;
import com.renvizo.earlyEducation.codes.ui.activity.webview.HybridWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news tab (categories, items, banners) and the news search with its history. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void newsListFiltersByCategoryAndAnItemOpensItsPage() {
        MainFragmentNews news = tab(openMain("hp1001"), MainFragmentNews.class);
        View list = news.getView().findViewById(R.id.recycler_view);
        // Items from both categories are present before filtering.
        row(list, "Summer timetable");
        row(list, "Open day");
        news.getView().findViewById(R.id.iv_btn_2).performClick();
        // iv_btn_2 opens the category filter as a popup window, which is reached through the
        // application's shadow.
        View filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row(filters.findViewById(R.id.rv_filter_items), "Parenting tips").performClick();
        // Waits until an item of another category leaves the list; the item clicked next must
        // still be in the filtered list.
        TestApp.until("only the category's news", () -> !shows(list, "Summer timetable"));
        row(list, "Reading with toddlers").performClick();
        // News items open in HybridWebActivity, with the page address in the "url" query parameter
        // of its data.
        assertEquals(TestApp.server().baseUrl() + "share/app/notice-n2.html",
                TestApp.nextStarted(HybridWebActivity.class).getData().getQueryParameter("url"));
    }

    @Test
    public void bannersOpenByTheirType() {
        MainActivity main = openMain("hp1001");
        MainFragmentNews news = tab(main, MainFragmentNews.class);
        View list = news.getView().findViewById(R.id.recycler_view);
        ViewPager pager = news.getView().findViewById(R.id.pager);
        // The banners load separately from the list, so both the three-page adapter and a list row
        // are waited for before clicking.
        TestApp.until("three banners", () -> pager.getAdapter().getCount() == 3);
        row(list, "Summer timetable");

        // Each banner opens a different kind of target: the first an external ACTION_VIEW with the
        // page URI, the second the in-app web screen, the third the message centre.
        page(pager, 0).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(TestApp.server().baseUrl() + "share/app/banner-b1.html"), browser.getData());
        page(pager, 1).performClick();
        assertEquals(TestApp.server().baseUrl() + "share/app/banner-b2.html",
                TestApp.nextStarted(HybridWebActivity.class).getData().getQueryParameter("url"));
        page(pager, 2).performClick();
        TestApp.nextStarted(ActMessageCenter.class);
    }

    /** The page the pager shows after turning to this position. */
    private static View page(ViewPager pager, int position) {
        // Without smooth scrolling, the scroll offset reaches its final value at once.
        pager.setCurrentItem(position, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset. With
            // page width W, position 2 scrolls to 2W, which matches the child laid out at left 2W.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Thrown when no laid-out child sits at that offset, e.g. that page was never created.
        throw new AssertionError("no page at " + position);
    }

    @Test
    public void searchShowsMatchingNewsAndKeepsTheKeyword() {
        MainFragmentNews news = tab(openMain("hp1001"), MainFragmentNews.class);
        news.getView().findViewById(R.id.iv_btn_1).performClick();
        Intent start = TestApp.nextStarted(ActNewsSearch.class);
        ActNewsSearch search = Robolectric.buildActivity(ActNewsSearch.class, start).setup().get();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("time", true);
        View results = search.findViewById(R.id.recycler_view);
        row(results, "Summer timetable");
        // Both notices must match "time", though "Reading with toddlers" has no "time" in its
        // title, so the match is found elsewhere in the notice.
        row(results, "Reading with toddlers");

        // A second search screen built from the same intent lists "time" as an entry, so the
        // keyword outlived the first screen.
        ActNewsSearch again = Robolectric.buildActivity(ActNewsSearch.class, start).setup().get();
        row(again.findViewById(R.id.recycler_view), "time");
    }

    @Test
    public void searchingTheSameWordAgainShowsTheNewResults() {
        MainFragmentNews news = tab(openMain("hp1001"), MainFragmentNews.class);
        news.getView().findViewById(R.id.iv_btn_1).performClick();
        ActNewsSearch search = Robolectric.buildActivity(ActNewsSearch.class, TestApp.nextStarted(ActNewsSearch.class)).setup().get();
        SearchView searchView = search.findViewById(R.id.search_view);
        View results = search.findViewById(R.id.recycler_view);
        searchView.setQuery("time", true);
        row(results, "Reading with toddlers");

        JSONArray notices = TestApp.server().state().getJSONArray("notices");
        // The JSON round trip makes an independent copy, so retitling it leaves the first notice
        // unchanged. The add is synchronized on the server object, which guards the state its
        // request thread reads.
        JSONObject newer = JSON.parseObject(notices.getJSONObject(0).toJSONString());
        newer.put("title", "Bedtime songs");
        synchronized (TestApp.server()) {
            notices.add(0, newer);
        }
        try {
            // Submitting the same keyword again must fetch from the server rather than reuse the
            // earlier results; otherwise "Bedtime songs" never appears.
            searchView.setQuery("time", true);
            row(results, "Bedtime songs");
        } finally {
            // Removing the added notice in finally restores the server's notices whether or not
            // the wait succeeded.
            synchronized (TestApp.server()) {
                notices.remove(newer);
            }
        }
    }
}
