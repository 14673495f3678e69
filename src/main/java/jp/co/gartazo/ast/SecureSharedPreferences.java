/*
 * Keeps string settings in an encrypted SharedPreferences file behind one lazily created instance,
 * with static wrappers that forward to it. init must succeed before set, get, remove or
 * containsKey have any effect. Until then they silently do nothing: get returns an empty string
 * and containsKey returns false. init is idempotent once it has succeeded.
 */
package jp.co.gartazo.ast;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

public class SecureSharedPreferences {
    // シングルトンパターン
    SecureSharedPreferences() {
    }

    /**
     * Stays null until init succeeds; every accessor checks it.
     */
    SharedPreferences sharedPreferences = null;

    static SecureSharedPreferences instance = null;

    public static SecureSharedPreferences getInstance() {
        if (instance == null) {
            instance = new SecureSharedPreferences();
        }
        return instance;
    }

    /**
     * On failure the exception is printed, false is returned and the field stays null, so a later
     * call can try again.
     */
    boolean init(Context context) {
        if (sharedPreferences != null) {
            return true;
        }

        try {
            // The master key alias comes from the Android Keystore and is created if absent. Keys
            // are encrypted with AES256-SIV, which is deterministic so lookups match, and values
            // with AES256-GCM.
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            this.sharedPreferences = EncryptedSharedPreferences.create(
                    "secret_shared_prefs",
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 設定保存
    void set(String key, String value) {
        if (this.sharedPreferences == null) {
            return;
        }
        // apply writes to disk in the background, but the change is visible to the next get at
        // once.
        this.sharedPreferences
                .edit()
                .putString(key, value)
                .apply();
    }

    // 設定取得
    String get(String key) {
        if (this.sharedPreferences == null) {
            return "";
        }

        // A missing key also yields an empty string, so containsKey is needed to tell it from a
        // stored empty value.
        return this.sharedPreferences.getString(key, "");
    }

    // 設定削除
    void remove(String key) {
        if (this.sharedPreferences == null) {
            return;
        }

        this.sharedPreferences
                .edit()
                .remove(key)
                .apply();
    }

    // 対象キーが含まれているかを確認する
    boolean containsKey(String key) {
        if (this.sharedPreferences == null) {
            return false;
        }
        return this.sharedPreferences.contains(key);
    }






    // インスタンスを経由しない各種メソッド
    public static boolean staticContainsKey(String key)
    {
        return SecureSharedPreferences.getInstance().containsKey(key);
    }
    public static String staticGet(String key) {
        return SecureSharedPreferences.getInstance().get(key);
    }
    public static void staticInit(Context context) {
        // init's boolean is dropped here, so a failure shows only as later calls doing nothing.
        SecureSharedPreferences.getInstance().init(context);
    }
    public static void staticRemove(String key) {
        SecureSharedPreferences.getInstance().remove(key);
    }
    public static void staticSet(String key, String value) {
        SecureSharedPreferences.getInstance().set(key, value);
    }
}
