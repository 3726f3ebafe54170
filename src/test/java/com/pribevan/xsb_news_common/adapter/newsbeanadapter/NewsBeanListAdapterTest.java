/*
 * Binds NewsBean items of each list type through NewsBeanListAdapter in a RecyclerView sized 1080
 * by 6000, then checks what each row shows and what its taps do. The adapter is subclassed so that
 * single-picture rows record the image URL they are given. Its two listeners send row taps to
 * NewsJumpUtils and taps inside a row into childClicks. show() sets the data and forces a measure,
 * layout and looper pass so holders are bound, and layOut gives nested pagers and lists a pass of
 * their own. Tests that talk to a server start their own BackendServer and stop it in finally, and
 * tearDown releases the shared video player.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.core.network.BaseTask;
import com.pribevan.backend.BackendServer;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsBeanLabelBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewsBeanListAdapterTest {
  private Activity activity;
  private RecyclerView list;
  private NewsBeanListAdapter adapter;
  /**
   * Items handed to the in-row listener, in tap order; tests compare them by identity with the
   * column items.
   */
  private final List<Object> childClicks = new ArrayList<>();
  /**
   * Image URLs given to single-picture holders, in bind order.
   */
  private final List<String> shownPictures = new ArrayList<>();

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity));
    adapter = new NewsBeanListAdapter(activity) {
      @Override
      protected NewsBeanViewHolder getViewHolder(View itemView, int viewType) {
        // Only ONE_PIC rows get the recording holder; every other type keeps the adapter's own
        // holder.
        if (viewType != ONE_PIC) return super.getViewHolder(itemView, viewType);
        return new NewsSinglePicViewHolder(itemView, viewType) {
          @Override
          public String getDisplayImgUrl(String imgUrl, ImageView iv) {
            shownPictures.add(imgUrl);
            return imgUrl;
          }
        };
      }
    };
    // The lists open an item on a tap and hand taps inside a row to the same kind of handler.
    adapter.setOnItemClickListener((view, item, position) -> NewsJumpUtils.jumpToNews(item, null, view));
    adapter.addItemClickListener((view, item, position) -> childClicks.add(item));
    list.setAdapter(adapter);
    // The fixed 1080x6000 content lets each test's rows fit and be bound without scrolling.
    activity.setContentView(list, new ViewGroup.LayoutParams(1080, 6000));
  }

  @After
  public void tearDown() {
    // Video player singleton is released so playback started by one test does not remain for the
    // next.
    VideoPlayerViewManager.getInstance().release();
  }

  private static NewsBean item(int listType, String title) {
    NewsBean bean = new NewsBean();
    bean.list_type = listType;
    bean.list_title = title;
    // id_2 is the title itself and url uses the title's hash, so each title gets its own link.
    bean.id_2 = title;
    bean.url = "https://news.example/article/" + title.hashCode();
    return bean;
  }

  private static NewsBean column(int listType, String title, int count) {
    NewsBean bean = item(listType, title);
    bean.column_news_list = new ArrayList<>();
    // Column children are ONE_PIC items titled with the column title plus an index, so
    // column(type, "X", 3) holds "X 0", "X 1" and "X 2".
    for (int i = 0; i < count; i++) bean.column_news_list.add(item(NewsBeanListAdapter.ONE_PIC, title + " " + i));
    return bean;
  }

  /** Shows the items as a list does and returns the holder at position. */
  private NewsBeanViewHolder show(int position, NewsBean... items) {
    adapter.setData(new ArrayList<>(Arrays.asList(items)));
    // RecyclerView creates and binds holders only during layout, so the list is measured and laid
    // out by hand; the returned holder is null if position was not laid out.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 6000);
    // Runs anything the binding posted to the main looper.
    shadowOf(Looper.getMainLooper()).idle();
    return (NewsBeanViewHolder) list.findViewHolderForAdapterPosition(position);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private String openedUrl() {
    return shadowOf(activity).getNextStartedActivity().getData().toString();
  }

  private static void layOut(View view) {
    // A 1080x600 pass of its own gives a nested pager or list a laid-out size, so its page holders
    // can be found afterwards.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 600);
  }

  @Test
  public void itemWithoutPictureShowsTitleAndSourceAndOpensOnTap() {
    NewsBean bean = item(0, "无图新闻");
    bean.channel_name = "推荐";
    NewsBeanViewHolder holder = show(0, bean);
    assertTrue(holder instanceof NewsNoPicViewHolder);
    assertEquals("无图新闻", text(holder.itemView, R.id.tv_title));
    assertEquals("推荐", text(holder.itemView, R.id.rtv_source));
    holder.itemView.performClick();
    // The tap goes through jumpToNews, which starts an activity with the article URL and marks the
    // bean read, mark_read 1.
    assertEquals(bean.url, openedUrl());
    assertEquals(1, bean.mark_read);
  }

  @Test
  public void singlePictureItemShowsItsFirstPictureAtAnyPositionAndEmptyWithoutPictures() {
    NewsBean noPics = item(NewsBeanListAdapter.ONE_PIC, "无图列表");
    NewsBean withPic = item(NewsBeanListAdapter.ONE_PIC, "单图");
    withPic.list_pics = Arrays.asList("http://127.0.0.1:1/p1.jpg");
    withPic.list_tag = "独家";
    // The picture-less row at position 0 is bound too, so shownPictures gets an empty string
    // before the real URL.
    NewsBeanViewHolder holder = show(1, noPics, withPic);
    assertEquals(Arrays.asList("", "http://127.0.0.1:1/p1.jpg"), shownPictures);
    assertEquals("独家", text(holder.itemView, R.id.tv_tag));
    assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_tag_video).getVisibility());
  }

  @Test
  public void liveReminderIsSetOnTheBackendAndTheButtonSaysSo() throws Exception {
    BackendServer server = BackendServer.create().start(0);
    try {
      BaseTask.setBaseUrl(server.baseUrl());
      // The store's copy of live1 starts at reminder state 1, like the bean.
      server.store.getJSONArray("articles").add(new JSONObject().fluentPut("id_2", "live1").fluentPut("live_reminder_set", "1"));
      NewsBean live = item(NewsBeanListAdapter.LIVE_BIG, "直播");
      live.id_2 = "live1";
      live.live_status = 2;
      live.live_notice = "明天 10:00 开播";
      live.live_reminder_set = "1";
      NewsBeanViewHolder holder = show(0, live);
      assertEquals("直播预告", text(holder.itemView, R.id.tv_tag_video));
      assertEquals("明天 10:00 开播", text(holder.itemView, R.id.rtv_LiveTime));
      TextView button = holder.itemView.findViewById(R.id.tv_liveAttention);
      assertEquals("开播提醒", button.getText().toString());
      button.performClick();
      // Up to 300 rounds of 10 ms for the reply, each idle running the callback that changes the
      // button.
      for (int i = 0; i < 300 && !"已设置提醒".contentEquals(button.getText()); i++) {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals("已设置提醒", button.getText().toString());
      // Setting the reminder moves the state from 1 to 2 in both the bean and the store.
      assertEquals("2", live.live_reminder_set);
      assertEquals("2", BackendServer.find(server.store.getJSONArray("articles"), "id_2", "live1").getString("live_reminder_set"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void recycledLiveHolderPutsTheVideoTagBack() {
    NewsBean preview = item(NewsBeanListAdapter.LIVE_BIG, "预告");
    preview.live_status = 2;
    NewsBeanViewHolder holder = show(0, preview);
    View tag = holder.itemView.findViewById(R.id.tv_tag_video);
    // A preview, status 2, lifts the video tag with a bottom margin.
    assertTrue(((FrameLayout.LayoutParams) tag.getLayoutParams()).bottomMargin > 0);
    preview.live_status = 1;
    // Rebinding the same holder as live, status 1, must reset that margin to 0.
    adapter.onBindViewHolder(holder, 0);
    assertEquals("正在直播", ((TextView) tag).getText().toString());
    assertEquals(0, ((FrameLayout.LayoutParams) tag.getLayoutParams()).bottomMargin);
  }

  @Test
  public void bigVideoShowsDurationAndPlaysInPlaceOfThePicture() {
    NewsBean video = item(NewsBeanListAdapter.VIDEO_BIG, "视频");
    video.video_duration = 65;
    video.video_url = "http://127.0.0.1:1/v.mp4";
    NewsBeanViewHolder holder = show(0, video);
    // 65 s is 1 min 5 s, shown with two-digit minutes.
    assertEquals("01:05", text(holder.itemView, R.id.rtv_video_time));
    View picture = holder.itemView.findViewById(R.id.civ_pic_with_tag);
    picture.performClick();
    ViewGroup parent = (ViewGroup) picture.getParent();
    // Playback puts a TextureView directly after the picture in the same parent.
    assertTrue(parent.getChildAt(parent.indexOfChild(picture) + 1) instanceof TextureView);
    assertTrue(VideoPlayerViewManager.isPlaying(activity));
  }

  @Test
  public void smallVideoShowsItsDurationFromTheStubAndRequestsItsPictureSizedByItsType() throws Exception {
    List<String> requested = new CopyOnWriteArrayList<>();
    // Every /pic/ request is recorded and answered with 404, which is enough to see that the
    // picture was asked for.
    BackendServer server = BackendServer.create().raw("/pic/", ex -> {
      requested.add(ex.getRequestURI().getPath());
      ex.sendResponseHeaders(404, -1);
      ex.close();
    }).start(0);
    try {
      NewsBean video = item(NewsBeanListAdapter.VIDEO, "短视频");
      video.video_duration = 3725;
      video.list_pics = Arrays.asList(server.url("/pic/v.jpg"));
      NewsBeanViewHolder holder = show(0, video);
      // 3725 s is 1 h 2 min 5 s; with hours present, minutes and seconds keep two digits.
      assertEquals("1:02:05", text(holder.itemView, R.id.rtv_video_time));
      ViewGroup.LayoutParams size = holder.itemView.findViewById(R.id.civ_pic_with_tag).getLayoutParams();
      assertTrue(size.width > 0);
      // The height is the width times 0.5625, so a width of 1000 gives 562.
      assertEquals((int) (size.width * 0.5625f), size.height);
      for (int i = 0; i < 300 && requested.isEmpty(); i++) {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
      }
      // Exactly one request, for the first list picture.
      assertEquals(Arrays.asList("/pic/v.jpg"), requested);
    } finally {
      server.stop();
    }
  }

  @Test
  public void bannerShowsColumnPagesAndOpensThePageTapped() {
    NewsBean banner = column(NewsBeanListAdapter.BANNER, "轮播", 3);
    NewsBeanViewHolder holder = show(0, banner);
    assertEquals("轮播", text(holder.itemView, R.id.tv_title));
    ViewPager2 pager = holder.itemView.findViewById(R.id.vpBanner);
    // The pager reports 3000 pages for three column items, and the page shown at the start is item
    // 0.
    assertEquals(3000, pager.getAdapter().getItemCount());
    layOut(holder.itemView);
    RecyclerView pages = (RecyclerView) pager.getChildAt(0);
    // Tapping the current page hands column item 0 to the in-row listener.
    pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
    assertSame(banner.column_news_list.get(0), childClicks.get(0));
  }

  @Test
  public void recommendRowShowsColumnTitlesAndPassesTapsOn() {
    NewsBean row = column(NewsBeanListAdapter.HORIZONTAL_MORE, "推荐位", 2);
    NewsBeanViewHolder holder = show(0, row);
    RecyclerView inner = holder.itemView.findViewById(R.id.marqueeRecyclerView_horizontal);
    layOut(inner);
    View first = inner.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("推荐位 0", text(first, R.id.tv_horizontalTitle));
    first.performClick();
    assertSame(row.column_news_list.get(0), childClicks.get(0));
    // The in-row tap also marks the column item read.
    assertEquals(1, row.column_news_list.get(0).mark_read);
  }

  @Test
  public void pagedRowShowsPagesWithDotsAndPassesTapsOn() {
    NewsBean row = column(NewsBeanListAdapter.HORIZONTAL, "横滑", 4);
    NewsBeanViewHolder holder = show(0, row);
    LinearLayout dots = holder.itemView.findViewById(R.id.ll_point);
    // Four column items give two dots.
    assertEquals(2, dots.getChildCount());
    layOut(holder.itemView);
    ViewGroup page = holder.itemView.findViewById(R.id.ll_item_pager);
    // Child 2 of the page container holds the third column item.
    assertEquals("横滑 2", text(page.getChildAt(2), R.id.tv_horizontalTitle));
    page.getChildAt(2).performClick();
    assertSame(row.column_news_list.get(2), childClicks.get(0));
  }

  @Test
  public void featuredRowShowsOnePagePerItemAndPassesTapsOn() {
    NewsBean row = column(NewsBeanListAdapter.HORIZONTAL_FEATURED, "精选", 2);
    NewsHorizontalLayoutViewHolder holder = (NewsHorizontalLayoutViewHolder) show(0, row);
    layOut(holder.itemView);
    // For this type, layoutContainer is a ViewPager2 whose first child is the RecyclerView holding
    // its pages.
    RecyclerView pages = (RecyclerView) ((ViewPager2) holder.layoutContainer).getChildAt(0);
    View first = pages.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("精选 0", text(first, R.id.tv_horizontalTitle));
    first.performClick();
    assertSame(row.column_news_list.get(0), childClicks.get(0));
  }

  @Test
  public void labelRowShowsLabelsWithTheFirstLabelsTitlesAndPassesTapsOn() {
    NewsBean row = item(NewsBeanListAdapter.LABEL, "标签");
    row.label_list = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      NewsBeanLabelBean label = new NewsBeanLabelBean();
      // The last label has no titles (no content list).
      label.content_list = i == 2 ? null : column(0, "标签" + i, 2).column_news_list;
      row.label_list.add(label);
    }
    NewsBeanViewHolder holder = show(0, row);
    LinearLayout labels = holder.itemView.findViewById(R.id.ll_label);
    // All three labels get a tab, the one without content included.
    assertEquals(3, labels.getChildCount());
    layOut(holder.itemView);
    ViewPager2 pager = holder.itemView.findViewById(R.id.vp_content);
    View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    // The current page shows the first label's titles; rtv_two holds its second title, index 1.
    assertEquals("标签0 1", text(page, R.id.rtv_two));
    page.findViewById(R.id.rtv_two).performClick();
    assertSame(row.label_list.get(0).content_list.get(1), childClicks.get(0));
  }

  @Test
  public void flashNewsLoopsItsTitlesAndTheIconOpensTheBannerLink() {
    NewsBean flash = item(NewsBeanListAdapter.LOOPER_VERTICAL, "快讯");
    flash.banner_url = "https://news.example/flash";
    flash.banner_list = new ArrayList<>();
    for (String title : new String[]{"快讯一", "快讯二"}) {
      NewsBean line = new NewsBean();
      line.title = title;
      flash.banner_list.add(line);
    }
    NewsBeanViewHolder holder = show(0, flash);
    ViewGroup looper = holder.itemView.findViewById(R.id.looperVertical);
    // At the start, the first title sits in child 1 of the looper view.
    assertEquals("快讯一", text(looper.getChildAt(1), R.id.tv_title));
    // After 1800 ms of looper time, the second title sits in child 0.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
    assertEquals("快讯二", text(looper.getChildAt(0), R.id.tv_title));
    // The icon opens banner_url rather than the row's own url.
    holder.itemView.findViewById(R.id.civ_icon).performClick();
    assertEquals("https://news.example/flash", openedUrl());
  }

  @Test
  public void webCardLoadsItsPageSizedByThePictureRatioAndOpensOnTap() {
    NewsBean card = item(NewsBeanListAdapter.WEB_VIEW, "网页");
    card.web_view_url = "https://news.example/card";
    card.is_jump_new_page = true;
    card.carousel_img_width = 2;
    card.carousel_img_height = 1;
    NewsBeanViewHolder holder = show(0, card);
    BaseWebView web = holder.itemView.findViewById(R.id.webView);
    assertEquals("https://news.example/card", shadowOf(web).getLastLoadedUrl());
    // Width 2 and height 1 give a 2:1 ratio, so the height is half the width; 1080 wide gives 540.
    assertEquals(web.getLayoutParams().width / 2, web.getLayoutParams().height);
    ShadowSystemClock.advanceBy(Duration.ofDays(1)); // past the double-tap guard's last tap
    holder.itemView.performClick();
    // With is_jump_new_page set, a tap on the card opens web_view_url.
    assertEquals("https://news.example/card", openedUrl());
  }
}
