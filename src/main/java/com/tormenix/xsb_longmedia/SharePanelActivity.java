/*
 * Started with the intent from getShareIntent, it reads the four share fields back from its extras
 * and passes them to SharePlugin.showShare, whose callback reports each result.
 */
package com.tormenix.xsb_longmedia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tormenix.xsb_longmedia.databinding.HeraclesHybridSharePanelActivityBinding;
import com.tormenix.xsb_longmedia.pugins.SharePlugin;

/**
 * The share panel that an applet opens in its own task: shows the app's share panel and hands the
 * chosen platform back to SharePlugin by local broadcast (-10 when closed without one).
 */
public class SharePanelActivity extends AppCompatActivity {
    /**
     * Extra keys shared by getShareIntent and onCreate; both must use the same names for the
     * fields to arrive.
     */
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String URL = "url";
    private static final String IMAGE_URL = "imageUrl";

    public static Intent getShareIntent(Context context, String title, String description, String url, String imageUrl) {
        return new Intent(context, SharePanelActivity.class).putExtra(TITLE, title).putExtra(DESCRIPTION, description)
                .putExtra(URL, url).putExtra(IMAGE_URL, imageUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HeraclesHybridSharePanelActivityBinding binding = HeraclesHybridSharePanelActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.llBg.setOnClickListener(v -> finish());
        Intent intent = getIntent();
        SharePlugin.showShare(this, intent.getStringExtra(TITLE), intent.getStringExtra(DESCRIPTION), intent.getStringExtra(URL),
                intent.getStringExtra(IMAGE_URL), type -> {
                    // A type of onDismiss becomes -10; any other name is mapped to its number by
                    // SharePlugin.getTypeByName.
                    int shareType = TextUtils.equals(type, "onDismiss") ? -10 : SharePlugin.getTypeByName(type);
                    // SHARE_PLUGIN_ACTION is both the intent action and the key of the int extra,
                    // so a receiver filters on it and reads the value under the same name.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(
                            new Intent(SharePlugin.SHARE_PLUGIN_ACTION).putExtra(SharePlugin.SHARE_PLUGIN_ACTION, shareType));
                    // Only the dismiss case finishes here; after a platform is reported, the
                    // activity stays open.
                    if (shareType == -10) finish();
                });
    }
}
