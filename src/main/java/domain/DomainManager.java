/*
 * Keeps a pool of base URLs and adapts support-library action modes to framework action-mode
 * callbacks, with the same public fields reused under different types by each group of methods.
 * For the pool, updateDomainPool reads a URL string from payload, asks that URL's host for a fresh
 * list, parses it with parseDomainList and stores it through saveSuccessfulUrls in context's
 * shared preferences. For action modes, payload must instead be a list of
 * SupportActionModeWrapper, holder a SimpleArrayMap of menu wrappers and callback the framework
 * callback, while visit reads callback as a SimpleArrayMap of edges. A caller must fill the fields
 * for the one role it uses.
 */
package domain;

import app.response.ResponseHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DomainManager implements ActionMode.Callback {

    /**
     * Cast to Context by every method that uses it, both for building wrappers and for opening the
     * preferences file.
     */
    public Object context;
    public Object callback;
    /**
     * A URL String for updateDomainPool, but an ArrayList of SupportActionModeWrapper for
     * getWrapper.
     */
    public Serializable payload;
    /**
     * A ResponseHolder whose config supplies request headers in updateDomainPool, or a
     * SimpleArrayMap from menus to their wrappers in the action-mode methods.
     */
    public Object holder;
    public String currentDomain;

    /** The scheme, host and port of a url, without its path or query. */
    public static String extractDomain(String url) {
        Uri uri = Uri.parse(ensureScheme(url));
        // getPort returns -1 when the URL names no port, and then no colon or port is appended.
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
    }

    public static void updateDomainPool(DomainManager manager) {
        try {
            // payload must hold a String here; any other type throws ClassCastException, which the
            // general catch below logs.
            String url = (String) manager.payload;
            if (url == null || url.isEmpty()) {
                Log.e("DomainManager", "No successful URL to update domain pool");
                return;
            }

            // java.net.URI is used here, so a malformed URL raises URISyntaxException for the
            // first catch, and a URL without a scheme parses with no host and is rejected by the
            // check below.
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
            // holder must be a ResponseHolder here; a null config, or one without a "headers"
            // object, passes null headers to HttpHelper.fetch.
            String response = HttpHelper.fetch(apiUrl, config != null ? config.optJSONObject("headers") : null);
            Log.d("DomainManager", "API dynamic domain retrieval response: " + response);

            // 解析新的域名池
            ArrayList<String> newDomainPool = parseDomainList(response);
            // A response that is not a JSON array of objects with a "domain" value throws in
            // parseDomainList and lands in the general catch, and an empty array is skipped here,
            // so in both cases the stored pool stays as it was.
            if (!newDomainPool.isEmpty()) {
                // 保存新的域名池到本地
                manager.saveSuccessfulUrls(newDomainPool);
                Log.d("DomainManager", "Updated local cached domain pool: " + newDomainPool);
            } else {
                Log.d("DomainManager", "Dynamic domain pool is empty, keeping existing domain pool");
            }
        }catch (URISyntaxException e) {
            Log.e("DomainManager", "Failed to parse URL: " + manager.payload, e);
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

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Wrapping goes through getWrapper so every callback for one support ActionMode hands the
        // framework callback the same wrapper.
        SupportActionModeWrapper wrapper = this.getWrapper(actionMode);
        SimpleArrayMap menuSet = (SimpleArrayMap)this.holder;
        // Menu wrappers are cached in holder keyed by menu, so create and prepare give the
        // callback the same wrapper object for a given menu.
        Menu menuWrapper = (Menu)menuSet.getOrDefault(menu, null);
        if (menuWrapper == null) {
            // The menu must be a MenuBuilder for MenuWrapperICS; another Menu type throws
            // ClassCastException.
            menuWrapper = new MenuWrapperICS((Context)this.context, (MenuBuilder)menu);
            menuSet.put(menu, menuWrapper);
        }

        return ((android.view.ActionMode.Callback)this.callback).onPrepareActionMode(wrapper, menuWrapper);
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        SupportActionModeWrapper wrapper = this.getWrapper(actionMode);
        // Item wrappers are not cached: each click builds a new MenuItemWrapperICS, and item must
        // be a SupportMenuItem.
        MenuItemWrapperICS menuItemWrapper = new MenuItemWrapperICS((Context)this.context, (SupportMenuItem)item);
        return ((android.view.ActionMode.Callback)this.callback).onActionItemClicked(wrapper, menuItemWrapper);
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        SupportActionModeWrapper wrapper = this.getWrapper(actionMode);
        ((android.view.ActionMode.Callback)this.callback).onDestroyActionMode(wrapper);
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, MenuBuilder menu) {
        SupportActionModeWrapper wrapper = this.getWrapper(actionMode);
        SimpleArrayMap menuSet = (SimpleArrayMap)this.holder;
        // Same lookup as in onPrepareActionMode; whichever of the two runs first creates and
        // stores the wrapper.
        Menu menuWrapper = (Menu)menuSet.getOrDefault(menu, null);
        if (menuWrapper == null) {
            menuWrapper = new MenuWrapperICS((Context)this.context, menu);
            menuSet.put(menu, menuWrapper);
        }

        return ((android.view.ActionMode.Callback)this.callback).onCreateActionMode(wrapper, menuWrapper);
    }

    /**
     * Depth-first topological sort: callback must map each node to an ArrayList of the nodes it
     * points to, and a node is appended to sorted only after all of those, so targets come first.
     * With edges A→[B] and B→[C], visit(A) leaves sorted as [C, B, A].
     */
    public void visit(Object node, ArrayList sorted, HashSet visiting) {
        // Nodes already in sorted are skipped, so a shared target appears once; contains on an
        // ArrayList is a linear scan.
        if (!sorted.contains(node)) {
            // visiting holds the nodes on the current path, so meeting one again means the edges
            // loop back, as with A→[B] and B→[A].
            if (visiting.contains(node)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            } else {
                visiting.add(node);
                SimpleArrayMap edges = (SimpleArrayMap)this.callback;
                // A node with no entry in the map is a leaf.
                ArrayList children = (ArrayList)edges.getOrDefault(node, null);
                int index;
                if (children != null) {
                    index = 0;

                    for(int count = children.size(); index < count; ++index) {
                        Object child = children.get(index);
                        this.visit(child, sorted, visiting);
                    }
                }

                // Leaving the path before being added to sorted lets a later path reach this node
                // and find it already sorted instead of reporting a cycle.
                visiting.remove(node);
                sorted.add(node);
            }
        }
    }

    /**
     * Finds the wrapper whose wrappedObject is this exact ActionMode, compared by identity, or
     * creates and appends one, so repeated callbacks for one mode reuse a wrapper; null entries
     * are skipped.
     */
    public SupportActionModeWrapper getWrapper(ActionMode actionModeImpl) {
        ArrayList wrappers = (ArrayList) payload;
        int i = 0;

        for(int count = wrappers.size(); i < count; ++i) {
            SupportActionModeWrapper wrapper = (SupportActionModeWrapper)wrappers.get(i);
            if (wrapper != null && wrapper.wrappedObject == actionModeImpl) {
                return wrapper;
            }
        }

        SupportActionModeWrapper newWrapper = new SupportActionModeWrapper((Context)this.context, actionModeImpl);
        wrappers.add(newWrapper);
        return newWrapper;
    }

    /**
     * Replaces the whole stored list under "successful_urls" with a JSON array string of urls;
     * context must be a Context.
     */
    public void saveSuccessfulUrls(ArrayList<String> urls){
        Context appContext = (Context) this.context;
        SharedPreferences prefs = appContext.getSharedPreferences("url_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // 将整个 ArrayList 转换为 JSON 字符串并保存
        JSONArray jsonArray = new JSONArray(urls);
        editor.putString("successful_urls", jsonArray.toString()); // 保存 JSON 字符串
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new list.
        editor.apply();
    }
}
