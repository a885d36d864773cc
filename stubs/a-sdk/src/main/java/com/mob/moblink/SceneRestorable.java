// Stand-in for MobLink (com.mob.moblink): an activity that a link opens with its scene.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
