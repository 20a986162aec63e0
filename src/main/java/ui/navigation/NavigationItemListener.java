/*
 * One listener object serves two roles through a single target field. On a navigation-bar
 * selection, target is cast to NavController; on an event, it is cast to EventOwner. Using it in
 * the wrong role fails with ClassCastException.
 */
package ui.navigation;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;

import events.EventListener;

import components.ServiceNftComponent;

import handlers.EventHandlers;

import session.EventOwner;

public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener, EventListener {

    public final Object target;

    public NavigationItemListener(Object target) {
        this.target = target;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.onNavDestinationSelected(item, (NavController) this.target);
    }

    @Override
    public void onEvent(Object obj) {
        EventHandlers.handle((EventOwner) this.target, (ServiceNftComponent) obj);
    }
}
