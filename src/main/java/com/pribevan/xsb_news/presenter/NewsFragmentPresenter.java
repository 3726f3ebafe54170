package com.pribevan.xsb_news.presenter;

import com.core.network.BaseTask;
import com.pribevan.application.NewsApplication;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news_common.bean.NewsTab;

/** Loads the news list of a channel tab for its page, {@link #view}, once the page has its views. */
public class NewsFragmentPresenter {
    public NewsTabFragment view;

    /**
     * Asks for a page of the tab's channel, by code (nav_parameter) when byCode, else by id; the
     * reply goes to the view's MvpNetResult methods with the load type.
     */
    public void getNewsList(NewsTab tab, boolean byCode, LoadType loadType, Long start, int listCount) {
        NewsListRequest request = new NewsListRequest();
        // Exactly one of id and code is set; the other goes as null.
        request.channel_id = byCode ? null : tab.id;
        request.channel_code = byCode ? tab.nav_parameter : null;
        request.start = start;
        request.list_count = listCount;
        BaseTask task = byCode ? NewsApplication.getApi().getChannelListByCode(request) : NewsApplication.getApi().getChannelList(request);
        // The load type rides with the task so onNewsList and onNewsListFail get it back.
        CreateTaskFactory.createTask(view, loadType, task, 0);
    }
}
