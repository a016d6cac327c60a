/*
 * Shows a consent dialog that cannot be closed by back press or outside taps, and hands the choice
 * to a listener. userAgreeDialog inflates the layout, wires the agree and reject buttons, and
 * fills the body text through setClickableContent. It then stretches the window to full screen and
 * shows the dialog. Two words in the body are links that each open WebViewActivity with a "url"
 * and "title" extra. The Activity passed in is held by the buttons and the link spans, so it must
 * outlive the dialog.
 */
package com.ad.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velnorix.kjybg.az.huawei.BuildConfig;
import com.cocos.compat.common.R;
import com.cocos.game.WebViewActivity;

/**
 * dialog 工具类
 */
public class DialogUtils {

    /**
     * Builds and shows a full-screen consent dialog and returns it already showing. The listener
     * gets onAgreeClick or onCancel.
     */
    public static AlertDialog userAgreeDialog(Activity activity, DialogUtilsListener listener) {
        // Inflating with a null parent and attachToRoot false leaves the view detached, so setView
        // can own it.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_user_consent, null, false);
        // With setCancelable(false), only the two buttons, or the caller dismissing the returned
        // dialog, can close it.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialogHome).setView(view).setCancelable(false).create();
        TextView tvTitle = view.findViewById(R.id.title_text);
        TextView tvContent = view.findViewById(R.id.content_text);
        Button btnAgree = view.findViewById(R.id.agree_button);
        Button btnReject = view.findViewById(R.id.reject_button);
        
        tvTitle.setText(R.string.user_consent_title);
        
        btnAgree.setOnClickListener(v -> {
            // Dismissing before calling the listener means anything the listener opens, such as a
            // new screen or dialog, does not appear on top of this one.
            dialog.dismiss();
            listener.onAgreeClick();
        });
        btnReject.setOnClickListener(v ->{
            dialog.dismiss();
            listener.onCancel();
        });
        
        // Unlike the title, the body text is built in code rather than read from resources.
        setClickableContent(activity, tvContent);
        
        // Sizing is set after create() and before show(), and MATCH_PARENT in both directions
        // makes the dialog fill the screen.
        Window window = dialog.getWindow();
        if (window != null) {
            // 配置布局参数
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // 应用布局参数
            window.setAttributes(layoutParams);
        }
        dialog.show();
        return dialog;
    }
    
    /**
     * Wraps the two bracketed names in a fixed sentence with tappable blue underlined spans, then
     * puts the result in the TextView.
     */
    private static void setClickableContent(Activity activity, TextView tvContent) {
        String content = "为了更好地保障您的个人权益，在使用前，请您阅读和理解我们的《用户协议》、《隐私政策》。如您已详细阅读并同意此协议。请点击\"同意\"开始游戏。如您拒绝，将无法进入游戏。";
        SpannableString spannableString = new SpannableString(content);
        
        // 设置《用户协议》的点击事件
        String userAgreementText = "《用户协议》";
        // indexOf finds the first match; if the bracketed text is absent, no span is added and the
        // sentence stays plain.
        int userAgreementStart = content.indexOf(userAgreementText);
        if (userAgreementStart != -1) {
            // 跳过书名号，只标记协议名称
            userAgreementStart++;
            // The name inside the brackets is 4 characters, so the exclusive end stops before 》.
            // For example, 《 at index 29 gives a span over 30..34, leaving 34 (》) unstyled. This
            // must change if the bracketed text changes length.
            int userAgreementEnd = userAgreementStart + 4;
            // A tap starts WebViewActivity with the agreement URL and a localized title; the extra
            // keys must match what that activity reads.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 启动 Intent 或者 WebView 等
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", BuildConfig.USER_AGREEMENT_URL);
                    intent.putExtra("title", activity.getString(R.string.user_agreement));
                    activity.startActivity(intent);
                }
                
                @Override
                public void updateDrawState(TextPaint ds) {
                    // The super call keeps the default link styling, then the colour is forced to
                    // blue in place of the theme's link colour.
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE); // 设置链接文本的颜色
                    ds.setUnderlineText(true); // 设置链接文本的下划线
                }
            }, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 设置《隐私政策》的点击事件
        String privacyPolicyText = "《隐私政策》";
        int privacyPolicyStart = content.indexOf(privacyPolicyText);
        if (privacyPolicyStart != -1) {
            // 跳过书名号，只标记政策名称
            privacyPolicyStart++;
            // The same four-character rule applies here, so the span covers only the policy name
            // and leaves both brackets unstyled.
            int privacyPolicyEnd = privacyPolicyStart + 4;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 启动 Intent 或者 WebView 等
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", BuildConfig.PRIVACY_POLICY_URL);
                    intent.putExtra("title", activity.getString(R.string.privacy_policy));
                    activity.startActivity(intent);
                }
                
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE); // 设置链接文本的颜色
                    ds.setUnderlineText(true); // 设置链接文本的下划线
                }
            }, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(spannableString);
        // Without LinkMovementMethod the spans still draw, but taps never reach their onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    /**
     * The dialog is already dismissed when either callback runs, and each button press calls
     * exactly one callback.
     */
    public interface DialogUtilsListener {
        void onAgreeClick();
        
        void onCancel();
    }
}
