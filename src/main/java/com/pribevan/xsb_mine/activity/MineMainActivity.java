package com.pribevan.xsb_mine.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.fragment.MineFragment;

/** The Mine page as a screen of its own (its title bar then shows a back button). */
public class MineMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The fragment transaction below finds its container by this id.
        root.setId(R.id.mine_main_container);
        setContentView(root);
        // After recreation, the fragment manager restores the fragment itself. Adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mine_main_container, new MineFragment()).commitNow();
        }
    }
}
