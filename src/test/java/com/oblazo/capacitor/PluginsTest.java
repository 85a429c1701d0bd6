/*
 * Drives the three plugins through HostExample as a host would, checking answers in order, because
 * later calls see the state earlier ones left. It covers initialization, topics, events and logins
 * for Oblazo, fields and channels for OblazoCustomer, and popups, dismissal and clicks for
 * OblazoInApp. JUnit makes a new instance per test method, so each test starts from a fresh
 * activity whose intent holds the push {appKey:k}.
 */
package com.oblazo.capacitor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Each job through the plugins, as the host joins them. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
  /**
   * Appended to a call's JSON, it closes the object after adding domainInApp as a file URL to the
   * test resources, e.g. "showPopUp {inAppSchemaCode:sale" + AT gives
   * {inAppSchemaCode:sale,domainInApp:'file:src/test/resources'}.
   */
  static final String AT = ",domainInApp:'file:src/test/resources'}";
  final Activity activity = HostExample.start("{appKey:k}");

  /** Each call's answer, with ' for ", is the one given, or holds what follows a "~". */
  static void check(String plugin, String... callsAndAnswers) throws Exception {
    // Arguments alternate between a call and its expected answer; an odd count would index past
    // the end.
    for (int i = 0; i < callsAndAnswers.length; i += 2) {
      // Double quotes in the answer become single quotes, so the expected strings need no escapes.
      // A leading "~" asks only that the answer contain the rest.
      String expected = callsAndAnswers[i + 1], answer = HostExample.answer(plugin + "." + callsAndAnswers[i]).replace('"', '\'');
      assertTrue(callsAndAnswers[i] + ": " + answer, expected.startsWith("~") ? answer.contains(expected.substring(1)) : answer.equals(expected));
    }
  }

  @Test
  public void pushJobs() throws Exception {
    // Order matters here. deviceGet before initialize must fail, and initialize without senderId
    // must stay pending. topicsUnsubscribe answers only b because a and b were subscribed just
    // before.
    check("Oblazo", "deviceGet {}", "~not initialized", "initialize {appKey:k}", "pending", "initialize {appKey:k,senderId:s}", "~true}",
        "deviceDisable {}", "~false}", "deviceGet {}", "~false}", "deviceEnable {}", "~true}", "getToken {}", "~'token':'",
        "topicsSubscribe {topics:[a,b]}", "~", "topicsUnsubscribe {topics:[a]}", "{'topics':['b']}", "topicsList {}", "{'topics':['b']}",
        "sendCustomEvent {event:e,customData:'{a:1}'}", "{}", "sendCustomEvent {customData:'{'}", "~rejected", "getPush {}", "{'appKey':'k'}",
        "isOblazoPushNotification {appKey:k}", "{}", "isOblazoPushNotification {}", "~Not a Oblazo Push",
        "logIn {}", "~no externalId", "logIn {externalId:a}", "~'externalCode':'a'", "logOut {}", "~true}");
    // The stored event must hold customData parsed from its string '{a:1}' into the object
    // {"a":1}.
    assertTrue(activity.getSharedPreferences("oblazo", Activity.MODE_PRIVATE).getString("state", "")
        .contains("\"event\":\"e\",\"customData\":{\"a\":1}"));
    // Restarting without a push checks that getPush then resolves with an empty object.
    HostExample.start(null);
    check("Oblazo", "getPush {}", "{}");
  }

  @Test
  public void customerJobs() throws Exception {
    // Customer calls must fail before any initialize. The next line initializes so the remaining
    // checks can succeed.
    check("OblazoCustomer", "getCustomer {}", "~not initialized");
    HostExample.answer("Oblazo.initialize {appKey:k,senderId:s}");
    // link without externalId must fail. Channel names match regardless of case, so eMail is
    // linked as EMAIL and later unlinked with EMAIL.
    check("OblazoCustomer", "link {channel:sms}", "~no externalId", "link {externalId:a,channel:eMail}", "~'channels':['EMAIL'],'customerId':'a'}",
        "assignOrUpdateValueToCustomerFields {key:f}", "pending", "assignOrUpdateValueToCustomerFields {key:f,value:1}", "~{'f':'1'}",
        "getCustomerInformation {fields:[f,g]}", "{'f':'1'}", "getCustomer {}", "~'a'}",
        "deleteValuesFromCustomerFields {fields:[f]}", "~'fields':{}", "unlink {channel:EMAIL}", "~'channels':[]");
  }

  @Test
  public void inAppJobs() throws Exception {
    // inAppWasShown must be false before any popup for sale, and the unknown schema code x must be
    // rejected.
    check("OblazoInApp", "inAppWasShown {inAppSchemaCode:sale" + AT, "~false", "inAppGet {inAppSchemaCode:x}", "~rejected",
        "inAppGet {inAppSchemaCode:sale}", "~'inAppId':2", "showPopUp {inAppSchemaCode:sale,closeIconDisabled:true" + AT, "~2",
        "inAppWasShown {inAppSchemaCode:sale}", "~true");
    // The popup is found by its tag, the schema code. With closeIconDisabled it must have no
    // children, so no close control.
    ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
    assertEquals(0, ((ViewGroup) root.findViewWithTag("sale")).getChildCount());
    // Removing that popup by hand lets the next showPopUp add one whose first child is the close
    // control clicked below.
    root.removeView(root.findViewWithTag("sale"));
    check("OblazoInApp", "showPopUp {inAppSchemaCode:sale" + AT, "~2");
    ((ViewGroup) root.findViewWithTag("sale")).getChildAt(0).performClick();
    // After the close click, dismissing sale forever must make the next showPopUp fail. The
    // assertNull below then confirms that the click removed the popup.
    check("OblazoInApp", "addNewInAppToDismissForever {schemaCode:sale}", "{}", "showPopUp {inAppSchemaCode:sale" + AT, "~dismissed forever",
        "addNewInAppClick {inAppId:3,properties:{action:{type:URL,url:'x:y'}}}", "{}");
    assertNull(root.findViewWithTag("sale"));
    // Only the click whose action is a URL opened an activity: ACTION_VIEW on x:y.
    Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW + " x:y", opened.getAction() + " " + opened.getData());
    // A click with no properties must open nothing, which the final assertNull confirms.
    check("OblazoInApp", "addNewInAppClick {inAppId:4}", "{}", "eventPrintInAppRequest {inAppId:5}", "{}", "eventClickInAppRequest {}", "{}",
        "topicsSubscribe {topics:[a,b]}", "~", "topicsUnsubscribe {topics:[a]}", "{'topics':['b']}", "topicsList {}", "{'topics':['b']}");
    assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
  }
}
