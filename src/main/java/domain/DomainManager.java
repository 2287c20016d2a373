package domain;

import app.response.ResponseHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import h.b;
import h.f_2;

import i.A_2;
import i.l_2;
import i.s_2;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;

import m.k_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DomainManager implements h.a_2 {

    public Object context;
    public Object callback;
    public Serializable payload;
    public Object holder;
    public String currentDomain;

    /** The scheme, host and port of a url, without its path or query. */
    public static String extractDomain(String url) {
        Uri uri = Uri.parse(ensureScheme(url));
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
    }

    public static void updateDomainPool(DomainManager manager) {
        try {
            String url = (String) manager.payload;
            if (url == null || url.isEmpty()) {
                Log.e("DomainManager", "No successful URL to update domain pool");
                return;
            }

            URI uri = new URI(url);
            String host = uri.getHost(); // 获取 host
            if (host == null || host.isEmpty()) {
                Log.e("DomainManager", "Invalid host parsed from URL: " + url);
                return;
            }

            Log.d("DomainManager", "Updating domain pool with URL: " + url);
            Log.d("DomainManager", "Parsed host: " + host);

            // 拼接请求接口路径，并确保带上 scheme（例如 https）
            String apiUrl = ensureScheme(host + "/api/public/domain/native?domain=" + host);

            Log.d("DomainManager", "API URL for domain pool update: " + apiUrl);

            // 调用 API 获取新域名池
            JSONObject config = (JSONObject) ((ResponseHolder) manager.holder).config;
            String response = HttpHelper.fetch(apiUrl, config != null ? config.optJSONObject("headers") : null);
            Log.d("DomainManager", "API dynamic domain retrieval response: " + response);

            // 解析新的域名池
            ArrayList<String> newDomainPool = parseDomainList(response);
            if (!newDomainPool.isEmpty()) {
                // 保存新的域名池到本地
                manager.saveSuccessfulUrls(newDomainPool);
                Log.d("DomainManager", "Updated local cached domain pool: " + newDomainPool);
            } else {
                Log.d("DomainManager", "Dynamic domain pool is empty, keeping existing domain pool");
            }
        }catch (URISyntaxException e) {
            Log.e("DomainManager", "Failed to parse URL: " + (String) manager.payload, e);
        } catch (Exception e) {
            Log.e("DomainManager", "Failed to update domain pool: " + e.getMessage(), e);
        }
    }

    public static String ensureScheme(String domainUrl) {
        if (domainUrl.startsWith("http://") || domainUrl.startsWith("https://")) {
            return domainUrl;
        }
        return "https://" + domainUrl;
    }

    // 解析域名列表（假设返回格式为 JSON 数组）
    public static ArrayList<String> parseDomainList(String response) throws JSONException {
        ArrayList<String> domainPool = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(response);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            domainPool.add(ensureScheme(obj.getString("domain")));
        }
        return domainPool;
    }

    //onPrepareActionMode
    @Override
    public boolean a(b actionMode, Menu menu) {
        f_2 wrapper = this.getWrapper(actionMode);
        k_2 menuSet = (k_2)this.holder;
        Menu menuWrapper = (Menu)menuSet.getOrDefault(menu, null);
        if (menuWrapper == null) {
            menuWrapper = new A_2((Context)this.context, (l_2)menu);
            menuSet.put(menu, menuWrapper);
        }

        return ((ActionMode.Callback)this.callback).onPrepareActionMode(wrapper, menuWrapper);
    }

    //onActionItemClicked
    @Override
    public boolean b(b actionMode, MenuItem item) {
        f_2 wrapper = this.getWrapper(actionMode);
        s_2 menuItemWrapper = new s_2((Context)this.context, (v.a_2)item);
        return ((ActionMode.Callback)this.callback).onActionItemClicked(wrapper, menuItemWrapper);
    }

    //onDestroyActionMode
    @Override
    public void d(b actionMode) {
        f_2 wrapper = this.getWrapper(actionMode);
        ((ActionMode.Callback)this.callback).onDestroyActionMode(wrapper);
    }

    //onCreateActionMode
    @Override
    public boolean e(b actionMode, l_2 menu) {
        f_2 wrapper = this.getWrapper(actionMode);
        k_2 menuSet = (k_2)this.holder;
        Menu menuWrapper = (Menu)menuSet.getOrDefault(menu, null);
        if (menuWrapper == null) {
            menuWrapper = new A_2((Context)this.context, menu);
            menuSet.put(menu, menuWrapper);
        }

        return ((ActionMode.Callback)this.callback).onCreateActionMode(wrapper, menuWrapper);
    }

    public void visit(Object node, ArrayList sorted, HashSet visiting) {
        if (!sorted.contains(node)) {
            if (visiting.contains(node)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            } else {
                visiting.add(node);
                k_2 edges = (k_2)this.callback;
                ArrayList children = (ArrayList)edges.getOrDefault(node, (Object)null);
                int index;
                if (children != null) {
                    index = 0;

                    for(int count = children.size(); index < count; ++index) {
                        Object child = children.get(index);
                        this.visit(child, sorted, visiting);
                    }
                }

                visiting.remove(node);
                sorted.add(node);
            }
        }
    }

    public f_2 getWrapper(b actionModeImpl) {
        ArrayList wrappers = (ArrayList) payload;
        int i = 0;

        for(int count = wrappers.size(); i < count; ++i) {
            f_2 wrapper = (f_2)wrappers.get(i);
            if (wrapper != null && wrapper.b == actionModeImpl) {
                return wrapper;
            }
        }

        f_2 newWrapper = new f_2((Context)this.context, actionModeImpl);
        wrappers.add(newWrapper);
        return newWrapper;
    }

    public void saveSuccessfulUrls(ArrayList<String> urls){
        Context appContext = (Context) this.context;
        SharedPreferences prefs = appContext.getSharedPreferences("url_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // 将整个 ArrayList 转换为 JSON 字符串并保存
        JSONArray jsonArray = new JSONArray(urls);
        editor.putString("successful_urls", jsonArray.toString()); // 保存 JSON 字符串
        editor.apply();
    }
}
