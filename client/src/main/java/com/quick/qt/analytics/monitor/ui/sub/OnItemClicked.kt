/*
 * Callback interface that hands a clicked AbInfo to its listener.
 */
package com.quick.qt.analytics.monitor.ui.sub

import com.quick.qt.analytics.monitor.model.AbInfo

interface OnItemClicked {
  /**
   * 点击事件代理方法
   */
  fun onClick(info: AbInfo)
}
