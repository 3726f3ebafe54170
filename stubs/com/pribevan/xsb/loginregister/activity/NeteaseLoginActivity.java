// Stand-in for the sign-in module's NetEase one-click sign-in screen (a sign-in service, not
// rebuilt): it only hands on to the mobile/password sign-in stand-in.
package com.pribevan.xsb.loginregister.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NeteaseLoginActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivity(new Intent(this, LoginActivity.class));
    finish();
  }
}
