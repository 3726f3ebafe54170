/*
 * Debug screen built in code with no layout. A text view shows the current environment number,
 * base address, openid and installed applets. One button cycles the server environment and another
 * clears applet caches. Each button acts on the HeraclesHybridManager singleton and then refreshes
 * the text through showInfo.
 */
package com.dranotec.heracles.hybrid.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dranotec.heracles.hybrid.HeraclesHybridManager;
import com.dranotec.heracles.hybrid.HybridEnvironment;
import com.dranotec.heracles.hybrid.applets.AppletsHelper;

/**
 * SDK调试页：当前环境与已安装的小程序，切换服务端环境，清除小程序缓存
 */
public class DebugActivity extends Activity {
    /**
     * Order matters: for environment number n the next index is n % 3, so this order steps DEV,
     * PRE, PROD and back to DEV.
     */
    private static final HybridEnvironment[] ENVIRONMENTS = {HybridEnvironment.DEV, HybridEnvironment.PRE, HybridEnvironment.PROD};
    private TextView info;

    public static void openDebugPage(@NonNull Context context) {
        Intent intent = new Intent(context, DebugActivity.class);
        // Starting an Activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, which Android otherwise rejects.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        info = new TextView(this);
        Button environment = new Button(this);
        environment.setText("切换环境");
        environment.setOnClickListener(v -> {
            int current = HeraclesHybridManager.getInstance().getHybridEnvironment().getEnvironment();
            // Example: current 1 (DEV) gives index 1, which is PRE; 2 gives index 2, PROD; 3 gives
            // index 0, DEV.
            HeraclesHybridManager.getInstance().setHybridEnvironment(ENVIRONMENTS[current % ENVIRONMENTS.length]);
            showInfo();
        });
        Button clear = new Button(this);
        clear.setText("清除小程序缓存");
        clear.setOnClickListener(v -> {
            HeraclesHybridManager.getInstance().clearAppletsCache();
            showInfo();
        });
        root.addView(info);
        root.addView(environment);
        root.addView(clear);
        setContentView(root);
        showInfo();
    }

    private void showInfo() {
        HeraclesHybridManager manager = HeraclesHybridManager.getInstance();
        HybridEnvironment environment = manager.getHybridEnvironment();
        info.setText("环境: " + environment.getEnvironment() + "\n" + environment.getBaseUrl()
                + "\nopenid: " + manager.getOpenid()
                + "\n已安装: " + AppletsHelper.getAppletInstalledMD5All(this));
    }
}
