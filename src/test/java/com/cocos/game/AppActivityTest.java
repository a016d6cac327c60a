/*
 * Robolectric tests of the consent flow. Each test builds the launcher through setup and finds the
 * dialog that the launcher opened. The tests check the dialog's full-screen layout and its two
 * styled links, what each button does to the activity, that back press leaves the dialog up, and
 * that each link starts the web page activity with matching extras.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.WindowManager;
import android.widget.TextView;

import com.cocos.compat.common.R;
import com.velnorix.kjybg.az.huawei.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** The launcher as the app runs it, counting the callbacks that the dialog's buttons fire. */
    public static class CountingAppActivity extends AppActivity {
        /**
         * Each counter is incremented before delegating, so a value of 1 shows the callback fired
         * exactly once for one click.
         */
        int agreed;
        int cancelled;

        @Override
        public void onAgreeClick() {
            agreed++;
            super.onAgreeClick();
        }

        @Override
        public void onCancel() {
            cancelled++;
            super.onCancel();
        }
    }

    /**
     * The consent dialog is the most recent dialog Robolectric recorded, since the launcher opens
     * it during setup.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Collects the clickable spans across the whole text, and the tests index the result as
     * agreement first and policy second.
     */
    private static ClickableSpan[] links(TextView content) {
        Spanned text = (Spanned) content.getText();
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    @Test
    public void startShowsFullScreenConsentDialogWithTwoStyledLinks() {
        // setup() runs create, start and resume, so the dialog is already showing when it is
        // looked up.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.user_consent_title),
                ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        // Width and height are both MATCH_PARENT only if the dialog window was stretched to fill
        // the screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);

        TextView content = dialog.findViewById(R.id.content_text);
        assertTrue(content.getText().toString().startsWith("为了更好地保障您的个人权益"));
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = links(content);
        assertEquals(2, links.length);
        String[] names = {"用户协议", "隐私政策"};
        // Each link must cover exactly its name. updateDrawState writes the span's style into a
        // fresh paint, so its colour and underline can be read back.
        for (int i = 0; i < 2; i++) {
            assertEquals(names[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            TextPaint paint = new TextPaint();
            links[i].updateDrawState(paint);
            assertEquals(Color.BLUE, paint.getColor());
            assertTrue(paint.isUnderlineText());
        }
    }

    @Test
    public void agreeClosesDialogAndKeepsAppRunning() {
        CountingAppActivity activity = Robolectric.buildActivity(CountingAppActivity.class).setup().get();
        // Clicking the real button runs the dialog's own handler, which has to both dismiss the
        // dialog and call the listener.
        dialog().findViewById(R.id.agree_button).performClick();
        assertFalse(dialog().isShowing());
        assertEquals(1, activity.agreed);
        assertEquals(0, activity.cancelled);
        // Agreeing must keep the activity alive.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rejectClosesDialogAndFinishesApp() {
        CountingAppActivity activity = Robolectric.buildActivity(CountingAppActivity.class).setup().get();
        dialog().findViewById(R.id.reject_button).performClick();
        assertFalse(dialog().isShowing());
        assertEquals(0, activity.agreed);
        assertEquals(1, activity.cancelled);
        // finish() is reached only through the activity's onCancel, so this shows the reject
        // button was routed there.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressLeavesDialogShowing() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // A back press must not dismiss the dialog, so the buttons are the only way out of it.
        dialog().onBackPressed();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void linksOpenAgreementAndPolicyPages() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        TextView content = dialog().findViewById(R.id.content_text);
        ClickableSpan[] links = links(content);
        // Each expected pair is a URL from the build config and a title from string resources, in
        // the same order as the spans.
        String[][] expected = {
                {BuildConfig.USER_AGREEMENT_URL, activity.getString(R.string.user_agreement)},
                {BuildConfig.PRIVACY_POLICY_URL, activity.getString(R.string.privacy_policy)}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            // getNextStartedActivity takes recorded intents in order, so each pass of the loop
            // reads the intent that its own click started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(expected[i][0], intent.getStringExtra("url"));
            assertEquals(expected[i][1], intent.getStringExtra("title"));
        }
    }
}
