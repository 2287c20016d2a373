/*
 * Robolectric tests that call the project's classes directly in the roles of library code. They
 * run over stubbed AppCompat types whose public wrappedObject and shouldCloseImmediately fields
 * let the assertions see what was handed on. DomainManager is used twice: as an action-mode
 * callback that wraps its arguments before forwarding them, and as a depth-first dependency sorter
 * whose edge map sits in its callback field. Nothing is wired by the app, so each test sets the
 * fields a method reads before calling it.
 */
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.lanvomex.BooleanResultCallback;
import app.lanvomex.UrlBroadcastReceiver;
import app.packageinfo.PackageQueries;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.g_2;

import com.android.internal.view.menu.MenuPresenter;

import domain.DomainManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webview.WebTask;

/** The library parts kept inside the project's classes. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only its identity matters: the test checks that the wrapper the callback receives holds this
     * very instance.
     */
    private static final class Mode extends androidx.appcompat.view.ActionMode {
        @Override public void setTitle(CharSequence title) { }
        @Override public void setTitle(int resId) { }
        @Override public void setSubtitle(CharSequence subtitle) { }
        @Override public void setSubtitle(int resId) { }
        @Override public void setCustomView(View view) { }
        @Override public void invalidate() { }
        @Override public void finish() { }
        @Override public Menu getMenu() { return null; }
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
        @Override public MenuInflater getMenuInflater() { return null; }
    }

    @Test
    public void actionModeCallbackReachesTheFrameworkCallbackWithWrappers() {
        List<Object> seen = new ArrayList<>();
        DomainManager wrapper = new DomainManager();
        wrapper.context = context;
        wrapper.holder = new SimpleArrayMap<>();
        wrapper.payload = new ArrayList<>();
        // The framework callback the wrapper forwards to; it records every argument in call order
        // and returns fixed results, so the test can check those results are passed back.
        wrapper.callback = new ActionMode.Callback() {
            @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) { return seen.add(mode) && seen.add(menu); }
            @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) { seen.add(menu); return false; }
            @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return seen.add(item); }
            @Override public void onDestroyActionMode(ActionMode mode) { seen.add(mode); }
        };
        Mode mode = new Mode();
        MenuBuilder menu = new MenuBuilder(context);
        MenuItemImpl item = new MenuItemImpl(context, menu.add("Copy"));

        // The calls fill seen in this order: mode wrapper, menu wrapper, menu wrapper again, item
        // wrapper, mode wrapper again.
        assertTrue(wrapper.onCreateActionMode(mode, menu));
        assertFalse(wrapper.onPrepareActionMode(mode, menu));
        assertTrue(wrapper.onActionItemClicked(mode, item));
        wrapper.onDestroyActionMode(mode);
        assertSame(mode, ((SupportActionModeWrapper) seen.get(0)).wrappedObject);
        assertSame(menu, ((MenuWrapperICS) seen.get(1)).wrappedObject);
        // The same MenuWrapperICS serves create and prepare, and the same mode wrapper serves
        // create and destroy, so wrappers are reused per wrapped object.
        assertSame(seen.get(1), seen.get(2));
        assertSame(item, ((MenuItemWrapperICS) seen.get(3)).wrappedObject);
        assertSame(seen.get(0), seen.get(4));
    }

    @Test
    public void visitOrdersDependenciesFirstAndRejectsACycle() {
        DomainManager graph = new DomainManager();
        SimpleArrayMap<Object, Object> edges = new SimpleArrayMap<>();
        edges.put("app", new ArrayList<>(Arrays.asList("ui", "net")));
        edges.put("ui", new ArrayList<>(Arrays.asList("net")));
        graph.callback = edges;
        ArrayList<Object> sorted = new ArrayList<>();
        // Trace: app visits ui, which visits net; net has no edges and is added first, then ui,
        // then app; app's own edge to net finds it done, so net appears once.
        graph.visit("app", sorted, new HashSet<>());
        assertEquals(Arrays.asList("net", "ui", "app"), sorted);

        // The edge from net to app closes the cycle app, ui, net, app, which visit must reject
        // with a RuntimeException.
        edges.put("net", new ArrayList<>(Arrays.asList("app")));
        assertThrows(RuntimeException.class, () -> graph.visit("app", new ArrayList<>(), new HashSet<>()));
    }

    @Test
    public void menuTaskClosesTheOpenMenuAndPerformsTheSubmenuItem() {
        List<Object> closed = new ArrayList<>();
        MenuBuilder open = new MenuBuilder(context);
        // The proxy is a presenter on the open menu and records the allMenusAreClosing flag of
        // each onCloseMenu call.
        open.addMenuPresenter((MenuPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MenuPresenter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onCloseMenu")) {
                        closed.add(args[1]);
                    }
                    // Other methods get false, 0 or null, so calls with a primitive result don't
                    // fail on unboxing null.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                }));
        MenuBuilder menu = new MenuBuilder(context);
        MenuItem more = menu.addSubMenu("More").getItem();
        boolean[] performed = new boolean[1];
        more.setOnMenuItemClickListener(item -> performed[0] = true);
        CascadingMenuPopup popup = new CascadingMenuPopup();

        // WebTask gets the popup's hover listener, the open menu's info, the submenu item as a
        // MenuItemImpl and the menu to act on; running it must close the open menu once and
        // perform the item.
        new WebTask(new CascadingMenuPopup.HoverListener(popup), new CascadingMenuPopup.CascadingMenuInfo(open),
                new MenuItemImpl(context, more), menu).run();
        assertEquals(Arrays.asList(false), closed);
        assertTrue(performed[0]);
        assertFalse(popup.shouldCloseImmediately);
    }

    @Test
    public void smallPartsRunWhenCalled() {
        boolean[] handed = new boolean[1];
        // The receiver is handed a g_2 and 1; onReceive must call that g_2's h().
        new UrlBroadcastReceiver((g_2) () -> handed[0] = true, 1).onReceive(context, new Intent());
        assertTrue(handed[0]);
        // Only checks that the call completes when given TRUE.
        new BooleanResultCallback().onActivityResult(Boolean.TRUE);
        assertEquals(0L, PackageQueries.defaultResolveFlags().getValue());
    }
}
