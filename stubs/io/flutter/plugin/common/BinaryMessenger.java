// Stand-in for Flutter's BinaryMessenger: it keeps each channel's handler under the channel's
// name, and takes the Dart side's calls. Arguments pass as they are, as Flutter's codec hands
// them over (a Map<String, String> or a String).
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * A class taking decoded objects, unlike Flutter's interface, which moves encoded ByteBuffer
 * messages.
 */
public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> methodCallHandlers = new HashMap<>();
    final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();

    /** The Dart side calls method on the method channel named channel. */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        methodCallHandlers.get(channel).onMethodCall(new MethodCall(method, arguments), result);
    }

    /** The Dart side listens on the event channel named channel. */
    public void listen(String channel, Object arguments, EventChannel.EventSink eventSink) {
        streamHandlers.get(channel).onListen(arguments, eventSink);
    }
}
