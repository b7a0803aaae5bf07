/*
 * Runs small checks of the helper utilities FileUtil, DeviceInfo and ReflectUtil under
 * Robolectric, so that Android classes such as Environment, StatFs and Formatter work on the JVM.
 * Each test stands alone. The file tests work inside a TemporaryFolder that JUnit creates before
 * each test and deletes after it. The storage test registers StatFs block counts with
 * Robolectric's shadow for the external storage path before it reads the text.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class HelperUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Target for the reflection test: its constructor and both fields are private, so ReflectUtil,
     * a different class, has to reach them by reflection through the class name alone.
     */
    static class Holder {
        private static String kind = "static";
        private String name = "field";

        private Holder() {
        }
    }

    @Test
    public void failedMoveKeepsTheSource() throws Exception {
        File src = tmp.newFile("save.dat");
        // The target's parent directories do not exist, so the move cannot complete; the assertion
        // checks that the source file is left in place rather than lost.
        FileUtil.moveFile(src, new File(tmp.getRoot(), "missing/dir/save.dat"));
        assertTrue(src.exists());
    }

    @Test
    public void createFileCreatesItInAnExistingDirectory() throws Exception {
        File file = new File(tmp.getRoot(), "new.txt");
        assertTrue(FileUtil.createFile(file));
        assertTrue(file.exists());
    }

    @Test
    public void availableStorageTextShowsTheAvailableBlocks() {
        Context context = RuntimeEnvironment.getApplication();
        // The arguments are the total, free and available block counts for the external storage
        // path; only the available count of 10 should reach the text, as 10 times the shadow's
        // block size formatted by Formatter.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory().getPath(), 100, 20, 10);
        assertEquals(Formatter.formatFileSize(context, 10L * ShadowStatFs.BLOCK_SIZE),
                new FileUtil().getAvailableStorageText(context));
    }

    @Test
    public void platformNameIsTheSystemName() {
        assertEquals("android", DeviceInfo.getPlatformName());
    }

    @Test
    public void reflectUtilReachesPrivateMembers() {
        Holder holder = new Holder();
        // Holder.class.getName() gives the binary name, with '$' between outer and nested class,
        // which is the form a lookup by class name needs.
        assertEquals("field", ReflectUtil.getFieldValue(null, holder, Holder.class.getName(), "name"));
        assertEquals("static", ReflectUtil.getStaticFieldValue(null, Holder.class.getName(), "kind"));
        ReflectUtil.setFieldValue(null, holder, Holder.class.getName(), "name", "set");
        assertEquals("set", holder.name);
        // An empty parameter-type array selects the no-argument constructor, which is private.
        assertNotNull(ReflectUtil.newInstance(null, Holder.class.getName(), new Class<?>[0], new Object[0]));
    }
}
