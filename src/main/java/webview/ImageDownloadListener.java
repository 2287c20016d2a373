/*
 * Handles a WebView download request by treating its URL as a base64 PNG data URL and saving the
 * decoded bytes as an image in a MyApp folder under Pictures. It first checks the image permission
 * that fits the running Android version; when that is missing it asks for it and drops this
 * download, so the page must start it again once granted. Saving uses MediaStore on Android 10 and
 * later and a plain file in the public Pictures directory before that, with a toast for the
 * outcome.
 */
package webview;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.webkit.DownloadListener;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ImageDownloadListener implements DownloadListener {

    public final WebViewHolder owner;

    public ImageDownloadListener(WebViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // 处理图片下载
        Log.d("WebView", "我在下载东西啊");

        // owner.activity must be an Activity; it is the context for the permission check, the
        // saving and the toasts.
        Activity activity = (Activity) owner.activity;

        boolean hasPermission;
        // Before API 23 permissions are granted at install, so the check simply passes there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+（API 33）
            hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0 ~ 12（API 23~32）
            hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            hasPermission = true;
        }
        if (!hasPermission) {
            Log.d("WebView", "但是我没有下载权限啊");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1001);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }
            // Returns whatever the user later decides; nothing here resumes the save after a
            // grant.
            return;
        }

        // The display name is the local date and time to the second with no extension; on Android
        // 10+ the MIME type is given separately.
        Log.d("WebView", "我有下载权限了");

        // 获取图片名称（使用时间戳）
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        // 处理下载图片的逻辑
        saveImage( url, timeStamp);

    }
    private  void saveImage(String base64Data,String name){
        Context context = (Context) owner.activity;

        // Only the exact PNG data-URL prefix is stripped and the rest is decoded as base64; any
        // failure in decoding or writing is caught below and reported as a failed save.
        try {
            // 去掉 Base64 编码前缀
            String base64Image = base64Data.replace("data:image/png;base64,", "");

            // 解码 Base64
            byte[] imageBytes = Base64.decode(base64Image, Base64.DEFAULT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ 使用 MediaStore
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyApp");

                // 插入到 MediaStore 并获取 URI
                Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                // When MediaStore refuses the insert, nothing is written and no toast is shown.
                if (imageUri != null) {
                    // 使用 try-with-resources 确保资源正确关闭
                    try (OutputStream out = context.getContentResolver().openOutputStream(imageUri)) {
                        out.write(imageBytes);
                        Toast.makeText(context, "Image saved successfully!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Android 9 及以下使用传统方式
                String appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File dir = new File(appDir, "MyApp");
                // The result of mkdirs is not checked; if the folder cannot be made, opening the
                // file below throws and is reported.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // 使用 try-with-resources 确保资源正确关闭
                try (FileOutputStream fos = new FileOutputStream(new File(dir, name))) {
                    fos.write(imageBytes);
                    Toast.makeText(context, "Image saved successfully!", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Every failure, whether decoding, storage or I/O, ends in the same failure toast.
            e.printStackTrace();
            Toast.makeText(context, "Failed to save image!", Toast.LENGTH_SHORT).show();
        }
    }
}
