package com.drabetro.client.data.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * State of MainActivity that outlives a configuration change: the selected bottom tab and the
 * login recommendation text.
 */
public class MainViewModel extends ViewModel {
    public int index;
    public String recommendText;
}
