/*
 * Empty subclass of the push SDK's PushService, so all of its behaviour is inherited unchanged.
 */
package com.drabetro.client.getui;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
