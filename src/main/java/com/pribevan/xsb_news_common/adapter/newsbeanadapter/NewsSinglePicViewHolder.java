/*
 * Binds news items with a single picture, adding a live status label, a video or live type icon, a
 * tag over the picture and, for live previews, a start-time text and a reminder toggle. bindData
 * runs setData, then bindItemContent for the picture and labels, then the preview-only views for
 * live_status 2; subclasses reuse bindItemContent and initLayout. The reminder toggle spans three
 * methods: requestLiveReminder stores the bean as a tag on the tapped view and starts a request
 * with this holder as result target, and the annotated success or fail method later receives that
 * same view.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;

import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news_common.NewsCommonApi;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.request.NewsLiveReminderSetRequest;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsSinglePicViewHolder extends NewsNoPicViewHolder {
    public CircleImageView picWithTag;
    public CircleImageView playButton;
    public RoundTextView tagView;
    public RoundTextView videoTagView;
    private RoundTextView liveTimeView;
    private View topicLine;
    public RoundTextView imgBottomTag;  //图片底部标签
    private int bottomLineTopMargin; // 底部横线marginTop
    private int defaultTopMargin;
    RoundTextView liveAttentionView; //直播预约


    public NewsSinglePicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        // initLayout runs before this constructor looks up its own views; a subclass override runs
        // before the subclass's own field initializers, so those fields still hold default values
        // at that point.
        initLayout(viewType);
        bottomLineTopMargin = (int) itemView.getContext().getResources().getDimension(R.dimen.news_item_bottomLineTop);
        picWithTag = itemView.findViewById(R.id.civ_pic_with_tag);
        playButton = itemView.findViewById(R.id.civ_playButton);
        tagView = itemView.findViewById(R.id.tv_tag);
        videoTagView = itemView.findViewById(R.id.tv_tag_video);
        liveTimeView = itemView.findViewById(R.id.rtv_LiveTime);
        // A non-zero config value moves the video tag to the bottom edge; the cast assumes the tag
        // sits inside a FrameLayout.
        if (resources.getInteger(R.integer.news_list_leftTag_location) != 0 && videoTagView != null) {
            //根据配置，视频Tag放到底部
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoTagView.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            videoTagView.setLayoutParams(layoutParams);
        }

        topicLine = itemView.findViewById(R.id.viewTopicLine);
        imgBottomTag = itemView.findViewById(R.id.rtv_imgBottomTag);
        liveAttentionView = itemView.findViewById(R.id.tv_liveAttention);
    }

    /**
     * 构造时调用，供子类初始化布局。
     *
     * @param viewType 条目类型
     */
    public void initLayout(int viewType) {
    }


    //根据直播状态设置左上角标签
    //直播状态 状态:0-直播回顾;1-正在直播;2-直播预告;3-直播结束
    //使用Pair存储，第一个是标签字符串，第二个是图标；
    public static Pair<String, Drawable> getLiveStatusLabel(int status, Context context) {
        // Status maps to a label and an icon, e.g. 1 gives "正在直播" with the live icon; any value
        // outside 0 to 3 gives a pair of two nulls, which callers pass on as no text and no icon.
        Pair<String, Drawable> resultPair;
        switch (status) {
            case 0:
                resultPair = new Pair<>("直播回顾",
                        context.getResources().getDrawable(R.drawable.newslistpage_list_cell_icon_replay));
                break;
            case 1:
                resultPair = new Pair<>("正在直播",
                        context.getResources().getDrawable(R.drawable.newslistpage_list_cell_icon_live));
                break;
            case 2:
                resultPair = new Pair<>("直播预告",
                        context.getResources().getDrawable(R.drawable.newslistpage_list_cell_icon_preview));
                break;
            case 3:
                resultPair = new Pair<>("直播结束",
                        context.getResources().getDrawable(R.drawable.newslistpage_list_cell_icon_done));
                break;
            default:
                resultPair = new Pair<>(null, null);
                break;
        }
        // setCompoundDrawables draws with the drawable's current bounds, so without setting them
        // to the intrinsic size the icon would have zero size; the null check covers the default
        // case.
        if (resultPair.second != null) {
            resultPair.second.setBounds(0, 0, resultPair.second.getIntrinsicWidth(),
                    resultPair.second.getIntrinsicHeight());

        }


        return resultPair;
    }

    //是否为直播类型
    private boolean isLiveType(NewsBean item) {
        // LIVE_BIG is the live list type; VIDEO_BIG is treated as video in updateTypeIcon.
        return item.list_type == NewsBeanListAdapter.LIVE_BIG;
    }

    //直播和视频type样式更新
    private void updateTypeIcon(ImageView typeIcon, NewsBean item) {
        if (typeIcon == null)
            return;
        // VIDEO_BIG shows the video icon, while LIVE_BIG shows the live icon only when
        // isShowLiveButton is set; every other type, or a live item without that flag, hides the
        // icon.
        int listType = item.list_type;
        if (listType == NewsBeanListAdapter.VIDEO_BIG) {
            NewsCommonUtils.setVisibility(typeIcon, View.VISIBLE);
            typeIcon.setImageResource(R.mipmap.app_list_icon_video);
        } else if (listType == NewsBeanListAdapter.LIVE_BIG && isShowLiveButton) {
            //直播，并且显示直播标识
            NewsCommonUtils.setVisibility(typeIcon, View.VISIBLE);
            typeIcon.setImageResource(R.mipmap.app_list_icon_live);

        } else {
            NewsCommonUtils.setVisibility(typeIcon, View.GONE);
        }
    }


    /**
     * 直播预约请求
     * 根据新闻的live_reminder_set字段，判断预约状态
     *
     * @param item 用于存储直播的bean
     * @param view 用于存储tag，即request
     */
    public void requestLiveReminder(NewsBean item, View view) {

        // Nothing happens when the reminder is already set ("2"); for any other value, including
        // null, notifications must be enabled first, otherwise the dialog offers the app's
        // settings page instead of sending a request.
        if (!TextUtils.equals("2", item.live_reminder_set)) {
            //未设置预约
            NotificationManagerCompat notification = NotificationManagerCompat.from(view.getContext());
            boolean isOpened = notification.areNotificationsEnabled();
            if (!isOpened) {
                //跳去设置
                XSBDialog xsbDialog = XSBDialog.create(view.getContext(), "开启推送收提醒，精彩直播不错过",
                        "", "取消", "去开启");
                xsbDialog.setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(XSBDialog dialog, boolean confirmButtonClick) {
                        dialog.dismiss();
                        if (confirmButtonClick) {
                            //跳转应用详情设置页
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", view.getContext().getPackageName(), null));
                            view.getContext().startActivity(intent);
                        }
                    }
                });
                xsbDialog.show();
            } else {
                // The success callback only receives the view, so the bean is parked on it as a
                // tag to be read back there.
                view.setTag(R.id.newsLiveAttentionBean, item);
                // This holder is passed as the result target; the request sends the item's id_2
                // with 1, and the reply is routed to the @MvpNetResult methods below together with
                // the same view.
                CreateTaskFactory.createTask(this, view,
                        CreateTaskFactory.createService(NewsCommonApi.class).setLiveReminder(new NewsLiveReminderSetRequest(item.id_2, 1)),
                        0);
            }

        }
    }

    @Override
    public void bindData(int position, NewsBean item) {
        setData(item);
        bindItemContent(item, 0);

        // Status 2 is the live preview state, the only one that shows the start time and the
        // reminder button.
        if (item.live_status == 2) {
            if (liveTimeView != null) {
                NewsCommonUtils.setVisibility(liveTimeView, View.VISIBLE);
                liveTimeView.setText(item.live_notice);
                if (videoTagView != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoTagView.getLayoutParams();
                    // This 40dp bottom margin on the video tag is reset to 0 in the else branch,
                    // since recycled holders keep old layout params.
                    layoutParams.bottomMargin = DensityUtil.dip2px(itemView.getContext(), 40.0F);
                    videoTagView.setLayoutParams(videoTagView.getLayoutParams());
                }
            }
            if (liveAttentionView != null) {
                //liveReminderSet字段为空时不显示，"2"表示已设置
                if (!TextUtils.isEmpty(item.live_reminder_set)) {
                    NewsCommonUtils.setVisibility(liveAttentionView, View.VISIBLE);

                    // Text and background colour both follow live_reminder_set, and
                    // onNewsLiveAttentionSuccess later swaps them the same way after a request.
                    String contentText = TextUtils.equals("2", item.live_reminder_set) ? "已设置提醒" : "开播提醒";
                    liveAttentionView.setText(contentText);
                    liveAttentionView.setRoundBg(TextUtils.equals("2", item.live_reminder_set) ?
                            liveAttentionView.getResources().getColor(R.color.news_list_live_has_attentionTextColor) :
                            liveAttentionView.getResources().getColor(R.color.color_normal_theme));


                    liveAttentionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click is bound to this item, so a recycled holder's button acts
                            // on the newly bound bean.
                            requestLiveReminder(item, view);
                        }
                    });
                } else {
                    NewsCommonUtils.setVisibility(liveAttentionView, View.GONE);
                }
            }
        } else {
            if (videoTagView != null) ((FrameLayout.LayoutParams) videoTagView.getLayoutParams()).bottomMargin = 0;
            NewsCommonUtils.setVisibility(liveAttentionView, View.GONE);
            // INVISIBLE rather than GONE keeps the start-time view's space in the layout.
            NewsCommonUtils.setVisibility(liveTimeView, View.INVISIBLE);
        }

        if (imgBottomTag != null) {
            if (TextUtils.isEmpty(item.list_tag)) {
                NewsCommonUtils.setVisibility(imgBottomTag, View.GONE);
            } else {
                NewsCommonUtils.setVisibility(imgBottomTag, View.VISIBLE).setText(item.list_tag);
            }
        }

    }

    public void bindItemContent(NewsBean item, int picIndex) {
        //加载imageView
        displayImg(item, picWithTag, NewsCommonUtils.isListEmpty(item.list_pics) || picIndex >= item.list_pics.size() ? "" : item.list_pics.get(picIndex));

        updateTypeIcon(playButton, item);

        if (tagView != null) {
            if (TextUtils.isEmpty(item.list_tag)) {
                NewsCommonUtils.setVisibility(tagView, View.GONE);
            } else {
                NewsCommonUtils.setVisibility(tagView, View.VISIBLE).setText(item.list_tag);
            }

        }
        // The status label is shown only for LIVE_BIG items, with text and icon from
        // getLiveStatusLabel for the item's live_status.
        NewsCommonUtils.setVisibility(videoTagView, isLiveType(item) ? View.VISIBLE : View.GONE);
        if (videoTagView != null && isLiveType(item)) {
            String statusName = getLiveStatusLabel(item.live_status, itemView.getContext()).first;
            videoTagView.setText(statusName);
            Drawable drawable = getLiveStatusLabel(item.live_status, itemView.getContext()).second;
            videoTagView.setCompoundDrawables(drawable, null, null, null);
        }


    }

    @Override
    public boolean isShowLl_zanGone(NewsBean item) {
        // Likes are hidden for DiFangHao items unless forceNoShowDiFangHao is set, and for every
        // view type other than NO_PIC.
        return !forceNoShowDiFangHao && NewsCommonUtils.isDiFangHao(item) ||
                getItemViewType() != NewsBeanListAdapter.NO_PIC;
    }


    //直播预约失败
    @MvpNetResult(isSuccess = false)
    public void onNewsLiveAttentionFail(String msg, int code, View view) {
        // The server message is shown as is; the button text and the bean's reminder state stay
        // unchanged.
        ToastUtils.showToast(view.getContext(), msg);
    }

    //直播预约成功
    @MvpNetResult(isSuccess = true)
    public void onNewsLiveAttentionSuccess(BaseResponse baseResponse, View view) {
        // The tag check skips the update when the view is null or its tag is not a bean; the casts
        // below assume the view is the RoundTextView reminder button.
        if (view != null && view.getTag(R.id.newsLiveAttentionBean) instanceof NewsBean) {
            NewsBean newsBean = (NewsBean) view.getTag(R.id.newsLiveAttentionBean);
            // isAlreadySet holds the state before the request, and the toast, the new value and
            // the button all flip from it: "1" becomes "2" with "已设置提醒", and "2" becomes "1" with
            // "开播提醒".
            boolean isAlreadySet = TextUtils.equals(newsBean.live_reminder_set, "2");
            ToastUtils.showToast(view.getContext(), isAlreadySet ? "已取消提醒设置" : "开播提醒设置成功");
            //切换预约状态："1" 未设置，"2" 已设置
            newsBean.live_reminder_set = isAlreadySet ? "1" : "2";
            ((RoundTextView) view).setText(isAlreadySet ? "开播提醒" : "已设置提醒");
            ((RoundTextView) view).setRoundBg(isAlreadySet ? view.getResources().getColor(R.color.color_normal_theme) :
                    view.getResources().getColor(R.color.news_list_live_has_attentionTextColor));
        }
    }
}
