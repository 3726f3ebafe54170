/*
 * Shows the grouped Mine entries in a RecyclerView that fills the screen. On create it starts a
 * request for the mine config. The success handler passes the response to
 * MineFragment.initGroupContent, keeps the adapter it returns, then refreshes the unread count.
 * The activity implements IMineFragment so the shared MineFragment helpers can call back into it.
 * setOnClickView stores the tapped view, and a RESULT_OK reply to TO_LOGIN_REQUEST replays that
 * click through MineFragment.clickItem.
 */
package com.pribevan.xsb_mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.adapter.MineGroupShowItemAdapter;
import com.pribevan.xsb_mine.fragment.MineFragment;
import com.pribevan.xsb_mine.i.IMineFragment;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.utils.ApiUtil;

/** The personal page as a side panel: the grouped Mine entries with their unread badges. */
public class MinePersonalSidebarActivity extends AppCompatActivity implements IMineFragment {
    private RecyclerView rlvGroupContent;
    private MineGroupShowItemAdapter groupAdapter;
    private View clickView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rlvGroupContent = new RecyclerView(this);
        rlvGroupContent.setLayoutManager(new LinearLayoutManager(this));
        setContentView(rlvGroupContent);
        CreateTaskFactory.createTask(new NetCallBack() {
            // The success callback is the method marked @MvpNetResult, not an override, and it
            // receives the parsed MineFragmentResponse.
            @MvpNetResult
            public void onGetLayoutSuccess(MineFragmentResponse response) {
                // groupAdapter is null on the first response; whatever initGroupContent returns is
                // stored back, so later calls reuse it.
                groupAdapter = MineFragment.initGroupContent(MinePersonalSidebarActivity.this, rlvGroupContent, response, groupAdapter, false, false);
                updateUnreadMessageCount();
            }
        }, ApiUtil.api().getMineConfig(), 0);
    }

    public void updateUnreadMessageCount() {
        // Runs from the response handler and from updateSidebarAndMessageCount; before the config
        // arrives, groupAdapter is still null here.
        MineFragment.updateUnreadMessageCount(null, groupAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replays only when a view was recorded through setOnClickView; otherwise a successful
        // login does nothing more on this page.
        if (requestCode == MineFragment.TO_LOGIN_REQUEST && resultCode == Activity.RESULT_OK && clickView != null) {
            MineFragment.clickItem(this, clickView, null, null);
        }
    }

    @Override
    public void updateSidebarAndMessageCount() {
        updateUnreadMessageCount();
    }

    @Override
    public String getFeedbackPhoneNum() {
        // Always null on this page.
        return null;
    }

    @Override
    public void setOnClickView(@NonNull View view) {
        clickView = view;
    }

    @Override
    public void setHasYaoQingHaoyou(boolean hasYaoQingHaoyou) {
        // The panel opens no user center, where this is passed on.
    }
}
