// Stand-in for MobLink (com.mob.moblink): the parameters a link brought along.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    public HashMap<String, Object> params;
}
