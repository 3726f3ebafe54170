/*
 * Opens NewsPaperActivity through its route and checks it against a BackendServer seeded with
 * PAPER: the latest issue's pages, the page index, a recreated screen, switching paper, tapping
 * page areas, the directory, the date picker, the error page for a date the paper lacks, and the
 * share poster. setUp waits until the pager holds three pages and the view model has its earliest
 * date, so each test starts on the default paper's latest issue with the date picker ready.
 * Dialogs are found by a fragment tag equal to their class name and views inside them by text, and
 * waitFor alternates real sleeps with main looper idling because replies come from the server's
 * threads.
 */
package com.lorvivan.newspaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.core.network.BaseTask;
import com.lorvivan.newspaper.adapter.NewsPaperReadAdapter;
import com.lorvivan.newspaper.bean.NewsPaperBean;
import com.lorvivan.newspaper.dialog.NewsPaperDepartmentDialog;
import com.lorvivan.newspaper.dialog.NewsPaperDirectoryListDialogFragment;
import com.lorvivan.newspaper.dialog.NewsPaperReadIndexDialogFragment;
import com.lorvivan.newspaper.dialog.PostersShareDialog;
import com.pribevan.backend.BackendServer;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NewsPaperActivityTest {
  /** Paper 1 has issues on 05-06 (two pages) and 05-08 (three pages), paper 2 one on 05-07. */
  private static final String PAPER = """
      {"departments": [{"id": 1, "name": "日报"}, {"id": 2, "name": "晚报"}],
       "issues": [{"id": 11, "paper_id": 1, "paper_date": "2024-05-06"}, {"id": 12, "paper_id": 1, "paper_date": "2024-05-08"},
                  {"id": 21, "paper_id": 2, "paper_date": "2024-05-07"}],
       "pages": [
        {"id": 111, "paper_time_id": 11, "paper_id": "1", "news_name": "A1", "paper_time": "2024-05-06", "width": "1000", "height": "1500", "weizi": ""},
        {"id": 112, "paper_time_id": 11, "paper_id": "1", "news_name": "A2", "paper_time": "2024-05-06", "width": "1000", "height": "1500", "weizi": ""},
        {"id": 121, "paper_time_id": 12, "paper_id": "1", "news_name": "B1", "paper_time": "2024-05-08", "width": "1000", "height": "1500",
         "news_img": "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==",
         "weizi": "100,100,500,100,500,600,100,600,,头条,,7001||600,100,900,600,,二条,,7002"},
        {"id": 122, "paper_time_id": 12, "paper_id": "1", "news_name": "B2", "paper_time": "2024-05-08", "width": "1000", "height": "1500", "weizi": ""},
        {"id": 123, "paper_time_id": 12, "paper_id": "1", "news_name": "B3", "paper_time": "2024-05-08", "width": "1000", "height": "1500", "weizi": ""},
        {"id": 211, "paper_time_id": 21, "paper_id": "2", "news_name": "C1", "paper_time": "2024-05-07", "width": "1000", "height": "1500", "weizi": ""}],
       "articles": [
        {"b_id": 7001, "section_id": "121", "paper_id": "1", "news_title": "头条", "content": "<p>头条正文</p>"},
        {"b_id": 7002, "section_id": "121", "paper_id": "1", "news_title": "二条", "content": "<p>二条正文</p>"},
        {"b_id": 7003, "section_id": "122", "paper_id": "1", "news_title": "三条", "content": "<p>三条正文</p>"},
        {"b_id": 6001, "section_id": "111", "paper_id": "1", "news_title": "旧闻", "content": "<p>旧闻正文</p>"}]}
      """;

  private BackendServer server;
  private ActivityController<NewsPaperActivity> screen;
  private NewsPaperActivity activity;
  private ViewPager2 pager;

  @Before
  public void openPaperByRoute() throws Exception {
    server = BackendServer.create();
    // The store is filled before start so the first requests already see the paper data.
    server.store.put("newspaper", JSON.parseObject(PAPER));
    server.start(0);
    BaseTask.setBaseUrl(server.baseUrl());
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // Routing through JumpUtils checks that the route name leads to this screen; the started
    // intent then builds it.
    JumpUtils.activityJump(host, host.getString(R.string.news_type_NEWS_PAPER), new Bundle());
    Intent started = shadowOf(host).getNextStartedActivity();
    screen = Robolectric.buildActivity(NewsPaperActivity.class, started).setup();
    activity = screen.get();
    pager = activity.findViewById(R.id.viewPager);
    // Both conditions are needed: the pages come in one reply and the earliest date in another.
    waitFor(() -> pageNames().size() == 3 && earliestDateKnown());
  }

  /** The date picker takes its range once, when first opened: the earliest date comes in its own reply. */
  private boolean earliestDateKnown() {
    // Reads the view model's private earliestTimeData field.
    return ReflectionHelpers.getField(model(), "earliestTimeData") != null;
  }

  /** The screen's view model, which outlives a recreated screen. */
  private NewsPaperViewModel model() {
    // Reads the activity's private viewModel field; after recreate the new activity's field is
    // read.
    return ReflectionHelpers.getField(activity, "viewModel");
  }

  @After
  public void stopBackend() {
    server.stop();
  }

  @Test
  public void latestIssueOfTheDefaultPaperShowsItsPagesInOrder() {
    // Paper 1's later issue, id 12, holds B1 to B3; the pager starts on the first page and the
    // index label shows page 01.
    assertEquals(List.of("B1", "B2", "B3"), pageNames());
    assertEquals("2024-05-08", text(activity.findViewById(R.id.paperTime)));
    assertEquals(0, pager.getCurrentItem());
    assertEquals("01版", text(activity.findViewById(R.id.index)));
  }

  @Test
  public void pageIndexDialogJumpsToThePagePicked() {
    activity.findViewById(R.id.index).performClick();
    View grid = shownDialog(NewsPaperReadIndexDialogFragment.class);
    ((View) find(grid, "03").getParent()).performClick();
    idle();
    assertEquals(2, pager.getCurrentItem());
    assertEquals("03版", text(activity.findViewById(R.id.index)));
  }

  @Test
  public void aRecreatedScreenTurnsOnlyItsOwnPager() {
    ViewPager2 before = pager;
    // The current list value is kept so the wait below can tell a fresh value by identity.
    Object pages = model().getCurrentReadPaperListDataLiveData().getValue();
    activity = screen.recreate().get();
    pager = activity.findViewById(R.id.viewPager);
    // The recreated screen must publish a new list and fill its own pager before it is turned.
    waitFor(() -> model().getCurrentReadPaperListDataLiveData().getValue() != pages && pageNames().size() == 3);
    pager.setCurrentItem(2, false);
    idle();
    assertEquals("03版", text(activity.findViewById(R.id.index)));
    // Turning the new pager leaves the old one at index 0.
    assertEquals(0, before.getCurrentItem());
  }

  @Test
  public void departmentDialogSwitchesToThatPapersLatestIssue() {
    activity.findViewById(R.id.department).performClick();
    // Paper 2 has one issue with the single page C1, so choosing it shows that page and that
    // issue's date.
    find(shownDialog(NewsPaperDepartmentDialog.class), "晚报").performClick();
    waitFor(() -> pageNames().equals(List.of("C1")));
    assertEquals("2024-05-07", text(activity.findViewById(R.id.paperTime)));
  }

  @Test
  public void tapInsideAPageAreaOpensItsArticleAndOutsideOpensNothing() throws Exception {
    // The first page's image, found through ViewPager2's inner RecyclerView, its child 0.
    View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_paper);
    // Page B1's weizi holds two areas, x 100 to 500 by y 100 to 600 and x 600 to 900 by y 100 to
    // 600; source point (300, 1300) lies below both, so nothing opens.
    tap(page, 300, 1300);
    assertNull(shadowOf(activity).getNextStartedActivity());
    Thread.sleep(1100);
    // Source point (750, 350) lies in the second area, whose last field is article 7002; the
    // detail intent carries that b_id, paper 1 and page id 121.
    tap(page, 750, 350);
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(NewsPaperDetailActivity.class.getName(), detail.resolveActivity(activity.getPackageManager()).getClassName());
    assertEquals("7002", detail.getStringExtra("b_id"));
    assertEquals("1", detail.getStringExtra("paper_id"));
    assertEquals("121", detail.getStringExtra("id"));
  }

  @Test
  public void directoryOpensAnArticleByItsTitle() {
    activity.findViewById(R.id.mulu).performClick();
    View directory = shownDialog(NewsPaperDirectoryListDialogFragment.class);
    ((View) find(directory, "三条").getParent()).performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(NewsPaperDetailActivity.class.getName(), detail.resolveActivity(activity.getPackageManager()).getClassName());
    assertEquals("7003", detail.getStringExtra("b_id"));
    assertEquals("122", detail.getStringExtra("id"));
    // The detail screen loads the article by its extras and shows its title and content through
    // loadDataWithBaseURL.
    NewsPaperDetailActivity article = Robolectric.buildActivity(NewsPaperDetailActivity.class, detail).setup().get();
    waitFor(() -> "三条".equals(text(article.findViewById(R.id.newsTitle))));
    WebView web = article.findViewById(R.id.web);
    assertEquals("<p>三条正文</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
  }

  @Test
  public void pickingAnotherDateReloadsPagesAndDirectory() {
    activity.findViewById(R.id.paperTime).performClick();
    Dialog dates = ShadowDialog.getLatestDialog();
    // Idling lets the date dialog fill its list before it is searched.
    idle();
    ((View) find(dates.getWindow().getDecorView(), "2024-05-06").getParent()).performClick();
    // The earlier issue of paper 1 holds A1 and A2, and the directory then lists only that issue's
    // article.
    waitFor(() -> pageNames().equals(List.of("A1", "A2")));
    assertEquals("2024-05-06", text(activity.findViewById(R.id.paperTime)));
    activity.findViewById(R.id.mulu).performClick();
    View directory = shownDialog(NewsPaperDirectoryListDialogFragment.class);
    assertNotNull(find(directory, "旧闻"));
    assertNull(find(directory, "头条"));
  }

  @Test
  public void dateWithoutPaperShowsTheErrorPage() {
    activity.findViewById(R.id.paperTime).performClick();
    Dialog dates = ShadowDialog.getLatestDialog();
    idle();
    ((View) find(dates.getWindow().getDecorView(), "2024-05-07").getParent()).performClick();
    View loading = activity.findViewById(R.id.loading);
    waitFor(() -> loading.getVisibility() == View.VISIBLE);
    assertNotNull(find(loading, activity.getString(R.string.xsb_core_net_noNet)));
    assertEquals(List.of("B1", "B2", "B3"), pageNames());
  }

  @Test
  public void posterShowsThePagesImageAndTitle() {
    activity.findViewById(R.id.share).performClick();
    View poster = shownDialog(PostersShareDialog.class);
    // The poster title joins the page name and the issue date with no separator.
    assertEquals("B12024-05-08", text(poster.findViewById(R.id.posterTitle)));
    ImageView image = poster.findViewById(R.id.posterImage);
    // Waits until the page image from news_img has been decoded and set as a BitmapDrawable.
    waitFor(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
  }

  private List<String> pageNames() {
    List<String> names = new ArrayList<>();
    // Gives an empty list until the pager has an adapter, so waits can call it early.
    if (pager.getAdapter() != null) {
      for (NewsPaperBean page : ((NewsPaperReadAdapter) pager.getAdapter()).getData()) names.add(page.getNews_name());
    }
    return names;
  }

  /** A tap at a point of the page image (source pixels), placed as the view fits the image to its width. */
  private void tap(View page, int sourceX, int sourceY) {
    // Source pages are 1000 by 1500; the image is scaled to the view width and centred vertically,
    // e.g. a width of 500 gives scale 0.5, so (750, 350) lands at x 375 and y 175 plus half of
    // height minus 750, using whole-number division.
    double scale = page.getWidth() / 1000.0;
    float x = (float) (sourceX * scale);
    float y = (float) (sourceY * scale + (page.getHeight() - Math.round(1500 * scale)) / 2);
    long now = SystemClock.uptimeMillis();
    // A down and an up at the same time and place make one tap.
    page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
  }

  private View shownDialog(Class<? extends DialogFragment> type) {
    idle();
    // Dialogs are looked up by a tag equal to their class name.
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    assertNotNull(dialog);
    return dialog.getDialog().getWindow().getDecorView();
  }

  /**
   * Depth-first search returning the first TextView whose text matches exactly, or null when none
   * does, which tests use to assert absence.
   */
  private static View find(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static String text(View view) {
    // Throws ClassCastException if the view is not a TextView.
    return ((TextView) view).getText().toString();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void waitFor(BooleanSupplier condition) {
    // At most 500 rounds of a 10 ms real sleep, about five seconds, with an idle after each so
    // results posted to the main looper run.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      idle();
    }
    assertTrue(condition.getAsBoolean());
  }
}
