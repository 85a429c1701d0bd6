/*
 * Runs the plugins outside a real Capacitor host, under Robolectric. start builds an activity and
 * registers one instance of each plugin by its @CapacitorPlugin name in a shared static map.
 * answer splits a line into plugin, method and JSON data, invokes the method by reflection and
 * reads what the call stored. run feeds each line of the calls file through answer and prints the
 * result and any activity it opened. start must come before answer, which looks plugins up in that
 * map.
 */
package com.oblazo.capacitor;

import android.app.Activity;
import android.content.Intent;
import com.getcapacitor.*;
import com.getcapacitor.annotation.CapacitorPlugin;
import java.nio.file.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** An example host: prints each line "Plugin.method {json}" of -Dcalls=FILE with its answer. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
  /**
   * Keyed by plugin name. Each start replaces every entry with fresh plugins bound to the new
   * activity.
   */
  static final Map<String, Plugin> plugins = new HashMap<>();

  /** Starts the activity, with the push in its intent. */
  static Activity start(String push) {
    // With no push, the intent carries no extra at all.
    Intent intent = push == null ? new Intent() : new Intent().putExtra("com.oblazo.android.EXTRA_PUSH", push);
    Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
    for (Plugin plugin : new Plugin[] {new OblazoPlugin(), new CustomerPlugin(), new InAppPlugin()}) {
      // The field serves as both context and activity for the plugin.
      plugin.activity = activity;
      plugins.put(plugin.getClass().getAnnotation(CapacitorPlugin.class).name(), plugin);
    }
    return activity;
  }

  /** Calls the line's plugin method: gives the data resolved, the message rejected, or "pending". */
  static String answer(String line) throws Exception {
    // The limit of 2 keeps spaces inside the JSON, e.g. "Oblazo.logIn {externalId:a}" gives the
    // name [Oblazo, logIn] and the data {externalId:a}.
    String[] parts = line.split(" ", 2), name = parts[0].split("\\.");
    PluginCall call = new PluginCall(new JSObject(parts[1]));
    Plugin plugin = plugins.get(name[0]);
    plugin.getClass().getMethod(name[1], PluginCall.class).invoke(plugin, call);
    // A rejection wins over a resolution. A call that was answered neither way, because no
    // callback fired, reads as pending.
    return call.rejected != null ? "rejected: " + call.rejected : call.resolved != null ? call.resolved.toString() : "pending";
  }

  @Test
  public void run() throws Exception {
    // Without the push property the activity starts with no push.
    Activity activity = start(System.getProperty("push"));
    for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "src/test/resources/calls.txt")))) {
      String answer = answer(line);
      // The started activity is read right after each call, so an opened Intent is printed with
      // the line that caused it.
      Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
      System.out.println(line + "\n  " + answer + (opened == null ? "" : ", opened " + opened.getData()));
    }
  }
}
