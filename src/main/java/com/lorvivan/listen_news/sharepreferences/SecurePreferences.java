/*
 * Wraps a private SharedPreferences file, storing each name as the Base64 SHA-256 of the name and
 * each value as encrypted text. The AES key comes from the package name joined with the device's
 * ANDROID_ID, so it changes if either changes. Numbers and booleans are stored in their string
 * form, so every typed getter reads back a string entry. The editor wraps the store's own editor
 * and applies the same mapping on write.
 */
package com.lorvivan.listen_news.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Preferences of listen-news kept in their own file: key names hashed, values encrypted with AES
 * under a key drawn from the package and the device id.
 */
public class SecurePreferences implements SharedPreferences {
    private final SharedPreferences store;
    private final SecretKeySpec key;

    public SecurePreferences(Context context) {
        store = context.getSharedPreferences("listen_news_secure", Context.MODE_PRIVATE);
        String seed = context.getPackageName() + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // SHA-256 gives 32 bytes; copyOf keeps the first 16 for an AES-128 key.
        key = new SecretKeySpec(Arrays.copyOf(sha256(seed), 16), "AES");
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The hash is one-way, so names cannot be read back from the file; contains and remove hash
     * the name the same way to find the entry.
     */
    private static String hash(String name) {
        return Base64.encodeToString(sha256(name), Base64.NO_WRAP);
    }

    private String encrypt(String value) {
        if (value == null) return null;
        try {
            // Each write gets a fresh random IV, so equal values are stored as different text. The
            // IV is kept as the first 16 bytes of the output for decrypt.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            // Example: the two bytes of "42" pad to one 16-byte block, so 16 IV bytes plus 16 give
            // 32 bytes, or 44 Base64 characters.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String stored) {
        if (stored == null) return null;
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
            // Takes the IV from the first 16 bytes and decrypts the rest.
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Bad Base64 or a failed decryption reads as absent, so the typed getters fall back to
            // the default.
            return null;
        }
    }

    private String get(String name) {
        return decrypt(store.getString(hash(name), null));
    }

    @Override
    public Map<String, ?> getAll() {
        // Keys come back hashed, not as the names callers used, and non-string entries such as
        // string sets are left out.
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, ?> e : store.getAll().entrySet()) {
            if (e.getValue() instanceof String) all.put(e.getKey(), decrypt((String) e.getValue()));
        }
        return all;
    }

    @Override
    public String getString(String name, String defValue) {
        String v = get(name);
        return v == null ? defValue : v;
    }

    @Override
    public Set<String> getStringSet(String name, Set<String> defValues) {
        Set<String> stored = store.getStringSet(hash(name), null);
        if (stored == null) return defValues;
        Set<String> values = new HashSet<>();
        // Each member is decrypted on its own; a member that fails becomes null in the set.
        for (String s : stored) values.add(decrypt(s));
        return values;
    }

    @Override
    public int getInt(String name, int defValue) {
        String v = get(name);
        // The stored text must parse as an int, or parseInt throws.
        return v == null ? defValue : Integer.parseInt(v);
    }

    @Override
    public long getLong(String name, long defValue) {
        String v = get(name);
        return v == null ? defValue : Long.parseLong(v);
    }

    @Override
    public float getFloat(String name, float defValue) {
        String v = get(name);
        return v == null ? defValue : Float.parseFloat(v);
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        String v = get(name);
        return v == null ? defValue : Boolean.parseBoolean(v);
    }

    @Override
    public boolean contains(String name) {
        return store.contains(hash(name));
    }

    @Override
    public Editor edit() {
        return new SecureEditor(store.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Listeners sit on the underlying file, so they receive hashed names.
        store.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        store.unregisterOnSharedPreferenceChangeListener(listener);
    }

    private class SecureEditor implements Editor {
        private final Editor editor;

        SecureEditor(Editor editor) {
            this.editor = editor;
        }

        @Override
        public Editor putString(String name, String value) {
            editor.putString(hash(name), encrypt(value));
            return this;
        }

        @Override
        public Editor putStringSet(String name, Set<String> values) {
            Set<String> sealed = new HashSet<>();
            // Each member gets its own IV and its own Base64 text.
            for (String s : values) sealed.add(encrypt(s));
            editor.putStringSet(hash(name), sealed);
            return this;
        }

        @Override
        public Editor putInt(String name, int value) {
            // Stored as text, so a getter of another type parses that same text; for example,
            // getInt on a value written with putFloat(1.5f) throws.
            return putString(name, String.valueOf(value));
        }

        @Override
        public Editor putLong(String name, long value) {
            return putString(name, String.valueOf(value));
        }

        @Override
        public Editor putFloat(String name, float value) {
            return putString(name, String.valueOf(value));
        }

        @Override
        public Editor putBoolean(String name, boolean value) {
            return putString(name, String.valueOf(value));
        }

        @Override
        public Editor remove(String name) {
            editor.remove(hash(name));
            return this;
        }

        @Override
        public Editor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
