/*
 * Reads every public int[] field of StyleableIds by reflection and asserts that each array rises
 * strictly; for example {3, 5, 5} fails at index 2. The last assertion fails the test if no int[]
 * field is found at all.
 */
package app.styleable;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class StyleableIdsTest {

    @Test
    public void everyArrayIsStrictlyAscending() throws Exception {
        int arrays = 0;
        for (Field field : StyleableIds.class.getFields()) {
            if (field.getType() != int[].class) {
                continue;
            }
            int[] ids = (int[]) field.get(null);
            for (int i = 1; i < ids.length; i++) {
                assertTrue(field.getName() + " at " + i, ids[i - 1] < ids[i]);
            }
            arrays++;
        }
        assertTrue(arrays > 0);
    }
}
