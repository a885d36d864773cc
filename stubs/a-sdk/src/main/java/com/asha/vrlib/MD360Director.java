// Stand-in for MD360Player4Android (com.asha.vrlib): the camera of one eye; nothing is drawn, so it keeps no setting.
package com.asha.vrlib;

public class MD360Director {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setPitch(float pitch) {
            return this;
        }

        public MD360Director build() {
            return new MD360Director();
        }
    }
}
