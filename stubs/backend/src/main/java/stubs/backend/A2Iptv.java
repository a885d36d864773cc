// Stand-in for the LorvaTia IPTV server of program A2 (iptv.lorvatia.example/jinyunsdk/): channels, radios, programme lists, its key and play addresses.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.*;

import static stubs.backend.A2Backend.*;
import static stubs.backend.Helpers.*;

/**
 * Lists come from iptvChannels and iptvRadios in a2.json, each day's programmes from iptvSchedule (yesterday and
 * today). The key is made for the run. A play address is asked for with the SDK's body: the channel id, rotated
 * left by four characters by the app (the SDK's natives and cipher stand in and leave it as it is); the answer's
 * url goes back rotated the same way.
 */
public class A2Iptv {
    static final String KEY = UUID.randomUUID().toString();

    static JsonObject answer(String action, Map<String, String> p) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("message", "");
        switch (action) {
            case "pubKey":
                r.addProperty("data", KEY);
                return r;
            case "channelList":
            case "radioList":
                r.add("data", map(list(action.equals("radioList") ? "iptvRadios" : "iptvChannels"), A2Iptv::channel));
                return r;
            case "channelPrograms":
            case "radioPrograms": {
                String id = s(p, action.equals("radioPrograms") ? "radioId" : "channelId");
                if (find("iptvRadios", "id", id) == null && find("iptvChannels", "id", id) == null) {
                    r.addProperty("code", 404);
                    r.addProperty("message", "频道不存在");
                    return r;
                }
                JsonArray days = new JsonArray();
                for (int d = -1; d <= 0; d++) {
                    JsonObject day = new JsonObject();
                    day.addProperty("channelId", id);
                    day.addProperty("systemDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + d * 86400000L)));
                    day.add("programs", programs(id, d));
                    days.add(day);
                }
                JsonObject list = new JsonObject();
                list.add("data", days);
                r.add("programslist", list);
                return r;
            }
            case "playUrl": {
                String body = s(p, "wise4ParaBody"), id = body.length() <= 4 ? body : body.substring(body.length() - 4) + body.substring(0, body.length() - 4);
                id = id.split("\\|")[0];
                JsonObject c = find("iptvRadios", "id", id), data = new JsonObject();
                c = c != null ? c : find("iptvChannels", "id", id);
                data.addProperty("status", c == null ? "1" : "0");
                if (c != null) {
                    String url = s(c, "stream");
                    data.addProperty("url", url.substring(4) + url.substring(0, 4));
                }
                r.add("data", data);
                return r;
            }
        }
        return null;
    }

    /** a live stream (/stream/): silent MPEG audio frames (128 kbit/s, 44.1 kHz), about as fast as they play, while the listener stays */
    static void stream(HttpExchange ex) throws IOException {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xff;
        frame[1] = (byte) 0xfb;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = 0; ; i++) {
                out.write(frame);
                if (i > 100 && i % 38 == 0) {
                    out.flush();
                    Thread.sleep(1000);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static JsonObject channel(JsonObject c) {
        JsonObject r = c.deepCopy();
        r.remove("stream");
        JsonArray now = new JsonArray();
        for (JsonElement e : programs(s(c, "id"), 0)) {
            if (e.getAsJsonObject().get("live").getAsBoolean()) {
                now.add(e);
            }
        }
        r.add("programslist", now);
        return r;
    }

    /** the day's programmes (day 0 today, -1 yesterday) of the schedule, each to the next one's start */
    static JsonArray programs(String id, int day) {
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd"), time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String d = date.format(new Date(System.currentTimeMillis() + day * 86400000L));
        JsonArray schedule = data.getAsJsonArray("iptvSchedule"), ret = new JsonArray();
        long now = System.currentTimeMillis();
        for (int i = 0; i < schedule.size(); i++) {
            JsonArray item = schedule.get(i).getAsJsonArray();
            long start = ms(d + " " + item.get(0).getAsString()), end = i + 1 < schedule.size() ? ms(d + " " + schedule.get(i + 1).getAsJsonArray().get(0).getAsString()) : ms(d + " 00:00") + 86400000L;
            JsonObject o = new JsonObject();
            o.addProperty("id", id + "-" + d + "-" + i);
            o.addProperty("text", item.get(1).getAsString());
            o.addProperty("startTime", time.format(new Date(start)) + ":00");
            o.addProperty("endTime", time.format(new Date(end)) + ":00");
            o.add("live", new JsonPrimitive(start <= now && now < end));
            ret.add(o);
        }
        return ret;
    }
}
