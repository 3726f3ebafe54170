// Stand-in for the sign-in module's bind-phone screen (a sign-in service, not rebuilt): it shows
// which step and caller it was opened for.
package com.pribevan.xsb.loginregister.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pribevan.xsb.loginregister.constant.Constants;

public class BindPhoneActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText("绑定手机号 (" + getIntent().getIntExtra(Constants.BIND_PHONE_TYPE, 0) + ", "
        + getIntent().getStringExtra(Constants.LOGIN_FROM_CLASS) + ")");
    setContentView(text);
  }
}
