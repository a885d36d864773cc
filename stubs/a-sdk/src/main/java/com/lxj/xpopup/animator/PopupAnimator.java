// Stand-in for XPopup (com.lxj.xpopup): how a popup comes and goes; this stand-in shows popups without animation.
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
