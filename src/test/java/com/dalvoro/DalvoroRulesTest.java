/*
 * Each test builds its own input: a JSON string for HttpResult, a private SharedPreferences file
 * named test, and a receiver on the broadcast manager got for this context.
 */
package com.dalvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dalvoro.util.DalvoRoBroadcastManager;
import com.galvinia.mobile.entity.test.Birthday;
import com.galvinia.mobile.entity.test.HttpResult;
import com.galvinia.mobile.entity.widget.entity.Preferences;
import com.galvinia.mobile.entity.widget.entity.SchedulesType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the in-house library that the app's data rests on: JSON field mapping, typed
 * preferences and the in-process broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class DalvoroRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void jsonFieldsAreReadUnderTheirJsonNames() throws Exception {
        // The second element has only id and name, so it shows what an absent key leaves in a
        // field, as checked below with its addresss.
        HttpResult result = new HttpResult("{\"flag\":true,\"list\":[{\"id\":3,\"name\":\"Li\",\"addresss\":\"Road 1\","
                + "\"birthday\":1234567890123,\"isDelete\":1},{\"id\":4,\"name\":\"Wang\"}]}");
        List<Birthday> birthdays = result.deSerialize(result.response, Birthday.class);
        assertEquals(2, birthdays.size());
        Birthday first = birthdays.get(0);
        assertEquals(Integer.valueOf(3), first.getId());
        assertEquals("Li", first.getName());
        assertEquals("Road 1", first.getAddresss());
        assertEquals(Long.valueOf(1234567890123L), first.getBirthday());
        assertNull(first.getIsDelete());                  // not serialized, so never read from JSON
        assertNull(birthdays.get(1).getAddresss());
    }

    @Test
    public void preferencesGiveTheirDefaultUntilAValueIsStored() {
        SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        // Nothing is stored yet, so both reads give the declared defaults, true and MIDDLE. isSet
        // then shows that reading a default does not store it.
        assertTrue(Preferences.hintCalendar.getPreference(prefs));
        assertEquals(SchedulesType.MIDDLE, Preferences.schedulesType.getPreference(prefs));
        assertFalse(Preferences.hintCalendar.isSet(prefs));

        Preferences.hintCalendar.putPreference(prefs, false);
        // Storing values()[0] keeps the test valid for whatever order SchedulesType declares its
        // constants.
        Preferences.schedulesType.putPreference(prefs, SchedulesType.values()[0]);
        assertFalse(Preferences.hintCalendar.getPreference(prefs));
        assertEquals(SchedulesType.values()[0], Preferences.schedulesType.getPreference(prefs));

        // The raw string written under the same key names no SchedulesType, so the no-error read
        // falls back to MIDDLE.
        prefs.edit().putString("schedulesType", "no such type").commit();
        assertEquals(SchedulesType.MIDDLE, Preferences.schedulesType.getPreferenceNoError(prefs));
    }

    @Test
    public void broadcastReachesARegisteredReceiverAndNotAfterUnregistering() {
        DalvoRoBroadcastManager manager = DalvoRoBroadcastManager.getInstance(context);
        List<Object> received = new ArrayList<>();
        DalvoRoBroadcastManager.Receiver<Bundle> receiver =
                (ctx, intent, data) -> received.add(intent.getAction() + ":" + data.getString("id"));
        manager.registerReceiver(receiver, "refresh");

        Bundle extras = new Bundle();
        extras.putString("id", "7");
        manager.sendBroadcast("refresh", extras);
        // No receiver is registered for this action, so the list must stay at one entry.
        manager.sendBroadcast("other", extras);
        assertEquals(1, received.size());
        assertEquals("refresh:7", received.get(0));

        manager.unregisterReceiver(receiver);
        // Once the receiver is unregistered, the same refresh broadcast no longer reaches it, so
        // the count stays at one.
        manager.sendBroadcast("refresh", extras);
        assertEquals(1, received.size());
    }
}
