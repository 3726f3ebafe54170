/*
 * Exercises ShareDialog as it is opened three ways: from the listen-news panel's share button,
 * from XSBCoreApplication.doSomething, and directly through ShareUtils.share with a ShareBean. A
 * local BackendServer serves a 4 by 4 PNG for the picture card, and its base URL is what the card
 * page address is built from. Tests click grid items by their title text, then check the dialog
 * state, the latest toast, the clipboard, the callback calls, the saved picture and the card
 * page's JavaScript bridge.
 */
package com.pribevan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.BaseTask;
import com.lorvivan.listen_news.fragment.BroadcastingDialogFragment;
import com.pribevan.backend.BackendServer;
import com.pribevan.dialog.CardWebLinkJavaScript;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.callBack.IDoSomethingCallBack;
import com.pribevan.xsb_news.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The share sheet opened from the listen-news panel and the H5 share plugin (1012), and as live TV calls it. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    private BackendServer server;
    private AppCompatActivity screen;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.create();
        // The PNG is encoded in memory first, so the Content-Length sent equals the number of
        // bytes then written.
        server.raw("/img/card.png", ex -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream os = ex.getResponseBody()) {
                png.writeTo(os);
            }
        });
        server.start(0);
        BaseTask.setBaseUrl(server.baseUrl());
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Clicks the item of a sheet grid with this title. */
    public static void click(RecyclerView list, String title) {
        // Width is fixed at 1080 and height capped at 400 so the grid lays out its items; only
        // laid-out children are searched, so an item outside this frame is reported as missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.rtv_itemLayout_title)).getText().toString())) {
                item.performClick();
                // Idles so the work the click posted, such as closing the sheet, has run before
                // returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** Opens the sheet from the listen-news panel's share button. */
    private ShareDialog shareFromListenNewsPanel() {
        BroadcastingDialogFragment panel = new BroadcastingDialogFragment();
        // show commits the fragment transaction asynchronously, so the looper is idled before the
        // panel's view exists.
        panel.show(screen.getSupportFragmentManager(), "listen");
        shadowOf(Looper.getMainLooper()).idle();
        panel.requireView().findViewById(com.lorvivan.listen_news.R.id.share).performClick();
        // No idle follows the click, so the sheet is expected to be the latest dialog right after
        // it.
        return (ShareDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listenNewsSheetSharesToAPlatformAsTheSdkAnswersAndCopiesTheLink() {
        ShareDialog sheet = shareFromListenNewsPanel();
        assertTrue(sheet.isShowing());
        // The top grid holds four items, and clicking one of them closes the sheet.
        assertEquals(4, sheet.getTopRecyclerView().getAdapter().getItemCount());
        click(sheet.getTopRecyclerView(), "微信");
        assertFalse(sheet.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("2008"));

        // A second sheet is opened because the first has closed; copying the link puts the share
        // URL on the clipboard.
        click(shareFromListenNewsPanel().getBottomRecyclerView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("https://vapp.newsportal.example/webChannels/normal?id="));
    }

    @Test
    public void h5SharePanelHearsTheCopiedLinkAndTheClosedSheet() {
        List<String> heard = new ArrayList<>();
        // heard::add collects every string the callback receives, and the assert expects null from
        // copying the link first, then onDismiss when the sheet closes.
        XSBCoreApplication.getInstance().doSomething(1012, screen, "标题", "摘要", "https://example.org/h5", null, null, null, null, null, (IDoSomethingCallBack) heard::add);
        click(((ShareDialog) ShadowDialog.getLatestDialog()).getBottomRecyclerView(), "复制链接");
        assertEquals(java.util.Arrays.asList(null, "onDismiss"), heard);
    }

    @Test
    public void savingThePictureCardWritesTheImage() throws Exception {
        // The image URL swaps api/ in the base URL for img/card.png, so a base ending in /api/
        // points at the raw route set up above.
        UMengToolsInit.ShareBean picture = new UMengToolsInit.ShareBean("海报", "https://example.org/a", server.baseUrl().replace("api/", "img/card.png"), "");
        picture.type = 2;
        ShareDialog sheet = ShareUtils.share(screen, picture, null);
        sheet.findViewById(R.id.img_leftChoose).performClick();
        click(sheet.getBottomRecyclerView(), "保存到本地");
        File dir = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Saving fetches the image off the main thread and the sheet closes once it is done, so
        // its closing is what the loop waits on, up to 500 rounds of 10 ms.
        for (int i = 0; i < 500 && sheet.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(sheet.isShowing());
        // Exactly one non-empty file is expected in the app's external Pictures directory.
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void titledContentGetsTheShareCardPageWhichAsksForTheArticle() {
        ShareDialog sheet = ShareUtils.share(screen, new UMengToolsInit.ShareBean("直播间", "https://example.org/live", "", "摘要"), null);
        WebView card = sheet.findViewById(R.id.webCard);
        // The card page URL is the base URL with api/ swapped for share/card.html; the test then
        // calls the shareCard bridge as the page would, passing render as the name of its
        // JavaScript callback.
        assertEquals(server.baseUrl().replace("api/", "share/card.html"), shadowOf(card).getLastLoadedUrl());
        ((CardWebLinkJavaScript) shadowOf(card).getJavascriptInterface("shareCard")).getNewsJson("render");
        // Idling runs the bridge's posted work, whose answer is evaluated back as
        // javascript:render(...) with article JSON whose doc_title is the bean's title.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(card).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:render(") && js.contains("\"doc_title\":\"直播间\""));
    }
}
