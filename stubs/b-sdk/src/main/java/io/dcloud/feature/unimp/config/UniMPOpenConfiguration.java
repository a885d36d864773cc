// Stand-in for uni-app mini-programs (io.dcloud UniMP SDK): the page a mini-program opens on and the data it gets.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public String redirectPath;
    public JSONObject extraData = new JSONObject();
}
