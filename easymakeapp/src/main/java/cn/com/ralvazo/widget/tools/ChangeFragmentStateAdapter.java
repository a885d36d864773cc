package cn.com.ralvazo.widget.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one fragment at a time in a container. Each fragment is kept under the tag "name +
 * position" (name defaults to the class's simple name) and is only hidden when another is shown,
 * so it keeps its state.
 */
public class ChangeFragmentStateAdapter {

    public Fragment changeFragment(int position, int containerId, Class<?> cls, FragmentActivity activity, Bundle args) {
        return changeFragment(position, containerId, cls, activity.getSupportFragmentManager(), cls.getSimpleName(), args);
    }

    public Fragment changeFragment(int position, int containerId, Class<?> cls, Fragment parent, Bundle args) {
        return changeFragment(position, containerId, cls, parent.getChildFragmentManager(), cls.getSimpleName(), args);
    }

    public Fragment changeFragment(int position, int containerId, Class<?> cls, FragmentManager fm, String tag, Bundle args) {
        Fragment fragment = fm.findFragmentByTag(tag + position);
        if (fragment == null) {
            try {
                fragment = (Fragment) cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return changeFragment(position, containerId, fragment, fm, tag, args);
    }

    /**
     * Adds the fragment with args when it is new, shows it and hides the other fragments of the
     * container.
     */
    public Fragment changeFragment(int position, int containerId, Fragment fragment, FragmentManager fm, String tag, Bundle args) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f != fragment && f.getId() == containerId) {
                ft.hide(f);
            }
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            fragment.setArguments(args);
            ft.add(containerId, fragment, tag + position);
        }
        ft.commitNowAllowingStateLoss();
        return fragment;
    }

    /**
     * Removes every fragment of this class from the activity.
     */
    public void removeFragment(Class<?> cls, FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                ft.remove(f);
            }
        }
        ft.commitNowAllowingStateLoss();
    }
}
