// Stand-in for the Flutter engine (io.flutter.embedding.engine.dart): the Dart side of the method channels, which no Dart code answers.
package io.flutter.embedding.engine.dart;

import android.util.Log;

public class DartExecutor {
    public void send(String channel, String method, Object arguments) {
        Log.d("DartExecutor", channel + " -> " + method + " " + arguments);
    }
}
