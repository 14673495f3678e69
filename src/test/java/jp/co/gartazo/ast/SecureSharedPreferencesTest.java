/*
 * Tests the encrypted preferences' static API, each test starting with the singleton cleared and
 * the in-memory key store provider registered. One test stores, reads, checks and removes a value.
 * It also reads the XML file on disk to check that neither key nor value appears there in plain
 * text. The other expects calls made before staticInit to be dropped, with get giving an empty
 * string, and to leave nothing stored once init runs.
 */
package jp.co.gartazo.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.security.Security;

import keystore.standin.AndroidKeyStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureSharedPreferencesTest {
    @Before
    public void setUp() {
        // Clearing the static singleton keeps one test's initialization from carrying into the
        // next.
        SecureSharedPreferences.instance = null;
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    @Test
    public void valuesAreKeptEncryptedAndRemoved() throws Exception {
        SecureSharedPreferences.staticInit(RuntimeEnvironment.getApplication());
        SecureSharedPreferences.staticSet("token", "secret-value");
        assertEquals("secret-value", SecureSharedPreferences.staticGet("token"));
        assertTrue(SecureSharedPreferences.staticContainsKey("token"));

        String file = Files.readString(new File(RuntimeEnvironment.getApplication().getDataDir(),
                "shared_prefs/secret_shared_prefs.xml").toPath());
        // Splitting on "<string " gives one more piece than there are string entries, so 4 means
        // three entries: two keysets and the one stored value.
        assertEquals("two keysets and the entry", 4, file.split("<string ").length);
        assertFalse(file.contains("token") || file.contains("secret-value"));

        SecureSharedPreferences.staticRemove("token");
        assertEquals("", SecureSharedPreferences.staticGet("token"));
        assertFalse(SecureSharedPreferences.staticContainsKey("token"));
    }

    @Test
    public void callsBeforeInitFallBack() {
        SecureSharedPreferences.staticSet("token", "secret-value");
        assertEquals("", SecureSharedPreferences.staticGet("token"));
        assertFalse(SecureSharedPreferences.staticContainsKey("token"));
        SecureSharedPreferences.staticInit(RuntimeEnvironment.getApplication());
        assertFalse(SecureSharedPreferences.staticContainsKey("token"));
    }
}
