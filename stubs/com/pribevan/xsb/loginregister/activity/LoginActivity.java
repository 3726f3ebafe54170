// Stand-in for the project's sign-in module (com.pribevan.xsb.loginregister, not in the tree): a
// plain screen that the login route opens. It signs in with mobile and password against the
// backend, stores the account and session through XSBCoreApplication, announces the sign-in on
// the event bus and returns RESULT_OK.
package com.pribevan.xsb.loginregister.activity;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.core.network.BaseTask;
import com.lorvivan.base.utils.EventBusUtils;
import com.lorvivan.base.utils.EventConfig;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {
  public EditText mobile;
  public EditText password;
  public TextView message;

  public interface LoginApi {
    @POST("zbtxz/login")
    BaseTask<RT<LoginBean>> login(Map<String, String> params);
  }

  public static class LoginBean {
    public XSBCoreApplication.SessionId session;
    public Account account;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    mobile = new EditText(this);
    mobile.setHint("手机号");
    mobile.setInputType(InputType.TYPE_CLASS_PHONE);
    password = new EditText(this);
    password.setHint("密码");
    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    Button login = new Button(this);
    login.setText("登录");
    login.setOnClickListener(v -> signIn());
    message = new TextView(this);
    root.addView(mobile);
    root.addView(password);
    root.addView(login);
    root.addView(message);
    setContentView(root);
  }

  public void signIn() {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", mobile.getText().toString().trim());
    params.put("password", password.getText().toString());
    CreateTaskFactory.createTask(this, CreateTaskFactory.createService(LoginApi.class).login(params), 1);
  }

  @MvpNetResult(netRequestCode = 1)
  public void onSignedIn(LoginBean bean) {
    XSBCoreApplication.getInstance().setAccount(bean.account);
    XSBCoreApplication.getInstance().setSessionId(bean.session);
    EventBusUtils.INSTANCE.get(EventConfig.LOGIN_SUCCESS).post(bean.account);
    setResult(RESULT_OK);
    finish();
  }

  @MvpNetResult(netRequestCode = 1, isSuccess = false)
  public void onSignInFailed(String msg, int code) {
    message.setText(msg);
  }
}
