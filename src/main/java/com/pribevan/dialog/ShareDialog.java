/*
 * Shows a bottom share sheet for a news item, with a top and a bottom grid of share targets and up
 * to two card styles that web views render and then snapshot into bitmaps. Callers set the card
 * URLs, title, source text, listeners and grid data, and initView then builds the grids, the three
 * style selectors and the loading of each card page. When a card page calls back through the
 * "shareCard" JavaScript bridge, two delayed snapshots copy the web view into a bitmap. That
 * bitmap is shown in the card's image view and is also what saving, preview and getShareBitmap
 * use. Picking a card style swaps the bottom grid between the caller's adapter and a built-in
 * copy-link, save and report adapter, and dismissing the sheet tears down both web views.
 */
package com.pribevan.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.widget.CustomProgressDialog;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog.GridItem;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebViewLoadListener;
import com.pribevan.xsb_news.NewsPicSavedListener;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.zjrb.core.common.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog whose layout supplies the ids looked up in initView. Most optional views are
 * null-checked, so layouts without them still work.
 */
public class ShareDialog extends XSBBottomDialog<GridItem> {
    /**
     * Caller-supplied handlers. The adapters' own listeners forward each click to these together
     * with this dialog, and a null handler turns the click into a no-op.
     */
    XSBBottomDialog.OnItemClickListener<GridItem> bottomOnItemClickListener, topOnItemClickListener;
    /**
     * bottomAdapter holds the caller's items for the link style. bottomSaveCardAdapter is built in
     * initView only when a card URL exists, and it replaces the bottom grid when the left or last
     * card style is chosen.
     */
    BaseRecyclerAdapter<GridItem, BaseRecycleViewHolder> bottomAdapter, bottomSaveCardAdapter, topAdapter;
    RecyclerView bottomRecyclerView, topRecyclerView;

    /**
     * The ll_card views carry the style selection state that getCardImgUrl and getShareBitmap
     * read. The fl_shareCard frames open the preview on click.
     */
    View fl_shareCard, fl_shareCardLast, ll_shareCard, ll_cardLeft, ll_cardRight;
    View ll_cardLast;
    ImageView img_shareCard, img_shareCardLast, img_rightChoose, img_leftChoose, img_ChooseLast;
    TextView tv_shareLinkTypeFrom;
    TextView tv_shareLinkTypeTitle;
    TextView tv_cancel;
    BaseWebView webCard, webCardLast;
    View viewLastSpace;
    /**
     * Progress dialog reused across saves: each call to showProgressDialog receives the previous
     * instance.
     */
    CustomProgressDialog dialog;

    public String getFixedCardImageUrl() {
        return fixedCardImageUrl;
    }

    /**
     * Set only by setCardImageUrl. When it is non-empty, the first card image is loaded straight
     * from this URL instead of from a web snapshot, the preview gets no bitmap, and saving
     * downloads this URL.
     */
    private String fixedCardImageUrl;
    /**
     * cardImgUrl and cardImgUrlNew are the pages for the two card styles, each cut to its first
     * comma-separated segment when set through showCard, showCardNew or showCardLink.
     */
    String cardImgUrl, title, cardImgUrlNew;

    /**
     * Snapshot bitmaps. They stay null until snapshotWholePage succeeds for that card.
     */
    Bitmap fl_shareCardPicture;
    Bitmap fl_shareCardLastPicture;
    NewsDetailBean newsDetailBean;
    private String shareLinkTypeFrom;
    /**
     * False while the right (link) style is selected, true for the left or last card style.
     */
    boolean isShareCard;
    /**
     * Busy flags, one per card, checked by startSnapshotWholePage. They are cleared when a load
     * starts and after each snapshot finishes.
     */
    boolean isCardSnapshotting = false;//是否正在截屏
    boolean isCardLastSnapshotting = false;//是否正在截屏
    /**
     * Public and static, and matched by title text both when building the save grid and when
     * dispatching its clicks.
     */
    public static String SHARE_REPORT_TITLE = "举报";

    {
        // enableSlowWholeDocumentDraw lets a WebView draw its whole document rather than only the
        // visible area, which snapshotWholePage relies on. The platform applies it process-wide
        // and needs it before any WebView is created, so it runs at construction, before the
        // layout inflates the card web views.
        WebView.enableSlowWholeDocumentDraw();
    }

    public ShareDialog(@NonNull Context context) {
        this(context, R.style.share_dialog_bottom);
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Unwraps exactly one level of ContextThemeWrapper, so a view inside the themed dialog yields
     * the context beneath it, for example the hosting Activity used for progress and preview
     * dialogs.
     */
    public Context getActivityContext(View view) {
        return view.getContext() instanceof ContextThemeWrapper
                ? ((ContextThemeWrapper) view.getContext()).getBaseContext() : view.getContext();
    }

    //分享卡片图片URL，选中最新样式时取最新卡片URL
    public String getCardImgUrl() {
        // ll_cardLast is null until initView reaches its lookup, so calls before that always take
        // the classic card URL.
        boolean isNew = ll_cardLast != null && ll_cardLast.isSelected();
        if (isNew)
            return getCardImgUrlNew();
        // A null URL passes through unchanged. For a comma list only the first segment is kept,
        // e.g. "a.html,b.html" gives "a.html".
        if (cardImgUrl == null) return cardImgUrl;
        return cardImgUrl.contains(",") ? cardImgUrl.split(",")[0] : cardImgUrl;
    }

    //最新分享卡图片URL
    public String getCardImgUrlNew() {
        if (cardImgUrlNew == null) return cardImgUrlNew;
        return cardImgUrlNew.contains(",") ? cardImgUrlNew.split(",")[0] : cardImgUrlNew;
    }

    public RecyclerView getBottomRecyclerView() {
        return bottomRecyclerView;
    }

    public RecyclerView getTopRecyclerView() {
        return topRecyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_dialog_share_layout;
    }

    @Override
    public void initWindow(Window window) {
        // A null window, for example before the dialog is created, leaves the window untouched.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The sheet spans the full width and is only as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void dismiss() {
        // Removing the bridge before destroy stops card pages from calling back into the snapshot
        // code. Any snapshot still posted then returns early, because isShowing is false.
        super.dismiss();
        if (webCard != null) {
            webCard.removeJavascriptInterface("shareCard");
            webCard.destroy();
        }
        if (webCardLast != null) {
            webCardLast.removeJavascriptInterface("shareCard");
            webCardLast.destroy();
        }
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(true);

        topRecyclerView = findViewById(R.id.topRecyclerView);
        tv_shareLinkTypeTitle = findViewById(R.id.tv_shareLinkTypeTitle);
        // The adapter may already exist because setTopData ran before show. Creating it lazily
        // keeps that data instead of replacing it.
        if (topAdapter == null) {
            initTopAdapter();
        }
        topRecyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener<GridItem>() {
            @Override
            public void onItemClick(View view, GridItem gridItem, int position) {
                if (ShareDialog.this.topOnItemClickListener != null)
                    ShareDialog.this.topOnItemClickListener.onItemClick(view, gridItem, position, ShareDialog.this);
            }
        });

        bottomRecyclerView = findViewById(R.id.bottomRecyclerView);
        if (bottomAdapter == null) {
            initBottomAdapter();
        }
        // The bottom list is optional in the layout. The adapter and its click forwarding are
        // still set up so setBottomData keeps working.
        if (bottomRecyclerView != null)
            bottomRecyclerView.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener<GridItem>() {
            @Override
            public void onItemClick(View view, GridItem gridItem, int position) {
                if (ShareDialog.this.bottomOnItemClickListener != null)
                    ShareDialog.this.bottomOnItemClickListener.onItemClick(view, gridItem, position, ShareDialog.this);
            }
        });

        tv_cancel = findViewById(R.id.tv_cancel);
        if (tv_cancel != null)
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        //卡片皮肤的样式初始化
        ll_cardRight = findViewById(R.id.ll_cardRight);
        // The default selection is the right (link) style, which matches isShareCard starting as
        // false.
        if (ll_cardRight != null)
            ll_cardRight.setSelected(true);
        ll_cardLeft = findViewById(R.id.ll_cardLeft);
        if (ll_cardLeft != null)
            ll_cardLeft.setSelected(false);

        fl_shareCard = findViewById(R.id.fl_shareCard);
        fl_shareCardLast = findViewById(R.id.fl_shareCardLast);
        img_shareCard = findViewById(R.id.img_shareCard);
        img_shareCardLast = findViewById(R.id.img_shareCardLast);
        webCard = findViewById(R.id.webCard);
        webCardLast = findViewById(R.id.webCardLast);

        img_rightChoose = findViewById(R.id.img_rightChoose);
        // The three choose buttons act as a radio group. Each one marks its own icon as selected
        // and the other two as unselected, updates the matching ll_card selection and swaps the
        // bottom adapter. Right restores the caller's grid with isShareCard false; left and last
        // show the save-card grid with isShareCard true.
        if (img_rightChoose != null)
            img_rightChoose.setOnClickListener(v -> {
                img_rightChoose.setImageResource(R.drawable.news_share_card_select_btn);
                img_leftChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
                img_ChooseLast.setImageResource(R.drawable.news_share_card_unselect_btn);
                if (ll_cardRight != null) ll_cardRight.setSelected(true);
                if (ll_cardLeft != null) ll_cardLeft.setSelected(false);
                if (ll_cardLast != null) ll_cardLast.setSelected(false);
                if (bottomRecyclerView != null)
                    bottomRecyclerView.setAdapter(bottomAdapter);
                isShareCard = false;
            });
        img_leftChoose = findViewById(R.id.img_leftChoose);
        if (img_leftChoose != null)
            img_leftChoose.setOnClickListener(v -> {
                img_leftChoose.setImageResource(R.drawable.news_share_card_select_btn);
                img_rightChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
                img_ChooseLast.setImageResource(R.drawable.news_share_card_unselect_btn);
                if (ll_cardLeft != null) ll_cardLeft.setSelected(true);
                if (ll_cardRight != null) ll_cardRight.setSelected(false);
                if (ll_cardLast != null) ll_cardLast.setSelected(false);
                if (bottomRecyclerView != null)
                    bottomRecyclerView.setAdapter(bottomSaveCardAdapter);
                isShareCard = true;
            });
        img_ChooseLast = findViewById(R.id.img_ChooseLast);
        if (img_ChooseLast != null)
            img_ChooseLast.setOnClickListener(v -> {
                img_ChooseLast.setImageResource(R.drawable.news_share_card_select_btn);
                img_leftChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
                img_rightChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
                if (ll_cardLeft != null) ll_cardLeft.setSelected(false);
                if (ll_cardRight != null) ll_cardRight.setSelected(false);
                if (ll_cardLast != null) ll_cardLast.setSelected(true);
                if (bottomRecyclerView != null)
                    bottomRecyclerView.setAdapter(bottomSaveCardAdapter);
                isShareCard = true;
            });

        // Source label order: an explicit shareLinkTypeFrom wins. Otherwise the "all" string
        // resource is used, and if that resource is empty, a formatted string built from the app
        // name.
        if (null != (tv_shareLinkTypeFrom = findViewById(R.id.tv_shareLinkTypeFrom))) {//设置分享来源title
            if (!TextUtils.isEmpty(shareLinkTypeFrom)) {
                tv_shareLinkTypeFrom.setText(shareLinkTypeFrom);
            } else {
                String text = tv_shareLinkTypeFrom.getResources().getString(R.string.news_share_dialog_shareFrom_all);
                if (TextUtils.isEmpty(text))
                    tv_shareLinkTypeFrom.setText(tv_shareLinkTypeFrom.getResources().getString(R.string.news_share_dialog_shareFrom, tv_shareLinkTypeFrom.getResources().getString(R.string.app_name)));
                else
                    tv_shareLinkTypeFrom.setText(text);
            }
        }

        //卡片图片分享
        ll_shareCard = findViewById(R.id.ll_shareCard);
        // The card section appears only when cardImgUrl is non-empty. showCard stores the URL
        // again, cut to its first segment, along with the bean.
        if (TextUtils.isEmpty(cardImgUrl)) {//判断是否显示卡片
            Utils.setVisibility(ll_shareCard, View.GONE);
        } else {
            Utils.setVisibility(ll_shareCard, View.VISIBLE);
            showCard(cardImgUrl, newsDetailBean);

            if (!TextUtils.isEmpty(title)) {//设置卡片title
                if (tv_shareLinkTypeTitle != null && !TextUtils.isEmpty(title))
                    tv_shareLinkTypeTitle.setText(title);
            }
            // loadCardUrl and loadCardUrlNew are empty here and run once their card has been set
            // up, so subclasses can hook in.
            loadCardUrl();
        }
        // ll_cardLast has not been looked up yet at this point, so getCardImgUrl returns the
        // classic card URL here.
        String cardImageUrl = getCardImgUrl();
        if (TextUtils.isEmpty(cardImageUrl)) {//判断是否显示webview加载卡片
            Utils.setVisibility(webCard, View.GONE);
        }
        String cardImageUrlNew = getCardImgUrlNew();
        if (TextUtils.isEmpty(cardImageUrlNew)) {//判断是否显示webview加载卡片
            Utils.setVisibility(webCardLast, View.GONE);
        }
        Utils.setVisibility(img_shareCard, TextUtils.isEmpty(cardImgUrl) ? View.GONE : View.VISIBLE);
        Utils.setVisibility(img_shareCardLast, TextUtils.isEmpty(cardImgUrlNew) ? View.GONE : View.VISIBLE);

        // The save grid is built only when at least one card URL exists. Its order is copy link,
        // then save, then report, and report is added only if the caller's bottom grid already had
        // it; e.g. caller items [share, report] give [copy link, save, report].
        if (!TextUtils.isEmpty(cardImgUrl) || !TextUtils.isEmpty(cardImgUrlNew)) {//需要显示卡片时，初始化卡片底部菜单
            List<GridItem> items = new ArrayList<>();
            items.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_link_dialog, "复制链接"));
            items.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_save_icon, "保存到本地"));
            boolean isBottomAdapterContainsReport = isBottomAdapterContainsReport();
            LogUtils.log("--------------------isBottomAdapterContainsReport---->" + isBottomAdapterContainsReport);
            if (isBottomAdapterContainsReport)//判断外部有没有传递举报标签
                items.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog, SHARE_REPORT_TITLE));
            bottomSaveCardAdapter = new BaseRecyclerAdapter<GridItem, BaseRecycleViewHolder>(items, R.layout.news_share_itemlayout_vertical) {
                @Override
                protected void setViewData(BaseRecycleViewHolder viewHolder, GridItem item, int position) {
                    initViewHolderItem(viewHolder, item);
                }
            };
            // Clicks are dispatched by title text. Save is handled locally, while copy link and
            // report go to the caller's bottom listener, which has to tell them apart by title.
            bottomSaveCardAdapter.setOnItemClickListener((view, gridItem, position) -> {
                if (TextUtils.equals("保存到本地", gridItem.title)) {
                    // The selected state of img_ChooseLast decides which snapshot bitmap saveImg
                    // writes.
                    saveImg(getActivityContext(tv_cancel), img_ChooseLast.isSelected());
                } else if (TextUtils.equals("复制链接", gridItem.title)) {
                    if (ShareDialog.this.bottomOnItemClickListener != null)
                        ShareDialog.this.bottomOnItemClickListener.onItemClick(view, gridItem, position, ShareDialog.this);
                } else if (TextUtils.equals(SHARE_REPORT_TITLE, gridItem.title)) {
                    if (ShareDialog.this.bottomOnItemClickListener != null)
                        ShareDialog.this.bottomOnItemClickListener.onItemClick(view, gridItem, position, ShareDialog.this);
                }

            });

            // With a fixed image URL, Glide loads it at original size into the first card image
            // and no web snapshot is taken. Otherwise the first card page is loaded for
            // snapshotting, or the web view is hidden when there is no URL.
            if (!TextUtils.isEmpty(fixedCardImageUrl)) {
                GlideApp.with(img_shareCard).load(fixedCardImageUrl)
                        .override(Target.SIZE_ORIGINAL)
                        .centerInside()
                        .into(img_shareCard);
            } else if (!TextUtils.isEmpty(cardImageUrl)) {
                loadCardWebLink(webCard, cardImageUrl, img_shareCard);
            } else {
                Utils.setVisibility(webCard, View.GONE);
            }
            if (!TextUtils.isEmpty(cardImageUrlNew)) {
                loadCardWebLink(webCardLast, cardImageUrlNew, img_shareCardLast);
            } else {
                Utils.setVisibility(webCardLast, View.GONE);
            }
        }
        // The preview reads the URL for the current selection. The bitmap passed along may still
        // be null if no snapshot has finished.
        fl_shareCard.setOnClickListener(v -> showPreviewImgDialog(v, getCardImgUrl(), fl_shareCardPicture));
        fl_shareCardLast.setOnClickListener(v -> showPreviewImgDialog(v, getCardImgUrlNew(), fl_shareCardLastPicture));

        // When a bean is present this replaces the title set above with the document title. The
        // block below can set the explicit title again if a second card exists.
        if (tv_shareLinkTypeTitle != null && newsDetailBean != null)//设置卡片标题
            tv_shareLinkTypeTitle.setText(newsDetailBean.doc_title);

        viewLastSpace = findViewById(R.id.viewLastSpace);
        // This is the first assignment of ll_cardLast, so getCardImgUrl can take the new-card
        // branch only after this point.
        ll_cardLast = findViewById(R.id.ll_cardLast);

        if (TextUtils.isEmpty(cardImgUrlNew)) {//判断是否显示卡片
            Utils.setVisibility(viewLastSpace, View.GONE);
            Utils.setVisibility(ll_cardLast, View.GONE);
        } else {
            Utils.setVisibility(viewLastSpace, View.VISIBLE);
            Utils.setVisibility(ll_cardLast, View.VISIBLE);
            showCardNew(cardImgUrlNew, newsDetailBean);
            if (!TextUtils.isEmpty(title)) {//设置卡片title
                if (tv_shareLinkTypeTitle != null && !TextUtils.isEmpty(title))
                    tv_shareLinkTypeTitle.setText(title);
            }
            loadCardUrlNew();
        }
        // The window gravity and size are applied once the content views are bound.
        initWindow(getWindow());
    }

    public void loadCardUrl() {
    }

    public void loadCardUrlNew() {
    }

    /**
     * 是否选中样式2
     */
    public boolean isShareCard() {
        return isShareCard;
    }

    /**
     * webview 加载卡片信息
     *
     * @param webCard 分享卡片WEBVIEW
     * @param url     卡片URL
     * @param imgCard 卡片视图
     */
    public void loadCardWebLink(BaseWebView webCard, String url, ImageView imgCard) {
        // Loads the card page and registers the "shareCard" bridge. When the page signals
        // completion without a recorded error, it schedules snapshots at 300 ms and 850 ms; the
        // later one gives the page time to finish layout and replaces the earlier bitmap.
        if (webCard != null && !TextUtils.isEmpty(url)) {
            Utils.setVisibility(webCard, View.VISIBLE);
            webCard.loadUrl(url);

            webCard.addJavascriptInterface(new CardWebLinkJavaScript()
                            .setNewsBeanAndWebView(newsDetailBean, webCard, () -> {//卡片加载完成时加定时器截屏
                                // The error tag is set by onLoadUrlErrorCode. Any recorded code
                                // skips both snapshots.
                                if (webCard.getTag(R.id.news_cardShareWebError) == null) {//判断是否有异常
                                    webCard.postDelayed(() -> startSnapshotWholePage(webCard, imgCard), 300);
                                    webCard.postDelayed(() -> startSnapshotWholePage(webCard, imgCard), 850);
                                }
                            }),
                    "shareCard");
            // Busy flags are keyed by view id: webCard maps to isCardSnapshotting and webCardLast
            // to isCardLastSnapshotting. A web view with any other id changes neither flag.
            if (webCard.getId() == R.id.webCard)
                isCardSnapshotting = false;
            if (webCard.getId() == R.id.webCardLast)
                isCardLastSnapshotting = false;
            webCard.setTag(R.id.news_cardShareWebError, null);
            webCard.setOnWebViewLoadListener(new OnWebViewLoadListener() {
                @Override
                public void onLoadUrlStart(IBaseWebView webView, String url) {
                    LogUtils.log("----------onLoadUrlStart------->" + url);
                    // A new load clears both the busy flag and the error tag, so a reload after a
                    // failure can snapshot again.
                    if (webCard.getId() == R.id.webCard)
                        isCardSnapshotting = false;
                    if (webCard.getId() == R.id.webCardLast)
                        isCardLastSnapshotting = false;
                    webView.setTag(R.id.news_cardShareWebError, null);
                }

                @Override
                public void onLoadUrlProgress(IBaseWebView webView, int i) {
                }

                @Override
                public void onLoadUrlFinish(IBaseWebView webView, String url) {
                    LogUtils.log("----------onLoadUrlFinish------->" + url);
                }

                @Override
                public void onLoadUrlErrorCode(IBaseWebView webView, int i) {
                    LogUtils.log("----------onLoadUrlErrorCode------->" + i);
                    // The error code is stored as a tag on the web view itself, so each card
                    // tracks its own failure.
                    webView.setTag(R.id.news_cardShareWebError, i);
                }
            });
        } else {
            // A missing web view or an empty URL hides the view.
            Utils.setVisibility(webCard, View.GONE);
        }
    }

    public void showCard(String cardImgUrl, NewsDetailBean newsDetailBean) {
        // Keeps only the first comma segment. The bean is shared by both cards and is handed to
        // each card's JavaScript bridge.
        this.cardImgUrl = cardImgUrl != null && cardImgUrl.contains(",") ? cardImgUrl.split(",")[0] : cardImgUrl;
        this.newsDetailBean = newsDetailBean;
        if (tv_shareLinkTypeTitle != null && newsDetailBean != null)//设置卡片标题
            tv_shareLinkTypeTitle.setText(newsDetailBean.doc_title);
    }
    public void showCardNew(String cardImgUrl, NewsDetailBean newsDetailBean) {
        // Same as showCard, but for the second card style.
        this.cardImgUrlNew = cardImgUrl != null && cardImgUrl.contains(",") ? cardImgUrl.split(",")[0] : cardImgUrl;
        this.newsDetailBean = newsDetailBean;
        if (tv_shareLinkTypeTitle != null && newsDetailBean != null)//设置卡片标题
            tv_shareLinkTypeTitle.setText(newsDetailBean.doc_title);
    }

    public void showCardLink(String cardImgUrl, String title) {
        // The URL is always replaced. The title is stored only when both the URL and the title are
        // non-empty; otherwise the previous title stays.
        this.cardImgUrl = cardImgUrl != null && cardImgUrl.contains(",") ? cardImgUrl.split(",")[0] : cardImgUrl;
        if (!TextUtils.isEmpty(cardImgUrl) && !TextUtils.isEmpty(title)) {
            this.title = title;
            if (tv_shareLinkTypeTitle != null && !TextUtils.isEmpty(title))
                tv_shareLinkTypeTitle.setText(title);
        }
    }

    public void showPreviewImgDialog(View v, String imgCard, Bitmap bitmap) {
        // An empty URL opens nothing. The bitmap is passed only without a fixed URL, because in
        // the fixed case no snapshot exists and the preview works from the URL.
        if (!TextUtils.isEmpty(imgCard)) {
            PreviewImgDialog previewImgDialog = new PreviewImgDialog(getActivityContext(v));
            if (TextUtils.isEmpty(fixedCardImageUrl))
                previewImgDialog.setBitmap(bitmap);
            previewImgDialog.showCard(imgCard);
            previewImgDialog.show();
        }
    }

    public Bitmap getShareBitmap() {
        // Returns null before initView. Afterwards it returns the bitmap for the selected style,
        // which is null while that snapshot is pending.
        if (ll_cardLast == null) return null;
        boolean isSelected = ll_cardLast.isSelected();
        return isSelected ? fl_shareCardLastPicture : fl_shareCardPicture;
    }

    //保存图片操作
    public void saveImg(Context context, boolean isSelected) {
        Activity activity;
        if (!TextUtils.isEmpty(fixedCardImageUrl)) {
            // Fixed-URL path: downloads and saves the fixed image, then closes the progress dialog
            // and the sheet on both success and failure. It returns before the bitmap path.
            dialog = ProgressDialogUtils.showProgressDialog(context instanceof Activity ? ((Activity) context) : AppManager.getAppManager().currentActivity(), dialog, "正在保存...", true);
            Utils.downloadAndSaveImage(context, fixedCardImageUrl, new NewsPicSavedListener() {
                @Override
                public void hasSaved(String msg) {
                    dismiss();
                    ProgressDialogUtils.disProgressDialog(dialog);
                }

                @Override
                public void onSaveImageFailed(String error) {
                    dismiss();
                    ProgressDialogUtils.disProgressDialog(dialog);
                }
            });
            return;
        }
        // A non-Activity context falls back to the current Activity, which then hosts the progress
        // dialog.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = AppManager.getAppManager().currentActivity();
        }
        dialog = ProgressDialogUtils.showProgressDialog(activity, dialog, "正在保存...", true);
        Bitmap bitmap = isSelected ? fl_shareCardLastPicture : fl_shareCardPicture;
        if (bitmap != null) {//保存分享卡片
            // The callbacks show the message, close the progress dialog and dismiss the sheet. A
            // false return closes only the progress dialog, with no toast and no dismiss.
            if (!Utils.saveImage(context, bitmap, new NewsPicSavedListener() {
                @Override
                public void hasSaved(String s) {
                    ToastUtils.showToast(context, s);
                    ProgressDialogUtils.disProgressDialog(dialog);
                    dismiss();
                }

                @Override
                public void onSaveImageFailed(String s) {
                    ToastUtils.showToast(context, s);
                    ProgressDialogUtils.disProgressDialog(dialog);
                    dismiss();
                }
            }))
                ProgressDialogUtils.disProgressDialog(dialog);
        } else {
            // No snapshot is available yet, for example because it is still pending or the page
            // failed. The user sees a toast and the sheet stays open.
            ToastUtils.showToast(activity, "保存失败，请重试");
            ProgressDialogUtils.disProgressDialog(dialog);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The host must forward permission results here. Request code 700, with the first result
        // granted, retries the save; any other result is ignored.
        if (img_shareCard != null && 700 == requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImg(getActivityContext(tv_cancel), img_ChooseLast.isSelected());//权限已开通执行保存操作。
        }
    }

    public void setShareLinkTypeFrom(String shareLinkTypeFrom) {
        // Can be called before or after initView. An empty value is stored but leaves the current
        // label text unchanged, while a later initView shows the fallback label for it.
        this.shareLinkTypeFrom = shareLinkTypeFrom;
        if (tv_shareLinkTypeFrom != null && !TextUtils.isEmpty(shareLinkTypeFrom))
            tv_shareLinkTypeFrom.setText(shareLinkTypeFrom);
    }

    public void setCardImageUrl(String cardImageUrl, String title) {
        // Sets both the fixed URL and cardImgUrl, so the card section shows. Unlike showCardLink,
        // there is no comma split and the title is set unconditionally.
        this.fixedCardImageUrl = cardImageUrl;
        this.cardImgUrl = cardImageUrl;
        this.title = title;
    }

    public void setBottomOnItemClickListener(XSBBottomDialog.OnItemClickListener<GridItem> onItemClickListener) {
        bottomOnItemClickListener = onItemClickListener;
    }

    public void setTopOnItemClickListener(XSBBottomDialog.OnItemClickListener<GridItem> topOnItemClickListener) {
        this.topOnItemClickListener = topOnItemClickListener;
    }

    public void setBottomData(List<GridItem> list) {
        LogUtils.log("------------setBottomData------>");
        // The adapter is created lazily, so data set before show survives: initView reuses the
        // existing adapter. The list replaces all earlier items.
        if (bottomAdapter == null) {
            initBottomAdapter();
        }
        bottomAdapter.setData(list);
        bottomAdapter.notifyDataSetChanged();
    }

    public void setTopData(List<GridItem> list) {
        if (topAdapter == null) {
            initTopAdapter();
        }
        topAdapter.setData(list);
        topAdapter.notifyDataSetChanged();
    }

    /**
     * Both adapters share one item layout and one binder. Each is created only once.
     */
    void initBottomAdapter() {
        if (bottomAdapter == null) {
            bottomAdapter = new BaseRecyclerAdapter<GridItem, BaseRecycleViewHolder>(R.layout.news_share_itemlayout_vertical) {
                @Override
                protected void setViewData(BaseRecycleViewHolder viewHolder, GridItem item, int position) {
                    initViewHolderItem(viewHolder, item);
                }
            };
        }
    }

    void initTopAdapter() {
        if (topAdapter == null) {
            topAdapter = new BaseRecyclerAdapter<GridItem, BaseRecycleViewHolder>(R.layout.news_share_itemlayout_vertical) {
                @Override
                protected void setViewData(BaseRecycleViewHolder viewHolder, GridItem item, int position) {
                    initViewHolderItem(viewHolder, item);
                }
            };
        }
    }

    public void initViewHolderItem(BaseRecycleViewHolder viewHolder, GridItem item) {
        View ll_parent = viewHolder.getView(R.id.ll_parent);
        // Item width is one fifth of the screen width minus 10 px, e.g. a 1080 px screen gives 206
        // px, so about five items fit per row.
        int width = DensityUtil.getScreenWidth(ll_parent.getContext()) / 5 - 10;
        ViewGroup.LayoutParams layoutParams = ll_parent.getLayoutParams();
        layoutParams.width = width;
        ll_parent.setLayoutParams(layoutParams);
        ImageView imageView = viewHolder.getView(R.id.civ_itemLayout_left);
        TextView textView = viewHolder.getView(R.id.rtv_itemLayout_title);
        // A null item leaves whatever icon and text the recycled holder already showed.
        if (item != null) {
            imageView.setImageResource(item.iconRes);
            textView.setText(item.title);
        }
    }

    public void snapshotWholePage(ImageView imageView, BaseWebView webView) {
        // Measuring with UNSPECIFIED specs yields the full content size rather than the on-screen
        // size.
        webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int width = webView.getMeasuredWidth();
        final int height = webView.getMeasuredHeight();

        // A zero size means the page has no content laid out yet. No bitmap is made and the
        // previous one stays.
        if (width == 0 || height == 0) {
            return;
        }

        // Laying the view out at its full measured size lets draw cover the whole document.
        webView.layout(0, 0, width, height);

        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        LogUtils.log("--------snapshotWholePage---开始截屏----->" + width + "--->" + height);

        // The target bitmap is chosen by image view id: img_shareCard gets the first card bitmap
        // and any other view gets the last one. RGB_565 takes 2 bytes per pixel with no alpha,
        // e.g. 1080 by 3000 is about 6.5 MB.
        if (imageView.getId() == img_shareCard.getId()) {
            fl_shareCardPicture = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);// 储存
        } else {
            fl_shareCardLastPicture = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);// 储存
        }

        Canvas canvas = new Canvas(imageView.getId() == img_shareCard.getId() ? fl_shareCardPicture : fl_shareCardLastPicture);
        Paint paint = new Paint();
        canvas.drawBitmap(imageView.getId() == img_shareCard.getId() ? fl_shareCardPicture : fl_shareCardLastPicture, 0, height, paint);
        // Drawing the web view into the canvas fills the stored bitmap, which Glide then shows in
        // the card image.
        webView.draw(canvas);
        Glide.with(imageView).load(imageView.getId() == img_shareCard.getId() ? fl_shareCardPicture : fl_shareCardLastPicture).into(imageView);
    }

    public void startSnapshotWholePage(BaseWebView webCard, ImageView imgCard) {
        // The busy flag is chosen by image view id, mirroring snapshotWholePage. A busy card skips
        // this call.
        boolean isSnapshotting = imgCard.getId() == img_shareCard.getId() ? isCardSnapshotting : isCardLastSnapshotting;
        if (webCard != null && (!isSnapshotting)) {
            if (imgCard.getId() == img_shareCard.getId()) {
                isCardSnapshotting = true;
            } else {
                isCardLastSnapshotting = true;
            }

            LogUtils.log("----------startSnapshotWholePage---postDelayed---1111->");
            // When the sheet is not showing, the call returns with the flag still true, and only
            // the next load start clears it. Because the snapshot runs synchronously on the main
            // thread, the flag is clear again before the 850 ms call.
            if (isShowing()) {
                snapshotWholePage(imgCard, webCard);
                if (imgCard.getId() == img_shareCard.getId()) {
                    isCardSnapshotting = false;
                } else {
                    isCardLastSnapshotting = false;
                }
            } else
                return;
        }
    }

    boolean isBottomAdapterContainsReport() {
        // Scans the caller's bottom items for the report title. Null items are skipped, and a
        // missing adapter or missing data gives false.
        boolean isBottomAdapterContainsReport = false;//判断外部有没有传递举报标签
        if (bottomAdapter != null && bottomAdapter.getData() != null) {
            for (GridItem gridItem : bottomAdapter.getData()) {
                boolean isReportItem = gridItem != null && TextUtils.equals(SHARE_REPORT_TITLE, gridItem.title);
                if (isReportItem) {
                    isBottomAdapterContainsReport = true;
                    break;
                }
            }
        }
        return isBottomAdapterContainsReport;
    }
}
