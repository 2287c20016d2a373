/*
 * Handles a WebView's browser-side events for one activity: JavaScript alert, confirm and prompt
 * dialogs, page progress and title, image file choosing, full-screen video and video placeholders.
 * Views come from webViewHolder, whose webView, progressView and errorView are cast on use, and
 * the activity is held weakly so a finished activity is left alone. Full-screen video hides the
 * page, places the video in a black touch-consuming container on the window's decor view and
 * forces landscape; hiding reverses this and returns to portrait. Dialogs are not cancelable, so
 * each closes only through a button whose listener is given the JsResult.
 */
package webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.lanvomex.ActivityWrapper;
import app.lanvomex.JsDialogListener;

import com.example.myapplication.ui.webviewstudy.R;

import java.lang.ref.WeakReference;

public final class CustomWebChromeClient extends WebChromeClient {

    public WeakReference<Activity> activityRef;
    /**
     * Holds the callback of the latest chooser opened; earlier ones are overwritten.
     */
    public ValueCallback<Uri[]> fileCallback;

    /**
     * Non-null exactly while a full-screen video view is shown, which is how a second one is
     * refused and a stray hide is ignored.
     */
    public View customView;
    public CustomViewCallback customViewCallback;
    public TouchBlockingFrameLayout customContainer;

    public View videoLoadingView;

    /**
     * When set, alerts get a title and page titles are shown in its activity's titleView.
     */
    public ActivityWrapper toolbarHolder;

    public WebViewHolder webViewHolder;

    // 处理JS的警告框
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The two branches differ only in the fixed title and the mode number given to
        // JsDialogListener.
        if (this.toolbarHolder != null) {
            (new AlertDialog.Builder(view.getContext())).setTitle("title").setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, (new JsDialogListener(result, 0))).create().show();
        } else {
            (new AlertDialog.Builder(view.getContext())).setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, (new JsDialogListener(result, 1))).create().show();
        }

        // Returning true tells the WebView the dialog is handled here, so the page script stays
        // paused until the JsResult is resolved.
        return true;
    }

    // 处理JS的confirm对话框
    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        JsDialogListener listener = new JsDialogListener(result, 2);
        (new AlertDialog.Builder(view.getContext()))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();

        return true;
    }

    // 处理JS的输入框（Prompt）
    @Override
    public final boolean onJsPrompt(final WebView view, String url, String message, final String defaultValue, final JsPromptResult jsPromptResult) {

        // The prompt is built in WebTask and posted to the view's message queue, so it runs on the
        // UI thread after this returns; the JsPromptResult travels with the task to
        // PromptDialogListener.
        view.post(new WebTask(view, defaultValue, jsPromptResult, message));

        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // progressView must be a WebProgressListener; when it is null only the visibility check
        // below runs.
        final WebProgressListener listener = (WebProgressListener) webViewHolder.progressView;
        if (listener != null) {
            listener.setWebProgress(newProgress);

            if(newProgress>=95){
                if (this.toolbarHolder != null) {

                }
            }

        }

        WebView webView = (WebView) webViewHolder.webView;
        // The page is revealed only when it is hidden, no error view is showing and loading has
        // reached 100, so an error screen stays in front of a failed page.
        if (webView != null && webView.getVisibility() == View.INVISIBLE
                && ((View) webViewHolder.errorView == null || ((View) webViewHolder.errorView).getVisibility() == View.GONE)
                && newProgress == 100) {

            ((WebView) webViewHolder.webView).setVisibility(View.VISIBLE);
        }

        if (this.toolbarHolder != null) {

        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Without toolbarHolder the title is ignored; while the error view is visible the title is
        // replaced by a fixed message, because the emptiness check is made on null, which always
        // counts as empty.
        if (this.toolbarHolder != null) {
            View errorView = (View) webViewHolder.errorView;
            if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(null)) {
                    title = "The webpage cannot be opened";
                }

                this.toolbarHolder.activity.titleView.setText(title);
            } else {
                this.toolbarHolder.activity.titleView.setText(title);
            }
        }

    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) return true;

        // Stored so the picked image can be handed back once the activity gets its result.
        this.fileCallback = filePathCallback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        // The inner GET_CONTENT intent limits picks to openable images and is wrapped in a system
        // chooser titled "picture".
        intent.setType("image/*");
        Intent chooser = new Intent("android.intent.action.CHOOSER");
        chooser.putExtra("android.intent.extra.INTENT", intent);
        chooser.putExtra("android.intent.extra.TITLE", "picture");
        // Request code 2 marks this result when it reaches the activity's onActivityResult.
        activity.startActivityForResult(chooser, 2);
        return true;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) return;

        if (this.toolbarHolder != null) {
            //活动屏幕显示
        }

        // 进入全屏，强制横屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((WebView) webViewHolder.webView).setVisibility(View.INVISIBLE);

        // This runs after orientation and page visibility have already changed; a second video
        // view is refused by telling its own callback it was hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The container is created once, black, and added last to the decor view so it lies over
        // the rest of the window; the decor view must be a FrameLayout for the cast, and later
        // videos reuse the container.
        if (customContainer == null) {
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();

            customContainer = new TouchBlockingFrameLayout(activity);
            customContainer.setBackgroundColor(activity.getResources().getColor(android.R.color.black));
            decor.addView(customContainer);
        }

        // The view and its callback are kept so onHideCustomView can remove the view and notify
        // the WebView.
        customContainer.addView(view);
        customView = view;
        customViewCallback = callback;
        customContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onHideCustomView() {
        Activity activity = activityRef.get();
        // Ignored when no video view is showing, so a repeated hide does nothing.
        if (activity == null || activity.isFinishing() || customView == null) return;

        if (this.toolbarHolder != null) {
            //活动屏幕隐藏

        }

        // 退出全屏，恢复竖屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        customView.setVisibility(View.GONE);
        if (customContainer != null) {
            customContainer.removeView(customView);
            customContainer.setVisibility(View.GONE);
        }

        // customView is cleared before the callback is told, so a new show triggered from that
        // callback is accepted.
        customView = null;
        customViewCallback.onCustomViewHidden();
        ((WebView) webViewHolder.webView).setVisibility(View.VISIBLE);
    }

    @Override
    public final View getVideoLoadingProgressView() {
        // Inflated once on first request and returned again on later calls.
        if (videoLoadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(((WebView) webViewHolder.webView).getContext());
            videoLoadingView = inflater.inflate(R.layout.video_loading, null);
        }
        return videoLoadingView;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // Falls back to the app's poster drawable only when the base class supplies none.
        if (super.getDefaultVideoPoster() == null) {
            return BitmapFactory.decodeResource(((WebView) webViewHolder.webView).getResources(), R.drawable.video_poster);
        }
        return super.getDefaultVideoPoster();
    }
}
