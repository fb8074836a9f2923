/*
 * Builds SKVManager with two SharedPreferences file names to migrate. It checks that a String, an
 * int, a boolean, a long and a float from the User file come through with their types. It also
 * checks that they land in the skv_phone_recorder store and that the old file is left empty. A
 * second build must then keep a value written after the first one.
 */
package app.kv.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The start-up move of the old SharedPreferences files into the key-value store (A1). */
@RunWith(RobolectricTestRunner.class)
public class SKVMigrationTest {

    @Test
    public void migrationKeepsEveryValueEmptiesTheOldFileAndNeverOverwritesLaterValues() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences old = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // commit writes synchronously, so the file holds the values before build reads it.
        old.edit().putString("mig_name", "ann").putInt("mig_count", 3).putBoolean("mig_agreed", true)
                .putLong("mig_last", 42L).putFloat("mig_speed", 1.5f).commit();

        SKVManager.Builder builder = SKVManager.Builder.Companion.getInstance();
        builder.injectContext(context);
        // recording holds nothing in this test; only the User file is seeded.
        builder.setSpMigrationArguments(Arrays.asList("User", "recording"));
        builder.build();

        SKVManager kv = SKVManager.Companion.getInstance();
        assertEquals("ann", kv.getString("mig_name"));
        assertEquals(3, kv.getInt("mig_count"));
        assertTrue(kv.getBoolean("mig_agreed"));
        assertEquals(42L, kv.getLong("mig_last"));
        // A zero delta requires the float to be exactly 1.5.
        assertEquals(1.5f, kv.getFloat("mig_speed"), 0f);
        assertTrue(kv.contain("mig_name", "skv_phone_recorder"));
        assertTrue(old.getAll().isEmpty());

        // The next start finds the old file empty, so a value written since stays.
        kv.putString("mig_name", "bob");
        builder.build();
        assertEquals("bob", SKVManager.Companion.getInstance().getString("mig_name"));
    }
}
