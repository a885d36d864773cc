/*
 * One entry of BottomNavigationBar.navigationItems, holding the title, category and binding,
 * selected and unselected icons with dark variants, several flags, and a list of MenuEntity
 * groups.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

public class BottomNavigationBarItem implements Serializable {
    public String id;
    public String title;
    public String category;
    public String binding;
    public String inputUrl;
    public String selectedIcon;
    public String unselectedIcon;
    public String selectedIconDark;
    public String unselectedIconDark;
    public boolean isHome;
    public boolean isHomeScreen;
    public boolean isOpen;
    public int moduleType;
    public int mournStyle;
    public List<MenuEntity> groups;
}
