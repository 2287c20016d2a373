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

import androidx.fragment.app.g_2;

import com.android.internal.view.menu.MenuPresenter;

import domain.DomainManager;

import i.A_2;
import i.e_2;
import i.l_2;
import i.n_2;
import i.s_2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import m.k_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webview.WebTask;

/** Job 15: the shrunk library parts kept inside the project's classes. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static final class Mode extends h.b {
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
        wrapper.holder = new k_2();
        wrapper.payload = new ArrayList<>();
        wrapper.callback = new ActionMode.Callback() {
            @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) { return seen.add(mode) && seen.add(menu); }
            @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) { seen.add(menu); return false; }
            @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return seen.add(item); }
            @Override public void onDestroyActionMode(ActionMode mode) { seen.add(mode); }
        };
        Mode mode = new Mode();
        l_2 menu = new l_2(context);
        n_2 item = new n_2(context, menu.add("Copy"));

        assertTrue(wrapper.e(mode, menu));
        assertFalse(wrapper.a(mode, menu));
        assertTrue(wrapper.b(mode, item));
        wrapper.d(mode);
        assertSame(mode, ((h.f_2) seen.get(0)).b);
        assertSame(menu, ((A_2) seen.get(1)).b);
        assertSame(seen.get(1), seen.get(2));
        assertSame(item, ((s_2) seen.get(3)).b);
        assertSame(seen.get(0), seen.get(4));
    }

    @Test
    public void visitOrdersDependenciesFirstAndRejectsACycle() {
        DomainManager graph = new DomainManager();
        k_2 edges = new k_2();
        edges.put("app", new ArrayList<>(Arrays.asList("ui", "net")));
        edges.put("ui", new ArrayList<>(Arrays.asList("net")));
        graph.callback = edges;
        ArrayList<Object> sorted = new ArrayList<>();
        graph.visit("app", sorted, new HashSet<>());
        assertEquals(Arrays.asList("net", "ui", "app"), sorted);

        edges.put("net", new ArrayList<>(Arrays.asList("app")));
        assertThrows(RuntimeException.class, () -> graph.visit("app", new ArrayList<>(), new HashSet<>()));
    }

    @Test
    public void menuTaskClosesTheOpenMenuAndPerformsTheSubmenuItem() {
        List<Object> closed = new ArrayList<>();
        l_2 open = new l_2(context);
        open.addMenuPresenter((MenuPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MenuPresenter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onCloseMenu")) {
                        closed.add(args[1]);
                    }
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                }));
        l_2 menu = new l_2(context);
        MenuItem more = menu.addSubMenu("More").getItem();
        boolean[] performed = new boolean[1];
        more.setOnMenuItemClickListener(item -> performed[0] = true);
        i.f_2 popup = new i.f_2();

        new WebTask(new B0.f_2(popup), new e_2(open), new n_2(context, more), menu).run();
        assertEquals(Arrays.asList(false), closed);
        assertTrue(performed[0]);
        assertFalse(popup.B);
    }

    @Test
    public void smallPartsRunWhenCalled() {
        boolean[] handed = new boolean[1];
        new UrlBroadcastReceiver((g_2) () -> handed[0] = true, 1).onReceive(context, new Intent());
        assertTrue(handed[0]);
        new BooleanResultCallback().onActivityResult(Boolean.TRUE);
        assertEquals(0L, PackageQueries.defaultResolveFlags().getValue());
    }
}
