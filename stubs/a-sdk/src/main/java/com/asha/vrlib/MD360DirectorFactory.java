// Stand-in for MD360Player4Android (com.asha.vrlib): makes the director of each eye.
package com.asha.vrlib;

public abstract class MD360DirectorFactory {
    public abstract MD360Director createDirector(int index);
}
