// Stand-in for Firebase Remote Config, which is not served here. Its server is a properties file
// named by the system property remoteconfig.file: fetch reads it (without the property nothing new
// comes), and activateFetched() makes what was fetched the active values over the defaults.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Info info = new Info();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Properties fetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        info.settings = settings;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * Reads the key and value of each entry of an XML resource.
     */
    public void setDefaults(int resourceId) {
        XmlResourceParser parser = null;
        try {
            // Firebase finds the application itself; so does this stand-in.
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            parser = context.getResources().getXml(resourceId);
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText());
                }
            }
        } catch (ReflectiveOperationException | XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Unreadable defaults", e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    /**
     * This ignores cacheExpirationSeconds, reads the file at once and returns an already completed
     * task, while the library fetches from its server in the background, serves cached values
     * until the expiration passes and throttles repeated fetches unless developer mode is on.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String file = System.getProperty("remoteconfig.file");
        // Without the property the task still succeeds, and an earlier fetch that was never
        // activated stays in place.
        if (file == null) {
            return Tasks.forResult(null);
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = properties;
        return Tasks.forResult(null);
    }

    /**
     * Activates the fetched values; false when nothing was fetched since the last call.
     */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        for (String key : fetched.stringPropertyNames()) {
            active.put(key, fetched.getProperty(key));
        }
        fetched = null;
        return true;
    }

    /**
     * The value of key, or "" when neither the active values nor the defaults have it.
     */
    public String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }

    public static class Info {
        private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

        public FirebaseRemoteConfigSettings getConfigSettings() {
            return settings;
        }
    }
}
